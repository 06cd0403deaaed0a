/*
 * Gives typed access to the views of the delete_alert_custom_dialog layout, whose root is a
 * ScrollView. inflateDetached and inflate both create the layout and pass its root to bind; bind
 * can also wrap a view inflated elsewhere. bind resolves two LinearLayouts, three TextViews and an
 * ImageView in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * Each public field is final and set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class DeleteAlertCustomDialogBinding {
    private final ScrollView root;

    public final LinearLayout header;

    public final TextView titleText;

    public final TextView subtitleText;

    public final LinearLayout footer;

    public final TextView captionText;

    public final ImageView image;

    private DeleteAlertCustomDialogBinding(ScrollView root, LinearLayout header, TextView titleText,
                                 TextView subtitleText, LinearLayout footer, TextView captionText,
                                 ImageView image) {
        this.root = root;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footer = footer;
        this.captionText = captionText;
        this.image = image;
    }

    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static DeleteAlertCustomDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out with id still set to the id just searched for; for
        // instance, a missing ftb_cardio_loader_layout after the first three lookups succeed
        // yields a message naming ftb_cardio_loader_layout.
        missingId: {
            id = R.id.delete_alert;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.fitness_quick_grid_item_imageview;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.fuzzy_activity_status_text2;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.ftb_cardio_loader_layout;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.fuzzy_activity_status_text_sub;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.lower_ellipses_icon;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; a root that is not a ScrollView throws
            // ClassCastException here.
            return new DeleteAlertCustomDialogBinding((ScrollView) rootView, header, titleText, subtitleText,
                    footer, captionText, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DeleteAlertCustomDialogBinding inflateDetached(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the view is inflated without parent layout params
        // and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeleteAlertCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the returned view is the ScrollView root; the
        // separate addView step does the attaching when requested.
        View root = inflater.inflate(R.layout.delete_alert_custom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
