/*
 * Checks the app's entry points. The splash must close itself within five seconds with its image
 * shown and hand over to MainActivity with its four bottom tabs. MainActivity must choose its tab
 * from the Constant.main_position extra, both at launch and when a new intent arrives.
 */
package com.belnofen.top

import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.widget.ImageView
import android.widget.TextView
import com.belnofen.top.util.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** J1: the launcher's splash shows its image and counts down two seconds, then opens the main tabs. */
class StartTest : AppTest() {

    @Test
    fun splashOpensMainTabs() {
        val splash = launch(SplashActivity::class.java).get()
        // Allows five seconds, well over the countdown; isFinishing turns true once the splash has
        // closed itself.
        waitUntil("the splash countdown", 5000) { splash.isFinishing }
        assertNotNull(splash.findViewById<ImageView>(R.id.splash_iv).drawable)
        val main = follow(splash, MainActivity::class.java)
        // The four tabs are 首页, 项目, 行情 and 我的 (home, projects, market, mine).
        assertTrue(texts(main.window.decorView).containsAll(listOf("首页", "项目", "行情", "我的")))
    }

    @Test
    fun mainTabFollowsPositionAndHomeShortcut() {
        // Position 3 selects the fourth tab, Mine.
        val controller = launch(MainActivity::class.java, Intent(context, MainActivity::class.java).putExtra(Constant.main_position, 3))
        val main = controller.get()
        val nav = main.findViewById<BottomNavigationView>(R.id.main_navigation)
        assertEquals(R.id.main_tab_mine, nav.selectedItemId)
        // A new intent with position 0 must bring back Home. Its "more" link then switches the
        // bottom bar to the Project tab and shows the project carousel.
        controller.newIntent(Intent(context, MainActivity::class.java).putExtra(Constant.main_position, 0))
        waitUntil("the home feed") { main.findViewById<TextView>(R.id.project_more_tv) != null }
        click(main.findViewById(R.id.project_more_tv))
        assertEquals(R.id.main_tab_project, nav.selectedItemId)
        waitUntil("the Project tab") { main.findViewById<android.view.View>(R.id.project_recycleview)?.isShown == true }
    }
}
