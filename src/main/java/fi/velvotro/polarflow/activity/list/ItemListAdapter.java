/*
 * Adapts a list of parcelable ListItems to list rows and keeps the selection state inside the
 * items themselves. A selectionIndex of 0 or more marks an item selected; in multi-select mode it
 * also gives the item's place in the selection order. The constructor records locked positions
 * (items preselected when preselected items are disabled). For sectioned lists it also derives the
 * section titles, the first position of each title, and each item's section index for
 * SectionIndexer. toggleSelection rewrites the indexes and refreshes the list, and
 * getSelectedPositions reads them back as positions. getView binds the glyph and header, then the
 * selection colours, unless placeholder mode hides everything.
 */
package fi.velvotro.polarflow.activity.list;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ItemListAdapter extends ArrayAdapter implements SectionIndexer {
    private final boolean sectioned;
    /**
     * Maps each title to the first position where it appears; getPositionForSection reads it.
     */
    private final HashMap sectionIndexMap = new HashMap();
    /**
     * Null unless the list is sectioned. Otherwise it holds each distinct title once, in order of
     * first appearance.
     */
    private String[] sectionTitles = null;
    /**
     * The same list handed to ArrayAdapter. Selection changes are written into these objects, so
     * the list passed in sees them too.
     */
    private final List<ListItem> items;
    /**
     * Positions of items that were already selected when preselected items are disabled. isEnabled
     * reports them disabled, and single-choice toggling never clears them.
     */
    private final Set lockedPositions = new HashSet();
    private final int defaultTextColor;
    private final int glyphColor;
    private final int glyphPadding;
    /**
     * 1 means single choice. 0 means no limit. Any other value caps how many items toggleSelection
     * lets the user select.
     */
    private final int maxSelections;
    private final boolean placeholderMode;
    private final int selectedColor;
    private final boolean showGlyphs;
    private final boolean showSelectionIndex;
    private final LayoutInflater inflater = LayoutInflater.from(getContext());

    public ItemListAdapter(Context context, List<ListItem> items2, boolean sectioned2, boolean showGlyphs2, boolean preselectedItemsAreDisabled, boolean showSelectionIndex2, int maxSelections2, boolean placeholderMode2) {
        super(context, 0, items2);
        this.items = items2;
        this.sectioned = sectioned2;
        this.showGlyphs = showGlyphs2;
        this.showSelectionIndex = showSelectionIndex2;
        this.maxSelections = maxSelections2;
        this.placeholderMode = placeholderMode2;
        this.glyphPadding = context.getResources().getDimensionPixelSize(2131166843);
        // Sectioned lists tint unselected glyphs with a different theme attribute than the default
        // text colour.
        this.glyphColor = sectioned2 ? ResourceUtils.resolveThemeAttribute(context, 2130968912) : ResourceUtils.resolveThemeAttribute(context, 2130968879);
        this.defaultTextColor = ResourceUtils.resolveThemeAttribute(context, 2130968879);
        this.selectedColor = ContextCompat.getColor(context, 2131099757);
        // Locking is decided once, from the selection state at construction; later toggles do not
        // change the set.
        if (preselectedItemsAreDisabled) {
            for (int i = 0; i < items2.size(); i++) {
                if (items2.get(i).isSelected()) {
                    this.lockedPositions.add(Integer.valueOf(i));
                }
            }
        }
        // Contiguous example: titles A, A, B give sectionIndexMap {A: 0, B: 2}, sectionTitles [A,
        // B] and section indexes 0, 0, 1. The section index goes up only when the title differs
        // from the previous item's title.
        if (sectioned2) {
            String prevTitle = null;
            ArrayList<String> sectionTitleList = new ArrayList<>();
            int sectionIndex = 0;
            for (int position = 0; position < items2.size(); position++) {
                ListItem item = items2.get(position);
                String title = item.title;
                if (!this.sectionIndexMap.containsKey(title)) {
                    this.sectionIndexMap.put(title, Integer.valueOf(position));
                    sectionTitleList.add(title);
                }
                if (!title.equals(prevTitle) && prevTitle != null) {
                    sectionIndex++;
                }
                item.sectionIndex = sectionIndex;
                prevTitle = title;
            }
            this.sectionTitles = sectionTitleList.toArray(new String[sectionTitleList.size()]);
        }
    }

    /**
     * Counts the items whose selectionIndex is 0 or more. Only multi-select mode uses it, to size
     * the array in getSelectedPositions.
     */
    private int countSelected() {
        int selections = 0;
        Iterator<ListItem> it = this.items.iterator();
        while (it.hasNext()) {
            selections += it.next().isSelected() ? 1 : 0;
        }
        return selections;
    }

    /**
     * Placeholder mode uses this: it clears the background and hides every child view, so a
     * recycled row shows nothing from the item it last displayed.
     */
    private void resetRow(ViewHolder holder) {
        holder.rowView.setBackgroundResource(17170445);
        holder.indexView.setVisibility(8);
        holder.headerView.setVisibility(8);
        holder.glyphView.setVisibility(8);
        holder.titleView.setVisibility(8);
        holder.progressView.setVisibility(8);
    }

    /**
     * Caches the child views of one inflated row. Its item field is reassigned whenever the row is
     * recycled for another position.
     */
    public static class ViewHolder {
        ListItem item;
        View rowView;
        PolarGlyphView glyphView;
        TextView headerView;
        ProgressBar progressView;
        TextView titleView;
        TextView indexView;

        public ViewHolder(View row, ListItem item2) {
            this.item = item2;
            this.rowView = row.findViewById(R.id.PoiEditList_row);
            this.headerView = (TextView) row.findViewById(R.id.PoiEditList_header);
            this.glyphView = (PolarGlyphView) row.findViewById(R.id.PoiEditList_glyph);
            this.titleView = (TextView) row.findViewById(R.id.PoiEditList_subtitle);
            this.indexView = (TextView) row.findViewById(R.id.PoiEditList_selectionIndex);
            this.progressView = (ProgressBar) row.findViewById(R.id.PoiEditList_progress);
        }

        void clearHeader() {
            this.headerView.setText("");
        }

        /**
         * Always shows the item's title, or an empty string when the title is null. The scroll
         * listener uses it for the top row when that row's section ends just below it.
         */
        void showTitleHeader() {
            this.headerView.setText(this.item.title != null ? this.item.title : "");
        }

        /**
         * Shows the title only when the item's showHeader flag is set and the title is not null;
         * otherwise it clears the header.
         */
        void showOptionalHeader() {
            this.headerView.setText((!this.item.showHeader || this.item.title == null) ? "" : this.item.title);
        }
    }

    /**
     * A selectionIndex of -1 means not selected. The public constructor leaves sectionIndex at 0
     * until a sectioned adapter assigns it.
     */
    public static class ListItem implements Parcelable {
        public static final Parcelable.Creator<ListItem> CREATOR = new Parcelable.Creator<ListItem>() {

            @Override // android.os.Parcelable.Creator
            public ListItem createFromParcel(Parcel source) {
                return new ListItem(source);
            }

            @Override // android.os.Parcelable.Creator
            public ListItem[] newArray(int size) {
                return new ListItem[size];
            }
        };
        public final String glyph;
        public final boolean loading;
        public final boolean showHeader;
        public final String subtitle;
        int selectionIndex;
        int sectionIndex;
        public final String title;

        public ListItem(String title2, String glyph2, String subtitle2, boolean showHeader2, int selectionIndex2, boolean loading2) {
            this.selectionIndex = -1;
            this.sectionIndex = 0;
            this.title = title2;
            this.glyph = glyph2;
            this.subtitle = subtitle2;
            this.showHeader = showHeader2;
            this.selectionIndex = selectionIndex2;
            this.loading = loading2;
        }

        /**
         * The read order must match writeToParcel exactly: the three strings, then showHeader,
         * selectionIndex, sectionIndex and loading. Booleans travel as 1 or 0.
         */
        private ListItem(Parcel source) {
            this.selectionIndex = -1;
            this.sectionIndex = 0;
            this.title = (String) source.readValue(String.class.getClassLoader());
            this.glyph = (String) source.readValue(String.class.getClassLoader());
            this.subtitle = (String) source.readValue(String.class.getClassLoader());
            this.showHeader = source.readInt() == 1;
            this.selectionIndex = source.readInt();
            this.sectionIndex = source.readInt();
            this.loading = source.readInt() == 1;
        }

        public int describeContents() {
            return 0;
        }

        public boolean isSelected() {
            return this.selectionIndex >= 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.title);
            dest.writeValue(this.glyph);
            dest.writeValue(this.subtitle);
            dest.writeInt(this.showHeader ? 1 : 0);
            dest.writeInt(this.selectionIndex);
            dest.writeInt(this.sectionIndex);
            dest.writeInt(this.loading ? 1 : 0);
        }
    }

    /**
     * Three layouts. Sectioned with glyphs shows the side header and a wrap-content glyph padded
     * on its end. Unsectioned with glyphs shows the glyph padded at its start. Without glyphs,
     * both header and glyph are hidden and the subtitle is padded at its start instead.
     */
    private void bindGlyph(ListItem item, ViewHolder holder) {
        if (this.sectioned && this.showGlyphs) {
            holder.headerView.setVisibility(0);
            holder.headerView.setText(item.showHeader ? item.title : "");
            holder.glyphView.getLayoutParams().width = -2;
            holder.glyphView.setPadding(0, 0, this.glyphPadding, 0);
            holder.glyphView.setVisibility(0);
            holder.glyphView.setGlyph(item.glyph);
        } else if (this.sectioned || !this.showGlyphs) {
            holder.headerView.setVisibility(8);
            holder.glyphView.setVisibility(8);
            holder.titleView.setPadding(this.glyphPadding, 0, 0, 0);
        } else {
            holder.headerView.setVisibility(8);
            holder.glyphView.setVisibility(0);
            holder.glyphView.setGlyph(item.glyph);
            holder.glyphView.setPadding(this.glyphPadding, 0, 0, 0);
        }
    }

    /**
     * Selected rows get a highlight when multiple selections are allowed or the row is locked.
     * They also show the 1-based order when showSelectionIndex is set, so selectionIndex 0
     * displays "1". A selected, unlocked row in single-choice mode is shown only with
     * selectedColor text.
     */
    private void bindSelection(ListItem item, ViewHolder holder, int position) {
        boolean isSelectable = true;
        if (item.isSelected()) {
            boolean showSelectionAsHighlight = this.maxSelections != 1;
            boolean isLocked = this.lockedPositions.contains(Integer.valueOf(position));
            if (showSelectionAsHighlight || isLocked) {
                holder.rowView.setBackgroundResource(2131099757);
                holder.glyphView.setGlyphTextColor(-1);
                holder.titleView.setTextColor(ResourceUtils.resolveThemeAttribute(holder.titleView.getContext(), 2130968883));
                holder.indexView.setVisibility(this.showSelectionIndex ? 0 : 8);
                holder.indexView.setText(String.valueOf(item.selectionIndex + 1));
            } else {
                holder.rowView.setBackgroundResource(17170445);
                holder.glyphView.setGlyphTextColor(this.selectedColor);
                holder.titleView.setTextColor(this.selectedColor);
                holder.indexView.setVisibility(8);
            }
        } else {
            holder.rowView.setBackgroundResource(17170445);
            holder.glyphView.setGlyphTextColor(this.glyphColor);
            holder.titleView.setTextColor(this.defaultTextColor);
            holder.indexView.setVisibility(8);
        }
        holder.titleView.setText(item.subtitle);
        ProgressBar progressBar = holder.progressView;
        // isSelectable ends up equal to item.loading, so the progress bar is shown exactly for
        // loading items.
        if (!item.loading) {
            isSelectable = false;
        }
        progressBar.setVisibility(isSelectable ? 0 : 8);
    }

    /**
     * In multi-select mode each selected item's position is stored at its selectionIndex, so the
     * array follows the selection order. For example, indexes -1, 1, -1, 0 give [3, 1]. This needs
     * the indexes to run from 0 to n-1 without gaps, which toggleSelection keeps. In single-choice
     * mode locked items are skipped, and the array holds the last unlocked selected position, or 0
     * when there is none.
     */
    int[] getSelectedPositions() {
        int[] selections = new int[(this.maxSelections != 1 ? countSelected() : 1)];
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).selectionIndex >= 0) {
                if (this.maxSelections != 1) {
                    selections[this.items.get(i).selectionIndex] = i;
                } else if (!this.lockedPositions.contains(Integer.valueOf(i))) {
                    selections[0] = i;
                }
            }
        }
        return selections;
    }

    /**
     * In multi-select mode the ordered selection list is rebuilt. The position is removed if
     * present; otherwise it is appended when there is no limit or room is left. Then every item is
     * renumbered by its place in the list. For example, with [3, 1], toggling 3 leaves [1], so
     * item 1 gets index 0 and item 3 gets -1.
     */
    public void toggleSelection(int position) {
        if (this.maxSelections != 1) {
            int[] selected = getSelectedPositions();
            ArrayList arrayList = new ArrayList();
            for (int i : selected) {
                arrayList.add(Integer.valueOf(i));
            }
            if (arrayList.contains(Integer.valueOf(position))) {
                arrayList.remove(arrayList.indexOf(Integer.valueOf(position)));
            } else {
                int i2 = this.maxSelections;
                if (i2 == 0 || selected.length < i2) {
                    arrayList.add(Integer.valueOf(position));
                }
            }
            for (int i3 = 0; i3 < this.items.size(); i3++) {
                this.items.get(i3).selectionIndex = arrayList.contains(Integer.valueOf(i3)) ? arrayList.indexOf(Integer.valueOf(i3)) : -1;
            }
        } else if (!this.items.get(position).isSelected()) {
            for (int i4 = 0; i4 < this.items.size(); i4++) {
                if (position == i4) {
                    this.items.get(i4).selectionIndex = 0;
                } else if (!this.lockedPositions.contains(Integer.valueOf(i4))) {
                    this.items.get(i4).selectionIndex = -1;
                }
            }
        }
        // Runs on every path, including the no-op single-choice tap, so the rows are always
        // rebound from the item state.
        notifyDataSetChanged();
    }

    boolean isSectioned() {
        return this.sectioned;
    }

    /**
     * Binds the same row layout as getView but ignores placeholder mode.
     */
    @Override // android.widget.ArrayAdapter
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ListItem item = this.items.get(position);
        if (convertView == null) {
            convertView = this.inflater.inflate(2131560034, parent, false);
            holder = new ViewHolder(convertView, item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.item = item;
        }
        bindGlyph(item, holder);
        bindSelection(item, holder, position);
        return convertView;
    }

    /**
     * sectionTitles is null for unsectioned lists, which always answer 0. An out-of-range section
     * throws ArrayIndexOutOfBoundsException.
     */
    @Override // android.widget.SectionIndexer
    public int getPositionForSection(int section) {
        String[] strArr = this.sectionTitles;
        if (strArr != null) {
            return ((Integer) this.sectionIndexMap.get(strArr[section])).intValue();
        }
        return 0;
    }

    @Override // android.widget.SectionIndexer
    public int getSectionForPosition(int position) {
        return this.items.get(position).sectionIndex;
    }

    /**
     * Unsectioned lists report an empty array rather than null.
     */
    @Override // android.widget.SectionIndexer
    public Object[] getSections() {
        String[] strArr = this.sectionTitles;
        return strArr != null ? strArr : new Object[0];
    }

    @Override // android.widget.ArrayAdapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ListItem item = this.items.get(position);
        if (convertView == null) {
            convertView = this.inflater.inflate(2131560034, parent, false);
            holder = new ViewHolder(convertView, item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.item = item;
        }
        // In placeholder mode no item data is bound at all.
        if (!this.placeholderMode) {
            bindGlyph(item, holder);
            bindSelection(item, holder, position);
        } else {
            resetRow(holder);
        }
        return convertView;
    }

    /**
     * Locked rows and out-of-range positions report disabled, so the list does not treat them as
     * clickable.
     */
    @Override
    public boolean isEnabled(int position) {
        return position >= 0 && position < this.items.size() && !this.lockedPositions.contains(Integer.valueOf(position));
    }
}
