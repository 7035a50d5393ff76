package manager

import android.app.Application

/** The settings of the app as a whole, held for the application that owns them. */
class SettingsManager(val application: Application)
