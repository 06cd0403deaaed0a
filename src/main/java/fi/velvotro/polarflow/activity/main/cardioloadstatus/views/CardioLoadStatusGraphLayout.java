/*
 * Draws cardio load status lines, injury-risk connectors and very-high risk points over a row of
 * seven day views, Monday to Sunday, which are collected after inflation. setLevels and
 * setInjuryRisks turn per-day lists into start and end view pairs with parallel level lists, then
 * invalidate; dispatchDraw later measures those views and draws each pair into an offscreen bitmap
 * laid over the children. The paints are static and built once from the first instance's
 * resources, so every instance shares them. The day views must be collected in onFinishInflate
 * before either setter runs, because each list index is resolved to the day view at that index.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.cardioload.CardioLoadInjuryRisk;
import fi.velvotro.polarflow.models.cardioload.CardioLoadLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardioLoadStatusGraphLayout extends LinearLayout {
    /**
     * Day views in Monday-to-Sunday order, filled by onFinishInflate; level segments also resolve
     * their views through this list by index.
     */
    private List<View> injuryViews;
    /**
     * Risk indicator views of the VERY_HIGH days from the last applyInjuryRisks call;
     * drawInjuryPoints erases a dot on each and shows its arrows.
     */
    private List<View> veryHighInjuryViews;

    /**
     * Segments covering only the leading days chosen by applyLevels; index i pairs with
     * shortLevels index i.
     */
    private List<Pair<View, View>> shortLevelSegments;
    /**
     * Segments for the whole level list; index i pairs with fullLevels index i.
     */
    private List<Pair<View, View>> fullLevelSegments;

    private List<CardioLoadLevel> shortLevels;
    private List<CardioLoadLevel> fullLevels;

    /**
     * Start and end indicators of each run of consecutive HIGH or VERY_HIGH days; a single-day run
     * holds the same view twice.
     */
    private List<Pair<View, View>> injuryConnectorPairs;

    private float strokeWidth;
    private float connectorStrokeWidth;
    private float pointSize;
    /**
     * Width of the band that the clearing stroke erases along a not-enough-data line.
     */
    private float clearStrokeWidth;
    private float horizontalInset;
    private float connectorInset;

    /**
     * Colours are read per instance in initResources, but only the instance that first builds the
     * static paints has its colours used.
     */
    private int recoveryColor;
    private int recoverySelectedColor;

    private int maintainingColor;
    private int maintainingSelectedColor;

    private int productiveColor;
    private int productiveSelectedColor;

    private int overreachingColor;
    private int overreachingSelectedColor;

    private int connectorColor;
    private int notEnoughDataColor;

    /**
     * Shared by all instances and created once by initPaints; later instances never rebuild them,
     * so their own dimensions and colours do not reach these paints.
     */
    private static Paint basePaint;
    private static Paint recoveryPaint;
    private static Paint recoverySelectedPaint;
    private static Paint maintainingPaint;
    private static Paint maintainingSelectedPaint;
    private static Paint productivePaint;
    private static Paint productiveSelectedPaint;
    private static Paint overreachingPaint;
    private static Paint overreachingSelectedPaint;
    private static Paint connectorPaint;
    private static Paint notEnoughDataPaint;
    private static Paint notEnoughDataClearPaint;
    private static Paint pointPaint;

    /**
     * initResources runs here so the lists exist before onFinishInflate adds the day views into
     * injuryViews.
     */
    public CardioLoadStatusGraphLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initResources();
    }

    private void drawConnectors(Canvas canvas) {
        // Draws one line per injury run, from the start indicator's left edge to the end
        // indicator's right edge, each pulled in by connectorInset, at each view's vertical
        // centre.
        for (int index = 0; index < injuryConnectorPairs.size(); index++) {
            Pair<View,View> connectorViewPair = injuryConnectorPairs.get(index);
            View start = connectorViewPair.first;
            View end = connectorViewPair.second;
            Rect rectStart = new Rect();
            Rect rectEnd = new Rect();
            start.getDrawingRect(rectStart);
            end.getDrawingRect(rectEnd);
            // Drawing rects start in each child's own coordinates, so they are shifted into this
            // layout's coordinates before use.
            offsetDescendantRectToMyCoords(start, rectStart);
            offsetDescendantRectToMyCoords(end, rectEnd);
            canvas.drawLine(
                    rectStart.left + connectorInset, rectStart.centerY(),
                    rectEnd.right - connectorInset, rectEnd.centerY(), connectorPaint
            );
        }
    }

    private void drawInjuryPoints(Canvas canvas) {
        // Also turns the arrow decorations visible during drawing; applyInjuryRisks hides them
        // again before new risks are applied.
        for (View injuryView : veryHighInjuryViews) {
            Rect rect = new Rect();
            injuryView.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(injuryView, rect);
            // The point paint clears rather than paints, punching a transparent dot into the
            // bitmap over the connector drawn earlier, so the children below show through.
            canvas.drawPoint(rect.centerX(), rect.centerY(), pointPaint);
            View topDecoration = injuryView.findViewById(R.id.very_high_arrow_top);
            View bottomDecoration = injuryView.findViewById(R.id.very_high_arrow_bottom);
            topDecoration.setVisibility(VISIBLE);
            bottomDecoration.setVisibility(VISIBLE);
        }
    }

    /**
     * Picks the full or short segment list with its level list; both share indices because
     * buildSegments adds to them together.
     */
    private void drawLevelSegments(Canvas canvas, boolean fullSegments) {
        List<Pair<View,View>> segments;
        List<CardioLoadLevel> levels;

        if (fullSegments) {
            segments = fullLevelSegments;
            levels = fullLevels;
        } else {
            segments = shortLevelSegments;
            levels = shortLevels;
        }

        for (int index = 0; index < segments.size(); index++) {
            Pair<View,View> levelViewPair = segments.get(index);
            View start = levelViewPair.first;
            View end = levelViewPair.second;
            Rect rectStart = new Rect();
            Rect rectEnd = new Rect();
            start.getDrawingRect(rectStart);
            end.getDrawingRect(rectEnd);
            offsetDescendantRectToMyCoords(start, rectStart);
            offsetDescendantRectToMyCoords(end, rectEnd);
            // Lines sit at fixed fifths of the start indicator's height: for a height of 50, x is
            // 10, so overreaching is drawn at y 20, maintaining and productive at 30, and recovery
            // and not-enough-data at 40.
            float x = rectStart.height() / 5.0f;
            float x1 = x * 2.0F;
            float x2 = x * 3.0F;
            float x3 = x * 4.0F;

            CardioLoadLevel level = levels.get(index);
            switch(level) {
                case DETRAINING:
                case RECOVERY_AFTER_OVERREACHING:
                    // Detraining and recovery after overreaching share the lowest line and the
                    // recovery paints; the selected variant is used only in the full pass.
                    canvas.drawLine(rectStart.left + horizontalInset, x3, rectEnd.right - horizontalInset, x3, fullSegments ? recoverySelectedPaint : recoveryPaint);
                    break;
                case MAINTAINING:
                    canvas.drawLine(rectStart.left + horizontalInset, x2, rectEnd.right - horizontalInset, x2, fullSegments ? maintainingSelectedPaint : maintainingPaint);
                    break;
                case PRODUCTIVE:
                case PRODUCTIVE_DROPPED_FROM_OVERREACHING:
                case PRODUCTIVE_ALMOST_OVERREACHING:
                    // Productive variants share the maintaining height but use their own paints.
                    canvas.drawLine(rectStart.left + horizontalInset, x2, rectEnd.right - horizontalInset, x2, fullSegments ? productiveSelectedPaint : productivePaint);
                    break;
                case OVERREACHING:
                    canvas.drawLine(rectStart.left + horizontalInset, x1, rectEnd.right - horizontalInset, x1, fullSegments ? overreachingSelectedPaint : overreachingPaint);
                    break;
                case NOT_ENOUGH_DATA:
                    // The same paint is used in both passes for days without enough data.
                    canvas.drawLine(rectStart.left + horizontalInset, x3, rectEnd.right - horizontalInset, x3, notEnoughDataPaint);
                    // Drawing the same line again with the clearing paint erases a band
                    // clearStrokeWidth wide along the stroke just drawn, inside the offscreen
                    // bitmap only.
                    canvas.drawLine(rectStart.left + horizontalInset, x3, rectEnd.right - horizontalInset, x3, notEnoughDataClearPaint);
                    break;
                default:
                    // buildSegments never emits INVALID, so only levels not listed above reach
                    // this branch, and their segment is skipped.
                    Logger.warn("CardioLoadStatusGraphLayout", "Omitting draw! Input value invalid: " + level);
                    break;
            }
        }
    }

    private void drawLevels(Canvas canvas) {
        // The full pass runs first so the short pass, with the unselected paints, is drawn over it
        // on the days both cover.
        drawLevelSegments(canvas, true);
        drawLevelSegments(canvas, false);
    }

    /**
     * Generates segments for drawing. In cases where only a single value is present, start & end
     * pair will reference the same object.
     *
     * Input length of levels and views HAS TO MATCH and it has to be 1:1 in relation. (i.e. index
     * 0 from levels relates to index 0 from views and so on.)
     */
    private static Pair<List<Pair<View, View>>, List<CardioLoadLevel>> buildSegments(List<CardioLoadLevel> levels, List<View> views) {
        // Walks the levels once, keeping the open run's start and end views and its level in
        // prevLevel; a run closes when the level changes or turns INVALID, and an open run is
        // closed after the loop. Example: [MAINTAINING, MAINTAINING, OVERREACHING, INVALID,
        // PRODUCTIVE, INVALID, INVALID] gives three segments: days 0 to 1 maintaining, day 2 alone
        // overreaching and day 4 alone productive.
        List<Pair<View, View>> segments = new ArrayList<>();
        List<CardioLoadLevel> segmentLevels = new ArrayList<>();

        // Starting from INVALID lets a valid first level open a run in the first branch.
        CardioLoadLevel prevLevel = CardioLoadLevel.INVALID;
        View start = null;
        View end = null;

        for (int i = 0; i < levels.size(); i++) {
            CardioLoadLevel level = levels.get(i);
            // Beginning segment when current value is something and previous value is not
            if (level != CardioLoadLevel.INVALID && prevLevel == CardioLoadLevel.INVALID) {
                start = views.get(i).findViewById(R.id.polar_card_load_level_indicator);
                end = start;
            // Continuing segment with the same value, or ending it when current value is nothing and previous value is not
            } else if (level == CardioLoadLevel.INVALID || prevLevel == level) {
                // Two INVALID levels in a row pass both inner checks and change nothing.
                if (level != CardioLoadLevel.INVALID && level == prevLevel) {
                    end = views.get(i).findViewById(R.id.polar_card_load_level_indicator);
                } else if (prevLevel != CardioLoadLevel.INVALID) {
                    end = views.get(i - 1).findViewById(R.id.polar_card_load_level_indicator);
                    segments.add(new Pair<>(start, end));
                    segmentLevels.add(prevLevel);
                }

            // Ending segment when a new value is found in between and is different
            } else {
                // Here the level is valid and differs from prevLevel, which is itself valid, so an
                // open run ends on the previous day.
                end = views.get(i - 1).findViewById(R.id.polar_card_load_level_indicator);
                segments.add(new Pair<>(start, end));
                segmentLevels.add(prevLevel);

                start = views.get(i).findViewById(R.id.polar_card_load_level_indicator);
                // A change on the last day makes the new segment a single day; the check after
                // the loop closes it.
                if (i == levels.size() - 1) {
                    end = start;
                }
            }

            prevLevel = level;
        }

        // If reached end of list and current row start has not ended, end it.
        if (prevLevel != CardioLoadLevel.INVALID) {
            segments.add(new Pair<>(start, end));
            segmentLevels.add(prevLevel);
        }

        return new Pair<>(segments, segmentLevels);
    }

    /**
     * Every dimension and colour is read here, before initPaints, which consumes them only on its
     * first run.
     */
    private void initResources() {
        Resources resources = getResources();
        injuryViews = new ArrayList<>();

        shortLevelSegments = new ArrayList<>();
        fullLevelSegments = new ArrayList<>();
        shortLevels = new ArrayList<>();
        fullLevels = new ArrayList<>();

        injuryConnectorPairs = new ArrayList<>();
        veryHighInjuryViews = new ArrayList<>();
        strokeWidth = resources.getDimension(R.dimen.stroke_width);
        connectorStrokeWidth = resources.getDimension(R.dimen.connector_stroke_width);
        pointSize = resources.getDimension(R.dimen.point_size);
        clearStrokeWidth = resources.getDimension(R.dimen.not_enough_data_clear_stroke);
        horizontalInset = resources.getDimension(R.dimen.cardio_load_indicator_row_inset);
        connectorInset = resources.getDimension(R.dimen.connector_inset);
        recoveryColor = resources.getColor(R.color.cardio_load_status_recovery_color);
        recoverySelectedColor = resources.getColor(R.color.cardio_load_status_recovery_selected_color);
        maintainingColor = resources.getColor(R.color.cardio_load_status_maintaining_color);
        maintainingSelectedColor = resources.getColor(R.color.cardio_load_status_maintaining_selected_color);
        productiveColor = resources.getColor(R.color.cardio_load_status_productive_color);
        productiveSelectedColor = resources.getColor(R.color.cardio_load_status_productive_selected_color);
        overreachingColor = resources.getColor(R.color.cardio_load_status_overreaching_color);
        overreachingSelectedColor = resources.getColor(R.color.cardio_load_status_overreaching_selected_color);
        connectorColor = resources.getColor(R.color.cardio_load_status_connector_color);
        notEnoughDataColor = resources.getColor(R.color.cardio_load_status_not_enough_data_color);

        initPaints();
    }

    private void initPaints() {
        // The null check on basePaint alone guards every static paint, so all of them are created
        // together in one pass.
        if (basePaint == null) {
            basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            basePaint.setStyle(Paint.Style.STROKE);
            basePaint.setStrokeCap(Paint.Cap.ROUND);
            basePaint.setStrokeWidth(strokeWidth);

            // Each copy inherits basePaint's antialiasing, stroke style, round cap and width; only
            // the colour differs.
            recoveryPaint = new Paint(basePaint);
            recoveryPaint.setColor(recoveryColor);

            recoverySelectedPaint = new Paint(basePaint);
            recoverySelectedPaint.setColor(recoverySelectedColor);

            maintainingPaint = new Paint(basePaint);
            maintainingPaint.setColor(maintainingColor);

            maintainingSelectedPaint = new Paint(basePaint);
            maintainingSelectedPaint.setColor(maintainingSelectedColor);

            productivePaint = new Paint(basePaint);
            productivePaint.setColor(productiveColor);

            productiveSelectedPaint = new Paint(basePaint);
            productiveSelectedPaint.setColor(productiveSelectedColor);

            overreachingPaint = new Paint(basePaint);
            overreachingPaint.setColor(overreachingColor);

            overreachingSelectedPaint = new Paint(basePaint);
            overreachingSelectedPaint.setColor(overreachingSelectedColor);

            notEnoughDataPaint = new Paint(basePaint);
            notEnoughDataPaint.setColor(notEnoughDataColor);

            // Built without basePaint: the CLEAR transfer mode makes its strokes erase pixels to
            // transparent instead of drawing colour.
            notEnoughDataClearPaint = new Paint();
            notEnoughDataClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            notEnoughDataClearPaint.setStyle(Paint.Style.FILL);
            notEnoughDataClearPaint.setStrokeCap(Paint.Cap.ROUND);
            notEnoughDataClearPaint.setStrokeWidth(clearStrokeWidth);

            // Connectors replace the copied round cap with a square one and use their own width.
            connectorPaint = new Paint(basePaint);
            connectorPaint.setColor(connectorColor);
            connectorPaint.setStrokeCap(Paint.Cap.SQUARE);
            connectorPaint.setStrokeWidth(connectorStrokeWidth);

            // Also a clearing paint; with a round cap its stroke width is the diameter of each dot
            // drawPoint erases.
            pointPaint = new Paint();
            pointPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            pointPaint.setStyle(Paint.Style.FILL);
            pointPaint.setStrokeCap(Paint.Cap.ROUND);
            pointPaint.setStrokeWidth(pointSize);
        }
    }

    private void applyInjuryRisks(List<CardioLoadInjuryRisk> list) {
        // Pairs and the very-high list are rebuilt from scratch on each call. Example: [HIGH,
        // VERY_HIGH, other, HIGH] gives pairs (day 0, day 1) and (day 3, day 3), with day 1 as the
        // only very-high view.
        injuryConnectorPairs.clear();
        for (View injuryView : veryHighInjuryViews) {
            injuryView.findViewById(R.id.very_high_arrow_top).setVisibility(INVISIBLE);
            injuryView.findViewById(R.id.very_high_arrow_bottom).setVisibility(INVISIBLE);
        }
        veryHighInjuryViews.clear();
        View start = null;

        for (int i = 0; i < list.size(); i++) {
            CardioLoadInjuryRisk risk = list.get(i);
            switch (risk) {
                case HIGH:
                case VERY_HIGH:
                    // No starting item, mark current view as start
                    if (start == null) {
                        // Indices map to injuryViews, so each HIGH or VERY_HIGH entry must fall
                        // within the seven day views.
                        start = injuryViews.get(i).findViewById(R.id.polar_card_load_injury_risk_indicator);
                        // Currently at last item, close at same view, making it single item
                        if (i == list.size() - 1) {
                            injuryConnectorPairs.add(new Pair<>(start, start));
                        }
                    // Continuing item; add connector when at last item
                    } else {
                        // Only a run reaching the last index is closed here; otherwise it stays
                        // open until the default branch finds its end.
                        View end = injuryViews.get(i).findViewById(R.id.polar_card_load_injury_risk_indicator);
                        if (i == list.size() - 1) {
                            injuryConnectorPairs.add(new Pair<>(start, end));
                        }
                    }

                    if (risk == CardioLoadInjuryRisk.VERY_HIGH) {
                        // Every VERY_HIGH day gets a point, whether it starts, continues or ends a
                        // run.
                        veryHighInjuryViews.add(injuryViews.get(i).findViewById(R.id.polar_card_load_injury_risk_indicator));
                    }
                    break;
                // Other values end the current segment.
                default:
                    // Ending segment start; close at previous
                    if (start != null) {
                        View end = injuryViews.get(i-1).findViewById(R.id.polar_card_load_injury_risk_indicator);
                        injuryConnectorPairs.add(new Pair<>(start, end));
                        start = null;
                    }
                    break;
            }
        }
    }

    private void applyLevels(List<CardioLoadLevel> levels, int days) {
        shortLevelSegments.clear();
        fullLevelSegments.clear();
        shortLevels.clear();
        fullLevels.clear();

        // Seven INVALID entries pad the short window: the leading levels are inserted in front and
        // the first seven kept, so with days 3 the window is [L0, L1, L2, INVALID, INVALID,
        // INVALID, INVALID] and only those three days can form short segments.
        List<CardioLoadLevel> daysSection = new ArrayList<>(Arrays.asList(new CardioLoadLevel[] {
                CardioLoadLevel.INVALID,
                CardioLoadLevel.INVALID,
                CardioLoadLevel.INVALID,
                CardioLoadLevel.INVALID,
                CardioLoadLevel.INVALID,
                CardioLoadLevel.INVALID,
                CardioLoadLevel.INVALID
        }));

        // Limit days to the number of available levels
        days = days > levels.size() ? levels.size() : days;

        // A negative days value makes subList throw; a value above seven still leaves only seven
        // entries after the cut on the next line.
        daysSection.addAll(0, levels.subList(0, days));
        // Both passes resolve indices against injuryViews, so the level list has to line up with
        // the seven day views.
        Pair<List<Pair<View, View>>, List<CardioLoadLevel>> shortViews = buildSegments(daysSection.subList(0, 7), injuryViews);
        Pair<List<Pair<View, View>>, List<CardioLoadLevel>> fullViews = buildSegments(levels, injuryViews);
        shortLevelSegments = shortViews.first;
        shortLevels = shortViews.second;

        fullLevelSegments = fullViews.first;
        fullLevels = fullViews.second;
    }

    /**
     * Draws the levels, connectors and injury points into a separate bitmap, so that the
     * clearing paints only erase parts of the graph, and then draws it above the children.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first so the graph bitmap lands on top of them.
        super.dispatchDraw(canvas);
        // A new canvas-sized ARGB bitmap, fully transparent, is allocated on every draw pass.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);

        // Injury points erase last, so their dots cut through both the level lines and the
        // connectors drawn before them.
        drawLevels(bitmapCanvas);
        drawConnectors(bitmapCanvas);
        drawInjuryPoints(bitmapCanvas);

        // Drawn at the origin with no paint, covering the whole layout.
        canvas.drawBitmap(bitmap, 0f, 0f, null);
    }

    /**
     * Takes a raw list whose elements must be CardioLoadInjuryRisk values indexed by day;
     * invalidate schedules a redraw that reads the rebuilt pairs.
     */
    public void setInjuryRisks(List injuryRisks) {
        Logger.info("CardioLoadStatusGraphLayout", "updating cardio load injury values");
        applyInjuryRisks(injuryRisks);
        invalidate();
    }

    /**
     * Takes a raw list of CardioLoadLevel values indexed by day; numOfDays sets how many leading
     * days form the short segments.
     */
    public void setLevels(List levels, int numOfDays) {
        applyLevels(levels, numOfDays);
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The order of these additions fixes every list index: 0 is Monday and 6 is Sunday.
        injuryViews.add(findViewById(R.id.day_monday));
        injuryViews.add(findViewById(R.id.day_tuesday));
        injuryViews.add(findViewById(R.id.day_wednesday));
        injuryViews.add(findViewById(R.id.day_thursday));
        injuryViews.add(findViewById(R.id.day_friday));
        injuryViews.add(findViewById(R.id.day_saturday));
        injuryViews.add(findViewById(R.id.day_sunday));
    }
}
