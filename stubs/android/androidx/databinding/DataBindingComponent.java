// Stand-in for the data-binding runtime's androidx.databinding.DataBindingComponent.
package androidx.databinding;

/** Supplies binding adapters to generated bindings; this app declares none. */
public interface DataBindingComponent {
}
