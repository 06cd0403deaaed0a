/*
 * Turns one day's samples into drawable curve runs and up to four value markers. The constructor
 * does all the work. It reads the two sleep intervals and walks every positive sample, building
 * path segments in fractional coordinates. x is the time of day over one day (86,400,000 ms) and y
 * is 1 minus value/200. Each sample also goes to the four markers. The neighbouring days supply
 * the curve's end values at midnight and are scanned to hide a sleep minimum that lies on their
 * side, and getEvents afterwards lists the markers that still hold a value.
 */
package app.heartrate;

import android.content.Context;
import android.graphics.Path;
import android.view.View;
import android.widget.TextView;

import fi.velvotro.polarflow.activity.main.activity.view.TimelineBubbleLayout;
import fi.velvotro.polarflow.data.sleep.DetailedSleepDataExtensionsKt;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Builds one day's heart-rate curve and four extreme-value bubbles from a TimelineData,
 * interpolating across midnight into the neighbouring days.
 */
public class SleepTimeline
    implements TimelineBubbleLayout.BubbleDataSource
{
    /**
     * A single extreme-value marker: sortOrder holds the best value seen so far, and addPoint
     * replaces it together with its position after the caller has compared the new value against
     * sortOrder.
     */
    public static class SleepBubble extends TimelineData.TimelineEventData
    {

        @Override
        public int getType()
        {
            // Type 5, which both sleep markers use, selects a different resource from every other
            // type; the ids are used as given.
            return type != 5 ? 0x7f080572 : 0x7f080576;
        }

        @Override
        public int[] getColors(Context context)
        {
            if(type == 5)
                return (new int[] {
                    androidx.core.content.ContextCompat.getColor(context, 0x7f0604b1), androidx.core.content.ContextCompat.getColor(context, 0x7f0604b2)
                });
            else
                return (new int[] {
                    androidx.core.content.ContextCompat.getColor(context, 0x7f0604ab), androidx.core.content.ContextCompat.getColor(context, 0x7f0604ac)
                });
        }

        @Override
        public View createView(Context context)
        {
            TextView view = new TextView(context);
            // The text is centred, and its size is set in pixels because getDimension returns a
            // pixel value and unit 0 is the pixel unit.
            view.setGravity(17);
            view.setTextAppearance(0x7f140237);
            view.setTextSize(0, context.getResources().getDimension(0x7f070650));
            // The label is the tracked value itself, so it shows whatever the last addPoint
            // stored.
            view.setText(String.valueOf(sortOrder));
            return view;
        }

        /**
         * Records value i at absolute time l. Example: l at 06:00 of a day gives 21,600,000 /
         * 86,400,000 = 0.25 for x, and i = 60 gives y = 1 - 60/200 = 0.7, so larger values sit
         * higher.
         */
        public void addPoint(long l, int i)
        {
            startTime = l;
            endTime = l;
            sortOrder = i;
            xFraction = (float)(l % 0x5265c00L) / 8.64E+007F;
            yFraction = 1.0F - (float)i / 200F;
            // Only hasValue decides whether buildLayers lists this marker, and the sleep checks
            // may clear it again later.
            hasValue = true;
        }

        public float xFraction;
        public float yFraction;
        public boolean hasValue;

        /**
         * Where the marker's leader meets the glyph row. The glyph sits over the sample's own
         * time, so this is the sample's x once the graph has scaled it to pixels.
         */
        public float getEndX()
        {
            return xFraction;
        }

        SleepBubble(int i)
        {
            // Type 3 tracks a maximum, so it starts at 0 and any positive value beats it. Types 4
            // and 5 track minima and start at 200, so a value of 200 or more never registers for
            // them.
            super(i, 0L, 0L);
            if(i == 3)
                sortOrder = 0;
            else
            if(i == 4 || i == 5)
                sortOrder = 200;
        }
    }

    /**
     * One run of the curve in a single style; each new run starts at the previously drawn point,
     * so consecutive runs join without a gap.
     */
    public class BubbleCurve
    {

        public final Path path = new Path();
        public final boolean dashed;

        BubbleCurve(float f, float f1, boolean flag)
        {
            path.moveTo(f, f1);
            dashed = flag;
        }
    }


    SleepTimeline(app.heartrate.TimelineData data)
    {
        long lastMillis = 0L;
        sleepStartMillis = 0L;
        sleepEndMillis = 0L;
        // Both sleep intervals default to empty ranges (start equal to end), so isInSleep and
        // isInNextSleep are false when no sleep is attached.
        nextSleepStartMillis = 0x5265c00L;
        nextSleepEndMillis = 0x5265c00L;
        primaryLayer = new SleepBubble(3);
        secondaryLayer = new SleepBubble(4);
        tertiaryLayer = new SleepBubble(5);
        quaternaryLayer = new SleepBubble(5);
        // With no data, only the four markers exist; bubbles, date and the time range stay unset.
        if(data == null)
            return;
        bubbles = new ArrayList();
        date = data.getDate();
        startMillis = data.getStartMillis();
        endMillis = data.getEndMillis();
        hasSleepData = false;
        // The sleep bounds must be read before the sample loop, because addSample sorts each
        // sample by them.
        readSleepBounds(data);
        float y = -1F;
        TimelineData previous = data.getPrevious();
        if(previous != null)
        {
            // Start the curve from the value interpolated across midnight
            y = calculateTransition(previous.getTotalSummary(), data.getDailySummary());
            // lastMillis becomes the previous day's summary time on this day's clock, so the first
            // gap is measured from there; without a previous day it stays 0.
            lastMillis = offsetMillis(data.getPrevious().getTotalSummary().getSecondOfDay());
        }
        HeartRateTimeline dailyData = data.getDailyData();
        List list = dailyData == null ? new ArrayList() : dailyData.getSessions();
        float x = 0.0F;
        BubbleCurve curve = null;
        for(int i = 0; i < list.size(); i++)
        {
            HeartRateTimeline.HrSession session = (HeartRateTimeline.HrSession)list.get(i);
            for(int j = 0; j < session.sampleCount(); j++)
            {
                int value = session.sampleAt(j);
                if(value <= 0)
                    continue;
                // Session start index plus j counts seconds from startMillis.
                long sampleMillis = startMillis + (long)(session.getStartIndex() + j) * 1000L;
                // When no midnight value exists, the first sample becomes the curve's first point,
                // which gives a zero-length opening segment.
                if(y < 0.0F)
                {
                    x = (float)(sampleMillis % 0x5265c00L) / 8.64E+007F;
                    y = 1.0F - (float)value / 200F;
                }
                addSample(sampleMillis, value);
                // A gap of more than 13 minutes is drawn as a dashed segment
                if(sampleMillis - lastMillis > 0xbe6e0L)
                {
                    // A new run is begun only when the style changes, starting from the last drawn
                    // point (x, y), so the line stays continuous.
                    if(curve == null || !curve.dashed)
                    {
                        curve = new BubbleCurve(x, y, true);
                        bubbles.add(curve);
                    }
                } else
                if(curve == null || curve.dashed)
                {
                    curve = new BubbleCurve(x, y, false);
                    bubbles.add(curve);
                }
                x = (float)(sampleMillis % 0x5265c00L) / 8.64E+007F;
                y = 1.0F - (float)value / 200F;
                curve.path.lineTo(x, y);
                lastMillis = sampleMillis;
            }
        }
        // This must run after the loop, because the sleep checks compare the neighbouring days
        // against the minima that this day's samples produced.
        addSleepIntervals(data);
        TimelineData next = data.getNext();
        HeartRateTimeline.SamplePoint summary = null;
        if(next != null)
            summary = next.getDailySummary();
        if(next != null && summary != null && summary.getSecondOfDay() != -1 && lastMillis != 0x5265c00L)
        {
            // The gap runs from the last sample to the next day's summary point, placed one day
            // after startMillis plus its second; for example, second 3,600 lands one hour past
            // startMillis plus a day.
            long gap = startMillis + (long)summary.getSecondOfDay() * 1000L + 0x5265c00L - lastMillis;
            if(gap > 0xbe6e0L && (curve == null || !curve.dashed))
            {
                curve = new BubbleCurve(x, y, true);
                bubbles.add(curve);
            }
            // The curve is closed at x = 1.0, the right edge, at the value interpolated across
            // midnight towards the next day.
            y = calculateTransition(data.getTotalSummary(), next.getDailySummary());
            if(curve != null)
                curve.path.lineTo(1.0F, y);
        }
    }

    /**
     * Checks the getSleepEnd sleep against the previous day's samples and the getStartSleep sleep
     * against the next day's samples, each only when both the sleep and that neighbour exist.
     */
    private void addSleepIntervals(app.heartrate.TimelineData data)
    {
        DetailedSleepData sleepEnd = data.getSleepEnd();
        TimelineData previous = data.getPrevious();
        if(sleepEnd != null && previous != null)
        {
            applyPrimarySleep(previous.getDailyData(),
                    DetailedSleepDataExtensionsKt.getSleepStartLocalTimeWithOffset(sleepEnd),
                    DetailedSleepDataExtensionsKt.getSleepEndLocalTimeWithOffset(sleepEnd));
        }
        DetailedSleepData startSleep = data.getStartSleep();
        TimelineData next = data.getNext();
        if(startSleep != null && next != null)
        {
            applyNextSleep(next.getDailyData(),
                    DetailedSleepDataExtensionsKt.getSleepStartLocalTimeWithOffset(startSleep),
                    DetailedSleepDataExtensionsKt.getSleepEndLocalTimeWithOffset(startSleep));
        }
    }

    /**
     * Maps a second of the previous day onto this day's time base; a negative second means no
     * value and yields 0. Example: second 82,800 gives startMillis - 86,400,000 + 82,800,000, one
     * hour before startMillis.
     */
    private long offsetMillis(int i)
    {
        if(i < 0)
        {
            return 0L;
        } else
        {
            long l = startMillis;
            return l - 0x5265c00L + (long)i * 1000L;
        }
    }

    /**
     * Linearly interpolates, at the midnight between them, between a point on the earlier day and
     * one on the later day, and returns y, or -1 when either second is negative. Example: from at
     * second 82,800 with value 60 and to at second 3,600 with value 80 give 3,600,000 ms to
     * midnight out of 7,200,000, so f = 0.5, the value is 70 and y = 1 - 70/200 = 0.65.
     */
    private float calculateTransition(app.heartrate.HeartRateTimeline.SamplePoint from, app.heartrate.HeartRateTimeline.SamplePoint to)
    {
        if(from.getSecondOfDay() < 0 || to.getSecondOfDay() < 0)
        {
            return -1F;
        } else
        {
            long l = from.getSecondOfDay() * 1000;
            long l1 = to.getSecondOfDay() * 1000;
            long l2 = 0x5265c00L - l;
            float f = (float)l2 / (float)(l2 + l1);
            return 1.0F - (from.getValue() - f * (from.getValue() - to.getValue())) / 200F;
        }
    }

    /**
     * Leaves the empty default intervals in place when a sleep is absent.
     */
    private void readSleepBounds(app.heartrate.TimelineData data)
    {
        if(data.getSleepEnd() != null)
        {
            DetailedSleepData sleep = data.getSleepEnd();
            sleepStartMillis = DetailedSleepDataExtensionsKt.getSleepStartLocalTimeWithOffset(sleep);
            sleepEndMillis = DetailedSleepDataExtensionsKt.getSleepEndLocalTimeWithOffset(sleep);
        }
        if(data.getStartSleep() != null)
        {
            DetailedSleepData sleep = data.getStartSleep();
            nextSleepStartMillis = DetailedSleepDataExtensionsKt.getSleepStartLocalTimeWithOffset(sleep);
            nextSleepEndMillis = DetailedSleepDataExtensionsKt.getSleepEndLocalTimeWithOffset(sleep);
        }
    }

    /**
     * Lists, in a fixed order, only the markers that still hold a value after the constructor's
     * sleep checks.
     */
    private void buildLayers()
    {
        cachedBubbles = new ArrayList();
        if(primaryLayer.hasValue)
            cachedBubbles.add(primaryLayer);
        if(secondaryLayer.hasValue)
            cachedBubbles.add(secondaryLayer);
        if(tertiaryLayer.hasValue)
            cachedBubbles.add(tertiaryLayer);
        if(quaternaryLayer.hasValue)
            cachedBubbles.add(quaternaryLayer);
    }

    private boolean isInSleep(long l)
    {
        // The interval is half-open, so a sample exactly at the sleep's end counts as outside it.
        return l >= sleepStartMillis && l < sleepEndMillis;
    }

    private boolean isInNextSleep(long l)
    {
        return l >= nextSleepStartMillis && l < nextSleepEndMillis;
    }

    private boolean isInAnySleep(long l)
    {
        return isInSleep(l) || isInNextSleep(l);
    }

    /**
     * Decides whether this day shows the minimum of the sleep ending on it, using the UTC dates of
     * the millisecond values. If the end falls on another date, the marker is hidden. If the start
     * is also on this date, every sample was already seen here. Otherwise the previous day's
     * samples from the start second to midnight are scanned, and a lower positive value there
     * hides this day's marker.
     */
    private void applyPrimarySleep(app.heartrate.HeartRateTimeline dailyData, long l, long l1)
    {
        if(dailyData == null)
            return;
        if(!(new LocalDateTime(l1, DateTimeZone.UTC)).toLocalDate().equals(date))
        {
            tertiaryLayer.hasValue = false;
            return;
        }
        if((new LocalDateTime(l, DateTimeZone.UTC)).toLocalDate().equals(date))
        {
            return;
        } else
        {
            // Example: a start at 22:30 gives second 81,000, so seconds 81,000 to 86,399 of the
            // previous day are scanned.
            int lowest = findLowestInRange(dailyData, (int)((l % 0x5265c00L) / 1000L), 86400);
            // Ties keep the marker here, since only a strictly lower value hides it.
            if(lowest > 0 && lowest < tertiaryLayer.sortOrder)
                tertiaryLayer.hasValue = false;
            return;
        }
    }

    /**
     * The maximum is tracked everywhere, the minimum only outside both sleeps, and a separate
     * minimum inside each sleep. Strict comparisons mean the earliest of several equal values
     * keeps the position.
     */
    private void addSample(long l, int i)
    {
        if(i > primaryLayer.sortOrder)
            primaryLayer.addPoint(l, i);
        if(!isInAnySleep(l) && i < secondaryLayer.sortOrder)
            secondaryLayer.addPoint(l, i);
        if(isInSleep(l) && i < tertiaryLayer.sortOrder)
            tertiaryLayer.addPoint(l, i);
        if(isInNextSleep(l) && i < quaternaryLayer.sortOrder)
            quaternaryLayer.addPoint(l, i);
    }

    /**
     * Works like applyPrimarySleep, but for the sleep starting on this day. A sleep ending on this
     * date was seen whole and is left alone, and one starting on another date is hidden. Otherwise
     * the next day's samples from midnight up to the end second are scanned for a lower value.
     */
    private void applyNextSleep(app.heartrate.HeartRateTimeline dailyData, long l, long l1)
    {
        if(dailyData == null)
            return;
        if((new LocalDateTime(l1, DateTimeZone.UTC)).toLocalDate().equals(date))
            return;
        if(!(new LocalDateTime(l, DateTimeZone.UTC)).toLocalDate().equals(date))
        {
            quaternaryLayer.hasValue = false;
            return;
        } else
        {
            int lowest = findLowestInRange(dailyData, 0, (int)((l1 % 0x5265c00L) / 1000L));
            if(lowest > 0 && lowest < quaternaryLayer.sortOrder)
                quaternaryLayer.hasValue = false;
            return;
        }
    }

    /**
     * Lowest positive sample whose second lies in [from, to); 0 when there is none.
     */
    private int findLowestInRange(app.heartrate.HeartRateTimeline dailyData, int from, int to)
    {
        int lowest = 0;
        List list = dailyData.getSessions();
        // A null session list yields 0.
        for(int i = 0; list != null && i < list.size(); i++)
        {
            HeartRateTimeline.HrSession session = (HeartRateTimeline.HrSession)list.get(i);
            for(int j = 0; j < session.sampleCount(); j++)
            {
                // Seconds use the same start-index-plus-offset count as the constructor's sample
                // loop.
                int second = session.getStartIndex() + j;
                int value = session.sampleAt(j);
                if(second >= from && second < to && value > 0 && (lowest == 0 || value < lowest))
                    lowest = value;
            }
        }
        return lowest;
    }

    @Override
    public List getEvents()
    {
        // The list is built once and then cached, so changes to hasValue after the first call are
        // not reflected.
        if(cachedBubbles == null)
            buildLayers();
        return cachedBubbles;
    }

    @Override
    public long getEndMillis()
    {
        return endMillis;
    }

    @Override
    public long getStartMillis()
    {
        return startMillis;
    }

    /**
     * Curve runs in drawing order; since a run only ends when the style changes, solid and dashed
     * runs alternate.
     */
    public List<BubbleCurve> bubbles;
    public boolean hasSleepData;
    private long sleepStartMillis;
    private long sleepEndMillis;
    private long nextSleepStartMillis;
    private long nextSleepEndMillis;
    /**
     * Compared with the UTC dates of the sleep start and end values.
     */
    private LocalDate date;
    private long startMillis;
    private long endMillis;
    private List cachedBubbles;
    public SleepBubble primaryLayer;
    public SleepBubble secondaryLayer;
    public SleepBubble tertiaryLayer;
    public SleepBubble quaternaryLayer;
}
