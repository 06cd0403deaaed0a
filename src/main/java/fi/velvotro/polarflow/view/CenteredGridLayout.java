/*
 * Lays out GridItem boxes in centered horizontal rows no wider than the screen. A caller stores
 * items with setItems, which also adds vertical padding, and then calls layoutItems, or calls
 * updateItems to do both. The glyph, width and color setters only take effect on the next layout.
 * layoutItems measures one item view, splits the item count into rows with distributeItems, and
 * fills row layouts with view holders kept by position; both are reused between layouts and
 * rebound rather than recreated.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows items on grid width screen width as max in fixed size boxes
 * Items are centered horizontally when screen is not completely filled.
 */

public class CenteredGridLayout extends LinearLayout {
    /**
     * Null until setItems or updateItems is called; layoutItems does nothing while it is null.
     */
    private List<GridItem> items = null;
    /**
     * Indexed by item position and never shrunk, so a shorter list leaves later holders kept but
     * unused.
     */
    private final List<ItemViewHolder> viewHolders = new ArrayList<>();
    private int viewHolderResId = R.layout.sportprofile_row_item;
    private int textColor = Color.WHITE;
    /**
     * A value of -1 means not set: the screen width is then read from the display once, and glyph
     * size and element width keep the inflated layout's values.
     */
    private int screenWidth = -1;
    private int glyphSize = -1;
    private int glyphColor = -1;
    /**
     * A separate flag is needed because any int, including -1, is a valid color.
     */
    private boolean glyphColorSet = false;
    private int elementWidth = -1;

    /**
     * Content of one box; bindItem hides the matching view for each null field and hides the value
     * view for an empty values array.
     */
    public static class GridItem {
        @Nullable public final String glyph;
        @Nullable final String text;
        @Nullable String subtext = null;
        @Nullable private String secondaryGlyph = null;
        @Nullable public String tag = null;
        @NonNull final ValueUnitView.ContentItem[] values;

        public GridItem(@Nullable String glyph, @Nullable String text, @NonNull ValueUnitView.ContentItem... values) {
            this.glyph = glyph;
            this.text = text;
            this.values = values;
        }

        public void setSubtext(@Nullable String subtext) {
            this.subtext = subtext;
        }

        public void setSecondaryGlyph(@Nullable String secondGlyph) {
            this.secondaryGlyph = secondGlyph;
        }

        public void setTag(@Nullable String tag) {
            this.tag = tag;
        }
    }

    private static class ItemViewHolder {
        public final PolarGlyphView glyphView;
        private final PolarGlyphView secondaryGlyphView;
        final TextView titleView;
        final TextView subtitleView;
        final ValueUnitView valueView;
        public final View itemView;

        public ItemViewHolder(View itemView) {    // important: this view tree may be reused!
            this.itemView = itemView;
            this.glyphView = (PolarGlyphView) itemView.findViewById(R.id.icon);
            this.secondaryGlyphView = (PolarGlyphView) itemView.findViewById(R.id.status_icon);
            this.titleView = (TextView) itemView.findViewById(R.id.sport_name);
            this.subtitleView = (TextView) itemView.findViewById(R.id.sport_time);
            this.valueView = (ValueUnitView) itemView.findViewById(R.id.mixed_content_value_unit);
        }
    }

    public CenteredGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Helper method for calculating how many items per row.
     * Note, returned array has items per row, not elements! Length of element is application-known.
     *
     * @param lengthPerElement Full element length to occupy screen width. Must be > 0.
     * @param maxLength Max screen length to distribute on. Must be > 0.
     * @param numberOfElements Number of elements to distribute across screen. Can be 0.
     */
    private int[] distributeItems(int lengthPerElement, int maxLength, int numberOfElements) {
        if (maxLength <= 0) {
            throw new IllegalArgumentException("Screen width can not be 0 or negative");
        }

        if (lengthPerElement <= 0) {
            throw new IllegalArgumentException("Element width can not be 0 or negative");
        }

        if (numberOfElements == 0) {
            return new int[0];
        }

        // Example: a 1080 screen with 300-wide elements fits 3 per row. 7 items need 7/3 = 2 rows,
        // raised to 3 because 6 < 7. Dealing the items round-robin then gives [3, 2, 2], so rows
        // differ by at most one item.
        int elementsInRow = maxLength / lengthPerElement;

        // An element wider than the screen still gets a row of its own.
        if (elementsInRow == 0) {
            elementsInRow = 1;
        }

        int rows = numberOfElements / elementsInRow;

        if (elementsInRow*rows < numberOfElements) {
            rows++;
        }

        int[] rowDivisions = new int[rows];

        // this is not very efficient, but the calculation here is always very small, so don't bother to do elsewhere
        int currentRow = 0;
        for (int i = 0; i < numberOfElements; i++) {
            rowDivisions[currentRow]++;
            currentRow++;
            if (currentRow >= rows) {
                currentRow = 0;
            }
        }

        return rowDivisions;
    }

    private LinearLayout getRowLayout(int rowNumber) {
        LinearLayout rowLayout;

        // Existing row children are reused by index and missing ones are appended, so rows are
        // never removed.
        if (rowNumber < getChildCount()) {
            rowLayout = (LinearLayout) getChildAt(rowNumber);
        } else {
            rowLayout = getLinearLayout();
            addView(rowLayout);
        }

        return rowLayout;
    }

    private ItemViewHolder getViewHolder(int position) {
        ItemViewHolder item;

        if (position < viewHolders.size()) {
            item = viewHolders.get(position);
        } else {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflating against the first row, which is created if absent, gives the view
            // LinearLayout params that the width assignment below needs. attachToRoot false leaves
            // adding the view to layoutItems.
            View itemView = inflater.inflate(viewHolderResId, getRowLayout(0), false);
            item = new ItemViewHolder(itemView);
            viewHolders.add(item);
        }

        // Size and color settings are reapplied on every fetch, so setter changes reach reused
        // holders on the next layout.
        if (elementWidth != -1) {
            item.itemView.getLayoutParams().width = elementWidth;
        }

        if (glyphSize != -1) {
            item.glyphView.setGlyphTextSize(glyphSize);
        }

        if (glyphColorSet) {
            item.glyphView.setGlyphTextColor(glyphColor);
        }

        return item;
    }

    /**
     * Every view's visibility is set on each bind, because a reused holder may still show the
     * previous item's content.
     */
    private void bindItem(ItemViewHolder item, GridItem content) {
        if (content.glyph != null && item.glyphView != null) {
            item.glyphView.setGlyph(content.glyph);
            item.glyphView.setVisibility(VISIBLE);
        } else if (item.glyphView != null) {
            item.glyphView.setVisibility(GONE);
        }

        if (content.secondaryGlyph != null && item.secondaryGlyphView != null) {
            item.secondaryGlyphView.setGlyph(content.secondaryGlyph);
            item.secondaryGlyphView.setVisibility(VISIBLE);
        } else if (item.secondaryGlyphView != null) {
            item.secondaryGlyphView.setVisibility(GONE);
        }

        if (content.text != null && item.titleView != null) {
            item.titleView.setText(content.text);
            item.titleView.setTextColor(textColor);
            item.titleView.setVisibility(VISIBLE);
        } else if (item.titleView != null) {
            item.titleView.setVisibility(GONE);
        }

        if (content.subtext != null && item.subtitleView != null) {
            item.subtitleView.setText(content.subtext);
            item.subtitleView.setTextColor(textColor);
            item.subtitleView.setVisibility(View.VISIBLE);
        } else if (item.subtitleView != null) {
            item.subtitleView.setVisibility(GONE);
        }

        if (content.values != null && content.values.length > 0 && item.valueView != null) {
            item.valueView.setContentWithColor(textColor, content.values);
            item.valueView.setVisibility(View.VISIBLE);
        } else if (item.valueView != null) {
            item.valueView.setVisibility(GONE);
        }

        // The tag is always set, so a reused view drops the old tag when the new item has none.
        item.itemView.setTag(content.tag);
    }

    private LinearLayout getLinearLayout() {
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setLayoutParams(params);
        rowLayout.setOrientation(HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER);
        return rowLayout;
    }

    /**
     * Read from the default display on first use and cached for the lifetime of this view.
     */
    private int getScreenWidth() {
        if (this.screenWidth == -1) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(metrics);
            }
            screenWidth = metrics.widthPixels;
        }

        return screenWidth;
    }

    public void setItems(List<GridItem> items) {
        this.setPadding(0, (int)getResources().getDimension(R.dimen.medium_padding), 0, (int)getResources().getDimension(R.dimen.medium_padding));
        this.items = items;
    }

    public boolean hasItems() {
        // True for any stored list, even an empty one.
        return items != null;
    }

    public void layoutItems() {
        if (items == null) {
            return;
        }

        // first remove all rows
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout row = (LinearLayout) getChildAt(i);
            // Detaching the holder views is required before re-adding them, since Android throws
            // IllegalStateException when adding a view that still has a parent.
            row.removeAllViews();
        }

        // Then create as required space and populate
        // we measure the first view that we obtain, this will take time only in the first view bind
        ItemViewHolder holder = getViewHolder(0);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the view reports its natural
        // width; a width from setLayoutWidth takes precedence.
        holder.itemView.measure(0, 0);
        int measuredWidth = elementWidth > 0 ? elementWidth : holder.itemView.getMeasuredWidth();
        int[] rowItems = distributeItems(measuredWidth, getScreenWidth(), items.size());

        int item = 0;
        for (int i = 0; i < rowItems.length; i++) {
            LinearLayout rowLayout = getRowLayout(i);
            rowLayout.setVisibility(View.VISIBLE);

            for (int c = 0; c < rowItems[i]; c++) {
                if (item < items.size()) {
                    ItemViewHolder itemHolder = getViewHolder(item);
                    bindItem(itemHolder, items.get(item));
                    rowLayout.addView(itemHolder.itemView);
                    item++;
                }
            }
        }

        // hide unused rows; the first row after the used ones is left as it is
        for (int i = rowItems.length + 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.GONE);
        }
    }

    public void updateItems(List<GridItem> items) {
        this.items = items;
        // Unlike setItems, this does not apply the vertical padding.
        layoutItems();
    }

    public void setGlyphColor(int glyphColor) {
        this.glyphColor = glyphColor;
        this.glyphColorSet = true;
    }

    public void setGlyphSize(int glyphSize) {
        this.glyphSize = glyphSize;
    }

    public void setLayoutWidth(int width) {
        this.elementWidth = width;
    }

    public void setTextColor(int colorResource) {
        this.textColor = colorResource;
    }

}
