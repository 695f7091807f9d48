package androidx.databinding;

/**
 * The data-binding compiler generates this interface for each app; the app declares no binding
 * adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
