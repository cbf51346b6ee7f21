/*
 * Shows a message as a long toast using the application context.
 */
package app.media

import android.widget.Toast

import com.lorrelix.mus.bbb.MainApplication

object ToastHelper {
    fun showToast(message: String) {
        Toast.makeText(MainApplication.instance, message, Toast.LENGTH_LONG).show()
    }
}
