/*
 * Turns an already inflated view tree with a ConstraintLayout root into one object holding typed
 * references to its parts. bind looks up a fixed sequence of ids beneath the root: first a glyph
 * view, then seven item views, each wrapped with ConstraintTextBinding.bind, then a week graph, a
 * LinearLayout container and seven day graphs. If every id is present, the results go to the
 * private constructor; the first absent id ends the search and is reported by name in a
 * NullPointerException. There is no inflate method here, so callers inflate the layout themselves
 * and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.views.CardioLoadBuildupDayGraph;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.views.CardioLoadBuildupWeekGraph;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * Every field is final and set once by the private constructor, so instances come only from bind
 * and never change afterwards.
 */
public final class CardioLoadBuildupBinding2 {
    private final ConstraintLayout rootView;

    /**
     * Seven row bindings, first to seventh, each built from the child view with the matching
     * ordinal id; they hold ConstraintTextBinding objects rather than the raw Views.
     */
    public final ConstraintTextBinding firstItem;

    public final ConstraintTextBinding secondItem;

    public final ConstraintTextBinding thirdItem;

    public final ConstraintTextBinding fourthItem;

    public final ConstraintTextBinding fifthItem;

    public final ConstraintTextBinding sixthItem;

    public final ConstraintTextBinding seventhItem;

    /**
     * Day graphs one to seven map to ids day_graph_1 through day_graph_7 with the same suffix.
     */
    public final CardioLoadBuildupDayGraph dayGraph1;

    public final CardioLoadBuildupDayGraph dayGraph2;

    public final CardioLoadBuildupDayGraph dayGraph3;

    public final CardioLoadBuildupDayGraph dayGraph4;

    public final CardioLoadBuildupDayGraph dayGraph5;

    public final CardioLoadBuildupDayGraph dayGraph6;

    public final CardioLoadBuildupDayGraph dayGraph7;

    public final PolarGlyphView glyphView;

    public final CardioLoadBuildupWeekGraph weekGraph;

    public final LinearLayout graphContainer;

    /**
     * Only assigns its arguments. The parameters follow the field order, while bind looks views up
     * in a different order, so adding a view means editing the fields, this list, the assignments
     * and the lookup together.
     */
    private CardioLoadBuildupBinding2(ConstraintLayout rootView, ConstraintTextBinding firstItem,
            ConstraintTextBinding secondItem, ConstraintTextBinding thirdItem,
            ConstraintTextBinding fourthItem, ConstraintTextBinding fifthItem,
            ConstraintTextBinding sixthItem, ConstraintTextBinding seventhItem,
            CardioLoadBuildupDayGraph dayGraph1, CardioLoadBuildupDayGraph dayGraph2,
            CardioLoadBuildupDayGraph dayGraph3, CardioLoadBuildupDayGraph dayGraph4,
            CardioLoadBuildupDayGraph dayGraph5, CardioLoadBuildupDayGraph dayGraph6,
            CardioLoadBuildupDayGraph dayGraph7, PolarGlyphView glyphView,
            CardioLoadBuildupWeekGraph weekGraph, LinearLayout graphContainer) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.seventhItem = seventhItem;
        this.dayGraph1 = dayGraph1;
        this.dayGraph2 = dayGraph2;
        this.dayGraph3 = dayGraph3;
        this.dayGraph4 = dayGraph4;
        this.dayGraph5 = dayGraph5;
        this.dayGraph6 = dayGraph6;
        this.dayGraph7 = dayGraph7;
        this.glyphView = glyphView;
        this.weekGraph = weekGraph;
        this.graphContainer = graphContainer;
    }

    /**
     * Returns a binding only when every id resolves; otherwise it throws NullPointerException for
     * the first id that failed and checks none after it. For example, if seventh_item is missing,
     * the glyph and the first six items have already been found and bound, and the message names
     * seventh_item.
     */
    public static CardioLoadBuildupBinding2 bind(View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // A break leaves this labelled block with id still holding the lookup that failed,
        // skipping the return and landing on the throw.
        missingId: {
            // The glyph is checked before the items even though the constructor takes it near the
            // end, so a missing glyph is reported ahead of any missing item.
            id = R.id.glyph_view;
            PolarGlyphView glyphView = ViewBindings.findChildViewById(rootView, id);
            if (glyphView == null) {
                break missingId;
            }

            id = R.id.first_item;
            View firstItem = ViewBindings.findChildViewById(rootView, id);
            ConstraintTextBinding binding_firstItem;
            if (firstItem != null) {
                // The item's View is passed to ConstraintTextBinding.bind and only the returned
                // binding is kept; that call runs before the next id is looked up.
                binding_firstItem = ConstraintTextBinding.bind(firstItem);
            } else {
                break missingId;
            }

            id = R.id.second_item;
            View secondItem = ViewBindings.findChildViewById(rootView, id);
            ConstraintTextBinding binding_secondItem;
            if (secondItem != null) {
                binding_secondItem = ConstraintTextBinding.bind(secondItem);
            } else {
                break missingId;
            }

            id = R.id.third_item;
            View thirdItem = ViewBindings.findChildViewById(rootView, id);
            ConstraintTextBinding binding_thirdItem;
            if (thirdItem != null) {
                binding_thirdItem = ConstraintTextBinding.bind(thirdItem);
            } else {
                break missingId;
            }

            id = R.id.fourth_item;
            View fourthItem = ViewBindings.findChildViewById(rootView, id);
            ConstraintTextBinding binding_fourthItem;
            if (fourthItem != null) {
                binding_fourthItem = ConstraintTextBinding.bind(fourthItem);
            } else {
                break missingId;
            }

            id = R.id.fifth_item;
            View fifthItem = ViewBindings.findChildViewById(rootView, id);
            ConstraintTextBinding binding_fifthItem;
            if (fifthItem != null) {
                binding_fifthItem = ConstraintTextBinding.bind(fifthItem);
            } else {
                break missingId;
            }

            id = R.id.sixth_item;
            View sixthItem = ViewBindings.findChildViewById(rootView, id);
            ConstraintTextBinding binding_sixthItem;
            if (sixthItem != null) {
                binding_sixthItem = ConstraintTextBinding.bind(sixthItem);
            } else {
                break missingId;
            }

            id = R.id.seventh_item;
            View seventhItem = ViewBindings.findChildViewById(rootView, id);
            ConstraintTextBinding binding_seventhItem;
            if (seventhItem != null) {
                binding_seventhItem = ConstraintTextBinding.bind(seventhItem);
            } else {
                break missingId;
            }

            // The week graph and the graph container are checked after all seven items and before
            // any day graph.
            id = R.id.week_graph;
            CardioLoadBuildupWeekGraph weekGraph = ViewBindings.findChildViewById(rootView, id);
            if (weekGraph == null) {
                break missingId;
            }

            id = R.id.graph_container;
            LinearLayout graphContainer = ViewBindings.findChildViewById(rootView, id);
            if (graphContainer == null) {
                break missingId;
            }

            // Day graphs are checked in ascending suffix order, so when several are absent the
            // lowest-numbered one is named.
            id = R.id.day_graph_1;
            CardioLoadBuildupDayGraph dayGraph1 = ViewBindings.findChildViewById(rootView, id);
            if (dayGraph1 == null) {
                break missingId;
            }

            id = R.id.day_graph_2;
            CardioLoadBuildupDayGraph dayGraph2 = ViewBindings.findChildViewById(rootView, id);
            if (dayGraph2 == null) {
                break missingId;
            }

            id = R.id.day_graph_3;
            CardioLoadBuildupDayGraph dayGraph3 = ViewBindings.findChildViewById(rootView, id);
            if (dayGraph3 == null) {
                break missingId;
            }

            id = R.id.day_graph_4;
            CardioLoadBuildupDayGraph dayGraph4 = ViewBindings.findChildViewById(rootView, id);
            if (dayGraph4 == null) {
                break missingId;
            }

            id = R.id.day_graph_5;
            CardioLoadBuildupDayGraph dayGraph5 = ViewBindings.findChildViewById(rootView, id);
            if (dayGraph5 == null) {
                break missingId;
            }

            id = R.id.day_graph_6;
            CardioLoadBuildupDayGraph dayGraph6 = ViewBindings.findChildViewById(rootView, id);
            if (dayGraph6 == null) {
                break missingId;
            }

            id = R.id.day_graph_7;
            CardioLoadBuildupDayGraph dayGraph7 = ViewBindings.findChildViewById(rootView, id);
            if (dayGraph7 == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded, so a root that is not a
            // ConstraintLayout fails here with ClassCastException instead of the missing-view
            // message.
            return new CardioLoadBuildupBinding2((ConstraintLayout) rootView, binding_firstItem,
                    binding_secondItem, binding_thirdItem, binding_fourthItem, binding_fifthItem,
                    binding_sixthItem, binding_seventhItem, dayGraph1, dayGraph2, dayGraph3, dayGraph4,
                    dayGraph5, dayGraph6, dayGraph7, glyphView, weekGraph, graphContainer);
        }
        // Turns the numeric id into its full package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means bind never yields a binding with an unset
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
