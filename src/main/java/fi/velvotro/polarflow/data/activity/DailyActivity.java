/*
 * Stores one user's activity for one local day and derives its figures from raw sample blocks.
 * updateTimezone sets the 24-hour local window from a block's date and time zone offset, and
 * updateDailyActivitySamples reads the blocks in that window. It merges them into 30-second
 * activity-class and MET slots and 60-second step slots, then updates feedback, step distance, the
 * summary row and weight. save() writes the class and MET slot lists to per-day text files rather
 * than database columns, and the private getters load them back lazily. updateSleepTime joins
 * several days' slot lists into one timeline for the sleep calculator, and both update paths send
 * local broadcasts.
 */
package fi.velvotro.polarflow.data.activity;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.util.ProtoUtils;
import fi.velvotro.polarmathadt.ActivityDataCalculator;
import fi.velvotro.polarmathadt.types.ActivityFeedback;
import fi.velvotro.polarmathadt.types.SleepTime;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

import org.apache.commons.io.FileUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DailyActivity extends Entity implements Parcelable
{
    @Ignore
    public static final String TAG = "DailyActivity";

    /**
     * Local broadcast names. Of these, this class itself sends only
     * ACTION_DAILY_GOAL_COMPLETED_INTENT and ACTION_SLEEP_TIME_UPDATED, the latter with
     * EXTRA_UPDATED_DAY_ID.
     */
    @Ignore
    public static final String DAILY_ACTIVITY_NEW_DAY_FETCHED = "fi.velvotro.polarflow.data.daily_activity_sync_new_day";
    @Ignore
    public static final String DAILY_ACTIVITY_NEW_DAY_FETCH_RESULT = "fi.velvotro.polarflow.data.daily_activity_sync_new_day_result";
    @Ignore
    public static final String DAILY_ACTIVITY_SYNC_COMPLETED = "fi.velvotro.polarflow.data.daily_activity_sync_completed";
    @Ignore
    public static final String ACTION_TRAINING_SESSION_ADDED = "fi.velvotro.polarflow.data.training_session_added";
    @Ignore
    public static final String ACTION_SLEEP_TIME_UPDATED = "fi.velvotro.polarflow.data.sleep_updated";
    @Ignore
    public static final String ACTION_DAILY_GOAL_COMPLETED_INTENT = "fi.velvotro.polarflow.data.activity_goalreached";
    @Ignore
    public static final String EXTRA_UPDATED_DAY_ID = "fi.velvotro.polarflow.data.updated_day_id";

    /**
     * Filler for class slots that no sample block covers. The merge treats it as the lowest
     * priority, so any real class replaces it.
     */
    @Ignore
    public static final fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass DEFAULT_ACTIVITY_CLASS = fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass.NON_WEAR;
    /**
     * Filler for MET slots no block covers. Because the merge keeps the larger MET value, any real
     * sample above this replaces it.
     */
    @Ignore
    public static final float DEFAULT_MET_VALUE = 0.875f;

    // 24h / ACTIVITY_CLASSES_SAMPLE_RATE
    @Ignore
    public static final int ACTIVITY_CLASSES_IN_DAY = 2880;
    /**
     * Seconds per activity-class and MET slot. Elapsed milliseconds are divided by 1000 and then
     * by this value to get a slot index.
     */
    @Ignore
    public static final int ACTIVITY_CLASSES_SAMPLE_RATE = 30;
    @Ignore
    public static final double ACTIVITY_CLASSES_TIME_OFFSET = -420 + +30;

    // 24h / STEPS_SAMPLE_RATE
    @Ignore
    public static final int STEPS_SAMPLE_RATE = 60;
    /**
     * Upper bound for the step array; 86400 seconds / STEPS_SAMPLE_RATE.
     */
    @Ignore
    public static final int STEPS_IN_DAY = 1440;
    @Ignore
    public static final int DEFAULT_STEP_VALUE = 0;

    /**
     * Set from the calendar weight entry at localEndDate during updateDailyActivitySamples. It is
     * left unchanged when no entry exists.
     */
    public double weight = 0.0;
    public boolean weightUpdated = true;

    public double feeling = -1.0;
    public boolean feelingUpdated = true;

    public long userId;
    public long startDate = 0;
    public long endDate = 0;
    /**
     * Exclusive end of the local day window; updateTimezone sets it exactly one day after
     * localStartDate.
     */
    public long localEndDate = 0;
    /**
     * Latest end time among the day's sample blocks, capped at localEndDate. It bounds the slot
     * counts and ends the sleep timeline.
     */
    public long activitySamplesEndDate = 0;
    public long dailyActivitySummaryId = 0;
    /**
     * Start of the newest sample block seen by updateTimezone; 0 means no block has been applied
     * yet.
     */
    public long lastActivitySamplesStartDate = 0;
    /**
     * Taken from each sample block in turn during the merge, so the last block processed decides
     * the value.
     */
    private long metRecordingInterval;

    /**
     * Offset in milliseconds that updateTimezone subtracts from the sample date to find local
     * midnight.
     */
    public int activitySamplesTimezoneOffset = 0;
    public int activityFeedbackA;
    public int activityFeedbackB;
    public int activityFeedbackC;
    /**
     * After updateDailyActivitySamples this holds the number of distinct triggers known for the
     * day, both those stored earlier and those added from the samples.
     */
    public int inactivityTriggersCount;

    public double stepDistance;

    /**
     * One protobuf ActivityClass number per 30-second slot from localStartDate. Null means the
     * list is not loaded; save() skips writing it in that case, so the existing file is kept.
     */
    @Ignore
    private List<Integer> activityClassesData = null;
    /**
     * MET value per slot, aligned index for index with activityClassesData and handled the same
     * way by save().
     */
    @Ignore
    private List<Float> metSamplesData = null;

    // Private members
    private String uniqueDayId;
    /**
     * Local midnight of this day in epoch milliseconds; every slot index is measured from here.
     */
    private long localStartDate = 0;
    private int layDownTime = 0;
    private int wakeUpTime = 0;
    private int sleepDuration = 0;
    /**
     * Set to the number of class slots in the merged day during updateDailyActivitySamples.
     */
    private int metSamplesCount = 0;
    private float sleepQuality;

    /**
     * Cache filled only through setDailyActivitySummary. getDailyActivitySummary ignores it and
     * queries the database.
     */
    @Ignore
    private DailyActivitySummary dailyActivitySummary;
    
    
    /**
     * UNIQUE_DAY_ID is compared as text, inclusive at both ends. The range therefore matches the
     * intended days only if the id format sorts in date order.
     */
    public static List<DailyActivity> getDailyActivities(String startDate, String endDate,User user) {
        


        List<DailyActivity> dailyActivities =
                SugarRecord.find(DailyActivity.class,
                        "USER_ID = ? AND UNIQUE_DAY_ID >= ? AND UNIQUE_DAY_ID <= ?",
                        Long.toString(user.getId()), startDate, endDate);


        return dailyActivities;

    }

    public static DailyActivity getDailyActivity(String day,User user) {

        List<DailyActivity> dailyActivities =
                SugarRecord.find(DailyActivity.class,
                        "USER_ID = ? AND UNIQUE_DAY_ID = ? LIMIT 1",
                        Long.toString(user.getId()), day);


        // No row for that day yields null rather than an empty object.
        if (dailyActivities.size() <= 0) {
            return null;
        } else {
            return dailyActivities.get(0);
        }
    }

    public int getMetSamplesCount() {
        return metSamplesCount;
    }

    /**
     * Runs a new query on every call and returns the first summary linked to this row's id, or
     * null.
     */
    public DailyActivitySummary getDailyActivitySummary()
    {
        List<DailyActivitySummary> summaries = DailyActivitySummary.find(DailyActivitySummary.class, "DAILY_ACTIVITY=?",
                Long.toString(getId()));

        if (summaries.size() > 0)
        {
            return summaries.get(0);
        }
        else
        {
            return null;
        }
    }

    public DailyActivitySummary dailyActivitySummary()
    {
        return dailyActivitySummary;
    }

    public void setDailyActivitySummary(DailyActivitySummary dailyActivitySummary)
    {
        this.dailyActivitySummary = dailyActivitySummary;
    }

    public long getMetRecordingInterval()
    {
        return this.metRecordingInterval;
    }

    public void setMetRecordingInterval(long metRecordingInterval)
    {
        this.metRecordingInterval = metRecordingInterval;
    }

    /**
     * Triggers already stored for this row, matched on the DAILY_ACTIVITY column.
     */
    public List<InactivityTrigger> getInactivityTriggers()
    {
        return SugarRecord.find(InactivityTrigger.class, "DAILY_ACTIVITY = ?", Long.toString(getId()));
    }

    /**
     * Rebuilds the day from its raw blocks. Class and MET slots are prefilled with defaults, and
     * each block is laid over them at an index computed from its start time. Trigger, feedback,
     * distance, summary and weight results are then derived from the merged slots before saving.
     * physicalInfo must not be null, since its height is read. The goal broadcast goes out only
     * when sendGoalReachedIntent is true.
     */
    public void updateDailyActivitySamples(boolean sendGoalReachedIntent, PhysicalInformation physicalInfo)
    {
        int counter;
        User user = EntityManager.getCurrentUser();
        List<DailyActivitySamples> activitySamples = user.dailyActivitySamplesList.getDailyActivitySamplesForUserByStartAndEndDate(localStartDate, localEndDate);

        // With no blocks for the window, nothing is changed or saved.
        if (activitySamples.size() <= 0)
        {
            AppLogger.error(TAG, "ERROR FETCHING DAILY ACTIVITY SAMPLES: " + uniqueDayId);
            return;
        }

        AppLogger.debug(TAG, "Update samples for dailyActivity: " + uniqueDayId);

        // Ends at the latest block end time. Capping it at localEndDate keeps the slot counts
        // within one day.
        long rgSamplesLastTimestamp = 0;
        for (DailyActivitySamples activitySample : activitySamples) {
            if (activitySample.endDate > rgSamplesLastTimestamp) {
                rgSamplesLastTimestamp = activitySample.endDate;
            }
        }

        if (localEndDate < rgSamplesLastTimestamp) {
            rgSamplesLastTimestamp = localEndDate;
        }

        activitySamplesEndDate = rgSamplesLastTimestamp;
        // The division is on longs, so partial slots are truncated before rounding. For example,
        // 15:42:45 after local midnight is 56565000 ms, which gives 1885 class slots; the step
        // count further down gives 942.
        final int overallActivityClassesCount = DateTimeUtils.clamp(
                Math.round((rgSamplesLastTimestamp - localStartDate) / ACTIVITY_CLASSES_SAMPLE_RATE / 1000), 0, ACTIVITY_CLASSES_IN_DAY);
        List<Integer> allActivityClasses = new ArrayList<>();

        AppLogger.debug(TAG, "Update samples localStartDate: " + DateTimeUtils.formatTimestamp(localStartDate) +
                " activitySamplesEndDate:" + DateTimeUtils.formatTimestamp(activitySamplesEndDate) + " overallActivityClassesCount:" + overallActivityClassesCount);

        List<Float> metSamples = new ArrayList<>();
        int overallStepsCount = DateTimeUtils.clamp(
                Math.round((activitySamplesEndDate - localStartDate) / STEPS_SAMPLE_RATE / 1000), 0, STEPS_IN_DAY);
        int[] steps = new int[overallStepsCount];


        // Each slot starts as non-wear with the default MET value, so gaps between blocks stay
        // marked as not worn.
        for (counter = 0; counter < overallActivityClassesCount; ++counter) {
            allActivityClasses.add(DEFAULT_ACTIVITY_CLASS.getNumber());
            metSamples.add(DEFAULT_MET_VALUE);
        }

        for (counter = 0; counter < overallStepsCount; ++counter) {
            steps[counter] = DEFAULT_STEP_VALUE;
        }

        List<InactivityTrigger> inactivityTriggers = getInactivityTriggers();
        if (inactivityTriggers == null)
        {
            inactivityTriggers = new ArrayList<>();
        }

        // Keyed by trigger time so the loop below skips triggers already stored. This works only
        // if trigger.time holds the same offset from localStartDate that new triggers are built
        // with.
        HashMap<Long, InactivityTrigger> inactivityTriggersHash = new HashMap<>();
        for (InactivityTrigger trigger : inactivityTriggers)
        {
            inactivityTriggersHash.put(trigger.time, trigger);
        }

        for (DailyActivitySamples daySamples: activitySamples)
        {
            // Seconds from local midnight to the block start. A block starting at 06:00 begins at
            // class slot 720 and step slot 360. A block starting before midnight gives negative
            // indexes, which the bounds checks skip.
            final long startTimeDifference = (daySamples.startDate - localStartDate) / 1000;
            final int startIndexOfOneDays = (int)(startTimeDifference / ACTIVITY_CLASSES_SAMPLE_RATE);
            final fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivitySamples samples = daySamples.getProtoEntity().getProto();
            List<Integer> activityClasses = new ArrayList<>();
            activityClasses.addAll(ProtoUtils.getActivityClassesFromPbActivitySamples(samples));
            metRecordingInterval = DateTimeUtils.durationToMillis(samples.getMetRecordingInterval());
            metSamplesCount = overallActivityClassesCount;
            // Overlapping samples keep the highest class number below the default (non-wear) class
            int maxObservationCount = Math.min(activityClasses.size(), samples.getMetSamplesCount());
            for (counter = 0; counter < maxObservationCount; ++counter)
            {
                final int globalDayIndex = counter + startIndexOfOneDays;
                if (globalDayIndex >= 0 && globalDayIndex < overallActivityClassesCount)
                {
                    final fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass activityClass = fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass.valueOf(activityClasses.get(counter));
                    // Once a slot holds a real class, a later non-wear value can no longer replace
                    // it.
                    if (allActivityClasses.get(globalDayIndex) == DEFAULT_ACTIVITY_CLASS.getNumber() ||
                            (activityClass.getNumber() > allActivityClasses.get(globalDayIndex) &&
                                    activityClass.getNumber() < DEFAULT_ACTIVITY_CLASS.getNumber()))
                    {
                        allActivityClasses.set(globalDayIndex, activityClass.getNumber());
                    }

                    // The MET slot keeps the largest value from any overlapping block, regardless
                    // of which block supplied the class.
                    if (metSamples.get(globalDayIndex) < samples.getMetSamples(counter))
                    {
                        metSamples.set(globalDayIndex, samples.getMetSamples(counter));
                    }
                }
            }

            // Temporarily holds this block's trigger count to bound the loop; it is replaced by
            // the distinct total after all blocks.
            inactivityTriggersCount = samples.getInactivityTriggerCount();

            fi.velvotro.remote.representation.protobuf.ActivitySamples.PbInActivityTriggerInfo inActivityTriggerInfo;

            for (int trigCounter = 0; trigCounter < inactivityTriggersCount; trigCounter++)
            {
                inActivityTriggerInfo = samples.getInactivityTrigger(trigCounter);
                LocalDateTime triggerTimeStamp = DateTimeUtils.toLocalDateTime(inActivityTriggerInfo.getTimeStamp());
                // Offset in milliseconds from local midnight. Joda's LocalDateTime conversions
                // here use the device's default time zone.
                long triggerTimeStampLong = triggerTimeStamp.toDate().getTime() - localStartDate;
                if (DateTimeUtils.isBetween(triggerTimeStamp, new LocalDateTime(localStartDate),new LocalDateTime(localEndDate)) && inactivityTriggersHash.get(triggerTimeStampLong) == null)
                {
                    InactivityTrigger trigger = new InactivityTrigger(triggerTimeStampLong);
                    trigger.dailyActivity = this;
                    trigger.save();
                    inactivityTriggersHash.put(triggerTimeStampLong,trigger);
                    long triggerTimeStampLong1 = DateTimeUtils.toDateTime(inActivityTriggerInfo.getTimeStamp()).getMillis();
                }
            }

            // Steps samples
            final int startIndexSteps = (int)(startTimeDifference / STEPS_SAMPLE_RATE);
            // Unlike classes and MET, step slots take the value of whichever block is processed
            // last, with no maximum.
            for (counter = 0; counter < samples.getStepsSamplesCount(); ++counter)
            {
                final int globalDayIndex = counter + startIndexSteps;
                if (globalDayIndex >= 0 && globalDayIndex < overallStepsCount)
                {
                    steps[globalDayIndex] = samples.getStepsSamples(counter);
                }
            }
        }

        // Kept on the instance so that save() writes them to the per-day files.
        activityClassesData = allActivityClasses;
        metSamplesData = metSamples;
        inactivityTriggersCount = inactivityTriggersHash.size();

        // Calculate day feedback
        final int[] dayActivityClasses = new int[activityClassesData.size()];
        for (counter = 0; counter < activityClassesData.size(); ++counter)
        {
            // The feedback calculator receives classes mapped through ProtoUtils.mapActivityClass,
            // not the raw protobuf numbers.
            dayActivityClasses[counter] = ProtoUtils.mapActivityClass(fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass.valueOf(activityClassesData.get(counter)));
        }

        final ActivityFeedback dayFeedback = ActivityDataCalculator.calculateDailyActivityFeedback(dayActivityClasses);
        activityFeedbackA = dayFeedback.feedbackA;
        activityFeedbackB = dayFeedback.feedbackB;
        activityFeedbackC = dayFeedback.feedbackC;

        // Calculate day distance

        int overallSteps = 0;
        // A copy of the step slots, summed at the same time for the summary's step total.
        final int[] stepsSamples = new int[overallStepsCount];
        for (counter = 0; counter < overallStepsCount; ++counter)
        {
            stepsSamples[counter] = steps[counter];
            overallSteps += steps[counter];
        }

        user = EntityManager.getCurrentUser();
        // Distance depends only on the step slots and the user's height.
        stepDistance = ActivityDataCalculator.distanceFromSteps(stepsSamples, physicalInfo.getHeight());

        // Reuses the stored summary for this day. If none exists, a new one is linked to this row
        // and dated with startDate.
        DailyActivitySummary summary = DailyActivitySummary.getDailyActivitySummary(this);
        if (summary == null)
        {
            summary = new DailyActivitySummary();
            summary.dailyActivity = this;
            summary.date = startDate;
            AppLogger.debug(TAG, "DailyActivitySummary created for: " + uniqueDayId);
        }
        summary.update(allActivityClasses, metSamples, overallSteps, physicalInfo);
        boolean goalReached = false;

        // The goal counts as reached only if no notification was sent before, achieved activity is
        // at least the goal, and the day is today.
        if (summary.getNotificationSend() == false && summary.achievedActivity / summary.activityGoal >= 1.0 && DateTimeUtils.isToday(new Date(DateTimeUtils.dayIdToMillis(uniqueDayId))) != false)
        {
            goalReached = true;
        }

        // Calculate day's weight data
        CalendarWeight weightInfo = user.getCalendarWeightList().getCalendarWeight(localEndDate);

        if (weightInfo != null)
        {
            weight = weightInfo.getWeight();
        }
        // Saves the row and slot files before any broadcast, so receivers reading this day see the
        // new values.
        save();

        if (sendGoalReachedIntent && goalReached) {
            AppLogger.debug(TAG, "Sending goal reached intent");
            summary.setNotificationSend(true);
            // sendBroadcastSync delivers to registered receivers before returning.
            LocalBroadcastManager.getInstance(BaseApplication.instance).sendBroadcastSync(new Intent(
                    DailyActivity.ACTION_DAILY_GOAL_COMPLETED_INTENT));
        }
    }

    /**
     * Result of getActivityClassesContainer: enum class and MET lists of equal length, plus that
     * length.
     */
    public class ActivityClassesContainer
    {
        public List<fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass> activityClasses;
        public List<Float> metSamples;
        public int samplesCount = 0;
    }

    /**
     * Builds one slot timeline from dayStartTime to dayEndTime. The given days' lists are copied
     * end to end in list order, and their own start times are not used to place them. Here the
     * count is rounded, not truncated: a 36-hour span gives 129600 s / 30 = 4320 slots. Days whose
     * lists cannot be loaded are rebuilt first, without a goal broadcast.
     */
    private ActivityClassesContainer getActivityClassesContainer(long dayStartTime, long dayEndTime, List<DailyActivity> previousActivities, PhysicalInformation physicalInfo)
    {
        ActivityClassesContainer retVal = new ActivityClassesContainer();

        long dayEnd = dayEndTime;

        int overallActivityClassesCount = (int) Math.max(Math.round(((dayEnd - dayStartTime) / 1000) / (double) ACTIVITY_CLASSES_SAMPLE_RATE), 0);

        List<fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass> allActivityClasses = new ArrayList<>(overallActivityClassesCount);
        List<Float> metSamples = new ArrayList<>(overallActivityClassesCount);

        int counter;
        for (counter = 0; counter < overallActivityClassesCount; ++counter)
        {
            allActivityClasses.add(DEFAULT_ACTIVITY_CLASS);
            metSamples.add(DEFAULT_MET_VALUE);
        }

        int lastExisting = 0;

        for ( DailyActivity activity : previousActivities)
        {
            // Loads each day's slots from its files only when they are not already in memory.
            if (activity.activityClassesData == null) {
                activity.activityClassesData = activity.getActivityClassesData();
            }
            if (activity.metSamplesData == null) {
                activity.metSamplesData = activity.getMetSamplesData();
            }
            // Missing met samples or activity classes?
            if (activity.metSamplesData == null || activity.activityClassesData == null)
            {
                activity.updateDailyActivitySamples(false, physicalInfo);
            }
            final int activityClassesCount = activity.activityClassesData == null ? 0 : activity.activityClassesData.size();
            final int metSamplesCount = activity.metSamplesData == null ? 0 : activity.metSamplesData.size();
            final int maxObservationCount = Math.min(activityClassesCount, metSamplesCount);
            // Each day is placed starting from the last filled index of the previous day
            final int startIndex = lastExisting;
            for (counter = 0; counter < maxObservationCount; ++counter)
            {
                final int globalDayIndex = counter + startIndex;
                if (globalDayIndex >= 0 && globalDayIndex < overallActivityClassesCount)
                {
                    allActivityClasses.set(globalDayIndex, fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass.valueOf(activity.activityClassesData.get(counter)));
                    metSamples.set(globalDayIndex, activity.metSamplesData.get(counter));
                    lastExisting = globalDayIndex;
                }
            }
        }

        // Fill out remaining samples
        for (counter = lastExisting; counter < overallActivityClassesCount; ++counter)
        {
            allActivityClasses.set(counter, allActivityClasses.get(lastExisting));
            metSamples.set(counter, metSamples.get(lastExisting));
        }

        retVal.activityClasses = allActivityClasses;
        retVal.metSamples = metSamples;
        retVal.samplesCount = overallActivityClassesCount;

        return retVal;
    }



    /**
     * The first argument is passed as the timeline start time in milliseconds, and the timeline
     * ends at this day's activitySamplesEndDate. The sleep results replace the stored ones, are
     * saved, and are announced with this day's id.
     */
    public void updateSleepTime(long previousDayActivityId, long nextDayActivityId, List<DailyActivity> previousActivities, PhysicalInformation physicalInfo)
    {
        AppLogger.debug(TAG, "UpdateSleepTime for: " + uniqueDayId);

        ActivityClassesContainer classesCont = getActivityClassesContainer(previousDayActivityId, activitySamplesEndDate, previousActivities, physicalInfo);
        int[] activityClasses = new int[classesCont.samplesCount];
        float[] metValues = new float[classesCont.samplesCount];

        int counter;
        for (counter = 0; counter < classesCont.samplesCount; ++counter)
        {
            // The sleep calculator receives enum ordinals, not protobuf numbers or the mapped
            // classes used for feedback.
            int value = classesCont.activityClasses.get(counter).ordinal();
            activityClasses[counter] = value;
        }
        for (counter = 0; counter < classesCont.samplesCount; ++counter)
        {
            metValues[counter] = classesCont.metSamples.get(counter);
        }
        SleepTime sleepTime = ActivityDataCalculator.calculateSleepTime(activityClasses, metValues);

        layDownTime = sleepTime.layDownTime;
        wakeUpTime = sleepTime.wakeUpTime;
        sleepDuration = sleepTime.sleepDuration;
        sleepQuality = sleepTime.sleepQuality;

        save();

        // Send intent for the day that sleep was calculated
        Intent intent = new Intent(DailyActivity.ACTION_SLEEP_TIME_UPDATED);
        intent.putExtra(DailyActivity.EXTRA_UPDATED_DAY_ID, uniqueDayId);
        AppLogger.info(TAG, "SENDING BROADCAST ACTION_SLEEP_TIME_UPDATED for day:" + uniqueDayId );
        // Unlike the goal broadcast, this one is delivered asynchronously.
        LocalBroadcastManager.getInstance(BaseApplication.instance).sendBroadcast(intent);
    }

    public String getUniqueDayId()
    {
        return uniqueDayId;
    }

    public long getLocalStartDate()
    {
        return localStartDate;
    }

    public int getLayDownTime()
    {
        return layDownTime;
    }

    public int getWakeUpTime()
    {
        return wakeUpTime;
    }

    public int getSleepDuration()
    {
        return sleepDuration;
    }

    public float getSleepQuality()
    {
        return sleepQuality;
    }

    public void setUniqueDayId(String uniqueDayId)
    {
        this.uniqueDayId = uniqueDayId;
    }

    /**
     * localEndDate is not changed along with this; updateTimezone sets both values one day apart.
     */
    public void setLocalStartDate(long localStartDate)
    {
        this.localStartDate = localStartDate;
    }

    public void setLayDownTime(int layDownTime)
    {
        this.layDownTime = layDownTime;
    }

    public void setWakeUpTime(int wakeUpTime)
    {
        this.wakeUpTime = wakeUpTime;
    }

    public void setSleepDuration(int sleepDuration)
    {
        this.sleepDuration = sleepDuration;
    }

    public void setSleepQuality(float sleepQuality)
    {
        this.sleepQuality = sleepQuality;
    }

    public void setMetSamplesCount(int counter)
    {
        this.metSamplesCount = counter;
    }

    /**
     * Pairs an activity class with a start time. The no-argument constructor leaves the class null
     * and the time 0.
     */
    public static class DailyActivityInfo
    {
        public DailyActivityInfo() {}

        public DailyActivityInfo(fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass activityClass, long startTime)
        {
            this.activityClass = activityClass;
            this.startTime = startTime;
        }

        public fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass activityClass;
        public long startTime;
    }

    /**
     * Sugar ORM needs a public no-argument constructor to create instances from rows.
     */
    public DailyActivity()
    {
    }

    @Override
    public long save() {

        Long id = null;

        id = super.save();

        if (metSamplesData != null) {
            String filesPath = BaseApplication.instance.getFilesDir().toString() + "/" + EntityManager.getCurrentUser().remoteIdentifier + "/dactivity/"
                    + Long.toString(getId());
            try {
                FileUtils.writeLines(new File(filesPath, "metSamples.txt"), metSamplesData, false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (activityClassesData != null) {

            String filesPath = BaseApplication.instance.getFilesDir().toString() + "/" + EntityManager.getCurrentUser().remoteIdentifier + "/dactivity/"
                    + Long.toString(getId());
            try {
                FileUtils.writeLines(new File(filesPath, "activityClasses.txt"), activityClassesData, false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return id;
    }

    /**
     * Reads one integer per line from activityClasses.txt and skips blank lines. A read failure is
     * printed and returns null. A parse failure is printed and returns what was parsed so far.
     */
    private List<Integer> getActivityClassesData() {

        // Returns the in-memory list when present and reads the file only when it is null.
        List<Integer> activityClassesDataTemp = activityClassesData ;
        if (activityClassesDataTemp == null) {
            activityClassesDataTemp = new ArrayList<>();
            String filesPath = BaseApplication.instance.getFilesDir().toString() + "/" + EntityManager.getCurrentUser().remoteIdentifier + "/dactivity/"
                    + Long.toString(getId());
            try {

                File file = new File(filesPath, "activityClasses.txt");
                for (String dataLine : FileUtils.readLines(file)) {

                    if (dataLine.equals("")) {
                        continue;
                    }

                    int activityClass = Integer.parseInt(dataLine);
                    activityClassesDataTemp.add(activityClass);
                }

                // An empty file also clears the MET list in memory. Callers then see both lists
                // missing and rebuild the day.
                if (activityClassesDataTemp.size() < 1) {
                    metSamplesData = null;
                    activityClassesDataTemp = null;
                }

            } catch (IOException e) {
                e.printStackTrace();
                activityClassesDataTemp = null;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        return activityClassesDataTemp;
    }


    /**
     * Reads one float per line from metSamples.txt and skips blank lines, mirroring the class
     * reader. A read failure returns null, a parse failure returns the values read so far, and an
     * empty file returns null and clears activityClassesData. Values written with Float.toString
     * parse back to the same float.
     */
    private List<Float> getMetSamplesData() {

        List<Float> metSamplesDataTemp = metSamplesData ;
        if (metSamplesDataTemp == null) {
            metSamplesDataTemp = new ArrayList<>();
            String filesPath = BaseApplication.instance.getFilesDir().toString() + "/" + EntityManager.getCurrentUser().remoteIdentifier + "/dactivity/"
                    + Long.toString(getId());
            try {

                File file = new File(filesPath, "metSamples.txt");
                for (String dataLine : FileUtils.readLines(file)) {

                    if (dataLine.equals("")) {
                        continue;
                    }

                    Float metSample = Float.parseFloat(dataLine);
                    metSamplesDataTemp.add(metSample);
                }

                if (metSamplesDataTemp.size() < 1) {
                    metSamplesDataTemp = null;
                    activityClassesData = null;
                }

            } catch (IOException e) {
                e.printStackTrace();
                metSamplesDataTemp = null;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        return metSamplesDataTemp;
    }


    public boolean updateTimezone(DailyActivitySamples activitySamples)
    {
        // A block without a proto returns false and leaves the window unchanged.
        if (activitySamples.getProtoEntity().getProto() == null)
        {
            return false;
        }

        // The window is recomputed for the first block, for a block starting later than the last
        // one applied, or when the offset changes. Otherwise the method saves nothing but still
        // returns true.
        if (lastActivitySamplesStartDate == 0 || lastActivitySamplesStartDate < activitySamples.startDate || activitySamplesTimezoneOffset != activitySamples.timezoneOffset)
        {
            lastActivitySamplesStartDate = activitySamples.startDate;
            activitySamplesTimezoneOffset = activitySamples.timezoneOffset;

            // The sample date is read in UTC and shifted back by the offset. With an offset of
            // 7200000 ms, midnight UTC becomes 22:00 UTC the previous day, which is local
            // midnight. Adding one day in UTC always gives exactly 24 hours, matching the
            // 2880-slot and 1440-slot caps.
            DateTime localDateTime = new DateTime(DateTimeUtils.parseSampleDate(activitySamples.date), DateTimeZone.UTC);
            localDateTime = localDateTime.plusMillis(-activitySamplesTimezoneOffset);
            DateTime nextDay = localDateTime.plusDays(1);
            localStartDate = localDateTime.toDate().getTime();
            localEndDate = nextDay.toDate().getTime();
            save();
        }

        return true;
    }

    /**
     * No sync task exists for this entity, so callers receive null.
     */
    @Override
    public SyncTask syncTask() {
        return null;
    }


    @Override
    public String toString() {
        return super.toString() + " " + uniqueDayId;
    }


    @Override
    public int describeContents()
    {
        // The parcel holds no file descriptors.
        return 0;
    }

    /**
     * The write order must match the Parcel constructor read for read. Fields not written here,
     * such as userId, dailyActivitySummaryId and the slot lists, come back with their defaults
     * after unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(getId());
        dest.writeString(uniqueDayId);
        dest.writeDouble(weight);
        dest.writeDouble(feeling);
        dest.writeInt(activitySamplesTimezoneOffset);
        dest.writeLong(lastActivitySamplesStartDate);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeLong(localStartDate);
        dest.writeLong(localEndDate);
        dest.writeLong(activitySamplesEndDate);
        dest.writeInt(layDownTime);
        dest.writeInt(wakeUpTime);
        dest.writeInt(sleepDuration);
        dest.writeInt(metSamplesCount);
        dest.writeInt(activityFeedbackA);
        dest.writeInt(activityFeedbackB);
        dest.writeInt(activityFeedbackC);
        dest.writeInt(inactivityTriggersCount);
        dest.writeDouble(stepDistance);
        dest.writeFloat(sleepQuality);
        dest.writeLong(metRecordingInterval);
    }

    /**
     * Required by Parcelable; it rebuilds instances through the private Parcel constructor.
     */
    public static final Parcelable.Creator<DailyActivity> CREATOR
            = new Parcelable.Creator<DailyActivity>() {
        @Override
        public DailyActivity createFromParcel(Parcel in) {
            return new DailyActivity(in);
        }

        @Override
        public DailyActivity[] newArray(int size) {
            return new DailyActivity[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, starting with the row id.
     */
    private DailyActivity(Parcel in)
    {
        setId(in.readLong());
        uniqueDayId = in.readString();
        weight = in.readDouble();
        feeling = in.readDouble();
        activitySamplesTimezoneOffset = in.readInt();
        lastActivitySamplesStartDate = in.readLong();
        startDate = in.readLong();
        endDate = in.readLong();
        localStartDate = in.readLong();
        localEndDate = in.readLong();
        activitySamplesEndDate = in.readLong();
        layDownTime = in.readInt();
        wakeUpTime = in.readInt();
        sleepDuration = in.readInt();
        metSamplesCount = in.readInt();
        activityFeedbackA = in.readInt();
        activityFeedbackB = in.readInt();
        activityFeedbackC = in.readInt();
        inactivityTriggersCount = in.readInt();
        stepDistance = in.readDouble();
        sleepQuality = in.readFloat();
        metRecordingInterval = in.readLong();
    }

}
