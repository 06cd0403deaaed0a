/*
 * Binds a RelativeLayout root containing four texts, a container view and a support text. Only
 * bind is offered, so the caller must already hold the inflated tree. The root is cast first and
 * stored twice, once as rootView and once as contentLayout. Six children are then looked up in
 * order, and the binding exists only if none is absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class RelativeTextBinding {
    public final RelativeLayout contentLayout;
    public final TextView firstText;
    public final TextView fourthText;
    private final RelativeLayout rootView;
    public final TextView secondText;
    public final TextView thirdText;

    public final View noDataContainer;

    public final TextView supportLink;

    /**
     * Fields are filled by position. The first two arguments are the root and the content layout,
     * which bind passes as the same object. The next four fill firstText through fourthText in
     * order, followed by the container and the support link.
     */
    private RelativeTextBinding(RelativeLayout layoutId,
            RelativeLayout layout,
            TextView entryLayout,
            TextView textView,
            TextView gridLayout,
            TextView centerText, View noDataContainer, TextView supportLink) {
        this.rootView = layoutId;
        this.contentLayout = layout;
        this.firstText = entryLayout;
        this.secondText = textView;
        this.thirdText = gridLayout;
        this.fourthText = centerText;
        this.noDataContainer = noDataContainer;
        this.supportLink = supportLink;
    }

    public static RelativeTextBinding bind(View root) {
        // The root layout is also exposed as the content layout.
        RelativeLayout containerLayout = (RelativeLayout) root;
        // Because the cast above runs first, a root of another type fails with ClassCastException
        // before any child is checked. id then tracks each lookup so the message names the first
        // view that is absent.
        int id;
        missingId: {
            id = 2131363735;
            View entryTextView = ViewBindings.findChildViewById(root, id);
            if (entryTextView == null) {
                break missingId;
            }
            TextView entryText = (TextView) entryTextView;

            id = 2131363736;
            View firstTextView = ViewBindings.findChildViewById(root, id);
            if (firstTextView == null) {
                break missingId;
            }
            TextView firstText = (TextView) firstTextView;

            id = 2131363737;
            View secondTextView = ViewBindings.findChildViewById(root, id);
            if (secondTextView == null) {
                break missingId;
            }
            TextView secondText = (TextView) secondTextView;

            id = 2131363738;
            View centerTextView = ViewBindings.findChildViewById(root, id);
            if (centerTextView == null) {
                break missingId;
            }
            TextView centerText = (TextView) centerTextView;

            // The last two lookups use named R.id constants instead of literal values, but they
            // get the same absent-view handling. noDataContainer is kept as a plain View with no
            // cast, so any view type under that ID is accepted.
            id = fi.velvotro.polarflow.R.id.no_data_container;
            View noDataContainer = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (noDataContainer == null) {
              break missingId;
            }

            id = fi.velvotro.polarflow.R.id.support_link;
            // The generic findChildViewById infers TextView from the assignment, so the cast is
            // implicit and a view of another type still throws ClassCastException.
            TextView supportLink = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (supportLink == null) {
              break missingId;
            }

            return new RelativeTextBinding(containerLayout, containerLayout, entryText, firstText, secondText,
                    centerText, noDataContainer, supportLink);
        }
        // The message uses the package:type/entry name that getResourceName returns for the absent
        // ID.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
