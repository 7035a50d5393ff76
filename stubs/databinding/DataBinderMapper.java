// Stand-in for the mapper base class of the data-binding runtime (androidx.databinding), which the
// registries here do not serve: a mapper builds the binding of a view inflated from one of its layouts.
package databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

  /** The binding of a layout's single root view, or null when the layout is not this mapper's. */
  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

  /** The binding of a layout whose root is several views, or null when the layout is not this mapper's. */
  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

  /** The mappers to ask for the layouts that this one does not map. */
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
