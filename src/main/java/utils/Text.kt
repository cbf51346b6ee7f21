package utils

import android.widget.EditText
import ui.text.doAfterTextChanged

/** Online results carry an empty channel name where the source gave none. */
fun String.isPlaceholder(): Boolean = isBlank()

/** Calls back with the new text after each change (built on ui.text's watcher). */
fun EditText.afterTextChanged(action: (String) -> Unit) = doAfterTextChanged { action(it.toString()) }
