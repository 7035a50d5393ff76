// In a Gradle build the data-binding compiler writes this interface, with a getter for each binding
// adapter that needs an instance. This app's layouts use no such adapter, so it has none.
package androidx.databinding;

/**
 * The bindings shown here only pass it on to ViewDataBinding and never read it.
 */
public interface DataBindingComponent {
}
