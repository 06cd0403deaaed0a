/*
 * Stacks a header TextView over a ListView and connects that list to an ItemListAdapter.
 * setContent installs the adapter and a click listener that passes valid taps to toggleSelection.
 * For sectioned adapters it also installs a scroll listener that keeps a sticky header showing the
 * top section's title. Every visible row header is rewritten on each scroll so a title never
 * appears in both the sticky header and the top row. The items list is shared with the adapter and
 * is read by position during scrolling.
 */
package fi.velvotro.polarflow.activity.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.List;

public class StickySideBarHeaderLayout extends FrameLayout {
    private ItemListAdapter adapter;
    /**
     * The list given to setContent, the same one the adapter shows. It stays null until then, and
     * the scroll listener ignores scrolls while it is null.
     */
    private List items = null;
    ListView listView;
    ListView innerListView;

    private class StickyHeaderScrollListener implements AbsListView.OnScrollListener {
        /**
         * Starts at -1 so the first callback with visible rows is always processed.
         */
        private int lastFirstVisible = -1;

        StickyHeaderScrollListener() {
        }

        @Override // android.widget.AbsListView.OnScrollListener
        public void onScroll(AbsListView view, int firstVisible, int visibleItemCount, int totalItemCount) {
            boolean z = false;
            // Skips the update when the top position has not changed, when there are no items, or
            // when the list's item count differs from this list.
            if (!(firstVisible == this.lastFirstVisible || StickySideBarHeaderLayout.this.items == null || StickySideBarHeaderLayout.this.items.size() != totalItemCount)) {
                int secondIdx = firstVisible + 1;
                if (StickySideBarHeaderLayout.this.items.size() > secondIdx) {
                    String s1 = ((ItemListAdapter.ListItem) StickySideBarHeaderLayout.this.items.get(firstVisible)).title;
                    String s2 = ((ItemListAdapter.ListItem) StickySideBarHeaderLayout.this.items.get(secondIdx)).title;
                    if (!(s1 == null || s2 == null)) {
                        // When the top two rows share a title, the section continues below the top
                        // row. The sticky header shows the title and the top row's own header is
                        // cleared. When the titles differ, the top row is the last of its section,
                        // so the sticky header hides and the row shows the title itself. For
                        // example, with titles A, A, B, top 0 gives sticky A, and top 1 hides it.
                        if (s1.equals(s2)) {
                            StickySideBarHeaderLayout.this.headerView.setVisibility(0);
                            StickySideBarHeaderLayout.this.headerView.setText(((ItemListAdapter.ListItem) StickySideBarHeaderLayout.this.items.get(firstVisible)).title);
                            z = true;
                        } else {
                            StickySideBarHeaderLayout.this.headerView.setVisibility(8);
                            StickySideBarHeaderLayout.this.headerView.setText("");
                        }
                        // First resets every visible row to its optional header, then overrides
                        // only the top row below. Rows recycled from other positions would
                        // otherwise keep stale headers.
                        for (int i = 0; i < view.getChildCount(); i++) {
                            ((ItemListAdapter.ViewHolder) view.getChildAt(i).getTag()).showOptionalHeader();
                        }
                        // Converts the adapter position into a child index among the currently
                        // attached row views.
                        int position = firstVisible - view.getFirstVisiblePosition();
                        if (position >= 0 && position < view.getChildCount()) {
                            if (z) {
                                ((ItemListAdapter.ViewHolder) view.getChildAt(position).getTag()).clearHeader();
                            } else {
                                ((ItemListAdapter.ViewHolder) view.getChildAt(position).getTag()).showTitleHeader();
                            }
                        }
                    }
                }
            }
            // Records the position only once rows exist, so a callback before the first layout
            // does not mark the position as handled.
            if (view.getChildCount() > 0) {
                this.lastFirstVisible = firstVisible;
            }
        }

        @Override // android.widget.AbsListView.OnScrollListener
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }

    TextView headerView;
    TextView stickyIdView;

    public StickySideBarHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates the layout into this view; headerView and listView must exist before setContent
     * runs.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(2131560192, this, true);
        this.headerView = (TextView) findViewById(R.id.StickySideBarHeader_header);
        this.listView = (ListView) findViewById(R.id.StickySideBarHeader_list);
    }

    /**
     * Out-of-range positions are only logged. Valid taps change the selection through the adapter,
     * which refreshes the rows.
     */
    private void onItemClicked(List items2, AdapterView<?> adapterView, View view, int position, long id) {
        if (position < 0 || position >= items2.size()) {
            Logger.debug("StickySideBarHeaderLayout", "Item clicked but not selected: " + position);
            return;
        }
        Logger.debug("StickySideBarHeaderLayout", "Item selected: " + position);
        this.adapter.toggleSelection(position);
    }

    /**
     * Only a non-empty list installs the adapter and listeners. A null or empty list is logged and
     * leaves the ListView without an adapter.
     */
    public void setContent(final ItemListAdapter adapter2, final List items2) {
        this.adapter = adapter2;
        this.items = items2;
        if (items2 != null && !items2.isEmpty()) {
            Logger.debug("StickySideBarHeaderLayout", "Set content for " + items2.size() + " items");
            this.listView.setAdapter(adapter2);
            this.listView.setChoiceMode(2);
            this.listView.setDividerHeight(1);
            this.listView.setFastScrollEnabled(true);
            this.listView.setOnItemClickListener((adapterView, view, i, j) -> onItemClicked(items2, adapterView, view, i, j));
            // The header starts with the first item's title, because the scroll listener only
            // updates it after the top position changes.
            if (adapter2.isSectioned()) {
                this.headerView.setText(((ItemListAdapter.ListItem) items2.get(0)).title);
                this.listView.setOnScrollListener(new StickyHeaderScrollListener());
                return;
            }
            this.headerView.setVisibility(8);
            return;
        } else {
            Logger.warn("StickySideBarHeaderLayout", "Set content for empty item list");
        }
    }

    /**
     * Scrolls smoothly until the given position sits at the top of the list, with no offset.
     */
    public void scrollToPosition(final int position) {
        this.listView.smoothScrollToPositionFromTop(position, 0);
    }
}
