package com.belnofen.top

import org.junit.Assert.assertTrue
import org.junit.Test

/** J1: the launcher's splash counts down two seconds, then opens the main tabs. */
class StartTest : AppTest() {

    @Test
    fun splashOpensMainTabs() {
        val splash = launch(SplashActivity::class.java).get()
        waitUntil("the splash countdown", 5000) { splash.isFinishing }
        val main = follow(splash, MainActivity::class.java)
        assertTrue(texts(main.window.decorView).containsAll(listOf("首页", "项目", "行情", "我的")))
    }
}
