/*
 * Binds an already-inflated layout to typed references for one image view and two text views. The
 * lookups run in a fixed order and stop at the first view that is absent. No inflate method is
 * offered, so the caller supplies the view tree, and its root must be a ScrollView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class ImageScrollBinding {
    private final ScrollView rootView;

    public final ImageView imageView;

    public final TextView titleText;

    public final TextView subtitleText;

    private ImageScrollBinding(ScrollView rootView, ImageView imageView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Searches the descendants of view for image_view, then title_text, then subtitle_text. The
     * nested ifs return only when all three are found. If view is not a ViewGroup, every lookup
     * returns null and image_view is reported. A root that is not a ScrollView throws
     * ClassCastException at the cast.
     */
    public static ImageScrollBinding bind(View view) {
        // id keeps the last looked-up view id for the error message
        int id;
        id = R.id.image_view;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.subtitle_text;
                TextView subtitleText = ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    return new ImageScrollBinding((ScrollView) view, imageView, titleText, subtitleText);
                }
            }
        }
        // id still holds the lookup that failed, so the message reads, for example, "Missing
        // required view with ID: <package>:id/title_text" when only the title is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
