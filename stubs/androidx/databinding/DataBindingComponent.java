// Stands in for androidx.databinding.DataBindingComponent (data-binding runtime, not on Maven Central).
package androidx.databinding;

/** Holder of instance binding adapters. The app has none, so the interface stays empty. */
public interface DataBindingComponent {
}
