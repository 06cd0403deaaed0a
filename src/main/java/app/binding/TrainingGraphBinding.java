/*
 * Binds a LinearLayout root holding a TrainingAnalysisGraph and a SegmentedSelector. bind looks up
 * both children, then casts the root; there is no inflate, so the caller provides the tree.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.TrainingAnalysisGraph;

public final class TrainingGraphBinding {
    public final TrainingAnalysisGraph graph;
    public final SegmentedSelector selector;
    private final LinearLayout rootView;

    private TrainingGraphBinding(LinearLayout linearLayout, TrainingAnalysisGraph trainingAnalysisGraph,
            SegmentedSelector selector) {
        this.rootView = linearLayout;
        this.graph = trainingAnalysisGraph;
        this.selector = selector;
    }

    public static TrainingGraphBinding bind(View view) {
        // id tracks the current lookup. With the graph present but the selector absent, the
        // message names 2131365255.
        int id;
        missingId: {
            id = 2131364535;
            View training_analysis_graph = ViewBindings.findChildViewById(view, id);
            if (training_analysis_graph == null) {
                break missingId;
            }
            TrainingAnalysisGraph trainingAnalysisGraph = (TrainingAnalysisGraph) training_analysis_graph;

            id = 2131365255;
            View graph_selector = ViewBindings.findChildViewById(view, id);
            if (graph_selector == null) {
                break missingId;
            }
            SegmentedSelector graphSelector = (SegmentedSelector) graph_selector;

            // The root is cast last, so a non-LinearLayout root throws ClassCastException only
            // after both children are found.
            LinearLayout rootView = (LinearLayout) view;
            return new TrainingGraphBinding(rootView, trainingAnalysisGraph, graphSelector);
        }
        // getResourceName turns the absent ID into its package:type/entry name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
