/*
 * ScrollView that forwards its new vertical scroll offset to one optional listener each time it
 * scrolls.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ActivityFragmentScrollView extends ScrollView
{
    public interface OnScrollChangedListener
    {
        void scrollChanged(int top);
    }

    /**
     * Holds only one listener; each call to the setter replaces the previous one, and null turns
     * forwarding off.
     */
    private OnScrollChangedListener l;

    public ActivityFragmentScrollView(Context context) {
        super(context);
    }

    public ActivityFragmentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityFragmentScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Only t, the new top offset, is passed on; the horizontal and old values are dropped.
        if (this.l != null) {
            this.l.scrollChanged(t);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener l) {
        this.l = l;
    }
}
