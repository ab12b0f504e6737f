package androidx.databinding;

/**
 * The component that bindings receive; the app declares no instance binding adapters, so it holds
 * none.
 */
public interface DataBindingComponent {
}
