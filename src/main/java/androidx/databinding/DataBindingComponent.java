package androidx.databinding;

/**
 * What the Android Gradle plugin generates for an app without binding adapters that need
 * instances: an interface with no getters.
 */
public interface DataBindingComponent {
}
