// Stand-in for DataBindingUtil of the data-binding runtime (androidx.databinding), not served here:
// it sets an activity's layout and asks the app's mapper, then the mappers it depends on, for the binding.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import databinding.DataBinderMapper;
import databinding.ViewDataBinding;

public class DataBindingUtil {

  private static final DataBinderMapper MAPPER = new com.dranevia.dashcam.DataBinderMapperImpl();

  /** Sets the layout as the activity's content and returns its binding, or null when no mapper has it. */
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.findViewById(android.R.id.content);
    View[] roots = new View[content.getChildCount()];
    for (int i = 0; i < roots.length; i++) {
      roots[i] = content.getChildAt(i);
    }
    List<DataBinderMapper> mappers = new ArrayList<>();
    mappers.add(MAPPER);
    mappers.addAll(MAPPER.collectDependencies());
    for (DataBinderMapper mapper : mappers) {
      ViewDataBinding binding = roots.length == 1
          ? mapper.getDataBinder(null, roots[0], layoutId)
          : mapper.getDataBinder(null, roots, layoutId);
      if (binding != null) {
        return (T) binding;
      }
    }
    return null;
  }
}
