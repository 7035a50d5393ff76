// Stand-in for the data-binding runtime's component interface (androidx.databinding), not served here:
// the binding adapters that a component would supply are not used by this app.
package databinding;

public interface DataBindingComponent {
}
