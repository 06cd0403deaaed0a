/*
 * Lets a screen freeze paging and learn when a touch gesture ends. Both touch entry points pass
 * each event to notifyFingerUp first, then return false while paging is disabled, so the pager
 * neither takes gestures from its children nor scrolls. Otherwise ViewPager's own handling
 * decides.
 */
package fi.velvotro.polarflow.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off, and that reports when the finger lifts from it.
 */
public class CustomViewPager extends ViewPager {

    public interface OnFingerUpListener {
        void onFingerUp();
    }

    private boolean pagingDisabled;
    private OnFingerUpListener onFingerUpListener;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingDisabled(boolean pagingDisabled) {
        this.pagingDisabled = pagingDisabled;
    }

    public void setOnFingerUpListener(OnFingerUpListener listener) {
        this.onFingerUpListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        notifyFingerUp(ev);
        // The && short-circuits: while paging is disabled, super is never called, so ViewPager
        // never sees these events and cannot start a drag.
        return !pagingDisabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        notifyFingerUp(ev);
        return !pagingDisabled && super.onTouchEvent(ev);
    }

    /**
     * ACTION_CANCEL counts as a lift too, because the gesture also ends when a parent takes it
     * over. With no listener set, nothing is reported.
     */
    private void notifyFingerUp(MotionEvent ev) {
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && onFingerUpListener != null) {
            onFingerUpListener.onFingerUp();
        }
    }
}
