package fi.velvotro.polarflow.data.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.DateOffsetUtils;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.util.ProtoUtils;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationUtils;
import fi.velvotro.polarmathadt.ActivityDataCalculator;
import fi.velvotro.polarmathadt.UserData;
import fi.velvotro.polarmathadt.types.ActivityFeedback;
import fi.velvotro.polarmathsmart.activity.ActivityPercentCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.calories.CalorieMetConversionAndroidImpl;
import fi.velvotro.polarmathsmart.types.Gender;
import fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo;
import fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass;
import fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivitySamples;
import fi.velvotro.remote.representation.protobuf.ActivitySamples.PbInActivityTriggerInfo;
import fi.velvotro.remote.representation.protobuf.DailyActivityGoal.PbDailyActivityGoal;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

import static org.joda.time.DateTimeConstants.MINUTES_PER_HOUR;
import fi.velvotro.polarflow.models.activity.ActivityTimes;
import fi.velvotro.polarflow.models.activity.SleepData;

public class ActivityData extends Entity implements Parcelable {

    public static final Creator<ActivityData> CREATOR = new Creator<ActivityData>() {
        @Override
        public ActivityData createFromParcel(Parcel in) {
            return new ActivityData(in);
        }

        @Override
        public ActivityData[] newArray(int size) {
            return new ActivityData[size];
        }
    };

    private static final String TAG = "ActivityData";

    public static final int MET_SAMPLE_RATE_SECONDS = 30;
    /**
     * 86400 / 30 = 2880 met and activity-class slots per day.
     */
    private static final int MET_SAMPLE_COUNT_FOR_DAY = (60 * 60 * 24) / MET_SAMPLE_RATE_SECONDS;
    private static final int STEPS_SAMPLE_RATE = 60;
    /**
     * 86400 / 60 = 1440 step slots per day, one per minute.
     */
    private static final int STEPS_SAMPLE_COUNT_FOR_DAY = (60 * 60 * 24) / STEPS_SAMPLE_RATE;
    private static final float DEFAULT_MET_VALUE = 0.875f;

    private final User user;
    private final String date; /* LocalDate toString() value. ISO8601 */
    /**
     * -1 means no MET-minute goal is set.
     */
    private float activityGoal = -1;

    float[] metSamplesData = new float[MET_SAMPLE_COUNT_FOR_DAY];
    private int[] metSamplesSource = new int[MET_SAMPLE_COUNT_FOR_DAY];

    // indexed with 30 second spacing
    byte[] activityClassesData = new byte[MET_SAMPLE_COUNT_FOR_DAY];

    // indexed with 60 second spacing
    int[] stepSampleData = new int[STEPS_SAMPLE_COUNT_FOR_DAY];

    private int lastMetSampleIndex = -1; // last non-zero met sample index, -1 if not yet known
    private int lastActivityClassIndex = -1; // last non-zero activity class index, -1 if not yet known

    private long lastModified = -1;

    /**
     * Gets ActivityData from database for the specified date
     *
     * @param date LocalDate to form the query
     * @return {@link ActivityData} if data was found, null if no result.
     */
    public static ActivityData getActivityData(LocalDate date) {
        User currentUser = EntityManager.getCurrentUser();
        // Without a current user, the query uses id -1. The date string must match the ISO form
        // stored by the constructor.
        List<ActivityData> activityResult = ActivityData.find(ActivityData.class, "USER = ? AND DATE = ?",
                Long.toString(currentUser != null ? currentUser.getId() : -1),
                date.toString()
        );
        if (!activityResult.isEmpty()) {
            return activityResult.get(0);
        } else {
            return null;
        }
    }

    public static ActivityTimes getEmptyActivityTimesWithTimePeriod() {
        return new ActivityTimes(MET_SAMPLE_RATE_SECONDS, new byte[MET_SAMPLE_COUNT_FOR_DAY], 15*60);
    }

    /**
     * The cache is computed lazily by scanning backwards and persisted with save(). It stays -1
     * while the array is all zero, so the scan repeats on every call until data arrives.
     */
    private int getLastActivityClassIndex() {
        if (lastActivityClassIndex < 0) {
            for (int i = activityClassesData.length - 1; i >= 0; i--) {
                if (activityClassesData[i] > 0) {
                    lastActivityClassIndex = i;
                    save();
                    break;
                }
            }
        }
        return lastActivityClassIndex;
    }

    /**
     * Same lazy backward scan as for activity classes. Only values greater than 0 count as data.
     */
    private int getLastMetSampleIndex() {
        if (lastMetSampleIndex < 0) {
            for (int i = metSamplesData.length - 1; i >= 0; i--) {
                if (metSamplesData[i] > 0) {
                    lastMetSampleIndex = i;
                    save();
                    break;
                }
            }
        }
        return lastMetSampleIndex;
    }

    /**
     * Gets existing {@link ActivityData} from database. If there is no data of a given date a new one is then
     * created with no arrays.
     *
     * @param date date as LocalDate
     * @return {@link ActivityData} from database
     */
    public static ActivityData getOrCreateActivityData(LocalDate date) {
        ActivityData activityData = getActivityData(date);
        if (activityData == null) {
            User user = EntityManager.getCurrentUser();
            activityData = new ActivityData(user, date.toString());
            activityData.save();
            AppLogger.log(TAG, "ActivityData created for date: " + date);
        }
        return activityData;
    }

    /**
     * Calculate burned PMS calories
     *
     * @param userData user related information
     * @param metData  current days met values
     * @return burned calories as double
     */
    private double getPmsCalculatedCalories(UserData userData, float[] metData) {
        CalorieMetConversionAndroidImpl calc = new CalorieMetConversionAndroidImpl();
        List<Double> caloriesPerSample = calc.calculateCaloriesFromMets(DateTimeUtils.toDoubleList(metData),
                userData.age,
                userData.gender == 0 ? Gender.MALE : Gender.FEMALE,
                (float) userData.height,
                (float) userData.weight,
                getMetSamplesSourceList());
        double totalCalories = 0;
        for (double caloriesAtSample : caloriesPerSample) {
            totalCalories += caloriesAtSample;
        }
        return totalCalories;
    }

    private ActivityData(Parcel in) {
        this.setId((Long) in.readValue(Long.class.getClassLoader()));
        // The user id is read in the same order writeToParcel wrote it. When -1 was written for no
        // user, the lookup is expected to yield no user.
        this.user = SugarRecord.findById(User.class, (Long) in.readValue(Long.class.getClassLoader()));
        this.date = in.readString();
        this.activityGoal = in.readFloat();
        // These reads fill the preallocated arrays in place. The parcel arrays must have the same
        // lengths that were written.
        in.readFloatArray(metSamplesData);
        in.readIntArray(metSamplesSource);
        in.readByteArray(activityClassesData);
        in.readIntArray(stepSampleData);
    }

    /**
     * Resets arrays to number ZERO
     */
    private void resetArrays() {
        // Loops to the longer array length and bounds-checks each array separately, since met
        // arrays have 2880 slots and step arrays 1440.
        for (int i = 0; i < Math.max(MET_SAMPLE_COUNT_FOR_DAY, STEPS_SAMPLE_COUNT_FOR_DAY); i++) {
            if (i < metSamplesData.length) {
                metSamplesData[i] = 0;
            }
            if (i < metSamplesSource.length) {
                metSamplesSource[i] = 0;
            }
            if (i < activityClassesData.length) {
                activityClassesData[i] = 0;
            }
            if (i < stepSampleData.length) {
                stepSampleData[i] = 0;
            }
        }
        // The last-index caches are reset with the arrays, so the next read rescans instead of
        // reporting stale ends.
        lastMetSampleIndex = -1;
        lastActivityClassIndex = -1;
    }

    /**
     * Gets existing {@link ActivityData} and sets the PbActivitySamples, replacing the existing samples.
     * Activity goal is also updated.
     * Also after adding new samples they will be checked against previous and next days sleep samples
     * for merging purposes.
     *
     * @param pbSamples    {@link PbActivitySamples}
     * @param pbActivityGoal {@link PbDailyActivityGoal}
     */
    public static void setData(PbActivitySamples pbSamples, PbDailyActivityGoal pbActivityGoal) {
        LocalDate date = new LocalDate(pbSamples.getStartTime().getDate().getYear(),
                pbSamples.getStartTime().getDate().getMonth(),
                pbSamples.getStartTime().getDate().getDay());

        ActivityData activityData = ActivityData.getOrCreateActivityData(date);

        // put activity goal into database
        activityData.updateWithActivityGoal(pbActivityGoal);

        activityData.updateWithSamples(pbSamples, true);

        activityData.save();

        EntityManager.notifyUpdated(activityData);
    }

    /**
     * Gets existing {@link ActivityData} and merges the samples of every device into it.
     * Activity goal and last modified time are also updated.
     * Also after adding new samples they will be checked against previous and next days sleep samples
     * for merging purposes.
     *
     * @param samples    {@link ActivitySamples} of the day
     * @param activityGoal {@link PbDailyActivityGoal}
     */
    public static void update(ActivitySamples samples, PbDailyActivityGoal activityGoal) {
        ActivityData activityData = ActivityData.getOrCreateActivityData(new LocalDate(samples.date));
        activityData.updateWithActivityGoal(activityGoal);
        activityData.updateLastModified(samples.getLastModified());
        for (ActivitySamplesProto pbStream : samples.getDeviceSampleProtoList()) {
            activityData.updateWithSamples(pbStream.getProto(), false);
        }
        activityData.save();
        EntityManager.notifyUpdated(activityData);
    }

    /**
     * Updates activity class byte array using PbActivityInfo list and related start and
     * end timestamps.
     * Updates activity times to have the greatest value at specified timestamp
     *
     * @param activityInfoList list of PbActivityInfo classes
     * @param metSamplesEndAbsoluteTime end time of met samples
     */
    private void updateActivityClassArray(List<PbActivityInfo> activityInfoList, int metSamplesEndAbsoluteTime) {

        // go through activity info list and update activity class byte array accordingly
        for (int i = 0; i < activityInfoList.size(); i++) {

            // set current item
            PbActivityInfo activityInfo = activityInfoList.get(i);

            // set next item: null if last
            PbActivityInfo nextActivityInfo =
                    i < activityInfoList.size() - 1 ? activityInfoList.get(i + 1) : null;

            // get timestamp info for current activity info
            int timestamp = DateOffsetUtils.toSecondsOfDay(activityInfo.getTimeStamp().getTime());
            // Each class runs until one sample slot before the next class starts, so consecutive
            // infos never write the same slot. The last info runs to the last met sample.
            int nextTimestamp = nextActivityInfo == null ?
                    metSamplesEndAbsoluteTime : DateOffsetUtils.toSecondsOfDay(nextActivityInfo.getTimeStamp().getTime()) - MET_SAMPLE_RATE_SECONDS;

            // update activity class array
            // sanity check
            if (timestamp < DateTimeConstants.SECONDS_PER_DAY) {
                // limit nextTime to end of day
                nextTimestamp = Math.min(nextTimestamp, DateTimeConstants.SECONDS_PER_DAY - MET_SAMPLE_RATE_SECONDS);
                // set start index and end index for updating byte array
                int startIndex = timestamp / MET_SAMPLE_RATE_SECONDS;
                int endIndex = nextTimestamp / MET_SAMPLE_RATE_SECONDS;
                // An end before the start, from an out-of-order or same-slot info, writes nothing.
                if (endIndex >= startIndex) {
                    byte newValue = (byte) activityInfo.getValue().getNumber();
                    for (int index = startIndex; index <= endIndex; index++) {
                        // class 8 only fills empty slots and is replaced by any other non-zero class
                        if (newValue == 8) {
                            if (activityClassesData[index] == 0) {
                                activityClassesData[index] = newValue;
                            }
                        } else if (activityClassesData[index] == 8) {
                            if (newValue > 0) {
                                activityClassesData[index] = newValue;
                            }
                        } else if (newValue > activityClassesData[index]) {
                            activityClassesData[index] = newValue;
                        }

                        // Tracks the end of the data in memory. The cached value is persisted on
                        // the next save of this record.
                        if (lastActivityClassIndex < index) {
                            lastActivityClassIndex = index;
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates current daily activity goal.
     *
     * @param currentDailyActivityGoal current active goal as float
     */
    public static void updateCurrentDailyActivityGoal(float currentDailyActivityGoal) {

        // set to current ActivityData
        ActivityData currentActivityData = ActivityData.getOrCreateActivityData(LocalDate.now());
        currentActivityData.activityGoal = currentDailyActivityGoal;
        currentActivityData.save();
    }

    private void updateDataArrays(PbActivitySamples pbActivitySamples) {
        // Met index counts two 30 s slots per minute, plus whole 30 s blocks of the start second.
        // Example: 01:02:45 gives 120 + 4 + 1 = 125.
        int index = pbActivitySamples.getStartTime().getTime().getHour() * MINUTES_PER_HOUR * 2
                + pbActivitySamples.getStartTime().getTime().getMinute() * 2
                + pbActivitySamples.getStartTime().getTime().getSeconds() / MET_SAMPLE_RATE_SECONDS;

        List<Float> metSamplesList = pbActivitySamples.getMetSamplesList();

        // end time of met sample array
        int metSamplesEndAbsoluteTime = (index + metSamplesList.size() - 1) * MET_SAMPLE_RATE_SECONDS;

        int source = 0;
        if (pbActivitySamples.hasActivitySource() && pbActivitySamples.getActivitySource().hasMetAlgorithmVersion()) {
            source = pbActivitySamples.getActivitySource().getMetAlgorithmVersion();
        }
        updateMetArray(metSamplesList, index, source);

        // activity info
        List<PbActivityInfo> activityInfoList = pbActivitySamples.getActivityInfoList();
        updateActivityClassArray(activityInfoList, metSamplesEndAbsoluteTime);

        updateSteps(pbActivitySamples);
    }

    /**
     * Updates inactivity trigger times
     *
     * @param pbDeviceSamples {@link PbActivitySamples}
     */
    private void updateInactivityTriggers(PbActivitySamples pbDeviceSamples) {
        // The window starts at the stream start and is widened to the latest activity info or
        // trigger. Stored triggers strictly inside it are replaced by this stream's triggers.
        int startTimeSeconds = DateOffsetUtils.toSecondsOfDay(pbDeviceSamples.getStartTime().getTime());
        int endTimeSeconds = startTimeSeconds + (pbDeviceSamples.getMetSamplesCount() * MET_SAMPLE_RATE_SECONDS);

        for (PbActivityInfo info : pbDeviceSamples.getActivityInfoList()) {
            int infoSeconds = DateOffsetUtils.toSecondsOfDay(info.getTimeStamp().getTime());
            if (infoSeconds > endTimeSeconds) {
                endTimeSeconds = infoSeconds;
            }
        }

        List<InActivityTriggerInfo> triggers = new ArrayList<>();
        for (PbInActivityTriggerInfo pbInActivityTriggerInfo : pbDeviceSamples.getInactivityTriggerList()) {
            int triggerSeconds = DateOffsetUtils.toSecondsOfDay(pbInActivityTriggerInfo.getTimeStamp().getTime());
            if (triggerSeconds > endTimeSeconds) {
                endTimeSeconds = triggerSeconds;
            }
            // Triggers before the stream start are not stored. The delete below also leaves rows
            // at exactly the start or end second.
            if (triggerSeconds >= startTimeSeconds) {
                triggers.add(new InActivityTriggerInfo(this, triggerSeconds));
            }
        }

        // The bounds are exclusive, so a trigger stored at exactly the window start or end is
        // kept. A new trigger at that second would then be saved a second time.
        ActivityData.deleteAll(InActivityTriggerInfo.class, "ACTIVITY_DATA = ? AND SECONDS_OF_DAY > ? AND SECONDS_OF_DAY < ?", String.valueOf(getId()), String.valueOf(startTimeSeconds), String.valueOf(endTimeSeconds));
        ActivityData.saveInTx(triggers);
    }

    private void updateLastModified(long timeStampUnixtime) {
        // A zero timestamp means unknown, so it never overwrites a known time.
        if (timeStampUnixtime != 0) {
            this.lastModified = timeStampUnixtime;
        }
    }

    /**
     * Updates met array
     *
     * @param metSamplesList list of float values
     * @param index current index
     * @param source source of met samples
     */
    private void updateMetArray(List<Float> metSamplesList, int index, int source) {

        // go through met list and update met array
        for (int i = 0; i < metSamplesList.size() && index < metSamplesData.length; i++, index++) {
            float newMetValue = metSamplesList.get(i);

            // keep max value of old and new
            if (newMetValue > metSamplesData[index]) {
                metSamplesData[index] = newMetValue;
                metSamplesSource[index] = source;
            } else if (newMetValue == metSamplesData[index]) {
                // if old and new are equal then take the higher met versions
                // else keep old value
                if (source > metSamplesSource[index]) {
                    metSamplesSource[index] = source;
                }
            }

            // This also advances for zero samples, so the end index covers the whole received
            // stream and not only its last non-zero value.
            if (lastMetSampleIndex < index) {
                lastMetSampleIndex = index;
            }
        }
    }

    /**
     * Updates steps array
     *
     * @param pbActivitySamples {@link PbActivitySamples}
     */
    private void updateSteps(PbActivitySamples pbActivitySamples) {

        // Step index is minutes of day. Seconds are ignored because step samples are per minute.
        int startIndex = pbActivitySamples.getStartTime().getTime().getHour() * MINUTES_PER_HOUR
                + pbActivitySamples.getStartTime().getTime().getMinute();

        List<Integer> samplesList = pbActivitySamples.getStepsSamplesList();
        int j = 0;
        // j counts samples from startIndex onward. Samples that would fall after the last minute
        // of the day are ignored. Each slot keeps the larger of the old and new counts.
        for (int i = 0; i < STEPS_SAMPLE_COUNT_FOR_DAY; i++) {
            if (i >= startIndex) {
                if (j < samplesList.size() && samplesList.get(j) > stepSampleData[i]) {
                    stepSampleData[i] = samplesList.get(j);
                }
                j++;
            }
        }
    }

    /**
     * Updates activity goal value, -1 if the goal has none.
     *
     * @param pbActivityGoal {@link PbDailyActivityGoal}
     */
    private void updateWithActivityGoal(PbDailyActivityGoal pbActivityGoal) {
        // A null goal or one with no MET-minute goal resets the value to -1.
        if (pbActivityGoal != null && pbActivityGoal.hasActivityMetminGoal()) {
            this.activityGoal = pbActivityGoal.getActivityMetminGoal().getGoal();
        } else {
            this.activityGoal = -1;
        }
    }

    /**
     * Updates activity data arrays with the samples
     *
     * @param pbSamples {@link PbActivitySamples}
     */
    private void updateWithSamples(PbActivitySamples pbSamples, boolean isInitialSync) {
        // Only the sample and activity-info presence checks gate the update. Timestamp and length
        // mismatches are only logged.
        boolean sameDay = validate(pbSamples);
        if (!sameDay) {
            AppLogger.log(TAG, "Won't update samples for ActivityData: " + date);
            return;
        }

        AppLogger.log(TAG, (isInitialSync ? "Set" : "Update") + " samples for ActivityData: " + date);

        // An initial sync replaces the whole day. An update merges into the existing arrays slot
        // by slot.
        if (isInitialSync) {
            resetArrays();
        }
        updateDataArrays(pbSamples);
        // This runs after the array update, and getId() must already exist.
        // getOrCreateActivityData saves the record first, which gives it an id.
        updateInactivityTriggers(pbSamples);

        // check if previous days SleepData should be merged with current samples
        ActivityData previousActivityData = ActivityData.getActivityData(getDate().minusDays(1));
        if (previousActivityData != null) {
            SleepData previousSleepData = previousActivityData.getSleepData();
            previousSleepData.updateSleepTime(previousActivityData.activityClassesData,
                    previousActivityData.metSamplesData, this.activityClassesData, this.metSamplesData);
        }

        // check if tomorrows SleepData should be merged with current samples
        ActivityData nextActivityData = ActivityData.getActivityData(getDate().plusDays(1));
        if (nextActivityData != null) {
            SleepData nextSleepData = nextActivityData.getSleepData();
            nextSleepData.updateSleepTime(this.activityClassesData, this.metSamplesData,
                    nextActivityData.activityClassesData, nextActivityData.metSamplesData);
        }
    }

    /**
     * Validate PbActivitySamples to make sure whole day is valid.
     *
     * @param samples {@link PbActivitySamples}
     * @return True if samples seem valid and False if applying them should be skipped
     */
    private static boolean validate(PbActivitySamples samples) {
        List<PbActivityInfo> infoList = samples.getActivityInfoList();
        boolean startTimestampMatch = false, sealedTimeMatch = false, gotSamples = false, gotActivityInfo = false;
        gotSamples = samples.getMetSamplesCount() > 0;
        gotActivityInfo = samples.getActivityInfoCount() > 0;

        if (gotSamples && gotActivityInfo) {
            startTimestampMatch = samples.getStartTime().equals(infoList.get(0).getTimeStamp());
            // Start second plus recording length must fit in 86400. The result is only logged.
            sealedTimeMatch = (DateOffsetUtils.toSecondsOfDay(samples.getStartTime().getTime())
                    + (ProtoUtils.pbDurationToSeconds(samples.getMetRecordingInterval()) * samples.getMetSamplesCount()) <= 86400);
        }

        // With no samples or no activity info, both match flags stay false, so those log lines
        // also appear.
        boolean readyToSave = gotSamples && gotActivityInfo;
        if (!readyToSave) {
            AppLogger.error(TAG, "Can't update with these samples!");
            AppLogger.error(TAG, "Has samples: " + gotSamples + "\nHas activity info: " + gotActivityInfo);
        }
        if (!startTimestampMatch) {
            AppLogger.i(TAG, "Timestamps match: " + startTimestampMatch);
        }
        if (!sealedTimeMatch) {
            AppLogger.i(TAG, "Sample count match: " + sealedTimeMatch + " : " + samples.getMetSamplesCount());
        }
        return readyToSave;
    }

    public float getAchievedActivity(Gender gender) {
        ActivityPercentCalculatorAndroidImpl activityPercentCalculator = new ActivityPercentCalculatorAndroidImpl();

        float[] values = metSamplesData;
        double achievedActivityPercent = activityPercentCalculator
                .calculateAchievedActivityPercent(DateTimeUtils.toDoubleList(values),
                        getMetSamplesSourceList(),
                            gender,
                        (int) activityGoal,
                        0.0).getAchievedActivitySum();
        return (float) achievedActivityPercent;
    }

    public PbActivityInfo.ActivityClass getActivityClass(long timestamp) {
        // The timestamp is treated as milliseconds of day. Example: 3,600,000 ms gives slot 120.
        // Values beyond the day length fall outside the array.
        int timeInSeconds = (int) (timestamp / 1000 / MET_SAMPLE_RATE_SECONDS);
        return PbActivityInfo.ActivityClass.valueOf(activityClassesData[timeInSeconds]);
    }

    /**
     * Gets activity feedback of the day
     *
     * @return ActivityFeedback object
     */
    public ActivityFeedback getActivityFeedback() {
        int[] dailyActivityValues = new int[activityClassesData.length];
        for (int i = 0; i < activityClassesData.length; i++) {
            // Stored classes are shifted down by one for the calculator, so an empty slot (0)
            // becomes -1.
            dailyActivityValues[i] = activityClassesData[i] - 1;
        }

        return ActivityDataCalculator.calculateDailyActivityFeedback(dailyActivityValues);
    }

    public float getActivityGoal() {
        return activityGoal;
    }

    public List<ActivityInfo> getActivityInfoList() {
        List<ActivityInfo> infoList = new ArrayList<>();

        // class changes are listed until current time for today, else until end of day
        LocalTime endTime = getDate().equals(LocalDate.now())
                ? LocalTime.now() : LocalTime.MIDNIGHT.minusMillis(1);

        LocalDateTime previousTimeStamp = getDate().toLocalDateTime(LocalTime.MIDNIGHT);
        // Starting at -1 makes the first slot always count as a change. Empty slots reset the run
        // but produce no entry.
        byte previousClass = -1; // previous class byte value
        for (int i = 0; i < activityClassesData.length; i++) {
            if (previousClass != activityClassesData[i]) {
                previousClass = activityClassesData[i];
                if (previousClass != 0) {
                    ActivityClass activityClass = ActivityClass.valueOf(activityClassesData[i]);
                    LocalDateTime timeStamp = previousTimeStamp.plusSeconds(i * MET_SAMPLE_RATE_SECONDS);
                    // Changes at or after the end time are left out. For today, that is the
                    // current time.
                    if (timeStamp.toLocalTime().isBefore(endTime)) {
                        infoList.add(new ActivityInfo(timeStamp, activityClass));
                    }
                }
            }
        }

        return infoList;
    }

    public ActivityTimes getActivityTimes() {
        return new ActivityTimes(MET_SAMPLE_RATE_SECONDS, activityClassesData);
    }

    public ActivityTimes getActivityTimesWithTimePeriod() {
        return new ActivityTimes(MET_SAMPLE_RATE_SECONDS, activityClassesData, 15*60);
    }

    /**
     * Gets burned calories of the day calculated with the user's physical information
     *
     * @param pbUserPhysicalInformation physical information of the user
     * @return burned calories as double
     */
    public double getCalories(PhysicalInformation pbUserPhysicalInformation) {
        if (user == null) {
            return 0;
        }

        UserData userData = PhysicalInformationUtils.INSTANCE.userDataFromPhysdata(pbUserPhysicalInformation);
        float[] metData = metSamplesData;
        // Slots before the data end that have no MET get DEFAULT_MET_VALUE. This writes into
        // metSamplesData itself, since metData is the same array.
        int end = (int)(getDataEndTime() / 1000) / MET_SAMPLE_RATE_SECONDS;
        for (int index = 0; index < end; index++) {
            //set default value
            if (metData[index] == 0) {
                metData[index] = DEFAULT_MET_VALUE;
            }
        }

        // Calories are summed per sample and rounded down to whole calories.
        return Math.floor(getPmsCalculatedCalories(userData, metData));
    }

    /**
     * Gets ending time of data in milliseconds
     * @return end time of data in milliseconds
     */
    public long getDataEndTime() {
        // End is the later of the last met slot and the last class slot, converted to exclusive
        // milliseconds. Example: index 2879 gives 2880 * 30 * 1000 = 86,400,000. Today is capped
        // at the current time.
        int endIndex = Math.max(getLastMetSampleIndex(), getLastActivityClassIndex());
        if (endIndex < 0) {
            return 0;
        }
        endIndex++;

        // The product is computed in int before widening to long. The maximum, 86,400,000, fits in
        // an int.
        long endTime = endIndex * MET_SAMPLE_RATE_SECONDS * 1000;
        if (LocalDate.now().equals(getDate())) {
            endTime = Math.min(endTime, LocalDateTime.now().getMillisOfDay());
        }
        return endTime;
    }

    /**
     * Get date
     * @return LocalDate
     */
    public LocalDate getDate() {
        return LocalDate.parse(date);
    }

    /**
     * Confirm sleep data end time and refine the set
     * @param detailedSleepDataSet set of sleep data to be refined
     * @return refined set
     */
    public List<DetailedSleepData> getDetailedSleepData(List<DetailedSleepData> detailedSleepDataSet) {

        // confirm end time, should be same as this day
        if (detailedSleepDataSet.size() == 2) {
            LocalDate otherDay = new LocalDate(
                    detailedSleepDataSet.get(1).getSleepEndTimeWithOffset(), DateTimeZone.UTC);
            if (!getDate().isEqual(otherDay)) {
                detailedSleepDataSet.remove(1);
            }
        }

        return detailedSleepDataSet;
    }

    long getInActivityTriggerInfoCount() {
        return ActivityData.count(InActivityTriggerInfo.class, "ACTIVITY_DATA = ?", new String[]{Long.toString(getId())});
    }

    public List<InActivityTriggerInfo> getInActivityTriggerInfos() {
        return ActivityData.find(InActivityTriggerInfo.class, "ACTIVITY_DATA = ? ORDER BY SECONDS_OF_DAY ASC", Long.toString(getId()));
    }

    public long getLastModified() {
        return lastModified;
    }

    /**
     * Gets met samples data
     * @return met samples data as float[]
     */
    public float[] getMetSamplesData() {
        return metSamplesData;
    }

    /**
     * Gets met samples data source list
     * @return met samples data source list as List<Integer>
     */
    public List<Integer> getMetSamplesSourceList() {
        List<Integer> integerList = new ArrayList<>();
        for (int source : metSamplesSource) {
            integerList.add(source);
        }
        return integerList;
    }

    /**
     * Gets {@link SleepData} related to this activity data
     *
     * @return {@link SleepData}
     */
    public SleepData getSleepData() {
        // The first matching sleep record is used. If none exists, one is created and saved, so
        // this always returns a persisted record.
        List<SleepData> sleepDataList = ActivityData.find(SleepData.class, "ACTIVITY_DATA = ?", Long.toString(getId()));
        if (sleepDataList.isEmpty()) {
            SleepData sleepData = new SleepData(this);
            sleepData.save();
            return sleepData;
        } else {
            return sleepDataList.get(0);
        }
    }

    /**
     * Gets step count, calculates steps from steps samples array
     * @return step count
     */
    public int getStepCount() {
        int stepCount = 0;
        for (int sample : stepSampleData) {
            stepCount += sample;
        }
        return stepCount;
    }

    /**
     * Gets distance from total step count
     * @param strideLength stride length of the user
     * @return distance from steps
     */
    double getStepDistance(float strideLength) {
        if (user == null) {
            return 0;
        }

        return ActivityDataCalculator.distanceFromSteps(stepSampleData, strideLength);
    }

    public String getUniqueDayId() {
        return date;
    }

    @Override
    public String toString() {
        return "ActivityData{" +
                getId() +
                ", " + date +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getId());
        // -1 stands for no user, so the field order stays fixed.
        dest.writeValue(user != null ? user.getId() : -1L);
        dest.writeString(date);
        dest.writeFloat(this.activityGoal);
        dest.writeFloatArray(metSamplesData);
        dest.writeIntArray(metSamplesSource);
        dest.writeByteArray(activityClassesData);
        dest.writeIntArray(stepSampleData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ActivityData() {
        user = null;
        date = null;
    }

    /**
     * Method to get activity data list for the specified user from start date to end date
     *
     * @param start start date for period
     * @param end   end date for period
     * @param user user to get data for
     * @return list of {@link ActivityData} if found, empty list if no data
     */
    public static List<ActivityData> getActivityData(LocalDate start, LocalDate end, User user) {
        return find(ActivityData.class, "USER = ? AND DATE >= ? AND DATE <= ?",
                Long.toString(user != null ? user.getId() : -1),
                start.toString(),
                end.toString()
        );
    }

    public ActivityData(User user, String date) {
        // Parsing and re-serialising normalises the date to LocalDate's ISO form. Invalid text
        // throws here. The same string is used by the date queries.
        date = LocalDate.parse(date).toString();
        this.user = user;
        this.date = date;
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    public static class ActivityInfo {
        public final ActivityClass activityClass;
        public final LocalDateTime timeStamp;

        private ActivityInfo() {
            this.activityClass = null;
            this.timeStamp = new LocalDateTime();
        }

        public ActivityInfo(LocalDateTime timeStamp, ActivityClass activityClass) {
            this.activityClass = activityClass;
            this.timeStamp = timeStamp;
        }
    }

}
