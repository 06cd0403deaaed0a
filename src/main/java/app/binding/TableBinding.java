/*
 * Binds a TableLayout root with four TableRows, two label texts, a five-balls view, a glyph and
 * two value texts. bind performs ten lookups in ascending ID order and leaves at the first absent
 * one. The root is cast only inside the constructor call and is kept in a private field. inflate
 * builds the table unattached, optionally adds it to parent and returns the result of bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.view.custom.FiveBallsView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class TableBinding {
    public final FiveBallsView ballsView;
    public final TableRow firstRow;
    public final TextView firstText;
    public final TextView firstValueText;
    public final TableRow fourthRow;
    public final PolarGlyphView glyphView;
    public final TableRow secondRow;
    public final TextView secondText;
    public final TextView secondValueText;
    public final TableRow thirdRow;
    private final TableLayout table;

    /**
     * Parameter names differ from the fields they fill, and storage is by position. The second to
     * fifth arguments are the four rows in order, then firstText, secondText, ballsView,
     * glyphView, firstValueText and secondValueText.
     */
    private TableBinding(
        TableLayout tableId,
        TableRow summaryRow,
        TableRow rulesRow,
        TableRow usersRow,
        TableRow dataRow,
        TextView textView,
        TextView descriptionView,
        FiveBallsView userSummary,
        PolarGlyphView signature,
        TextView titleView,
        TextView detailText
    ) {
        this.table = tableId;
        this.firstRow = summaryRow;
        this.secondRow = rulesRow;
        this.thirdRow = usersRow;
        this.fourthRow = dataRow;
        this.firstText = textView;
        this.secondText = descriptionView;
        this.ballsView = userSummary;
        this.glyphView = signature;
        this.firstValueText = titleView;
        this.secondValueText = detailText;
    }

    public static TableBinding bind(View root) {
        // id holds the current lookup, so the message names the first absent view. The row IDs are
        // not contiguous, running 2131362486, then 2131362494 to 2131362496; if the second row is
        // absent, id is 2131362494 at the break.
        int id;
        missingId: {
            id = 2131362486;
            View firstRowView = ViewBindings.findChildViewById(root, id);
            if (firstRowView == null) {
                break missingId;
            }
            // The rows are looked up first in order, so a missing row is reported before any text
            // or custom view is checked.
            TableRow firstTableRow = (TableRow) firstRowView;

            id = 2131362494;
            View secondRowView = ViewBindings.findChildViewById(root, id);
            if (secondRowView == null) {
                break missingId;
            }
            TableRow secondTableRow = (TableRow) secondRowView;

            id = 2131362495;
            View thirdRowView = ViewBindings.findChildViewById(root, id);
            if (thirdRowView == null) {
                break missingId;
            }
            TableRow thirdTableRow = (TableRow) thirdRowView;

            id = 2131362496;
            View fourthRowView = ViewBindings.findChildViewById(root, id);
            if (fourthRowView == null) {
                break missingId;
            }
            TableRow fourthTableRow = (TableRow) fourthRowView;

            id = 2131362507;
            View firstTextView = ViewBindings.findChildViewById(root, id);
            if (firstTextView == null) {
                break missingId;
            }
            TextView firstTextLabel = (TextView) firstTextView;

            id = 2131364881;
            View secondTextView = ViewBindings.findChildViewById(root, id);
            if (secondTextView == null) {
                break missingId;
            }
            TextView secondTextLabel = (TextView) secondTextView;

            id = 2131364888;
            View fiveBalls = ViewBindings.findChildViewById(root, id);
            if (fiveBalls == null) {
                break missingId;
            }
            // A view of another type under this ID throws ClassCastException rather than producing
            // the missing-view message.
            FiveBallsView fiveBallsView = (FiveBallsView) fiveBalls;

            id = 2131364890;
            View logo = ViewBindings.findChildViewById(root, id);
            if (logo == null) {
                break missingId;
            }
            PolarGlyphView polarGlyphView = (PolarGlyphView) logo;

            id = 2131365004;
            View firstValueView = ViewBindings.findChildViewById(root, id);
            if (firstValueView == null) {
                break missingId;
            }
            TextView firstValueLabel = (TextView) firstValueView;

            id = 2131365221;
            View secondValueView = ViewBindings.findChildViewById(root, id);
            if (secondValueView == null) {
                break missingId;
            }
            TextView secondValueLabel = (TextView) secondValueView;

            // The root cast happens only here, after all ten lookups succeed. A root that is not a
            // TableLayout therefore throws ClassCastException at this point.
            TableBinding binding = new TableBinding((TableLayout) root, firstTableRow, secondTableRow,
                    thirdTableRow, fourthTableRow, firstTextLabel, secondTextLabel, fiveBallsView,
                    polarGlyphView, firstValueLabel, secondValueLabel);
            return binding;
        }
        // getResourceName gives the package:type/entry name of the absent ID for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static TableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The table is inflated unattached so parent can supply layout parameters. A null parent
        // with attachToRoot true fails at addView.
        View root = inflater.inflate(2131558730, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
