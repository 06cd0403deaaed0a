/*
 * Turns a ViewPager's own inflated children into its pages, treating only children that are not
 * GONE (visibility 8) as pages. findChildIndex maps a page position to a child index by skipping
 * hidden children. getPageCount, getPageView and the adapter built in onFinishInflate all depend
 * on that mapping. The adapter hands back existing children and never adds or removes views.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class VisibilityViewPager extends WrapContentViewPager {
    public VisibilityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: with children A visible, B gone and C visible, page 0 is index 0 and page 1 is
     * index 2, while page 2 gives -1.
     */
    private int findChildIndex(int pagePosition) {
        int pageIndex = 0;
        for (int viewIndex = 0; viewIndex < getChildCount(); viewIndex++) {
            if (getChildAt(viewIndex).getVisibility() != 8) {
                if (pageIndex == pagePosition) {
                    return viewIndex;
                }
                pageIndex++;
            }
        }
        return -1;
    }

    /**
     * Returns null when the position has no visible child.
     */
    public View getPageView(int position) {
        int viewIndex = findChildIndex(position);
        if (viewIndex < 0 || viewIndex >= getChildCount()) {
            return null;
        }
        return getChildAt(viewIndex);
    }

    public int getPageCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != 8) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A limit of one less than the child count keeps every page within range of whichever page
        // is current.
        setOffscreenPageLimit(getChildCount() - 1);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return getPageCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Falls back to the raw position when no visible child matches; the returned child
                // is already in the container, so nothing is added.
                int viewIndex = findChildIndex(position);
                if (viewIndex < 0 || viewIndex >= getChildCount()) {
                    viewIndex = position;
                }
                return container.getChildAt(viewIndex);
            }

            @Override
            public int getItemPosition(Object object) {
                if (object instanceof View) {
                    View view = (View) object;
                    if (view.getVisibility() != 8) {
                        int itemIndex = VisibilityViewPager.this.indexOfChild(view);
                        // Hidden children before this view do not count as pages
                        int position = itemIndex;
                        for (int i = 0; i < itemIndex && i < getChildCount(); i++) {
                            if (VisibilityViewPager.this.getChildAt(i).getVisibility() == 8) {
                                position--;
                            }
                        }
                        return position;
                    }
                }
                return -2;
            }

            // Left empty because instantiateItem never re-adds views, so a removed child could not
            // come back.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

        });
    }
}
