/*
 * ScrollView that reports its vertical scroll offset to at most one registered listener each time
 * the scroll position changes; a null listener turns reporting off.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ListenableScrollView extends ScrollView {
    private ScrollListener listener;

    public ListenableScrollView(Context context) { super(context); }
    public ListenableScrollView(Context context, AttributeSet attrs) { super(context, attrs); }
    public ListenableScrollView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setScrollListener(ScrollListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);

        if (listener != null) {
            listener.onScroll(getScrollY());
        }
    }

    /**
     * This view calls only the single-argument onScroll; the second form also carries a target id.
     */
    public interface ScrollListener
    {
        void onScroll(int scrollY);
        void onScroll(int scrollY, Long targetId);
    }
}
