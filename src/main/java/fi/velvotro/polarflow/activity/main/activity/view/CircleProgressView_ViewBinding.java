/*
 * Binds a CircleProgressView (from the view package, not this one) to its clock hand, clock face,
 * summary layout and the active-time value and label views. The constructor fills those fields and
 * unbind() empties them again; the second step may run once only.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.ValueUnitView;
import fi.velvotro.polarflow.view.CircleProgressView;

public class CircleProgressView_ViewBinding implements Unbinder {
    private CircleProgressView target;

    /**
     * Every lookup is required, so a layout missing any of the five ids or giving one the wrong
     * view type fails in this constructor.
     */
    public CircleProgressView_ViewBinding(CircleProgressView target, View source) {
        this.target = target;

        target.clockHand = Utils.findRequiredViewAsType(source, R.id.activity_graph_day_clock_hand, "field 'clockHand'", ImageView.class);
        target.clockFace = Utils.findRequiredViewAsType(source, R.id.activity_graph_day_clock_face, "field 'clockFace'", ImageView.class);
        target.summaryLayout = Utils.findRequiredViewAsType(source, R.id.activity_graph_day_clock_summary_layout, "field 'summaryLayout'", LinearLayout.class);
        target.activeTimeValueUnitView = Utils.findRequiredViewAsType(source, R.id.activity_graph_day_clock_summary_active_time_value, "field 'activeTimeValueUnitView'", ValueUnitView.class);
        target.activeTimeValueUnitText = Utils.findRequiredViewAsType(source, R.id.activity_graph_day_clock_summary_active_time_text, "field 'activeTimeValueUnitText'", TextView.class);
    }

    /**
     * target is nulled before its fields are, so a repeated call throws instead of clearing
     * anything twice.
     */
    @Override
    public void unbind() {
        CircleProgressView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clockHand = null;
        target.clockFace = null;
        target.summaryLayout = null;
        target.activeTimeValueUnitView = null;
        target.activeTimeValueUnitText = null;
    }
}
