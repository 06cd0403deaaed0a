/*
 * Draws a list of horizontal bars, one row per entry. Each row has a header (text or glyph) on the
 * left, a bar track in the middle and a value text on the right. setData creates or reuses the
 * header and value child views, caches a Paint for each solid color and a GradientDrawable for
 * each color pair, and sets the chart height. onMeasure then works out the column positions from
 * the measured width and places each child in its row through margins. The inner ChartCanvas
 * paints the bars behind the child views from the same data, row height, gap, columns and caches,
 * so setData must run before the chart is drawn.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.Arrays;
import java.util.Hashtable;

public class HorizontalBarChart extends FrameLayout
{
    private Context context;
    /**
     * Set by setData and cleared by updateMargins, so new data makes onMeasure place the rows
     * again even when the size has not changed.
     */
    private boolean needsLayout = true;

    private BarChartData data;

    /**
     * Indexed by row. Slots are created on demand and kept for later data sets; unused ones are
     * hidden rather than removed.
     */
    private PolarGlyphView[] headerGlyphViews;
    private TextView[] headerTextViews;
    private TextView[] valueViews;

    private ChartCanvas canvasView;
    private int barCount;
    /**
     * Height of one row in pixels, read from a dimension resource in setData; row i starts at y =
     * i * rowHeight.
     */
    private float rowHeight;

    /**
     * Each chart's own; labelWidth and barStartX follow the chart's width (onMeasure).
     */
    private float barGap;
    private int labelWidth;
    private int barStartX;
    private int chartWidth;
    private int chartHeight;
    /**
     * Paints for solid fills, keyed by the color int and shared by every row, background and
     * accent that use that color.
     */
    private Hashtable solidPaints;
    /**
     * Gradients keyed by Arrays.hashCode of a row's two-color array, so rows with the same color
     * pair share one drawable.
     */
    private Hashtable gradientDrawables;

    public HorizontalBarChart(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initContext(context);
    }

    private void initContext(Context context)
    {
        this.context = context;
    }

    /**
     * Sets margins that keep each row's children inside their row and column. Example: with
     * rowHeight 40 and chartHeight 200, row 1 gets top 40 and bottom 200 - 80 = 120, so it spans y
     * 40..80. A header's right margin of chartWidth - labelWidth keeps it in the label column, and
     * a value view starts at barStartX and ends a default horizontal margin before the right edge.
     * Only views of the current header type are moved.
     */
    private void updateMargins()
    {
        for (int i = 0; i < barCount; i++)
        {
            if (data.headerType == BarChartData.HeaderDataType.TEXT)
            {
                FrameLayout.LayoutParams lp = (LayoutParams) headerTextViews[i].getLayoutParams();
                lp.setMargins(0, (int) (i * rowHeight), chartWidth - labelWidth, (int) (chartHeight - (i * rowHeight + rowHeight)));
            }
            else if (data.headerType == BarChartData.HeaderDataType.GLYPH)
            {
                FrameLayout.LayoutParams lp = (LayoutParams) headerGlyphViews[i].getLayoutParams();
                lp.setMargins(0, (int) (i * rowHeight), chartWidth - labelWidth, (int) (chartHeight - (i * rowHeight + rowHeight)));
            }

            FrameLayout.LayoutParams lp = (LayoutParams) valueViews[i].getLayoutParams();
            lp.setMargins(barStartX, (int) (i * rowHeight), (int) getResources().getDimension(R.dimen.default_horizontal_margin), (int) (chartHeight - (i * rowHeight + rowHeight)));
        }
        needsLayout = false;
    }

    /**
     * Places the rows once the chart's size is known and before its children are laid out, so that
     * each header and value view lies in its own row from the first frame on; the children are then
     * measured again within their rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only after new data or a size change; without data there is nothing to place, and
        // updateColumns reads data.
        if (data != null && (needsLayout || chartWidth != getMeasuredWidth() || chartHeight != getMeasuredHeight()))
        {
            chartWidth = getMeasuredWidth();
            chartHeight = getMeasuredHeight();
            updateColumns();
            updateMargins();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Splits the width into columns. The label column ends at 11.7 % of the width, and the bar
     * track ends at 77.5 % (style 0) or 83.3 % (style 1); the rest holds the value text. Example:
     * a width of 1000 gives labelWidth 117 and barStartX 775 or 833. Any other style leaves
     * barStartX unchanged.
     */
    private void updateColumns()
    {
        labelWidth = Math.round(chartWidth * 0.117f);
        if (data.style == 0)
        {
            barStartX = Math.round(chartWidth * 0.775f);
        }
        else if (data.style == 1)
        {
            barStartX = Math.round(chartWidth * 0.833f);
        }
    }

    /**
     * Loads a data set into the chart. Each call replaces the previous data and may use a
     * different count, reusing the child views already created.
     */
    public void setData(BarChartData data)
    {
        this.data = data;
        this.needsLayout = true;

        // Is also true on the very first call, because canvasView has not been created yet.
        boolean firstInit = barCount != data.count || canvasView == null;
        barCount = data.count;

        // More than seven rows (longer than a week) use the smaller row height so the chart stays
        // compact.
        final boolean moreThanOneWeek = data.count > 7;
        rowHeight = getResources().getDimension(moreThanOneWeek ? R.dimen.row_height_small : R.dimen.row_height_big);
        if (firstInit)
        {
            if (headerTextViews == null)
            {
                // The view arrays hold at least 31 slots, so later data sets of up to that many
                // rows reuse the same arrays. They are only allocated while still null.
                headerTextViews = new TextView[Math.max(data.count, 31)];
            }
            if (headerGlyphViews == null)
            {
                headerGlyphViews = new PolarGlyphView[Math.max(data.count, 31)];
            }
            if (valueViews == null)
            {
                valueViews = new TextView[Math.max(data.count, 31)];
            }
            if (solidPaints == null)
            {
                solidPaints = new Hashtable();
            }
            if (gradientDrawables == null)
            {
                gradientDrawables = new Hashtable();
            }
            // Created on the first call, before any header or value view is added, so it is the
            // bottom child and the texts are drawn over the bars.
            if (canvasView == null)
            {
                canvasView = new ChartCanvas(this.context);
                canvasView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                addView(canvasView);
            }
        }
        for (int i = 0; i < data.count; i++)
        {
            if (data.headerType == BarChartData.HeaderDataType.TEXT)
            {
                if (headerTextViews[i] == null)
                {
                    headerTextViews[i] = new TextView(this.context);
                    headerTextViews[i].setGravity(Gravity.CENTER);
                    headerTextViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_small));
                    headerTextViews[i].setTag("Header-" + i);
                    addView(headerTextViews[i]);
                }
                // Headers use the secondary font color for style 0 and the primary one otherwise.
                headerTextViews[i].setTextColor(data.style == 0 ? ResourceUtils.resolveThemeAttribute(this.context, R.attr.fontSecondary) : ResourceUtils.resolveThemeAttribute(this.context, R.attr.fontPrimary));
                headerTextViews[i].setText(data.headerTexts[i]);
                headerTextViews[i].setVisibility(VISIBLE);
                // Hides a glyph header that may remain in this slot from an earlier data set of
                // the other header type.
                if (headerGlyphViews[i] != null)
                {
                    headerGlyphViews[i].setVisibility(GONE);
                }
            }
            else if (data.headerType == BarChartData.HeaderDataType.GLYPH)
            {
                if (headerGlyphViews[i] == null)
                {
                    headerGlyphViews[i] = new PolarGlyphView(this.context);
                    headerGlyphViews[i].setGlyphTextGravity(Gravity.CENTER);
                    headerGlyphViews[i].setGlyphTextSize(getResources().getDimension(R.dimen.text_small));
                    headerGlyphViews[i].setTag("Header-" + i);
                    addView(headerGlyphViews[i]);
                }
                headerGlyphViews[i].setGlyphTextColor(data.style == 0 ? ResourceUtils.resolveThemeAttribute(this.context, R.attr.fontSecondary) : ResourceUtils.resolveThemeAttribute(this.context, R.attr.fontPrimary));
                headerGlyphViews[i].setGlyph(data.headerTexts[i]);
                headerGlyphViews[i].setVisibility(VISIBLE);
                // Hides a text header that may remain in this slot from an earlier text-header
                // data set.
                if (headerTextViews[i] != null)
                {
                    headerTextViews[i].setVisibility(GONE);
                }
            }

            if (valueViews[i] == null)
            {
                valueViews[i] = new TextView(this.context);
                valueViews[i].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                valueViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_small));
                valueViews[i].setTag("Value-" + i);
                addView(valueViews[i]);
            }
            valueViews[i].setTextColor(ResourceUtils.resolveThemeAttribute(this.context, R.attr.fontPrimary));
            valueViews[i].setText(data.valueTexts[i]);
            valueViews[i].setVisibility(VISIBLE);

            // A second color of 0 (Color.TRANSPARENT, which addEntry stores for style 0) selects
            // one solid Paint. Otherwise a left-to-right linear gradient over both colors is
            // cached.
            if (data.colors[i][1] == 0)
            {
                if (solidPaints.containsKey(data.colors[i][0]) == false)
                {
                    final Paint paint = new Paint();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(data.colors[i][0]);
                    solidPaints.put(data.colors[i][0], paint);
                }
            }
            else
            {
                if (gradientDrawables.containsKey(Arrays.hashCode(data.colors[i])) == false)
                {
                    final GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, data.colors[i]);
                    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    gradientDrawables.put(Arrays.hashCode(data.colors[i]), gradientDrawable);
                }
            }
        }
        // Slots past the current count keep their views but are hidden, so a shorter data set does
        // not show old rows.
        for (int i = data.count; i < headerTextViews.length; i++)
        {
            if (headerTextViews[i] != null)
            {
                headerTextViews[i].setVisibility(GONE);
            }
            if (headerGlyphViews[i] != null)
            {
                headerGlyphViews[i].setVisibility(GONE);
            }
            if (valueViews[i] != null)
            {
                valueViews[i].setVisibility(GONE);
            }
        }

        // Any non-zero background color shows the panel grey resource as the view background, not
        // the given color; zero leaves the view transparent.
        if (data.backgroundColor != 0)
        {
            setBackgroundColor(ContextCompat.getColor(this.context, R.color.panel_grey));
        }
        else
        {
            setBackgroundColor(Color.TRANSPARENT);
        }

        // The background and accent colors also get solid Paints, because ChartCanvas fills the
        // tracks and side bars with them.
        if (solidPaints.containsKey(data.backgroundColor) == false)
        {
            final Paint paint = new Paint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(data.backgroundColor);
            solidPaints.put(data.backgroundColor, paint);
        }
        if (solidPaints.containsKey(data.accentColor) == false)
        {
            final Paint paint = new Paint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(data.accentColor);
            solidPaints.put(data.accentColor, paint);
        }

        // The gap between rows scales with screen density: 0.5 dp for style 0 and 5 dp for style
        // 1. Other styles keep the previous gap.
        if (data.style == 0)
        {
            barGap = getResources().getDisplayMetrics().density * 0.5f;
        }
        else if (data.style == 1)
        {
            barGap = getResources().getDisplayMetrics().density * 5.0f;
        }

        if (data.backgroundColor != 0)
        {
            setBackgroundColor(ContextCompat.getColor(this.context, R.color.panel_grey));
        }
        else
        {
            setBackgroundColor(Color.TRANSPARENT);
        }

        if (solidPaints.contains(data.backgroundColor) == false)
        {
            final Paint paint = new Paint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(data.backgroundColor);
            solidPaints.put(data.backgroundColor, paint);
        }

        if (solidPaints.contains(data.accentColor) == false)
        {
            final Paint paint = new Paint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(data.accentColor);
            solidPaints.put(data.accentColor, paint);
        }

        if (data.style == 0)
        {
            barGap = getResources().getDisplayMetrics().density * 0.5f;
        }
        else if (data.style == 1)
        {
            barGap = getResources().getDisplayMetrics().density * 5.0f;
        }

        // The height is set only on the first call or when the row count changes: count rows plus
        // one gap. For example, 7 rows of 40 px with a 10 px gap give 290 px. The view must
        // already have layout params at this point.
        if (firstInit)
        {
            final ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = (int) (barCount * rowHeight + barGap);
            setLayoutParams(lp);
        }

        // The frame itself paints nothing. All bar drawing happens in canvasView, which is
        // invalidated so it repaints with the new data.
        setWillNotDraw(true);
        requestLayout();
        canvasView.invalidate();
    }

    /**
     * Holds the rows for one chart, filled by addEntry in call order. More than count calls
     * overflow the arrays; unfilled slots keep null texts and zero values and colors.
     */
    public static class BarChartData
    {
        public enum HeaderDataType
        {
            TEXT,
            GLYPH;
        }

        // 0 = solid bars (one color), 1 = gradient bars (two colors)
        final int style;
        final int count;
        final String[] headerTexts;
        final int[] values;
        final String[] valueTexts;
        final int[][] colors;

        int backgroundColor = Color.TRANSPARENT;
        int accentColor = Color.TRANSPARENT;

        HeaderDataType headerType = HeaderDataType.TEXT;

        private int nextIndex = 0;

        public BarChartData(int style, int count)
        {
            this.style = style;
            this.count = count;
            this.headerTexts = new String[count];
            this.values = new int[count];
            this.valueTexts = new String[count];
            this.colors = new int[count][2];
        }

        /**
         * Checks the number of colors against the style, then writes the entry into the next free
         * slot. A style 0 entry stores Color.TRANSPARENT as its second color, which setData uses
         * to choose a solid paint. The header type of the latest call applies to all rows.
         */
        public void addEntry(HeaderDataType type, String headerText, int value, String valueText, int... colors)
        {
            if (style == 0)
            {
                if (colors.length != 1)
                {
                    throw new IllegalArgumentException("For STYLE_NORMAL one color is needed");
                }
            }
            if (style == 1)
            {
                if (colors.length != 2)
                {
                    throw new IllegalArgumentException("For STYLE_GRADIENT two colors are needed");
                }
            }
            
            this.headerTexts[nextIndex] = headerText;
            this.values[nextIndex] = value;
            this.valueTexts[nextIndex] = valueText;

            this.colors[nextIndex][0] = colors[0];
            this.colors[nextIndex][1] = colors.length > 1 ? colors[1] : Color.TRANSPARENT;
            this.headerType = type;
            nextIndex++;
        }

        /**
         * Sets the color of the side bars and, unless an accent is set, of the bar tracks. Any
         * non-zero value also turns the chart background panel grey.
         */
        public void setBackgroundColor2(int backgroundColor)
        {
            this.backgroundColor = backgroundColor;
        }
    }

    private class ChartCanvas extends View
    {

        public ChartCanvas(Context context)
        {
            super(context);
        }

        /**
         * Draws at the chart's measured size and columns (onMeasure).
         */
        @Override
        protected void onDraw(Canvas canvas)
        {
            // Each row's shapes start barGap below the row's top, which leaves a visible gap
            // between rows.
            for (int i = 0; i < barCount; i++)
            {
                // Values above 100 draw a full track. The bar length scales linearly from
                // labelWidth to barStartX using integer division. Example: labelWidth 117,
                // barStartX 775 and value 50 give 117 + 32900 / 100 = 446.
                final int value = Math.min(data.values[i], 100);
                final int endX = labelWidth + (value * (barStartX - labelWidth)) / 100;

                // The track uses the accent color when one is set, otherwise the background color.
                final Paint backgroundPaint = (Paint) solidPaints.get(data.accentColor != Color.TRANSPARENT ? data.accentColor : data.backgroundColor);
                if (data.style == 0)
                {
                    final Paint barPaint = (Paint) solidPaints.get(data.colors[i][0]);
                    // Left side bar
                    canvas.drawRect(0, rowHeight * i + barGap, labelWidth - barGap, rowHeight * i + rowHeight, barPaint);

                    // Middle bar
                    canvas.drawRect(labelWidth, rowHeight * i + barGap, barStartX, rowHeight * i + rowHeight, backgroundPaint);

                    // Filled part of the middle bar
                    canvas.drawRect(labelWidth, rowHeight * i + barGap, endX, rowHeight * i + rowHeight, barPaint);
                }
                else if (data.style == 1)
                {
                    // Left side bar
                    canvas.drawRect(0, rowHeight * i + barGap, labelWidth - barGap, rowHeight * i + rowHeight,
                                    (Paint) solidPaints.get(data.backgroundColor));

                    // Middle bar
                    canvas.drawRect(labelWidth, rowHeight * i + barGap / 2, barStartX, rowHeight * i + rowHeight - barGap / 2, backgroundPaint);

                    final GradientDrawable gradientDrawable = (GradientDrawable) gradientDrawables.get(Arrays.hashCode(data.colors[i]));
                    // The cached drawable may be shared with other rows and may still hold colors
                    // replaced below for an overflowing value, so its colors are reset to this
                    // row's pair before each draw.
                    gradientDrawable.setColors(data.colors[i]);
                    gradientDrawable.setBounds(labelWidth, (int) (rowHeight * i + barGap / 2), endX, (int) (rowHeight * i + rowHeight - barGap / 2));
                    // Above 100, the end color becomes FormatUtils.interpolateColor of the pair
                    // with factor 100 / value (e.g. 0.5 for 200). Overflowing values therefore
                    // change the gradient's end color, not its length.
                    if (data.values[i] > 100)
                    {
                        float factor = 100.0f / data.values[i];
                        int[] colors = new int[2];
                        int endColor = FormatUtils.interpolateColor(data.colors[i], factor);
                        colors[0] = data.colors[i][0];
                        colors[1] = endColor;
                        gradientDrawable.setColors(colors);
                    }
                    gradientDrawable.draw(canvas);
                }

                // Right side bar
                canvas.drawRect(barStartX + barGap, rowHeight * i + barGap, chartWidth, rowHeight * i + rowHeight,
                                (Paint) solidPaints.get(data.backgroundColor));
            }

        }

    }
}
