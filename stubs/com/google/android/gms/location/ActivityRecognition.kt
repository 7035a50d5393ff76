// Stand-in for activity recognition of Google Play services (com.google.android.gms.location). On a
// device Play services detects the activity transitions; this machine has no such host, so the client
// only keeps, as the service does, the transitions requested for each PendingIntent, drops them on
// remove, and answers with completed Tasks.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object ActivityRecognition {
    /** The transitions requested for each PendingIntent, as the service holds them. */
    val requests = mutableMapOf<PendingIntent, List<ActivityTransition>>()

    @JvmStatic
    fun getClient(context: Context) = ActivityRecognitionClient()
}

class ActivityRecognitionClient {
    fun requestActivityTransitionUpdates(request: ActivityTransitionRequest, pendingIntent: PendingIntent?): Task<Void> {
        pendingIntent?.let { ActivityRecognition.requests[it] = request.transitions }
        return Tasks.forResult(null)
    }

    fun removeActivityTransitionUpdates(pendingIntent: PendingIntent): Task<Void> {
        ActivityRecognition.requests.remove(pendingIntent)
        return Tasks.forResult(null)
    }
}

class ActivityTransition private constructor(val activityType: Int, val transitionType: Int) {
    class Builder {
        private var activityType = 0
        private var transitionType = 0

        fun setActivityType(activityType: Int) = apply { this.activityType = activityType }

        fun setActivityTransition(transitionType: Int) = apply { this.transitionType = transitionType }

        /**
         * Unset fields build as 0 here, unlike Play services, whose builder throws
         * IllegalStateException when activity or transition type is unset.
         */
        fun build() = ActivityTransition(activityType, transitionType)
    }

    companion object {
        const val ACTIVITY_TRANSITION_ENTER = 0
        const val ACTIVITY_TRANSITION_EXIT = 1
    }
}

class ActivityTransitionRequest(val transitions: List<ActivityTransition>)

object DetectedActivity {
    const val IN_VEHICLE = 0
}
