/*
 * Maps each of 29 layout resource ids to the AndroidX data binding class that wraps an inflated
 * view of that layout. A static table, filled once at class load and only read afterwards, turns a
 * resource id into a case index from 1 to 29. getDataBinder reads the root view's tag, which names
 * the resource folder (layout or layout-land) and the layout, and builds the matching portrait or
 * landscape binding. getLayoutId goes the other way, from such a tag back to a resource id, and
 * accepts only ids found in the same table. collectDependencies names one further mapper from the
 * base adapters library.
 */
package com.dranevia.dashcam;

import android.util.SparseIntArray;
import android.view.View;

import com.dranevia.dash.camera.R;

import binding.ActivityAllTripsMediaBinding;
import binding.ActivityAllTripsMediaLandBinding;
import binding.ActivityChangeStyleLandBinding;
import binding.ActivityRecentTripBinding;
import binding.FragmentAllImagesBinding;
import binding.ActivityRecentTripLandBinding;
import binding.FragmentAllVideosBinding;
import binding.ActivitySettingBinding;
import binding.ActivityChangeStyleBinding;
import binding.ActivitySettingLandBinding;
import binding.FragmentDefaultSettingBinding;
import binding.FragmentDefaultSettingLandBinding;
import binding.ActivitySpeedoMeterBinding;
import binding.ActivityChangeVehicleBinding;
import binding.ActivitySpeedoMeterLandBinding;
import binding.FragmentDisclaimerBinding;
import binding.ActivityChangeVehicleLandBinding;
import binding.FragmentDisclaimerLandBinding;
import binding.ActivityTripDetailsBinding;
import binding.ActivityHomeBinding;
import binding.ActivityTripDetailsLandBinding;
import binding.FragmentLanguageBinding;
import binding.ActivityHomeLandBinding;
import binding.FragmentLanguageLandBinding;
import binding.ActivityTripNameBinding;
import binding.ActivityManualTripBinding;
import binding.ActivityTripNameLandBinding;
import binding.FragmentTripImagesBinding;
import binding.ActivityManualTripLandBinding;
import binding.ActivityTripRecordingBinding;
import binding.FragmentTripVideosBinding;
import binding.ActivityMediaPreviewBinding;
import binding.ActivityTripRecordingLandBinding;
import binding.ItemMediaPreviewBinding;
import binding.ActivityMediaTripBinding;
import binding.DialogCustomBinding;
import binding.ActivityMediaTripLandBinding;
import binding.DialogCustomLandBinding;
import binding.MainToolbarBinding;
import binding.ActivityOnBoardingBinding;
import binding.ActivityOnBoardingLandBinding;
import binding.DialogMapBinding;
import binding.ServiceVideoLayoutBinding;
import binding.DialogMapLandBinding;
import binding.ServiceVideoLayoutHorizentalBinding;
import binding.ActivityPremissionBinding;
import binding.DialogThemeLayoutBinding;
import binding.ActivityPremissionLandBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: every lookup reads the static layoutIds table, so one instance can
 * serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the internal indices used in the switch below.
  public static final SparseIntArray layoutIds = new SparseIntArray(29);

  static {
    // Indices run from 1 to 29 with no gaps and follow the alphabetical order of the layout names,
    // matching the table's initial capacity of 29. 0 is left unused because SparseIntArray.get
    // returns 0 for a missing key, and both getDataBinder and getLayoutId read 0 as "not one of
    // these layouts". Adding a layout means adding an index here and a matching case in the switch
    // below.
    layoutIds.put(R.layout.activity_all_trips_media, 1);
    layoutIds.put(R.layout.activity_change_style, 2);
    layoutIds.put(R.layout.activity_change_vehicle, 3);
    layoutIds.put(R.layout.activity_home, 4);
    layoutIds.put(R.layout.activity_manual_trip, 5);
    layoutIds.put(R.layout.activity_media_preview, 6);
    layoutIds.put(R.layout.activity_media_trip, 7);
    layoutIds.put(R.layout.activity_on_boarding, 8);
    layoutIds.put(R.layout.activity_premission, 9);
    layoutIds.put(R.layout.activity_recent_trip, 10);
    layoutIds.put(R.layout.activity_setting, 11);
    layoutIds.put(R.layout.activity_speedo_meter, 12);
    layoutIds.put(R.layout.activity_trip_details, 13);
    layoutIds.put(R.layout.activity_trip_name, 14);
    layoutIds.put(R.layout.activity_trip_recording, 15);
    layoutIds.put(R.layout.dialog_custom, 16);
    layoutIds.put(R.layout.dialog_map, 17);
    layoutIds.put(R.layout.dialog_theme_layout, 18);
    layoutIds.put(R.layout.fragment_all_images, 19);
    layoutIds.put(R.layout.fragment_all_videos, 20);
    layoutIds.put(R.layout.fragment_default_setting, 21);
    layoutIds.put(R.layout.fragment_disclaimer, 22);
    layoutIds.put(R.layout.fragment_language, 23);
    layoutIds.put(R.layout.fragment_trip_images, 24);
    layoutIds.put(R.layout.fragment_trip_videos, 25);
    layoutIds.put(R.layout.item_media_preview, 26);
    layoutIds.put(R.layout.main_toolbar, 27);
    layoutIds.put(R.layout.service_video_layout, 28);
    layoutIds.put(R.layout.service_video_layout_horizental, 29);
  }

  /**
   * Builds the binding for a view with a single root. layoutId picks the case, then the tag picks
   * between the layout/ and layout-land/ variant, since Android gives both variants of one layout
   * name the same resource id. Example: the id of activity_home maps to index 4. A tag of
   * "layout-land/activity_home_0" yields ActivityHomeLandBinding, "layout/activity_home_0" yields
   * ActivityHomeBinding, and any other tag throws IllegalArgumentException quoting the tag
   * received.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id outside the table gives 0, so the method skips straight to returning null without
    // reading the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be in the table, so views of other layouts
      // may carry no tag at all.
      final Object tag = view.getTag();
      // A missing tag throws RuntimeException, which is kept apart from the
      // IllegalArgumentException thrown below for a tag that is present but matches no variant.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Within a case, the order of the equals tests has no effect, because the two tag strings
      // always differ. equals is called on the literal, so a tag that is not a String simply fails
      // every test and reaches the throw.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_all_trips_media_0".equals(tag)) {
            return new ActivityAllTripsMediaBinding(bindingComponent, view);
          }
          if("layout-land/activity_all_trips_media_0".equals(tag)) {
            return new ActivityAllTripsMediaLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_trips_media is invalid. Received: " + tag);
        }
        case  2: {
          if("layout-land/activity_change_style_0".equals(tag)) {
            return new ActivityChangeStyleLandBinding(bindingComponent, view);
          }
          if("layout/activity_change_style_0".equals(tag)) {
            return new ActivityChangeStyleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_style is invalid. Received: " + tag);
        }
        case  3: {
          if("layout-land/activity_change_vehicle_0".equals(tag)) {
            return new ActivityChangeVehicleLandBinding(bindingComponent, view);
          }
          if("layout/activity_change_vehicle_0".equals(tag)) {
            return new ActivityChangeVehicleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_vehicle is invalid. Received: " + tag);
        }
        case  4: {
          if("layout-land/activity_home_0".equals(tag)) {
            return new ActivityHomeLandBinding(bindingComponent, view);
          }
          if("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  5: {
          if("layout-land/activity_manual_trip_0".equals(tag)) {
            return new ActivityManualTripLandBinding(bindingComponent, view);
          }
          if("layout/activity_manual_trip_0".equals(tag)) {
            return new ActivityManualTripBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_manual_trip is invalid. Received: " + tag);
        }
        // activity_media_preview has only a layout/ variant here, so a layout-land/ tag for it
        // falls through to the throw. Cases 18 to 20 and 24 to 29 behave the same way.
        case  6: {
          if("layout/activity_media_preview_0".equals(tag)) {
            return new ActivityMediaPreviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_preview is invalid. Received: " + tag);
        }
        case  7: {
          if("layout-land/activity_media_trip_0".equals(tag)) {
            return new ActivityMediaTripLandBinding(bindingComponent, view);
          }
          if("layout/activity_media_trip_0".equals(tag)) {
            return new ActivityMediaTripBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_trip is invalid. Received: " + tag);
        }
        case  8: {
          if("layout-land/activity_on_boarding_0".equals(tag)) {
            return new ActivityOnBoardingLandBinding(bindingComponent, view);
          }
          if("layout/activity_on_boarding_0".equals(tag)) {
            return new ActivityOnBoardingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/activity_premission_0".equals(tag)) {
            return new ActivityPremissionBinding(bindingComponent, view);
          }
          if("layout-land/activity_premission_0".equals(tag)) {
            return new ActivityPremissionLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_premission is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/activity_recent_trip_0".equals(tag)) {
            return new ActivityRecentTripBinding(bindingComponent, view);
          }
          if("layout-land/activity_recent_trip_0".equals(tag)) {
            return new ActivityRecentTripLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recent_trip is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBinding(bindingComponent, view);
          }
          if("layout-land/activity_setting_0".equals(tag)) {
            return new ActivitySettingLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  12: {
          if("layout-land/activity_speedo_meter_0".equals(tag)) {
            return new ActivitySpeedoMeterLandBinding(bindingComponent, view);
          }
          if("layout/activity_speedo_meter_0".equals(tag)) {
            return new ActivitySpeedoMeterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_speedo_meter is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/activity_trip_details_0".equals(tag)) {
            return new ActivityTripDetailsBinding(bindingComponent, view);
          }
          if("layout-land/activity_trip_details_0".equals(tag)) {
            return new ActivityTripDetailsLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_trip_details is invalid. Received: " + tag);
        }
        case  14: {
          if("layout-land/activity_trip_name_0".equals(tag)) {
            return new ActivityTripNameLandBinding(bindingComponent, view);
          }
          if("layout/activity_trip_name_0".equals(tag)) {
            return new ActivityTripNameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_trip_name is invalid. Received: " + tag);
        }
        case  15: {
          if("layout-land/activity_trip_recording_0".equals(tag)) {
            return new ActivityTripRecordingLandBinding(bindingComponent, view);
          }
          if("layout/activity_trip_recording_0".equals(tag)) {
            return new ActivityTripRecordingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_trip_recording is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/dialog_custom_0".equals(tag)) {
            return new DialogCustomBinding(bindingComponent, view);
          }
          if("layout-land/dialog_custom_0".equals(tag)) {
            return new DialogCustomLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/dialog_map_0".equals(tag)) {
            return new DialogMapBinding(bindingComponent, view);
          }
          if("layout-land/dialog_map_0".equals(tag)) {
            return new DialogMapLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_map is invalid. Received: " + tag);
        }
        // dialog_theme_layout has no landscape binding, unlike dialog_custom and dialog_map above
        // it.
        case  18: {
          if("layout/dialog_theme_layout_0".equals(tag)) {
            return new DialogThemeLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_theme_layout is invalid. Received: " + tag);
        }
        // The fragment layouts are split: all_images, all_videos, trip_images and trip_videos
        // accept only the portrait tag, while default_setting, disclaimer and language accept
        // both.
        case  19: {
          if("layout/fragment_all_images_0".equals(tag)) {
            return new FragmentAllImagesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_images is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/fragment_all_videos_0".equals(tag)) {
            return new FragmentAllVideosBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_videos is invalid. Received: " + tag);
        }
        case  21: {
          if("layout-land/fragment_default_setting_0".equals(tag)) {
            return new FragmentDefaultSettingLandBinding(bindingComponent, view);
          }
          if("layout/fragment_default_setting_0".equals(tag)) {
            return new FragmentDefaultSettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_default_setting is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/fragment_disclaimer_0".equals(tag)) {
            return new FragmentDisclaimerBinding(bindingComponent, view);
          }
          if("layout-land/fragment_disclaimer_0".equals(tag)) {
            return new FragmentDisclaimerLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disclaimer is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/fragment_language_0".equals(tag)) {
            return new FragmentLanguageBinding(bindingComponent, view);
          }
          if("layout-land/fragment_language_0".equals(tag)) {
            return new FragmentLanguageLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/fragment_trip_images_0".equals(tag)) {
            return new FragmentTripImagesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_images is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/fragment_trip_videos_0".equals(tag)) {
            return new FragmentTripVideosBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_videos is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/item_media_preview_0".equals(tag)) {
            return new ItemMediaPreviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_media_preview is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/main_toolbar_0".equals(tag)) {
            return new MainToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_toolbar is invalid. Received: " + tag);
        }
        // service_video_layout and service_video_layout_horizental are two separate layout names
        // with separate ids and cases. They are not a portrait and landscape pair of one id, so
        // each accepts only a layout/ tag.
        case  28: {
          if("layout/service_video_layout_0".equals(tag)) {
            return new ServiceVideoLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for service_video_layout is invalid. Received: " + tag);
        }
        case  29: {
          if("layout/service_video_layout_horizental_0".equals(tag)) {
            return new ServiceVideoLayoutHorizentalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for service_video_layout_horizental is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in layoutIds, because every case inside the switch either returns
    // or throws.
    return null;
  }

  /**
   * Gives the layout id that a root tag such as "layout/activity_home_0" names, or 0 when the layout
   * is not one of this module's. The id is looked up in R by the layout's name.
   */
  @Override
  public int getLayoutId(String tag) {
    // The prefix and suffix test runs before any reflection, so null or an unrelated tag costs one
    // string check and returns 0. Because the tag must end in "_0", any '/' sits at least three
    // characters before the end. That keeps the substring start at or below its end, so substring
    // cannot throw.
    if (tag == null || !tag.startsWith("layout") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // The name runs from just after the first '/' to just before the "_0". Example: for
      // "layout-land/activity_home_0" (length 27), the '/' is at index 11, so substring(12, 25)
      // gives "activity_home", and its public static int field in R.layout is read. With no '/',
      // indexOf gives -1 and the name starts at 0. For example, "layout_0" yields "layout", which
      // is then looked up as a field name.
      int layoutId = R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
      // A field can exist in R.layout for a layout outside this table. The id is therefore checked
      // against layoutIds again, so getLayoutId only names layouts that getDataBinder can handle.
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /** This module's layouts declare no variables, so it names no BR ids. The base adapters mapper names _all. */
  @Override
  public String convertBrIdToString(int id) {
    // Gives null for every id, whatever its value.
    return null;
  }

  /**
   * Lists the other mappers this one relies on. Each call builds a new list, so callers may keep
   * or change the result without touching this class.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The variant for a layout whose root is several views. It returns null for an empty array. For
   * an id in the table, it checks only that the first view carries a tag. Every path that does not
   * throw returns null, so none of the 29 layouts is built from an array here.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view method; an unknown id skips the tag check entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of later views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
