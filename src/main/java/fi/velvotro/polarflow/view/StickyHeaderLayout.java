/*
 * A FrameLayout that hosts a ListView and keeps one header view stuck to the top while the list
 * scrolls past it. The header sits in one of two places, and stickyPinned says which. It is either
 * inside a container added as a list header, or a direct child of this layout placed at the top. A
 * scroll listener moves it between the two when the first visible item crosses the container's
 * position. The container keeps the header's measured height so the rows below stay in place.
 * Drawing goes only through the list view, which paints the pinned header over its rows.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import fi.velvotro.polarflow.core.utils.Logger;

public class StickyHeaderLayout extends FrameLayout
{
  private View stickyHeader = null;
  private LinearLayout headerContainer = null;
  private StickyListView listView = null;
  private boolean stickyPinned = false;
  /**
   * List position of the header container, equal to the number of list headers added before it; -1
   * until a sticky header is set.
   */
  private int stickyPosition = -1;

  public StickyHeaderLayout(final Context context)
  {
    super(context);
    initViews();
  }

  private int getStickyPosition()
  {
    return this.stickyPosition;
  }

  private LinearLayout getHeaderContainer()
  {
    return this.headerContainer;
  }

  private View getStickyHeader()
  {
    return this.stickyHeader;
  }

  private boolean isStickyPinned()
  {
    return this.stickyPinned;
  }

  private void setStickyPinned(final boolean pinned)
  {
    this.stickyPinned = pinned;
  }

  private void initViews()
  {
    //Create list view
    this.listView = new StickyListView(getContext());
    this.listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
            AbsListView.LayoutParams.WRAP_CONTENT));
    this.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    //Create list view header container
    this.headerContainer = new LinearLayout(getContext());
    this.headerContainer.setOrientation(LinearLayout.VERTICAL);
    // Uses AbsListView params because the container is added to the list as a header row.
    this.headerContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
            AbsListView.LayoutParams.WRAP_CONTENT));

    addView(this.listView);
  }

  @Override
  protected void dispatchDraw(final Canvas canvas)
  {
    // Only the list is drawn here. A pinned header is drawn by StickyListView instead, so it is
    // painted once, above the rows.
    drawChild(canvas, this.listView, 0L);
  }

  public void addFooter(final View view)
  {
    this.listView.addFooterView(view);
  }

  public void addHeader(final View view)
  {
    // Headers added after setStickyHeader come after the container and do not change the recorded
    // position.
    this.listView.addHeaderView(view);
  }

  public void setStickyHeader(final View headerView)
  {
    if (this.stickyHeader == null)
    {
      this.stickyHeader = headerView;

      // The container is added next, so its position equals the current header count; e.g. two
      // earlier headers give position 2.
      this.stickyPosition = this.listView.getHeaderViewsCount();

      // With no earlier headers the container is the top row, so the header starts pinned and the
      // container stays empty as a spacer.
      if (this.stickyPosition == 0)
      {
        //Add sticky header to layout
        this.stickyPinned = true;
        addView(this.stickyHeader);
      }
      else
      {
        //Add sticky header to list view
        this.headerContainer.addView(this.stickyHeader);
      }

      this.listView.addHeaderView(this.headerContainer);

      //Attach listeners
      this.listView.setOnScrollListener(new StickyScrollListener());
    }
    else
    {
      // Later calls are ignored; the first header stays.
      Logger.error("StickyHeaderLayout", "There can be only one sticky header");
    }
  }

  public boolean hasStickyHeader()
  {
    return this.stickyHeader != null;
  }

  @Override
  protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b)
  {
    // The list fills the full height, and the pinned header is laid over its top edge at its
    // measured size.
    this.listView.layout(0, 0, this.listView.getMeasuredWidth(), getHeight());

    if (this.stickyPinned && this.stickyHeader != null && this.stickyHeader.getVisibility() != GONE)
    {
      this.stickyHeader.layout(0, 0, this.stickyHeader.getMeasuredWidth(), this.stickyHeader.getMeasuredHeight());
    }
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (this.stickyHeader != null)
    {
      // Reserves the header's height in the container even while the header is pinned outside it,
      // so rows below do not shift. The value is used when the container is next measured.
      this.headerContainer.getLayoutParams().height = this.stickyHeader.getMeasuredHeight();
    }
  }

  public void setAdapter(final BaseAdapter adapter)
  {
    this.listView.setAdapter(adapter);
  }

  public void setListDivider(final Drawable divider)
  {
    this.listView.setDivider(divider);
  }

  public void setListDividerHeight(final int dividerHeight)
  {
    this.listView.setDividerHeight(dividerHeight);
  }

  public void setListFooterDividersEnabled(final boolean footerDividersEnabled)
  {
    this.listView.setFooterDividersEnabled(footerDividersEnabled);
  }

  public void setListHeaderDividersEnabled(final boolean headerDividersEnabled)
  {
    this.listView.setHeaderDividersEnabled(headerDividersEnabled);
  }

  public void setListOverScrollMode(final int overscrollMode)
  {
    this.listView.setOverScrollMode(overscrollMode);
  }

  public void setListSelector(final int resId)
  {
    this.listView.setSelector(resId);
  }

  public void setStickyHeaderVisibility(final int visibility)
  {
    if (this.stickyHeader != null)
    {
      this.stickyHeader.setVisibility(visibility);
    }
  }

  private class StickyScrollListener implements AbsListView.OnScrollListener
  {
    private int lastFirstVisibleItem = -1;

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState)
    {
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                         final int totalItemCount)
    {
      if (getStickyHeader() != null)
      {
        //Sticky header has been pinned in place (to layout)
        if (isStickyPinned())
        {
          //Check if sticky header needs to be pushed back to list
          if (firstVisibleItem <= (getStickyPosition() - 1) && firstVisibleItem != this.lastFirstVisibleItem)
          {
            Logger.debug("StickyHeaderLayout", "Push sticky header back to list view. First visible item = " + firstVisibleItem);
            // The header leaves this layout before joining the container, since a view can have
            // only one parent.
            removeView(getStickyHeader());
            getHeaderContainer().addView(getStickyHeader());
            setStickyPinned(false);
          }
        }

        //Sticky header is in list
        else
        {
          //Check if sticky header needs to be popped from list
          if (firstVisibleItem >= getStickyPosition() && firstVisibleItem != this.lastFirstVisibleItem)
          {
            Logger.debug("StickyHeaderLayout", "Pop sticky header from list view. First visible item = " + firstVisibleItem);
            getHeaderContainer().removeView(getStickyHeader());
            addView(getStickyHeader());
            setStickyPinned(true);
          }
        }
      }

      // Recorded on every callback, including when no header is set.
      this.lastFirstVisibleItem = firstVisibleItem;
    }
  }

  private class StickyListView extends ListView
  {
    public StickyListView(final Context context)
    {
      super(context);
    }

    @Override
    protected void dispatchDraw(final Canvas canvas)
    {
      // Rows are drawn first so the pinned header covers them.
      super.dispatchDraw(canvas);

      //Draw pinned sticky header on top of the list if available
      if (getStickyHeader() != null && isStickyPinned())
      {
        // Drawn through the outer layout's drawChild because the pinned header is that layout's
        // child, not the list's.
        StickyHeaderLayout.this.drawChild(canvas, getStickyHeader(), 0L);
      }
    }
  }
}
