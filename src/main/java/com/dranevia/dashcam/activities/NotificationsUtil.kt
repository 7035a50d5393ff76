/*
 * Wraps a context to show short toasts and to cancel all of the app's posted notifications at
 * once.
 */
package com.dranevia.dashcam.activities

import android.content.Context
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat

class NotificationsUtil(private val context: Context) {

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Cancels every notification that the app shows. */
    fun hideNotification() {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
