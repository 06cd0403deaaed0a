/*
 * Draws one week of cardio load over seven day-graph children. The children are picked up after
 * inflation, and the acute and chronic load lines are drawn on top of them. setWeekStart must come
 * before setStatuses. setStatuses splits its input into the previous week, this week and the next
 * week. updateGraphs then works out a vertical scale for each of those weeks and hands this week's
 * scale and statuses to the day graphs. A long press starts scrubbing, which turns off paging and
 * parent scrolling and shows a marker for the touched day until the finger lifts.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus.views;

import app.binding.TableBinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.GestureDetectorCompat;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.CardioLoadStatusUtils;
import fi.velvotro.polarflow.core.utils.DurationFormatter;
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepositoryCoroutineAdapter;
import fi.velvotro.polarflow.data.cardioload_data.DailyCardioLoadStatus;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot;
import fi.velvotro.polarflow.view.CustomScrollView;
import fi.velvotro.polarflow.view.custom.IconFont;

import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import org.joda.time.LocalDate;

import fi.velvotro.polarflow.activity.main.activity.pager.PagerGestureController;

public class CardioLoadBuildupWeekGraph extends LinearLayout {
    /**
     * Filled in onFinishInflate, so index 0 is the first day of the week and index 6 the last;
     * every drawing and update loop depends on that order.
     */
    private final List<CardioLoadBuildupDayGraph> dayGraphs = new ArrayList();
    private LocalDate weekStart;
    /**
     * Reference scale passed to computeGraphMaxValue; change it with setHistoryGraphMaxValue
     * before setStatuses, because the week maxima below are only recomputed in updateGraphs.
     */
    private float historyGraphMaxValue = 200;
    /**
     * Each week's own scale, so the carried-over points from the neighbouring weeks sit where they
     * would on those weeks' graphs.
     */
    private float currentWeekMaxValue = 200;
    private float previousWeekMaxValue = 200;
    private float nextWeekMaxValue = 200;
    /**
     * Only statuses dated inside the current week; the neighbouring weeks keep just one status
     * each, in the two fields that follow.
     */
    private List<DailyCardioLoadStatus> statuses;
    private DailyCardioLoadStatus previousWeekStatus;
    private DailyCardioLoadStatus nextWeekStatus;
    /**
     * Resolved through the Hilt entry point from the application context when the view is built,
     * so the repository and formatter are there before any method runs.
     */
    private final CardioLoadDataProvider dataProvider = EntryPointAccessors.fromApplication(
            BaseApplication.context, CardioLoadDataProvider.class);

    private Paint basePaint;
    private Paint acuteLinePaint;
    private Paint chronicLinePaint;
    private Paint acuteDotPaint;
    private Paint chronicDotPaint;
    private Paint cursorPaint;
    private int primaryColor;
    private int secondaryColor;

    private float strokeWidth;
    private float pointRadius;
    private boolean markerVisible = false;
    /**
     * X position of the finger in this view's coordinates; drawMarker turns it into a day column.
     */
    private float touchX;

    private PagerGestureController pagerGestureController;
    private CustomScrollView parentScrollView;

    private BuildupMarkerView marker;
    private GestureDetectorCompat gestureDetector;
    private boolean scrubbing;

    private final OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN and every other unlisted action take the default branch, so a new touch
            // always clears a marker left from before.
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Paging and parent scrolling are turned back on together; parentScrollView is
                    // expected to be set whenever the pager controller is.
                    if (pagerGestureController != null) {
                        pagerGestureController.setPagingDisabled(false);
                        parentScrollView.setScrollDisabled(false);
                        invalidate();
                    }
                    marker.hideAllIndicators();
                    markerVisible = false;
                    // fall through
                default:
                    // Redraws only if scrubbing was active, so that the marker and cursor
                    // disappear.
                    if (scrubbing)
                        invalidate();
                    marker.hideAllIndicators();
                    markerVisible = false;
                    scrubbing = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Moves are ignored until a long press has started scrubbing, so ordinary
                    // swipes still reach the pager.
                    if (scrubbing) {
                        touchX = event.getX();
                        markerVisible = true;
                        invalidate();
                    }
                    break;
            }
            // Every event goes to the detector, including ones handled above, because it needs the
            // full down/move/up stream to spot a long press; returning true keeps that stream
            // coming to this view.
            gestureDetector.onTouchEvent(event);
            return true;
        }
    };

    private final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            // Stops the pager and the parent scroll view from taking the drag, so horizontal moves
            // scrub across days instead.
            if (pagerGestureController != null) {
                pagerGestureController.setPagingDisabled(true);
                parentScrollView.setScrollDisabled(true);
            }
            scrubbing = true;
            markerVisible = true;
            touchX = e.getX();
            invalidate();
        }
    };

    public CardioLoadBuildupWeekGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Scales the next week from the repository's statuses for the seven days after weekStart, in
     * the same way as the current week.
     */
    private float getNextWeekMaxGraphValue() {
        LocalDate nextWeekStart = weekStart.plusWeeks(1);
        LocalDate nextWeekEnd = nextWeekStart.plusDays(6);
        List<DailyCardioLoadStatus> statuses = getStatusesInRange(nextWeekStart, nextWeekEnd);
        return getMaxGraphValue(statuses);
    }

    private float getPreviousWeekMaxGraphValue() {
        LocalDate previousWeekStart = weekStart.minusWeeks(1);
        // The range ends the day before weekStart, so it covers exactly the seven days before this
        // week.
        LocalDate previousWeekEnd = weekStart.minusDays(1);
        List<DailyCardioLoadStatus> statuses = getStatusesInRange(previousWeekStart, previousWeekEnd);
        return getMaxGraphValue(statuses);
    }

    /**
     * Hilt entry point used to reach app-wide singletons from a view that is inflated from XML.
     */
    public interface CardioLoadDataProvider {
        DurationFormatter getDurationFormatter();
        CardioLoadRepositoryCoroutineAdapter getCardioLoadRepository();
    }

    private void initViews() {
        Resources resources = getResources();
        this.statuses = new ArrayList<>();
        this.primaryColor = resources.getColor(R.color.cardioload_acute_color);
        this.secondaryColor = resources.getColor(R.color.cardioload_chronic_color);
        this.strokeWidth = resources.getDimension(R.dimen.cardioload_buildup_line_width);
        this.pointRadius = resources.getDimension(R.dimen.cardio_loading_value_pin_point_radius);
        // Touches go through touchListener, which passes them on to the gesture detector built
        // just below.
        this.setOnTouchListener(this.touchListener);

        this.gestureDetector = new GestureDetectorCompat(this.getContext(), this.gestureListener);
        this.gestureDetector.setIsLongpressEnabled(true);
        this.scrubbing = false;

        this.marker = new BuildupMarkerView();
        this.initPaints();
    }

    private void initPaints() {
        // The null check makes sure the paints are built only once.
        if (this.basePaint == null) {
            // The flag 1 is Paint.ANTI_ALIAS_FLAG; basePaint is a template whose stroke style, cap
            // and width the line and dot paints copy before they change colour or fill.
            this.basePaint = new Paint(1);
            this.basePaint.setStyle(Paint.Style.STROKE);
            this.basePaint.setStrokeCap(Paint.Cap.SQUARE);
            this.basePaint.setStrokeWidth(this.strokeWidth);
            this.acuteLinePaint = new Paint(this.basePaint);
            this.acuteLinePaint.setColor(this.primaryColor);
            this.chronicLinePaint = new Paint(this.basePaint);
            this.chronicLinePaint.setColor(this.secondaryColor);
            this.acuteDotPaint = new Paint(this.basePaint);
            this.acuteDotPaint.setStyle(Paint.Style.FILL);
            this.acuteDotPaint.setColor(this.primaryColor);
            this.chronicDotPaint = new Paint(this.basePaint);
            this.chronicDotPaint.setStyle(Paint.Style.FILL);
            this.chronicDotPaint.setColor(this.secondaryColor);

            this.cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.cursorPaint.setAntiAlias(true);
            this.cursorPaint.setStyle(Paint.Style.STROKE);
            this.cursorPaint.setStrokeWidth(this.strokeWidth);
            this.cursorPaint.setColor(Color.BLACK);
        }
    }

    private static boolean isOnDate(final LocalDate date, final DailyCardioLoadStatus status) {
        return status.getLocalDate().equals(date);
    }

    private float getMaxGraphValue(List<DailyCardioLoadStatus> statuses) {
        return computeGraphMaxValue(statuses, historyGraphMaxValue);
    }

    // Uses 2.2 times the peak load when it is below a third of the history maximum,
    // otherwise the history maximum; never less than 150.
    public static float computeGraphMaxValue(List<DailyCardioLoadStatus> statuses, float historyMaxValue) {

        float findMax = findMaxCardioLoad(statuses);
        float newMax = findMax * 2;
        float thirdOfMax = historyMaxValue / 3.0f;
        if (findMax < thirdOfMax)
            findMax = 1.1f * newMax;
        else
            findMax = historyMaxValue;
        return Math.max(findMax, 150);
    }

    /**
     * Takes the largest of each status's peak load and ninety-day load scale; it starts from 0, so
     * an empty list gives 0 and the graph maximum then falls to the 150 floor.
     */
    public static float findMaxCardioLoad(List<DailyCardioLoadStatus> statuses) {
        double acuteChronMax = 0;
        for (DailyCardioLoadStatus status : statuses) {
            double ninetyDayMax = Math.max(CardioLoadStatusUtils.getPeakCardioLoad(status),
                    CardioLoadStatusUtils.getNinetyDayLoadScale(status));
            acuteChronMax = Math.max(acuteChronMax, ninetyDayMax);
        }
        return (float) acuteChronMax;
    }

    private List<DailyCardioLoadStatus> getStatusesInRange(LocalDate from, LocalDate to) {
        return this.dataProvider.getCardioLoadRepository().getCardioLoadStatusesInRange(from, to);
    }

    private DailyCardioLoadStatus getStatusForDate(LocalDate date) {
        // Returns the first status on that date, or null when the week has no entry for it.
        return statuses.stream().filter(status -> isOnDate(date, status)).findFirst().orElse(null);
    }

    public void setHistoryGraphMaxValue(float value) {
        historyGraphMaxValue = value;
    }


    public void setPagerGestureController(PagerGestureController pagerGestureController) {
        this.pagerGestureController = pagerGestureController;
    }

    public void setParentScrollview(CustomScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    public void resetDayGraphs() {
        for (CardioLoadBuildupDayGraph graph : dayGraphs) {
            // Entries can be null if a day-graph id is not found in the inflated layout, so they
            // are skipped.
            if (graph != null)
                graph.reset();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The seven children are added from day one to day seven; this order ties list indices to
        // weekStart.plusDays(i).
        this.dayGraphs.add((CardioLoadBuildupDayGraph)this.findViewById(R.id.cardio_loading_detail_day_graph_one));
        this.dayGraphs.add((CardioLoadBuildupDayGraph)this.findViewById(R.id.cardio_loading_detail_day_graph_two));
        this.dayGraphs.add((CardioLoadBuildupDayGraph)this.findViewById(R.id.cardio_loading_detail_day_graph_three));
        this.dayGraphs.add((CardioLoadBuildupDayGraph)this.findViewById(R.id.cardio_loading_detail_day_graph_four));
        this.dayGraphs.add((CardioLoadBuildupDayGraph)this.findViewById(R.id.cardio_loading_detail_day_graph_five));
        this.dayGraphs.add((CardioLoadBuildupDayGraph)this.findViewById(R.id.cardio_loading_detail_day_graph_six));
        this.dayGraphs.add((CardioLoadBuildupDayGraph)this.findViewById(R.id.cardio_loading_detail_day_graph_seven));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children draw first, so the load lines and marker appear on top of the day bars.
        super.dispatchDraw(canvas);
        if (statuses.isEmpty()) {
            return;
        }
        // Everything is drawn into a full-size offscreen bitmap and copied in one step. The
        // chronic line goes first, so the acute line lies over it, and the marker goes last so it
        // sits above both.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        drawChronicLine(bitmapCanvas);
        drawAcuteLine(bitmapCanvas);
        if (markerVisible)
            drawMarker(bitmapCanvas);

        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        bitmap.recycle();
    }

    private void drawMarker(Canvas canvas) {
        // Column index is touchX divided by the integer column width, clamped to 0–6. Example:
        // width 700 gives columns of 100, so touchX 350 selects day 3, and a negative touchX
        // selects day 0.
        int pos = Math.max(0, Math.min(this.dayGraphs.size() - 1, (int)(touchX / (getWidth() / this.dayGraphs.size()))));
        CardioLoadBuildupDayGraph dayGraph = this.dayGraphs.get(pos);

        Rect graphRect = new Rect();
        dayGraph.getDrawingRect(graphRect);
        // Converts the child's own drawing rect into this view's coordinates, so its left and
        // centre can be compared with touchX.
        this.offsetDescendantRectToMyCoords(dayGraph, graphRect);

        this.marker.hideAllIndicators();
        // findNearestBar gets x relative to the day graph. When it finds a bar, the cursor moves
        // to that bar and the row shows that session's load. Otherwise the cursor stays at the
        // column centre and the row shows the whole day's load.
        Pair<Float,TrainingSessionSnapshot> sessionInfo = dayGraph.findNearestBar(touchX - graphRect.left);
        float cursorX = graphRect.centerX();
        if (sessionInfo != null) {
            cursorX = graphRect.left + sessionInfo.first;
            this.marker.updateSession(sessionInfo.second);
            this.marker.updateCardioLoadIndicator(sessionInfo.second.getCardioLoad());
        } else {
            this.marker.updateCardioLoadIndicator(dayGraph.getFullCardioLoadForDate());
        }

        this.marker.updateStrainIndicator(dayGraph.getStrainValue());
        this.marker.updateToleranceIndicator(dayGraph.getToleranceValue());
        this.marker.measureAndLayout();
        Bitmap bitmap = this.marker.captureBitmap();
        // Centres the marker over the column, then clamps it inside the view. Example: width 700,
        // bitmap 200 and centre 650 give 550, clamped to 500.
        float left = Math.max(0, Math.min(graphRect.centerX() - (bitmap.getWidth() / 2), getWidth() - bitmap.getWidth()));

        canvas.drawLine( cursorX, 0, cursorX,graphRect.height(), this.cursorPaint);
        canvas.drawBitmap(bitmap, left,5,null);
        bitmap.recycle();
    }


    /**
     * A Stack with the list reversed pops the day graphs back in their original order, so day i is
     * paired with dayGraphs.get(i).
     */
    private void drawAcuteLine(Canvas canvas) {
        Stack<CardioLoadBuildupDayGraph> reversedDayGraphs = new Stack<>();
        reversedDayGraphs.addAll(dayGraphs);
        Collections.reverse(reversedDayGraphs);

        Path lineAcutePath = new Path();
        Rect rect = new Rect();

        // A previous-week status adds a starting point half a column left of the view, scaled by
        // the previous week's maximum, so the line runs in from the edge.
        if (previousWeekStatus != null) {
            CardioLoadBuildupDayGraph graph = this.dayGraphs.get(0);
            graph.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(graph, rect);
            // Y runs from the bottom upward. Example: height 200, load 50 and max 200 give y = 200
            // × (1 − 0.25) = 150; a load equal to the max lands at the top.
            float pointY = (float) (rect.height() * (1 - previousWeekStatus.getAcuteCardioLoad() / previousWeekMaxValue));
            if (lineAcutePath.isEmpty())
                lineAcutePath.moveTo(-rect.width() / 2.0f, pointY);
            else
                lineAcutePath.lineTo(rect.centerX(), pointY);
        }

        for (int i = 0; i < 7; i++) {
            LocalDate dateForDay = weekStart.plusDays(i);
            DailyCardioLoadStatus status = getStatusForDate(dateForDay);
            CardioLoadBuildupDayGraph dayGraph = reversedDayGraphs.pop();
            double acuteLoad = status != null ? status.getAcuteCardioLoad() : 0;
            dayGraph.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(dayGraph, rect);
            float pointY = (float)(rect.height() * (1 - acuteLoad / currentWeekMaxValue));
            // Days without a status get no dot and no point, so the path joins straight across the
            // gap to the next day that has one.
            if (status != null) {
                if (lineAcutePath.isEmpty())
                    lineAcutePath.moveTo(rect.centerX(), pointY);
                else
                    lineAcutePath.lineTo(rect.centerX(), pointY);

                canvas.drawCircle(rect.centerX(), pointY, pointRadius, acuteDotPaint);
            }

        }

        // A next-week status adds an end point one column right of the last day's centre, scaled
        // by the next week's maximum.
        if (nextWeekStatus != null) {
            CardioLoadBuildupDayGraph graph = this.dayGraphs.get(6);
            graph.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(graph, rect);
            float pointY = (float) (rect.height() * (1 - nextWeekStatus.getAcuteCardioLoad() / nextWeekMaxValue));
            if (lineAcutePath.isEmpty())
                lineAcutePath.moveTo(rect.width() * 1.5f, pointY);
            else
                lineAcutePath.lineTo(rect.centerX() + rect.width(), pointY);
        }

        canvas.drawPath(lineAcutePath, acuteLinePaint);
    }

    /**
     * Works like drawAcuteLine but uses chronic load values and the chronic paints.
     */
    private void drawChronicLine(Canvas canvas) {
        Stack<CardioLoadBuildupDayGraph> reversedDayGraphs = new Stack<>();
        reversedDayGraphs.addAll(dayGraphs);
        Collections.reverse(reversedDayGraphs);

        Path lineChronicPath = new Path();
        Rect rect = new Rect();

        if (previousWeekStatus != null) {
            CardioLoadBuildupDayGraph graph = this.dayGraphs.get(0);
            graph.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(graph, rect);
            float pointY = (float) (rect.height() * (1 - previousWeekStatus.getChronicCardioLoad() / previousWeekMaxValue));
            if (lineChronicPath.isEmpty())
                lineChronicPath.moveTo(-rect.width() / 2.0f, pointY);
            else
                lineChronicPath.lineTo(rect.centerX(), pointY);
        }

        for (int i = 0; i < 7; i++) {
            LocalDate dateForDay = weekStart.plusDays(i);
            CardioLoadBuildupDayGraph dayGraph = reversedDayGraphs.pop();
            DailyCardioLoadStatus status = getStatusForDate(dateForDay);
            double chroniLoad = status != null ? status.getChronicCardioLoad() : 0;
            dayGraph.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(dayGraph, rect);
            float pointY = (float)(rect.height() * (1 - chroniLoad / currentWeekMaxValue));
            if (status != null) {
                if (lineChronicPath.isEmpty())
                    lineChronicPath.moveTo(rect.centerX(), pointY);
                else
                    lineChronicPath.lineTo(rect.centerX(), pointY);

                canvas.drawCircle(rect.centerX(), pointY, pointRadius, chronicDotPaint);
            }
        }

        if (nextWeekStatus != null) {
            CardioLoadBuildupDayGraph graph = this.dayGraphs.get(6);
            graph.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(graph, rect);
            float pointY = (float) (rect.height() * (1 - nextWeekStatus.getChronicCardioLoad() / nextWeekMaxValue));
            if (lineChronicPath.isEmpty())
                lineChronicPath.moveTo(rect.width() * 1.5f, pointY);
            else
                lineChronicPath.lineTo(rect.centerX() + rect.width(), pointY);
        }

        canvas.drawPath(lineChronicPath, chronicLinePaint);
    }

    private void updateGraphs() {
        // The current week's maximum uses the in-week statuses. The neighbouring weeks' maxima ask
        // the repository for full week ranges and do not use the single carried-over statuses.
        currentWeekMaxValue = getMaxGraphValue(statuses);
        nextWeekMaxValue = getNextWeekMaxGraphValue();
        previousWeekMaxValue = getPreviousWeekMaxGraphValue();

        for (int i = 0; i < 7; i++) {
            LocalDate dateForDay = weekStart.plusDays(i);
            DailyCardioLoadStatus status = getStatusForDate(dateForDay);
            // A day with no status is not given one here, so its graph keeps any status it was
            // given before; only the scale is always updated.
            if (status != null)
                dayGraphs.get(i).setStatus(status);
            dayGraphs.get(i).setGraphMaxValue(currentWeekMaxValue);
        }
    }

    public void setWeekStart(LocalDate weekStart) {
        this.weekStart = weekStart;
    }

    /**
     * Expects weekStart to be set already. Dates before it go to previousWeekStatus, and dates
     * after its sixth day go to nextWeekStatus. When several dates fall on one side, the last one
     * in list order is kept.
     */
    public void setStatuses(List<DailyCardioLoadStatus> statuses) {
        this.statuses.clear();
        previousWeekStatus = null;
        nextWeekStatus = null;
        for (DailyCardioLoadStatus status : statuses) {

            LocalDate date = status.getLocalDate();
            if (date.compareTo(weekStart) < 0)
            {
                previousWeekStatus = status;
            }
            else if (date.compareTo(weekStart.plusWeeks(1).minusDays(1)) > 0)
            {
                nextWeekStatus = status;
            }
            else
            {
                this.statuses.add(status);
            }
        }

        // Scales are recomputed before invalidate, so the next draw uses the new maxima.
        updateGraphs();
        invalidate();
    }

    /**
     * Renders the scrub tooltip off screen: the inflated rows are filled in, measured and turned
     * into a bitmap that the graph draws onto its own canvas.
     */
    class BuildupMarkerView
    {
        public final LinearLayout container;
        final TableBinding binding;

        BuildupMarkerView()
        {
            // The container is never attached to the window; it lives only so it can be measured
            // and drawn by hand.
            container = new LinearLayout(CardioLoadBuildupWeekGraph.this.getContext());
            binding = TableBinding.inflate(LayoutInflater.from(CardioLoadBuildupWeekGraph.this.getContext()), container, true);
        }

        private void hideAllIndicators()
        {
            // drawMarker calls this before each update, so rows left over from an earlier touched
            // day do not stay visible.
            binding.secondRow.setVisibility(View.GONE);
            binding.firstRow.setVisibility(View.GONE);
            binding.thirdRow.setVisibility(View.GONE);
            binding.fourthRow.setVisibility(View.GONE);
        }

        private void updateStrainIndicator(double value)
        {
            // Strain goes into the first value text and the third row; zero still shows, and only
            // a negative value hides the row.
            if (value>=0) {
                binding.firstValueText.setText(formatValue(value));
                binding.thirdRow.setVisibility(View.VISIBLE);
            }
            else
                binding.thirdRow.setVisibility(View.GONE);
        }

        private void updateToleranceIndicator(double value)
        {
            // Tolerance goes into the second value text and the fourth row, with the same rule:
            // zero shows, negative hides.
            if (value>=0) {
                binding.secondValueText.setText(formatValue(value));
                binding.fourthRow.setVisibility(View.VISIBLE);
            }
            else
                binding.fourthRow.setVisibility(View.GONE);
        }

        private void updateCardioLoadIndicator(double value)
        {
            // Unlike strain and tolerance, a load of exactly zero hides this row.
            if (value>0) {
                binding.firstText.setText(formatValue(value));
                binding.firstRow.setVisibility(View.VISIBLE);
            }
            else
                binding.firstRow.setVisibility(View.GONE);
        }

        private void updateSession(TrainingSessionSnapshot session)
        {
            // Fills the session row with the sport glyph, the formatted duration and a ball count
            // taken from the load interpretation.
            binding.glyphView.setGlyph(IconFont.codeToSymbolString(session.getSportId()));
            binding.secondText.setText(dataProvider.getDurationFormatter().formatIsoDuration(session.getDuration()));
            binding.ballsView.setActiveBallsCount(session.getCardioLoadInterpretation());
            binding.secondRow.setVisibility(View.VISIBLE);
        }

        private String formatValue(double value)
        {
            // Rounds to the nearest whole number, so 12.5 shows as 13, with digits in the default
            // locale.
            return String.format(Locale.getDefault(), "%d", Math.round(value));
        }

        /**
         * Needs measureAndLayout to have run first, since the bitmap takes its size from the
         * measured dimensions, and Bitmap.createBitmap rejects a zero width or height.
         */
        private Bitmap captureBitmap()
        {
            Bitmap bitmap = Bitmap.createBitmap(container.getMeasuredWidth(), container.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            container.draw(canvas);
            return bitmap;
        }

        private void measureAndLayout()
        {
            container.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
            // UNSPECIFIED specs let the container take the size of its visible rows, so the marker
            // shrinks as rows are hidden.
            container.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());

        }
    }
}
