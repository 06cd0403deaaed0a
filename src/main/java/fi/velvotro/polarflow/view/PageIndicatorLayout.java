/*
 * Draws a row of bullet ImageViews, one per ViewPager page, and gives the current page the
 * selected drawable. updateIndicators creates, reuses and hides child views to match a page count.
 * setupWithListener calls it before attaching an internal page listener to the pager. That
 * listener moves the highlight when a page is selected and forwards each pager event to an
 * optional external listener; both paths read and write selectedPage.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import fi.velvotro.polarflow.R;

public class PageIndicatorLayout extends LinearLayout {
    private int selectedPage = 0;
    private int selectedDrawable = R.drawable.bullet_indicator_selected;
    private int unselectedDrawable = R.drawable.bullet_indicator_unselected;
    private ViewPager.OnPageChangeListener pageChangeListener = null;
    private ViewPager attachedPager = null;

    /**
     * A single final instance is used, so the exact object added to an earlier pager can be
     * removed from it.
     */
    private final ViewPager.OnPageChangeListener internalPageListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int i) {
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageScrollStateChanged(i);
                    }
                }

                @Override
                public void onPageScrolled(int i, float v, int i2) {
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageScrolled(i, v, i2);
                    }
                }

                @Override
                public void onPageSelected(int i) {
                    // Both indices are checked against the child count because the pager can
                    // report a page with no indicator view; selectedPage is stored anyway so the
                    // next selection change clears the right bullet.
                    int count = getChildCount();
                    if (count > 0) {
                        if (selectedPage < count) {
                            getChildAt(selectedPage).setBackgroundResource(unselectedDrawable);
                        }
                        if (i < count) {
                            getChildAt(i).setBackgroundResource(selectedDrawable);
                        }
                    }
                    selectedPage = i;
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageSelected(i);
                    }
                }
            };

    public PageIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithPager(int pageCount, int selectedPage, ViewPager viewPager) {
        setupWithListener(pageCount, selectedPage, viewPager, null);
    }

    public void setupWithListener(
            int pageCount,
            int selectedPage,
            ViewPager viewPager,
            ViewPager.OnPageChangeListener listener) {

        // Validation runs first, so invalid arguments throw before any pager or listener is
        // changed.
        updateIndicators(pageCount, selectedPage);

        // The listener is moved from any previously attached pager, so it is attached only once.
        if (attachedPager != null) {
            attachedPager.removeOnPageChangeListener(internalPageListener);
        }
        viewPager.addOnPageChangeListener(internalPageListener);
        attachedPager = viewPager;

        // Passing null, as setupWithPager does, drops any external listener left from an earlier
        // call.
        this.pageChangeListener = listener;
    }

    /**
     * Updates current indicators.
     *
     * @param pageCount Page count, zero or more.
     * @param selectedPage selected page number, zero or more.
     */
    public void updateIndicators(int pageCount, int selectedPage) {
        // When pageCount is zero, any non-negative selection passes, because the next check is
        // skipped.
        if (pageCount < 0 || selectedPage < 0) {
            throw new IllegalArgumentException("Page count and selection equal or greater to zero");
        }
        if (pageCount != 0 && selectedPage >= pageCount) {
            throw new IllegalArgumentException(
                    "Selection can not be bigger than or equal to page count");
        }

        this.selectedPage = selectedPage;

        int index = 0;
        // With one page or none, the loop is skipped, index stays 0, and the loop below hides
        // every existing bullet.
        if (pageCount > 1) {
            for (; index < pageCount; ++index) {
                View child = getChildAt(index);
                // Existing children are reused before new ImageViews are appended, so views are
                // created only when the count grows.
                if (child != null) {
                    child.setVisibility(View.VISIBLE);
                } else {
                    // Create a missing indicator view
                    child = new ImageView(getContext());
                    addView(child);
                }

                if (index == this.selectedPage) {
                    child.setBackgroundResource(selectedDrawable);
                } else {
                    child.setBackgroundResource(unselectedDrawable);
                }
            }
        }

        // Example: 3 pages with 5 existing children shows children 0 to 2 and sets 3 and 4 to GONE
        // without removing them.
        for (; index < getChildCount(); ++index) {
            getChildAt(index).setVisibility(View.GONE);
        }
    }
}
