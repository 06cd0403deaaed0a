/*
 * Binds a form layout, a LinearLayout of labels, text inputs, rows, a spinner and a
 * SegmentedSelector, to typed fields. The static bind method resolves each child by ID in one
 * fixed sequence. It passes them to the private constructor in that same sequence, so a binding
 * exists only when every required view is present. The layout's root plays two roles: it is kept
 * privately as rootView and also exposed as fourthRow.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.SegmentedSelector;

public final class FormLayoutBinding {
    public final EditText firstInput;

    public final TextView firstLabel;

    public final EditText fifthInput;

    public final TextView fifthLabel;

    /**
     * Refers to the same object as the private rootView, because bind assigns the root itself here
     * instead of searching for a child.
     */
    public final LinearLayout fourthRow;

    public final EditText ninthInput;

    public final TextView ninthLabel;

    public final TextView eighthLabel;

    private final LinearLayout rootView;

    public final LinearLayout thirdRow;

    public EditText seventhInput;

    public final TextView seventhLabel;

    public final SegmentedSelector segmentedSelector;

    public final LinearLayout secondRow;

    public final EditText sixthInput;

    public final TextView sixthLabel;

    public final Spinner spinner;

    public final TextView tenthLabel;

    public final TextView eleventhLabel;

    public final EditText secondInput;

    public final TextView secondLabel;

    public final EditText thirdInput;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    /**
     * The parameters follow the lookup order in bind, not the field declaration order above. Many
     * neighbouring parameters share a type (TextView, EditText), so swapping two arguments still
     * compiles but binds the wrong view.
     */
    private FormLayoutBinding(LinearLayout rootView, TextView firstLabel, EditText firstInput,
            TextView secondLabel, EditText secondInput, EditText thirdInput,
            LinearLayout secondRow, TextView thirdLabel, TextView fourthLabel,
            LinearLayout thirdRow, TextView fifthLabel, EditText fifthInput,
            TextView sixthLabel, TextView seventhLabel, LinearLayout fourthRow,
            EditText sixthInput, TextView eighthLabel, TextView ninthLabel,
            SegmentedSelector segmentedSelector, EditText ninthInput, TextView tenthLabel,
            TextView eleventhLabel, Spinner spinner, EditText seventhInput) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.firstInput = firstInput;
        this.secondLabel = secondLabel;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.secondRow = secondRow;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.thirdRow = thirdRow;
        this.fifthLabel = fifthLabel;
        this.fifthInput = fifthInput;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.fourthRow = fourthRow;
        this.sixthInput = sixthInput;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.segmentedSelector = segmentedSelector;
        this.ninthInput = ninthInput;
        this.tenthLabel = tenthLabel;
        this.eleventhLabel = eleventhLabel;
        this.spinner = spinner;
        this.seventhInput = seventhInput;
    }

    /**
     * Each lookup searches only beneath rootView. A view that exists under the right ID but has a
     * different class fails at the cast with ClassCastException, not with the missing-view
     * exception.
     */
    public static FormLayoutBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        // A break from this block lands on the throw below. Because id is set before each lookup,
        // it always names the view whose search just failed.
        missingId: {
            id = R.id.first_label;
            TextView firstLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.first_label);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.first_input;
            EditText firstInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.first_input);
            if (firstInput == null) {
                break missingId;
            }

            id = R.id.second_label;
            TextView secondLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.second_label);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.second_input;
            EditText secondInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.second_input);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.third_input;
            EditText thirdInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.third_input);
            if (thirdInput == null) {
                break missingId;
            }

            // The rows are looked up among the children like any other view. A row missing from
            // the inflated layout is reported by its own ID, for example second_row.
            id = R.id.second_row;
            LinearLayout secondRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.second_row);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.third_label;
            TextView thirdLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.third_label);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.fourth_label;
            TextView fourthLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.fourth_label);
            if (fourthLabel == null) {
                break missingId;
            }

            id = R.id.third_row;
            LinearLayout thirdRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.third_row);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.fifth_label;
            TextView fifthLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.fifth_label);
            if (fifthLabel == null) {
                break missingId;
            }

            id = R.id.fifth_input;
            EditText fifthInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.fifth_input);
            if (fifthInput == null) {
                break missingId;
            }

            id = R.id.sixth_label;
            TextView sixthLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sixth_label);
            if (sixthLabel == null) {
                break missingId;
            }

            id = R.id.seventh_label;
            TextView seventhLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.seventh_label);
            if (seventhLabel == null) {
                break missingId;
            }

            // No lookup happens here because the root is this row, and a child search beneath the
            // root could not return the root itself. id is not updated, so fourth_row can never be
            // the name in the exception. If the root is not a LinearLayout, the cast fails here,
            // before the remaining lookups run.
            LinearLayout fourthRow = (LinearLayout) rootView;

            id = R.id.sixth_input;
            EditText sixthInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sixth_input);
            if (sixthInput == null) {
                break missingId;
            }

            id = R.id.eighth_label;
            TextView eighthLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.eighth_label);
            if (eighthLabel == null) {
                break missingId;
            }

            id = R.id.ninth_label;
            TextView ninthLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ninth_label);
            if (ninthLabel == null) {
                break missingId;
            }

            id = R.id.segmentedSelector;
            // The cast requires the element inflated under segmentedSelector to be a
            // SegmentedSelector or a subclass of it. A plain view under that ID throws
            // ClassCastException.
            SegmentedSelector segmentedSelector = (SegmentedSelector) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.segmentedSelector);
            if (segmentedSelector == null) {
                break missingId;
            }

            id = R.id.ninth_input;
            EditText ninthInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ninth_input);
            if (ninthInput == null) {
                break missingId;
            }

            id = R.id.tenth_label;
            TextView tenthLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tenth_label);
            if (tenthLabel == null) {
                break missingId;
            }

            id = R.id.eleventh_label;
            TextView eleventhLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.eleventh_label);
            if (eleventhLabel == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.spinner);
            if (spinner == null) {
                break missingId;
            }

            // seventh_input is checked last, so it is reported only when all twenty earlier
            // lookups succeeded.
            id = R.id.seventh_input;
            EditText seventhInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.seventh_input);
            if (seventhInput == null) {
                break missingId;
            }

            // fourthRow and the first argument are the same root object, passed in two positions
            // to fill both the private root and the public row field.
            return new FormLayoutBinding((LinearLayout) rootView, firstLabel, firstInput, secondLabel, secondInput, thirdInput, secondRow, thirdLabel, fourthLabel, thirdRow, fifthLabel, fifthInput, sixthLabel, seventhLabel, fourthRow, sixthInput, eighthLabel, ninthLabel, segmentedSelector, ninthInput, tenthLabel, eleventhLabel, spinner, seventhInput);
        }
        // getResourceName returns the qualified form package:type/entry, so a missing
        // seventh_input produces a message ending in something like package:id/seventh_input.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
