/*
 * Gives typed access to the children of an already inflated view tree whose root is a
 * ConstraintLayout. bind looks up four children by id in a fixed order and stops at the first one
 * that is missing. Two of the found children are each passed to the bind method of their own
 * binding class, and those results are stored in place of the raw views. When a lookup fails, the
 * id of that view is turned into its resource name and thrown in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ExpandableItemBinding {
    public final TextView titleText;

    public final GlyphRowBinding2 headerSection;

    public final LinearLayout contentLayout;

    public final CardioLoadStatusGraphBinding footerSection;

    private final ConstraintLayout rootView;

    private ExpandableItemBinding(ConstraintLayout rootView, TextView titleText,
            GlyphRowBinding2 headerSection, LinearLayout contentLayout,
            CardioLoadStatusGraphBinding footerSection) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.headerSection = headerSection;
        this.contentLayout = contentLayout;
        this.footerSection = footerSection;
    }

    public static ExpandableItemBinding bind(View rootView) {
        // Holds the id of the lookup in progress and is reassigned before each one, so the failure
        // path after the nested ifs can name the view that was not found.
        int id;
        id = 2131364998;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364998);
        if (titleText != null) {
            id = 2131364999;
            View headerSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364999);
            if (headerSection != null) {
                // The raw header view is not stored. Only the object returned by
                // GlyphRowBinding2.bind is kept, which is why the field has that type rather than
                // View.
                GlyphRowBinding2 headerSection$wrapper = GlyphRowBinding2.bind(headerSection);

                id = 2131365000;
                LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365000);
                if (contentLayout != null) {
                    id = 2131365001;
                    View footerSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365001);
                    if (footerSection != null) {
                        CardioLoadStatusGraphBinding footerSection$wrapper = CardioLoadStatusGraphBinding.bind(footerSection);

                        // The cast runs only after all four lookups succeed. A root that is not a
                        // ConstraintLayout fails here with ClassCastException, not with the
                        // missing-view exception.
                        return new ExpandableItemBinding((ConstraintLayout) rootView, titleText, headerSection$wrapper, contentLayout, footerSection$wrapper);
                    }
                }
            }
        }
        // This line is reached only when one of the checks above found null. For example, a tree
        // without the content layout leaves id at 2131365000, and that id's resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
