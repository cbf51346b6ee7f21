/*
 * Small extensions for views and contexts: visibility toggles, short property animations that
 * share one duration, layout inflation, the soft keyboard, and intents that open screens, this
 * app's settings page or its store page.
 */
package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shared by fadeIn and slide, so both animations take the same 300 ms.
 */
private const val ANIMATION_MS = 300L

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE also frees the view's layout space, unlike INVISIBLE.
    visibility = View.GONE
}

fun View.fadeIn() {
    // Alpha is reset first so the fade always starts from transparent, even on a view that is
    // already showing; visibility is not touched, so a GONE view stays hidden.
    alpha = 0f
    animate().alpha(1f).setDuration(ANIMATION_MS).start()
}

/** Slides the view up into place from half a screen below. */
fun View.slideIn() {
    // The start is half the screen height below the resting place: on a 1920-pixel-tall display
    // the view starts 960 pixels down and rises to 0.
    slide(resources.displayMetrics.heightPixels / 2f, 0f) {}
}

/** Moves the view vertically from fromY to toY (pixels of translation), then runs onEnd. */
fun View.slide(fromY: Float, toY: Float, onEnd: () -> Unit) {
    // The start offset is set before animating, so the motion always begins at fromY and not
    // wherever the view happened to be.
    translationY = fromY
    animate().translationY(toY).setDuration(ANIMATION_MS).withEndAction { onEnd() }.start()
}

/** Inflates a layout with the content view's layout params, so a match_parent root stays so. */
fun Activity.inflateLayout(@LayoutRes layoutRes: Int): View =
    layoutInflater.inflate(layoutRes, findViewById<ViewGroup>(android.R.id.content), false)

fun Activity.showKeyboard(view: View) {
    view.requestFocus()
    // The service lookup returns a plain object, so it is cast to InputMethodManager.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * The third argument, false, keeps the normal item order (not reversed).
 */
fun Context.linearLayoutManager(context: Context = this, orientation: Int = RecyclerView.VERTICAL) =
    LinearLayoutManager(context, orientation, false)

fun Context.openActivity(cls: Class<*>) = startActivity(Intent(this, cls))

/** Opens this app's page in the system settings (where a denied permission can be granted). */
fun Context.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
    // NEW_TASK is needed when this Context is not an Activity, since starting an activity from
    // another kind of context requires it.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/** Opens this app's store page: the store app when there is one, else its web page. */
fun Activity.openStorePage() {
    // If nothing on the device handles the market scheme, startActivity throws; any exception
    // sends the user to the store's web page instead.
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: Exception) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}
