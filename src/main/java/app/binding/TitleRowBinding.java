/*
 * Binds a title and subtitle pair that is inflated straight into a parent supplied by the caller,
 * rather than under a root view of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class TitleRowBinding {
    private final View root;

    public final TextView titleText;

    public final TextView subtitleText;

    private TitleRowBinding(View root, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * parent is required: null throws NullPointerException with the message "parent" before any
     * inflation. The two-argument inflate attaches the layout's views to parent, and bind then
     * searches parent itself, so the holder's root is the parent and not a view created by the
     * layout.
     */
    public static TitleRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(2131560124, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    /**
     * rootView is stored as a plain View with no cast, so any view that contains both text views
     * can serve as the root.
     */
    public static TitleRowBinding bind(View rootView) {
        int i = 2131364737;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131364737);
        if (titleText != null) {
            i = 2131364738;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131364738);
            if (subtitleText != null) {
                return new TitleRowBinding(rootView, titleText, subtitleText);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
