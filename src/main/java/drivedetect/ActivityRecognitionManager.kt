package drivedetect

import android.app.PendingIntent
import com.google.android.gms.location.ActivityRecognitionClient

/** The recognition client and the PendingIntent that drive detection registered, kept across screens. */
class ActivityRecognitionManager {
    var client: ActivityRecognitionClient? = null
    var pendingIntent: PendingIntent? = null

    companion object {
        /**
         * Set once detection registers; the tests reset it to null between cases.
         */
        var instance: ActivityRecognitionManager? = null
    }
}
