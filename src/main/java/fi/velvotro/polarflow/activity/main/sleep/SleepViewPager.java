/*
 * ViewPager that reports any nested ViewPager as scrollable, so drags over an inner pager reach it
 * instead of paging this one.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class SleepViewPager extends ViewPager
{

    public SleepViewPager(Context context)
    {
        super(context);
    }

    public SleepViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y)
    {
        // && binds tighter than ||: a child ViewPager returns true for any dx, and other views
        // fall back to the default check.
        return v != this && v instanceof ViewPager || super.canScroll(v, checkV, dx, x, y);
    }
}
