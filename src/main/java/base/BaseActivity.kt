/*
 * Base of the app's screens, adding one helper that starts another activity by its class.
 */
package base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    fun navigateToActivity(activityClass: Class<*>) {
        startActivity(Intent(this, activityClass))
    }
}
