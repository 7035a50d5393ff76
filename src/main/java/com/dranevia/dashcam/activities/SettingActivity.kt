/*
 * Runs the general settings screen. It loads each option from PreferenceHelper into switches,
 * radio buttons and labels, saves changes back, and opens other screens for theme, camera, video,
 * storage, speed limit and loop length. Values edited on those screens (speed limit, loop time,
 * layout style, vehicle type) are read again in onResume, so they are current after returning.
 * Drive detection and the recording service each keep a stored flag and a switch in step through
 * setDriveDetectEnabled and setRecordingServiceEnabled, which the permission launchers call once a
 * result arrives. Drive detection registers IN_VEHICLE enter and exit transitions with the
 * activity recognition client, kept on the shared ActivityRecognitionManager instance so that a
 * later stop can remove them.
 */
package com.dranevia.dashcam.activities

import android.Manifest
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import com.dranevia.dash.camera.R
import com.zipoapps.premiumhelper.e_2
import binding.ActivitySettingBinding
import drivedetect.ActivityRecognitionManager
import manager.SettingsManager
import prefs.PreferenceHelper
import receiver.ActivityTransitionBroadcastReceiver
import state.StateManager
import java.io.File

/**
 * The launchers are registered during construction and onCreate, before the activity is started,
 * which registerForActivityResult requires.
 */
class SettingActivity : BaseActivity() {
    val logTag = SettingActivity::class.simpleName
    lateinit var settingsManager: SettingsManager
    var overlayKey = "overlay"
    lateinit var binding: ActivitySettingBinding
    /**
     * Set in onResume from the stored speed limit and read by the speed limit click listener. That
     * listener cannot run before onResume, so the lateinit value is always set when it is read.
     */
    lateinit var speedLimitValue: String
    /**
     * Set in onResume from the stored loop time. It is passed to VideoLoopPrefActivity when that
     * row is tapped.
     */
    lateinit var videoTimeLoop: String

    /**
     * Opens the system overlay permission screen. Its callback checks canDrawOverlays again rather
     * than trusting the result code.
     */
    lateinit var overlayPermissionLauncher: ActivityResultLauncher<Intent>
    /**
     * Requests ACTIVITY_RECOGNITION on behalf of startActivityRecognition. A grant calls
     * startActivityRecognition again, which now passes its permission check.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Requests WRITE_EXTERNAL_STORAGE when the phone storage switch is turned on below API 33. A
     * grant shows the dialog that also creates the DCIM/DashCam folder.
     */
    lateinit var secondaryPermissionLauncher: ActivityResultLauncher<String>

    // Define an ActivityResultLauncher for the IntentSender
    val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            when (result.resultCode) {
                // An OK result turns drive detection on and a cancel turns it off. Any other
                // result code leaves the switch and the stored flag unchanged.
                RESULT_OK -> {
                    setDriveDetectEnabled(true)
                }

                RESULT_CANCELED -> {
                    setDriveDetectEnabled(false)
                }
            }
        }


    companion object {
        const val DEFAULT_FLAG = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding inflates the layout and sets it as content. Every later binding access
        // depends on this running first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting)

        // StateManager Instance call
        StateManager.init()

        settingsManager = SettingsManager(application)

        binding.toolbar.tvTitle.text = getString(R.string.general_setting)

        // Without overlay permission, the stored flag and the switch are forced off before the
        // switch listener is attached below, so this does not trigger requestOverlayPermission.
        // The later read of recording_service then sees false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                // Disable recording service
                setRecordingServiceEnabled(false)
            }
        }

        overlayPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                // The overlay settings screen returns RESULT_CANCELED even when the permission was
                // granted, so only the permission itself is checked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(this)) {
                        // Permission granted, enable recording service
                        setRecordingServiceEnabled(true)
                    } else {
                        // Permission denied, disable recording service
                        setRecordingServiceEnabled(false)
                    }
                }
            }

        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                when {
                    // After a denial, drive detection is turned off and an info dialog explains why
                    // the permission is needed.
                    isGranted -> startActivityRecognition()
                    else -> {
                        // When the switch was on, clearing it here fires its listener, which calls
                        // setDriveDetectEnabled(false) again. Both calls store false and stop
                        // recognition.
                        setDriveDetectEnabled(false)
                        showInfoDialog(
                            this,
                            getString(R.string.action_required),
                            getString(R.string.allow_physical)
                        )
                    }
                }
            }

        secondaryPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {
                    showUploadSuccessDialog()
                }
            }

        // Back Button
        binding.toolbar.btnBack.setOnClickListener {
            finish()
        }

        // No Ads Button
        binding.toolbar.btnPremium.setOnClickListener {

            it.context.showNoAdsScreen()
        }

        // Initialize phone storage switch and set change listener
        binding.switchPhoneStorage.isChecked =
            PreferenceHelper.sharedPreferences?.getBoolean("phone_storage", true) ?: true
        // The new value is always saved. The permission request that follows runs only below API 33,
        // where the storage permission can still be granted, and only when the switch is turned on.
        binding.switchPhoneStorage.setOnCheckedChangeListener { _, isChecked ->
            PreferenceHelper.putBoolean("phone_storage", isChecked)
            if (isChecked) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    secondaryPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }

        // Check current theme from SharedPreferences and update UI
        val currentTheme = PreferenceHelper.getString("current_theme", "Default")
        // Any stored theme other than Light or Dark, including the Default fallback, shows the
        // default label. This label is set only in onCreate, while the layout style label is
        // refreshed in onResume.
        val themeText = getString(
            when (currentTheme) {
                "Light" -> R.string.light
                "Dark" -> R.string.dark
                else -> R.string.default_
            }
        )
        binding.tvTheme.text = themeText

        binding.layoutTheme.setOnClickListener { navigateToActivity(ThemeSettingsActivity::class.java) }
        binding.layoutRouteMap.setOnClickListener {
            navigateToActivity(CurrentRouteMapActivity::class.java)
        }
        binding.layoutCameraSetting.setOnClickListener {
            navigateToActivity(CameraSettingActivity::class.java)
        }
        binding.layoutStorage.setOnClickListener {
            navigateToActivity(ManageStorageActivity::class.java)
        }

        // Set unit type based on shared preferences
        if (PreferenceHelper.getString("unit_type", "km/h") == "km/h") {
            binding.rbKmh.isChecked = true
        } else {
            binding.rbMph.isChecked = true
        }
        // Any checked id other than rbKmh stores mph.
        binding.rgUnit.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbKmh) {
                PreferenceHelper.putString("unit_type", "km/h")
            } else {
                PreferenceHelper.putString("unit_type", "mph")
            }
        }
        binding.layoutVideoSetting.setOnClickListener { navigateToActivity(VideoSettingActivity::class.java) }
        binding.layoutSpeedLimit.setOnClickListener {
            val speedPref = Intent(this, SpeedLimitLauncher::class.java)
            // This passes the value that onResume last read, so a change saved on the next screen
            // is passed on the following visit.
            speedPref.putExtra("speed_limit_key", speedLimitValue)
            // The unit is read at click time, so a change made in the radio group just above is
            // passed on right away.
            speedPref.putExtra("unit_type", PreferenceHelper.getString("unit_type", "km/h"))
            this.startActivity(speedPref)
        }

        binding.layoutVideoLoop.setOnClickListener {
            val videoPref = Intent(this, VideoLoopPrefActivity::class.java)
            // Passes the loop length that onResume last read, with 3 as its default.
            videoPref.putExtra("video_time_loop_key", videoTimeLoop)
            this.startActivity(videoPref)
        }

        // Defaults to on when the key or the preferences object is missing. Drive detection below
        // defaults to off in the same way.
        binding.switchImpactVideo.isChecked =
            PreferenceHelper.sharedPreferences?.getBoolean("impact_video", true) ?: true
        binding.switchImpactVideo.setOnCheckedChangeListener { _, isChecked ->
            PreferenceHelper.putBoolean("impact_video", isChecked)
        }
        binding.switchDriveDetect.isChecked =
            PreferenceHelper.sharedPreferences?.getBoolean("is_drive_detected", false) ?: false
        binding.switchDriveDetect.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // This reads the stored flag before setDriveDetectEnabled below overwrites it. The app
                // details screen therefore opens only when drive detection was already saved as on.
                if (PreferenceHelper.sharedPreferences?.getBoolean("is_drive_detected", false) ?: false) {
                    // Open the app settings screen
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                        startActivity(this)
                    }
                }
            }
            // Runs for both directions after the optional settings screen. Turning on stores true
            // and starts recognition, which may first ask for the permission.
            setDriveDetectEnabled(isChecked)
        }
        // Notification Switch
        binding.switchNotifications.isChecked =
            PreferenceHelper.sharedPreferences?.getBoolean("notifications", true) ?: true
        // The flag is stored before any toast. Turning off also calls hideNotification before
        // showing the disable message.
        binding.switchNotifications.setOnCheckedChangeListener { _, isChecked ->
            PreferenceHelper.putBoolean("notifications", isChecked)

            if (isChecked) {
                // Enable notifications if needed
                NotificationsUtil(this).showToast(resources.getString(R.string.enable_notification))
            } else {
                // Disable notifications
                NotificationsUtil(this).hideNotification()
                NotificationsUtil(this).showToast(resources.getString(R.string.disable_notification))
            }
        }

        // Read after the overlay check near the top of onCreate, so a missing overlay permission
        // shows the switch off here.
        binding.switchRecordingService.isChecked =
            PreferenceHelper.sharedPreferences?.getBoolean("recording_service", false) ?: false

        // Below API 23 this listener stores nothing, so the switch can change without updating
        // recording_service. Turning it on asks for overlay permission, and true is stored only
        // once the permission is found granted. Turning it off stores false directly.
        binding.switchRecordingService.setOnCheckedChangeListener { _, isChecked ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isChecked) {
                    requestOverlayPermission()
                } else {
                    setRecordingServiceEnabled(false)
                }
            }
        }

        binding.layoutPrivacyPolicy.setOnClickListener { navigateToActivity(PrivacyPolicyActivity::class.java) }
        binding.layoutSubscription.setOnClickListener { openActivity(this, "Subscription") }
        binding.layoutAboutUs.setOnClickListener { navigateToActivity(AboutUsActivity::class.java) }
        binding.layoutShare?.setOnClickListener {
            val shareMessage = getString(R.string.share_message)

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareMessage)
            }

            // Exclude the Facebook share handler from the chooser
            startActivity(Intent.createChooser(shareIntent, "Share Via").apply {
                // The chooser hides the one listed share component, and every other text/plain
                // target stays available.
                putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, arrayOf(ComponentName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias")))
            })
        }

        binding.layoutLanguage?.setOnClickListener { navigateToActivity(LanguageSelectionActivity::class.java) }
        binding.layoutContactUs.setOnClickListener { ActivityExt.mailUs(this, getString(R.string.mail_subject)) }
        binding.layoutRateUs?.setOnClickListener { this.rateUs() }
        binding.layoutTerms.setOnClickListener(){ (this.applicationContext as AppApplication).openTermsWebPage(this)}
        binding.layoutUsefulApps?.setOnClickListener { navigateToActivity(UsefulAppsActivity::class.java) }
        binding.layoutPremiumFeatures?.setOnClickListener { navigateToActivity(PremiumFeaturesInfoScreenActivity::class.java) }
    }

    override fun onDestroy() {
        // StateManager.init is called here as well as in onCreate, and here it runs before
        // super.onDestroy.
        StateManager.init()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // These are read on every resume, so values saved by SpeedLimitLauncher or
        // VideoLoopPrefActivity appear after returning; the defaults are 100 and 3. They also fill
        // the lateinit fields that the click listeners pass on.
        speedLimitValue = PreferenceHelper.getString("speed_limit", "100")
        videoTimeLoop = PreferenceHelper.getString("video_loop_time", "3")
        binding.tvSpeedLimit.text = speedLimitValue
        binding.tvVideoLoop.text = videoTimeLoop

        // The premium button and the share row are shown only when d_2.b() returns false. The
        // premium features row instead follows e_2.a_2.a().i().
        binding.toolbar.btnPremium.visibility = if (!com.zipoapps.premiumhelper.d_2.b()) View.VISIBLE else View.GONE
        binding.layoutShare?.visibility = if (!com.zipoapps.premiumhelper.d_2.b()) View.VISIBLE else View.GONE
        binding.layoutPremiumFeatures?.visibility = if (e_2.a_2.a().i()) View.VISIBLE else View.GONE
        // The support label switches between two strings on the same d_2.b() result.
        if (com.zipoapps.premiumhelper.d_2.b()){
            binding.tvSupport?.text = getString(R.string.ph_feature_4)
        }else{
            binding.tvSupport?.text = getString(R.string.ph_customer_support)
        }

        // The version label fills the version_name format string with a fixed text value.
        binding.tvVersion?.text = String.format(getString(R.string.version_name), "3.1.0")
        // Current layout style
        val currentTheme = PreferenceHelper.getString("layout_style", "Default")
        // Unknown stored names fall back to the default label, the same as Default.
        val themeText: Int = when (currentTheme) {
            "Default" -> R.string.default_
            "Speedometer" -> R.string.speedometer
            "Camera OFF" -> R.string.camera_off
            "Analogous" -> R.string.style_analogous
            "Mapocam" -> R.string.style_mapocam
            else -> R.string.default_
        }
        binding.tvLayoutStyle.text = getString(themeText)
        // Only the stored value car shows the four-wheel label, and anything else shows two-wheel.
        binding.tvVehicleType.text = getString(
            if (PreferenceHelper.getString("vehicle_type", "car") == "car")
                R.string._4_wheel
            else R.string._2_wheel
        )
    }

    /**
     * Below API 23, or when overlays are already allowed, it stores true at once. Otherwise it
     * opens the overlay settings screen for this package, and overlayPermissionLauncher stores the
     * outcome when the user returns.
     */
    fun requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            val overlayIntent =
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
            // Launch the overlay intent
            e_2.a_2.a().h()
            // e_2.a_2.a().h() is called just before this launch.
            overlayPermissionLauncher.launch(overlayIntent)
        } else {
            // Overlay permission is available, enable recording service
            setRecordingServiceEnabled(true)
        }
    }

    fun showUploadSuccessDialog() {
        // Creates DCIM/DashCam in shared external storage if it is missing. The dialog is shown
        // whether or not mkdirs succeeds.
        val storageDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/DashCam"
        val file = File(storageDir)
        if (!file.exists()) {
            file.mkdirs()
        }
        // Create the dialog
        val dialog: AlertDialog = AlertDialog.Builder(this@SettingActivity, R.style.FullScreenDialog).create()
        val customDialogView: View =
            layoutInflater.inflate(R.layout.dialog_upload_success, null)
        val done = customDialogView.findViewById<Button>(R.id.rlDoneBtn)
        dialog.setView(customDialogView)
        // The title feature is requested before show(), and the Done button only dismisses the
        // dialog.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        done.setOnClickListener {
            // Dismiss the dialog
            dialog.dismiss()
        }
        dialog.show()
    }

    fun startActivityRecognition() {
        // Creates the shared manager on first use. The client is replaced on each call with one
        // bound to this activity.
        if (ActivityRecognitionManager.instance == null) {
            ActivityRecognitionManager.instance = ActivityRecognitionManager()
        }
        val activityRecognition = ActivityRecognitionManager.instance as ActivityRecognitionManager
        activityRecognition.client = ActivityRecognition.getClient(this)

        // Without the permission this only launches the request, and the grant callback calls this
        // method again.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACTIVITY_RECOGNITION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Registration happens only when the stored flag is on, so setDriveDetectEnabled must
            // store true before calling here.
            if (PreferenceHelper.sharedPreferences?.getBoolean("is_drive_detected", false) ?: false) {
                // Specify the activity types and transition types to detect
                val transitions = arrayListOf(
                    ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.IN_VEHICLE)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build(),
                    ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.IN_VEHICLE)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build(),
                )

                // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one
                // PendingIntent to ActivityTransitionBroadcastReceiver. FLAG_MUTABLE lets the
                // recognition service add transition results to the broadcast.
                activityRecognition.pendingIntent = PendingIntent.getBroadcast(
                    this@SettingActivity, 0,
                    Intent(this@SettingActivity, ActivityTransitionBroadcastReceiver::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )

                val request = ActivityTransitionRequest(transitions)
                // Create the activity transition updates task and add the listeners
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACTIVITY_RECOGNITION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // A failed registration turns drive detection back off, which also clears the
                    // switch. Success triggers nothing further.
                    val task =
                        activityRecognition.client?.requestActivityTransitionUpdates(
                            request,
                            activityRecognition.pendingIntent
                        )
                    task?.addOnSuccessListener {
                    }?.addOnFailureListener { exception ->
                        setDriveDetectEnabled(false)
                    }
                }
            }
        } else {
            permissionLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION)
        }
    }

    /**
     * Updates are removed only when the shared manager still holds a pendingIntent and a client
     * from an earlier start. If the instance was just created here, both are null and nothing is
     * removed. The pendingIntent is not cleared afterwards.
     */
    fun stopActivityRecognition() {
        if (ActivityRecognitionManager.instance == null) {
            ActivityRecognitionManager.instance = ActivityRecognitionManager()
        }
        val activityRecognition = ActivityRecognitionManager.instance as ActivityRecognitionManager

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
            activityRecognition.pendingIntent?.let {
                activityRecognition.client?.removeActivityTransitionUpdates(
                    it
                )
            }
        }
    }

    /**
     * Reuses the delete dialog layout as an info box: the delete button is hidden and the cancel
     * button, relabelled got_it, dismisses the dialog. The builder uses the activity argument,
     * while the view is inflated from this activity's inflater. Tapping outside also closes it.
     */
    fun showInfoDialog(activity: SettingActivity, title: String, body: String) {

        // Create the dialog
        val dialog: AlertDialog = AlertDialog.Builder(activity, R.style.FullScreenDialog).create()
        val customDialogView: View =
            layoutInflater.inflate(R.layout.cutom_dialog_delete_view, null)
        val topImage = customDialogView.findViewById<ImageView>(R.id.topImage)
        val tvDialogTitle =
            customDialogView.findViewById<TextView>(R.id.tvDialogTitle)
        val tvDialogBody = customDialogView.findViewById<TextView>(R.id.tvDialogBody)
        val btnCancel = customDialogView.findViewById<AppCompatButton>(R.id.btnCancel)
        val btnDeleteTrip =
            customDialogView.findViewById<AppCompatButton>(R.id.btnDeleteTrip)

        topImage.setImageResource(R.drawable.ic_info)
        btnDeleteTrip.visibility = View.GONE
        btnCancel.text = getString(R.string.got_it)
        tvDialogTitle.text = title
        tvDialogBody.text = body

        dialog.setView(customDialogView)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Sets the switch first, then the stored flag, then starts or stops recognition.
     * startActivityRecognition reads the flag, so the write must come before that call. If the
     * switch value actually changes, its listener fires and calls this method again with the same
     * value, because setting a switch to its current value does not notify.
     */
    fun setDriveDetectEnabled(enabled: Boolean) {
        binding.switchDriveDetect.isChecked = enabled
        PreferenceHelper.putBoolean("is_drive_detected", enabled)

        if (enabled) {
            startActivityRecognition()
        } else {
            stopActivityRecognition()
        }
    }

    /**
     * Stores the flag before setting the switch. If setting the switch fires its listener on API
     * 23 or later, a true value leads through requestOverlayPermission back here with true, and a
     * false value comes straight back with false.
     */
    fun setRecordingServiceEnabled(enabled: Boolean) {
        PreferenceHelper.putBoolean("recording_service", enabled)
        binding.switchRecordingService.isChecked = enabled
    }

}
