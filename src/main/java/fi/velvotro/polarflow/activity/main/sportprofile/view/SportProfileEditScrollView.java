/*
 * Extends ScrollView so its scroll position changes reach an outside listener and so scrolling can
 * be turned off. When disabled, it neither intercepts touches from its children nor accepts a new
 * gesture's down event, so touches go to the children or further up the view tree.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import android.content.Context;
import androidx.core.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SportProfileEditScrollView extends ScrollView
{
    public interface OnScrollChangeListener
    {
        void onScrollChange(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangeListener mScrollChangeListener;
    private boolean mScrollingDisabled = false;

    public SportProfileEditScrollView(Context context)
    {
        super(context);
    }

    public SportProfileEditScrollView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    public SportProfileEditScrollView(Context context, AttributeSet attributeSet, int i)
    {
        super(context, attributeSet, i);
    }

    public void setSportProfileEditOnScrollChangeListener(OnScrollChangeListener OnScrollChangeListener)
    {
        this.mScrollChangeListener = OnScrollChangeListener;
    }

    public void setScrollDisabled(boolean disabled)
    {
        // Takes effect from the next gesture: a drag already in progress keeps its later events,
        // since only ACTION_DOWN is refused.
        mScrollingDisabled = disabled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        // The listener is called after the ScrollView has updated its own state; l and t are the
        // new scroll offsets, oldl and oldt the previous ones.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangeListener != null)
        {
            mScrollChangeListener.onScrollChange(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        final int action = MotionEventCompat.getActionMasked(ev);
        boolean result;

        switch(action)
        {
            case MotionEvent.ACTION_DOWN:
                if (mScrollingDisabled)
                {
                    // Returning false on ACTION_DOWN means the view does not claim the gesture, so
                    // the rest of that gesture is not delivered here.
                    result = false;
                }
                else
                {
                    result = super.onTouchEvent(ev);
                }
                break;
            default:
                result = super.onTouchEvent(ev);
                break;
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // When disabled this always returns false, so child views keep receiving their touches
        // instead of the parent taking them over for a scroll.
        return !mScrollingDisabled && super.onInterceptTouchEvent(ev);
    }
}
