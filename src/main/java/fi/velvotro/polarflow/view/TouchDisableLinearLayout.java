/*
 * A LinearLayout whose touch dispatch can be switched off.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TouchDisableLinearLayout extends LinearLayout {

    private boolean touchDisabled = false;

    public TouchDisableLinearLayout(Context context, AttributeSet inAttributeSet) {
        super(context, inAttributeSet);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When disabled, returns true without calling super, so neither this layout nor its
        // children see the event, yet it counts as handled.
        return touchDisabled || super.dispatchTouchEvent(ev);
    }

    public void setTouchDisabled(boolean disabled) {
        touchDisabled = disabled;
    }
}
