/*
 * Binds a layout inflated straight into a caller-supplied parent, exposing a RelativeLayout, two
 * ImageViews and a LinearLayout found under that parent. Because inflate passes the parent itself
 * to bind, the binding's root is the parent, not a view created by inflation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class ImageCardBinding {
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final LinearLayout contentRow;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    private final View rootView;

    private ImageCardBinding(@NonNull View rootView, @NonNull RelativeLayout contentLayout,
            @NonNull ImageView firstImage, @NonNull LinearLayout contentRow,
            @NonNull ImageView secondImage) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstImage = firstImage;
        this.contentRow = contentRow;
        this.secondImage = secondImage;
    }

    /**
     * The root is stored as a plain View without a cast, so any root type is accepted as long as
     * the four children are found under it.
     */
    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // i holds the id reported when a required child view is missing.
        int i = 2131361903;
        RelativeLayout contentLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361903);
        if (contentLayout != null) {
            i = 2131361907;
            ImageView firstImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361907);
            if (firstImage != null) {
                i = 2131361910;
                LinearLayout contentRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361910);
                if (contentRow != null) {
                    i = 2131361913;
                    ImageView secondImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361913);
                    if (secondImage != null) {
                        return new ImageCardBinding(rootView, contentLayout, firstImage,
                                contentRow, secondImage);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The layout is inflated straight into the parent, which is then bound.
        if (parent == null) {
            // Enforces the NonNull contract at runtime, with the parameter name as the message,
            // before any inflation happens.
            throw new NullPointerException("parent");
        }
        // With a non-null parent and no attach flag, LayoutInflater attaches the inflated views to
        // parent, so the children that bind searches for end up beneath parent.
        inflater.inflate(2131558445, parent);
        return bind(parent);
    }
}
