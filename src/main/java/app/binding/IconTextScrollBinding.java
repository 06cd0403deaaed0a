/*
 * Binds an already inflated view tree to its ScrollView root, an ImageView and two TextViews; only
 * bind is offered, so the caller inflates the layout. bind looks up the icon, title and subtitle
 * in that order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

/** Scrolling icon/title/subtitle layout. */
public final class IconTextScrollBinding {
    private final ScrollView root;

    public final ImageView icon;

    public final TextView title;

    public final TextView subtitle;

    private IconTextScrollBinding(ScrollView root, ImageView icon, TextView title,
                                  TextView subtitle) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public static IconTextScrollBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last attempted lookup, so if my_reminder_table_layout_root and
        // mcv_reminder_table_reminder_name resolve but mcv_reminder_table_time does not, the
        // message names mcv_reminder_table_time.
        missingId: {
            id = R.id.my_reminder_table_layout_root;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.mcv_reminder_table_reminder_name;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.mcv_reminder_table_time;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ScrollView.
            return new IconTextScrollBinding((ScrollView) rootView, icon, title, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
