/*
 * Wraps an activity calculator built from the current user's physical data, turning MET and
 * activity-class samples, goals and daily activity lists into guidance times and weekly or monthly
 * feedback. CalculatorSamples copies MET and activity-info lists from protobuf samples, can pad
 * them back to midnight and can merge with another set. normalizedSamples expands the timestamped
 * activity classes into one value per 30-second MET slot. The to-go methods use the stored
 * MET-minutes goal and return 0 when no calculator was created. The static feedback methods
 * flatten per-day activity times into parallel arrays for the calculator.
 */
package fi.velvotro.polarflow.service;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.activity.ActivityData;
import fi.velvotro.polarflow.data.activity.ActivityTimes;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.ProtoUtils;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.polarmathadt.ActivityDataCalculator;
import fi.velvotro.polarmathadt.UserData;
import fi.velvotro.polarmathadt.types.ActivityFeedback;
import fi.velvotro.remote.representation.protobuf.ActivitySamples;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.joda.time.LocalDateTime;

public class CalculatedDataProvider {
    private final String TAG = "CalculatedDataProvider";

    protected ActivityDataCalculator activityCalculator;
    protected Random random;
    /**
     * -1 means unset. isMetMinsGoalSet reports a goal only when it is above zero, and the to-go
     * overloads pass 0 for any negative goal.
     */
    private float metMinsGoal = -1;

    public CalculatedDataProvider() {
        setupCalculator();
    }

    /**
     * Random is created first, so the random methods work even when user data is missing. If the
     * conversion yields null, activityCalculator stays null and every to-go method returns 0.
     */
    protected void setupCalculator() {

        random = new Random();

        UserData userData =
                ProtoUtils.userDataFromPhysdata(EntityManager.getCurrentUser().userPhysicalInformation.getProto());

        if (userData != null)
            activityCalculator = ActivityDataCalculator.activityDataCalculatorWithUserData(userData);
    }

    /**
     * Expands the timestamped activity list into sampleCount slots: each entry's class repeats
     * from its timestamp until the next entry's timestamp, and the last entry fills all remaining
     * slots. With sampleRate 30, sampleCount 6 and entries at 00:00 and 00:01, the first entry
     * fills slots 0 and 1 (00:00:00 and 00:00:30) and the second fills slots 2 to 5.
     */
    private static int[] normalizedSamples(int sampleRate, int sampleCount,
            List<ActivitySamples.PbActivityInfo> infoList) {

        int[] normArray;

        // Empty or null input gives an empty array, not sampleCount zeros.
        if (infoList == null || infoList.size() == 0) {
            normArray = new int[0];
        } else {

            Types.PbLocalDateTime time = infoList.get(0).getTimeStamp();
            LocalDateTime lTime = Utils.localDateTime(time);
            LocalDateTime lNextTime = null;

            normArray = new int[sampleCount];

            int infoIdx = 0;

            for (int i = 0; i < infoList.size(); i++) {
                ActivitySamples.PbActivityInfo value = infoList.get(i);

                boolean isLast = false;

                if (infoList.size() > i + 1) {
                    time = infoList.get(i + 1).getTimeStamp();
                    lNextTime = Utils.localDateTime(time);
                }
                else {
                    isLast = true;
                }

                // lTime carries over between entries, so an entry whose successor is not later
                // than the current slot time writes no slots. The loop also stops once all
                // sampleCount slots are filled.
                while (infoIdx < sampleCount && (isLast || lTime.isBefore(lNextTime))) {
                    // Stores the enum number minus one.
                    normArray[infoIdx] = value.getValue().getNumber() - 1;
                    lTime = lTime.plusSeconds(sampleRate);
                    infoIdx++;
                }
            }
        }

        return normArray;
    }

    public class CalculatorSamples {
        /**
         * Interval between MET samples, also used as the slot width in normalizedSamples.
         */
        public static final int SAMPLE_RATE_SEC = 30;
        protected final List<Float> metSamples = new ArrayList<Float>();
        protected final List<ActivitySamples.PbActivityInfo> activityInfoList =
                new ArrayList<ActivitySamples.PbActivityInfo>();

        /**
         * A null samples object leaves both lists empty.
         */
        public CalculatorSamples(ActivitySamples.PbActivitySamples samples) {
            if (samples == null) {
                FlowLog.w(TAG, "Constucted CalculatorSamples for date NULL");
                return;
            }

            metSamples.addAll(samples.getMetSamplesList());
            activityInfoList.addAll(samples.getActivityInfoList());

            FlowLog.d(TAG, "Constucted CalculatorSamples for date " + Utils.localDateTime(samples.getStartTime())
                    + " with metCount: " + metSamples.size());
        }

        /**
         * Copies base, but when its first activity entry is after midnight it first prepends a
         * NON_WEAR entry stamped 00:00:00 on the same date. It then fills the gap with constant
         * MET samples, one per started 30-second step, so slot 0 of the result lines up with
         * midnight. For example, a first entry at 00:00:45 gives ms 45000 and two padding samples.
         */
        private CalculatorSamples(CalculatorSamples base) {
            if (base == null) {
                FlowLog.w(TAG, "Constucted CalculatorSamples for base NULL");
                return;
            }

            // Padding is skipped when base has no activity entries or already starts exactly at
            // midnight.
            if (base.activityInfoList.size() > 0) {
                Types.PbLocalDateTime date = base.activityInfoList.get(0).getTimeStamp();
                LocalDateTime lTime = Utils.localDateTime(date);

                int ms = lTime.getMillisOfDay();
                if (ms > 0) {
                    FlowLog.v(TAG, "Adding samples, because missing from begining of day, ms: " + ms);

                    activityInfoList.add(ActivitySamples.PbActivityInfo
                            .newBuilder()
                            .setTimeStamp(
                                    Types.PbLocalDateTime
                                            .newBuilder()
                                            .setDate(date.getDate())
                                            .setTime(
                                                    Types.PbTime.newBuilder().setHour(0).setMinute(0).setSeconds(0))
                                            .setOBSOLETETrusted(true))
                            .setValue(ActivitySamples.PbActivityInfo.ActivityClass.NON_WEAR)
                            .build());

                    LocalDateTime ldt = lTime.minusMillis(ms);

                    while (ldt.isBefore(lTime)) {
                        ldt = ldt.plusSeconds(SAMPLE_RATE_SEC);
                        metSamples.add((float) 0.875);
                    }

                    FlowLog.v(TAG, "Added zero samples: " + metSamples.size());
                }
            }

            // Padding goes in before base's own samples so that indices stay in time order.
            metSamples.addAll(base.metSamples);
            activityInfoList.addAll(base.activityInfoList);
        }

        /**
         * Get normalized array of activity classes
         * 
         * @return normalized activity classes array, or empty if there is no activity info
         */
        public int[] getActivityClasses() {
            // The slot count follows metSamples, so activity classes and MET samples align index
            // for index.
            return normalizedSamples(SAMPLE_RATE_SEC, metSamples.size(), activityInfoList);
        }

        public float[] getMetSamples() {
            float[] metArray = new float[metSamples.size()];

            for (int i = 0; i < metArray.length; i++) {
                metArray[i] = metSamples.get(i);
            }

            return metArray;
        }

        /**
         * Get new CalculatorSamples where this one is updated with given parameter object
         * 
         * @param base - base object to add to this one
         * @return new CalculatorSamples with merged contents of the two
         */
        public CalculatorSamples mergedContentWith(CalculatorSamples base) {
            // The copy constructor pads this object's data, then base's lists are appended, giving
            // padding, then this, then base. Neither input is changed.
            CalculatorSamples newSamples = new CalculatorSamples(this);
            newSamples.activityInfoList.addAll(base.activityInfoList);
            newSamples.metSamples.addAll(base.metSamples);
            return newSamples;
        }
    }

    /**
     * 0 counts as not set here, though getMetMinsGoal returns it unchanged.
     */
    public boolean isMetMinsGoalSet() {
        return metMinsGoal > 0;
    }

    public float getMetMinsGoal() {
        return metMinsGoal;
    }

    public void setMetMinsGoal(float metMinsGoal) {
        this.metMinsGoal = metMinsGoal;
    }

    public long getToGoLightMillis(int age, float mets) {
        // The stored goal defaults to -1, so an unset goal becomes 0 here.
        return getToGoLightMillis(age, mets, metMinsGoal >= 0 ? metMinsGoal : 0);
    }

    public long getToGoLightMillis(int age, float metRateNow, float metMinsGoal) {
        if (activityCalculator == null)
            return 0;

        float secs =
                activityCalculator.calculateLightActivityGuidanceTime(age, metRateNow, metMinsGoal);

        // The calculator returns seconds, so 90.5 s becomes 90500 ms, with fractions of a
        // millisecond truncated.
        return (long) (secs * 1000);
    }

    public long getToGoModerateMillis(int age, float mets) {
        return getToGoModerateMillis(age, mets, metMinsGoal >= 0 ? metMinsGoal : 0);
    }

    public long getToGoModerateMillis(int age, float metRateNow, float metMinsGoal) {
        if (activityCalculator == null)
            return 0;
        float secs =
                activityCalculator.calculateModerateActivityGuidanceTime(age, metRateNow, metMinsGoal);

        FlowLog.d(TAG, "Calculated goal moderate activity " + age + "; metmins: " + metRateNow + "/" + metMinsGoal
                + ", togo: " + secs + "s");

        return (long) (secs * 1000);
    }

    public long getToGoVigorousMillis(int age, float mets) {
        return getToGoVigorousMillis(age, mets, metMinsGoal >= 0 ? metMinsGoal : 0);
    }

    public long getToGoVigorousMillis(int age, float metRateNow, float metMinsGoal) {
        if (activityCalculator == null)
            return 0;
        float secs =
                activityCalculator.calculateVigorousActivityGuidanceTime(age, metRateNow, metMinsGoal);

        FlowLog.d(TAG, "Calculated goal vigorous activity " + age + "; metmins: " + metRateNow + "/" + metMinsGoal
                + ", togo: " + secs + "s");

        return (long) (secs * 1000);
    }

    /**
     * Draws uniformly from 0 to 8; the moderate and vigorous variants use bounds 8 and 7.
     */
    public int randomLightActivity() {
        return random.nextInt(9);
    }

    public int randomModerateActivity() {
        return random.nextInt(8);
    }

    public int randomVigorousActivity() {
        return random.nextInt(7);
    }

    /**
     * Writes one slot per non-null entry into the caller's arrays, which must be at least
     * actList.size() long. Null entries are skipped without advancing the index, so their slots
     * stay zero at the end of the arrays. Each time is the minsFromMillis result scaled by 1000,
     * and the total sums vigorous, moderate, light, sedentary and sleep.
     */
    private static void fillActivityValues(List<ActivityData> actList, float[] totalActArray, float[] sedentarActArray,
            float[] moderateActArray, float[] vigorousActArray, int[] inactivityArray) {

        int i = 0;

        for (ActivityData data : actList) {
            if (data != null) {
                ActivityTimes actTimes = data.getActivityTimes();

                float total = Utils.minsFromMillis(actTimes.getVigorous() + actTimes.getModerate()
                        + actTimes.getLight() + actTimes.getSedentary() + actTimes.getSleep()) * 1000;

                totalActArray[i] = total;

                sedentarActArray[i] = Utils.minsFromMillis(actTimes.getSedentary()) * 1000;
                moderateActArray[i] = Utils.minsFromMillis(actTimes.getModerate()) * 1000;
                vigorousActArray[i] = Utils.minsFromMillis(actTimes.getVigorous()) * 1000;

                // Inactivity is the number of trigger infos for the day, not a duration.
                inactivityArray[i] = data.getInActivityTriggerInfos().size();
                i++;
            }
        }

        FlowLog.v("ActivityValues", "Wear: " + Arrays.toString(totalActArray));
    }

    /**
     * @param actList - current weekly activity list
     * @return weekly feedback
     */
    public static ActivityFeedback weeklyFeedback(List<ActivityData> actList) {
        // Arrays are sized to the full list, nulls included; an empty list passes count 0 and
        // empty arrays.
        int listSize = actList.size();

        float[] totalActArray = new float[listSize];
        float[] sedentarActArray = new float[listSize];
        float[] moderateActArray = new float[listSize];
        float[] vigorousActArray = new float[listSize];

        int[] inactivityArray = new int[listSize];

        fillActivityValues(actList, totalActArray, sedentarActArray, moderateActArray, vigorousActArray,
                           inactivityArray);

        return ActivityDataCalculator.calculateWeeklyActivityFeedback(listSize, totalActArray, sedentarActArray,
                                                                      moderateActArray, vigorousActArray,
                                                                      inactivityArray);
    }

    /**
     * @param actList - current monthly activity list
     * @return monthly feedback
     */
    public static ActivityFeedback monthlyFeedback(List<ActivityData> actList) {
        // Same flattening as weeklyFeedback; only the calculator routine differs.
        int listSize = actList.size();

        float[] totalActArray = new float[listSize];
        float[] sedentarActArray = new float[listSize];
        float[] moderateActArray = new float[listSize];
        float[] vigorousActArray = new float[listSize];

        int[] inactivityArray = new int[listSize];

        fillActivityValues(actList, totalActArray, sedentarActArray, moderateActArray, vigorousActArray,
                           inactivityArray);

        return ActivityDataCalculator.calculateMonthlyActivityFeedback(listSize, totalActArray, sedentarActArray,
                                                                       moderateActArray, vigorousActArray,
                                                                       inactivityArray);
    }
}
