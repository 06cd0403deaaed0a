/*
 * Scroll view that reports, through an optional listener set with setOnScrolledToBottomListener,
 * when its content reaches the very bottom.
 */
package fi.velvotro.polarflow.activity.main.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class FeedScrollView extends ScrollView
{

    public static final String TAG = FeedScrollView.class.getSimpleName();

    public FeedScrollView(Context context)
    {
        super(context);
    }

    public FeedScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FeedScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public interface OnScrolledToBottomListener
    {
        void scrolledToBottom();
    }

    private OnScrolledToBottomListener onScrolledToBottomListener = null;

    public void setOnScrolledToBottomListener(OnScrolledToBottomListener listener)
    {
        onScrolledToBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy)
    {
        View view = getChildAt(getChildCount() - 1);
        // Remaining distance between the last child's bottom plus bottom padding and the bottom of
        // the visible area; for example, child bottom 2000, no padding, height 800 and scrollY
        // 1200 give 0.
        int offset = view.getBottom() + getPaddingBottom() - (getHeight() + getScrollY());
        // Only an exact 0 counts. In that case, with a listener set, the listener runs, the view
        // snaps to the end, and the superclass callback is skipped for this change.
        if (offset == 0 && onScrolledToBottomListener != null)
        {
            onScrolledToBottomListener.scrolledToBottom();
            fullScroll(View.FOCUS_DOWN);
        }
        else
        {
            super.onScrollChanged(x, y, oldx, oldy);
        }
    }
}
