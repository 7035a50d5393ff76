/*
 * Gives each listed layout a binding class that holds only its root view, so the data-binding
 * mapper can return a typed object for it. LayoutBinding turns ViewDataBinding's binding hooks
 * into no-ops, because these layouts have no variables or observed fields. A Land subclass stands
 * for each layout that has a landscape version; it adds nothing, so code typed for the portrait
 * binding accepts it. Class names follow the layout entry names, which the mapper test checks.
 */
package binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/** Base of this app's bindings: their layouts declare no variables or expressions, so there is nothing to bind. */
abstract class LayoutBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {
    /**
     * The 0 passed to ViewDataBinding registers no observed fields, so no field change can arrive;
     * false tells the base that nothing needs rebinding.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    /**
     * False reports the id as not belonging to this binding, which holds for every id because the
     * layouts declare no variables.
     */
    override fun setVariable(variableId: Int, value: Any?) = false
    /**
     * There is nothing to write into the views; the view fields are set once, in the constructors.
     */
    override fun executeBindings() {}
    /**
     * No dirty flags exist, so there is nothing to mark for a rebind.
     */
    override fun invalidateAll() {}
    /**
     * With no pending work, executePendingBindings returns without calling executeBindings.
     */
    override fun hasPendingBindings() = false
}

// Bindings of the layouts whose views no code reads: each holds its root alone. A landscape binding
// extends its portrait one, so that either serves where the portrait type is asked for.
open class ActivityAllTripsMediaBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
/**
 * The Land name adds Land before Binding. For example, activity_all_trips_media gives
 * ActivityAllTripsMediaLandBinding, the name DataBinderMapperImplTest expects under landscape.
 */
class ActivityAllTripsMediaLandBinding(bindingComponent: DataBindingComponent?, root: View) : ActivityAllTripsMediaBinding(bindingComponent, root)

open class ActivityChangeStyleBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
class ActivityChangeStyleLandBinding(bindingComponent: DataBindingComponent?, root: View) : ActivityChangeStyleBinding(bindingComponent, root)

open class ActivityChangeVehicleBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
class ActivityChangeVehicleLandBinding(bindingComponent: DataBindingComponent?, root: View) : ActivityChangeVehicleBinding(bindingComponent, root)

open class ActivityHomeBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
class ActivityHomeLandBinding(bindingComponent: DataBindingComponent?, root: View) : ActivityHomeBinding(bindingComponent, root)

open class ActivityManualTripBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
class ActivityManualTripLandBinding(bindingComponent: DataBindingComponent?, root: View) : ActivityManualTripBinding(bindingComponent, root)

/**
 * There is no Land subclass, so this layout binds in portrait form only; the mapper test expects a
 * layout-land tag for activity_media_preview to raise IllegalArgumentException.
 */
class ActivityMediaPreviewBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)

open class ActivityMediaTripBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
class ActivityMediaTripLandBinding(bindingComponent: DataBindingComponent?, root: View) : ActivityMediaTripBinding(bindingComponent, root)

open class ActivityOnBoardingBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
class ActivityOnBoardingLandBinding(bindingComponent: DataBindingComponent?, root: View) : ActivityOnBoardingBinding(bindingComponent, root)

/**
 * The class is spelled as the layout entry activity_premission is. The mapper test derives each
 * expected name from the entry, so renaming only the class fails it.
 */
open class ActivityPremissionBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
class ActivityPremissionLandBinding(bindingComponent: DataBindingComponent?, root: View) : ActivityPremissionBinding(bindingComponent, root)

open class ActivityRecentTripBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
class ActivityRecentTripLandBinding(bindingComponent: DataBindingComponent?, root: View) : ActivityRecentTripBinding(bindingComponent, root)

open class ActivitySpeedoMeterBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
class ActivitySpeedoMeterLandBinding(bindingComponent: DataBindingComponent?, root: View) : ActivitySpeedoMeterBinding(bindingComponent, root)

open class ActivityTripDetailsBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
class ActivityTripDetailsLandBinding(bindingComponent: DataBindingComponent?, root: View) : ActivityTripDetailsBinding(bindingComponent, root)

open class ActivityTripNameBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
class ActivityTripNameLandBinding(bindingComponent: DataBindingComponent?, root: View) : ActivityTripNameBinding(bindingComponent, root)

open class ActivityTripRecordingBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
class ActivityTripRecordingLandBinding(bindingComponent: DataBindingComponent?, root: View) : ActivityTripRecordingBinding(bindingComponent, root)

open class DialogCustomBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
class DialogCustomLandBinding(bindingComponent: DataBindingComponent?, root: View) : DialogCustomBinding(bindingComponent, root)

open class DialogMapBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
class DialogMapLandBinding(bindingComponent: DataBindingComponent?, root: View) : DialogMapBinding(bindingComponent, root)

/**
 * This class is final, unlike the open ones, because no landscape binding extends it.
 */
class DialogThemeLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)

class FragmentAllImagesBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)

class FragmentAllVideosBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)

open class FragmentDefaultSettingBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
/**
 * This file declares 18 Land classes. With ActivitySettingLandBinding they make the 19 that the
 * mapper test counts under landscape.
 */
class FragmentDefaultSettingLandBinding(bindingComponent: DataBindingComponent?, root: View) : FragmentDefaultSettingBinding(bindingComponent, root)

open class FragmentDisclaimerBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
class FragmentDisclaimerLandBinding(bindingComponent: DataBindingComponent?, root: View) : FragmentDisclaimerBinding(bindingComponent, root)

open class FragmentLanguageBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
class FragmentLanguageLandBinding(bindingComponent: DataBindingComponent?, root: View) : FragmentLanguageBinding(bindingComponent, root)

/**
 * Portrait-only, like the other final classes here. The mapper test accepts the portrait name
 * under landscape, so these need no Land twin.
 */
class FragmentTripImagesBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)

class FragmentTripVideosBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)

class ItemMediaPreviewBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)

class ServiceVideoLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)

/**
 * Named after the entry service_video_layout_horizental as it stands. The 27 portrait classes
 * here, plus ActivitySettingBinding and MainToolbarBinding, make the 29 the mapper test asserts.
 */
class ServiceVideoLayoutHorizentalBinding(bindingComponent: DataBindingComponent?, root: View) : LayoutBinding(bindingComponent, root)
