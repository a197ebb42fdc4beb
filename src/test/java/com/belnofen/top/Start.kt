/*
 * Walks the app from its launcher activity, which is found through the package manager rather than
 * named. Each screen gets three seconds to settle, is drawn to a PNG and has its texts printed,
 * then the walk moves to the activity it started. It stops at the first screen that starts
 * nothing, and screens are numbered from 1 in the order reached.
 */
package com.belnofen.top

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start (see README): the manifest's launcher activity under Robolectric, against the stand-in
 * backend. Each screen it reaches is saved as a PNG under target/screens/ and its texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start : AppTest() {

    @Test
    fun start() {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        var activity: Activity = launch(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).get()
        var screen = 1
        while (true) {
            settle(3000)
            save(activity, screen++)
            // nextStartedActivity takes the intent off the shadow's queue. The new activity is
            // launched with that very intent, so its extras reach it.
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = launch(Class.forName(next.component!!.className) as Class<Activity>, next).get()
        }
    }

    private fun save(activity: Activity, screen: Int) {
        val decor = activity.window.decorView
        // The qualifiers give a 360×640 dp screen at xhdpi, two pixels per dp. The bitmap takes
        // the decor's size in pixels, at most 720×1280.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // Named from the screen number and the activity's simple name, relative to the working
        // directory; mkdirs creates the folder on the first save.
        val out = File("target/screens/$screen-${activity.javaClass.simpleName}.png")
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.simpleName} -> $out")
        println(texts(decor).joinToString(" | "))
    }
}
