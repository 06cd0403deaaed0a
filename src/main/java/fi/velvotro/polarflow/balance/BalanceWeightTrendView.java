/*
 * Draws an animated weight chart: measured weights over a date window, an optional straight
 * program trend from start to target weight, a dashed projection toward a target, per-measurement
 * icons and a marker for the last synchronized snapshot. A public call (loadWeights, setProgram or
 * a window shift) shows the progress bar and starts LoadWeightsTask, which in the background
 * clears the point queues and per-load paths and rebuilds them from the layout values that
 * onSizeChanged computed. When the task finishes it hides the progress bar and posts
 * updateRunnable, which every 20 ms moves a day cursor forward, moves due points from each queue
 * into its path and invalidates. onDraw paints those paths only while the progress bar is
 * INVISIBLE, and setProgressBar has to run before any of these calls because each of them reads
 * progressBar.
 */
package fi.velvotro.polarflow.balance;


import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.balance.BalanceProgram;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.data.balance.UserPhysicalInformationSnapshot;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepositoryJavaAdapter;
import fi.velvotro.polarflow.util.ResourceUtils;
import dagger.hilt.android.EntryPointAccessors;
import androidx.core.content.ContextCompat;
import timeutil.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * Its geometry fields are written on the main thread (layout, drawing, animation) and by
 * LoadWeightsTask on its worker thread, which rebuilds them for each load.
 */
public class BalanceWeightTrendView extends BaseBalanceWeightTrendView {
    /**
     * Holds a circle instead of a line when the weight queue has exactly one point; the radius is
     * half a day's width.
     */
    private final Path initialCirclePath;
    /**
     * Dot drawn where the program trend reaches endDate.
     */
    private final Path endMarkerPath;
    /**
     * Dot drawn where the program trend reaches startDate.
     */
    private final Path startMarkerPath;
    /**
     * Baselines for the month names under the plot; LoadWeightsTask fills two or three of them,
     * depending on how many month boundaries the window crosses.
     */
    private final Path middleLabelPath;
    private final Path endLabelPath;
    private final Path startLabelPath;
    /**
     * Icon points whose day the animation has reached; onDraw draws every entry.
     */
    private final ArrayList drawnPoints;
    /**
     * Queue of measurement icons waiting for the animation cursor to reach their day.
     */
    private final ArrayList iconPoints;
    /**
     * Measured (smoothed) weight line, extended by one queued point per tick.
     */
    private final Path weightPath;
    /**
     * Short final segment of the weight line, stroked a second time with goalPaint.
     */
    private final Path goalPath;
    /**
     * Program trend line, built from goalPoints.
     */
    private final Path projectionPath;
    /**
     * Queue of weight line points in screen coordinates; the animation takes points from the
     * front.
     */
    private final ArrayList pendingPoints;
    /**
     * Queue of on-screen program trend points, filled by buildValueLabels.
     */
    private final ArrayList goalPoints;
    /**
     * Queue of projection points that become dashedPath.
     */
    private final ArrayList intermediatePoints;
    private final ArrayList secondaryPoints;
    /**
     * Bound to the looper of the thread that constructs the view; it runs the updateRunnable
     * ticks.
     */
    private final Handler handler;
    /**
     * Projection line toward targetWeight, stroked with the dashed paint.
     */
    private final Path dashedPath;
    private final Path accentPath;
    /**
     * Outline of the box behind the snapshot date label.
     */
    private final Path dividerPath;
    /**
     * Baseline for the snapshot date text inside the box of dividerPath.
     */
    private final Path todayLabelPath;
    /**
     * Vertical line at the day of the last synchronized snapshot.
     */
    private final Path outlinePath;
    private final Runnable updateRunnable;
    /**
     * Six baselines, top to bottom, for the y-axis value labels; index i pairs with valueLabel i.
     */
    private final ArrayList valueLabelPaths;
    /**
     * Program trend in kilograms per day, with zero screen coordinates; its own monitor guards it
     * because setProgram fills it on the main thread and LoadWeightsTask reads it in the
     * background.
     */
    private final ArrayList trendPoints;
    private LoadWeightsTask loadTask;
    /**
     * Zero turns the projection off.
     */
    private double targetWeight;
    private BalanceProgram program;
    private Paint linePaint;
    private Paint dashedPaint;
    private Paint weightPaint;
    private Paint goalPaint;
    private Paint projectionPaint;
    private Paint gridPaint;
    private Paint circlePaint;
    private Paint fillPaint;
    private Paint labelPaint;
    private Paint textPaint;
    private Paint accentPaint;
    /**
     * X of day zero of the window, set by onSizeChanged as the label column width plus the 25 px
     * tick length.
     */
    private float plotRight;
    /**
     * Y of the lowest grid row; the minimum of the value range maps here.
     */
    private float plotBottom;
    /**
     * Given in dp here; the constructor turns it into pixels.
     */
    private float dotRadius = 5f;
    private DateTime startDate = null;
    private DateTime endDate = null;
    /**
     * Animation cursor: each tick reveals the queued points that are due on this day, then
     * advances it by one day; null stops the animation.
     */
    private DateTime currentDate;
    /**
     * Last point taken from pendingPoints; once it is set, the final weight point also gets a
     * goalPath segment.
     */
    private BalanceWeightMeasurementPoint selectedPoint;
    /**
     * Horizontal pixels per day, set by buildPoints from the plot width and the window length.
     */
    private float dayWidth;
    private float strokeWidth = 2.0f;
    /**
     * Height of the top band in pixels; values map between this y (maximum) and the bottom row
     * (minimum).
     */
    private float rowSpacing;
    /**
     * Text for the snapshot marker box, a formatted date of the last synchronized snapshot.
     */
    private String todayLabel;
    private String endLabel;
    private String middleLabel;
    private String startLabel;
    /**
     * Y-axis labels from the top (0, maximum) to the bottom (5, minimum), formatted with one
     * decimal.
     */
    private String valueLabel0;
    private String valueLabel1;
    private String valueLabel2;
    private String valueLabel3;
    private String valueLabel4;
    private String valueLabel5;
    private ProgressBar progressBar;
    /**
     * Start of the displayed window at start of day; rangeEnd is its end, and both are passed to
     * LoadWeightsTask.
     */
    private DateTime rangeStart;
    private DateTime rangeEnd;
    private Paint axisPaint;
    /**
     * Continuations of the month dividers down through the footer.
     */
    private final Path guidePath;
    /**
     * Header band above the plot, behind the snapshot label.
     */
    private final Path backgroundPath;
    /**
     * Horizontal grid rules, axis ticks and the vertical axis, rebuilt only when the size changes.
     */
    private final Path gridPath;
    /**
     * Scratch rectangle reused by every text measurement in the view and in the task.
     */
    private final Rect textBounds;
    /**
     * Footer band below the plot, behind the month labels.
     */
    private final Path bottomPath;
    /**
     * Vertical month divider lines across the plot area.
     */
    private final Path trendPath;
    private final int windowDays;
    /**
     * Set by setProgram and used to pick the dashed projection colour; the value labels read the
     * unit preference from the provider instead.
     */
    private boolean imperialUnits;

    /**
     * Creates every path and queue up front, so drawing and the animation never meet null, sets
     * the labels to "0" so onSizeChanged can measure them, then builds paints whose stroke widths
     * are scaled from dp.
     */
    public BalanceWeightTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.guidePath = new Path();
        this.backgroundPath = new Path();
        this.gridPath = new Path();
        this.textBounds = new Rect();
        this.bottomPath = new Path();
        this.trendPath = new Path();
        this.windowDays = 42;
        this.imperialUnits = false;
        this.trendPoints = new ArrayList();
        this.pendingPoints = new ArrayList();
        this.goalPoints = new ArrayList();
        this.secondaryPoints = new ArrayList();
        this.intermediatePoints = new ArrayList();
        this.drawnPoints = new ArrayList();
        this.iconPoints = new ArrayList();
        this.startMarkerPath = new Path();
        this.endMarkerPath = new Path();
        this.initialCirclePath = new Path();
        this.middleLabelPath = new Path();
        this.endLabelPath = new Path();
        this.startLabelPath = new Path();
        this.todayLabelPath = new Path();
        this.dividerPath = new Path();
        this.todayLabel = "";
        this.valueLabel0 = "0";
        this.valueLabel1 = "0";
        this.valueLabel2 = "0";
        this.valueLabel3 = "0";
        this.valueLabel4 = "0";
        this.valueLabel5 = "0";
        this.endLabel = "";
        this.middleLabel = "";
        this.startLabel = "";
        this.weightPath = new Path();
        this.goalPath = new Path();
        this.dashedPath = new Path();
        this.projectionPath = new Path();
        this.accentPath = new Path();
        this.valueLabelPaths = new ArrayList();
        this.outlinePath = new Path();
        this.handler = new Handler();
        this.selectedPoint = null;
        this.targetWeight = 0.0D;
        this.dayWidth = 0.0F;
        // One animation tick. It stops without reposting when there is no current user, no cursor
        // date or a visible progress bar; otherwise it reveals due points in each queue, reposts
        // itself after 20 ms while any queue still has a head, repaints and moves the cursor to
        // the next day.
        this.updateRunnable = new Runnable() {
            @Override
            public void run() {
                if (EntityManager.getCurrentUser() == null) {
                    handler.removeCallbacks(updateRunnable);
                }

                else if (currentDate == null) {
                    Logger.debug("BalanceWeightTrendView", "No weight graph animation");
                    handler.removeCallbacks(updateRunnable);
                }

                else if (progressBar.getVisibility() == 0) {
                    Logger.debug("BalanceWeightTrendView", "ProgressBar still visible");
                    handler.removeCallbacks(updateRunnable);
                }

                else {
                    // Set to true when any queue still holds a non-null head, due or not, which
                    // keeps the tick chain running.
                    boolean hasVisiblePoints = false;
                    BalanceWeightMeasurementPoint predictedPoint;
                    if (pendingPoints.size() > 0) {
                        BalanceWeightMeasurementPoint nextPoint = (BalanceWeightMeasurementPoint)pendingPoints.get(0);
                        if (nextPoint != null) {
                            // Only the head is checked, so each queue reveals at most one point
                            // per tick.
                            if (nextPoint.shouldBeDrawn(currentDate)) {
                                if (pendingPoints.size() > 0) {
                                    pendingPoints.remove(0);
                                }

                                // First weight point: if nothing is left after it, the lone point
                                // is shown as a circle of diameter dayWidth; otherwise it starts
                                // the line.
                                if (weightPath.isEmpty()) {
                                    if (pendingPoints.size() == 0) {
                                        initialCirclePath.addCircle(nextPoint.mPoint.x, nextPoint.mPoint.y, dayWidth / 2f, Direction.CW);
                                    }
                                    else {
                                        weightPath.moveTo(nextPoint.mPoint.x, nextPoint.mPoint.y);
                                    }
                                }
                                else if (pendingPoints.isEmpty() && selectedPoint != null) {
                                    weightPath.lineTo(nextPoint.mPoint.x, nextPoint.mPoint.y);
                                    // Example: a 600 px line with dayWidth 20 gives the position
                                    // 580 px along it, and that position becomes goalPath's start.
                                    PathMeasure PM = new PathMeasure(weightPath, false);
                                    float PathLength = PM.getLength();
                                    float[] coordinatesPos = new float[]{0.0F, 0.0F};
                                    // last segment of the weight line, one day long, is drawn again as the goal segment
                                    PM.getPosTan(PathLength - dayWidth, coordinatesPos, null);
                                    // A zero coordinate is treated as no position found, and no
                                    // goal segment is added then.
                                    if (coordinatesPos[0] != 0.0F && coordinatesPos[1] != 0.0F) {
                                        goalPath.moveTo(coordinatesPos[0], coordinatesPos[1]);
                                        goalPath.lineTo(nextPoint.mPoint.x, nextPoint.mPoint.y);
                                    }
                                }
                                else {
                                    weightPath.lineTo(nextPoint.mPoint.x, nextPoint.mPoint.y);
                                }

                                selectedPoint = nextPoint;
                            }
                            else if (pendingPoints.size() == 1 && intermediatePoints.isEmpty() && goalPoints.isEmpty() && secondaryPoints.isEmpty() && iconPoints.isEmpty()) {
                                weightPath.lineTo(nextPoint.mPoint.x, nextPoint.mPoint.y);
                                if (pendingPoints.size() > 0) {
                                    pendingPoints.remove(0);
                                }
                            }

                            hasVisiblePoints = true;
                        }
                        else {
                            pendingPoints.clear();
                        }
                    }
                    // The other queues follow one pattern: take the head when it is due and extend
                    // that queue's path (moveTo for the first point), or clear the queue on a null
                    // head.
                    if (intermediatePoints.size() > 0) {
                        predictedPoint = (BalanceWeightMeasurementPoint)intermediatePoints.get(0);
                        if (predictedPoint == null) {
                            intermediatePoints.clear();
                        }
                        else {
                            if (predictedPoint.shouldBeDrawn(currentDate)) {
                                if (intermediatePoints.size() > 0) {
                                    intermediatePoints.remove(0);
                                }

                                if (dashedPath.isEmpty()) {
                                    dashedPath.moveTo(predictedPoint.mPoint.x, predictedPoint.mPoint.y);
                                }
                                else {
                                    dashedPath.lineTo(predictedPoint.mPoint.x, predictedPoint.mPoint.y);
                                }
                            }

                            hasVisiblePoints = true;
                        }
                    }
                    if (goalPoints.size() > 0) {
                        predictedPoint = (BalanceWeightMeasurementPoint)goalPoints.get(0);
                        if (predictedPoint == null) {
                            goalPoints.clear();
                        }
                        else {
                            if (predictedPoint.shouldBeDrawn(currentDate)) {
                                if (goalPoints.size() > 0) {
                                    goalPoints.remove(0);
                                }

                                if (projectionPath.isEmpty()) {
                                    projectionPath.moveTo(predictedPoint.mPoint.x, predictedPoint.mPoint.y);
                                }
                                else {
                                    projectionPath.lineTo(predictedPoint.mPoint.x, predictedPoint.mPoint.y);
                                }

                                // goalPoints come only from trendPoints, which setProgram fills
                                // after it sets startDate and endDate, so both are non-null here;
                                // the days that match them get dots.
                                if (predictedPoint.mLocalDate.withTimeAtStartOfDay().isEqual(startDate.withTimeAtStartOfDay())) {
                                    startMarkerPath.addCircle(predictedPoint.mPoint.x, predictedPoint.mPoint.y, dotRadius, Direction.CW);
                                }

                                if (predictedPoint.mLocalDate.withTimeAtStartOfDay().isEqual(endDate.withTimeAtStartOfDay())) {
                                    endMarkerPath.addCircle(predictedPoint.mPoint.x, predictedPoint.mPoint.y, dotRadius, Direction.CW);
                                }
                            }

                            hasVisiblePoints = true;
                        }
                    }
                    if (secondaryPoints.size() > 0) {
                        predictedPoint = (BalanceWeightMeasurementPoint)secondaryPoints.get(0);
                        if (predictedPoint == null) {
                            secondaryPoints.clear();
                        }
                        else {
                            if (predictedPoint.shouldBeDrawn(currentDate)) {
                                if (secondaryPoints.size() > 0) {
                                    secondaryPoints.remove(0);
                                }

                                if (accentPath.isEmpty()) {
                                    accentPath.moveTo(predictedPoint.mPoint.x, predictedPoint.mPoint.y);
                                }
                                else {
                                    accentPath.lineTo(predictedPoint.mPoint.x, predictedPoint.mPoint.y);
                                }
                            }

                            hasVisiblePoints = true;
                        }
                    }
                    if (iconPoints.size() > 0) {
                        predictedPoint = (BalanceWeightMeasurementPoint)iconPoints.get(0);
                        if (predictedPoint == null) {
                            iconPoints.clear();
                        }
                        else {
                            // Due icons move to drawnPoints, which onDraw paints above the lines.
                            if (predictedPoint.shouldBeDrawn(currentDate)) {
                                if (iconPoints.size() > 0) {
                                    iconPoints.remove(0);
                                }

                                drawnPoints.add(predictedPoint);
                            }

                            hasVisiblePoints = true;
                        }
                    }
                    // The reveal runs at one day per 20 ms tick, so 42 days of points need 42
                    // ticks, about 0.84 s.
                    if (hasVisiblePoints) {
                        handler.postDelayed(updateRunnable, 20L);
                    }
                    else {
                        Logger.debug("BalanceWeightTrendView", "weight graph animation done");
                        handler.removeCallbacks(updateRunnable);
                    }

                    invalidate();
                    // withTimeAtStartOfDay keeps the cursor on day boundaries as it advances.
                    currentDate = currentDate.plusDays(1).withTimeAtStartOfDay();
                }
            }
        };
        // Until a load sets the real window, both ends are today at start of day.
        this.rangeStart = (new DateTime()).withTimeAtStartOfDay();
        this.rangeEnd = (new DateTime()).withTimeAtStartOfDay();
        // Stroke widths are given in dp and multiplied by density; for example, 2 dp at density 3
        // is 6 px.
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        this.linePaint = BalanceUtils.createPaint(Style.STROKE, ContextCompat.getColor(context, 2131099743));
        this.linePaint.setStrokeWidth(this.strokeWidth * displayMetrics.density);
        this.dashedPaint = BalanceUtils.createPaint(Style.STROKE, ContextCompat.getColor(context, 2131099750));
        this.dashedPaint.setStrokeWidth(this.strokeWidth * displayMetrics.density);
        // Dash pattern in pixels: 5 on, 10 off, starting at phase 0.
        this.dashedPaint.setPathEffect(new DashPathEffect(new float[]{5.0F, 10.0F}, 0.0F));
        this.weightPaint = BalanceUtils.createPaint(Style.STROKE, ContextCompat.getColor(context, 2131099750));
        this.weightPaint.setStrokeWidth(this.strokeWidth * displayMetrics.density);
        this.goalPaint = BalanceUtils.createPaint(Style.STROKE, ContextCompat.getColor(context, 2131099750));
        this.goalPaint.setStrokeWidth(this.strokeWidth * displayMetrics.density);
        this.projectionPaint = BalanceUtils.createPaint(Style.STROKE, ContextCompat.getColor(context, 2131099751));
        this.projectionPaint.setStrokeWidth(this.strokeWidth * displayMetrics.density);
        this.gridPaint = BalanceUtils.createPaint(Style.STROKE, ContextCompat.getColor(context, 2131099742));
        this.gridPaint.setStrokeWidth(this.strokeWidth * displayMetrics.density);
        this.circlePaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, ContextCompat.getColor(context, 2131099751));
        this.fillPaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, ContextCompat.getColor(context, 2131099750));
        // The label colour comes from a theme attribute, so it follows the current theme.
        this.labelPaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, ResourceUtils.resolveThemeAttribute(context, 2130968911));
        this.labelPaint.setTextAlign(Align.CENTER);
        this.labelPaint.setTextSize((float)this.getResources().getDimensionPixelSize(2131166799));
        this.accentPaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, ContextCompat.getColor(context, 2131099742));
        this.textPaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, -1);
        this.textPaint.setTextAlign(Align.CENTER);
        this.textPaint.setTextSize((float)this.getResources().getDimensionPixelSize(2131166792));
        this.axisPaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, ResourceUtils.resolveThemeAttribute(context, 2130968890));
        // Converts 5 dp to pixels and adds 0.5; at density 2 the radius becomes 10.5 px.
        this.dotRadius = this.dotRadius * displayMetrics.density + 0.5F;

        // Six baselines for the six value labels; onSizeChanged positions them.
        for(int i = 0; i < 6; ++i) {
            Path labelPath = new Path();
            this.valueLabelPaths.add(labelPath);
        }

    }

    /**
     * Draws the label centred along the path, shifted down by half its measured height so the text
     * sits vertically centred on the path; exactCenterY is negative for text above the baseline,
     * so its negation is positive. Empty paths are skipped, which keeps the labels of unused
     * positions hidden. The bounds argument is overwritten.
     */
    private void drawLabelOnPath(Path path, String label, Paint paint, Canvas canvas, Rect bounds) {
        if (!path.isEmpty()) {
            paint.getTextBounds(label, 0, label.length(), bounds);
            canvas.drawTextOnPath(label, path, 0.0F, -bounds.exactCenterY(), paint);
        }

    }

    /**
     * Reloads without a program: a 28-day window ending today (buildPoints adds 14 days when a
     * window ends today), with the cursor at the window start. Before layout no task starts, and
     * onSizeChanged calls this later.
     */
    public void loadWeights() {
        this.progressBar.setVisibility(0);
        // Pending ticks are removed before the new task clears and rebuilds the queues.
        this.handler.removeCallbacks(this.updateRunnable);
        this.rangeEnd = (new DateTime()).withTimeAtStartOfDay();
        this.rangeStart = this.rangeEnd.minusDays(28);
        this.currentDate = this.rangeStart.withTimeAtStartOfDay();
        if (this.getWidth() > 0 && this.getHeight() > 0) {
            this.loadTask = new LoadWeightsTask();
            this.loadTask.execute(new DateTime[]{this.rangeStart, this.rangeEnd});
        }

    }

    /**
     * Stores the program and units, takes endDate as the day before the program end and resets to
     * the 28-day window ending today. When the view is laid out it rebuilds trendPoints as a
     * straight daily line from start to target weight and starts a load; before layout only the
     * fields are set, and onSizeChanged calls this again with the stored values.
     */
    public void setProgram(BalanceProgram program, double targetWeight, boolean imperialUnits) {
        this.imperialUnits = imperialUnits;
        this.progressBar.setVisibility(0);
        this.handler.removeCallbacks(this.updateRunnable);
        this.targetWeight = targetWeight;
        this.program = program;
        this.startDate = program.getStartDateTime().withTimeAtStartOfDay();
        this.endDate = program.getEndDateTime().withTimeAtStartOfDay().minusDays(1);
        this.rangeEnd = (new DateTime()).withTimeAtStartOfDay();
        this.rangeStart = this.rangeEnd.minusDays(28);
        this.currentDate = this.rangeStart.withTimeAtStartOfDay();
        if (this.getWidth() > 0 && this.getHeight() > 0) {
            synchronized (this.trendPoints) {
                this.trendPoints.clear();
                // If either weight is zero, trendPoints stays empty and no program trend is drawn.
                if (program.getStartWeight() != 0.0F && program.getTargetWeight() != 0.0F) {
                    // Example: start 80 kg and target 74 kg over 60 days give a daily change of
                    // 0.1, so day 30 holds 77 kg; trendPoints then has programDays + 1 entries,
                    // both ends included.
                    int programDays = Days.daysBetween(this.startDate.withTimeAtStartOfDay(), this.endDate.withTimeAtStartOfDay()).getDays();
                    float dailyChange = (program.getStartWeight() - program.getTargetWeight()) / (float)programDays;

                    for(int day = 0; day <= programDays; ++day) {
                        this.trendPoints.add(new BalanceWeightMeasurementPoint(new PointF(0.0F, 0.0F), null, this.startDate.withTimeAtStartOfDay().plusDays(day), program.getStartWeight() - dailyChange * (float)day));
                    }
                }
            }

            this.loadTask = new LoadWeightsTask();
            this.loadTask.execute(new DateTime[]{this.rangeStart, this.rangeEnd});
        }

    }

    /**
     * Acts only while no load runs (4 is View.INVISIBLE). The new window starts at the old end and
     * spans 42 days; if that reaches today, it is clamped to the 28 days ending today. Example: an
     * old end ten days ago gives an end 32 days ahead, which clamps to today. If either end would
     * stay the same, it returns without reloading, so the newest window is not reloaded this way.
     */
    public void shiftWindowForward() {
        if (4 == this.progressBar.getVisibility()) {
            DateTime today = (new DateTime()).withTimeAtStartOfDay();
            DateTime newStart = new DateTime(this.rangeEnd);
            DateTime newEnd = this.rangeEnd.plusDays(42);
            if (newEnd.isAfter(today) || newEnd.isEqual(today)) {
                newEnd = new DateTime(today);
                newStart = newEnd.minusDays(28);
            }

            if (newStart.withTimeAtStartOfDay().isEqual(this.rangeStart.withTimeAtStartOfDay()) || newEnd.withTimeAtStartOfDay().isEqual(this.rangeEnd.withTimeAtStartOfDay())) {
                return;
            }

            this.rangeStart = newStart;
            this.rangeEnd = newEnd;
            this.handler.removeCallbacks(this.updateRunnable);
            this.progressBar.setVisibility(0);
            this.currentDate = (new DateTime(this.rangeStart)).withTimeAtStartOfDay();
            this.loadTask = new LoadWeightsTask();
            this.loadTask.execute(new DateTime[]{this.rangeStart, this.rangeEnd});
        }

    }

    /**
     * Cancels the load with interruption and stops the ticks; any exception is logged, so the
     * superclass call always runs.
     */
    @Override
    protected void onDetachedFromWindow() {
        try {
            if (this.loadTask != null) {
                this.loadTask.cancel(true);
            }

            this.handler.removeCallbacks(this.updateRunnable);
        } catch (Exception e) {
            Logger.warn("BalanceWeightTrendView", "Error when cleaning in onDetachedFromWindow.", e);
        }

        super.onDetachedFromWindow();
    }

    /**
     * The grid is painted at all times; everything else is painted only once the progress bar is
     * INVISIBLE, so partly rebuilt paths are not shown during a load. Later calls paint over
     * earlier ones: the trend and its markers lie under the weight line, the projection and header
     * box above it, and icons on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(this.gridPath, this.linePaint);
        if (4 == this.progressBar.getVisibility()) {
            if (!this.trendPath.isEmpty()) {
                canvas.drawPath(this.trendPath, this.linePaint);
            }

            if (!this.outlinePath.isEmpty()) {
                canvas.drawPath(this.outlinePath, this.gridPaint);
            }

            // Each value label is centred on its short baseline in the label column.
            this.drawLabelOnPath((Path)this.valueLabelPaths.get(0), this.valueLabel0, this.labelPaint, canvas, this.textBounds);
            this.drawLabelOnPath((Path)this.valueLabelPaths.get(1), this.valueLabel1, this.labelPaint, canvas, this.textBounds);
            this.drawLabelOnPath((Path)this.valueLabelPaths.get(2), this.valueLabel2, this.labelPaint, canvas, this.textBounds);
            this.drawLabelOnPath((Path)this.valueLabelPaths.get(3), this.valueLabel3, this.labelPaint, canvas, this.textBounds);
            this.drawLabelOnPath((Path)this.valueLabelPaths.get(4), this.valueLabel4, this.labelPaint, canvas, this.textBounds);
            this.drawLabelOnPath((Path)this.valueLabelPaths.get(5), this.valueLabel5, this.labelPaint, canvas, this.textBounds);
            if (!this.projectionPath.isEmpty()) {
                canvas.drawPath(this.projectionPath, this.projectionPaint);
            }

            if (!this.startMarkerPath.isEmpty()) {
                canvas.drawPath(this.startMarkerPath, this.circlePaint);
            }

            if (!this.endMarkerPath.isEmpty()) {
                canvas.drawPath(this.endMarkerPath, this.circlePaint);
            }

            if (!this.weightPath.isEmpty()) {
                canvas.drawPath(this.weightPath, this.weightPaint);
            }

            if (!this.goalPath.isEmpty()) {
                canvas.drawPath(this.goalPath, this.goalPaint);
            }

            if (!this.initialCirclePath.isEmpty()) {
                canvas.drawPath(this.initialCirclePath, this.fillPaint);
            }

            if (!this.dashedPath.isEmpty()) {
                canvas.drawPath(this.dashedPath, this.dashedPaint);
            }

            if (!this.backgroundPath.isEmpty()) {
                canvas.drawPath(this.backgroundPath, this.axisPaint);
            }

            if (!this.dividerPath.isEmpty()) {
                canvas.drawPath(this.dividerPath, this.accentPaint);
                this.drawLabelOnPath(this.todayLabelPath, this.todayLabel, this.textPaint, canvas, this.textBounds);
            }

            if (!this.bottomPath.isEmpty()) {
                canvas.drawPath(this.bottomPath, this.axisPaint);
            }

            if (!this.guidePath.isEmpty()) {
                canvas.drawPath(this.guidePath, this.linePaint);
            }

            this.drawLabelOnPath(this.startLabelPath, this.startLabel, this.labelPaint, canvas, this.textBounds);
            this.drawLabelOnPath(this.middleLabelPath, this.middleLabel, this.labelPaint, canvas, this.textBounds);
            this.drawLabelOnPath(this.endLabelPath, this.endLabel, this.labelPaint, canvas, this.textBounds);
            Iterator iterator = this.drawnPoints.iterator();

            while(iterator.hasNext()) {
                BalanceWeightMeasurementPoint point = (BalanceWeightMeasurementPoint)iterator.next();
                point.drawMeasurementPoint(canvas);
            }
        }

    }

    /**
     * Height is three quarters of the offered width, with the integer division done first: width
     * 1080 gives 810, width 1001 gives 750. The height spec is ignored.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec) / 4 * 3);
    }

    /**
     * Lays out the fixed frame for the new size, then reloads so the points are recomputed for the
     * new geometry.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.guidePath.reset();
        this.backgroundPath.reset();
        this.bottomPath.reset();
        this.gridPath.reset();
        Iterator iterator = this.valueLabelPaths.iterator();

        while(iterator.hasNext()) {
            Path labelPath = (Path)iterator.next();
            labelPath.reset();
        }

        // The height is split into twelve rows with integer division, and the value rows sit on
        // odd multiples of rowStep. Example: height 810 gives rowStep 67 and rows at 67, 201, 335,
        // 469, 603 and 737.
        float rowStep = (float)(height / 12);
        // The label column is as wide as the widest of the six current labels or the sample text.
        String label = this.valueLabel0;
        this.labelPaint.getTextBounds(label, 0, label.length(), this.textBounds);
        float labelWidth = (float)this.textBounds.width();
        label = this.valueLabel1;
        this.labelPaint.getTextBounds(label, 0, label.length(), this.textBounds);
        float boundsWidth = (float)this.textBounds.width();
        if (boundsWidth > labelWidth) {
            labelWidth = boundsWidth;
        }

        label = this.valueLabel2;
        this.labelPaint.getTextBounds(label, 0, label.length(), this.textBounds);
        boundsWidth = (float)this.textBounds.width();
        if (boundsWidth > labelWidth) {
            labelWidth = boundsWidth;
        }

        label = this.valueLabel3;
        this.labelPaint.getTextBounds(label, 0, label.length(), this.textBounds);
        boundsWidth = (float)this.textBounds.width();
        if (boundsWidth > labelWidth) {
            labelWidth = boundsWidth;
        }

        label = this.valueLabel4;
        this.labelPaint.getTextBounds(label, 0, label.length(), this.textBounds);
        boundsWidth = (float)this.textBounds.width();
        if (boundsWidth > labelWidth) {
            labelWidth = boundsWidth;
        }

        label = this.valueLabel5;
        this.labelPaint.getTextBounds(label, 0, label.length(), this.textBounds);
        boundsWidth = (float)this.textBounds.width();
        if (boundsWidth > labelWidth) {
            labelWidth = boundsWidth;
        }

        // The sample string sets a minimum column width, so the column does not shrink to fit the
        // initial "0" labels.
        this.labelPaint.getTextBounds("180.0", 0, 5, this.textBounds);
        boundsWidth = (float)this.textBounds.width();
        if (boundsWidth > labelWidth) {
            labelWidth = boundsWidth;
        }

        // 25 px gap between the labels and the start of the grid.
        labelWidth += 25.0F;
        // Height of the top band: rounded row step plus rounded stroke width, for example 67 + 2 =
        // 69.
        this.rowSpacing = (float)Math.round(rowStep) + (float)Math.round(this.strokeWidth);
        this.gridPath.moveTo(labelWidth, rowStep + this.strokeWidth);
        this.gridPath.lineTo((float)width, rowStep + this.strokeWidth);
        Iterator pathIterator = this.valueLabelPaths.iterator();

        // Each pass adds a full-width grid rule and the label's baseline, then, except after the
        // last label, a 25 px tick halfway to the next row and a step of two rows.
        float rowY = rowStep;
        while (pathIterator.hasNext()) {
            Path labelPath = (Path)pathIterator.next();
            this.gridPath.moveTo(labelWidth, rowY + this.strokeWidth);
            this.gridPath.lineTo((float)width, rowY + this.strokeWidth);
            labelPath.moveTo(0.0F, rowY);
            labelPath.lineTo(labelWidth, rowY);
            if (labelPath != this.valueLabelPaths.get(this.valueLabelPaths.size() - 1)) {
                rowY += rowStep;
                this.gridPath.moveTo(labelWidth, rowY - this.strokeWidth / 2.0F);
                this.gridPath.lineTo(labelWidth + 25.0F, rowY - this.strokeWidth / 2.0F);
                rowY += rowStep;
            }
        }

        // Vertical axis at plotRight, from the first grid rule down to the last row.
        this.gridPath.moveTo(labelWidth + 25.0F, this.strokeWidth + rowStep);
        this.gridPath.lineTo(labelWidth + 25.0F, rowY);
        this.gridPath.close();
        // Points are placed from this x, and the y of the last row becomes the bottom that the
        // minimum value maps to.
        this.plotRight = labelWidth + 25.0F;
        this.plotBottom = rowY;
        // Header band right of the labels, from the top to just above the first grid rule; the
        // footer band runs from three strokes below the last row to the bottom of the view.
        this.backgroundPath.addRect(labelWidth, 0.0F, (float)this.getWidth(), this.rowSpacing - this.strokeWidth * 2.0F, Direction.CW);
        this.bottomPath.addRect(labelWidth, rowY + this.strokeWidth * 3.0F, (float)this.getWidth(), (float)this.getHeight(), Direction.CW);
        // The reload needs the new plotRight, plotBottom and rowSpacing, so it comes last; with a
        // program, setProgram also rebuilds trendPoints.
        if (this.program != null) {
            this.setProgram(this.program, this.targetWeight, this.imperialUnits);
        }
        else {
            this.loadWeights();
        }

    }

    /**
     * While idle, moves to the 42 days ending at the old start; for example, a window starting on
     * the 1st becomes one ending on the 1st and starting 42 days earlier. There is no lower bound.
     */
    public void shiftWindowBackward() {
        if (4 == this.progressBar.getVisibility()) {
            this.handler.removeCallbacks(this.updateRunnable);
            this.progressBar.setVisibility(0);
            this.rangeEnd = new DateTime(this.rangeStart);
            this.rangeStart = new DateTime(this.rangeStart.minusDays(42));
            this.currentDate = (new DateTime(this.rangeStart)).withTimeAtStartOfDay();
            this.loadTask = new LoadWeightsTask();
            this.loadTask.execute(new DateTime[]{this.rangeStart, this.rangeEnd});
        }

    }

    /**
     * Removes pending ticks; the paths keep whatever has been drawn so far.
     */
    public void stopAnimation() {
        this.handler.removeCallbacks(this.updateRunnable);
    }

    /**
     * Has to be called before any load or layout pass, since those calls and each tick read
     * progressBar; starting it INVISIBLE makes the chart drawable.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        this.progressBar.setVisibility(4);
    }

    /**
     * Background loader: doInBackground clears all queues and per-load paths and rebuilds them
     * through buildPoints, then onPostExecute hides the progress bar and restarts the animation on
     * the main thread.
     */
    class LoadWeightsTask extends AsyncTask<DateTime, Void, Void> {
        /**
         * Hilt entry point reached through the application instance; it gives the unit preference
         * and the locally stored physical information.
         */
        final DataProvider provider = EntryPointAccessors.fromApplication(BaseApplication.instance, DataProvider.class);

        /**
         * Returns the longest month label that fits in maxWidth minus 10 px: full month and year,
         * then full month, then abbreviated month, otherwise an empty string so the slot shows
         * nothing. Measuring overwrites textBounds.
         */
        private String fitMonthLabel(DateTime target, float maxWidth) {
            float available = maxWidth - 10.0F;
            String label = DateTimeFormat.forPattern("MMMM YYYY").print(target);
            labelPaint.getTextBounds(label, 0, label.length(), textBounds);
            if ((float)textBounds.width() > available) {
                label = DateTimeFormat.forPattern("MMMM").print(target);
                labelPaint.getTextBounds(label, 0, label.length(), textBounds);
                if ((float)textBounds.width() > available) {
                    label = DateTimeFormat.forPattern("MMM").print(target);
                    labelPaint.getTextBounds(label, 0, label.length(), textBounds);
                    if ((float)textBounds.width() > available) {
                        label = "";
                    }
                }
            }

            return label;
        }

        /**
         * Fills the animation queues and the label geometry for one window; left is plotRight and
         * bottom is plotBottom. Weights map linearly, so weightMin sits at bottom and weightMax at
         * rowSpacing.
         */
        private void buildPoints(float left, float bottom, DateTime ignoreStart, DateTime ignoreEnd) {
            float plotWidth = (float)getWidth() - left;
            DateTime now = new DateTime();
            // A window that ends today gets 14 extra days on the right, room for the projection,
            // so the default 28-day window spans 42 days.
            boolean endsToday = ignoreEnd.toLocalDate().isEqual(new LocalDate());
            if (endsToday) {
                ignoreEnd = ignoreEnd.plusDays(14);
            }

            // Example: a plot width of 900 px over 42 days gives a dayWidth of about 21.4 px.
            int window = Days.daysBetween(ignoreStart, ignoreEnd).getDays();
            dayWidth = plotWidth / (float)window;
            // A corner radius of one day rounds the joints of the weight line.
            weightPaint.setPathEffect(new CornerPathEffect(dayWidth));
            DateTime queryEnd;
            // Weights are queried only up to the start of tomorrow, since an extended window runs
            // into the future.
            if (ignoreEnd.isAfter(now)) {
                queryEnd = now.plusDays(1).withTimeAtStartOfDay();
            }
            else {
                queryEnd = ignoreEnd;
            }

            // Millisecond bounds, from the window's first midnight to queryEnd.
            List<CalendarWeight> calendarWeightList = EntityManager.getCurrentUser().getCalendarWeightList().getCalendarWeights(ignoreStart.withTimeAtStartOfDay().toDate().getTime(), queryEnd.getMillis());
            List samples = new ArrayList();
            if (calendarWeightList.size() > 0) {
                CalendarWeight previous = calendarWeightList.get(0);
                samples.add(new BalanceWeightMeasurement(previous.getWeight(), new DateTime(previous.getDate())));

                // one sample per day: a weight is taken only when its day is before the previous entry's day
                for (CalendarWeight calendarWeight : calendarWeightList) {
                    DateTime previousTime = new DateTime(previous.getDate());
                    DateTime sampleTime = new DateTime(calendarWeight.getDate());
                    if (sampleTime.toLocalDate().isBefore(previousTime.toLocalDate())) {
                        samples.add(new BalanceWeightMeasurement(calendarWeight.getWeight(), sampleTime));
                    }
                    previous = calendarWeight;
                }
            }
            else {
                // With no stored weights, a single sample built from the locally stored weight at
                // the current time keeps the chart from being empty.
                float localWeight = provider.getPhysicalInformationAdapter().getLocalPhysicalInformation().getWeight();
                samples.add(new BalanceWeightMeasurement(localWeight, new DateTime()));
            }
            if (!samples.isEmpty()) {
                // Reversing puts samples in the opposite order to the query result; samples.get(0)
                // below is the first entry after that flip.
                Collections.reverse(samples);
                float lowest = ((BalanceWeightMeasurement)samples.get(0)).mWeight;
                float highest = ((BalanceWeightMeasurement)samples.get(0)).mWeight;

                for (int i = 0; i < samples.size(); ++i) {
                    float sampleWeight = ((BalanceWeightMeasurement)samples.get(i)).mWeight;
                    if (sampleWeight < lowest) {
                        lowest = sampleWeight;
                    }

                    if (sampleWeight > highest) {
                        highest = sampleWeight;
                    }
                }

                // One unit of headroom on each side, then rounded outward: weights from 72.4 to
                // 75.8 give a range of 71 to 77, 6 units tall.
                float weightMax = (float)Math.ceil(highest + 1.0F);
                float weightMin = (float)Math.floor(lowest - 1.0F);
                // rawSamples is copied before smoothing; the icons use its values while the line
                // uses the smoothed ones, and both lists are read at the same index.
                List rawSamples = new ArrayList();
                rawSamples.addAll(samples);
                List smoothed = BalanceUtils.smoothWeights(samples, true);
                float valueRange = weightMax - weightMin;
                // Height the range is spread over. Example: bottom 737, rowSpacing 69 and range 71
                // to 77 put 74 kg at 737 - 3 x 668 / 6 = 403.
                float rowHeight = bottom - rowSpacing;
                // Sets the axis labels and queues the program trend points for this range before
                // the weight points are built.
                this.buildValueLabels(weightMin, weightMax, bottom, ignoreStart, ignoreEnd);
                if (!imperialUnits) {
                    dashedPaint.setColor(ContextCompat.getColor(getContext(), 2131099745));
                }
                else {
                    dashedPaint.setColor(ContextCompat.getColor(getContext(), 2131099750));
                }

                int dayOffset;
                // Several smoothed samples draw a line; a single one takes the else branch below.
                if (smoothed.size() != 1) {
                    // Starting value for the rise-or-fall comparison of the first icon; it is
                    // replaced by an earlier stored weight when one exists.
                    float previousWeight = ((BalanceWeightMeasurement)rawSamples.get(0)).mWeight;
                    // Looks back six months before the window for a weight that leads the line in
                    // from the left edge.
                    List<CalendarWeight> earlierWeights = EntityManager.getCurrentUser().getCalendarWeightList().getCalendarWeights(ignoreStart.minusMonths(6).withTimeAtStartOfDay().toDate().getTime(), ignoreStart.withTimeAtStartOfDay().toDate().getTime());
                    if (!earlierWeights.isEmpty()) {
                        previousWeight = earlierWeights.get(0).getWeight();
                        float startX = plotRight;
                        // Negative when that weight lies before the window start.
                        dayOffset = Days.daysBetween(ignoreStart.toLocalDate(), new LocalDate(earlierWeights.get(0).getDate())).getDays();
                        if (dayOffset < 0) {
                            // The slope from that earlier weight to the first smoothed sample,
                            // times the days before the window start, moves the earlier weight to
                            // the start. Example: 80 kg ten days before the start and 78 kg five
                            // days after it give span 15 and delta 10 x (-2/15) = -1.33, so the
                            // line starts at 78.67 kg at plotRight.
                            int span = Days.daysBetween(new DateTime(earlierWeights.get(0).getDate()), ((BalanceWeightMeasurement)smoothed.get(0)).mDate).getDays();
                            // A span of zero would divide by zero, so no lead-in point is added
                            // then.
                            if (span != 0) {
                                // interpolate the earlier weight to the left edge of the plot
                                float delta = dayOffset * -1 * ((((BalanceWeightMeasurement)smoothed.get(0)).mWeight - earlierWeights.get(0).getWeight()) / span);
                                float startY = bottom - (earlierWeights.get(0).getWeight() + delta - weightMin) * rowHeight / valueRange;
                                pendingPoints.add(new BalanceWeightMeasurementPoint(new PointF(startX, startY), null, new DateTime(earlierWeights.get(0).getDate()), 0.0F));
                            }
                        }
                    }
                    else {
                        dayOffset = 0;
                    }

                    DateTime afterEnd = ignoreEnd.plusDays(1).withTimeAtStartOfDay();
                    // Looks up to 42 days past the window end for a weight, so the line carries on
                    // out of the right edge.
                    List<CalendarWeight> laterWeights = EntityManager.getCurrentUser().getCalendarWeightList().getCalendarWeights(afterEnd.toDate().getTime(), afterEnd.plusDays(42).toDate().getTime());
                    if (!laterWeights.isEmpty()) {
                        CalendarWeight nextWeight = laterWeights.get(0);
                        DateTime dayAfterFirst = new DateTime(nextWeight.getDate()).plusDays(1).withTimeAtStartOfDay();
                        // Walks the entries from the first one and keeps replacing nextWeight
                        // while entries fall before the day after the first entry's day, so it
                        // ends on the last entry of that day in list order.
                        for (CalendarWeight candidate : laterWeights) {
                            if (!new DateTime(candidate.getDate()).toLocalDate().isBefore(dayAfterFirst.toLocalDate())) {
                                break;
                            }
                            nextWeight = candidate;
                        }

                        // Appended at the end, so the final segment of the line leads toward it.
                        smoothed.add(smoothed.size(), new BalanceWeightMeasurement(nextWeight.getWeight(), new DateTime(nextWeight.getDate())));
                    }

                    int index = 0;
                    while (index < smoothed.size()) {
                        // The day offset times dayWidth, added to plotRight, gives x; y uses the
                        // same mapping as above.
                        dayOffset = Days.daysBetween(ignoreStart.toLocalDate(), ((BalanceWeightMeasurement)smoothed.get(index)).mDate.toLocalDate()).getDays();
                        float pointX = plotRight + dayOffset * dayWidth;
                        float pointY = bottom - (((BalanceWeightMeasurement)smoothed.get(index)).mWeight - weightMin) * rowHeight / valueRange;
                        pendingPoints.add(new BalanceWeightMeasurementPoint(new PointF(pointX, pointY), null, ((BalanceWeightMeasurement)smoothed.get(index)).mDate, 0.0F));
                        // A point past the right edge is still queued so the line reaches the
                        // edge, but nothing after it is queued.
                        if (pointX > getWidth()) {
                            break;
                        }

                        float rawY = bottom - (((BalanceWeightMeasurement)rawSamples.get(index)).mWeight - weightMin) * rowHeight / valueRange;
                        float rawWeight = ((BalanceWeightMeasurement)rawSamples.get(index)).mWeight;
                        // A weight above the previous raw weight selects one icon bitmap and any
                        // other weight selects the second; each bitmap is scaled to one fortieth
                        // of the view's width and height.
                        if (rawWeight > previousWeight) {
                            Bitmap scaledImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), 2131231857), getWidth() / 40, getHeight() / 40, true);
                            iconPoints.add(new BalanceWeightMeasurementPoint(new PointF(pointX, rawY), scaledImage, ((BalanceWeightMeasurement)smoothed.get(index)).mDate.withTimeAtStartOfDay(), 0.0F));
                        }
                        else {
                            Bitmap scaledImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), 2131231858), getWidth() / 40, getHeight() / 40, true);
                            iconPoints.add(new BalanceWeightMeasurementPoint(new PointF(pointX, rawY), scaledImage, ((BalanceWeightMeasurement)smoothed.get(index)).mDate.withTimeAtStartOfDay(), 0.0F));
                        }

                        index++;
                        // previousWeight follows the raw values, not the smoothed ones.
                        previousWeight = rawWeight;
                    }
                }
                else {
                    // Single sample: the same lead-in from the left edge, but the start point is
                    // dated at the window start and the slope uses the raw weight.
                    List<CalendarWeight> earlierWeights = EntityManager.getCurrentUser().getCalendarWeightList().getCalendarWeights(ignoreStart.minusMonths(6).withTimeAtStartOfDay().toDate().getTime(), ignoreStart.withTimeAtStartOfDay().toDate().getTime());
                    float earlierWeight;
                    if (!earlierWeights.isEmpty()) {
                        earlierWeight = earlierWeights.get(0).getWeight();
                        float startX = plotRight;
                        int offset = Days.daysBetween(ignoreStart.toLocalDate(), new LocalDate(earlierWeights.get(0).getDate())).getDays();
                        if (offset < 0) {
                            int span = Days.daysBetween(new DateTime(earlierWeights.get(0).getDate()), ((BalanceWeightMeasurement)smoothed.get(0)).mDate).getDays();
                            float delta = offset * -1 * ((((BalanceWeightMeasurement)rawSamples.get(0)).mWeight - earlierWeights.get(0).getWeight()) / span);
                            float startY = bottom - (earlierWeights.get(0).getWeight() + delta - weightMin) * rowHeight / valueRange;
                            pendingPoints.add(new BalanceWeightMeasurementPoint(new PointF(startX, startY), null, ignoreStart, 0.0F));
                        }
                    }
                    else {
                        // Zero means there is no earlier weight, which selects the second icon.
                        earlierWeight = 0.0F;
                    }

                    dayOffset = Days.daysBetween(ignoreStart.toLocalDate(), ((BalanceWeightMeasurement)smoothed.get(0)).mDate.toLocalDate()).getDays();
                    float pointX = plotRight + dayOffset * dayWidth;
                    float pointY = bottom - (((BalanceWeightMeasurement)rawSamples.get(0)).mWeight - weightMin) * rowHeight / valueRange;
                    // The first icon bitmap is used when an earlier weight exists and the sample
                    // is not below it.
                    if (earlierWeight != 0.0F && !(((BalanceWeightMeasurement)rawSamples.get(0)).mWeight < earlierWeight)) {
                        Bitmap scaledImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), 2131231857), getWidth() / 40, getHeight() / 40, true);
                        iconPoints.add(new BalanceWeightMeasurementPoint(new PointF(pointX, pointY), scaledImage, ((BalanceWeightMeasurement)smoothed.get(0)).mDate.withTimeAtStartOfDay(), 0.0F));
                    }
                    else {
                        Bitmap scaledImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), 2131231858), getWidth() / 40, getHeight() / 40, true);
                        iconPoints.add(new BalanceWeightMeasurementPoint(new PointF(pointX, pointY), scaledImage, ((BalanceWeightMeasurement)smoothed.get(0)).mDate.withTimeAtStartOfDay(), 0.0F));
                    }

                    // Queued after any lead-in point, so the line runs from the edge to the
                    // sample.
                    pendingPoints.add(new BalanceWeightMeasurementPoint(new PointF(pointX, pointY), null, ((BalanceWeightMeasurement)rawSamples.get(0)).mDate, 0.0F));
                    DateTime afterEnd = ignoreEnd.plusDays(1).withTimeAtStartOfDay();
                    List<CalendarWeight> laterWeights = EntityManager.getCurrentUser().getCalendarWeightList().getCalendarWeights(afterEnd.toDate().getTime(), afterEnd.plusDays(42).toDate().getTime());
                    if (!laterWeights.isEmpty()) {
                        CalendarWeight nextWeight = laterWeights.get(0);
                        DateTime dayAfterFirst = new DateTime(nextWeight.getDate()).plusDays(1).withTimeAtStartOfDay();
                        for (CalendarWeight candidate : laterWeights) {
                            if (!new DateTime(candidate.getDate()).toLocalDate().isBefore(dayAfterFirst.toLocalDate())) {
                                break;
                            }
                            nextWeight = candidate;
                        }

                        // interpolate the following weight to the right edge of the plot
                        dayOffset = Days.daysBetween(ignoreStart.toLocalDate(), new LocalDate(nextWeight.getDate())).getDays();
                        // The slope divides the weight difference by the days from the window
                        // start to the later entry and is applied over the days from the sample to
                        // the window end; the point sits one day past the right edge, so the line
                        // leaves the plot.
                        float drop = Days.daysBetween(((BalanceWeightMeasurement)smoothed.get(0)).mDate.toLocalDate(), ignoreEnd.toLocalDate()).getDays() * ((((BalanceWeightMeasurement)rawSamples.get(0)).mWeight - nextWeight.getWeight()) / dayOffset);
                        float endWeight = ((BalanceWeightMeasurement)rawSamples.get(0)).mWeight - drop;
                        float endX = getWidth() + dayWidth;
                        pendingPoints.add(new BalanceWeightMeasurementPoint(new PointF(endX, bottom - (endWeight - weightMin) * rowHeight / valueRange), null, new DateTime(nextWeight.getDate()), 0.0F));
                    }
                }

                // The projection toward targetWeight is built only for a window that ends today,
                // with a program end date and a nonzero target.
                if (endsToday && endDate != null && targetWeight != 0.0D) {
                    DateTime today = (new DateTime()).withTimeAtStartOfDay();
                    // Days remaining, including the end day; if the program has already ended, the
                    // number of days in the next month is used instead.
                    int daysLeft = Days.daysBetween(today, endDate).getDays() + 1;
                    if (daysLeft <= 0) {
                        daysLeft = Days.daysBetween(today, today.plusMonths(1)).getDays();
                    }

                    float latestWeight = ((BalanceWeightMeasurement)smoothed.get(smoothed.size() - 1)).mWeight;
                    // Daily step that reaches targetWeight after daysLeft days. Example: 78 kg
                    // with target 75 and 30 days left gives 0.1 kg a day.
                    float dailyChange = (latestWeight - Double.valueOf(targetWeight).floatValue()) / daysLeft;
                    // The step is fixed before this; raising the count to 42 only lets the line
                    // run past the target until it leaves the plot.
                    if (daysLeft < 42) {
                        daysLeft = 42;
                    }

                    // Starts at the x of the last dayOffset set above, adds one point per day
                    // dated from today, and stops after the first point outside the plot.
                    for (int day = 0; day < daysLeft; ++day) {
                        float projectedX = plotRight + (dayOffset + day) * dayWidth;
                        float projectedY = bottom - (latestWeight - day * dailyChange - weightMin) * rowHeight / valueRange;
                        intermediatePoints.add(new BalanceWeightMeasurementPoint(new PointF(projectedX, projectedY), null, today.plusDays(day).withTimeAtStartOfDay(), 0.0F));
                        if (projectedX > (float)getWidth() || projectedY < rowSpacing || projectedY > bottom) {
                            break;
                        }
                    }
                }
            }
            else if (trendPoints.size() > 0 && program != null) {
                this.buildValueLabels(program.getTargetWeight(), program.getStartWeight(), bottom, ignoreStart, ignoreEnd);
            }
            DateTime lastSnapshotTime;
            // Marker for the last synchronized snapshot; without one, epoch zero falls before any
            // window and no marker is added.
            UserPhysicalInformationSnapshot lastSnapshot = EntityManager.getCurrentUser().getPhysdataSnapshotList().getLastSynchronizedSnapshot();
            if (lastSnapshot != null) {
                lastSnapshotTime = new DateTime(lastSnapshot.getDate());
            }
            else {
                lastSnapshotTime = new DateTime(0L);
            }

            // X of the snapshot's day, measured from left.
            float snapshotX = (float)Days.daysBetween(ignoreStart.withTimeAtStartOfDay(), lastSnapshotTime).getDays() * dayWidth + left;
            // The marker is built only inside the window, end day included.
            if (lastSnapshotTime.isAfter(ignoreStart) && lastSnapshotTime.isBefore(ignoreEnd.plusDays(1))) {
                outlinePath.moveTo(snapshotX, rowSpacing - strokeWidth);
                outlinePath.lineTo(snapshotX, strokeWidth + bottom);
                // The label text fills a format string resource with the localized snapshot date.
                todayLabel = String.format(getResources().getString(2131951865), DateTimeUtils.formatDateTimeLocalized(getContext(), lastSnapshotTime.getMillis(), true));
                textPaint.getTextBounds(todayLabel, 0, todayLabel.length(), textBounds);
                // The box is the text width plus 20 px, centred on the marker, then shifted to
                // stay inside the view with a 20 px right margin, or clamped to 0 on the left.
                float boxWidth = (float)textBounds.width() + 20.0F;
                float boxLeft = snapshotX - strokeWidth - boxWidth / 2.0F;
                if (boxLeft + boxWidth + 20.0F > (float)getWidth()) {
                    boxLeft = (float)getWidth() - (boxWidth + 20.0F);
                }
                else if (boxLeft < 0.0F) {
                    boxLeft = 0.0F;
                }

                // The text baseline runs through the middle of the header band, inset 10 px into
                // the box.
                todayLabelPath.moveTo(10.0F + boxLeft, rowSpacing / 2.0F);
                float boxRight = boxWidth + boxLeft + 20.0F;
                todayLabelPath.lineTo(boxRight, rowSpacing / 2.0F);
                // Box outline from the top to just above the first grid rule; accentPaint fills it
                // because that paint is FILL_AND_STROKE.
                dividerPath.moveTo(boxLeft, 0.0F);
                dividerPath.lineTo(boxRight, 0.0F);
                dividerPath.lineTo(boxRight, rowSpacing - strokeWidth);
                dividerPath.lineTo(boxLeft, rowSpacing - strokeWidth);
            }

            outlinePath.close();
            // Months passed after the first, counted across a year change: November to January
            // gives 1 + 12 - 11 = 2.
            int monthSpan = ignoreEnd.getMonthOfYear() - ignoreStart.getMonthOfYear();
            if (ignoreEnd.getYear() != ignoreStart.getYear()) {
                monthSpan = ignoreEnd.getMonthOfYear() + 12 - ignoreStart.getMonthOfYear();
            }

            // One boundary gives two labels and two boundaries give three; any other count leaves
            // the label and divider paths empty, so none are drawn.
            if (monthSpan != 1) {
                if (monthSpan == 2) {
                    // Days left in the first month, start day included: a start on 10 March gives
                    // 21 + 1 = 22.
                    int firstMonthDays = Days.daysBetween(ignoreStart, ignoreStart.dayOfMonth().withMaximumValue()).getDays() + 1;
                    float firstWidth = (float)firstMonthDays * dayWidth;
                    startLabel = this.fitMonthLabel(ignoreStart, firstWidth);
                    DateTime secondMonth = ignoreStart.plusDays(firstMonthDays);
                    int secondMonthDays = Days.daysBetween(secondMonth, secondMonth.dayOfMonth().withMaximumValue()).getDays();
                    float secondWidth = (float)(secondMonthDays + 1) * dayWidth;
                    middleLabel = this.fitMonthLabel(secondMonth, secondWidth);
                    DateTime thirdMonth = secondMonth.plusDays(secondMonthDays + 1);
                    // The third slot spans the rest of the window.
                    float thirdWidth = (float)Days.daysBetween(thirdMonth, ignoreEnd).getDays() * dayWidth;
                    endLabel = this.fitMonthLabel(thirdMonth, thirdWidth);
                    // Month labels are centred vertically in the footer, between bottom and the
                    // view height.
                    float labelY = (BalanceWeightTrendView.this.getHeight() - bottom) / 2.0F + bottom;
                    float firstDivider = firstWidth + left;
                    startLabelPath.moveTo(left, labelY);
                    startLabelPath.lineTo(firstDivider, labelY);
                    // Each divider is a line in the plot area (trendPath) plus its continuation
                    // through the footer (guidePath).
                    trendPath.moveTo(firstDivider, rowSpacing);
                    trendPath.lineTo(firstDivider, bottom);
                    guidePath.moveTo(firstDivider, bottom);
                    guidePath.lineTo(firstDivider, (float)BalanceWeightTrendView.this.getHeight());
                    middleLabelPath.moveTo(firstDivider, labelY);
                    float secondDivider = firstDivider + secondWidth;
                    middleLabelPath.lineTo(secondDivider, labelY);
                    trendPath.moveTo(secondDivider, rowSpacing);
                    trendPath.lineTo(secondDivider, bottom);
                    trendPath.close();
                    guidePath.moveTo(secondDivider, bottom);
                    guidePath.lineTo(secondDivider, (float)BalanceWeightTrendView.this.getHeight());
                    trendPath.close();
                    endLabelPath.moveTo(secondDivider, labelY);
                    endLabelPath.lineTo(secondDivider + thirdWidth, labelY);
                }
            }
            else {
                // Single boundary: the first label spans to the last day of its month, and the
                // second fills the rest up to the right edge of the view.
                int totalDays = Days.daysBetween(ignoreStart, ignoreEnd).getDays();
                int firstMonthDays = Days.daysBetween(ignoreStart, ignoreStart.dayOfMonth().withMaximumValue()).getDays() + 1;
                float firstMonthLength = (float)firstMonthDays;
                float firstWidth = dayWidth * firstMonthLength;
                float secondWidth = (float)(totalDays - firstMonthDays) * dayWidth;
                middleLabel = this.fitMonthLabel(ignoreStart, firstWidth);
                endLabel = this.fitMonthLabel(ignoreEnd, secondWidth);
                float labelY = (BalanceWeightTrendView.this.getHeight() - bottom) / 2.0F + bottom;
                float divider = left + firstMonthLength * dayWidth;
                middleLabelPath.moveTo(left, labelY);
                middleLabelPath.lineTo(divider, labelY);
                endLabelPath.moveTo(divider, labelY);
                endLabelPath.lineTo((float)BalanceWeightTrendView.this.getWidth(), labelY);
                trendPath.moveTo(divider, rowSpacing);
                trendPath.lineTo(divider, bottom);
                trendPath.close();
                guidePath.moveTo(divider, bottom);
                guidePath.lineTo(divider, (float)BalanceWeightTrendView.this.getHeight());
                trendPath.close();
            }

        }

        /**
         * Sets the six axis labels from maxValue down to minValue in five equal steps and queues
         * the program trend points that fall inside the window and the value range. Example: 71 to
         * 77 gives step 1.2 and labels 77.0, 75.8, 74.6, 73.4, 72.2 and 71.0. String.format uses
         * the default locale, so the decimal separator may be a comma.
         */
        private void buildValueLabels(float minValue, float maxValue, float bottom, DateTime ignoreStart, DateTime ignoreEnd) {
            // The unit comes from the preference repository, not from the imperialUnits field;
            // only the label texts are converted, and the positions below use the unconverted
            // values.
            if (provider.getUserPreferencesRepositoryJavaAdapter().isImperial()) {
                float maxPounds = BalanceUtils.kgToPounds(maxValue);
                float minPounds = BalanceUtils.kgToPounds(minValue);
                float step = (maxPounds - minPounds) / 5.0F;
                valueLabel0 = String.format("%.1f", maxPounds);
                valueLabel1 = String.format("%.1f", maxPounds - step);
                valueLabel2 = String.format("%.1f", maxPounds - 2.0F * step);
                valueLabel3 = String.format("%.1f", maxPounds - 3.0F * step);
                valueLabel4 = String.format("%.1f", maxPounds - step * 4.0F);
                valueLabel5 = String.format("%.1f", minPounds);
            }
            else {
                float step = (maxValue - minValue) / 5.0F;
                valueLabel0 = String.format("%.1f", maxValue);
                valueLabel1 = String.format("%.1f", maxValue - step);
                valueLabel2 = String.format("%.1f", maxValue - 2.0F * step);
                valueLabel3 = String.format("%.1f", maxValue - 3.0F * step);
                valueLabel4 = String.format("%.1f", maxValue - step * 4.0F);
                valueLabel5 = String.format("%.1f", minValue);
            }

            float valueRange = maxValue - minValue;
            float rowHeight = bottom - rowSpacing;
            // Window end plus one day; both ends are included in the test below.
            DateTime rangeLimit = ignoreEnd.withTimeAtStartOfDay().plusDays(1);

            synchronized (trendPoints) {
                for(int i = 0; i < trendPoints.size(); ++i) {
                    BalanceWeightMeasurementPoint point = (BalanceWeightMeasurementPoint)trendPoints.get(i);
                    if (point.mLocalDate.isEqual(ignoreStart) || point.mLocalDate.isEqual(rangeLimit) || point.mLocalDate.isAfter(ignoreStart) && point.mLocalDate.isBefore(rangeLimit)) {
                        // Trend points outside the value range are skipped, so the trend line
                        // appears only where it fits the axis.
                        if (point.mWeight <= maxValue && point.mWeight >= minValue) {
                            int days = Days.daysBetween(ignoreStart.withTimeAtStartOfDay(), point.mLocalDate.withTimeAtStartOfDay()).getDays();
                            float pointX = plotRight + dayWidth * (float)days;
                            float pointY = bottom - (point.mWeight - minValue) * rowHeight / valueRange;
                            goalPoints.add(new BalanceWeightMeasurementPoint(new PointF(pointX, pointY), null, point.mLocalDate.withTimeAtStartOfDay(), 0.0F));
                            // Stops after the first point beyond the plot; that point stays
                            // queued.
                            if (pointX > (float)getWidth() || pointY < rowSpacing || pointY > bottom) {
                                break;
                            }
                        }
                    }
                }
            }

        }

        /**
         * Clears every queue and per-load path so that a new load starts from nothing, keeping the
         * frame paths from onSizeChanged and the value label baselines. It runs in the background,
         * and buildPoints then fills the queues.
         */
        protected Void buildPaths(DateTime... range) {
            startMarkerPath.reset();
            endMarkerPath.reset();
            guidePath.reset();
            initialCirclePath.reset();
            goalPath.reset();
            weightPath.reset();
            projectionPath.reset();
            accentPath.reset();
            dashedPath.reset();
            pendingPoints.clear();
            goalPoints.clear();
            secondaryPoints.clear();
            drawnPoints.clear();
            iconPoints.clear();
            intermediatePoints.clear();
            trendPath.reset();
            outlinePath.reset();
            startLabelPath.reset();
            middleLabelPath.reset();
            endLabelPath.reset();
            todayLabelPath.reset();
            dividerPath.reset();
            this.buildPoints(plotRight, plotBottom, range[0], range[1]);
            return null;
        }

        /**
         * Hiding the progress bar lets onDraw paint and updateRunnable proceed; removing callbacks
         * first keeps a single tick chain.
         */
        protected void finishLoading(Void result) {
            progressBar.setVisibility(4);
            handler.removeCallbacks(updateRunnable);
            handler.post(updateRunnable);
        }

        /**
         * Runs on AsyncTask's worker thread.
         */
        @Override
        protected Void doInBackground(DateTime... range) {
            return buildPaths(range);
        }

        /**
         * Runs on the main thread after doInBackground, unless the task was cancelled.
         */
        @Override
        protected void onPostExecute(Void result) {
            finishLoading(result);
        }
    }

    /**
     * Dependencies fetched through EntryPointAccessors in LoadWeightsTask: the unit preference and
     * the locally stored physical information.
     */
    public interface DataProvider {
        UserPreferencesRepositoryJavaAdapter getUserPreferencesRepositoryJavaAdapter();

        PhysicalInformationCoroutineJavaAdapter getPhysicalInformationAdapter();
    }
}
