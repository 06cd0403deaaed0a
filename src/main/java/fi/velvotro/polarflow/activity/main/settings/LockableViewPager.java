/*
 * Wraps ViewPager with an on/off paging switch, on at start. When off, it neither intercepts nor
 * handles touches, so children still receive them, and it ignores paging keys.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void endFakeDragIfActive() {
        if (isFakeDragging()) {
            endFakeDrag();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return pagingEnabled && super.executeKeyEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
        // Turning paging off also ends any fake drag in progress, so a programmatic drag is not
        // left half done.
        if (!enabled) {
            endFakeDragIfActive();
        }
    }
}
