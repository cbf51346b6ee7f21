/*
 * Member extensions that look up a colour resource through the view's context and apply it;
 * because they are declared inside the object, callers need ViewUtils in scope or imported by
 * name.
 */
package utils

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import extensions.color

/** Colour setters that take a colour resource. */
object ViewUtils {
    fun View.setBackgroundColorRes(@ColorRes colorRes: Int) = setBackgroundColor(context.color(colorRes))

    fun TextView.setTextColorRes(@ColorRes colorRes: Int) = setTextColor(context.color(colorRes))
}
