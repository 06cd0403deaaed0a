/*
 * Binds eight views of the gesture and auto-pause section to fields on the layout and routes
 * clicks on the auto-pause value text to the layout's OnSetValueClick. The lookups throw if an id
 * is missing or a type does not match, so a failure stops construction partway. unbind nulls all
 * eight fields, removes the one listener and throws if called a second time.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.SegmentedSelector;

public class GestureLayout_ViewBinding implements Unbinder {
    private GestureLayout target;

    /**
     * Holds the auto-pause value view separately so unbind can remove its listener after the
     * layout field has been nulled.
     */
    private View autoPauseValueClickView;

    public GestureLayout_ViewBinding(GestureLayout target) {
        // The layout is the lookup root, so all ids must be inside its own subtree.
        this(target, target);
    }

    public GestureLayout_ViewBinding(final GestureLayout layout, View source) {
        this.target = layout;
        layout.mGestureHeartTouchSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.gesture_heart_touch_switch, "field 'mGestureHeartTouchSwitch'", SwitchLayout.class);
        layout.mGestureHeartTouchSelector = Utils.findRequiredViewAsType(source, R.ViewIds.gesture_heart_touch_selector, "field 'mGestureHeartTouchSelector'", SegmentedSelector.class);
        layout.mGestureTapSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.gesture_tap_switch, "field 'mGestureTapSwitch'", SwitchLayout.class);
        layout.mGestureSelectedTapAction = Utils.findRequiredViewAsType(source, R.ViewIds.gesture_selected_tap_action, "field 'mGestureSelectedTapAction'", TextView.class);
        layout.mGestureTapSelector = Utils.findRequiredViewAsType(source, R.ViewIds.gesture_tap_selector, "field 'mGestureTapSelector'", SegmentedSelector.class);
        layout.mAutoPauseSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.gesture_automatic_pause_switch, "field 'mAutoPauseSwitch'", SwitchLayout.class);
        // Fetched uncast first because the same view fills mAutoPauseValueView and also gets the
        // click listener.
        View view = Utils.findRequiredView(source, R.ViewIds.gesture_automatic_pause_value, "field 'mAutoPauseValueView' and method 'OnSetValueClick'");
        layout.mAutoPauseValueView = Utils.castView(view, R.ViewIds.gesture_automatic_pause_value, "field 'mAutoPauseValueView'", TextView.class);
        autoPauseValueClickView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // previous one, so repeated taps do not call OnSetValueClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                layout.OnSetValueClick();
            }
        });
        layout.mVibrationFeedbackSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.gesture_vibration_feedback_switch, "field 'mVibrationFeedbackSwitch'", SwitchLayout.class);
    }

    @Override
    public void unbind() {
        GestureLayout target = this.target;
        // A second unbind finds target null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGestureHeartTouchSwitch = null;
        target.mGestureHeartTouchSelector = null;
        target.mGestureTapSwitch = null;
        target.mGestureSelectedTapAction = null;
        target.mGestureTapSelector = null;
        target.mAutoPauseSwitch = null;
        target.mAutoPauseValueView = null;
        target.mVibrationFeedbackSwitch = null;

        // Removing the listener stops clicks from reaching the layout after unbind, when its
        // fields are already null.
        autoPauseValueClickView.setOnClickListener(null);
        autoPauseValueClickView = null;
    }
}
