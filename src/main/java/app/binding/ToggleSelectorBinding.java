/*
 * Gives typed access to the children of a LinearLayout-rooted layout that pairs text rows with a
 * Switch and two SegmentedSelector views. Only bind is offered, so callers inflate or obtain the
 * view themselves and pass it in. bind looks up each child by ID in order and throws a
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.SegmentedSelector;

import androidx.viewbinding.ViewBindings;

public final class ToggleSelectorBinding {
    /**
     * The root argument of bind, also exposed as container.
     */
    private final LinearLayout root;

    public final TextView titleText;

    public final LinearLayout dataRow;

    public final LinearLayout summaryRow;

    public final TextView valueText;

    public final TextView unitText;

    public final LinearLayout detailRow;

    public final TextView detailText;

    public final TextView labelText;

    public final Switch toggle;

    /**
     * Filled with the root view itself and not looked up, so it is always the same object as root.
     */
    public final LinearLayout container;

    public final LinearLayout contentLayout;

    public final SegmentedSelector firstSelector;

    public final SegmentedSelector secondSelector;

    /**
     * Private so that only bind can create an instance, after all lookups succeed; arguments
     * follow the field order.
     */
    private ToggleSelectorBinding(LinearLayout root, TextView titleText, LinearLayout dataRow,
            LinearLayout summaryRow, TextView valueText, TextView unitText, LinearLayout detailRow,
            TextView detailText, TextView labelText, Switch toggle, LinearLayout container,
            LinearLayout contentLayout, SegmentedSelector firstSelector,
            SegmentedSelector secondSelector) {
        this.root = root;
        this.titleText = titleText;
        this.dataRow = dataRow;
        this.summaryRow = summaryRow;
        this.valueText = valueText;
        this.unitText = unitText;
        this.detailRow = detailRow;
        this.detailText = detailText;
        this.labelText = labelText;
        this.toggle = toggle;
        this.container = container;
        this.contentLayout = contentLayout;
        this.firstSelector = firstSelector;
        this.secondSelector = secondSelector;
    }

    /**
     * Requires view to be a LinearLayout holding each listed child; each result is cast to its
     * field's class, so a wrong class gives ClassCastException instead of the missing-view error.
     */
    public static ToggleSelectorBinding bind(View view) {
        // A failed lookup leaves the block so that the missing ID can be reported.
        int id;
        missingId: {
            // The title is found under toggle_title_text, not title_text, so a layout with only a
            // title_text child fails here.
            id = R.id.toggle_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // id is reassigned before each lookup, so a break leaves the failing ID in it; for
            // example, a missing data_row means toggle_title_text was found and data_row is
            // reported.
            id = R.id.data_row;
            LinearLayout dataRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (dataRow == null) {
                break missingId;
            }

            id = R.id.summary_row;
            LinearLayout summaryRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (summaryRow == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView valueText = (TextView) ViewBindings.findChildViewById(view, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.unit_text;
            TextView unitText = (TextView) ViewBindings.findChildViewById(view, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.detail_row;
            LinearLayout detailRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (detailRow == null) {
                break missingId;
            }

            id = R.id.detail_text;
            TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.toggle;
            // The child must be an android.widget.Switch or one of its subclasses for this cast to
            // succeed.
            Switch toggle = (Switch) ViewBindings.findChildViewById(view, id);
            if (toggle == null) {
                break missingId;
            }

            // The root itself, cast without a null check; a root that is not a LinearLayout fails
            // here with ClassCastException, after the toggle lookup and before content_layout.
            LinearLayout container = (LinearLayout) view;

            id = R.id.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.first_selector;
            SegmentedSelector firstSelector = (SegmentedSelector) ViewBindings.findChildViewById(view, id);
            if (firstSelector == null) {
                break missingId;
            }

            id = R.id.second_selector;
            SegmentedSelector secondSelector = (SegmentedSelector) ViewBindings.findChildViewById(view, id);
            if (secondSelector == null) {
                break missingId;
            }

            // The root is passed twice, as root and as container.
            return new ToggleSelectorBinding((LinearLayout) view, titleText, dataRow, summaryRow,
                    valueText, unitText, detailRow, detailText, labelText, toggle, container,
                    contentLayout, firstSelector, secondSelector);
        }
        // Reached only by break; getResourceName gives the package:type/entry form of the ID for
        // the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
