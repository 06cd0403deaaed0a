/*
 * Binds an already inflated blog row. bind takes the row's root and looks up four children by ID
 * in a fixed order. It wraps them, together with the root cast to LinearLayout, in a holder whose
 * public final fields give callers direct access to each view. The caller creates the view and
 * passes the inflated root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

/**
 * Binding for one blog list row (layout item_blog): the click container, the post image and the
 * two texts.
 */
public final class ItemBlogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    private ItemBlogBinding(LinearLayout rootView, FrameLayout container, ImageView icon, TextView titleText, TextView valueText) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Requires a LinearLayout root containing container, icon, title_text and value_text. The
     * first missing one is named in the NullPointerException.
     */
    @NonNull
    public static ItemBlogBinding bind(@NonNull View view) {
        // i is updated before each lookup, so when one returns null the throw at the end reports
        // that lookup's ID. If container and icon are found but title_text is not, the message
        // names title_text.
        int i = R.id.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, R.id.container);
        if (container != null) {
            i = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
            if (icon != null) {
                i = R.id.title_text;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
                if (titleText != null) {
                    i = R.id.value_text;
                    TextView valueText = (TextView) ViewBindings.findChildViewById(view, R.id.value_text);
                    if (valueText != null) {
                        // Reached only when all four lookups succeed. A root that is not a
                        // LinearLayout makes this cast throw ClassCastException.
                        return new ItemBlogBinding((LinearLayout) view, container, icon, titleText, valueText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
