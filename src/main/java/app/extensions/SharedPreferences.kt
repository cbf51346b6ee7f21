package app.extensions

import android.annotation.SuppressLint
import android.content.SharedPreferences

/**
 * Edits shared preferences and saves the changes.
 *
 * @param commit When 'true', saves changes synchronously with [SharedPreferences.Editor.commit]
 *   instead of [SharedPreferences.Editor.apply], which is applied asynchronously.
 *
 * Example usage:
 * ```
 * preferences.edit {
 *     putInt("key", 123)
 * }
 * ```
 */
@SuppressLint("ApplySharedPref")
inline fun SharedPreferences.edit(
    commit: Boolean = false,
    action: SharedPreferences.Editor.() -> Unit
) {
    val editor = edit()
    // All edits made in action go through one editor and are saved together.
    action(editor)
    if (commit) {
        // This blocks the calling thread, and its boolean result is dropped.
        editor.commit()
    } else {
        editor.apply()
    }
}
