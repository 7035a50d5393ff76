package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/** Receives the activity transitions that drive detection asked for. */
class ActivityTransitionBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Only logs. When extras are null, the template prints "null".
        Log.i("ActivityTransition", "Received ${intent.extras}")
    }
}
