package com.dranevia.dashcam.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object ActivityExt {
    /** Opens a mail app with the subject filled in. */
    fun mailUs(activity: Activity, subject: String) {
        // mailto: with no address leaves the recipient to the user, and ACTION_SENDTO keeps the
        // choice to mail apps.
        activity.startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, subject)
        )
    }
}

/** Opens the app's page in the store. */
fun Activity.rateUs() {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
}

fun Context.showNoAdsScreen() {
    startActivity(Intent(this, PremiumFeaturesInfoScreenActivity::class.java))
}

/** Opens the premium screen; source names the place that offers it. */
fun openActivity(activity: Activity, source: String) {
    activity.showNoAdsScreen()
}
