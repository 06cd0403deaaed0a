/*
 * Snaps a picker list to a whole row once a drag or fling stops, so the rows line up with the slot
 * the Done button reads.
 */
package fi.velvotro.polarflow.activity.main.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

class ScrollListener implements AbsListView.OnScrollListener
{
    final WeightSelectDialog dialog;

    /**
     * The dialog passes one instance to both lists, so this flag is shared between them.
     */
    boolean scrolling = false;

    ScrollListener(WeightSelectDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i)
    {
        switch (i) {
            case SCROLL_STATE_IDLE:
                if (scrolling) {
                    ListView listView = (ListView) absListView;
                    View c = absListView.getChildAt(0);
                    int scroll = listView.getFirstVisiblePosition();
                    int h = c.getHeight();
                    // Offset is how far the top row is scrolled out of view; for example, with a
                    // row height of 100 and a top of -60, 60 exceeds 50, so the list snaps to the
                    // next row.
                    int offset = Math.abs(c.getTop());
                    if (offset > h / 2) {
                        scroll++;
                    }
                    listView.setSelection(scroll);
                }
                scrolling = false;
                break;
            case SCROLL_STATE_FLING:
            case SCROLL_STATE_TOUCH_SCROLL:
                scrolling = true;
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2)
    {

    }
}
