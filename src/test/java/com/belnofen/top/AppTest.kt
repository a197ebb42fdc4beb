package com.belnofen.top

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StandInServer
import com.alibaba.fastjson.JSON
import com.belnofen.top.net.OkHttpProvider
import com.belnofen.top.util.SharedData
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Base of the app's tests: the stand-in backend runs for each test class and the app's requests go to it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        lateinit var server: StandInServer
        private val phoneSeq = java.util.concurrent.atomic.AtomicInteger()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Before
    fun pointAppAtServer() {
        System.setProperty(OkHttpProvider.BACKEND_PROPERTY, server.baseUrl())
    }

    /** Runs the main looper until [done] holds, while requests come back on other threads. */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Runs the main looper for [ms], so delayed work fires and the answers it asks for arrive. */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    private val launched = ArrayList<ActivityController<*>>()

    fun <T : Activity> launch(type: Class<T>, intent: android.content.Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { launched.add(it); idle() }

    /** Ends what the test opened, so nothing registered (EventBus, prefs) reaches the next test. */
    @After
    fun closeScreens() {
        idle()
        launched.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        SharedData.getInstance().cancel()
    }

    /** Tells a WebView's client that its page has loaded (Robolectric's WebView loads nothing). */
    fun pageLoaded(web: android.webkit.WebView) {
        waitUntil("the page's address") { shadowOf(web).lastLoadedUrl != null }
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        idle()
    }

    /** The activity the given one started last, launched for real. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing was started")
        if (next.component?.className != type.name) throw AssertionError("started ${next.component?.className}")
        return launch(type, next).get()
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** The view under [root] that shows [text], such as a tab title. */
    fun withText(root: View, text: String): View = (if (root is TextView && root.text.toString() == text) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { runCatching { withText(g.getChildAt(it), text) }.getOrNull() }.firstOrNull() })
        ?: throw AssertionError("no \"$text\" shown")

    /** Every text shown under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    val context: Context get() = OneTopApplication.getContext()

    /** Runs the main looper, with a frame's worth of time so layouts and short delays happen too. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

    /** The view of a list row, scrolled into place. */
    fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The activity that [from] started last, without launching it. */
    fun started(from: Activity): android.content.Intent = shadowOf(from).nextStartedActivity

    /** Grants what a user can grant the share screens (the manifest's logs, debug app, overlay and APN settings are the system's own). */
    fun grantSharePermissions() = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE",
        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.GET_ACCOUNTS")

    /** Taps [share] on [screen] with a permission not granted, and refuses it each time the screen asks (twice). */
    fun shareWithPermissionRefused(screen: Activity, share: View) {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions("android.permission.READ_PHONE_STATE")
        click(share)
        repeat(2) {
            val asked = shadowOf(screen).lastRequestedPermission
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
            idle()
        }
    }

    /** Taps each of [rows] while a refresh of [layout] is out (the connection has dropped, so no answer comes); each opens [target]. */
    fun tapWhileRefreshing(from: Activity, layout: SmartRefreshLayout, rows: List<View>, target: Class<out Activity>) {
        System.setProperty(OkHttpProvider.BACKEND_PROPERTY, "http://127.0.0.1:1")
        layout.autoRefresh()
        idle()
        for (row in rows) {
            click(row)
            assertEquals(target.name, started(from).component!!.className)
        }
        System.setProperty(OkHttpProvider.BACKEND_PROPERTY, server.baseUrl())
    }

    /** A member's own request over the app's client (with the session the member holds), for setting the scene. */
    fun api(path: String, json: String? = null): com.alibaba.fastjson.JSONObject {
        val request = Request.Builder().url(server.baseUrl() + path)
        if (json != null) request.post(RequestBody.create(MediaType.parse("application/json"), json))
        return JSON.parseObject(OkHttpProvider.getDefaultOkHttpClient().newCall(request.build()).execute().body()!!.string())
    }

    /** The first fragment of [type] that [activity] holds, itself or in a tab (whose pager keeps its pages). */
    @Suppress("UNCHECKED_CAST")
    fun <T : android.support.v4.app.Fragment> fragment(activity: android.support.v4.app.FragmentActivity, type: Class<out T>): T? =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + if (it.isAdded) it.childFragmentManager.fragments else emptyList() }
            .firstOrNull { type.isInstance(it) } as T?

    /** The list [id] of the first fragment of [type] that [activity] holds, once it shows [size] rows (or more, if [atLeast]). */
    fun list(activity: android.support.v4.app.FragmentActivity, type: Class<out android.support.v4.app.Fragment>, size: Int,
             id: Int = R.id.seach_result_recyclerView, atLeast: Boolean = false): RecyclerView {
        var found: RecyclerView? = null
        waitUntil("${type.simpleName} to show $size rows") {
            found = fragment(activity, type)?.view?.findViewById(id)
            val count = found?.adapter?.itemCount ?: -1
            if (atLeast) count >= size else count == size
        }
        return found!!
    }

    /** A finger's tap on the middle of [view], dispatched through [root] (for touch-driven lists). */
    fun tap(root: View, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val rootAt = IntArray(2).also { root.getLocationInWindow(it) }
        val x = at[0] - rootAt[0] + view.width / 2f
        val y = at[1] - rootAt[1] + view.height / 2f
        val now = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            val e = android.view.MotionEvent.obtain(now, now + 50, action, x, y, 0)
            root.dispatchTouchEvent(e)
            e.recycle()
        }
        idle()
    }

    /** Taps a control and lets the main looper run. */
    fun click(view: View) {
        view.performClick()
        idle()
    }

    /** A new phone number for each member a test makes, so SMS codes never collide. */
    fun newPhone(): String = "13800" + (100000 + phoneSeq.incrementAndGet())

    /**
     * Logs a member in over the app's own login client (so the session cookie is kept as the app
     * keeps it) and stores what LoginActivity stores. For tests whose job starts logged in.
     */
    fun signIn(phone: String = newPhone()): StandInServer.Member {
        val client = OkHttpProvider.getLoginDefaultOkHttpClient()
        val url = server.baseUrl() + "/v1/resources/"
        client.newCall(Request.Builder().url(url + "verification/login")
            .post(FormBody.Builder().add("checked", "0").add("name", phone).build()).build()).execute().close()
        val json = "{\"name\":\"$phone\",\"verificationCode\":\"${server.smsCode(phone)}\"}"
        val body = client.newCall(Request.Builder().url(url + "login/app")
            .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body()!!.string()
        val data = JSON.parseObject(body).getJSONObject("data")
        SharedData.getInstance().set("user_id", data.getString("id"))
        SharedData.getInstance().set("nick_name", data.getString("nick"))
        SharedData.getInstance().set("phone", data.getString("mobile"))
        SharedData.getInstance().set("coin", data.getString("coin"))
        return server.members()[data.getIntValue("id")]!!
    }
}
