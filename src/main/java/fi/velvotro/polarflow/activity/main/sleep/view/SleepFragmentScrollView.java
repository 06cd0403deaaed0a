/*
 * Reports each vertical scroll offset to an optional listener after the normal scroll handling
 * runs; a later setter call replaces the listener, and null stops the reports.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class SleepFragmentScrollView extends NestedScrollView {
    private SleepFragmentScrollView.OnScrollChangedListener scrollListener;

    public SleepFragmentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (this.scrollListener != null) {
            this.scrollListener.onScrolled(y);
        }

    }

    public void setOnScrollChangedListener(SleepFragmentScrollView.OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Receives only the new scroll y; the horizontal and old offsets are dropped.
     */
    public interface OnScrollChangedListener {
        void onScrolled(int y);
    }
}
