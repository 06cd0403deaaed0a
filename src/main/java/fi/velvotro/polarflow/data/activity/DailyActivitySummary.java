/*
 * Stores one day's activity totals linked to a DailyActivity and passes them between components as
 * a Parcelable. update() takes per-sample activity classes and MET values, rebuilds the per-class
 * times, rounds the activity calories, loads the daily goal through a Hilt entry point and then
 * saves the record once. The static lookups read stored rows by their DAILY_ACTIVITY column.
 * writeToParcel and the Parcel constructor share one field order, and dailyActivity is left out of
 * the parcel, so an unparcelled copy has it null.
 */
package fi.velvotro.polarflow.data.activity;

import android.os.Parcel;
import android.os.Parcelable;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationUtils;
import fi.velvotro.polarmathadt.ActivityDataCalculator;
import fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.EntryPointAccessors;

import goal.GoalReachedChecker;

import static fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass.CONTINUOUS_MODERATE;
import static fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass.CONTINUOUS_VIGOROUS;
import static fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass.INTERMITTENT_MODERATE;
import static fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass.INTERMITTENT_VIGOROUS;
import static fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass.LIGHT;
import static fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass.NON_WEAR;
import static fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass.SEDENTARY;
import static fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo.ActivityClass.SLEEP;

public class DailyActivitySummary extends Entity implements Parcelable {
    public static final String TAG = "DailyActivitySummary";

    /**
     * Gives this ORM-created object, which Hilt does not inject, a way to reach the singleton goal
     * repository adapter through EntryPointAccessors.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface HiltEntryPoint {
        DailyActivityGoalRepositoryCoroutineJavaAdapter getDailyActivityGoalRepositoryAdapter();
    }

    public long date;
    public double activityCalories;
    public double trainingCalories;
    public double bmrCalories;
    public int steps;
    /**
     * Stays -1 until updateDailyActivityGoalSummary loads a goal or a parcel supplies one.
     */
    public float activityGoal = -1;
    /**
     * Recomputed only when the goal check passes; otherwise it keeps its earlier value, which is 0
     * on a new record.
     */
    public float achievedActivity = 0;
    /**
     * Each time field grows by 30 for every sample of its class in updateActivityTimes, and all of
     * them are overwritten, not added to, on each update.
     */
    public long timeNonWear;
    public long timeSleep;
    public long timeSedentary;
    public long timeLight;
    public long timeContinousModerate;
    public long timeIntermittentModerate;
    public long timeContinousVigorous;
    public long timeIntermittentVigorous;
    /**
     * Link kept in the DAILY_ACTIVITY column that both static lookups filter on.
     */
    public DailyActivity dailyActivity;
    /**
     * Changed only through setNotificationSend, which saves at once.
     */
    private boolean notificationSend = false;

    /**
     * Collects the ids of the non-null entries and fetches the matching summaries in one query;
     * ids 5 and 9 print as "[5, 9]" and become "(5, 9)".
     */
    public static List<DailyActivitySummary> getDailyActivitySummariesFor(DailyActivity[] dailyActivities) {
        List<Long> keys = new ArrayList<>();
        for (DailyActivity d : dailyActivities) {
            if (d == null) continue;
            keys.add(d.getId());
        }
        String keyQuery = "(" + keys.toString().replace("[", "").replace("]", "") + ")";
        // With no ids the query would end in "IN ()", so an empty list is returned without
        // querying.
        if (keys.size() > 0) {
            String query = "SELECT * FROM DAILY_ACTIVITY_SUMMARY WHERE DAILY_ACTIVITY IN " + keyQuery;
            return DailyActivitySummary.findWithQuery(DailyActivitySummary.class, query);

        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns the first stored summary for the day, or null if there is none; dailyActivity must
     * not be null because its id is read directly.
     */
    public static DailyActivitySummary getDailyActivitySummary(final DailyActivity dailyActivity) {
        List<DailyActivitySummary> dailyActivitySummaries = DailyActivitySummary.find(DailyActivitySummary.class, "DAILY_ACTIVITY=?", Long.toString(dailyActivity.getId()));
        if (dailyActivitySummaries.size() > 0) {
            return dailyActivitySummaries.get(0);
        } else {
            return null;
        }
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    /**
     * Rebuilds every time field from scratch: each sample whose class passes the ordinal range
     * check adds 30 to the slot for its ordinal, so four SLEEP samples give timeSleep = 120. The
     * eight slots are read back below, one per class.
     */
    private void updateActivityTimes(List<Integer> activityClasses) {
        int[] activityTimes = {0, 0, 0, 0, 0, 0, 0, 0};

        for (int i=0; i < activityClasses.size(); i++) {
            PbActivityInfo.ActivityClass activityClass = PbActivityInfo.ActivityClass.valueOf(activityClasses.get(i));
            if ((activityClass.compareTo(SLEEP)) >= 0 || (activityClass.compareTo(NON_WEAR)) <= 0) {
                activityTimes[activityClass.ordinal()] += 30;
            }
        }

        timeNonWear = activityTimes[NON_WEAR.ordinal()];
        timeSleep = activityTimes[SLEEP.ordinal()];
        timeSedentary = activityTimes[SEDENTARY.ordinal()];
        timeLight = activityTimes[LIGHT.ordinal()];
        timeContinousModerate = activityTimes[CONTINUOUS_MODERATE.ordinal()];
        timeIntermittentModerate = activityTimes[INTERMITTENT_MODERATE.ordinal()];
        timeContinousVigorous = activityTimes[CONTINUOUS_VIGOROUS.ordinal()];
        timeIntermittentVigorous = activityTimes[INTERMITTENT_VIGOROUS.ordinal()];
    }

    /**
     * Builds a calculator from the user's physical data and rounds its calorie result over all MET
     * samples to a whole number; trainingCalories and bmrCalories are not touched here.
     */
    private void updateCalories(List<Float> metValues, PhysicalInformation physicalInformation) {
        ActivityDataCalculator calculator = ActivityDataCalculator.activityDataCalculatorWithUserData(PhysicalInformationUtils.INSTANCE.userDataFromPhysdata(physicalInformation));
        float[] metArray = DateTimeUtils.toFloatArray(metValues);
        activityCalories = Math.round(calculator.calculateActivityCaloriesForMetSamples(metArray, metArray.length));
    }

    /**
     * Reads the goal from the repository adapter; achievedActivity is computed from the MET
     * samples only when GoalReachedChecker accepts that goal value.
     */
    private void updateDailyActivityGoalSummary(final List<Float> metValues) {
        HiltEntryPoint entryPoint = EntryPointAccessors.fromApplication(BaseApplication.context, HiltEntryPoint.class);
        activityGoal = entryPoint.getDailyActivityGoalRepositoryAdapter().getDailyActivityGoalMetMins();

        if (GoalReachedChecker.isGoalReached(activityGoal)) {
            float[] metArray = DateTimeUtils.toFloatArray(metValues);
            achievedActivity = ActivityDataCalculator.calculateAchievedGoalForMetSamples(metArray, metValues.size());
        }
    }

    /**
     * save() runs last, so the times, calories, goal and steps set before it are persisted
     * together in one write.
     */
    public void update(List<Integer> activityClasses, List<Float> metValues, int steps, PhysicalInformation physicalInformation) {
        updateActivityTimes(activityClasses);
        updateCalories(metValues, physicalInformation);
        updateDailyActivityGoalSummary(metValues);
        this.steps = steps;
        this.save();
    }

    public long getTimeModerate() {
        return timeContinousModerate + timeIntermittentModerate;
    }

    public long getTimeVigorous() {
        return timeContinousVigorous + timeIntermittentVigorous;
    }

    public long getTimeNonWear() {
        return timeNonWear;
    }

    /**
     * Light time plus both moderate and both vigorous times; sleep, sedentary and non-wear time
     * are left out.
     */
    public long getActiveTime() {
        return timeLight + getTimeModerate() + getTimeVigorous();
    }

    public boolean getNotificationSend() {
        return notificationSend;
    }

    public void setNotificationSend(boolean notificationSend) {
        this.notificationSend = notificationSend;
        save();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor field for field;
     * notificationSend travels as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.getId());
        dest.writeLong(this.date);
        dest.writeInt(this.steps);
        dest.writeDouble(this.activityCalories);
        dest.writeDouble(this.trainingCalories);
        dest.writeDouble(this.bmrCalories);
        dest.writeFloat(this.activityGoal);
        dest.writeFloat(this.achievedActivity);
        dest.writeInt(this.notificationSend ? 1 : 0);
        dest.writeLong(this.timeNonWear);
        dest.writeLong(this.timeSleep);
        dest.writeLong(this.timeSedentary);
        dest.writeLong(this.timeLight);
        dest.writeLong(this.timeContinousModerate);
        dest.writeLong(this.timeIntermittentModerate);
        dest.writeLong(this.timeContinousVigorous);
        dest.writeLong(this.timeIntermittentVigorous);
    }

    /**
     * Required empty constructor for SugarORM
     */
    public DailyActivitySummary() {

    }

    /**
     * Reads the values back in the order writeToParcel wrote them; dailyActivity stays null.
     */
    private DailyActivitySummary(Parcel in) {
        setId(in.readLong());
        this.date = in.readLong();
        this.steps = in.readInt();
        this.activityCalories = in.readDouble();
        this.trainingCalories = in.readDouble();
        this.bmrCalories = in.readDouble();
        this.activityGoal = in.readFloat();
        this.achievedActivity = in.readFloat();
        this.notificationSend = in.readInt() == 1;
        this.timeNonWear = in.readLong();
        this.timeSleep = in.readLong();
        this.timeSedentary = in.readLong();
        this.timeLight = in.readLong();
        this.timeContinousModerate = in.readLong();
        this.timeIntermittentModerate = in.readLong();
        this.timeContinousVigorous = in.readLong();
        this.timeIntermittentVigorous = in.readLong();
    }

    /**
     * Lets Android rebuild summaries and arrays of them from a Parcel through the private
     * constructor.
     */
    public static final Creator<DailyActivitySummary> CREATOR = new Creator<DailyActivitySummary>() {
        @Override
        public DailyActivitySummary createFromParcel(Parcel source) {
            return new DailyActivitySummary(source);
        }

        @Override
        public DailyActivitySummary[] newArray(int size) {
            return new DailyActivitySummary[size];
        }
    };
}
