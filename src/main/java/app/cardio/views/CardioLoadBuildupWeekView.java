package app.cardio.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.util.Arrays;
import java.util.List;

import fi.velvotro.polarflow.activity.main.cardioloadstatus.CardioLoadPaints;
import fi.velvotro.polarflow.data.cardioload_data.DailyCardioLoadStatus;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot;
import fi.velvotro.polarflow.models.cardioload.CardioLoadWithDailyLoad;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import timeutil.DateTimeUtils;

/**
 * One week row of the full-screen cardio load graph: a column per day with the summed cardio load
 * of that day's training sessions as a bar, and the strain (acute load) and tolerance (chronic
 * load) of the daily statuses as lines. Values are scaled against the graph maximum shared by all
 * rows, so the rows line up.
 */
public class CardioLoadBuildupWeekView extends View {
    private static final int DAYS = 7;
    private static final float DAY_WIDTH_DP = 40f;

    private final CardioLoadPaints paints;
    private final float dayWidth;
    private final double[] dailyLoads = new double[DAYS];
    private final double[] acuteLoads = new double[DAYS];
    private final double[] chronicLoads = new double[DAYS];
    private final boolean[] hasStatus = new boolean[DAYS];
    private final Path linePath = new Path();
    private LocalDate startDate = LocalDate.now();
    private float graphMaxValue = 1f;

    public CardioLoadBuildupWeekView(Context context, CardioLoadPaints paints) {
        super(context);
        this.paints = paints;
        this.dayWidth = context.getResources().getDisplayMetrics().density * DAY_WIDTH_DP;
    }

    /**
     * Shows the week that contains date, starting on the user's first day of the week (the date
     * itself when no start day is known yet). Data set for an earlier week is cleared.
     */
    public void setWeek(LocalDate date, StartDayOfWeek startDayOfWeek) {
        startDate = startDayOfWeek == null ? date : DateTimeUtils.weekStart(date, startDayOfWeek);
        Arrays.fill(dailyLoads, 0d);
        Arrays.fill(acuteLoads, 0d);
        Arrays.fill(chronicLoads, 0d);
        Arrays.fill(hasStatus, false);
        invalidate();
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public LocalDate getEndDate() {
        return startDate.plusDays(DAYS - 1);
    }

    public float getDayWidth() {
        return dayWidth;
    }

    /**
     * The value drawn at the full height of the row; zero or less falls back to 1.
     */
    public void setGraphMaxValue(float graphMaxValue) {
        this.graphMaxValue = graphMaxValue > 0f ? graphMaxValue : 1f;
        invalidate();
    }

    /**
     * Sums the cardio load of the sessions per day of the week; sessions outside the week are
     * ignored.
     */
    public void setTrainingSessionSnapshots(List<TrainingSessionSnapshot> sessions) {
        Arrays.fill(dailyLoads, 0d);
        for (TrainingSessionSnapshot session : sessions) {
            int index = dayIndexOf(session.getDateTime().toLocalDate());
            if (index >= 0) {
                dailyLoads[index] += session.getCardioLoad();
            }
        }
        invalidate();
    }

    /**
     * Takes the strain and tolerance of each day of the week from its status; days without a
     * status leave a gap in the lines.
     */
    public void setCardioLoadStatuses(List<DailyCardioLoadStatus> statuses) {
        Arrays.fill(acuteLoads, 0d);
        Arrays.fill(chronicLoads, 0d);
        Arrays.fill(hasStatus, false);
        for (DailyCardioLoadStatus status : statuses) {
            int index = dayIndexOf(status.getLocalDate());
            if (index >= 0) {
                acuteLoads[index] = status.getAcuteCardioLoad();
                chronicLoads[index] = status.getChronicCardioLoad();
                hasStatus[index] = true;
            }
        }
        invalidate();
    }

    /**
     * The loads of one day of the week, 0 being the first day; indices outside the week are
     * clamped to its first or last day.
     */
    public CardioLoadWithDailyLoad getCardioLoadForDay(int dayIndex) {
        int index = Math.max(0, Math.min(DAYS - 1, dayIndex));
        return new CardioLoadWithDailyLoad(dailyLoads[index], acuteLoads[index], chronicLoads[index], startDate.plusDays(index));
    }

    private int dayIndexOf(LocalDate date) {
        int index = Days.daysBetween(startDate, date).getDays();
        return index >= 0 && index < DAYS ? index : -1;
    }

    private float yOf(double value) {
        float graphHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float fraction = (float) Math.min(1d, Math.max(0d, value / graphMaxValue));
        return getHeight() - getPaddingBottom() - graphHeight * fraction;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) (dayWidth * DAYS), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(0f, getPaddingTop(), dayWidth * DAYS, bottom, paints.getBackgroundPaint());

        // The bar takes the middle half of its day column.
        for (int i = 0; i < DAYS; i++) {
            float left = i * dayWidth;
            canvas.drawLine(left, getPaddingTop(), left, bottom, paints.getSeparatorPaint());
            if (dailyLoads[i] > 0d) {
                canvas.drawRect(left + dayWidth / 4f, yOf(dailyLoads[i]), left + dayWidth * 3f / 4f, bottom, paints.getDailyLoadPaint());
            }
        }
        drawLine(canvas, acuteLoads, paints.getStrainPaint());
        drawLine(canvas, chronicLoads, paints.getTolerancePaint());
    }

    /**
     * Joins the values of consecutive days that have a status through the centres of their
     * columns.
     */
    private void drawLine(Canvas canvas, double[] values, android.graphics.Paint paint) {
        linePath.reset();
        boolean drawing = false;
        for (int i = 0; i < DAYS; i++) {
            if (!hasStatus[i]) {
                drawing = false;
                continue;
            }
            float x = i * dayWidth + dayWidth / 2f;
            if (drawing) {
                linePath.lineTo(x, yOf(values[i]));
            } else {
                linePath.moveTo(x, yOf(values[i]));
                drawing = true;
            }
        }
        canvas.drawPath(linePath, paint);
    }
}
