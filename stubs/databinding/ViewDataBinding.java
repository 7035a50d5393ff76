// Stand-in for the base class of generated bindings in the data-binding runtime (androidx.databinding),
// not served here: a binding holds the views of a layout's root.
package databinding;

import android.view.View;

public abstract class ViewDataBinding {

  protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
  }
}
