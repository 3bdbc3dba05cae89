package android.databinding;

/**
 * Component handed to the binding classes. Every binding adapter of the app is static, so it
 * carries no instance adapters.
 */
public interface DataBindingComponent {
}
