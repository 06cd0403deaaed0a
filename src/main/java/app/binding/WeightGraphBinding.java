/*
 * Binds the weight_goal_graph_panel layout to a PercentRelativeLayout root and five views found
 * under it: the WeightGraphView, a PercentRelativeLayout container, a FrameLayout, a LinearLayout
 * and a TextView label. inflate creates the layout and passes its root to bind, which can also be
 * called on a view inflated elsewhere. bind resolves these views in order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.view.WeightGraphView;

public final class WeightGraphBinding {
    private final PercentRelativeLayout root;

    public final WeightGraphView graph;

    public final PercentRelativeLayout container;

    public final FrameLayout frame;

    public final LinearLayout list;

    public final TextView label;

    private WeightGraphBinding(PercentRelativeLayout root, WeightGraphView graph,
                               PercentRelativeLayout container, FrameLayout frame, LinearLayout list,
                               TextView label) {
        this.root = root;
        this.graph = graph;
        this.container = container;
        this.frame = frame;
        this.list = list;
        this.label = label;
    }

    @NonNull
    public static WeightGraphBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup and the break leaves it untouched; for example,
        // when the graph and container are found but
        // weight_goal_graph_container_message_view_container is not, that name is reported and the
        // label lookups never run.
        missingId: {
            id = R.id.weight_goal_graph;
            WeightGraphView graph = ViewBindings.findChildViewById(rootView, id);
            if (graph == null) {
                break missingId;
            }

            id = R.id.weight_goal_graph_container;
            PercentRelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.weight_goal_graph_container_message_view_container;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.weight_goal_graph_container_label_container;
            LinearLayout list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.weight_goal_graph_container_label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The cast root and the container found by id are kept in separate fields even though
            // both are PercentRelativeLayouts.
            return new WeightGraphBinding((PercentRelativeLayout) rootView, graph, container, frame,
                    list, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WeightGraphBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself for bind's cast; parent only supplies
        // layout params until addView runs.
        View root = inflater.inflate(R.layout.weight_goal_graph_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
