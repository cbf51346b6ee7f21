/*
 * Drives a full app launch under Robolectric. It starts WebStandIn, builds the launcher activity
 * from the package's launch intent, and follows each in-app activity that screen starts, up to
 * five hops. The last screen's decor view is printed as an indented tree and drawn into a PNG.
 * Native graphics mode and the fixed 360x640 dp mdpi qualifiers give a real bitmap of a known
 * size. RunApp runs the same test through JUnitCore from a main method and turns its result into
 * the exit code.
 */
package com.lorrelix.mus.bbb

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** Starts the app in Robolectric: starts the local web stand-in (stubs/server) and points the app's hosts
 *  at it, launches the launcher activity, follows it to the screen it opens, prints that screen's view
 *  tree and saves a screenshot (target/launch.png).
 *  mvn -q test-compile exec:java   (RunApp below), or mvn -q test -Dtest=LaunchApp */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class LaunchApp {
    @Test
    fun launch() {
        println("web stand-in: " + server.WebStandIn.start())
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        var hops = 0
        // hops++ < 5 caps the chain at five screens, so screens that keep opening each other still
        // end.
        while (intent != null && hops++ < 5) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            println("started: ${cls.simpleName}")
            activity = Robolectric.buildActivity(cls, intent).setup().visible().get()
            intent = nextStarted(activity)
        }
        val root = activity!!.window.decorView
        dump(root, 0)
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // The output path can be changed through the launch.png system property.
        val out = File(System.getProperty("launch.png", "target/launch.png")).absoluteFile
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $out (${root.width}x${root.height})")
    }

    /** Waits up to 10 s for the activity to open another screen of the app (background work may come
     *  first); other intents, such as a permission request, are not followed. */
    private fun nextStarted(activity: Activity): Intent? {
        // Up to 100 rounds of 100 ms each; every round drains the main looper so posted work gets
        // the chance to start the next activity.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            val next = shadowOf(activity).nextStartedActivity
            // Only intents for this app's package are followed; any other started intent is
            // consumed and polling goes on.
            if (next?.component?.packageName == activity.packageName) return next
            // After more than 20 empty rounds, about two seconds, an activity that is still open
            // counts as the final screen. A finishing activity is polled up to the full limit.
            if (next == null && activity.isFinishing.not() && it > 20) return null
            Thread.sleep(100)
        }
        return null
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility == View.GONE) return
        // A view with an id prints its resource entry name, or ? when the id has no resource
        // entry.
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("?") else ""
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (if (id.isNotEmpty()) " #$id" else "") + text +
            (if (v.isShown) "" else " (hidden)"))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}

object RunApp {
    @JvmStatic fun main(args: Array<String>) {
        // Turns off Robolectric's preinstrumented jars for runs started from main.
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val r = JUnitCore.runClasses(LaunchApp::class.java)
        r.failures.forEach { println(it.trace) }
        kotlin.system.exitProcess(if (r.wasSuccessful()) 0 else 1)
    }
}
