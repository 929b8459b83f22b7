package androidx.databinding;

/**
 * The app's binding component. Every binding adapter in utils/DataBindingAdapters.kt is a static
 * (@JvmStatic) method, so the generated Impl classes call them directly and this interface
 * declares no getters.
 */
public interface DataBindingComponent {
}
