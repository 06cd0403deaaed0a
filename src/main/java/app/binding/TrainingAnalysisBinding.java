/*
 * Binds a LinearLayout root holding a title text, an altitude graph, a horizontal bar chart, a
 * hill splitter view and a lap view. Only bind is offered, so the caller supplies an inflated
 * tree. The root object fills both rootView and splitterLayout. Each of the five children must be
 * present and of the expected type, or bind throws.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.activity.main.activity.view.HorizontalBarChart;
import fi.velvotro.polarflow.view.TrainingAnalysisAltitudeGraph;
import fi.velvotro.polarflow.view.TrainingAnalysisHillSplitterView;
import fi.velvotro.polarflow.view.TrainingAnalysisLapView;

public final class TrainingAnalysisBinding {
    public final HorizontalBarChart barChart;
    public final TrainingAnalysisAltitudeGraph altitudeGraph;
    public final TrainingAnalysisHillSplitterView hillSplitterView;
    public final TrainingAnalysisLapView lapView;
    public final TextView titleText;
    private final LinearLayout rootView;
    public final LinearLayout splitterLayout;

    /**
     * Storage is by position, and parameter names do not match their fields. The second argument
     * becomes titleText, the third altitudeGraph, the fourth barChart, the fifth splitterLayout,
     * the sixth hillSplitterView and the seventh lapView.
     */
    private TrainingAnalysisBinding(LinearLayout linearLayout, TextView textView, TrainingAnalysisAltitudeGraph subtitleView,
            HorizontalBarChart titleView, LinearLayout chartView,
            TrainingAnalysisHillSplitterView hillGraphView,
            TrainingAnalysisLapView lapsView) {
        this.rootView = linearLayout;
        this.titleText = textView;
        this.altitudeGraph = subtitleView;
        this.barChart = titleView;
        this.splitterLayout = chartView;
        this.hillSplitterView = hillGraphView;
        this.lapView = lapsView;
    }

    public static TrainingAnalysisBinding bind(View view) {
        // id is reassigned before each lookup. If the bar chart under 2131365259 is absent, that
        // value is what the error names.
        int id;
        missingId: {
            id = 2131363274;
            View title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }
            TextView titleText = (TextView) title;

            id = 2131365257;
            View altitudeGraph = ViewBindings.findChildViewById(view, id);
            if (altitudeGraph == null) {
                break missingId;
            }
            TrainingAnalysisAltitudeGraph trainingAnalysisAltitudeGraph = (TrainingAnalysisAltitudeGraph) altitudeGraph;

            id = 2131365259;
            View barChart = ViewBindings.findChildViewById(view, id);
            if (barChart == null) {
                break missingId;
            }
            HorizontalBarChart horizontalBarChart = (HorizontalBarChart) barChart;

            // The root layout is also exposed as the splitter layout.
            LinearLayout splitterLayout = (LinearLayout) view;

            id = 2131365261;
            View graphView = ViewBindings.findChildViewById(view, id);
            if (graphView == null) {
                break missingId;
            }
            TrainingAnalysisHillSplitterView trainingAnalysisHillSplitterView = (TrainingAnalysisHillSplitterView) graphView;

            id = 2131365266;
            View laps = ViewBindings.findChildViewById(view, id);
            if (laps == null) {
                break missingId;
            }
            TrainingAnalysisLapView lapView = (TrainingAnalysisLapView) laps;

            // The same root object is passed twice, so getRoot() and splitterLayout return the
            // same instance.
            return new TrainingAnalysisBinding(splitterLayout, titleText, trainingAnalysisAltitudeGraph,
                    horizontalBarChart, splitterLayout, trainingAnalysisHillSplitterView,
                    lapView);
        }
        // The message carries the package:type/entry name of the absent ID.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
