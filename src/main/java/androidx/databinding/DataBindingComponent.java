package androidx.databinding;

/**
 * The app's data-binding component, in the form the data-binding compiler generates when no
 * binding adapter needs an instance: it hands out nothing.
 */
public interface DataBindingComponent {
}
