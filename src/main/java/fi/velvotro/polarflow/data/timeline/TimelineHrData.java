/*
 * Turns one day's heart-rate samples into drawable timeline data: line segments in normalized
 * coordinates (x is the fraction of the day, y is 1 - hr/200) and highlight points for the day
 * maximum, the day minimum outside sleep, and night minima. The constructor does all the work. It
 * loads the sleep windows, starts the curve at midnight using the previous day's last sample, and
 * walks each nonzero sample. Along the way it splits the curve into solid and dashed segments by
 * the 13-minute gap rule and updates the highlights. It then prunes the night minima against the
 * neighbouring days' samples and closes the curve toward the next day's first sample, while the
 * highlights are handed out as an event list built on first request.
 */
package fi.velvotro.polarflow.data.timeline;

import android.content.Context;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.view.TimelineBubbleLayout;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * All state is filled in by the constructor; the overridden getters only read it, except the event
 * list, which is created on first request.
 */
public class TimelineHrData implements TimelineBubbleLayout.g_2
{
    // Largest gap in minutes between consecutive HR samples before the connecting line is drawn dashed
    private static final int MAX_GAP_BETWEEN_SAMPLES_IN_MINUTES = 13;

    /**
     * Stays null until getTimelineEventDataList is first called, then holds only the highlight
     * points whose mIsSet was true at that moment.
     */
    private List<TimelineData.TimelineEventData> mTimelineEventDataList;
    private long mEndTime;

    private LocalDate mDate;

    // Sleep periods of the last and the next night
    // Defaults are empty ranges
    private long mSleepStartLastNight = 0;
    private long mSleepEndLastNight = 0;
    private long mSleepStartNextNight = DateTimeConstants.MILLIS_PER_DAY;
    private long mSleepEndNextNight = DateTimeConstants.MILLIS_PER_DAY;

    private long mStartTime;

    /**
     * Segments in drawing order; each new one starts at the point where the previous line ended,
     * so the pieces join into one curve.
     */
    public List<Segment> mSegments;

    /**
     * Both night minima use type 5, so they share the night drawable and colours; the day points
     * use types 3 and 4.
     */
    public HighlightPoint mHrDayMax = new HighlightPoint(3);
    public HighlightPoint mHrDayMin = new HighlightPoint(4);
    public HighlightPoint mHrLastNightMin = new HighlightPoint(5);
    public HighlightPoint mHrFollowingNightMin = new HighlightPoint(5);

    public boolean isScaled;

    /**
     * With null input everything is left at its defaults, including mSegments, which stays null.
     */
    TimelineHrData(final TimelineData inputData)
    {
        if (inputData == null)
        {
            return;
        }

        mSegments = new ArrayList<>();
        mDate = inputData.getDate();
        mStartTime = inputData.getStartMillis();
        mEndTime = inputData.getEndMillis();

        isScaled = false;

        // Must run before the sample loop, because updateMaximumAndMinimums classifies each sample
        // by these sleep windows.
        initSleepTimes(inputData);

        // prevY of -1 means there is no previous point yet. The first positive sample then becomes
        // the start point, so the curve does not begin with ContextCompat jump.
        float prevY = -1;
        float prevX = 0;
        long prevTime = 0L;

        // First point from previous day
        TimelineData prevDayData = inputData.getTimelineDataPreviousDay();
        if (prevDayData != null)
        {
            // prevX stays 0 here, so the curve starts at x = 0 (midnight) with the interpolated
            // height; if calculateYPoint returns -1, the first sample of this day becomes the
            // start point instead.
            prevY = calculateYPoint(prevDayData.getLastHrValue(), inputData.getFirstHrValue());
            // Gives ContextCompat negative offset from mStartTime, so the first sample's gap is measured
            // across midnight.
            prevTime = calculateLastTimeFromPreviousDay(inputData.getTimelineDataPreviousDay().getLastHrValue().getIndex());
        }

        HeartRateArray hrSamples = inputData.getHrSamples();
        List<HeartRateArray.HrSession> sessions;
        if (hrSamples != null)
        {
            sessions = hrSamples.getHrSessions();
        }
        else
        {
            sessions = new ArrayList<>();
        }

        Segment segment = null;
        for (int ind = 0; ind < sessions.size(); ++ind)
        {
            HeartRateArray.HrSession session = sessions.get(ind);
            for (int i = 0; i < session.getLength(); ++i)
            {
                int hr = session.getHr(i);
                // Zero samples are missing data. They are skipped entirely, and ContextCompat run of them
                // shows up only as ContextCompat time gap.
                if (hr > 0)
                {
                    // Sample time in milliseconds
                    final long hrTime = (session.getStartIndex() + i) * (long) DateTimeConstants.MILLIS_PER_SECOND + mStartTime;
                    if (prevY < 0)
                    {
                        // The modulo assumes time zero is ContextCompat midnight, so x is the position within
                        // the day. For example, 06:00 gives 0.25.
                        prevX = (hrTime % DateTimeConstants.MILLIS_PER_DAY) / (float) DateTimeConstants.MILLIS_PER_DAY;
                        prevY = 1 - (float) hr / 200;
                    }

                    // Save maximum and minimum values
                    updateMaximumAndMinimums(hrTime, hr);

                    // Perform gap handling
                    if (hrTime - prevTime > MAX_GAP_BETWEEN_SAMPLES_IN_MINUTES * DateTimeConstants.MILLIS_PER_MINUTE)
                    {
                        // If last segment was solid, create new segment

                        if (segment == null || !segment.dashed)
                        {
                            // The new segment begins at the previous point, not the current one,
                            // so the gap itself is what gets drawn dashed.
                            segment = new Segment(prevX, prevY, true);
                            mSegments.add(segment);
                        }
                    }
                    else
                    {
                        // If last segment was dashed, create new segment

                        if (segment == null || segment.dashed)
                        {
                            segment = new Segment(prevX, prevY, false);
                            mSegments.add(segment);
                        }
                    }

                    prevX = (hrTime % DateTimeConstants.MILLIS_PER_DAY) / (float) DateTimeConstants.MILLIS_PER_DAY;
                    prevY = 1 - (float) hr / 200;

                    // Consecutive samples of the same kind extend the same Path, so a segment can
                    // hold many points.
                    segment.path.lineTo(prevX, prevY);
                    prevTime = hrTime;
                }
            }
        }

        // Has to come after the loop, because it compares neighbouring days' samples with the
        // minima the loop has already gathered.
        analyseNights(inputData);

        // Last point from next day
        TimelineData nextDayData = inputData.getTimelineDataNextDay();
        HeartRateArray.HrSample firstSampleNextDay = null;
        if (nextDayData != null)
        {
            firstSampleNextDay = nextDayData.getFirstHrValue();
        }

        // The closing point is added only when the next day has a usable first sample.
        if (nextDayData != null &&
                firstSampleNextDay != null &&
                firstSampleNextDay.getIndex() != -1 &&
                prevTime != DateTimeConstants.MILLIS_PER_DAY)
        {
            long nextStartTime = mStartTime;
            // The next day's first sample is placed one day after this day's start; index 600
            // gives mStartTime + 86,400,000 + 600,000.
            long hrTime = nextStartTime + firstSampleNextDay.getIndex() * (long) DateTimeConstants.MILLIS_PER_SECOND + DateTimeConstants.MILLIS_PER_DAY; // next day

            // Perform gap handling
            if (hrTime - prevTime > MAX_GAP_BETWEEN_SAMPLES_IN_MINUTES * DateTimeConstants.MILLIS_PER_MINUTE)
            {
                // If last segment was solid, create new segment

                if (segment == null || !segment.dashed)
                {
                    // Unlike the loop, a short gap does not open a solid segment here, so the
                    // closing line goes onto whichever segment is current.
                    segment = new Segment(prevX, prevY, true);
                    mSegments.add(segment);
                }
            }

            float lastHrY = calculateYPoint(inputData.getLastHrValue(), nextDayData.getFirstHrValue());

            // With no segment, for instance when this day had no nonzero samples and the gap was
            // short, no closing line is drawn.
            if (segment != null)
            {
                segment.path.lineTo(1.0f, lastHrY);
            }
        }
    }

    /**
     * Each night is checked only when both its sleep data and the neighbouring day's timeline are
     * present; otherwise that minimum keeps whatever the loop set.
     */
    private void analyseNights(final TimelineData inputData)
    {
        final DetailedSleepData sleepData = inputData.getSleepData();
        final TimelineData prevDayData = inputData.getTimelineDataPreviousDay();
        if (sleepData != null && prevDayData != null)
        {
            updateLastNightMin(prevDayData.getHrSamples(), sleepData.getSleepStartLocalTimeWithOffset(), sleepData.getSleepEndLocalTimeWithOffset());
        }

        final DetailedSleepData nextDaySleepData = inputData.getNextDaySleepData();
        final TimelineData nextDayData = inputData.getTimelineDataNextDay();
        if (nextDaySleepData != null && nextDayData != null)
        {
            //nextday night
            updateNextNightMin(nextDayData.getHrSamples(), nextDaySleepData.getSleepStartLocalTimeWithOffset(), nextDaySleepData.getSleepEndLocalTimeWithOffset());
        }
    }

    /**
     * The 0 returned for a negative index matches the default prevTime, so the constructor treats
     * it as if there were no previous-day point.
     */
    private long calculateLastTimeFromPreviousDay(final int lastIndex)
    {
        if (lastIndex < 0)
        {
            return 0;
        }

        return mStartTime - DateTimeConstants.MILLIS_PER_DAY + lastIndex * (long) DateTimeConstants.MILLIS_PER_SECOND;
    }

    /**
     * Interpolates the heart rate at midnight between the previous day's last sample and the next
     * day's first sample. For example, 60 at 23:00 and 80 at 01:00 give a span of 7,200,000 ms
     * with 3,600,000 before midnight, so the value is 60 - 0.5 * (60 - 80) = 70 and y = 0.65.
     */
    private float calculateYPoint(final HeartRateArray.HrSample prevSample, final HeartRateArray.HrSample nextSample)
    {
        if (prevSample.getIndex() < 0 || nextSample.getIndex() < 0)
        {
            // -1 signals that there is no usable point; the constructor's prevY < 0 check relies
            // on this.
            return -1;
        }

        final long prevIndex = prevSample.getIndex() * DateTimeConstants.MILLIS_PER_SECOND;
        final long nextIndex = nextSample.getIndex() * DateTimeConstants.MILLIS_PER_SECOND;
        final long timespan = DateTimeConstants.MILLIS_PER_DAY - prevIndex + nextIndex;
        final long firstTimespan = DateTimeConstants.MILLIS_PER_DAY - prevIndex;

        float interpolatedValue = prevSample.getValue() - ((float) firstTimespan / timespan) * (prevSample.getValue() - nextSample.getValue());
        return 1 - interpolatedValue / 200.0f;
    }

    private void initSleepTimes(final TimelineData inputData)
    {
        if (inputData.getSleepData() != null)
        {
            final DetailedSleepData sleepData = inputData.getSleepData();
            mSleepStartLastNight = sleepData.getSleepStartLocalTimeWithOffset();
            mSleepEndLastNight = sleepData.getSleepEndLocalTimeWithOffset();
        }

        if (inputData.getNextDaySleepData() != null)
        {
            final DetailedSleepData sleepData = inputData.getNextDaySleepData();
            mSleepStartNextNight = sleepData.getSleepStartLocalTimeWithOffset();
            mSleepEndNextNight = sleepData.getSleepEndLocalTimeWithOffset();
        }
    }

    /**
     * Points are added in a fixed order: day maximum, day minimum, last night, following night.
     */
    private void initTimelineEventDataList()
    {
        mTimelineEventDataList = new ArrayList<>();

        if (mHrDayMax.mIsSet)
        {
            mTimelineEventDataList.add(mHrDayMax);
        }

        if (mHrDayMin.mIsSet)
        {
            mTimelineEventDataList.add(mHrDayMin);
        }

        if (mHrLastNightMin.mIsSet)
        {
            mTimelineEventDataList.add(mHrLastNightMin);
        }

        if (mHrFollowingNightMin.mIsSet)
        {
            mTimelineEventDataList.add(mHrFollowingNightMin);
        }
    }

    /**
     * The window is half-open, so a sample exactly at sleep end counts as awake and can become the
     * day minimum.
     */
    private boolean isLastNightSleep(long time)
    {
        return time >= mSleepStartLastNight && time < mSleepEndLastNight;
    }

    private boolean isNextNightSleep(long time)
    {
        return time >= mSleepStartNextNight && time < mSleepEndNextNight;
    }

    private boolean isSleep(long time)
    {
        return isLastNightSleep(time) || isNextNightSleep(time);
    }

    /**
     * Removes the last-night minimum if the previous day holds ContextCompat lower nonzero sample within the
     * same sleep. It only ever clears mIsSet and never moves the point to that sample.
     */
    private void updateLastNightMin(final HeartRateArray prevDayHrSamples, final long sleepStart, final long sleepEnd)
    {
        if (prevDayHrSamples == null)
        {
            return;
        }

        // The millis are read in UTC to get a calendar date, matching the modulo-based time of day
        // used elsewhere; a night that does not end on this day gets no last-night highlight.
        if (!new LocalDateTime(sleepEnd, DateTimeZone.UTC).toLocalDate().equals(mDate))
        {
            //last night is not in range
            mHrLastNightMin.mIsSet = false;
            return;
        }

        if (new LocalDateTime(sleepStart, DateTimeZone.UTC).toLocalDate().equals(mDate))
        {
            //last night started on this day, previous day samples are not part of it
            return;
        }

        // Sleep start as seconds into its day; for a start at 23:00 this is 82800, so the previous
        // day is searched from 82800 to 86400.
        int time = (int) ((sleepStart % DateTimeConstants.MILLIS_PER_DAY) / DateTimeConstants.MILLIS_PER_SECOND);
        HeartRateArray.HrSample sample = prevDayHrSamples.getMinNonZeroSample(time, DateTimeConstants.SECONDS_PER_DAY);
        if (sample.getValue() > 0 && sample.getValue() < mHrLastNightMin.mValue)
        {
            mHrLastNightMin.mIsSet = false;
        }
    }

    /**
     * The comparisons are strict, so on ties the earliest sample keeps the highlight. The day
     * maximum includes sleep samples, while the day minimum excludes both sleep windows.
     */
    private void updateMaximumAndMinimums(final long time, final int hr)
    {
        if (hr > mHrDayMax.mValue)
        {
            mHrDayMax.set(time, hr);
        }

        if (!isSleep(time))
        {
            if (hr < mHrDayMin.mValue)
            {
                mHrDayMin.set(time, hr);
            }
        }

        if (isLastNightSleep(time))
        {
            if (hr < mHrLastNightMin.mValue)
            {
                mHrLastNightMin.set(time, hr);
            }
        }

        if (isNextNightSleep(time))
        {
            if (hr < mHrFollowingNightMin.mValue)
            {
                mHrFollowingNightMin.set(time, hr);
            }
        }
    }

    /**
     * Mirrors updateLastNightMin for ContextCompat night that starts today and ends tomorrow. It searches the
     * next day from 00:00 until the sleep end's time of day.
     */
    private void updateNextNightMin(final HeartRateArray nextDayHrSamples, final long sleepStart, final long sleepEnd)
    {
        if (nextDayHrSamples == null)
        {
            return;
        }

        // A night that ends today is last night's, not the following night, and is handled by
        // updateLastNightMin instead.
        if (new LocalDateTime(sleepEnd, DateTimeZone.UTC).toLocalDate().equals(mDate))
        {
            //night ends still on requested day
            return;
        }

        if (!new LocalDateTime(sleepStart, DateTimeZone.UTC).toLocalDate().equals(mDate))
        {
            //night does not start on requested day
            mHrFollowingNightMin.mIsSet = false;
            return;
        }

        // For example, a sleep end at 07:00 gives 25200, so the next day is searched from 0 to
        // 25200 seconds.
        int sleepEndLocalTimeOfDayInSeconds = (int) ((sleepEnd % DateTimeConstants.MILLIS_PER_DAY) / DateTimeConstants.MILLIS_PER_SECOND);
        HeartRateArray.HrSample sample = nextDayHrSamples.getMinNonZeroSample(0, sleepEndLocalTimeOfDayInSeconds);
        if (sample.getValue() > 0 && sample.getValue() < mHrFollowingNightMin.mValue)
        {
            mHrFollowingNightMin.mIsSet = false;
        }
    }

    @Override
    public long getEndMillis()
    {
        return mEndTime;
    }

    @Override
    public long getStartMillis()
    {
        return mStartTime;
    }

    /**
     * The list is built once, so changes to mIsSet after the first call are not reflected in it.
     */
    @Override
    public List<TimelineData.TimelineEventData> getTimelineEventDataList()
    {
        if (mTimelineEventDataList == null)
        {
            initTimelineEventDataList();
        }

        return mTimelineEventDataList;
    }

    /**
     * Type 3 is the day maximum, type 4 the day minimum and type 5 ContextCompat night minimum. The starting
     * mValue (0 or 200) is ContextCompat sentinel that the first real sample replaces.
     */
    public static class HighlightPoint extends TimelineData.TimelineEventData
    {
        public float x;
        public float y;
        public boolean mIsSet;

        /**
         * The sentinels make the first real sample win: any positive hr beats 0 for the maximum,
         * and any hr below 200 beats 200 for a minimum.
         */
        HighlightPoint(int type)
        {
            super(type, 0L, 0L);

            switch (type)
            {

                case 3:
                {
                    mValue = 0;
                    break;
                }
                case 4:
                case 5:
                {
                    mValue = 200;
                    break;
                }
            }
        }

        @Override
        public int getBackgroundResourceId()
        {
            if (mType == 5)
            {
                return R.drawable.timeline_night_circle;
            }
            return R.drawable.timeline_day_circle;
        }

        @Override
        public int[] getColor(Context context)
        {
            if (mType == 5)
            {
                return new int[] { ContextCompat.getColor(context, R.color.timeline_night), ContextCompat.getColor(context, R.color.timeline_night_light) };
            }
            return new int[] { ContextCompat.getColor(context, R.color.timeline_day), ContextCompat.getColor(context, R.color.timeline_day_light) };
        }

        @Override
        public View getContent(Context context)
        {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextAppearance(R.style.TextWhite);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_small_big));
            // The bubble shows the stored heart-rate value as plain text.
            textView.setText(String.valueOf(mValue));
            return textView;
        }

        /**
         * Uses the same x and y mapping as the curve, so the marker sits on the line; for example,
         * 18:00 and 100 bpm give x = 0.75 and y = 0.5.
         */
        public void set(final long time, final int hr)
        {
            mStartTimeMillis = time;
            mEndTimeMillis = time;
            mValue = hr;

            x = (time % DateTimeConstants.MILLIS_PER_DAY) / (float) DateTimeConstants.MILLIS_PER_DAY;
            y = 1 - (float) hr / 200;
            mIsSet = true;
        }
    }

    /**
     * Drawers choose the stroke style from the dashed flag.
     */
    public class Segment
    {

        public final Path path = new Path();
        public final boolean dashed;

        Segment(float x, float y, boolean dashed)
        {
            // The path begins with a move, so the first lineTo draws from this point.
            path.moveTo(x, y);

            this.dashed = dashed;
        }
    }
}
