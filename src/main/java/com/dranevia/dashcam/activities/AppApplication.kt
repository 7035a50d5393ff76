/*
 * Opens the preference store when the process starts, before any activity runs, and offers a
 * helper that opens the terms_url string with ACTION_VIEW.
 */
package com.dranevia.dashcam.activities

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import com.dranevia.dash.camera.R
import prefs.PreferenceHelper

class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        PreferenceHelper.init(this)
    }

    fun openTermsWebPage(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_url))))
    }
}
