/*
 * Small extensions for threads, colours, text measurement, menus, the media store and activities.
 * Each is independent, and none keeps state.
 */
package extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.media.MediaScannerConnection
import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import androidx.annotation.ColorRes
import androidx.annotation.MenuRes
import androidx.core.content.ContextCompat
import com.lorrelix.mus.bbb.BuildConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Switches to the main thread inside a background block and returns the block's result. */
suspend fun <T> withMain(block: suspend () -> T): T = withContext(Dispatchers.Main) { block() }

/**
 * ContextCompat picks the colour lookup that fits the device's API level.
 */
fun Context.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * The ascent is negative, so with an ascent of -30 and a descent of 8 the height is 38.
 */
fun Paint.fontHeight(): Float = fontMetrics.descent - fontMetrics.ascent

fun Paint.textWidth(text: String): Float = measureText(text)

/**
 * Builds (but does not show) a popup menu anchored on this view; the callback gets the id of the
 * tapped item.
 */
fun View.createPopupMenu(@MenuRes menuRes: Int, onItemClick: (Int) -> Unit): PopupMenu {
    // The caller must call show() on the returned menu.
    val popup = PopupMenu(context, this)
    popup.menuInflater.inflate(menuRes, popup.menu)
    popup.setOnMenuItemClickListener {
        onItemClick(it.itemId)
        // Returning true marks the tap as handled.
        true
    }
    return popup
}

/** Asks the media store to index a new file, so it shows among the device songs. */
fun Context.scanFile(path: String) {
    // With null MIME types and a null callback, the media store infers the type and sends no
    // notice when it has finished.
    MediaScannerConnection.scanFile(this, arrayOf(path), null, null)
}

fun Activity.navigateBack() = onBackPressed()

/** Opens the mail app with a feedback message about this app and its version. */
fun Activity.openFeedback() {
    // "mailto:" without an address with ACTION_SENDTO lets only mail apps answer, and the user
    // fills in the recipient.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    intent.putExtra(Intent.EXTRA_SUBJECT,
        "Feedback: " + getString(applicationInfo.labelRes) + " " + BuildConfig.VERSION_NAME)
    try {
        // A failure such as a missing mail app is swallowed, so nothing is shown.
        startActivity(intent)
    } catch (e: Exception) {
    }
}
