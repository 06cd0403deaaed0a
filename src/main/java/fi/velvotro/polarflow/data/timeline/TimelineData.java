/*
 * Holds one calendar day's timeline: activity, sleep, automatic heart-rate samples and training
 * sessions. It turns them into TimelineEventData entries that a TimelineBubbleLayout can draw.
 * Callers feed it through setActivityData, setSleepData, initializeHeartRateData and the
 * neighbour-day setters, and each incoming record's date is checked against the day, throwing
 * IllegalArgumentException on mismatch. Sleep events, the heart-rate summary and the hasData flag
 * are built only in finalizeData, so that call should follow the inputs. Event lists, heart-rate
 * samples and the heart-rate summary are each replaced as a whole under their own lock object.
 */
package fi.velvotro.polarflow.data.timeline;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.view.TimelineBubbleLayout;
import fi.velvotro.polarflow.activity.main.sleep.DetailedSleepLauncherActivity;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisActivity;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.activity.ActivityData;
import fi.velvotro.polarflow.models.activity.ActivityTimes;
import fi.velvotro.polarflow.data.activity.InActivityTriggerInfo;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.data.trainingsession.TrainingSession;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionList;
import fi.velvotro.polarflow.util.SampleTimeUtils;
import fi.velvotro.polarflow.util.TimeUtils;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import fi.velvotro.polarflow.view.custom.SportGlyphs;
import fi.velvotro.remote.representation.protobuf.AutomaticSamples;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class TimelineData implements TimelineBubbleLayout.TimelineInfo {

    /**
     * Event type ids stored in TimelineEventData.mType. INACTIVITY_ALERT, SLEEP, HIGH_SESSION and
     * TRAINING_SESSION each have their own event list here, while the HR ids and GROUP have no
     * list and get an empty result from getTimelineEventDataList(int).
     */
    public static final int TRAINING_SESSION = 0;
    public static final int INACTIVITY_ALERT = 1;
    public static final int SLEEP = 2;
    public static final int HR_MAX_DAY = 3;
    public static final int HR_MIN_DAY = 4;
    public static final int HR_MIN_NIGHT = 5;
    public static final int HIGH_SESSION = 6;
    public static final int GROUP = 7;

    /**
     * Source-only annotation that lets lint restrict int parameters and fields to the ids above;
     * it has no runtime effect.
     */
    @IntDef({TRAINING_SESSION, INACTIVITY_ALERT, SLEEP, HR_MAX_DAY, HR_MIN_DAY,
            HR_MIN_NIGHT, HIGH_SESSION, GROUP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimelineEventType {}
    /**
     * Three separate locks guard the heart-rate sample array, the heart-rate summary and the four
     * event lists, so a writer swapping one of them does not wait on readers of another.
     */
    private final Object mHrSamplesLock = new Object();
    private final Object mTimelineHrDataLock = new Object();
    private final Object mTimelineEventDataLock = new Object();
    /**
     * Each event list stays null until its initializing method runs; the readers below treat null
     * like an empty list.
     */
    @Nullable
    private List<TimelineEventData> mTrainingSessionTimelineDataList = null;
    @Nullable
    private List<TimelineEventData> mHrSessionTimelineDataList = null;
    @Nullable
    private List<TimelineEventData> mInactivityTimelineDataList = null;
    @Nullable
    private List<TimelineEventData> mSleepTimelineDataList = null;
    @Nullable
    private TimelineHrData mTimelineHrData;
    @Nullable
    private ActivityData mActivityData;
    @Nullable
    private ActivityTimes mActivityTimes;
    @Nullable
    private DetailedSleepData mSleepData;
    @Nullable
    private DetailedSleepData mNextDaySleepData;
    @Nullable
    private HeartRateArray mHrSamples = null;
    /**
     * Taken from the user at construction and queried for the day's millisecond range in
     * initializeHeartRateData.
     */
    private final TrainingSessionList mTrainingSessionList;

    /**
     * Neighbour days linked by the setters below; they are used to pass sleep records across
     * midnight.
     */
    private TimelineData mTimelineDataNextDay;
    private TimelineData mTimelineDataPreviousDay;


    /**
     * Day key in a form LocalDate.parse accepts. getDate reparses it on every call, and heart-rate
     * input is compared against it as a string.
     */
    private final String mUniqueDate;
    private final long mStartMillis;
    private final long mEndMillis;

    /**
     * Stays false until finalizeData computes it.
     */
    private boolean mHasData = false;

    public TimelineData(User user, String uniqueDate) {
        mTrainingSessionList = user.getTrainingSessionList();

        mUniqueDate = uniqueDate;

        final LocalDate day = LocalDate.parse(mUniqueDate);
        // The day is bounded in UTC: start is midnight and end is one millisecond before the next
        // midnight, so the range is inclusive and spans 86,400,000 ms minus one.
        mStartMillis = day.toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis();
        mEndMillis = day.plusDays(1).toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis() - 1;
    }

    /**
     * Wraps each training session in a TrainingSessionTimelineData in input order and publishes
     * the new list under the event lock. An empty input yields an empty, non-null list.
     */
    private void initializeTrainingSessionEvents(@NonNull List<TrainingSession> trainingSessions) {
        final List<TimelineEventData> trainingSessionTimelineDataList = new ArrayList<>();
        for(TrainingSession session : trainingSessions) {
            final TrainingSessionTimelineData trainingSessionData =
                    new TrainingSessionTimelineData(session);
            trainingSessionTimelineDataList.add(trainingSessionData);
        }

        synchronized (mTimelineEventDataLock) {
            mTrainingSessionTimelineDataList = trainingSessionTimelineDataList;
        }
    }

    /**
     * Accepts null or a record dated exactly one day after this day; anything else throws before
     * the field changes.
     */
    private void setNextDaySleepData(@Nullable DetailedSleepData nextDaySleepData) {
        if ((nextDaySleepData != null) && !nextDaySleepData.getDate().minusDays(1).equals(getDate())) {
            throw new IllegalArgumentException("Invalid date: " + nextDaySleepData.getDate() + " should be " + getDate().plusDays(1));
        }
        mNextDaySleepData = nextDaySleepData;
    }

    /**
     * Reads only what the setters and initializeHeartRateData have already stored, so it should
     * follow them. It synchronizes on this instance, which is separate from the three lock
     * objects.
     */
    public synchronized void finalizeData() {
        final List<TimelineEventData> sleepTimelineDataList = new ArrayList<>();

        if (mSleepData != null) {
            // Sleep times are local wall-clock values encoded as millis, so reading them in UTC
            // recovers the local date. This day's own sleep is shown only if it ends today.
            final long sleepEndTime = mSleepData.getSleepEndLocalTimeWithOffset();
            if (new LocalDateTime(sleepEndTime, DateTimeZone.UTC).toLocalDate()
                    .equals(getDate())) {
                sleepTimelineDataList.add(new SleepTimelineData(mSleepData));
            }
        }
        // A next-day record that started today is shown here too, so a night spanning midnight
        // appears on both days' timelines: on this day from its start, and on the next day from
        // its end.
        if (mNextDaySleepData != null) {
            final long sleepStartTime = mNextDaySleepData.getSleepStartLocalTimeWithOffset();
            if (new LocalDateTime(sleepStartTime, DateTimeZone.UTC).toLocalDate()
                    .equals(getDate())) {
                sleepTimelineDataList.add(new SleepTimelineData(mNextDaySleepData));
            }
        }

        synchronized (mTimelineEventDataLock) {
            mSleepTimelineDataList = sleepTimelineDataList;
        }

        // A new summary is built from this object on every call and replaces the previous one.
        final TimelineHrData timelineHrData = new TimelineHrData(this);
        synchronized (mTimelineHrDataLock) {
            mTimelineHrData = timelineHrData;
        }

        // Activity data, heart-rate samples that have data, or at least one sleep event count as
        // data; training sessions alone are not checked.
        mHasData = mActivityData != null
                || (mHrSamples != null && mHrSamples.hasData())
                || (mSleepTimelineDataList != null && !mSleepTimelineDataList.isEmpty());
    }

    /**
     * Percent of the goal reached, rounded down. A positive stored goal wins; otherwise tempGoal
     * is used if positive, and with no activity data or no positive goal the result is -1.
     * Example: activity 850 against goal 1000 gives floor(85000 / 1000) = 85, while 1500 against
     * 1000 gives 150, so values above 100 occur.
     */
    public int getAchievedActivityPercent(float tempGoal) {
        float activity = 0;
        float goal = -1;
        if (mActivityData != null) {
            if (mActivityData.getActivityGoal() > 0) {
                goal = mActivityData.getActivityGoal();
                activity = mActivityData.getAchievedActivity();
            } else if (tempGoal > 0) {
                activity = mActivityData.getAchievedActivity();
                goal = tempGoal;
            }
        }
        return goal >= 0 ? (int)Math.floor((activity * 100.0) / (double)goal) : -1;
    }

    @Nullable
    public ActivityData getActivityData() {
        return mActivityData;
    }

    @Nullable
    public ActivityTimes getActivityTimes() {
        return mActivityTimes;
    }

    @NonNull
    public LocalDate getDate() {
        return LocalDate.parse(mUniqueDate);
    }

    @Override
    public long getEndMillis() {
        return mEndMillis;
    }

    /**
     * When no sample array has been set, this returns a default HrSample instead of null;
     * getHrSample and getLastHrValue use the same fallback.
     */
    @Nullable
    HeartRateArray.HrSample getFirstHrValue() {
        synchronized (mHrSamplesLock) {
            if (mHrSamples != null) {
                return mHrSamples.getFirstSample();
            } else {
                return new HeartRateArray.HrSample();
            }
        }
    }

    /**
     * Returns -1 until finalizeData has built the summary, and also when the summary has no day
     * maximum; the two minimum getters below follow the same rule.
     */
    public int getHrMaxDay() {
        synchronized (mTimelineHrDataLock) {
            if (mTimelineHrData != null && mTimelineHrData.mHrDayMax.mIsSet) {
                return mTimelineHrData.mHrDayMax.mValue;
            } else {
                return -1;
            }
        }
    }

    public int getHrMinDay() {
        synchronized (mTimelineHrDataLock) {
            if (mTimelineHrData != null && mTimelineHrData.mHrDayMin.mIsSet) {
                return mTimelineHrData.mHrDayMin.mValue;
            } else {
                return -1;
            }
        }
    }

    public int getHrMinNight() {
        synchronized (mTimelineHrDataLock) {
            if (mTimelineHrData != null && mTimelineHrData.mHrLastNightMin.mIsSet) {
                return mTimelineHrData.mHrLastNightMin.mValue;
            } else {
                return -1;
            }
        }
    }

    @Nullable
    public HeartRateArray.HrSample getHrSample(int index) {
        synchronized (mHrSamplesLock) {
            if (mHrSamples != null) {
                return mHrSamples.getHrSample(index);
            } else {
                return new HeartRateArray.HrSample();
            }
        }
    }

    @Nullable
    public HeartRateArray getHrSamples() {
        synchronized (mHrSamplesLock) {
            return mHrSamples;
        }
    }

    @Nullable
    HeartRateArray.HrSample getLastHrValue() {
        synchronized (mHrSamplesLock) {
            if (mHrSamples != null) {
                return mHrSamples.getLastSample();
            } else {
                return new HeartRateArray.HrSample();
            }
        }
    }

    @Nullable
    DetailedSleepData getNextDaySleepData() { return mNextDaySleepData; }

    @Nullable
    public DetailedSleepData getSleepData() {
        return mSleepData;
    }

    @Override
    public long getStartMillis() {
        return mStartMillis;
    }

    public TimelineData getTimelineDataNextDay() {
        return mTimelineDataNextDay;
    }

    public TimelineData getTimelineDataPreviousDay() {
        return mTimelineDataPreviousDay;
    }

    /**
     * Builds a fresh list on each call, in the order inactivity, sleep, high-heart-rate sessions,
     * training sessions. Lists not yet initialized are skipped, so the result may be empty but is
     * never null. Callers can change the returned list without touching the stored ones.
     */
    @Override
    public List<TimelineEventData> getTimelineEventDataList() {
        final List<TimelineEventData> ret = new ArrayList<>();
        synchronized (mTimelineEventDataLock) {
            if (mInactivityTimelineDataList != null) {
                ret.addAll(mInactivityTimelineDataList);
            }
            if (mSleepTimelineDataList != null) {
                ret.addAll(mSleepTimelineDataList);
            }
            if (mHrSessionTimelineDataList != null) {
                ret.addAll(mHrSessionTimelineDataList);
            }
            if (mTrainingSessionTimelineDataList != null) {
                ret.addAll(mTrainingSessionTimelineDataList);
            }

            return ret;
        }
    }

    @Nullable
    public TimelineHrData getTimelineHrData() {
        return mTimelineHrData;
    }

    public boolean hasData() {
        return mHasData;
    }

    /**
     * Accepts null or sample sessions for this exact day (compared as date strings), and throws
     * otherwise. Even with null it still builds a HeartRateArray and the training session events,
     * so this call is what fills in training sessions.
     */
    public void initializeHeartRateData(@Nullable AutomaticSamples.PbAutomaticSampleSessions sampleSessions) {
        if ((sampleSessions != null) && !SampleTimeUtils.toDateString(sampleSessions.getDay()).equals(mUniqueDate)) {
            throw new IllegalArgumentException("Invalid date: " + SampleTimeUtils.toDateString(sampleSessions.getDay()) + " should be " + getDate());
        }

        final List<TimelineEventData> hrSessionEventDataList = new ArrayList<>();
        if (sampleSessions != null) {
            for (AutomaticSamples.PbAutomaticHeartRateSamples hrSamples : sampleSessions.getSamplesList()) {
                // Only samples triggered by high activity become HIGH_SESSION events, and the end
                // adds one second per heart-rate value. Example: a start of 36000 s with 600
                // values ends at 36600 s, stored as mStartMillis plus 36,000,000 and 36,600,000
                // ms. The long literal keeps the multiplication in long arithmetic.
                final int sampleSessionStartTime = SampleTimeUtils.toSecondsOfDay(hrSamples.getTime());
                if (hrSamples.hasTriggerType() && hrSamples.getTriggerType() == AutomaticSamples.PbMeasTriggerType.TRIGGER_TYPE_HIGH_ACTIVITY) {
                    final int sampleSessionEndTime = sampleSessionStartTime + hrSamples.getHeartRateCount();
                    final long sessionStartTime = mStartMillis + sampleSessionStartTime * 1000L;
                    final long sessionEndTime = mStartMillis + sampleSessionEndTime * 1000L;

                    hrSessionEventDataList.add(new HrSessionTimelineData(sessionStartTime, sessionEndTime));
                }
            }
        }

        synchronized (mTimelineEventDataLock) {
            mHrSessionTimelineDataList = hrSessionEventDataList;
        }

        // Sessions are fetched once for the inclusive day range and shared by the sample array and
        // the training events, so both see the same set.
        final List<TrainingSession> trainingSessions = mTrainingSessionList.getTrainingSessions(mStartMillis, mEndMillis);
        final HeartRateArray heartRateArray = new HeartRateArray(mUniqueDate, sampleSessions, trainingSessions);
        synchronized (mHrSamplesLock) {
            mHrSamples = heartRateArray;
        }

        initializeTrainingSessionEvents(trainingSessions);
    }

    /**
     * Replaces the activity record; null leaves no activity times and an empty inactivity list.
     * Each inactivity trigger becomes a zero-length event at its second of the day; for example,
     * 3600 s becomes mStartMillis + 3,600,000 ms.
     */
    public void setActivityData(@Nullable ActivityData activity) {
        if ((activity != null) && !activity.getDate().equals(getDate())) {
            throw new IllegalArgumentException("Invalid date: " + activity.getDate() + " should be " + getDate());
        }
        mActivityData = activity;
        // Reset first so that a null record does not keep the previous record's times.
        mActivityTimes = null;
        final List<TimelineEventData> inactivityEventDataList = new ArrayList<>();

        if (mActivityData != null) {
            mActivityTimes = mActivityData.getActivityTimes();
            for (InActivityTriggerInfo inActivityEvent : mActivityData.getInActivityTriggerInfos()) {
                final long eventTimeMillis = mStartMillis + inActivityEvent.getSecondsOfDay() * 1000;
                inactivityEventDataList.add(new InactivityTimelineData(eventTimeMillis));
            }
        }

        synchronized (mTimelineEventDataLock) {
            mInactivityTimelineDataList = inactivityEventDataList;
        }
    }

    /**
     * Stores the link and copies the neighbour's current sleep record as this day's next-day
     * sleep; a null neighbour clears it. The neighbour's sleep should already be set, because only
     * its value at this moment is copied.
     */
    public void setNextDayTimelineData(TimelineData timelineData) {
        mTimelineDataNextDay = timelineData;

        DetailedSleepData nextDaySleepData = null;
        if (timelineData != null) {
            nextDaySleepData = timelineData.getSleepData();
        }
        setNextDaySleepData(nextDaySleepData);
    }

    /**
     * Pushes this day's sleep record into the previous day, so that day's finalizeData can show a
     * sleep that started there. timelineData must not be null, and this day's sleep should be set
     * first. The reverse link on the previous day is not set here.
     */
    public void setPreviousDayTimelineData(TimelineData timelineData) {
        mTimelineDataPreviousDay = timelineData;
        timelineData.setNextDaySleepData(mSleepData);
    }

    /**
     * Only stores the record after the date check; the sleep event itself is created in
     * finalizeData.
     */
    public void setSleepData(@Nullable DetailedSleepData sleepData) {
        if ((sleepData != null) && !sleepData.getDate().equals(getDate())) {
            throw new IllegalArgumentException("Invalid date: " + sleepData.getDate() + " should be " + getDate());
        }
        mSleepData = sleepData;
    }

    @Override
    public String toString() {
        return "TimelineData{" +
                "mUniqueDate='" + mUniqueDate + '\'' +
                ", mStartMillis=" + mStartMillis +
                ", mEndMillis=" + mEndMillis +
                ", mHasData=" + mHasData +
                '}';
    }

    /**
     * Returns the timeline events of the given type, or an empty list if there are none.
     */
    public List<TimelineEventData> getTimelineEventDataList(@TimelineEventType int eventType) {
        // Returns the stored list itself rather than a copy, so changes by the caller alter this
        // day's events. HR_MAX_DAY, HR_MIN_DAY, HR_MIN_NIGHT and GROUP fall to the default branch
        // and get a new empty list.
        switch(eventType) {
            case INACTIVITY_ALERT:
                return mInactivityTimelineDataList == null ? new ArrayList<TimelineEventData>() : mInactivityTimelineDataList;
            case SLEEP:
                return  mSleepTimelineDataList == null ? new ArrayList<TimelineEventData>() : mSleepTimelineDataList;
            case HIGH_SESSION:
                return  mHrSessionTimelineDataList == null ? new ArrayList<TimelineEventData>() : mHrSessionTimelineDataList;
            case TRAINING_SESSION:
                return mTrainingSessionTimelineDataList == null ? new ArrayList<TimelineEventData>() : mTrainingSessionTimelineDataList;
            default:
                break;
        }

        return new ArrayList<>();
    }


    /**
     * Timeline entry for one recorded training session; running performance tests get their own
     * colors and background.
     */
    public static class TrainingSessionTimelineData extends TimelineEventData {
        final long mSportId;
        final boolean mIsRunningTest;

        public final long mDataBaseId;

        /**
         * Start and end come from the session's start and end dates, and mIsRunningTest is true
         * whenever a running performance test is attached.
         */
        TrainingSessionTimelineData(@NonNull TrainingSession trainingSession) {
            super(TRAINING_SESSION, trainingSession.getDateAsLong(), trainingSession.getEndDate());
            mDataBaseId = trainingSession.getId();
            mSportId = trainingSession.getSportId();
            mIsRunningTest = (trainingSession.getRunningPerformanceTest() != null);
        }

        @Override
        public int getBackgroundResourceId() {
            return mIsRunningTest ? R.drawable.timeline_performance_test_circle : R.drawable.timeline_training_session_circle;
        }

        @Override
        public int[] getColor(Context context) {
            // Index 0 holds the main color and index 1 its lighter variant, the same layout every
            // subclass here returns.
            return mIsRunningTest ?
                    new int[]{
                            ContextCompat.getColor(context, R.color.timeline_perf_test),
                            ContextCompat.getColor(context, R.color.timeline_perf_test_light)} :
                    new int[]{
                            ContextCompat.getColor(context, R.color.timeline_training_session),
                            ContextCompat.getColor(context, R.color.timeline_training_session_light)};
        }

        @Override
        public View getContent(Context context) {
            // The sport id is narrowed to int to pick the sport glyph.
            return TimelineEventData.getGlyph(context, SportGlyphs.getGlyph((int) mSportId));
        }

        @Override
        public View.OnClickListener getOnClickListener() {
            // Opens training analysis for this session's database id. FLAG_ACTIVITY_NEW_TASK lets
            // the start work when the view's context is not an Activity. This override ignores any
            // listener set through setOnClickListener.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    Intent intent = new Intent(v.getContext(), TrainingAnalysisActivity.class);
                    intent.putExtra(TrainingAnalysisActivity.EXTRA_TRAINING_SESSION_ID, mDataBaseId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                }
            };
            return onClickListener;
        }

        @Override
        public String toString() {
            return "TrainingSessionTimelineData{" +
                    "startTime=" + TimeUtils.formatTime(mStartTimeMillis) +
                    ", endTime=" + TimeUtils.formatTime(mEndTimeMillis) +
                    ", dataBaseId=" + mDataBaseId +
                    ", sportId=" + mSportId +
                    '}';
        }
    }

    /**
     * Timeline entry for one sleep record, spanning its local start time to its local end time.
     */
    public static class SleepTimelineData extends TimelineEventData {
        final long mDataBaseId;

        private DetailedSleepData mSleepData;

        SleepTimelineData(@NonNull DetailedSleepData sleepData) {
            super(SLEEP, sleepData.getSleepStartLocalTimeWithOffset(), sleepData.getSleepEndLocalTimeWithOffset());
            mDataBaseId = sleepData.getId();
            mSleepData = sleepData;
        }

        @Override
        public int getBackgroundResourceId() {
            return R.drawable.timeline_night_circle;
        }

        @Override
        public int[] getColor(Context context) {
            return new int[]{
                    ContextCompat.getColor(context, R.color.timeline_night),
                    ContextCompat.getColor(context, R.color.timeline_night_light)};
        }

        @Override
        public View getContent(Context context) {
            return TimelineEventData.getGlyph(context, context.getString(R.string.glyph_sleep2));
        }

        public String getDate() {
            return mSleepData.getUniqueDayId();
        }

        // Midpoint of the part of the sleep that falls on the day the sleep ends
        @Override
        public long getMidPoint() {
            // Subtracting the remainder of a UTC day gives midnight of the end day, unless the
            // sleep started later than that. Example: sleep from 23:00 to 07:00 gives midnight, so
            // the midpoint is 03:30; sleep from 01:00 to 07:00 keeps 01:00 and gives 04:00.
            final long startOfEndDayTimeMillis = Math.max(mStartTimeMillis, mEndTimeMillis - mEndTimeMillis % (24 * 3600 * 1000));
            return startOfEndDayTimeMillis + (mEndTimeMillis - startOfEndDayTimeMillis)/2;
        }

        @Override
        public View.OnClickListener getOnClickListener() {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    // Opens the detailed sleep view for the record's own day id, which can differ
                    // from the timeline day it is drawn on.
                    Intent intent = new Intent(v.getContext(), DetailedSleepLauncherActivity.class);
                    intent.putExtra(DetailedSleepLauncherActivity.EXTRA_DATE, getDate());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                }
            };
            return onClickListener;
        }

        @Override
        public String toString() {
            return "SleepTimelineData{" +
                    "startTime=" + TimeUtils.formatTime(mStartTimeMillis) +
                    ", endTime=" + TimeUtils.formatTime(mEndTimeMillis) +
                    ", dataBaseId=" + mDataBaseId +
                    '}';
        }
    }

    /**
     * Point event for an inactivity alert: start and end are the same instant, so its midpoint is
     * that instant.
     */
    private static class InactivityTimelineData extends TimelineEventData {
        InactivityTimelineData(long eventTimeMillis) {
            super(INACTIVITY_ALERT, eventTimeMillis, eventTimeMillis);
        }

        @Override
        public int getBackgroundResourceId() {
            return R.drawable.timeline_inactivity_circle;
        }

        @Override
        public int[] getColor(Context context) {
            return new int[]{
                    ContextCompat.getColor(context, R.color.timeline_inactivity),
                    ContextCompat.getColor(context, R.color.timeline_inactivity_light)};
        }

        @Override
        public View getContent(Context context) {
            return TimelineEventData.getGlyph(context, context.getString(R.string.glyph_inactivity_alert));
        }

        @Override
        public String toString() {
            return "InactivityTimelineData{" +
                    "time=" + TimeUtils.formatTime(mStartTimeMillis) +
                    '}';
        }
    }

    /**
     * Span of automatic heart-rate sampling that was triggered by high activity.
     */
    public static class HrSessionTimelineData extends TimelineEventData {
        public final boolean mDrawBubble;

        HrSessionTimelineData(long sessionStartTimeMillis, long sessionEndTimeMillis) {
            super(HIGH_SESSION, sessionStartTimeMillis, sessionEndTimeMillis);
            // Always false for these sessions.
            mDrawBubble = false;
        }

        @Override
        public int getBackgroundResourceId() {
            // 0 means no background drawable for this event.
            return 0;
        }

        @Override
        public int[] getColor(Context context) {
            return new int[]{
                    ContextCompat.getColor(context, R.color.timeline_hr),
                    ContextCompat.getColor(context, R.color.timeline_hr_light)};
        }

        @Override
        public View getContent(Context context) {
            return TimelineEventData.getGlyph(context, context.getString(R.string.glyph_heartrate));
        }
    }

    /**
     * Base of every timeline entry: a type id, a time span in millis, and the view, colors and
     * click action the timeline draws with.
     */
    public abstract static class TimelineEventData {

        public final @TimelineEventType
        int mType;
        private View.OnClickListener mOnClickListener;
        /**
         * Public and not final, so code outside this class can change the span after construction.
         */
        public long mStartTimeMillis;
        public long mEndTimeMillis;
        public float mBubbleMidpoint;
        public int mValue;

        protected TimelineEventData(@TimelineEventType int type, long startTimeMillis, long endTimeMillis) {
            mType = type;
            mStartTimeMillis = startTimeMillis;
            // End is clamped so it is never before start; for example, start 1000 and end 500
            // become a zero-length event at 1000.
            mEndTimeMillis = endTimeMillis > startTimeMillis ? endTimeMillis : startTimeMillis;
        }

        /**
         * Shared helper that turns a glyph string into a PolarGlyphView, sized from the timeline
         * glyph dimension and drawn in white.
         */
        static View getGlyph(Context context, String text) {
            final PolarGlyphView glyph = new PolarGlyphView(context);
            glyph.setGlyph(text);
            glyph.setGlyphTextSize(context.getResources().getDimension(R.dimen.timeline_glyph_size));
            glyph.setGlyphTextColor(ContextCompat.getColor(context, R.color.white_bg));
            return glyph;
        }

        public float getBubbleMidpoint() {
            return mBubbleMidpoint;
        }

        @ColorInt
        public abstract int[] getColor(Context context);

        @DrawableRes
        public int getBackgroundResourceId() {
            return 0;
        }

        public abstract View getContent(Context context);

        /**
         * Halfway point of the span, rounded down by integer division: 0 to 11 gives 5. Halving
         * the difference instead of the sum keeps large millis from overflowing.
         */
        public long getMidPoint() {
            return mStartTimeMillis + (mEndTimeMillis - mStartTimeMillis)/2;
        }

        /**
         * The default returns whatever setOnClickListener stored, or null if nothing was set; the
         * training and sleep subclasses override it.
         */
        public View.OnClickListener getOnClickListener() {
            return mOnClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        @Override
        public String toString() {
            return "TimelineEventData{" +
                    "type=" + mType +
                    ", startTime=" + TimeUtils.formatTime(mStartTimeMillis) +
                    ", endTime=" + TimeUtils.formatTime(mEndTimeMillis) +
                    '}';
        }
    }


}
