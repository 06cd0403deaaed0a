/*
 * Draws a recovery chart as a custom view. setGraphData turns the data's minimum and maximum into
 * a range rounded to fives, formats the start and end time labels, and invalidates. onDraw then
 * paints the band, grid and axes first and the alert and data series second, so the lines sit on
 * top. drawAxes and drawSeries both derive the vertical scale from computeStep. After
 * setGraphData, maxValue equals minValue plus four steps, so the grid rows and the plotted values
 * line up. Time labels are rendered into temporary bitmaps through an offscreen GraphLabel layout.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import timeutil.AppComponent;
import timeutil.DateFormatter;

import app.sleep.graph.SleepGraphData;

import dagger.hilt.android.EntryPointAccessors;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.List;

import kotlin.Pair;

import org.joda.time.DateTime;

/**
 * Draws a 4-row value grid with a highlighted time band, the data and alert series, and
 * night/morning labels. Nothing is drawn until setGraphData has supplied graphData.
 */
public class AnsRecoveryGraph extends View {
    /**
     * Resolved through the Hilt application entry point when the view is constructed, so the
     * application must provide AppComponent.
     */
    private final DateFormatter dateFormatter = EntryPointAccessors.fromApplication(getContext(), AppComponent.class).getDateFormatter();
    private float bottomMargin;
    private Paint alertPaint;
    private Paint axisPaint;
    private Paint bandPaint;
    private Paint dataLinePaint;
    private Paint edgePaint;
    private Paint gridPaint;
    private float labelGap;
    /**
     * A single reusable offscreen layout. Each label bitmap is produced by reconfiguring it and
     * then rendering it.
     */
    private GraphLabel labelViews;
    private Paint labalTextPaint;
    private Path linePath;
    /**
     * Both stay 0 until setGraphData computes the rounded range.
     */
    private int maxValue = 0;
    private int minValue = 0;
    private Paint pointPaint;
    private Paint tickTextPaint;
    private float startMargin;
    private float endMargin;
    private float textInset;
    private Rect textBounds;
    private float topMargin;
    private float strokeWidth;
    private String startLabel;
    private String endLabel;
    private String unitLabel;
    private SleepGraphData graphData;

    public AnsRecoveryGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.graphData = null;
        init();
    }

    private void drawAxes(Canvas canvas) {
        double currentValue = (double) maxValue;
        // maxValue was set to minValue + 4 * step, so recomputing here gives the same step. For
        // example, min 35 and max 75 give step 10.
        float stepY = computeStep(maxValue, minValue);
        int maxW = canvas.getWidth();
        int maxH = canvas.getHeight();
        float right = maxW - endMargin;
        float currentY = topMargin;
        float left = startMargin;
        // The plot area is split into four equal rows, and labelGap keeps room below them for the
        // time labels.
        float verticalSpace = (((maxH - topMargin) - bottomMargin) - labelGap) / 4.0f;
        float timeAxisDrawAbove = currentY - textInset;
        // The two vertical edge lines run from textInset above the top grid line to 0.7 of a row
        // below the bottom margin, less labelGap. The time label bitmaps hang from that lower end.
        float timeAxisDrawBottom = ((maxH - bottomMargin) + (verticalSpace * 0.7f)) - labelGap;
        float dataWidth = graphData.getEndMillis() - graphData.getStartMillis();
        // Horizontal scale for the band uses the non-local start and end millis, while drawSeries
        // places points by the local millis.
        float pxPerMs = (right - left) / dataWidth;
        float rowY = currentY;
        tickTextPaint.setTextAlign(Paint.Align.RIGHT);

        // Band from 30 min after the start to 4.5 h after it, or to the end when the data is shorter than 5 h
        float ansRecoveryGraphStartMillis = left + (1.8E06f * pxPerMs);
        float ansRecoveryGraphEndMillis;
        if (dataWidth < 1.8E07f) {
            ansRecoveryGraphEndMillis = right;
        } else {
            ansRecoveryGraphEndMillis = (pxPerMs * 1.62E07f) + left;
        }

        canvas.drawRect(ansRecoveryGraphStartMillis, rowY, ansRecoveryGraphEndMillis, rowY + (verticalSpace * 4.0f), bandPaint);
        canvas.drawLine(ansRecoveryGraphStartMillis, rowY, ansRecoveryGraphStartMillis, rowY + (verticalSpace * 4.0f), edgePaint);
        canvas.drawLine(ansRecoveryGraphEndMillis, rowY, ansRecoveryGraphEndMillis, rowY + (verticalSpace * 4.0f), edgePaint);

        for (int i = 0; i < 5; i++) {
            canvas.drawLine(left, rowY, right, rowY, (i == 4) ? axisPaint : gridPaint);
            if (i == 4) {
                labalTextPaint.getTextBounds(unitLabel, 0, unitLabel.length(), textBounds);
                // exactCenterY of the text bounds is negative for text above the baseline.
                // Subtracting it moves the baseline down by half the text height, which centres
                // the text on the line, and textInset then lifts it slightly. The text is
                // right-aligned two insets left of the plot.
                canvas.drawText(unitLabel, ((left - textInset) - textInset), (rowY - (textBounds.exactCenterY() + textInset)), labalTextPaint);
            } else {
                String currentVal = Integer.toString((int) currentValue);
                tickTextPaint.getTextBounds(currentVal, 0, currentVal.length(), textBounds);
                canvas.drawText(currentVal, (left - textInset - textInset), (rowY - (textBounds.exactCenterY() + textInset)), tickTextPaint);
            }
            rowY += verticalSpace;
            currentValue -= stepY;
        }

        canvas.drawLine(left, timeAxisDrawAbove, left, timeAxisDrawBottom, axisPaint);
        canvas.drawLine(right, timeAxisDrawAbove, right, timeAxisDrawBottom, axisPaint);
        tickTextPaint.setTextAlign(Paint.Align.CENTER);

        // The night label is centred on left + textInset and the morning label on the right edge,
        // both starting at timeAxisDrawBottom.
        Bitmap startLabelBitmap = createLabelBitmap(getResources().getString(R.string.global_label_night), startLabel);
        canvas.drawBitmap(startLabelBitmap,
                left + textInset - (startLabelBitmap.getWidth() / 2.0f),
                timeAxisDrawBottom,
                null);

        Bitmap endLabelBitmap = createLabelBitmap(getResources().getString(R.string.global_label_morning), endLabel);
        canvas.drawBitmap(endLabelBitmap,
                right - (endLabelBitmap.getWidth() / 2.0f),
                timeAxisDrawBottom,
                null);

        // Each bitmap is created anew on every draw, so it is recycled as soon as it has been
        // drawn.
        startLabelBitmap.recycle();
        endLabelBitmap.recycle();
    }

    private void drawData(Canvas canvas) {
        List<List<Pair<Long, Double>>> ansRecoveryData = graphData.getSeries();
        // The alert segments form one polyline, so they are wrapped as a single subplot. They are
        // drawn before the data so the data line overlays them.
        List<List<Pair<Long, Double>>> alertSegments = java.util.Collections.singletonList(graphData.getSegments());

        drawSeries(canvas, alertSegments, alertPaint);
        drawSeries(canvas, ansRecoveryData, dataLinePaint);
    }

    private void drawSeries(Canvas canvas, List<List<Pair<Long, Double>>> series, Paint paint) {
        float boxWidth = canvas.getWidth() - startMargin - endMargin;
        int maxH = canvas.getHeight();
        float currentY = topMargin;
        float boxHeight = ((maxH - currentY) - bottomMargin) - labelGap;
        float left = startMargin;

        float stepYLength = computeStep(maxValue, minValue);
        float currentValue = maxValue;
        // This reduces to 4 * step, the value span of the four rows.
        float valueRangeBoxed = currentValue - (currentValue - (stepYLength * 4.0f));

        long minTime = graphData.getLocalStartMillis();
        long maxTime = graphData.getLocalEndMillis();

        for (List<Pair<Long, Double>> subplot : series) {
            linePath.reset();
            boolean isFirstPoint = true;

            for (Pair point : subplot) {
                // Maps a value so that maxValue lands on the top line and maxValue - 4 * step on
                // the bottom line. With max 75, step 10 and boxHeight 400, a value of 55 lands 200
                // px below topMargin.
                double y = currentY + boxHeight * ((currentValue - (Double) point.getSecond()) / valueRangeBoxed);
                // x is the point's fraction of the local time span. A point halfway between the
                // local start and end maps to the horizontal middle of the box.
                double x = (double) ((Long) point.getFirst() - minTime) / (maxTime - minTime);
                double drawX = x * boxWidth + left;
                // Points whose x falls outside the box are skipped, so the path continues from the
                // last point that was inside.
                if (!(drawX < left) && !(drawX - left > boxWidth)) {
                    // A one-point subplot cannot form a line, so it is drawn as a thick dot with
                    // pointPaint. The empty path drawn afterwards adds nothing.
                    if (subplot.size() == 1) {
                        canvas.drawPoint((float) drawX, (float) y, pointPaint);
                    } else if (isFirstPoint) {
                        linePath.moveTo((float) drawX, (float) y);
                        isFirstPoint = false;
                    } else {
                        linePath.lineTo((float) drawX, (float) y);
                    }
                }
            }
            // linePath is shared and reset at the start of each subplot, so every subplot becomes
            // its own unconnected polyline.
            canvas.drawPath(linePath, paint);
        }
    }

    private Bitmap createLabelBitmap(CharSequence glyph, String labelText) {
        labelViews.setGlyph(glyph);
        labelViews.setText(labelText);
        return labelViews.toBitmap();
    }

    /**
     * Rounds the ceiling up to a multiple of 5 and returns minValue + 4 * step. It reads the
     * minValue field, so minValue must be set first. Example: min 35, max 71 → 75 → step 10 →
     * result 75.
     */
    private int computeMaxValue(int maxValue) {
        Logger.info("AnsRecoveryGraph", "Getting graph max value with: " + maxValue);
        int localMin = minValue;
        while (true) {
            if (((float) (maxValue % 5)) <= 0.0f) {
                break;
            }
            maxValue++;
        }
        return localMin + (computeStep(maxValue, localMin) * 4);
    }

    /**
     * Rounds down to a multiple of 5, then drops one more 5 of headroom, with 0 as the lowest
     * result. Example: 42 → 40 → 35, and 3 → 0. A negative input skips the loop because % is
     * negative there, so it also ends at 0.
     */
    private int computeMinValue(int minValue) {
        Logger.info("AnsRecoveryGraph", "Getting graph min value with: " + minValue);
        while (((float) (minValue % 5)) > 0.0f) {
            minValue--;
        }
        return Math.max(0, minValue - 5);
    }

    /**
     * Returns the smallest multiple of 5 whose four rows cover the difference, capped at 105. A
     * difference of 0 or less gives 5. A difference of 40 gives 10, and 41 gives 15. The four rows
     * therefore span at most 420 units.
     */
    private int computeStep(int maxValue, int minValue) {
        int valueDiff = maxValue - minValue;

        int step = 0;
        while (true) {
            step += 5;
            if (((float) valueDiff) - (step * 4.0f) <= 0.0f) {
                break;
            } else if (step >= 105) {
                return 105;
            }
        }
        return step;
    }

    private void init() {
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        // Dimensions must be loaded before createPaints, because the paints take their widths and
        // dash lengths from strokeWidth.
        loadDimensions();
        labelViews = new GraphLabel();
        // This is the default unit label; setGraphData replaces it with the data's own unit.
        unitLabel = getResources().getString(R.string.global_unit_ms);
        createPaints();
    }

    private void createPaints() {
        int textColor;
        Resources resources = getResources();
        textColor = ResourceUtils.resolveThemeAttribute(getContext(), R.attr.colorTextLight);
        // Flag 1 is ANTI_ALIAS_FLAG. Typeface style 0 is normal, and style 1 below is bold.
        this.tickTextPaint = new Paint(1);
        this.tickTextPaint.setColor(textColor);
        this.tickTextPaint.setTypeface(Typeface.create("sans-serif", 0));
        this.tickTextPaint.setTextSize(resources.getDimension(R.dimen.small_text_size));

        this.labalTextPaint = new Paint(1);
        this.labalTextPaint.setColor(textColor);
        this.labalTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
        this.labalTextPaint.setTextSize(resources.getDimension(R.dimen.small_text_size));
        this.labalTextPaint.setTextAlign(Paint.Align.RIGHT);

        this.gridPaint = new Paint();
        this.gridPaint.setStrokeWidth(this.strokeWidth);
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setColor(textColor);
        this.gridPaint.setAntiAlias(true);
        // The dash pattern is three stroke widths on and two off.
        this.gridPaint.setPathEffect(new DashPathEffect(new float[]{this.strokeWidth * 3.0f, this.strokeWidth * 2.0f}, 0.0f));
        // Layer type 1 is LAYER_TYPE_SOFTWARE and applies to the whole view, with gridPaint used
        // for the layer.
        setLayerType(1, this.gridPaint);

        // Set up paint for alert segments
        this.alertPaint = new Paint();
        this.alertPaint.setStrokeWidth(this.strokeWidth);
        this.alertPaint.setStyle(Paint.Style.STROKE);
        this.alertPaint.setColor(Color.RED);
        this.alertPaint.setAntiAlias(true);
        this.alertPaint.setPathEffect(new DashPathEffect(new float[]{this.strokeWidth * 3.0f, this.strokeWidth * 2.0f}, 0.0f));

        setLayerType(1, this.gridPaint);

        this.dataLinePaint = new Paint();
        this.dataLinePaint.setColor(textColor);
        this.dataLinePaint.setStrokeWidth(this.strokeWidth * 1.4f);
        this.dataLinePaint.setStyle(Paint.Style.STROKE);
        this.dataLinePaint.setAntiAlias(true);

        this.pointPaint = new Paint();
        this.pointPaint.setColor(textColor);
        this.pointPaint.setStrokeWidth(2.4f * this.strokeWidth);
        this.pointPaint.setStyle(Paint.Style.STROKE);
        this.pointPaint.setAntiAlias(true);

        this.axisPaint = new Paint();
        this.axisPaint.setColor(ContextCompat.getColor(getContext(), R.color.polarWhiteDarkBackground));
        this.axisPaint.setStrokeWidth(2.0f * this.strokeWidth);
        this.axisPaint.setStyle(Paint.Style.STROKE);
        this.axisPaint.setAntiAlias(true);

        // The edge paint copies the axis colour but uses half the axis stroke width, for the band
        // edges.
        this.edgePaint = new Paint(this.axisPaint);
        this.edgePaint.setStrokeWidth(this.strokeWidth);
        this.edgePaint.setStyle(Paint.Style.STROKE);
        this.edgePaint.setAntiAlias(true);

        this.bandPaint = new Paint();
        this.bandPaint.setColor(ResourceUtils.resolveThemeAttribute(getContext(), R.attr.colorPrimary));
        this.bandPaint.setStyle(Paint.Style.FILL);
        this.bandPaint.setAntiAlias(true);
    }

    private void loadDimensions() {
        this.strokeWidth = getResources().getDimension(R.dimen.graph_stroke_width);
        this.startMargin = getResources().getDimensionPixelSize(R.dimen.ans_graph_start_margin);
        this.endMargin = getResources().getDimensionPixelSize(R.dimen.ans_graph_end_margin);

        this.topMargin = getResources().getDimensionPixelSize(R.dimen.ans_graph_top_margin);
        this.bottomMargin = getResources().getDimensionPixelSize(R.dimen.ans_graph_bottom_margin);

        this.textInset = getResources().getDimensionPixelSize(R.dimen.ans_graph_text_inset);
        // labelGap reads the same dimension as bottomMargin, so the plot height is reduced by that
        // amount twice.
        this.labelGap = getResources().getDimensionPixelSize(R.dimen.ans_graph_bottom_margin);
        this.textBounds = new Rect();
        this.linePath = new Path();
    }

    /*
     * Android methods
     */

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setGraphData has supplied data.
        if (graphData == null) {
            return;
        }
        drawAxes(canvas);
        drawData(canvas);
    }

    /*
     * Setters
     */

    public void setGraphData(SleepGraphData graphData) {
        this.graphData = graphData;
        this.unitLabel = graphData.getValueUnit();
        this.startLabel = this.dateFormatter.format(new DateTime(graphData.getStartMillis()));
        this.endLabel = this.dateFormatter.format(new DateTime(graphData.getEndMillis()));
        // The minimum must be computed before the maximum, because computeMaxValue reads the
        // minValue field. floor and ceil keep the data inside the rounded range.
        this.minValue = computeMinValue((int) Math.floor(graphData.getMinValue()));
        this.maxValue = computeMaxValue((int) Math.ceil(graphData.getMaxValue()));
        invalidate();
    }

    /**
     * An unattached vertical LinearLayout holding the glyph and the text. It is measured and laid
     * out by hand after each change, so toBitmap can render it at its current size.
     */
    class GraphLabel {
        final LinearLayout container = new LinearLayout(AnsRecoveryGraph.this.getContext());
        PolarGlyphView glyphView;
        TextView textView;

        GraphLabel() {
            View inflated = LayoutInflater.from(AnsRecoveryGraph.this.getContext()).inflate(R.layout.view_ans_graph_label, this.container, true);
            this.glyphView = (PolarGlyphView) inflated.findViewById(R.id.graph_label_glyph);
            this.textView = (TextView) inflated.findViewById(R.id.graph_label_text);
            this.container.setOrientation(1);
        }

        private void measureAndLayout() {
            this.container.setLayoutParams(new LinearLayoutCompat.LayoutParams(-2, -2));
            // A spec of (0, 0) is size 0 with mode UNSPECIFIED, which lets the container take its
            // natural wrap-content size.
            this.container.measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0));
            this.container.layout(0, 0, this.container.getMeasuredWidth(), this.container.getMeasuredHeight());
        }

        Bitmap toBitmap() {
            // The caller owns the returned bitmap and must recycle it; drawAxes does this.
            Bitmap b = Bitmap.createBitmap(this.container.getMeasuredWidth(), this.container.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            this.container.draw(c);
            return b;
        }

        void setText(String text) {
            this.textView.setText(text);
            measureAndLayout();
        }

        void setGlyph(CharSequence glyphCharacter) {
            this.glyphView.setGlyph(glyphCharacter);
            measureAndLayout();
        }
    }
}
