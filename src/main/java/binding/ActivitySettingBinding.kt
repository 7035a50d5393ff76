/*
 * Binds the settings screen and its toolbar by looking up each view id once, when the binding is
 * built from the inflated root. Fields typed as non-null throw at construction when their id is
 * absent, so the views that only the portrait layout has are kept nullable. The landscape binding
 * reuses these fields unchanged, and the toolbar gets its own binding over the included view.
 */
package binding

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.dranevia.dash.camera.R
import androidx.databinding.DataBindingComponent

/** Binding of activity_setting: the views that SettingActivity reads, found by their ids. */
open class ActivitySettingBinding(bindingComponent: DataBindingComponent?, root: View) :
    LayoutBinding(bindingComponent, root) {
    /**
     * The included toolbar view becomes the root of its own binding; a layout without R.id.toolbar
     * makes this constructor throw, since that root parameter is non-null.
     */
    val toolbar = MainToolbarBinding(bindingComponent, root.findViewById(R.id.toolbar))
    val tvSpeedLimit: TextView = root.findViewById(R.id.tvSpeedLimit)
    val tvVideoLoop: TextView = root.findViewById(R.id.tvVideoLoop)
    val tvTheme: TextView = root.findViewById(R.id.tvTheme)
    val tvLayoutStyle: TextView = root.findViewById(R.id.tvLayoutStyle)
    val tvVehicleType: TextView = root.findViewById(R.id.tvVehicleType)
    /**
     * rbKmh and rbMph sit under this group; clicking them writes unit_type as mph or km/h.
     */
    val rgUnit: RadioGroup = root.findViewById(R.id.rgUnit)
    val rbKmh: RadioButton = root.findViewById(R.id.rbKmh)
    val rbMph: RadioButton = root.findViewById(R.id.rbMph)
    val switchImpactVideo: SwitchCompat = root.findViewById(R.id.switchImpactVideo)
    val switchPhoneStorage: SwitchCompat = root.findViewById(R.id.switchPhoneStorage)
    val switchDriveDetect: SwitchCompat = root.findViewById(R.id.switchDriveDetect)
    val switchNotifications: SwitchCompat = root.findViewById(R.id.switchNotifications)
    val switchRecordingService: SwitchCompat = root.findViewById(R.id.switchRecordingService)
    /**
     * The rows from here on are clickable containers, typed View because the tests only click them
     * and read their visibility.
     */
    val layoutTheme: View = root.findViewById(R.id.layoutTheme)
    val layoutRouteMap: View = root.findViewById(R.id.layoutRouteMap)
    val layoutCameraSetting: View = root.findViewById(R.id.layoutCameraSetting)
    val layoutStorage: View = root.findViewById(R.id.layoutStorage)
    val layoutVideoSetting: View = root.findViewById(R.id.layoutVideoSetting)
    val layoutSpeedLimit: View = root.findViewById(R.id.layoutSpeedLimit)
    val layoutVideoLoop: View = root.findViewById(R.id.layoutVideoLoop)
    val layoutPrivacyPolicy: View = root.findViewById(R.id.layoutPrivacyPolicy)
    val layoutSubscription: View = root.findViewById(R.id.layoutSubscription)
    val layoutAboutUs: View = root.findViewById(R.id.layoutAboutUs)
    val layoutContactUs: View = root.findViewById(R.id.layoutContactUs)
    val layoutTerms: View = root.findViewById(R.id.layoutTerms)

    // The landscape layout leaves these out.
    val layoutShare: View? = root.findViewById(R.id.layoutShare)
    val layoutLanguage: View? = root.findViewById(R.id.layoutLanguage)
    val layoutRateUs: View? = root.findViewById(R.id.layoutRateUs)
    val layoutUsefulApps: View? = root.findViewById(R.id.layoutUsefulApps)
    val layoutPremiumFeatures: View? = root.findViewById(R.id.layoutPremiumFeatures)
    val tvSupport: TextView? = root.findViewById(R.id.tvSupport)
    val tvVersion: TextView? = root.findViewById(R.id.tvVersion)
}

/**
 * Adds no fields: where the landscape layout leaves views out, the nullable fields above are null,
 * so callers must check them before use.
 */
class ActivitySettingLandBinding(bindingComponent: DataBindingComponent?, root: View) :
    ActivitySettingBinding(bindingComponent, root)

/** Binding of main_toolbar, the title bar of a screen. */
class MainToolbarBinding(bindingComponent: DataBindingComponent?, root: View) :
    LayoutBinding(bindingComponent, root) {
    /**
     * main_toolbar must hold all three ids, because these non-null types make a missing one throw
     * when the binding is built.
     */
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val btnBack: Button = root.findViewById(R.id.btnBack)
    val btnPremium: Button = root.findViewById(R.id.btnPremium)
}
