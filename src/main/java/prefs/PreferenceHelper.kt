/*
 * Holds the app's one SharedPreferences file, named after the package, and reads and writes
 * strings and booleans in it.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's shared preferences, opened by the application when it starts. */
object PreferenceHelper {
    /**
     * This stays null until init runs; until then every getter returns its default and every write
     * is dropped.
     */
    var sharedPreferences: SharedPreferences? = null

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    fun getString(key: String, defaultValue: String): String =
        sharedPreferences?.getString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) {
        sharedPreferences?.edit()?.putString(key, value)?.apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences?.edit()?.putBoolean(key, value)?.apply()
    }
}
