/*
 * ScrollView whose touch scrolling can be switched off and which forwards every scroll change to
 * one listener. While disabled it neither intercepts touches from its children nor accepts
 * ACTION_DOWN itself, so a new gesture is never taken as a scroll.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.core.view.MotionEventCompat;

public class CustomScrollView extends ScrollView {
    private OnScrollChangeListener scrollListener;
    private boolean scrollDisabled = false;

    public interface OnScrollChangeListener {
        void onScrollChanged(int currentX, int currentY, int oldX, int oldY);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollDisabled) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is called after super, so it sees the already updated position.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        if (action == MotionEvent.ACTION_DOWN) {
            // Rejecting ACTION_DOWN alone is enough, because a view that declines the down event
            // receives no further events of that gesture.
            if (scrollDisabled) {
                return false;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollListener = listener;
    }

    public void setScrollDisabled(boolean disabled) {
        scrollDisabled = disabled;
    }
}
