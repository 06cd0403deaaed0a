/*
 * Lays out a horizontal run of value and unit text pairs, each pair drawn from a ContentItem.
 * setContent binds the items in order onto ContentRow objects, each of which owns one value
 * TextView and one unit TextView, and adds those views as direct children. Rows are cached in the
 * rows list and reused on later calls, so only missing rows are created and surplus ones are
 * hidden. View-wide color and sizes, taken from XML attributes or setters, are pushed onto each
 * row or item before binding.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import timeutil.DateTimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ValueUnitView extends LinearLayout {

    /**
     * Text and styling for one pair; a size of zero or less means the row's default text size is
     * used, and the bold flag applies to the value text only.
     */
    public static class ContentItem {
        public String value;
        public String unit;
        float unitSize;
        float valueSize;
        Typeface typeface;
        /**
         * Bold is on unless the four-argument constructor turns it off.
         */
        private boolean bold = true;
        private boolean ellipsized = false;
        private boolean singleLine = false;

        public ContentItem(String value, String unit) {
            this.value = value;
            this.unit = unit;
        }

        public ContentItem(String value, String unit, Typeface typeface, boolean bold) {
            this.value = value;
            this.unit = unit;
            this.typeface = typeface;
            this.bold = bold;
        }

        public ContentItem(String value, String unit, float unitSize) {
            this.value = value;
            this.unit = unit;
            this.unitSize = unitSize;
        }

        public ContentItem(String value, String unit, float unitSize, boolean ellipsized, boolean singleLine) {
            this.value = value;
            this.unit = unit;
            this.unitSize = unitSize;
            this.ellipsized = ellipsized;
            this.singleLine = singleLine;
        }

        public void setUnitSize(float unitSize) {
            this.unitSize = unitSize;
        }

        public void setValueSize(float valueSize) {
            this.valueSize = valueSize;
        }

        static boolean isBold(ContentItem item) {
            return item.bold;
        }

        static boolean isSingleLine(ContentItem item) {
            return item.singleLine;
        }

        static boolean isEllipsized(ContentItem item) {
            return item.ellipsized;
        }
    }

    /**
     * A content item with the sizes of its value and unit text given at once.
     */
    public static class ValueUnit extends ContentItem {
        /**
         * The value size comes before the unit size in the arguments; the superclass constructor
         * takes only the unit size, so the value size is set afterwards.
         */
        public ValueUnit(String value, String unit, float valueSize, float unitSize) {
            super(value, unit, unitSize);
            setValueSize(valueSize);
        }
    }

    /**
     * -1 as an ARGB int is opaque white; it stays the color unless XML or setTextColor changes it.
     */
    private int textColor = -1;
    /**
     * -1 marks the size as unset; setContent only applies values above zero.
     */
    private float unitTextSize = -1;
    private float valueTextSize = -1;
    private float defaultTextSize;

    /**
     * Row cache indexed by position; it grows to the longest content seen and never shrinks.
     */
    List rows;
    private boolean initialized = false;

    public ValueUnitView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(attributeSet, 0);
    }

    /**
     * Recolors existing rows at once; rows created later pick up the stored color through their
     * constructor.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        Iterator it = rows.iterator();
        while (it.hasNext()) {
            ((ContentRow)it.next()).setTextColor(textColor);
        }
    }

    /**
     * Takes effect on the next setContent call only; views already bound keep their sizes.
     */
    public void setValueAndUnitTextSize(float size) {
        this.valueTextSize = size;
        this.unitTextSize = size;
    }

    /**
     * Runs from the constructor, so rows exists before any public method can be called.
     */
    private void initAttributes(AttributeSet attributeSet, int defStyleAttr) {
        // Fallback size, in pixels, for rows whose item gives no size of its own.
        defaultTextSize = getContext().getResources().getDimension(R.dimen.font_body_small);
        if (attributeSet != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.ValueUnitView, defStyleAttr, 0);
            try {
                // Styleable indices 0 to 3 are read as color, shared text size, unit size and
                // value size. The unit and value sizes fall back to the shared size, which itself
                // falls back to -1; for example, a shared size of 14px alone sets both to 14px.
                float textSize = attributes.getDimension(1, -1);
                float unitSize = attributes.getDimension(2, textSize);
                float valueSize = attributes.getDimension(3, textSize);
                if (unitSize > 0.0f) {
                    this.unitTextSize = unitSize;
                }
                if (valueSize > 0.0f) {
                    this.valueTextSize = valueSize;
                }
                // The current color, -1 by default, is kept when the attribute is absent.
                this.textColor = attributes.getColor(0, this.textColor);
            } finally {
                // The TypedArray is recycled even if a read throws.
                attributes.recycle();
            }
        }
        // The guard keeps the rows cache from being replaced if this setup runs again.
        if (!this.initialized) {
            // -2 is WRAP_CONTENT for both width and height.
            setLayoutParams(new LayoutParams(-2, -2));
            setOrientation(HORIZONTAL);
            this.rows = new ArrayList();
            this.initialized = true;
        }
    }

    public static ContentItem[] createTimeContent(Context context, long seconds, boolean isAm) {
        // 86400 seconds is one day: shorter spans give an hours item and a minutes item, longer
        // ones a days item and an hours item; for example, 3600 takes the first branch and 90000
        // the second. Both split results are read at indices 0 and 1.
        if (seconds < 86400) {
            String[] hoursMinutes = DateTimeUtils.splitHoursMinutes(seconds, isAm);
            String hourUnit = context.getString(R.string.UNIT_HOUR);
            String minuteUnit = context.getString(R.string.UNIT_MINUTE);
            return new ContentItem[]{new ContentItem(hoursMinutes[0], hourUnit), new ContentItem(hoursMinutes[1], minuteUnit)};
        }
        String[] daysHours = DateTimeUtils.splitDaysHours(seconds);
        String dayUnit = context.getString(R.string.UNIT_DAY);
        String hourUnit = context.getString(R.string.UNIT_HOUR);
        return new ContentItem[]{new ContentItem(daysHours[0], dayUnit), new ContentItem(daysHours[1], hourUnit)};
    }

    /**
     * The color is set first so rows created during setContent start with it and reused rows are
     * already recolored when bound.
     */
    public void setContentWithColor(int textColor, ContentItem... rows) {
        setTextColor(textColor);
        setContent(rows);
    }

    public void setContent(ContentItem... rows) {
        // Clears all children, then re-adds the value and unit views of each item in order; a null
        // array leaves the layout empty and the cached rows untouched.
        removeAllViews();
        int i = 0;
        if (rows != null) {
            for (; i < rows.length; i++) {
                ContentRow row;
                if (i < this.rows.size()) {
                    row = (ContentRow) this.rows.get(i);
                } else {
                    row = new ContentRow(getContext(), textColor, this.defaultTextSize);
                    this.rows.add(row);
                }
                // View-wide sizes overwrite the caller's item in place, replacing any per-item
                // size.
                if (this.unitTextSize > 0.0f) {
                    rows[i].setUnitSize(this.unitTextSize);
                }
                if (this.valueTextSize > 0.0f) {
                    rows[i].setValueSize(this.valueTextSize);
                }
                row.bind(rows[i]);
                TextView textView = row.valueView;
                // bind always creates both TextViews, so both views of every bound row get added.
                if (textView != null && row.unitView != null) {
                    addView(textView);
                    addView(row.unitView);
                }
            }
            // Hide rows left over from earlier, longer content
            while (i < this.rows.size()) {
                ((ContentRow) this.rows.get(i)).hide();
                i++;
            }
        }
    }

    /**
     * Pairs a value TextView with a unit TextView, created on first bind and kept for reuse, along
     * with the color and fallback size used to style them.
     */
    public static class ContentRow {
        Context context;
        TextView valueView = null;
        TextView unitView = null;
        float defaultTextSize;
        int textColor;

        public ContentRow(Context context, int textColor, float defaultTextSize) {
            this.context = context;
            this.textColor = textColor;
            this.defaultTextSize = defaultTextSize;
        }

        private void applyStyle(TextView text, boolean bold, float textSize, Typeface typeface) {
            text.setLayoutParams(new LayoutParams(-2, -2));
            // Unit 0 is pixels (TypedValue.COMPLEX_UNIT_PX), matching the pixel values read from
            // dimensions.
            text.setTextSize(0, textSize);
            text.setTextColor(this.textColor);
            // Style 1 is bold and 0 is normal; a null typeface makes TextView use the default
            // family in that style.
            if (bold) {
                text.setTypeface(typeface, 1);
            } else {
                text.setTypeface(typeface, 0);
            }
        }

        /**
         * A null string sets the view GONE (8) so it takes no space; any other value makes it
         * VISIBLE (0), undoing a hide from an earlier bind.
         */
        private void setTextOrHide(TextView text, String value) {
            if (value != null) {
                text.setText(value);
                text.setVisibility(0);
                return;
            }
            text.setVisibility(8);
        }

        /**
         * Styling runs on every bind. maxLines and ellipsize are cleared for items without them, so
         * a reused row does not keep them from an earlier item.
         */
        private void prepareViews(ContentItem values) {
            if (this.valueView == null) {
                this.valueView = new TextView(this.context);
            }
            if (this.unitView == null) {
                this.unitView = new TextView(this.context);
            }
            if (values.valueSize > 0.0f) {
                applyStyle(this.valueView, ContentItem.isBold(values), values.valueSize, values.typeface);
            } else {
                applyStyle(this.valueView, ContentItem.isBold(values), this.defaultTextSize, values.typeface);
            }
            // The unit text is never bold, whatever the item says.
            if (values.unitSize > 0.0f) {
                applyStyle(this.unitView, false, values.unitSize, values.typeface);
            } else {
                applyStyle(this.unitView, false, this.defaultTextSize, values.typeface);
            }
            // Line limit and ellipsis apply to the unit text only; neither is set on the value
            // text here.
            if (ContentItem.isSingleLine(values)) {
                this.unitView.setMaxLines(1);
            } else {
                this.unitView.setMaxLines(Integer.MAX_VALUE);
            }
            if (ContentItem.isEllipsized(values)) {
                this.unitView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                this.unitView.setEllipsize(null);
            }
        }

        /**
         * GONE drops both texts from layout; the next bind shows each one again if it has text.
         */
        public void hide() {
            TextView textView = this.valueView;
            if (textView != null) {
                textView.setVisibility(8);
            }
            TextView textView2 = this.unitView;
            if (textView2 != null) {
                textView2.setVisibility(8);
            }
        }

        /**
         * Stores the color for later applyStyle calls as well as updating the current views.
         */
        public void setTextColor(int textColor) {
            this.textColor = textColor;
            TextView textView = this.valueView;
            if (textView != null) {
                textView.setTextColor(this.textColor);
            }
            TextView textView2 = this.unitView;
            if (textView2 != null) {
                textView2.setTextColor(this.textColor);
            }
        }

        /**
         * prepareViews must come first, since it creates the views that the text is then written
         * into.
         */
        public void bind(ContentItem values) {
            prepareViews(values);
            setTextOrHide(this.valueView, values.value);
            setTextOrHide(this.unitView, values.unit);
        }
    }
}
