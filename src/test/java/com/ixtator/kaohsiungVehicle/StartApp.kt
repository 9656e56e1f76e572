/*
 * Runs the home screen once without a device. It starts a test backend and brings up HomeActivity.
 * Once the asynchronous text has arrived, it prints the visible texts and renders the window to a
 * PNG.
 */
package com.ixtator.kaohsiungVehicle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixtator.kaohsiungVehicle.business.main.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): launches the app's launcher activity under Robolectric against the
 * backend stand-in, prints what the home screen shows and writes target/home.png.
 * Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class StartApp {
    @Test
    fun start() {
        // The result of start() is discarded, and what gets printed is the base URL property read
        // afterwards.
        println("backend stand-in: " + TestBackend.start().let { System.getProperty(TestBackend.BASE_URL_PROPERTY) })
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist and are laid out.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tel = activity.findViewById<TextView>(R.id.txtSystemTel)
        val ticker = activity.findViewById<TextView>(R.id.tv)
        // Both views are filled asynchronously, so printing waits until each one holds text.
        TestBackend.idleUntil { tel.text.isNotEmpty() && ticker.text.isNotEmpty() }
        println("---- home screen ----")
        println("ticker: ${ticker.text}")
        printTexts(activity.window.decorView)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/home.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /**
     * Walks the tree depth-first in child order, and an invisible or gone view is skipped along
     * with all its children.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
