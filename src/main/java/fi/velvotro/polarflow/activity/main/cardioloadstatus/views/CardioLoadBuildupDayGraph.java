/*
 * Draws one day's cardio load. The background bands are scaled from the status's 90-day average,
 * and vertical bars show up to five training sessions, both measured against a maximum that fills
 * the full height. setStatus loads that day's sessions off the main thread and redraws when they
 * arrive. Each draw records bar x positions so findNearestBar can hit-test a touch against them.
 * reset empties the view but keeps it reusable, while dispose stops further loads.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus.views;

import io.reactivex.rxjava3.core.Single;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.cardioload_data.DailyCardioLoadStatus;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class CardioLoadBuildupDayGraph extends InjectableView
{
    /**
     * loadCardioSessions reads this field, so it must be set before setStatus starts a load.
     */
    TrainingSessionRepositoryCoroutineJavaAdapter repository;
    CompositeDisposable disposables;
    private List<TrainingSessionSnapshot> trainingSessions;
    private DailyCardioLoadStatus currentStatus;
    /**
     * The value that fills the view's full height. A bar's height is its load divided by this
     * value, times the view height.
     */
    private float maxValue = 200;

    private float barWidth;
    /**
     * Rebuilt on every draw and read by findNearestBar, so it stays empty until the first draw.
     */
    private List<Pair<Float, TrainingSessionSnapshot>> barPositions;

    private double ninetyDayAverage;

    /**
     * The colors and paints are static and shared by every instance. The colors are read again on
     * each init, but the paints are built only on the first init, using the colors read at that
     * time.
     */
    private static int colorBase;
    private static int colorHalf;
    private static int colorThreeQuarter;
    private static int colorOneAndQuarter;
    private static int colorDouble;
    private static int colorBar;
    private static Paint fillPaint;
    private static Paint basePaint;
    private static Paint halfPaint;
    private static Paint threeQuarterPaint;
    private static Paint oneAndQuarterPaint;
    private static Paint doublePaint;
    private static Paint barPaint;

    public CardioLoadBuildupDayGraph(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        Resources res = getResources();
        colorBase = res.getColor(2131099787);
        colorHalf = res.getColor(2131099784);
        colorThreeQuarter = res.getColor(2131099785);
        colorOneAndQuarter = res.getColor(2131099783);
        colorDouble = res.getColor(2131099786);
        colorBar = res.getColor(2131099794);
        // barWidth is per instance, but barPaint's stroke width comes from the instance that first
        // built the paints.
        barWidth = res.getDimension(2131165437);

        trainingSessions = new ArrayList<>();
        barPositions = new ArrayList<>();
        disposables = new CompositeDisposable();

        initPaints();
    }

    private void initPaints()
    {
        if (fillPaint == null)
        {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setStrokeCap(Paint.Cap.BUTT);
            fillPaint.setStrokeWidth(5);

            basePaint = new Paint(fillPaint);
            basePaint.setColor(colorBase);
            halfPaint = new Paint(fillPaint);
            halfPaint.setColor(colorHalf);
            threeQuarterPaint = new Paint(fillPaint);
            threeQuarterPaint.setColor(colorThreeQuarter);
            oneAndQuarterPaint = new Paint(fillPaint);
            oneAndQuarterPaint.setColor(colorOneAndQuarter);
            doublePaint = new Paint(fillPaint);
            doublePaint.setColor(colorDouble);
            barPaint = new Paint(fillPaint);
            barPaint.setColor(colorBar);
            barPaint.setStrokeWidth(barWidth);
        }
    }

    private void drawGridLines(Canvas canvas)
    {
        // A zero average means no status or a reset, and then no bands are drawn at all.
        if (ninetyDayAverage == 0)
            return;

        final Rect rect = new Rect();
        getDrawingRect(rect);

        // Each band's y is height times (1 minus average times factor divided by max). With height
        // 200, average 80 and max 200, the half band gives 160 and the double band gives 40.
        float ninetyHalf = (float) (rect.height() * (1.0 - (ninetyDayAverage * .50 / maxValue)));
        float ninetyThreeQuarter = (float) (rect.height() * (1.0 - (ninetyDayAverage * .75 / maxValue)));
        float ninetyOneAndQuarter = (float) (rect.height() * (1.0 - (ninetyDayAverage * 1.25 / maxValue)));
        float ninetyDouble = (float) (rect.height() * (1.0 - (ninetyDayAverage * 2 / maxValue)));

        // The base band covers the whole view. Each later band spans from the top edge to its own
        // y and is painted over the earlier ones.
        canvas.drawRect(0, rect.height(), rect.width(), 0, basePaint);
        canvas.drawRect(0, ninetyHalf, rect.width(), 0, halfPaint);
        canvas.drawRect(0, ninetyThreeQuarter, rect.width(), 0, threeQuarterPaint);
        canvas.drawRect(0, ninetyOneAndQuarter, rect.width(), 0, oneAndQuarterPaint);
        canvas.drawRect(0, ninetyDouble, rect.width(), 0, doublePaint);
    }

    private void drawBars(Canvas canvas)
    {
        final Rect rect = new Rect();
        getDrawingRect(rect);

        barPositions.clear();
        final int sessionCount = trainingSessions.size();

        // The total width is the bars plus half-bar gaps between them. For 3 bars of width 10 that
        // is 30 plus 2 gaps of 5, giving 40. In a view 100 wide, left is 50 - 20 + 5 = 35, and the
        // centres fall at 35, 50 and 65. The width counts every session, even those past the
        // fifth.
        float barTotalWidth = (sessionCount * barWidth) + ((barWidth / 2f) * (sessionCount - 1));
        float left = (rect.width() / 2) - (barTotalWidth / 2f) + (barWidth / 2f);
        float offset = barWidth * 1.5f;
        for (int session = 0; session < sessionCount; session++)
        {
            // A load above maxValue gives a percentage over 1, so top goes above the view's top
            // edge.
            float barHeightPercent = trainingSessions.get(session).getCardioLoad() / maxValue;
            final float top = rect.height() * (1f - barHeightPercent);
            final float xPos = left + (session * offset);

            // The position is recorded before the break check, so barPositions holds at most five
            // entries.
            barPositions.add(new Pair<>(xPos, trainingSessions.get(session)));
            canvas.drawLine(xPos, rect.height(), xPos, top, barPaint);

            // At most five bars are drawn
            if (session >= 4)
            {
                break;
            }
        }
    }

    private Single<List<TrainingSessionSnapshot>> createSessionsChain(LocalDate date)
    {
        // fromCallable delays the repository query until subscription, so it runs on whichever
        // scheduler the subscriber picks.
        return Single.fromCallable(() -> loadCardioSessions(date));
    }

    private List<TrainingSessionSnapshot> loadCardioSessions(LocalDate date)
    {
        // The day window runs from UTC midnight to the next UTC midnight.
        DateTime day = date.toDateTimeAtStartOfDay(DateTimeZone.UTC);
        DateTime nextDay = day.plusDays(1);

        List<TrainingSessionSnapshot> sessions = repository.getValidTrainingSessions(day, nextDay);
        Iterator<TrainingSessionSnapshot> iterator = sessions.iterator();
        List<TrainingSessionSnapshot> validSessions = new ArrayList<>();
        while (iterator.hasNext())
        {
            TrainingSessionSnapshot trainingSessionSnapshot = iterator.next();
            // Only sessions with a load above 0.5 are kept, and the repository's order is then
            // reversed.
            if (trainingSessionSnapshot.getCardioLoad() > 0.5f)
            {
                validSessions.add(trainingSessionSnapshot);
            }
        }
        Collections.reverse(validSessions);
        return validSessions;
    }

    private static void logError(Throwable t)
    {
        Logger.error("CardioLoadBuildupDayGraph", "Error", t);
    }

    private void setTrainingSessions(List<TrainingSessionSnapshot> sessions)
    {
        // Replaces the list and schedules a redraw. In setStatus this is called on the main
        // thread.
        trainingSessions = sessions;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        // The children are drawn first, so the bands and bars are painted over them.
        super.dispatchDraw(canvas);

        // Draw to an offscreen bitmap first, then copy it onto the canvas.
        Bitmap offScreenBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offScreenCanvas = new Canvas(offScreenBitmap);

        drawGridLines(offScreenCanvas);
        drawBars(offScreenCanvas);

        canvas.drawBitmap(offScreenBitmap, 0, 0, null);
        // A new bitmap is created for every frame, so it is recycled once it has been copied.
        offScreenBitmap.recycle();
    }

    public void dispose()
    {
        // After dispose, RxJava disposes anything added to the container right away, so later
        // setStatus calls no longer load sessions.
        if (disposables != null && !disposables.isDisposed())
        {
            disposables.dispose();
        }
    }

    // Empties the graph (on pause and log-out): pending session loads are cancelled, but the
    // container stays usable, so the next setStatus loads again.
    public void reset()
    {
        disposables.clear();
        currentStatus = null;
        ninetyDayAverage = 0;
        setTrainingSessions(new ArrayList<>());
    }

    /**
     * Sums every loaded session, including any past the fifth that were not drawn. Returns 0 when
     * there are none.
     */
    public double getFullCardioLoadForDate()
    {
        double load = 0.0;
        if (trainingSessions != null)
        {
            for (TrainingSessionSnapshot session : trainingSessions)
            {
                load += session.getCardioLoad();
            }
        }
        return load;
    }

    public double getStrainValue()
    {
        if (currentStatus != null)
        {
            // Negative values are clamped to 0, and a missing status also gives 0.
            return Math.max(0, currentStatus.getAcuteCardioLoad());
        }
        return 0.0;
    }

    public double getToleranceValue()
    {
        if (currentStatus != null)
        {
            return Math.max(0, currentStatus.getChronicCardioLoad());
        }
        return 0.0;
    }

    public Pair<Float, TrainingSessionSnapshot> findNearestBar(float xPos)
    {
        // Returns null when no bars have been drawn. Because the comparison is strict, a tie keeps
        // the bar found first.
        float nearestDistance = Float.MAX_VALUE;
        Pair<Float, TrainingSessionSnapshot> nearest = null;
        for (Pair<Float, TrainingSessionSnapshot> barPos : barPositions)
        {
            if (Math.abs(barPos.first - xPos) < nearestDistance)
            {
                nearestDistance = Math.abs(barPos.first - xPos);
                nearest = barPos;
            }
        }
        return nearest;
    }

    public void setStatus(DailyCardioLoadStatus status)
    {
        currentStatus = status;
        if (currentStatus != null)
        {
            // The average changes right away, but the bands only redraw at the next invalidate,
            // such as when the sessions arrive.
            ninetyDayAverage = currentStatus.get90DayAverage();
            // The load runs on a background scheduler and the result is delivered on another
            // scheduler before the view is updated. Every call cancels the previous pending load
            // before adding a new subscription.
            disposables.clear();
            disposables.add(createSessionsChain(currentStatus.getLocalDate())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            sessions -> setTrainingSessions(sessions),
                            CardioLoadBuildupDayGraph::logError
                    )
            );
        }
    }

    public void setGraphMaxValue(float graphMaxValue)
    {
        // Only redraws when the value actually changes.
        if (maxValue != graphMaxValue)
        {
            maxValue = graphMaxValue;
            invalidate();
        }
    }

    @Override
    public String toString()
    {
        // Returns an empty string when there is no status.
        return currentStatus != null ? currentStatus.getLocalDate().toString() : "";
    }
}
