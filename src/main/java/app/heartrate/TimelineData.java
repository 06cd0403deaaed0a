/*
 * Holds one UTC calendar day of a timeline: training sessions, automatic heart-rate samples,
 * inactivity triggers and sleep records, each turned into event objects that a bubble layout reads
 * through getEvents and the start and end millis. Setters check that incoming data belongs to this
 * day, then swap in freshly built lists under one of three locks: events, heart-rate timeline, or
 * sleep stats. Neighbouring days are linked through setNext and setPrevious, which move a sleep
 * record ending on one day into the other day's sleepStart. refresh must run after the sleep
 * setters and links, because it rebuilds the sleep events, the stats and the hasData flag from
 * them.
 */
package app.heartrate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.view.TimelineBubbleLayout;
import fi.velvotro.polarflow.activity.main.sleep.DetailedSleepLauncherActivity;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisActivity;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticHeartRateSamples;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSampleSessions;
import fi.velvotro.polarflow.data.automaticsamples.TriggerType;
import fi.velvotro.polarflow.data.sleep.DetailedSleepDataExtensionsKt;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.models.activity.ActivityData;
import fi.velvotro.polarflow.models.activity.ActivityTimes;
import fi.velvotro.polarflow.models.activity.InactivityTrigger;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot;
import fi.velvotro.polarflow.view.custom.IconFont;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import fi.velvotro.polarmathsmart.types.Gender;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import timeutil.DateTimeUtils;

/**
 * Each event list field is swapped for a whole new list rather than changed in place, so a reader
 * holding a list reference never sees it change.
 */
public class TimelineData implements TimelineBubbleLayout.BubbleDataSource {
    private final TrainingSessionRepositoryCoroutineJavaAdapter repository;
    private final String uniqueDate;
    private final long startMillis;
    private final long endMillis;
    private ActivityData activityData;
    private ActivityTimes activityTimes;
    private HeartRateTimeline heartRateTimeline;
    private boolean hasData;
    private TimelineData previous;
    private TimelineData next;
    private final Gender gender;
    /**
     * Guards heartRateTimeline; statsLock guards stats and eventsLock guards the four event lists.
     */
    private final Object dataLock;
    /**
     * Sleep record dated the day after this one, set only through setSleepStart; refresh shows it
     * here only if the sleep starts on this date.
     */
    private DetailedSleepData sleepStart;
    private DetailedSleepData sleepEnd;
    private final Object statsLock;
    private SleepTimeline stats;
    private final Object eventsLock;
    private List trainingSessions;
    private List heartRateEvents;
    private List inactivityEvents;
    private List sleepEvents;

    /**
     * Both bounds are taken in UTC, so the day always spans exactly 86,400,000 ms: endMillis is
     * startMillis + 86,399,999, one millisecond before the next midnight.
     */
    public TimelineData(TrainingSessionRepositoryCoroutineJavaAdapter repository, String uniqueDate, Gender gender) {
        dataLock = new Object();
        statsLock = new Object();
        eventsLock = new Object();
        trainingSessions = null;
        heartRateEvents = null;
        inactivityEvents = null;
        sleepEvents = null;
        heartRateTimeline = null;
        hasData = false;

        this.uniqueDate = uniqueDate;
        this.repository = repository;

        DateTimeZone zone = DateTimeZone.UTC;
        this.startMillis = LocalDate.parse(uniqueDate).toDateTimeAtStartOfDay(zone).getMillis();
        this.endMillis = LocalDate.parse(uniqueDate).plusDays(1).toDateTimeAtStartOfDay(zone).getMillis() - 1;

        this.gender = gender;
    }

    /**
     * Wraps each snapshot in a training event, then publishes the new list under eventsLock; an
     * empty input leaves an empty, non-null list.
     */
    private void updateTrainingEvents(List<TrainingSessionSnapshot> sessions) {
        List<TrainingSessionTimelineData> events = new ArrayList<>();

        for (TrainingSessionSnapshot session : sessions) {
            events.add(new TrainingSessionTimelineData(session));
        }

        synchronized (eventsLock) {
            trainingSessions = events;
        }
    }

    /**
     * The record must be dated one day after this day, because a sleep that starts tonight is
     * dated by the day it ends. Null is accepted and clears the field.
     */
    private void setSleepStart(DetailedSleepData data) {
        if (data != null && !data.getDate().minusDays(1).equals(getDate())) {
            throw new IllegalArgumentException("Invalid date: " + data.getDate() + " should be " + getDate().plusDays(1));
        }
        this.sleepStart = data;
    }

    /**
     * Unlike setSleepStart, the record must carry this day's own date. Call it before the links
     * are set, since setPrevious copies this value into the previous day.
     */
    public void setSleepEnd(DetailedSleepData data) {
        if (data != null && !data.getDate().equals(getDate())) {
            throw new IllegalArgumentException("Invalid date: " + data.getDate() + " should be " + getDate());
        }
        this.sleepEnd = data;
    }

    /**
     * Builds a new merged list under eventsLock in a fixed order: inactivity, sleep, heart rate,
     * then training. Null lists are skipped, so the result is empty, never null, when nothing is
     * set.
     */
    @Override
    public List getEvents() {
        List events = new ArrayList();
        synchronized (eventsLock) {
            if (inactivityEvents != null) {
                events.addAll(inactivityEvents);
            }
            if (sleepEvents != null) {
                events.addAll(sleepEvents);
            }
            if (heartRateEvents != null) {
                events.addAll(heartRateEvents);
            }
            if (trainingSessions != null) {
                events.addAll(trainingSessions);
            }
        }
        return events;
    }

    /**
     * Reads the sleep fields as they stand now, so the setters and links must run first. It also
     * replaces stats with a new SleepTimeline built from this object, and recomputes hasData,
     * which no setter updates.
     */
    public synchronized void refresh() {
        List events = new ArrayList();
        DetailedSleepData end = this.sleepEnd;
        // The ending sleep counts only if its offset-adjusted end time, read as UTC, falls on this
        // date.
        if (end != null && new LocalDateTime(DetailedSleepDataExtensionsKt.getSleepEndLocalTimeWithOffset(end), DateTimeZone.UTC).toLocalDate().equals(getDate())) {
            events.add(new SleepTimelineData(sleepEnd));
        }

        DetailedSleepData start = this.sleepStart;
        // The next day's record counts only if its offset-adjusted start also falls on this date.
        // A sleep beginning after midnight is left out here, because it starts on the next day.
        if (start != null && new LocalDateTime(DetailedSleepDataExtensionsKt.getSleepStartLocalTimeWithOffset(start), DateTimeZone.UTC).toLocalDate().equals(getDate())) {
            events.add(new SleepTimelineData(sleepStart));
        }

        synchronized (eventsLock) {
            sleepEvents = events;
        }

        SleepTimeline sleepTimeline = new SleepTimeline(this);
        synchronized (statsLock) {
            stats = sleepTimeline;
        }

        // True when there is activity data, a heart-rate timeline with sessions, or at least one
        // sleep event; an inactivity list alone does not count.
        this.hasData = this.activityData != null || heartRateTimeline != null && heartRateTimeline.hasSessions() || sleepEvents != null && !sleepEvents.isEmpty();
    }

    /**
     * The goal comes from the activity data when that goal is positive, otherwise from
     * progressGoal when that is positive. For example, achieved 0.75 against goal 1.0 gives
     * floor(75.0) = 75. With no activity data, or neither goal positive, it returns -1.
     */
    public int getActivityPercent(float progressGoal) {
        float mGoal = -1;
        float mResult = 0;
        if (this.activityData != null) {
            if (this.activityData.getActivityGoal() > 0.0) {
                mGoal = this.activityData.getActivityGoal();
                mResult = this.activityData.getAchievedActivity();
            } else if (progressGoal > 0.0f) {
                mGoal = progressGoal;
                mResult = this.activityData.getAchievedActivity();
            }
        }
        // The result is floored, so 0.999 of the goal shows as 99 and anything over the goal
        // exceeds 100.
        return mGoal >= 0 ? (int) Math.floor(100.0 * mResult / mGoal) : -1;
    }

    public ActivityData getActivityData() {
        return this.activityData;
    }

    public ActivityTimes getActivityTimes() {
        return this.activityTimes;
    }

    /**
     * Parsed again from the stored string on each call rather than cached.
     */
    public LocalDate getDate() {
        return LocalDate.parse(uniqueDate);
    }

    /**
     * The first point of the timeline, or an empty point when no heart-rate sessions have been set
     * yet.
     */
    HeartRateTimeline.SamplePoint getDailySummary() {
        synchronized (dataLock) {
            if (heartRateTimeline != null) {
                return heartRateTimeline.findFirstPoint();
            } else {
                return new HeartRateTimeline.SamplePoint();
            }
        }
    }

    @Override
    public long getEndMillis() {
        return endMillis;
    }

    @Override
    public long getStartMillis() {
        return startMillis;
    }

    /**
     * Each stat getter returns its layer's sortOrder when that layer has a value, else -1; -1 also
     * comes back before the first refresh.
     */
    public int getFirstStatValue() {
        synchronized (statsLock) {
            return (stats != null && stats.primaryLayer.hasValue) ? stats.primaryLayer.sortOrder : -1;
        }
    }

    public int getSecondStatValue() {
        synchronized (statsLock) {
            return (stats != null && stats.secondaryLayer.hasValue) ? stats.secondaryLayer.sortOrder : -1;
        }
    }

    public int getThirdStatValue() {
        synchronized (statsLock) {
            return (stats != null && stats.tertiaryLayer.hasValue) ? stats.tertiaryLayer.sortOrder : -1;
        }
    }

    /**
     * mins is passed straight to findNearestPoint; when no timeline exists, an empty point comes
     * back whatever the argument.
     */
    public HeartRateTimeline.SamplePoint getSummaryAt(int mins) {
        synchronized (dataLock) {
            if (heartRateTimeline != null) {
                return heartRateTimeline.findNearestPoint(mins);
            } else {
                return new HeartRateTimeline.SamplePoint();
            }
        }
    }

    public HeartRateTimeline getDailyData() {
        synchronized (dataLock) {
            return heartRateTimeline;
        }
    }

    /**
     * Mirrors getDailySummary but takes the last point of the timeline.
     */
    HeartRateTimeline.SamplePoint getTotalSummary() {
        synchronized (dataLock) {
            if (heartRateTimeline != null) {
                return heartRateTimeline.findLastPoint();
            } else {
                return new HeartRateTimeline.SamplePoint();
            }
        }
    }

    DetailedSleepData getStartSleep() {
        return sleepStart;
    }

    public DetailedSleepData getSleepEnd() {
        return sleepEnd;
    }

    public TimelineData getNext() {
        return next;
    }

    public TimelineData getPrevious() {
        return previous;
    }

    /**
     * Type codes match those the event subclasses pass to their super constructor. Unlike
     * getEvents this returns the stored list itself when present, and a new empty list for a null
     * field or an unknown code.
     */
    public List getEventsByType(int type) {
        switch (type) {
            case 0: // training sessions
                return trainingSessions == null ? new ArrayList<TrainingSessionTimelineData>() : trainingSessions;
            case 6: // heart rate
                return heartRateEvents == null ? new ArrayList<HeartRateTimelineData>() : heartRateEvents;
            case 2: // sleep
                return sleepEvents == null ? new ArrayList<SleepTimelineData>() : sleepEvents;
            case 1: // inactivity
                return inactivityEvents == null ? new ArrayList<InactivityTimelineData>() : inactivityEvents;
            default:
                return new ArrayList();
        }
    }

    public SleepTimeline getStats() {
        return stats;
    }

    /**
     * Only as current as the last refresh; setting activity or heart-rate data alone leaves it
     * unchanged.
     */
    public boolean hasData() {
        return hasData;
    }

    @Override
    public String toString() {
        return "TimelineData{" +
                "mUniqueDate='" + uniqueDate + '\'' +
                ", mStartMillis=" + startMillis +
                ", mEndMillis=" + endMillis +
                ", mHasData=" + hasData +
                '}';
    }

    /**
     * The date is compared as a string against uniqueDate, so both must use the same format. Null
     * clears the heart-rate events but still builds a timeline and queries training sessions.
     */
    public void setHeartRateSessions(AutomaticSampleSessions sessions) {
        if (sessions != null && !sessions.getDate().toString().equals(uniqueDate)) {
            throw new IllegalArgumentException("Invalid date: " + sessions.getDate() + " should be " + getDate());
        }

        List<HeartRateTimelineData> events = new ArrayList<>();
        if (sessions != null) {
            for (AutomaticHeartRateSamples sample : sessions.getHeartRateSamples()) {
                // Only HIGH_ACTIVITY samples become bubbles; the full session object, with all
                // trigger types, still goes into the HeartRateTimeline below.
                if (sample.getTriggerType() != TriggerType.HIGH_ACTIVITY) {
                    continue;
                }

                int startOffset = sample.getSecondsFromMidnight();
                // Each list entry is treated as one second. For example, a sample at 3600 s with
                // 120 values gives an event from startMillis + 3,600,000 to startMillis +
                // 3,720,000.
                int endOffset = startOffset + sample.getHeartRateList().size();

                long start = this.startMillis + (1000L * startOffset);
                long end = this.startMillis + (1000L * endOffset);

                events.add(new HeartRateTimelineData(start, end));
            }
        }

        synchronized (eventsLock) {
            heartRateEvents = events;
        }

        // Heart-rate events are already published before these repository calls, so a failure here
        // leaves new events paired with the old timeline and training list.
        List<TrainingSessionSnapshot> trainingSessionsInProgress = repository.getTrainingSessionsInProgress(startMillis, endMillis);
        List trainingSessionHeartRateData = new ArrayList<>();

        for (TrainingSessionSnapshot snapshot : trainingSessionsInProgress) {
            // One heart-rate lookup per in-progress session, keyed by its start DateTime.
            trainingSessionHeartRateData.add(repository.getTrainingSessionHeartRateData(snapshot.getDateTime()));
        }

        HeartRateTimeline timeline = new HeartRateTimeline(LocalDate.parse(uniqueDate), sessions, trainingSessionHeartRateData);

        synchronized (dataLock) {
            heartRateTimeline = timeline;
        }

        updateTrainingEvents(trainingSessionsInProgress);
    }

    /**
     * Activity times and inactivity events are both reset, so passing null clears them together
     * with the data.
     */
    public void setActivityData(ActivityData activityData) {
        if (activityData != null && !activityData.getDate().equals(getDate())) {
            throw new IllegalArgumentException("Invalid date: " + activityData.getDate() + " should be " + getDate());
        }

        this.activityData = activityData;
        this.activityTimes = null;

        List<InactivityTimelineData> events = new ArrayList<>();
        if (activityData != null) {
            this.activityTimes = activityData.getActivityTimes();
            for (InactivityTrigger trigger : activityData.getInactivityTriggers()) {
                // Each trigger becomes a zero-length event at its offset in seconds from UTC
                // midnight; for example, 7200 s gives startMillis + 7,200,000.
                events.add(new InactivityTimelineData(startMillis + 1000L * trigger.getSeconds()));
            }
        }
        synchronized (eventsLock) {
            inactivityEvents = events;
        }
    }

    /**
     * Links forward and pulls the next day's ending sleep into this day's sleepStart. The date
     * check in setSleepStart throws if next is not the following day.
     */
    public void setNext(TimelineData next) {
        this.next = next;
        this.setSleepStart(next != null ? next.getSleepEnd() : null);
    }

    /**
     * Links backward and pushes this day's ending sleep into the previous day's sleepStart, so
     * setSleepEnd must come first. The link is one way; other.next is not set here.
     */
    public void setPrevious(TimelineData other) {
        previous = other;
        other.setSleepStart(sleepEnd);
    }

    /**
     * Sleep bubble spanning the record's offset-adjusted start and end times; clicking it opens
     * sleep details for the record's date.
     */
    public static class SleepTimelineData extends TimelineData.TimelineEventData {
        private final DetailedSleepData sleepData;

        SleepTimelineData(DetailedSleepData sleepData) {
            super(2, DetailedSleepDataExtensionsKt.getSleepStartLocalTimeWithOffset(sleepData), DetailedSleepDataExtensionsKt.getSleepEndLocalTimeWithOffset(sleepData));
            this.sleepData = sleepData;
        }

        @Override
        public int getType() {
            return R.drawable.tl_circle_sleep;
        }

        @Override
        public int[] getColors(Context context) {
            return new int[]{ContextCompat.getColor(context, R.color.timeline_sleep_circle), ContextCompat.getColor(context, R.color.timeline_sleep_glyph)};
        }

        @Override
        public View createView(Context context) {
            return createGlyphView(context, context.getString(R.string.homeview_timeline_item_sleep));
        }

        // Centers on the part of the sleep that falls on the day the sleep ends.
        @Override
        public long getCenterTime() {
            // endTime minus its remainder modulo one day is the UTC midnight of the end day. For a
            // sleep from 22:00 to 07:00 the midnight wins and the center is 03:30; for one from
            // 01:00 to 07:00 the start wins and the center is 04:00.
            long startOfPreviousDay = Math.max(startTime, endTime - (endTime % (24 * 60 * 60 * 1000L)));
            return startOfPreviousDay + (endTime - startOfPreviousDay) / 2;
        }

        @Override
        public View.OnClickListener getClickListener() {
            // Replaces the base class listener, so setClickListener has no effect on sleep
            // bubbles.
            return view -> this.openDetails(view);
        }

        private void openDetails(View view) {
            Intent detailedSleeping = new Intent(view.getContext(), DetailedSleepLauncherActivity.class);
            detailedSleeping.putExtra("detailed_sleep_date", getDateString());
            detailedSleeping.setFlags(268435456);
            view.getContext().startActivity(detailedSleeping);
        }

        public String getDateString() {
            return sleepData.getDate().toString();
        }

        @Override
        public String toString() {
            return "SleepTimelineData{startTime=" + DateTimeUtils.toIsoString(startTime) + ", endTime=" + DateTimeUtils.toIsoString(endTime) + ", date=" + sleepData.getDate() + "}";
        }
    }

    /**
     * Training bubble over the session's start and end. The style depends on whether the session
     * has performance data, and a click opens its analysis.
     */
    public static class TrainingSessionTimelineData extends TimelineData.TimelineEventData {
        public final DateTime startDateTime;
        final long sportId;
        final boolean hasPerformanceData;

        TrainingSessionTimelineData(TrainingSessionSnapshot data) {
            super(0, data.getDateTime().getMillis(), data.getEndDateTime().getMillis());
            this.startDateTime = data.getDateTime();
            this.sportId = data.getSportId();
            // Performance data means a positive VO2max or a positive FTP value.
            this.hasPerformanceData = data.getVo2max() > 0 || data.getFtp() > 0;
        }

        @Override
        public int getType() {
            return hasPerformanceData ? R.drawable.tl_circle_activity_higher : R.drawable.tl_circle_activity_lower;
        }

        @Override
        public int[] getColors(Context context) {
            return hasPerformanceData
                    ? new int[]{ContextCompat.getColor(context, R.color.timeline_activity_circle), ContextCompat.getColor(context, R.color.timeline_activity_glyph)}
                    : new int[]{ContextCompat.getColor(context, R.color.timeline_nonperformance_activity_circle), ContextCompat.getColor(context, R.color.timeline_nonperformance_activity_glyph)};
        }

        @Override
        public View createView(Context context) {
            // sportId is narrowed to int before it is mapped to a font symbol.
            return createGlyphView(context, IconFont.codeToSymbolString((int) sportId));
        }

        @Override
        public View.OnClickListener getClickListener() {
            return view -> this.openAnalysis(view);
        }

        private void openAnalysis(View view) {
            Intent trainingAnalysis = new Intent(view.getContext(), TrainingAnalysisActivity.class);
            // The session's start DateTime string is passed as the key that identifies it in the
            // analysis screen.
            trainingAnalysis.putExtra(TrainingAnalysisActivity.EXTRA_SESSION_NATURAL_KEY, startDateTime.toString());
            trainingAnalysis.setFlags(268435456);
            view.getContext().startActivity(trainingAnalysis);
        }

        @Override
        public String toString() {
            return "TrainingSessionTimelineData{startTime=" + DateTimeUtils.toIsoString(startTime) + ", endTime=" + DateTimeUtils.toIsoString(endTime) + ", startDateTime=" + startDateTime + ", sportId=" + sportId + "}";
        }
    }

    /**
     * Heart-rate bubble for one high-activity sample. It keeps the base click listener, and
     * estimated is always false.
     */
    public static class HeartRateTimelineData extends TimelineData.TimelineEventData {
        public final boolean estimated;

        HeartRateTimelineData(long start, long end) {
            super(6, start, end);
            this.estimated = false;
        }

        @Override
        public int getType() {
            // Returns 0 like the base class, not a drawable id as the other event types do.
            return 0;
        }

        @Override
        public int[] getColors(Context context) {
            return new int[]{ContextCompat.getColor(context, R.color.timeline_heart_rate_circle), ContextCompat.getColor(context, R.color.timeline_heart_rate_glyph)};
        }

        @Override
        public View createView(Context context) {
            return createGlyphView(context, context.getString(R.string.homeview_timeline_item_heart_rate));
        }
    }

    /**
     * Zero-length marker at one inactivity trigger; start and end are the same instant.
     */
    private static class InactivityTimelineData extends TimelineData.TimelineEventData {
        InactivityTimelineData(long time) {
            super(1, time, time);
        }

        @Override
        public int getType() {
            return R.drawable.tl_circle_inactivity;
        }

        @Override
        public int[] getColors(Context context) {
            return new int[]{ContextCompat.getColor(context, R.color.timeline_inactivity_circle), ContextCompat.getColor(context, R.color.timeline_inactivity_glyph)};
        }

        @Override
        public View createView(Context context) {
            return createGlyphView(context, context.getString(R.string.homeview_timeline_item_inactivity));
        }

        @Override
        public String toString() {
            return "InactivityTimelineData{time=" + DateTimeUtils.toIsoString(startTime) + "}";
        }
    }

    /**
     * Base for all timeline bubbles. type is the category code that getEventsByType switches on,
     * while getType gives the drawable a subclass draws.
     */
    public abstract static class TimelineEventData {
        public final int type;
        public long startTime;
        public long endTime;
        public int sortOrder;
        public float ratio;
        private View.OnClickListener clickListener;

        protected TimelineEventData(int type, long start, long end) {
            this.type = type;
            this.startTime = start;
            // endTime is clamped so it never precedes start; an event given start 1000 and end 500
            // ends at 1000 and has zero length.
            this.endTime = Math.max(end, start);
        }

        /**
         * Shared helper that builds the circle glyph view with the common size and orange text
         * color; subclasses pass only the glyph text.
         */
        static View createGlyphView(Context context, String glyph) {
            PolarGlyphView view = new PolarGlyphView(context);
            view.setGlyph(glyph);
            view.setGlyphTextSize(context.getResources().getDimension(R.dimen.timeline_circle_glyph_size));
            view.setGlyphTextColor(ContextCompat.getColor(context, R.color.orange));
            return view;
        }

        public int getType() {
            return 0;
        }

        public float getRatio() {
            return ratio;
        }

        public abstract int[] getColors(Context context);

        public abstract View createView(Context context);

        /**
         * Midpoint of the span, computed as start plus half the length; for zero-length inactivity
         * events it is the event time itself.
         */
        public long getCenterTime() {
            return startTime + (endTime - startTime) / 2;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public String toString() {
            return "TimelineEventData{" +
                    "type=" + type +
                    ", startTime=" + DateTimeUtils.toIsoString(startTime) +
                    ", endTime=" + DateTimeUtils.toIsoString(endTime) +
                    '}';
        }
    }
}
