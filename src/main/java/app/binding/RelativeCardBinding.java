/*
 * Binds the relative_card layout, whose root is a RelativeLayout, to two icons, a glyph view, four
 * labels, two separators and two containers. inflate builds the tree and hands it to bind. bind
 * resolves the children by id in a fixed order and builds the binding only when all are present.
 * Otherwise it throws an exception naming the first missing id. containerTwo is the root itself
 * rather than a found child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class RelativeCardBinding {
    private final RelativeLayout rootView;

    public final ImageView iconOne;

    /**
     * Found by id container_one, so it is a nested RelativeLayout distinct from the root, whereas
     * containerTwo is the root.
     */
    public final RelativeLayout containerOne;

    public final TextView labelOne;

    public final PolarGlyphView glyphView;

    public final RelativeLayout containerTwo;

    /**
     * separator and separatorTwo are typed as plain View, so a view of any class with the ids
     * separator and separator_two satisfies bind.
     */
    public final View separator;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final ImageView iconTwo;

    public final View separatorTwo;

    /**
     * Only bind calls this private constructor, after all ten lookups are non-null, so none of the
     * public fields of a constructed binding is null.
     */
    private RelativeCardBinding(RelativeLayout rootView, ImageView iconOne,
            RelativeLayout containerOne, TextView labelOne,
            PolarGlyphView glyphView, RelativeLayout containerTwo,
            View separator, TextView labelTwo, TextView labelThree,
            TextView labelFour, ImageView iconTwo, View separatorTwo) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.containerOne = containerOne;
        this.labelOne = labelOne;
        this.glyphView = glyphView;
        this.containerTwo = containerTwo;
        this.separator = separator;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.iconTwo = iconTwo;
        this.separatorTwo = separatorTwo;
    }

    /**
     * Inflates without attaching, so parent only lends layout parameters, then adds the root when
     * attachToParent is true. parent must not be null in that case.
     */
    public static RelativeCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.relative_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ten lookups run in this order: icon_one, container_one, card_label_one, glyph_view,
     * separator, card_label_two, label_three, label_four, icon_two, separator_two. The first one
     * that returns null leaves the labelled block, and later ids are never checked. ViewBindings
     * searches only the root's descendants, so the root's own id is never matched.
     */
    public static RelativeCardBinding bind(View rootView) {
        // id keeps the last looked-up view id for the error message
        int id;
        missingId: {
            id = R.id.icon_one;
            ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.container_one;
            RelativeLayout containerOne = ViewBindings.findChildViewById(rootView, id);
            if (containerOne == null) {
                break missingId;
            }

            id = R.id.card_label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.glyph_view;
            PolarGlyphView glyphView = ViewBindings.findChildViewById(rootView, id);
            if (glyphView == null) {
                break missingId;
            }

            // Not a lookup: this is the root cast to RelativeLayout. The cast is made only after
            // glyph_view is found, so a root of another type throws ClassCastException only when
            // the first four views exist.
            RelativeLayout containerTwo = (RelativeLayout) rootView;

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.card_label_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.label_four;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.icon_two;
            ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.separator_two;
            View separatorTwo = ViewBindings.findChildViewById(rootView, id);
            if (separatorTwo == null) {
                break missingId;
            }

            return new RelativeCardBinding((RelativeLayout) rootView, iconOne, containerOne, labelOne,
                    glyphView, containerTwo, separator, labelTwo, labelThree, labelFour, iconTwo,
                    separatorTwo);
        }
        // With every view present except icon_two, the message reads "Missing required view with
        // ID: <package>:id/icon_two".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
