package androidx.databinding;

/**
 * What the Android build generates for an app whose binding adapters are all static: an empty component.
 * ViewDataBinding's constructors name it, so the app's bindings need it to compile.
 */
public interface DataBindingComponent {
}
