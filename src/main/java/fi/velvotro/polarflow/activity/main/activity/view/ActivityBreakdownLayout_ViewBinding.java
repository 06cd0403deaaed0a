/*
 * Binds an ActivityBreakdownLayout to its inflated view tree: the constructor looks up six
 * ValueUnitView fields and six background views, one pair for each activity class (non-wear, rest,
 * sitting, standing, walking, running). Every background view forwards its clicks to the one
 * target method activityClassViewClicked, which receives the clicked view so it can tell the
 * classes apart. The object holds the target and the six background views from construction until
 * unbind(), which must be called once at most. unbind() clears the target's fields and detaches
 * the click listeners.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.ValueUnitView;

public class ActivityBreakdownLayout_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first thing in unbind(); a null value marks the bindings
     * as already cleared.
     */
    private ActivityBreakdownLayout target;

    /**
     * The background views are kept here only so that unbind() can remove the listeners installed
     * on them.
     */
    private View nonWearBgView;

    private View runningBgView;

    private View restBgView;

    private View sittingBgView;

    private View standingBgView;

    private View walkingBgView;

    /**
     * Each lookup requires the view to exist under source with the expected type, so a missing or
     * mistyped id in the layout fails here at bind time rather than later as a null field.
     */
    public ActivityBreakdownLayout_ViewBinding(ActivityBreakdownLayout target, View source) {
        this.target = target;

        View view;
        // All six fields are assigned before any listener is attached, so a click handler can
        // already read every ValueUnitView.
        target.nonWearValueUnitView = Utils.findRequiredViewAsType(source, R.id.activity_breakdown_nonwear_time_valueunitview, "field 'nonWearValueUnitView'", ValueUnitView.class);
        target.restValueUnitView = Utils.findRequiredViewAsType(source, R.id.activity_breakdown_rest_time_valueunitview, "field 'restValueUnitView'", ValueUnitView.class);
        target.sittingValueUnitView = Utils.findRequiredViewAsType(source, R.id.activity_breakdown_sitting_time_valueunitview, "field 'sittingValueUnitView'", ValueUnitView.class);
        target.standingValueUnitView = Utils.findRequiredViewAsType(source, R.id.activity_breakdown_standing_time_valueunitview, "field 'standingValueUnitView'", ValueUnitView.class);
        target.walkingValueUnitView = Utils.findRequiredViewAsType(source, R.id.activity_breakdown_walking_time_valueunitview, "field 'walkingValueUnitView'", ValueUnitView.class);
        target.runningValueUnitView = Utils.findRequiredViewAsType(source, R.id.activity_breakdown_running_time_valueunitview, "field 'runningValueUnitView'", ValueUnitView.class);
        // The one local variable is reused for each background view; it is stored in its field
        // before the listener is set so unbind() can reach it later.
        view = Utils.findRequiredView(source, R.id.activity_breakdown_nonwear_bg_view, "method 'activityClassViewClicked'");
        nonWearBgView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap produces a single
        // call to activityClassViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked background view; since all six views share this handler, its
                // id is the only thing that tells the target which activity class was tapped.
                target.activityClassViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_breakdown_rest_bg_view, "method 'activityClassViewClicked'");
        restBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.activityClassViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_breakdown_sitting_bg_view, "method 'activityClassViewClicked'");
        sittingBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.activityClassViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_breakdown_standing_bg_view, "method 'activityClassViewClicked'");
        standingBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.activityClassViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_breakdown_walking_bg_view, "method 'activityClassViewClicked'");
        walkingBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.activityClassViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_breakdown_running_bg_view, "method 'activityClassViewClicked'");
        runningBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.activityClassViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        ActivityBreakdownLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields releases its references to the bound views.
        target.nonWearValueUnitView = null;
        target.restValueUnitView = null;
        target.sittingValueUnitView = null;
        target.standingValueUnitView = null;
        target.walkingValueUnitView = null;
        target.runningValueUnitView = null;

        // Removing each listener breaks the link from the view back to target through the
        // anonymous listener, so the view no longer keeps the layout reachable.
        nonWearBgView.setOnClickListener(null);
        nonWearBgView = null;
        restBgView.setOnClickListener(null);
        restBgView = null;
        sittingBgView.setOnClickListener(null);
        sittingBgView = null;
        standingBgView.setOnClickListener(null);
        standingBgView = null;
        walkingBgView.setOnClickListener(null);
        walkingBgView = null;
        runningBgView.setOnClickListener(null);
        runningBgView = null;
    }
}
