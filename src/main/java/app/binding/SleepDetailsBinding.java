/*
 * Binds a sleep details layout with a ScrollView root and seventeen children. The children are
 * text views, glyph views, three table rows and a table layout. bind searches for them under the
 * root in id order, from 2131363759 to 2131363775. Each lookup is nested in the success of the one
 * before, so only the first missing child is reported, by resource name, in a
 * NullPointerException. inflate inflates the layout without attaching it, adds it to the parent
 * when asked, and then binds it. Callers reach the children only through the public final fields,
 * which are set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class SleepDetailsBinding {
    /**
     * The public fields are declared in a different order from the lookups in bind. The
     * constructor parameter list is what ties each found view to its field.
     */
    public final TextView dateText;

    public final TextView durationText;

    public final PolarGlyphView endGlyph;

    public final TextView endTimeText;

    public final TableRow endRow;

    public final PolarGlyphView middleGlyph;

    public final TextView noteText;

    public final TextView startTimeText;

    public final PolarGlyphView startGlyph;

    public final TableRow startRow;

    public final TextView summaryLabel;

    public final TextView summaryText;

    public final PolarGlyphView summaryGlyph;

    public final TableLayout table;

    public final TextView valueText;

    public final TableRow valueRow;

    public final TextView footerText;

    /**
     * This is the view passed to bind, cast to ScrollView. It is kept private.
     */
    private final ScrollView rootView;

    private SleepDetailsBinding(ScrollView rootView, TextView dateText, TextView startTimeText,
            TextView endTimeText, TextView durationText, TableRow startRow, TableRow endRow,
            PolarGlyphView startGlyph, PolarGlyphView endGlyph, PolarGlyphView middleGlyph,
            TextView summaryText, PolarGlyphView summaryGlyph, TextView summaryLabel,
            TableLayout table, TextView noteText, TextView valueText, TableRow valueRow,
            TextView footerText) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.durationText = durationText;
        this.startRow = startRow;
        this.endRow = endRow;
        this.startGlyph = startGlyph;
        this.endGlyph = endGlyph;
        this.middleGlyph = middleGlyph;
        this.summaryText = summaryText;
        this.summaryGlyph = summaryGlyph;
        this.summaryLabel = summaryLabel;
        this.table = table;
        this.noteText = noteText;
        this.valueText = valueText;
        this.valueRow = valueRow;
        this.footerText = footerText;
    }

    /**
     * Lookup order is date, start, end and duration texts, then the start and end rows, the three
     * glyphs, the summary text, glyph and label, the table, the note and value texts, the value
     * row and the footer text.
     */
    public static SleepDetailsBinding bind(View rootView) {
        int id;
        // id always holds the id of the child being searched, so the failure path can name it.
        id = 2131363759;
        TextView dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363759);
        if (dateText != null) {
            id = 2131363760;
            TextView startTimeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363760);
            if (startTimeText != null) {
                id = 2131363761;
                TextView endTimeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363761);
                if (endTimeText != null) {
                    id = 2131363762;
                    TextView durationText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363762);
                    if (durationText != null) {
                        id = 2131363763;
                        // Each row lookup is cast to TableRow. A child with this id of another
                        // type throws ClassCastException rather than the missing-view exception.
                        TableRow startRow = (TableRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363763);
                        if (startRow != null) {
                            id = 2131363764;
                            TableRow endRow = (TableRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363764);
                            if (endRow != null) {
                                id = 2131363765;
                                // The three glyph lookups use the next three ids in sequence,
                                // 2131363765 to 2131363767.
                                PolarGlyphView startGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363765);
                                if (startGlyph != null) {
                                    id = 2131363766;
                                    PolarGlyphView endGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363766);
                                    if (endGlyph != null) {
                                        id = 2131363767;
                                        PolarGlyphView middleGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363767);
                                        if (middleGlyph != null) {
                                            id = 2131363768;
                                            TextView summaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363768);
                                            if (summaryText != null) {
                                                id = 2131363769;
                                                PolarGlyphView summaryGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363769);
                                                if (summaryGlyph != null) {
                                                    id = 2131363770;
                                                    TextView summaryLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363770);
                                                    if (summaryLabel != null) {
                                                        id = 2131363771;
                                                        // The table lookup comes after the summary views but
                                                        // before the value row. So a missing table hides
                                                        // whether the value row is present too.
                                                        TableLayout table = (TableLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363771);
                                                        if (table != null) {
                                                            id = 2131363772;
                                                            TextView noteText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363772);
                                                            if (noteText != null) {
                                                                id = 2131363773;
                                                                TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363773);
                                                                if (valueText != null) {
                                                                    id = 2131363774;
                                                                    TableRow valueRow = (TableRow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363774);
                                                                    if (valueRow != null) {
                                                                        id = 2131363775;
                                                                        TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363775);
                                                                        if (footerText != null) {
                                                                            // This is reached only when all seventeen lookups
                                                                            // succeed. The ScrollView cast on rootView runs
                                                                            // last, so a wrong root type surfaces only once
                                                                            // every child exists.
                                                                            return new SleepDetailsBinding((ScrollView) rootView, dateText, startTimeText, endTimeText, durationText, startRow, endRow, startGlyph, endGlyph, middleGlyph, summaryText, summaryGlyph, summaryLabel, table, noteText, valueText, valueRow, footerText);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the note text is missing, id is 2131363772 here. getResourceName turns
        // it into the name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SleepDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached, so the parent, if any, only supplies layout params.
        View root = inflater.inflate(2131559385, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}
