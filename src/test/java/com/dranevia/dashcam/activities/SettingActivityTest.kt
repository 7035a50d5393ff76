/*
 * Drives SettingActivity in Robolectric through its binding and checks what each control does. It
 * covers which preferences are written, which screens and intents start, which permissions are
 * asked for, how grants and refusals are handled, and which dialogs, toasts and notification
 * changes follow. Each test builds fresh screens with open(), seeds preferences with commit()
 * where needed and reads results from shadows. Started intents are popped one at a time with
 * nextStarted(), permission answers go through answerPermission(), and reset() clears the static
 * state the tests change.
 */
package com.dranevia.dashcam.activities

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.dranevia.dash.camera.R
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.DetectedActivity
import com.zipoapps.premiumhelper.d_2
import drivedetect.ActivityRecognitionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import prefs.PreferenceHelper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * The !! assumes PreferenceHelper.init has run, which AppApplication.onCreate does.
     */
    private val prefs get() = PreferenceHelper.sharedPreferences!!

    /**
     * These values live in static fields. Without this reset, a later test in the same run would
     * see a purchase, stale recognition requests or an old manager.
     */
    @After
    fun reset() {
        d_2.purchased = false
        ActivityRecognition.requests.clear()
        ActivityRecognitionManager.instance = null
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are bound and
     * their listeners set before a test clicks them.
     */
    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    /**
     * Pops the oldest started intent not yet read, or returns null when none is left. Each click
     * is followed by one call, so intents line up with clicks.
     */
    private fun Activity.nextStarted() = shadowOf(this).nextStartedActivity

    /**
     * Answers the last permission request as a user would. A grant is also recorded in the shadow
     * application, so later permission checks see it, and then one result code is delivered.
     */
    private fun SettingActivity.answerPermission(granted: Boolean) {
        val request = shadowOf(this).lastRequestedPermission
        if (granted) shadowOf(application).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The platform clears this when it dispatches an answer; without it the next request is refused at once.
        ReflectionHelpers.setField(this, "mHasCurrentPermissionsRequest", false)
        // intArrayOf(result) carries one result, matching the single permission that each request
        // in these tests asks for.
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    private fun dialogView(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)

    @Test
    fun showsStoredSettingsDefaultsAndFallbacks() {
        open().binding.run {
            val shown = listOf(tvSpeedLimit, tvVideoLoop, tvTheme, tvLayoutStyle, tvVehicleType).map { it.text.toString() }
            assertEquals(listOf("100", "3", "Default", "Default", "4 wheeler"), shown)
            assertTrue(rbKmh.isChecked && switchImpactVideo.isChecked && switchPhoneStorage.isChecked && switchNotifications.isChecked)
            assertFalse(switchDriveDetect.isChecked || switchRecordingService.isChecked)
        }
        // commit() writes before the next open() reads. The stored vehicle_type bike must show as
        // 2 wheeler, and unit_type mph must check rbMph.
        prefs.edit().putString("speed_limit", "80").putString("video_loop_time", "5").putString("current_theme", "Dark")
            .putString("layout_style", "Mapocam").putString("vehicle_type", "bike").putString("unit_type", "mph")
            .putBoolean("impact_video", false).putBoolean("is_drive_detected", true).commit()
        open().binding.run {
            val shown = listOf(tvSpeedLimit, tvVideoLoop, tvTheme, tvLayoutStyle, tvVehicleType).map { it.text.toString() }
            assertEquals(listOf("80", "5", "Dark", "Mapocam", "2 wheeler"), shown)
            assertTrue(rbMph.isChecked && switchDriveDetect.isChecked)
            assertFalse(switchImpactVideo.isChecked)
        }
        // Theme and style values the screen does not know fall back to Default.
        prefs.edit().putString("current_theme", "Sepia").putString("layout_style", "Retro").commit()
        open().binding.run { assertEquals("Default Default", "${tvTheme.text} ${tvLayoutStyle.text}") }
    }

    @Test
    fun premiumEntriesFollowThePurchase() {
        open().binding.run {
            assertEquals(View.VISIBLE, toolbar.btnPremium.visibility)
            assertEquals(View.VISIBLE, layoutShare!!.visibility)
            assertEquals(View.VISIBLE, layoutPremiumFeatures!!.visibility)
            assertEquals("Customer support", tvSupport!!.text.toString())
        }
        // A fresh screen is opened after the flag is set, and reset() turns the flag off again for
        // later tests.
        d_2.purchased = true
        open().binding.run {
            assertEquals(listOf(View.GONE, View.GONE, View.GONE),
                listOf(toolbar.btnPremium, layoutShare!!, layoutPremiumFeatures!!).map { it.visibility })
            assertEquals("Priority support", tvSupport!!.text.toString())
        }
    }

    @Test
    fun rowsOpenTheirScreensAndBackCloses() {
        val activity = open()
        activity.binding.run {
            // The keys are the row views themselves. Three entries (layoutSubscription,
            // layoutPremiumFeatures and the toolbar's premium button) all lead to
            // PremiumFeaturesInfoScreenActivity. The !! rows exist in the portrait layout, which
            // this test uses.
            val rows = mapOf(layoutTheme to ThemeSettingsActivity::class, layoutRouteMap to CurrentRouteMapActivity::class,
                layoutCameraSetting to CameraSettingActivity::class, layoutStorage to ManageStorageActivity::class,
                layoutVideoSetting to VideoSettingActivity::class, layoutPrivacyPolicy to PrivacyPolicyActivity::class,
                layoutAboutUs to AboutUsActivity::class, layoutLanguage!! to LanguageSelectionActivity::class,
                layoutUsefulApps!! to UsefulAppsActivity::class, layoutPremiumFeatures!! to PremiumFeaturesInfoScreenActivity::class,
                layoutSubscription to PremiumFeaturesInfoScreenActivity::class, toolbar.btnPremium to PremiumFeaturesInfoScreenActivity::class)
            // Each click must start its own screen next; an extra or missing start shifts the
            // queue and fails the comparison.
            for ((row, screen) in rows) {
                row.performClick()
                assertEquals(screen.java.name, activity.nextStarted().component!!.className)
            }
            layoutSpeedLimit.performClick()
            val speed = activity.nextStarted()
            assertEquals(SpeedLimitLauncher::class.java.name, speed.component!!.className)
            // The speed screen gets the current value and unit as extras: with nothing stored, 100
            // under speed_limit_key and km/h under unit_type.
            assertEquals("100 km/h", "${speed.getStringExtra("speed_limit_key")} ${speed.getStringExtra("unit_type")}")
            layoutVideoLoop.performClick()
            assertEquals("3", activity.nextStarted().getStringExtra("video_time_loop_key"))
            toolbar.btnBack.performClick()
        }
        assertTrue(activity.isFinishing)
    }

    /** Opens a value screen with the intent that Settings sent, enters the entry and saves; returns what it showed. */
    private inline fun <reified T : Activity> enter(intent: Intent, entry: String): String {
        // reified T lets the helper build the named value screen from the intent that Settings
        // sent.
        val screen = Robolectric.buildActivity(T::class.java, intent).setup().get()
        val value = screen.findViewById<EditText>(R.id.etValue)
        // The loop screen shows no unit, so trim() turns "3 " into "3".
        val shown = "${value.text} ${screen.findViewById<TextView>(R.id.tvUnit).text}".trim()
        value.setText(entry)
        screen.findViewById<Button>(R.id.btnSave).performClick()
        assertTrue(screen.isFinishing)
        return shown
    }

    @Test
    fun valueScreensSaveANewValueAndKeepTheOldOnEmpty() {
        val settings = open()
        // Both intents are captured before any value is saved, so each value screen starts from
        // what Settings showed at that time.
        settings.binding.layoutSpeedLimit.performClick()
        val speed = settings.nextStarted()
        settings.binding.layoutVideoLoop.performClick()
        val loop = settings.nextStarted()
        assertEquals("100 km/h", enter<SpeedLimitLauncher>(speed, ""))
        // An empty entry must write nothing at all, not even the 100 that was shown.
        assertFalse(prefs.contains("speed_limit"))
        enter<SpeedLimitLauncher>(speed, "80")
        assertEquals("3", enter<VideoLoopPrefActivity>(loop, "5"))
        assertEquals("80 5", "${PreferenceHelper.getString("speed_limit", "")} ${PreferenceHelper.getString("video_loop_time", "")}")
        // A saved value reaches Settings only when that screen is opened again, here as a fresh
        // instance.
        assertEquals("80", open().binding.tvSpeedLimit.text.toString())
    }

    @Test
    fun unitAndSwitchesSaveTheirValues() {
        val activity = open()
        val manager = activity.getSystemService(NotificationManager::class.java)
        // The channel lets the notification post on API 26 and later, and the posted notification
        // gives the notifications switch something to cancel.
        manager.createNotificationChannel(NotificationChannel("trip", "Trip", NotificationManager.IMPORTANCE_LOW))
        manager.notify(1, Notification.Builder(activity, "trip").setSmallIcon(R.drawable.ic_info).build())
        // A file already under DCIM/DashCam must still exist after the storage permission is
        // granted below.
        val dashCam = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "DashCam")
        File(dashCam, "old.mp4").apply { parentFile!!.mkdirs(); writeText("video") }
        activity.binding.run {
            rbMph.performClick()
            assertEquals("mph", PreferenceHelper.getString("unit_type", ""))
            rbKmh.performClick()
            assertEquals("km/h", PreferenceHelper.getString("unit_type", ""))
            switchImpactVideo.performClick()
            switchPhoneStorage.performClick()
            assertFalse(prefs.getBoolean("impact_video", true) || prefs.getBoolean("phone_storage", true))
            switchPhoneStorage.performClick()
            assertTrue(prefs.getBoolean("phone_storage", false))
            // At the SDK level the test starts with, turning phone storage back on asks for no
            // permission.
            assertNull(shadowOf(activity).lastRequestedPermission)
            // Pretends the device runs API 32 (S_V2); toggling off and then on again now requests
            // WRITE_EXTERNAL_STORAGE alone.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
            switchPhoneStorage.performClick()
            switchPhoneStorage.performClick()
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
            activity.answerPermission(granted = true)
            assertTrue(File(dashCam, "old.mp4").exists())
            // Granting opens a dialog whose done button, rlDoneBtn, closes it.
            dialogView(R.id.rlDoneBtn).performClick()
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            // Turning notifications off cancels every posted notification, which is why one was
            // posted at the start; turning them on only shows the enabled toast.
            switchNotifications.performClick()
            assertFalse(prefs.getBoolean("notifications", true))
            assertEquals("Notifications disabled", ShadowToast.getTextOfLatestToast())
            assertTrue(shadowOf(manager).allNotifications.isEmpty())
            switchNotifications.performClick()
            assertEquals("Notifications enabled", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun driveDetectionAsksForThePermissionThenRequestsInVehicleTransitions() {
        val activity = open()
        // The click asks for ACTIVITY_RECOGNITION before detection is turned on.
        activity.binding.switchDriveDetect.performClick()
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        activity.answerPermission(granted = false)
        assertFalse(activity.binding.switchDriveDetect.isChecked || prefs.getBoolean("is_drive_detected", true))
        assertEquals("Action required", (dialogView(R.id.tvDialogTitle) as TextView).text.toString())
        // The shared dialog layout has a delete button, which this use of the dialog hides.
        assertEquals(View.GONE, dialogView(R.id.btnDeleteTrip).visibility)
        dialogView(R.id.btnCancel).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(ActivityRecognition.requests.isEmpty())

        activity.binding.switchDriveDetect.performClick()
        activity.answerPermission(granted = true)
        // The grant stores the client's PendingIntent in ActivityRecognitionManager.instance. It
        // must target ActivityTransitionBroadcastReceiver, and it is the key under which the
        // transitions were requested.
        val pendingIntent = ActivityRecognitionManager.instance!!.pendingIntent!!
        assertEquals(receiver.ActivityTransitionBroadcastReceiver::class.java.name,
            shadowOf(pendingIntent).savedIntent.component!!.className)
        val transitions = ActivityRecognition.requests.getValue(pendingIntent)
        assertEquals(listOf(DetectedActivity.IN_VEHICLE to ActivityTransition.ACTIVITY_TRANSITION_ENTER,
            DetectedActivity.IN_VEHICLE to ActivityTransition.ACTIVITY_TRANSITION_EXIT),
            transitions.map { it.activityType to it.transitionType })

        // A third click turns detection off and must remove the request registered above.
        activity.binding.switchDriveDetect.performClick()
        assertFalse(prefs.getBoolean("is_drive_detected", true))
        assertTrue(ActivityRecognition.requests.isEmpty())
    }

    @Test
    fun recordingServiceNeedsTheOverlayPermission() {
        // The stored value is true, but without the overlay permission the screen shows the switch
        // off and writes false back.
        prefs.edit().putBoolean("recording_service", true).commit()
        val activity = open()
        assertFalse(activity.binding.switchRecordingService.isChecked || prefs.getBoolean("recording_service", true))
        activity.binding.switchRecordingService.performClick()
        val overlay = activity.nextStarted()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.action)
        // Grants the overlay permission before the result comes back. The switch turns on although
        // the result code is RESULT_CANCELED, so the permission itself decides.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(overlay, Activity.RESULT_CANCELED, null)
        assertTrue(activity.binding.switchRecordingService.isChecked && prefs.getBoolean("recording_service", false))
        activity.binding.switchRecordingService.performClick()
        assertFalse(prefs.getBoolean("recording_service", true))
    }

    @Test
    fun shareContactRateAndTermsSendTheirIntents() {
        val activity = open()
        activity.binding.run {
            layoutShare!!.performClick()
            val chooser = activity.nextStarted()
            // The share row starts a chooser, and the shared text is in the wrapped EXTRA_INTENT.
            val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("Record your drives with Dash Cam.", share.getStringExtra(Intent.EXTRA_TEXT))
            val excluded = chooser.getParcelableArrayExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, ComponentName::class.java)!!
            assertEquals("com.facebook.katana", excluded.single().packageName)
            layoutContactUs.performClick()
            val mail = activity.nextStarted()
            assertEquals("mailto: Dash Cam feedback", "${mail.data} ${mail.getStringExtra(Intent.EXTRA_SUBJECT)}")
            layoutRateUs!!.performClick()
            // The store link is built from the package name, com.dranevia.dash.camera here.
            assertEquals("market://details?id=com.dranevia.dash.camera", activity.nextStarted().data.toString())
            layoutTerms.performClick()
            assertEquals(activity.getString(R.string.terms_url), activity.nextStarted().data.toString())
        }
        // Each click started one intent and all were read above, so the queue is now empty.
        assertNull(activity.nextStarted())
    }
}
