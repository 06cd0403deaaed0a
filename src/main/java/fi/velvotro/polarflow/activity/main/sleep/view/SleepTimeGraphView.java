/*
 * Draws a per-day sleep chart for either a 7-day week or a whole month. setData stores the
 * statistics, the first date and the day count, widens the hour scale when needed, then
 * invalidates. onDraw calls drawGrid, which draws the legend, the two-hour scale with shaded bands
 * and the date labels. drawGrid returns a vertical shift that drawSleepData adds so the plotted
 * values line up with the hour lines. The paints and dimensions in style are set once in initView
 * and shared by every draw method. maxHours, dayCount and selectedDate come from setData, so
 * setData must run before the first draw.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import kotlin.Pair;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.SleepStatisticsCalculator;

import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import org.joda.time.LocalDate;

import timeutil.AppComponent;

public class SleepTimeGraphView
    extends View {
    private final Context context;
    // first day shown in the graph
    private LocalDate selectedDate;
    private int firstDayOfWeek;
    /**
     * A value of 1 selects the 7-day week layout; any other value selects the month layout.
     */
    private int viewType;
    /**
     * The number of horizontal day slots, set in setData.
     */
    private int dayCount;

    // all the calculated data that are needed
    SleepStatisticsCalculator sleepData;
    /**
     * The three paths are reused on every draw and reset before each use.
     */
    private Path linePath;
    private Path targetPath;
    private Path sleepPath;
    /**
     * The hour value at the top of the scale. It stays 16 unless adjustMaxHours raises it to an
     * even value of at most 28.
     */
    private float maxHours = 16;

    private final SleepGraphDrawer.GraphStyle style = new SleepGraphDrawer.GraphStyle();
    private Paint linePaint;
    private Paint targetPaint;
    private Paint sleepPaint;

    public SleepTimeGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    /**
     * Spans above 16 hours are rounded up to a whole hour and then to an even number, capped at
     * 28. For example, 17.2 becomes 18, 18.5 becomes 19 and then 20, and 30 is capped to 28.
     * Keeping the value even lets drawHourScale's two-hour steps end exactly on 0.
     */
    private void adjustMaxHours(float hours) {
        if (hours > 16) {
            hours = (int) Math.ceil(hours);
            this.maxHours = hours % 2 != 0 ? hours + 1 : hours;
            if (maxHours > 28) {
                this.maxHours = 28;
            }
        } else {
            this.maxHours = 16;
        }
    }

    /**
     * hourBlockWidth is pixels per hour on the vertical axis. yStep is the horizontal width of one
     * day slot. For example, a 600px plot area over 7 days gives about 85.7px per day.
     */
    private float drawGrid(final Canvas canvas) {
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        float horizontalGraphSize = width - style.startInset - style.endInset;
        float verticalGraphSize = height - style.barTop - style.barBottom;
        float barTopHeight = style.barTop * 0.33f;
        float labelOffset = style.textPadding * 3;
        float hourBlockWidth = verticalGraphSize / maxHours;

        // This x sits four text paddings left of the plot. It is where the right-aligned unit and
        // hour numbers end.
        float startX = style.startInset - style.textPadding - labelOffset;
        float startY = barTopHeight;
        float yStep = horizontalGraphSize / dayCount;

        float desc_startX = startX;
        // The legend has four slots. Each slot is a quarter of the plot width, with a quarter of
        // the start inset as the gap between slots.
        float columnWidth = style.startInset / 4;
        float lineWidth = horizontalGraphSize / 4;

        // drawHourScale leaves these paints CENTER and RIGHT aligned, so they are reset to LEFT at
        // the start of every frame.
        style.textPaint.setTextAlign(Paint.Align.LEFT);
        style.borderPaint.setTextAlign(Paint.Align.LEFT);

        TextPaint textPaint = new TextPaint();
        // This draws the four legend labels starting at half the start inset and returns the
        // tallest label's height.
        float offset = measureLabels(canvas, startY, columnWidth, lineWidth, style.startInset / 2, 0,
            textPaint);
        float textHeightOffset = offset;

        drawHorizontalLines(canvas, startY, desc_startX, columnWidth, lineWidth, textHeightOffset);

        // The returned value is half the legend height. It pushes the hour scale, the date labels
        // and the data down together.
        float labelBoxBottom = drawHourScale(
            canvas,
            width,
            style.startInset,
            labelOffset,
            hourBlockWidth,
            desc_startX,
            textHeightOffset);

        drawDateLabels(canvas, height, style.textPadding * 10, yStep, labelBoxBottom);
        return labelBoxBottom;
    }

    /**
     * Draws the legend row under the labels. Slot 0 gets the hour unit text, and slots 1 to 3 each
     * get a short line in the sleep-line, average and goal-line paints.
     */
    private void drawHorizontalLines(Canvas canvas,
                                     float startY,
                                     float desc_startX,
                                     float columnWidth,
                                     float lineWidth,
                                     float textHeightOffset) {
        float startXlistHeader = style.startInset / 2;

        // The row sits below the tallest label, plus the height of whatever bounds
        // style.textBounds last held.
        float descHeightTemp = startY + textHeightOffset + style.textBounds.height();

        for (int i = 0; i < 4; i++) {

            switch (i) {
                case 0:
                    String unit = getResources().getString(R.string.unit_hr);
                    style.borderPaint.getTextBounds(unit, 0, unit.length(), style.textBounds);
                    // Right-aligned so the unit ends at the same x as the hour numbers. The paint
                    // is set back to LEFT afterwards.
                    style.borderPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(
                        unit,
                        desc_startX,
                        descHeightTemp,
                        style.borderPaint);

                    style.borderPaint.setTextAlign(Paint.Align.LEFT);
                    break;

                case 1:
                    canvas.drawLine(
                        startXlistHeader,
                        descHeightTemp,
                        startXlistHeader + lineWidth,
                        descHeightTemp,
                        linePaint);

                    break;

                case 2:
                    canvas.drawLine(
                        startXlistHeader,
                        descHeightTemp,
                        startXlistHeader + lineWidth,
                        descHeightTemp,
                        targetPaint);

                    break;

                case 3:
                    canvas.drawLine(
                        startXlistHeader,
                        descHeightTemp,
                        startXlistHeader + lineWidth,
                        descHeightTemp,
                        sleepPaint);
                    break;

                default:
                    ;
            }
            // Same step as measureLabels, so each sample line sits under its own label.
            startXlistHeader += (lineWidth + columnWidth);
        }
    }

    private float measureLabels(Canvas canvas,
                                float startY,
                                float columnWidth,
                                float lineWidth,
                                float desc_startX,
                                float offset,
                                TextPaint textPaint) {
        // The first label uses the orange textPaint. After each label the paint switches to the
        // black borderPaint, so labels 1 to 3 are black.
        textPaint.set(style.textPaint);
        for (int i = 0; i < 4; i++) {
            String label = getLabelText(i);
            float desc_height = drawWrappedText(
                label,
                (int) lineWidth,
                desc_startX,
                startY,
                textPaint,
                canvas);
            // This keeps the running maximum height, starting from the offset passed in (0 from
            // drawGrid).
            offset = Math.max(offset, desc_height);
            desc_startX += (lineWidth + columnWidth);
            textPaint.set(style.borderPaint);
        }
        return offset;
    }

    /**
     * The label order matches the legend slots drawn by drawHorizontalLines.
     */
    private String getLabelText(int index) {
        switch (index) {
            case 0:
                return getResources().getString(R.string.hours);
            case 1:
                return getResources().getString(R.string.sleep_time);
            case 2:
                return getResources().getString(R.string.target);
            case 3:
                return getResources().getString(R.string.sleep_analysis);

            default:
                return "";
        }
    }

    private float drawHourScale(Canvas canvas,
                                float width,
                                float startInset,
                                float labelOffset,
                                float hourBlockWidth,
                                float labelX,
                                float offset) {
        // The hour of line i sits at innerOffsetY + (maxHours - i) * hourBlockWidth, so maxHours
        // is at the top and 0 at the bottom. With maxHours 16 and 20px per hour, i = 0 lands 320px
        // below i = 16.
        int hourLimit = (int) maxHours;
        float descHeightTemp;
        float labelBoxBottom = offset / 2;
        float innerOffsetY = style.barTop + labelBoxBottom;
        style.textPaint.setTextAlign(Paint.Align.CENTER);
        style.borderPaint.setTextAlign(Paint.Align.RIGHT);

        for (int i = hourLimit; i >= 0; i -= 2) {
            float hourY = innerOffsetY + (maxHours - i) * hourBlockWidth;

            // every other two-hour band gets a background
            if (i != 0 && i % 4 == 0) {
                canvas.drawRect(startInset,
                    hourY,
                    width - style.endInset,
                    hourY + 2.0f * hourBlockWidth,
                    style.axisPaint);
            }

            // The grid line reaches labelOffset past both plot edges.
            canvas.drawLine(startInset - labelOffset,
                hourY,
                width - style.endInset + labelOffset,
                hourY,
                style.cursorPaint);

            String hourValue = Integer.toString(i);
            style.borderPaint.getTextBounds(hourValue, 0, hourValue.length(), style.textBounds);
            // exactCenterY is negative for text above the baseline, so subtracting it centres the
            // number vertically on its line.
            descHeightTemp = hourY - style.textBounds.exactCenterY();
            canvas.drawText(hourValue, labelX, descHeightTemp, style.borderPaint);

        }
        return labelBoxBottom;
    }


    private void drawSleepData(final Canvas canvas,
                               float labelBoxBottom) {
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        float verticalGraphSize = height - style.barTop - style.barBottom;
        float startX = style.startInset;
        float startY = style.barTop;
        float endX = width - style.endInset;

        // With no statistics or no valid nights, two flat placeholder lines are drawn just above
        // the bottom inset instead of data.
        if (sleepData == null || sleepData.getValidSleepCount() <= 0) {
            float left = style.startInset;
            float right = width - style.endInset;
            float top_sleep = height - style.barBottom - style.minSegmentWidth * 4;
            float top = height - style.barBottom - style.minSegmentWidth * 2;

            targetPath.reset();
            targetPath.moveTo(left, top_sleep);
            targetPath.lineTo(right, top_sleep);
            canvas.drawPath(targetPath, targetPaint);

            sleepPath.reset();
            sleepPath.moveTo(left, top);
            sleepPath.lineTo(right, top);
            canvas.drawPath(sleepPath, sleepPaint);


        } else {
            int numSegments = dayCount;

            float left = style.startInset;
            float right = width - style.endInset;
            // The top of the plot here equals innerOffsetY in drawHourScale, so values match the
            // hour lines.
            float top = labelBoxBottom + startY;


            targetPath.reset();
            // The average span is divided by maxHours * 3600, so it is read as seconds. For
            // example, 28800 with maxHours 16 gives 0.5, placing the line halfway down the plot.
            float top_sleep = verticalGraphSize - sleepData.getAverageSleepSpan() / (
                maxHours * 3600) * verticalGraphSize + top;
            targetPath.moveTo(left, top_sleep);
            targetPath.lineTo(right, top_sleep);
            canvas.drawPath(targetPath, targetPaint);

            sleepPath.reset();
            boolean moveTo = true;
            // Segments are as wide as drawGrid's yStep, and x is each segment's centre, matching
            // the date labels.
            float segmentWidth = (width - style.startInset - style.endInset) / numSegments;
            float[] goalSeconds = sleepData.getSleepGoalHours();
            float alignLeftY = 0;

            for (int i = 0; i < numSegments; i++) {
                float x = i * segmentWidth + startX + (segmentWidth / 2);

                // A value of -1 marks a missing day, which is skipped. The per-day arrays are read
                // up to dayCount, so they must be at least that long. Unlike the average, these
                // values are divided by maxHours directly, as hours.
                if (goalSeconds[i] != -1) {
                    float y = verticalGraphSize - goalSeconds[i] / maxHours * verticalGraphSize + top;
                    alignLeftY = y;
                    if (moveTo) {
                        // The goal line starts at the plot's left edge at the first valid day's
                        // height, so it begins flat.
                        sleepPath.moveTo(startX, alignLeftY);
                        moveTo = false;
                    }
                    sleepPath.lineTo(x, y);
                }
            }

            // The line is extended flat to the right edge at the last valid day's height. If no
            // day is valid, no goal line is drawn.
            if (!moveTo) {
                sleepPath.lineTo(endX, alignLeftY);
            }
            canvas.drawPath(sleepPath, sleepPaint);


            linePath.reset();
            moveTo = true;
            float[] sleepSeconds = sleepData.getSleepSpanHours();

            // Points are collected and their dots drawn after the line, so the dots sit on top of
            // it.
            List<Pair<Float, Float>> positions = new ArrayList<>();

            for (int i = 0; i < numSegments; i++) {
                float x = i * segmentWidth + startX + (segmentWidth / 2);

                if (sleepSeconds[i] != -1) {
                    float y = verticalGraphSize - sleepSeconds[i] / maxHours * verticalGraphSize
                        + top;

                    // Unlike the goal line, the sleep line starts at the first valid day's centre.
                    // Missing days are skipped, so neighbouring valid days join directly.
                    if (moveTo) {
                        linePath.moveTo(x, y);
                        moveTo = false;
                    } else {
                        linePath.lineTo(x, y);
                    }

                    positions.add(new Pair<>(x, y));
                }
            }
            canvas.drawPath(linePath, linePaint);

            for (Pair<Float, Float> position : positions) {
                Float posX = position.getFirst();
                // The Pair holds boxed Floats, so null is mapped to 0 rather than unboxed.
                float x = (posX == null) ? 0 : posX;

                Float posY = position.getSecond();
                float y = (posY == null) ? 0 : posY;

                // Each point is a coloured disc with a radius of 2.4 stroke units, covered by a
                // white disc with a radius of 1.8 units, leaving a coloured ring.
                canvas.drawCircle(x, y, linePaint.getStrokeWidth(), linePaint);
                canvas.drawCircle(
                    x,
                    y,
                    style.highlightPaint.getStrokeWidth(),
                    style.highlightPaint);
            }

        }
    }

    private void drawDateLabels(final Canvas canvas,
                                float height,
                                float textOffset,
                                float yStep,
                                float labelBoxBottom) {
        // The week view labels all 7 days. The month view labels only days whose Joda weekday (1
        // is Monday, 7 is Sunday) equals firstDayOfWeek, which is one label per week.
        for (int i = 0; i < dayCount; i++) {
            LocalDate currentDate = selectedDate.plusDays(i);
            if (viewType == 1
                || currentDate.dayOfWeek().get() == firstDayOfWeek) {
                float x = i * yStep + style.startInset + yStep / 2;
                String dayName = String.valueOf(style.timeFormatter.formatWeekdayShort(currentDate));
                String dayNumber = String.valueOf(currentDate.dayOfMonth().get());
                // The day number sits textOffset below the plot bottom, and the weekday name 1.7
                // times that offset below.
                canvas.drawText(
                    dayNumber,
                    x,
                    height + labelBoxBottom - style.barBottom + textOffset,
                    style.textPaint);
                canvas.drawText(
                    dayName,
                    x,
                    height + labelBoxBottom - style.barBottom + 1.7f * textOffset,
                    style.textPaint);
            }
        }
    }

    private void initView() {
        // Clears the will-not-draw flag so onDraw is called. Dimensions are loaded before paints
        // because the paints use minSegmentWidth.
        setWillNotDraw(false);
        initDimensions();
        initPaints();
    }

    private void initPaints() {
        Resources resources = this.getResources();

        style.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        style.textPaint.setColor(ContextCompat.getColor(context, R.color.orange));
        style.textPaint.setTextSize(resources.getDimension(R.dimen.typography_caption_size));
        style.textPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        style.textPaint.setTextAlign(Paint.Align.CENTER);

        style.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        style.borderPaint.setColor(Color.BLACK);
        style.borderPaint.setTextSize(resources.getDimension(R.dimen.typography_caption_size));
        style.borderPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        style.borderPaint.setTextAlign(Paint.Align.LEFT);

        style.axisPaint = new Paint();
        style.axisPaint.setColor(ContextCompat.getColor(context, R.color.background_global));

        style.highlightPaint = new Paint();
        style.highlightPaint.setColor(Color.WHITE);
        style.highlightPaint.setStrokeWidth(style.minSegmentWidth * 1.8f);
        style.highlightPaint.setStyle(Paint.Style.STROKE);
        style.highlightPaint.setAntiAlias(true);
        // This later FILL setting replaces STROKE, so the highlight circles are drawn filled.
        style.highlightPaint.setStyle(Paint.Style.FILL);

        style.cursorPaint = new Paint();
        style.cursorPaint.setStrokeWidth(style.minSegmentWidth);
        style.cursorPaint.setStyle(Paint.Style.STROKE);
        style.cursorPaint.setColor(Color.BLACK);

        targetPaint = new Paint();
        targetPaint.setColor(ContextCompat.getColor(context, R.color.red));
        targetPaint.setStrokeWidth(style.minSegmentWidth * 2.4f);
        targetPaint.setStyle(Paint.Style.STROKE);
        // The dashes are 3 units on and 2 units off, measured in minSegmentWidth.
        targetPaint.setPathEffect(
            new DashPathEffect(
                new float[]{style.minSegmentWidth * 3, style.minSegmentWidth * 2},
                0));

        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(context, R.color.hrv_values));
        linePaint.setStrokeWidth(style.minSegmentWidth * 2.4f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);

        sleepPaint = new Paint();
        sleepPaint.setColor(ContextCompat.getColor(context, R.color.green));
        sleepPaint.setStrokeWidth(style.minSegmentWidth * 2.4f);
        sleepPaint.setStyle(Paint.Style.STROKE);
        sleepPaint.setAntiAlias(true);
    }

    private void initDimensions() {
        // The formatter is taken from an application-level Hilt entry point.
        style.timeFormatter = EntryPointAccessors.fromApplication(context, AppComponent.class).getDateFormatter();
        style.minSegmentWidth = getResources().getDimension(R.dimen.sleep_event_border_thickness);
        style.startInset = getResources().getDimension(R.dimen.sleep_graph_event_bar_left_inset);
        style.endInset = getResources().getDimension(R.dimen.sleep_graph_event_bar_right_inset);
        style.barTop = getResources().getDimension(R.dimen.sleep_graph_event_bar_top_inset);
        style.barBottom = getResources().getDimension(R.dimen.sleep_graph_event_bar_bottom);
        style.cornerRadius = getResources().getDimension(R.dimen.distance_graph_view_bar_height);
        style.textPadding = getResources().getDimension(R.dimen.sleep_graph_axis_inset);
        style.endPadding = getResources().getDimension(R.dimen.global_margin);
        style.labelSpacing = getResources().getDimension(R.dimen.sleep_view_label_column_width);
        style.density = getResources().getDimension(R.dimen.sleep_time_graph_density);
        style.labelWidth = getResources().getDimension(2131166666);
        style.textBounds = new Rect();
        linePath = new Path();
        targetPath = new Path();
        sleepPath = new Path();
    }

    /**
     * The canvas is translated so the layout draws at the given point, with save and restore
     * keeping the shift local. The width is clamped at 0 and lines are spaced at 0.9, and the
     * layout's height is returned.
     */
    private float drawWrappedText(String text,
                                  int txtWidth,
                                  float x_cord,
                                  float y_cord,
                                  TextPaint textPaint,
                                  Canvas canvas) {
        canvas.save();
        canvas.translate(x_cord, y_cord);

        StaticLayout staticLayout;

        StaticLayout.Builder layoutBuilder = StaticLayout.Builder.obtain(
            text,
            0,
            text.length(),
            textPaint,
            Math.max(0, txtWidth)
        ).setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(true)
            .setLineSpacing(0f, 0.9f);

        staticLayout = layoutBuilder.build();
        staticLayout.draw(canvas);

        float h = staticLayout.getHeight();
        canvas.restore();
        return h;
    }

    public void setData(SleepStatisticsCalculator sleepData,
                        int viewType,
                        int firstDayOfWeek,
                        LocalDate referenceDate) {
        this.sleepData = sleepData;
        this.viewType = viewType;
        this.selectedDate = referenceDate;
        this.firstDayOfWeek = firstDayOfWeek;
        // A week gives 7 slots, and a month gives the reference date's month length, for example
        // 30.
        this.dayCount = this.viewType == 1
            ? 7
            : this.selectedDate.dayOfMonth().getMaximumValue();
        // maxHours changes only when there is valid data. Otherwise it keeps its last value, which
        // is 16 before any adjustment.
        if (this.sleepData != null && this.sleepData.getValidSleepCount() > 0) {
            this.adjustMaxHours(this.sleepData.getMaxSleepSpanHours());
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid is drawn first so the data lines and dots are painted over the bands.
        float offset = drawGrid(canvas);
        drawSleepData(canvas, offset);
    }
}
