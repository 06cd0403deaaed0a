package fi.velvotro.polarflow.activity.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter for a choosable list, with an optional fast-scroll section index. Selection state lives
 * in each item's selectedPosition, where -1 means not selected and 0..n-1 give the order of
 * picking.
 */
public class ChoiceListAdapter extends ArrayAdapter<ChoiceListAdapter.SelectionListItem> implements SectionIndexer
{
    private final LayoutInflater inflater;

    private final List<SelectionListItem> items;

    // Specifies whether the fast-scroll side bar is used
    private final boolean sectioned;

    // Selection order index is shown on the right if this is true
    private boolean showIndex;

    // ID number and glyph
    private final boolean showIds;

    /**
     * When true, getView clears every row instead of binding it. getDropDownView ignores this
     * flag.
     */
    private final boolean hideItems;

    // Determines how many items can be selected
    // 1 == single selection
    // 0 == any amount allowed
    // n == maximum number of selected items
    private final int selectionMode;

    // Section position in the all list view
    private HashMap<String, Integer> sectionPositions = new HashMap<>();

    // Positions of the items selected at start; these items are disabled
    private Set<Integer> checkedPositions = new HashSet<>();

    // Item id for sectioning. Used in SectionIndexer.
    private String[] sectionNames = null;

    private final int leftMargin;

    private final int normalTextColor;

    private final int defaultTextColor;

    private final int accentColor;

    // @formatter:off

    /**
     * A list of items to show in the list view. Items are layered behind a fast-scroll side bar
     * @param context
     * @param items The items to show
     * @param sectioned Set this to 'true' to add support for a side-bar
     * @param showIds Set this to 'true' to show the 'id' item (ie. the letter when using a side-bar)
     * @param selectedAtStart Set this to 'true' if you preselected some of the items
     * @param showIndex Set this to 'true' if you want the selection order index visible on the right
     * @param selectionMode Use value 1 for single selection, 0 for unlimited and otherwise to specify the maximum number of items that can be selected
     */

    // @formatter:on

    public ChoiceListAdapter(final Context context, final List<SelectionListItem> items, final boolean sectioned,
                             final boolean showIds, final boolean selectedAtStart, final boolean showIndex,
                             final int selectionMode, boolean hideItems)
    {
        // Resource id 0 is passed because both getView and getDropDownView inflate their own
        // layout. The same list instance is shared with the superclass, so changes made here show
        // in its count.
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);

        this.items = items;
        this.sectioned = sectioned;
        this.showIds = showIds;
        this.showIndex = showIndex;
        this.selectionMode = selectionMode;
        this.hideItems = hideItems;

        leftMargin = context.getResources().getDimensionPixelSize(R.dimen.toolbar_left_margin);

        // Text color for non-selected items depends on the interface mode
        normalTextColor = androidx.core.content.ContextCompat.getColor(context, sectioned ? R.color.text_gray : R.color.default_black);

        // These colors are used for the on-demand color overrides
        defaultTextColor = androidx.core.content.ContextCompat.getColor(context, R.color.default_black);
        accentColor = androidx.core.content.ContextCompat.getColor(context, R.color.brand_red);

        // If some of the given items is initially selected, add their position to the checked-list
        if (selectedAtStart)
            for (int i = 0; i < items.size(); i++)
                if (items.get(i).isSelected())
                    checkedPositions.add(i);

        if (sectioned) {
            // Construct the list of initial positions for each of the section name (key)
            List<String> sectionNamesList = new ArrayList<>();
            // Counts runs of equal keys, not distinct keys. Each item's section index comes from
            // its key's place in sectionNamesList, so with keys A,A,B,A the indices are 0,0,1,0.
            int nextSectionIndex = 0;
            String lastKey = null;

            for (int i = 0; i < items.size(); i++) {
                SelectionListItem li = items.get(i);
                String currentKey = li.key;

                // If this key has not been seen before, it must start a new section
                if (!sectionPositions.containsKey(currentKey)) {
                    // Only the first position of each key is kept, so a key that shows up again
                    // later still points the side bar to its first run.
                    sectionPositions.put(currentKey, i);
                    sectionNamesList.add(currentKey);
                }

                // If the key differs from previous, add +1 to the section order index
                // and we have found a new section
                if (!currentKey.equals(lastKey) && lastKey != null)
                    nextSectionIndex++;

                li.sectionIndex = sectionNamesList.indexOf(currentKey);
                lastKey = currentKey;
            }

            // Construct the array of all section names. This must be an array, not a list.
            sectionNames = new String[sectionNamesList.size()];
            // The toArray result is assigned back because the array passed in is only filled when
            // its size fits. Here the size always matches.
            sectionNames = sectionNamesList.toArray(sectionNames);
        }
    }

    /**
     * Counts items with selectedPosition >= 0. getSelectedPositions relies on these being numbered
     * 0..count-1 with no gaps.
     */
    private int countSelected()
    {
        int selectedCount = 0;
        for (SelectionListItem item : items)
            selectedCount += item.isSelected() ? 1 : 0;
        return selectedCount;
    }

    /**
     * Row data that can be parcelled. key, glyph and title are fixed, while selectedPosition and
     * sectionIndex are changed by the adapter.
     */
    public static class SelectionListItem implements Parcelable
    {
        public final String glyph, title;
        public final String key;
        public final boolean showId;
        int selectedPosition = -1;
        int sectionIndex = 0;
        public final boolean loading;

        public boolean isSelected()
        {
            return this.selectedPosition >= 0;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags)
        {
            // Pack the data to a Parcel object
            out.writeValue(key);
            // The field order must stay the same as the reads in the Parcel constructor. Booleans
            // are written as 1 and 0.
            out.writeValue(glyph);
            out.writeValue(title);
            out.writeInt(showId ? 1 : 0);
            out.writeInt(selectedPosition);
            out.writeInt(sectionIndex);
            out.writeInt(loading ? 1 : 0);
        }

        public static final Parcelable.Creator<SelectionListItem> CREATOR = new Parcelable.Creator<SelectionListItem>()
        {
            public SelectionListItem createFromParcel(final Parcel in)
            {
                return new SelectionListItem(in);
            }

            public SelectionListItem[] newArray(final int size)
            {
                return new SelectionListItem[size];
            }
        };

        /**
         * Class used to hold items shown in a ListView or Spinner Dropdown. Public so it can be created outside of this class.
         * @param key The item "group key". Used when "sections" are used. Simply put a class instance to an ArrayList when it is created and put a same key for all items that should be in the same group/section
         * @param glyph The left side glyph code
         * @param title The main view title
         * @param showId Whether the sectioned item ID is shown on the left for this item
         * @param selectedPosition = -1 for not selected (default). Any item having 0 or above value is marked as selected. This specific value is also updated in toggleSelection(). Note: No matter what the position is, it is rendered in red, simplified here not to allow
         * multiple colors
         * @param loading Set this to 'true' to show a progress bar on the item
         */
        public SelectionListItem(final String key, final String glyph, final String title, final boolean showId,
                                 final int selectedPosition, final boolean loading)
        {
            this.key = key;
            this.glyph = glyph;
            this.title = title;
            this.showId = showId;
            this.selectedPosition = selectedPosition;
            this.loading = loading;
        }

        private SelectionListItem(final Parcel in)
        {
            // Unpack the data from the Parcel object
            this.key = (String) in.readValue(String.class.getClassLoader());
            this.glyph = (String) in.readValue(String.class.getClassLoader());
            this.title = (String) in.readValue(String.class.getClassLoader());
            this.showId = in.readInt() == 1;
            this.selectedPosition = in.readInt();
            this.sectionIndex = in.readInt();
            this.loading = in.readInt() == 1;
        }
    }

    /**
     * Hides every part of a recycled row, so hidden rows never show old data.
     */
    private void resetHolder(ViewHolder holder) {
        holder.rootView.setBackgroundResource(android.R.color.transparent);
        holder.selectionIndexView.setVisibility(View.GONE);
        holder.idView.setVisibility(View.GONE);
        holder.glyphView.setVisibility(View.GONE);
        holder.itemView.setVisibility(View.GONE);
        holder.progressView.setVisibility(View.GONE);
    }

    private void bindSelection(final SelectionListItem item, final ViewHolder holder, final int position)
    {
        final boolean selectionIsSpecified = item.isSelected();

        if (selectionIsSpecified)
        {
            // In multi-select mode every selected row gets the filled mark. In single mode only
            // rows pre-selected at start do, and the newly chosen row is tinted with the accent
            // color instead.
            final boolean useSelectionMark = selectionMode != 1;
            final boolean wasPressed = checkedPositions.contains(position);
            if (useSelectionMark || wasPressed)
            {
                holder.rootView.setBackgroundResource(R.color.brand_red);
                holder.glyphView.setGlyphTextColor(Color.WHITE);
                holder.itemView.setTextColor(Color.WHITE);
                holder.selectionIndexView.setVisibility(showIndex ? View.VISIBLE : View.GONE);
                // The index is 1-based for display, so selectedPosition 0 shows as "1".
                holder.selectionIndexView.setText(String.valueOf(item.selectedPosition + 1));
            }
            else
            {
                holder.rootView.setBackgroundResource(android.R.color.transparent);
                holder.glyphView.setGlyphTextColor(accentColor);
                holder.itemView.setTextColor(accentColor);
                holder.selectionIndexView.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.rootView.setBackgroundResource(android.R.color.transparent);
            holder.glyphView.setGlyphTextColor(normalTextColor);
            holder.itemView.setTextColor(defaultTextColor);
            holder.selectionIndexView.setVisibility(View.GONE);
        }

        holder.itemView.setText(item.title);
        holder.progressView.setVisibility(item.loading ? View.VISIBLE : View.GONE);
    }

    private void bindGlyph(final SelectionListItem item, final ViewHolder holder)
    {
        // Show "ID" for sectioned lists
        if (sectioned && showIds)
        {
            holder.idView.setVisibility(View.VISIBLE);
            holder.idView.setText(item.showId ? item.key : "");

            // Special glyph font layouting required here
            holder.glyphView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.glyphView.setPadding(0, 0, leftMargin, 0);
            holder.glyphView.setVisibility(View.VISIBLE);
            holder.glyphView.setGlyph(item.glyph);
        }
        else if (!sectioned && showIds)
        {
            // Not a sectioned list but glyphs are still useful
            // Now we can use normal padding
            holder.idView.setVisibility(View.GONE);
            holder.glyphView.setVisibility(View.VISIBLE);
            holder.glyphView.setGlyph(item.glyph);
            holder.glyphView.setPadding(leftMargin, 0, 0, 0);
        }
        else
        {
            // Show nothing - shift the text to the left to the standard left-margin
            holder.idView.setVisibility(View.GONE);
            holder.glyphView.setVisibility(View.GONE);
            // Padding is set on itemView only in this branch. The other branches leave whatever
            // padding an earlier bind set.
            holder.itemView.setPadding(leftMargin, 0, 0, 0);
        }
    }

    int[] getSelectedPositions()
    {
        int[] result = null;

        // The index into result is the selection order. If some selectedPosition is at or past the
        // count, for example gaps left by values set in the constructor, this throws
        // ArrayIndexOutOfBoundsException.
        if (selectionMode != 1)
        {
            final int numSelected = countSelected();
            result = new int[numSelected];

            // In multiselection mode return the list of items in the correct order
            for (int i = 0; i < items.size(); i++)
                if (items.get(i).selectedPosition >= 0)
                    result[items.get(i).selectedPosition] = i;
        }
        else
        {
            // In single selection mode return the one selected item
            result = new int[1];
            // Rows pre-selected at start are skipped. If no other row is selected, result[0] stays
            // 0, which cannot be told apart from choosing row 0.
            for (int i = 0; i < items.size(); i++)
                if (items.get(i).selectedPosition >= 0 && !checkedPositions.contains(i))
                    result[0] = i;
        }

        return result;
    }

    public void toggleSelection(final int position) {
        if (selectionMode != 1) {
            int[] selected = getSelectedPositions();
            List<Integer> selectedList = new ArrayList<>();
            for (int i : selected) selectedList.add(i);
            // The list is removed from by index, so removing a boxed Integer by value is avoided.
            if (selectedList.contains(position)) selectedList.remove(selectedList.indexOf(position));
            else {
                // A new pick is dropped silently once the limit is reached, for example when 3 are
                // already selected and selectionMode is 3.
                if (selectionMode == 0 || selected.length < selectionMode) selectedList.add(position);
            }

            // Renumbers every item from 0, which closes the gap left by a deselection.
            for (int i = 0; i < items.size(); i++) {
                items.get(i).selectedPosition =
                        selectedList.contains(i) ? selectedList.indexOf(i) : -1;
            }
        } else if (!items.get(position).isSelected()) {
            for (int i = 0; i < items.size(); i++) {
                if (position == i) {
                    items.get(i).selectedPosition = 0;
                }
                else if (!checkedPositions.contains(i)) {
                    items.get(i).selectedPosition = -1;
                }
            }
        }
        notifyDataSetChanged();
    }

    boolean isSectioned()
    {
        return sectioned;
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent)
    {
        final SelectionListItem item = items.get(position);

        // Re-use or create the row item
        View v;
        ViewHolder holder;
        if (convertView == null)
        {
            v = inflater.inflate(R.layout.selection_list_item, parent, false);
            holder = new ViewHolder(v, item);
            v.setTag(holder);
        }
        else
        {
            v = convertView;
            holder = (ViewHolder) convertView.getTag();
            // The holder is reused, so its item must be pointed at the current row before binding.
            holder.item = item;
        }

        bindGlyph(item, holder);
        bindSelection(item, holder, position);
        return v;
    }

    @Override
    public int getPositionForSection(final int sectionIndex)
    {
        // Throws if a key's section is missing or sectionIndex is out of range. Unsectioned lists
        // always answer 0.
        return sectionNames != null ? sectionPositions.get(sectionNames[sectionIndex]) : 0;
    }

    @Override
    public int getSectionForPosition(final int position)
    {
        // In unsectioned lists every item's sectionIndex stays 0.
        return items.get(position).sectionIndex;
    }

    @Override
    public Object[] getSections()
    {
        // An empty array keeps the SectionIndexer contract non-null when the list is not
        // sectioned.
        return sectionNames != null ? sectionNames : new Object[] {};
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        final SelectionListItem item = items.get(position);

        // Re-use or create the row item
        View v;
        ViewHolder holder;
        if (convertView == null)
        {
            v = inflater.inflate(R.layout.selection_list_item, parent, false);
            holder = new ViewHolder(v, item);
            v.setTag(holder);
        }
        else
        {
            v = convertView;
            holder = (ViewHolder) convertView.getTag();
            holder.item = item;
        }
        // When items are hidden, rows are only reset and never bound, so no title is set.
        if (hideItems == false) {
            bindGlyph(item, holder);
            bindSelection(item, holder, position);
        } else {
            resetHolder(holder);
        }

        return v;
    }

    /**
     * Graphics controller and data holder class
     */

    public class ViewHolder
    {
        SelectionListItem item;

        @BindView(R.ViewIds.selection_list_item_root)
        View rootView;

        @BindView(R.ViewIds.selection_id)
        TextView idView;

        @BindView(R.ViewIds.selection_glyph)
        PolarGlyphView glyphView;

        @BindView(R.ViewIds.selection_item)
        TextView itemView;

        @BindView(R.ViewIds.selection_index)
        TextView selectionIndexView;

        @BindView(R.ViewIds.progress_bar_item)
        ProgressBar progressView;

        public ViewHolder(View view, SelectionListItem item)
        {
            ButterKnife.bind(this, view);
            this.item = item;
        }

        void bindKey()
        {
            idView.setText(item.key != null ? item.key : "");
        }

        void bindIdIfShown()
        {
            idView.setText(item.showId && item.key != null ? item.key : "");
        }

        void clearId()
        {
            idView.setText("");
        }
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Out-of-range positions are treated as disabled rather than throwing. Pre-selected rows
        // cannot be tapped.
        if (position >= 0 && position < items.size()) {
            return !checkedPositions.contains(position);
        }
        return false;
    }

}
