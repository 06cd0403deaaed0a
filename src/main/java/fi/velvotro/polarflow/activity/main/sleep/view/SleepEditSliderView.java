/*
 * Draws a horizontal sleep-editing track with a bedtime handle and a wake handle, each a
 * SleepBedtimeView label above a vertical line ending in a dot. setData stores the record and its
 * saved offsets. The first draw after setData measures the labels and places the handles, and
 * touch drags move one handle at a time through moveHandle. Handle x maps linearly to startOffset
 * or endOffset in seconds, on a track spanning the sleep plus one hour on each side. Each draw
 * with data rounds the offsets to 30 s, refreshes the labels and reports the offsets, and each
 * drag step reports the moved handle's centre x.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.util.Pair;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.sleep.DetailedSleepDataExtensionsKt;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import timeutil.DateFormatter;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class SleepEditSliderView extends View
{
    private Paint gridPaint;
    private Paint graphPaint;
    private Paint accentPaint;
    private Paint dotPaint;

    /**
     * False until onDraw has laid out the handles; touches are passed to super until then.
     */
    boolean initialized = false;
    private Rect clipBounds;

    private Context context;

    /**
     * Label bounds in this view's coordinates; the top stays 0 because handles are only moved with
     * offsetTo(x, 0) or a horizontal offset.
     */
    Rect bedHandleRect;
    /**
     * Centre x at layout time; drag distance is measured from here, not from the previous touch.
     */
    private int bedCenterStart;

    /**
     * -1 when the last ACTION_DOWN missed both handles, so move events are ignored.
     */
    private int lastTouchX = -1;

    Rect wakeHandleRect;
    private int wakeCenterStart;

    private float lineY;
    private SleepBedtimeView bedtimeView;
    private SleepBedtimeView wakeView;

    /**
     * Pixel x of the track ends, where the offset is -3600 at the left and 3600 at the right.
     */
    private int startLimit;
    private int endLimit;

    /**
     * 1 for the bedtime handle, 2 for the wake handle, -1 for none.
     */
    private int dragTarget = -1;
    private boolean multiTouch = false;

    private DetailedSleepData sleepData;

    private long sleepStartMillis;
    private long sleepEndMillis;

    private OnBedWokeChangedListener bedWokeListener;
    private OnOffsetChangedListener offsetListener;

    /**
     * Seconds added to the stored bedtime or wake time; positive moves the time later and the
     * handle right.
     */
    private int startOffset;
    private int endOffset;

    /**
     * Offsets from setData, used as the base for each drag so rounding in updateViews does not
     * accumulate.
     */
    private int initialStartOffset;
    private int initialEndOffset;

    private float secondsPerPixel;

    public SleepEditSliderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Translating to the handle's left edge lets the child draw at its own origin; save and
     * restore keep the shift from reaching later drawing.
     */
    private void drawBedView(Canvas canvas)
    {
        canvas.save();
        canvas.translate(bedHandleRect.left, 0);
        bedtimeView.draw(canvas);
        canvas.restore();
    }

    private void drawSliderLines(Canvas canvas)
    {
        canvas.drawLine(bedHandleRect.centerX(), 0, bedHandleRect.centerX(), lineY, gridPaint);
        canvas.drawLine(wakeHandleRect.centerX(), 0, wakeHandleRect.centerX(), lineY, gridPaint);

        canvas.drawLine(startLimit, lineY, bedHandleRect.centerX(), lineY, graphPaint);
        canvas.drawLine(bedHandleRect.centerX(), lineY, wakeHandleRect.centerX(), lineY, accentPaint);
        canvas.drawLine(wakeHandleRect.centerX(), lineY, endLimit, lineY, graphPaint);

        canvas.drawCircle(bedHandleRect.centerX(), lineY, dotPaint.getStrokeWidth(), dotPaint);
        canvas.drawCircle(wakeHandleRect.centerX(), lineY, dotPaint.getStrokeWidth(), dotPaint);
    }

    private void drawWakeView(Canvas canvas)
    {
        canvas.save();
        canvas.translate(wakeHandleRect.left, 0);
        wakeView.draw(canvas);
        canvas.restore();
    }

    /**
     * Needs at least two entries in the start time list. It measures from the sleep start shifted
     * by entry 1 to that point plus the last entry, then adds offsetSeconds; moveHandle passes
     * endOffset minus startOffset to get the edited length.
     */
    private Seconds getSecondsWithOffset(int offsetSeconds) {
        DateTime sleepStart;
        List<Double> phaseList = DetailedSleepDataExtensionsKt.getStartTimeList(sleepData);
        sleepStart = DetailedSleepDataExtensionsKt.getSleepStartDateTime(sleepData).plusSeconds(phaseList.get(1).intValue());
        DateTime sleepEnd = sleepStart.plusSeconds(phaseList.get(phaseList.size() - 1).intValue());

        return Seconds.secondsBetween(sleepStart, sleepEnd).plus(offsetSeconds);
    }

    private void initViews()
    {
        clipBounds = new Rect();
        bedHandleRect = new Rect();
        wakeHandleRect = new Rect();

        // Without this, a plain View may skip onDraw.
        setWillNotDraw(false);

        bedtimeView = new SleepBedtimeView(context);
        wakeView = new SleepBedtimeView(context);

        initPaints();
    }

    private void initPaints()
    {
        Resources resources = getResources();
        // Despite its name, this dimension is a stroke-width scale shared by three paints.
        float density = getResources().getDimension(R.dimen.training_summary_graph_line);

        graphPaint = new Paint();
        graphPaint.setStrokeWidth(2.2f * density);
        graphPaint.setStyle(Paint.Style.STROKE);
        graphPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.sleep_graph_line));

        accentPaint = new Paint();
        accentPaint.setStrokeWidth(2.2f * density);
        accentPaint.setStyle(Paint.Style.STROKE);
        accentPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.polar_red));

        gridPaint = new Paint();
        gridPaint.setStrokeWidth(1.2f * density);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.BLACK);

        dotPaint = new Paint();
        dotPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.polar_red));
        // This stroke width also serves as the dot radius and as extra touch height below the
        // line.
        dotPaint.setStrokeWidth(resources.getDimension(R.dimen.sleep_slider_dot));
        dotPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    // handle: 1 = bedtime handle, 2 = wake handle
    private void moveHandle(int handle, int xMovement) {
        if (handle == 1) {
            int newStart = bedHandleRect.centerX() + xMovement;
            // Dragging past the left end pins the handle centre on startLimit, which is the
            // earliest allowed bedtime, one hour early.
            if (newStart < startLimit) {
                int newOffset = startLimit - bedHandleRect.width()/2;
                bedHandleRect.offsetTo(newOffset, 0);
                startOffset = -3600;
            } else {
                // With secondsPerPixel 40, a centre 30 px right of bedCenterStart gives 1200 s,
                // added to the initial offset.
                int value = Math.round(((float)newStart - bedCenterStart) * secondsPerPixel);
                startOffset = initialStartOffset + value;
                Seconds newLen = getSecondsWithOffset(-startOffset + endOffset);
                // Keeps the edited sleep at least four hours long. For an 8 h span with endOffset
                // 0, startOffset 16200 gives 3.5 h, so it is replaced by getLatestBedOffset,
                // 10800, and the handle jumps to that offset's x.
                if (newLen.getSeconds() < 4*3600) {
                    startOffset = getLatestBedOffset();
                    int newOffset = startLimit + Math.round(((float)startOffset+3600) / secondsPerPixel) - bedHandleRect.width()/2;
                    bedHandleRect.offsetTo(newOffset, 0);
                } else if (startOffset > 3*3600) {
                    int newOffset = startLimit + Math.round(((float)4*3600) / secondsPerPixel) - bedHandleRect.width()/2;
                    bedHandleRect.offsetTo(newOffset, 0);
                    startOffset = 3*3600;
                } else {
                    bedHandleRect.offset(xMovement, 0);
                }
            }
        } else if (handle == 2) {
            int newEnd = wakeHandleRect.centerX() + xMovement;
            // Mirrors the bedtime case: the right end means one hour late, the four-hour minimum
            // uses getEarliestWakeOffset, and wake can be at most three hours early.
            if (newEnd > endLimit) {
                int newOffset = endLimit - wakeHandleRect.width()/2;
                wakeHandleRect.offsetTo(newOffset, 0);
                endOffset = 3600;
            } else {
                int value = Math.round(((float)newEnd - wakeCenterStart) * secondsPerPixel);
                endOffset = initialEndOffset + value;
                Seconds newLen = getSecondsWithOffset(-startOffset + endOffset);
                if (newLen.getSeconds() < 4*3600) {
                    endOffset = getEarliestWakeOffset();
                    int newOffset = endLimit + Math.round(((float)endOffset-3600) / secondsPerPixel) - wakeHandleRect.width()/2;
                    wakeHandleRect.offsetTo(newOffset, 0);
                } else if (endOffset < -3*3600) {
                    int newOffset = endLimit + Math.round(((float)-4*3600) / secondsPerPixel) - wakeHandleRect.width()/2;
                    wakeHandleRect.offsetTo(newOffset, 0);
                    endOffset = -3*3600;
                } else {
                    wakeHandleRect.offset(xMovement, 0);
                }
            }
        }
        // Reports the moved handle's new centre x; offsets are reported later from updateViews
        // during the redraw requested below.
        if (bedWokeListener != null)
        {
            bedWokeListener.onBedWokeChanged(Pair.create(handle, handle == 1 ? bedHandleRect.centerX() : wakeHandleRect.centerX()));
        }
        postInvalidate();
    }

    private int getEarliestWakeOffset() {
        DateTime curSleepStart;
        DateTime curSleepEnd;
        List<Double> phaseList = DetailedSleepDataExtensionsKt.getStartTimeList(sleepData);
        curSleepStart = DetailedSleepDataExtensionsKt.getSleepStartDateTime(sleepData).plusSeconds(phaseList.get(1).intValue());
        curSleepEnd = curSleepStart.plusSeconds(phaseList.get(phaseList.size() - 1).intValue());
        // Seconds from the sleep end back to four hours after the shifted bedtime; negated, this
        // is how far wake may move earlier, capped at three hours.
        Seconds endDiff = Seconds.secondsBetween(curSleepStart.plusSeconds(4*3600).plusSeconds(startOffset), curSleepEnd);
        return Math.max(-3*3600, -endDiff.getSeconds());
    }

    private int getLatestBedOffset() {
        DateTime curSleepStart;
        DateTime curSleepEnd;
        List<Double> phaseList = DetailedSleepDataExtensionsKt.getStartTimeList(sleepData);
        curSleepStart = DetailedSleepDataExtensionsKt.getSleepStartDateTime(sleepData).plusSeconds(phaseList.get(1).intValue());
        curSleepEnd = curSleepStart.plusSeconds(phaseList.get(phaseList.size() - 1).intValue());
        // Seconds from the sleep start to four hours before the shifted wake time, capped at three
        // hours later.
        Seconds startDiff = Seconds.secondsBetween(curSleepStart, curSleepEnd.minusSeconds(4*3600).plusSeconds(endOffset));
        return Math.min(3*3600, startDiff.getSeconds());
    }

    private void layoutHandles() {
        float density = getContext().getResources().getDimension(R.dimen.sleep_hypnogram_margin_side_full_screen);
        float fullRange = clipBounds.width() - density - density;
        // The track covers one extra hour before and after the sleep. For a duration of 28800 on a
        // 900 px range, the total is 36000, secondsPerPixel is 40, and zero offsets put the
        // centres 90 px and 810 px past the side margin.
        float totalSleepSeconds = sleepData.getSleepDuration() + 2*3600f;
        float startProportion = (startOffset + 3600f) / totalSleepSeconds;
        float endProportion = (totalSleepSeconds - 3600f + endOffset) / totalSleepSeconds;
        float startX = startProportion * fullRange;
        float endX = endProportion * fullRange;

        int bedStart = (int) (startX + density - bedHandleRect.width()/2);
        int wakeEnd = (int) (endX + density - wakeHandleRect.width()/2);
        bedHandleRect.offsetTo(bedStart, 0);
        wakeHandleRect.offsetTo(wakeEnd, 0);

        startLimit = (int) (density);
        endLimit = clipBounds.width() - startLimit;

        // Record the starting centres before any drag, since moveHandle measures from them.
        bedCenterStart = bedHandleRect.centerX();
        wakeCenterStart = wakeHandleRect.centerX();

        secondsPerPixel = totalSleepSeconds / fullRange;
    }

    private void updateViews() {
        // Rounds to the nearest 30: 44 becomes 30 and 14 becomes 0. The result is written back
        // into the field the listener receives.
        startOffset = (int) (Math.round((double)startOffset / 30) * 30);
        endOffset = (int) (Math.round((double)endOffset / 30) * 30);
        // A shifted time is written only when the offset rounds to at least 30 s; otherwise the
        // handle shows the time given in setData.
        if (startOffset <= -30 || startOffset >= 30)
        {
            // The shown time is the start plus the offset, minus what
            // DateFormatter.getOffsetMillis returns for that instant.
            bedtimeView.setTime(new DateTime(sleepStartMillis + (startOffset*1000) - DateFormatter.getOffsetMillis(new Date(sleepStartMillis))));
        }
        else
        {
            bedtimeView.updateDisplay(false, DetailedSleepDataExtensionsKt.getSleepStartDateTime(sleepData));
        }
        if (endOffset <= -30 || endOffset >= 30)
        {
            // Clamps only when the wake offset is at least 30 s away from zero; the value also
            // reaches the listener.
            if (endOffset > 3600) {
                endOffset = 3600;
            }
            wakeView.setTime(new DateTime(sleepEndMillis + (endOffset * 1000) - DateFormatter.getOffsetMillis(new Date(sleepEndMillis))));
        }
        else
        {
            wakeView.updateDisplay(true, DetailedSleepDataExtensionsKt.getSleepEndDateTime(sleepData));
        }
        if (offsetListener != null) {
            offsetListener.onOffsetChanged(Pair.create(startOffset, endOffset));
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (sleepData == null) return;

        // Layout needs the canvas bounds, so it runs on the first draw after setData; changing the size
        // afterwards does not lay out the handles again.
        if (!initialized)
        {
            // The clip bounds supply the width and height used for the track and line positions.
            canvas.getClipBounds(clipBounds);

            bedtimeView.measure(MeasureSpec.getSize(bedtimeView.getMeasuredWidth()), MeasureSpec.getSize(bedtimeView.getMeasuredHeight()));
            bedtimeView.layout(0, 0, bedtimeView.getMeasuredWidth(), bedtimeView.getMeasuredHeight());

            wakeView.measure(MeasureSpec.getSize(wakeView.getMeasuredWidth()), MeasureSpec.getSize(wakeView.getMeasuredHeight()));
            wakeView.layout(0, 0, wakeView.getMeasuredWidth(), wakeView.getMeasuredHeight());

            // Copies each label's measured size into its handle rect; layoutHandles then moves
            // them horizontally.
            bedtimeView.getGlobalVisibleRect(bedHandleRect);
            wakeView.getGlobalVisibleRect(wakeHandleRect);

            layoutHandles();

            // The track line sits at 60% of the height, below the labels.
            lineY = clipBounds.height() * 0.6f;
            initialized = true;
        }

        drawSliderLines(canvas);
        // Lines are drawn first so the labels drawn afterwards paint over them.
        updateViews();

        drawBedView(canvas);
        drawWakeView(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!initialized)
            return super.onTouchEvent(event);
        // A second pointer stops dragging until the gesture ends with ACTION_UP or ACTION_CANCEL.
        if (event.getActionIndex() > 0 && (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN))
        {
            multiTouch = true;
            return super.onTouchEvent(event);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
            multiTouch = false;
        if (multiTouch)
            return super.onTouchEvent(event);

        int x;
        int y;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                x = (int) event.getX();
                y = (int) event.getY();

                // Extends each handle's hit area down to the dot below the line.
                int tolerance = (int) (lineY + dotPaint.getStrokeWidth());

                Rect bedRect = new Rect(bedHandleRect);
                bedRect.set(bedHandleRect.left, bedHandleRect.top, bedHandleRect.right, tolerance);
                Rect wakeRect = new Rect(wakeHandleRect);
                wakeRect.set(wakeHandleRect.left, wakeHandleRect.top, wakeHandleRect.right, tolerance);

                // The bedtime handle is tested first, so it wins where the two areas overlap.
                if (bedRect.contains(x, y))
                {
                    dragTarget = 1;
                    lastTouchX = x;
                }
                else if (wakeRect.contains(x, y))
                {
                    dragTarget = 2;
                    lastTouchX = x;
                }
                else
                {
                    dragTarget = -1;
                    lastTouchX = -1;
                }

                return true;
            case MotionEvent.ACTION_MOVE:

                if (lastTouchX > 0)
                {
                    x = (int) event.getX();
                    if (dragTarget == 1 || dragTarget == 2)
                    {
                        // Passes only the step since the previous event; moveHandle converts the
                        // handle's new centre into an offset.
                        moveHandle(dragTarget, x - lastTouchX);
                    }

                    lastTouchX = x;
                }

                return true;
            case MotionEvent.ACTION_UP:

                lastTouchX = -1;
                dragTarget = -1;
                return true;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Resets layout so the next draw places the handles for the new record, and takes the record's
     * saved offsets as the base for later drags.
     */
    public void setData(DetailedSleepData sleepData)
    {
        this.sleepData = sleepData;

        sleepStartMillis = DetailedSleepDataExtensionsKt.getSleepStartTimeLocal(sleepData);
        sleepEndMillis = DetailedSleepDataExtensionsKt.getSleepEndTimeLocal(sleepData);

        startOffset = sleepData.getSleepStartOffset();
        endOffset = sleepData.getSleepEndOffset();

        initialStartOffset = startOffset;
        initialEndOffset = endOffset;

        bedtimeView.updateDisplay(false, DetailedSleepDataExtensionsKt.getSleepStartDateTime(sleepData));
        wakeView.updateDisplay(true, DetailedSleepDataExtensionsKt.getSleepEndDateTime(sleepData));

        initialized = false;
        invalidate();
    }

    public interface OnBedWokeChangedListener
    {
        /**
         * Receives the handle number (1 or 2) and that handle's centre x in pixels.
         */
        void onBedWokeChanged(Pair<Integer, Integer> bedWoke);
    }

    public void setOnBedWokeChangedListener(OnBedWokeChangedListener listener)
    {
        bedWokeListener = listener;
    }

    public interface OnOffsetChangedListener
    {
        /**
         * Receives the start and wake offsets in seconds after rounding to 30.
         */
        void onOffsetChanged(Pair<Integer, Integer> startEndOffset);
    }

    public void setOnOffsetChangedListener(OnOffsetChangedListener listener)
    {
        offsetListener = listener;
    }
}
