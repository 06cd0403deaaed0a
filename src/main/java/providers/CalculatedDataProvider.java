/*
 * Turns activity records and user physical information into activity feedback and guidance times
 * through an ActivityDataCalculator. The static feedback methods flatten a list of ActivityData
 * into parallel arrays for the calculator's weekly or monthly routine. The instance methods rely
 * on a calculator built asynchronously: the constructor starts a background read of local physical
 * information, and the calculator is set only when that finishes on the main thread, so guidance
 * times read 0 until then. A stored met value, unset while negative, is passed into the guidance
 * calls.
 */
package providers;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationUtils;
import fi.velvotro.polarflow.models.activity.ActivityData;
import fi.velvotro.polarflow.models.activity.ActivityTimes;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarmathadt.ActivityDataCalculator;
import fi.velvotro.polarmathadt.UserData;
import fi.velvotro.polarmathadt.types.ActivityFeedback;

import dagger.hilt.android.EntryPointAccessors;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class CalculatedDataProvider {
    /**
     * Negative means unset, and the guidance wrappers then pass 0 instead; it starts at -1 and
     * changes only through setMet.
     */
    private float met;
    /**
     * Null until the background load in initialize delivers user data; every guidance method
     * checks it.
     */
    protected ActivityDataCalculator calculator;
    protected Random random;

    public CalculatedDataProvider() {
        this.met = -1.0F;
        initialize();
    }

    /**
     * Writes one slot per non-null entry, packed from index 0, so for [a, null, b] slots 0 and 1
     * hold a and b and slot 2 keeps its default 0. Each value is the millisToMinutes result times
     * 1000, and the total adds vigorous, moderate, light, sedentary and sleep times.
     */
    private static void fillActivityArrays(List<ActivityData> dataList, float[] totalTimes, float[] sedentaryTimes, float[] moderateTimes, float[] vigorousTimes, int[] inactivityTriggers) {
        ActivityTimes times;
        int i = 0;

        for (ActivityData data : dataList) {
            if(data != null) {
                times = data.getActivityTimes();
                totalTimes[i] = FormatUtils.millisToMinutes(times.getVigorous() + times.getModerate() + times.getLight() + times.getSedentary() + times.getSleep()) * 1000.0F;
                sedentaryTimes[i] = FormatUtils.millisToMinutes(times.getSedentary()) * 1000.0F;
                moderateTimes[i] = FormatUtils.millisToMinutes(times.getModerate()) * 1000.0F;
                vigorousTimes[i] = FormatUtils.millisToMinutes(times.getVigorous()) * 1000.0F;
                inactivityTriggers[i++] = data.getInactivityTriggers().size();
            }
        }

        Logger.verbose("ActivityValues", "Wear: " + Arrays.toString(totalTimes));
    }

    private static PhysicalInformation localInformationOf(PhysicalInfoSource source) { return source.getAdapter().getLocalPhysicalInformation(); }

    /**
     * When no user data can be derived, the existing calculator, possibly still null, stays in
     * place.
     */
    private void updateCalculator(PhysicalInformation info) {
        UserData userData = PhysicalInformationUtils.INSTANCE.userDataFromPhysdata(info);
        if(userData != null) { this.calculator = ActivityDataCalculator.activityDataCalculatorWithUserData(userData); }
    }

    /**
     * The count passed on is the full list size, nulls included; an empty list gives zero-length
     * arrays and a count of 0.
     */
    public static ActivityFeedback calculateMonthlyFeedback(List<ActivityData> dataList) {
        int entries = dataList.size();
        float[] totalTimes = new float[entries];
        float[] sedentaryTimes = new float[entries];
        float[] moderateTimes = new float[entries];
        float[] vigorousTimes = new float[entries];
        int[] inactivityTriggers = new int[entries];

        fillActivityArrays(dataList, totalTimes, sedentaryTimes, moderateTimes, vigorousTimes, inactivityTriggers);

        return ActivityDataCalculator.calculateMonthlyActivityFeedback(entries, totalTimes, sedentaryTimes, moderateTimes, vigorousTimes, inactivityTriggers);
    }

    public static ActivityFeedback calculateWeeklyFeedback(List<ActivityData> dataList) {
        int entries = dataList.size();
        float[] totalTimes = new float[entries];
        float[] sedentaryTimes = new float[entries];
        float[] moderateTimes = new float[entries];
        float[] vigorousTimes = new float[entries];
        int[] inactivityTriggers = new int[entries];

        fillActivityArrays(dataList, totalTimes, sedentaryTimes, moderateTimes, vigorousTimes, inactivityTriggers);

        ActivityFeedback activityFb = ActivityDataCalculator.calculateWeeklyActivityFeedback(entries, totalTimes, sedentaryTimes, moderateTimes, vigorousTimes, inactivityTriggers);
        return activityFb;
    }

    /**
     * Uses the stored met, or 0 while it is still negative.
     */
    public long lightActivityTime(int daySteps, float calories) {
        float cal = 0.0F;
        if(this.met >= 0.0F) { cal = this.met; }

        return lightActivityTimeFor(daySteps, calories, cal);
    }

    /**
     * Returns 0 and logs a warning when no calculator exists yet; otherwise returns the
     * calculator's value times 1000, truncated toward zero, so 12.5 becomes 12500.
     */
    public long lightActivityTimeFor(int daySteps, float calories, float met) {
        long seconds = 0L;
        if(this.calculator == null) {
            Logger.warn("CalculatedDataProvider", "Activity calculator is null when tried to calculate light activity guidance time!");
            return seconds;
        } else {
            float calculated = this.calculator.calculateLightActivityGuidanceTime(daySteps, calories, met);
            return (long)(calculated * 1000.0F);
        }
    }

    public long moderateActivityTime(int daySteps, float calories) {
        float cal = 0.0F;
        if(this.met >= 0.0F) { cal = this.met; }
        return moderateActivityTimeFor(daySteps, calories, cal);
    }

    /**
     * Unlike the light variant, a missing calculator returns 0 without a warning; the log shows
     * the calculator's figure in seconds before it is scaled.
     */
    public long moderateActivityTimeFor(int daySteps, float calories, float met) {
        long seconds = 0L;
        if(this.calculator == null) { return seconds; } else {
            float calculated = this.calculator.calculateModerateActivityGuidanceTime(daySteps, calories, met);
            Logger.debug("CalculatedDataProvider", "Calculated goal moderate activity " + daySteps + "; metmins: " + calories + "/" + met + ", togo: " + calculated + "s");
            return (long)(calculated * 1000.0F);
        }
    }

    public long vigorousActivityTime(int daySteps, float calories) {
        float cal = 0.0F;
        if(this.met >= 0.0F) { cal = this.met; }
        return vigorousActivityTimeFor(daySteps, calories, cal);
    }

    public long vigorousActivityTimeFor(int daySteps, float calories, float met) {
        long seconds = 0L;
        if(this.calculator == null) { return seconds; } else {
            float calculated = this.calculator.calculateVigorousActivityGuidanceTime(daySteps, calories, met);
            Logger.debug("CalculatedDataProvider", "Calculated goal vigorous activity " + daySteps + "; metmins: " + calories + "/" + met + ", togo: " + calculated + "s");
            return (long)(calculated * 1000.0F);
        }
    }

    /**
     * Each returns a uniform value from 0 up to one below the bound, here 0 to 8; random is
     * assigned in initialize.
     */
    public int randomBelow9() { return this.random.nextInt(9); }

    public int randomBelow8() { return this.random.nextInt(8); }

    public int randomBelow7() { return this.random.nextInt(7); }

    /**
     * Any negative value makes the wrappers fall back to 0 again.
     */
    public void setMet(float set) { this.met = set; }

    /**
     * Runs from the constructor. The entry point comes from the Hilt application component, so the
     * application must be set up before any instance is made. The subscription returns at once, so
     * random is assigned straight away while the calculator waits for the callback.
     */
    protected void initialize() {
        PhysicalInfoSource physicalInfo = EntryPointAccessors.fromApplication(BaseApplication.application, PhysicalInfoSource.class);
        // Reads the local physical information in the background and rebuilds the calculator on the main thread.
        Single.fromCallable(() -> localInformationOf(physicalInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((physicalInformation) -> {
                    this.updateCalculator(physicalInformation);
                });
        this.random = new Random();
    }

    /**
     * Hilt entry point used to pull the physical-information adapter from the application
     * component.
     */
    public interface PhysicalInfoSource {
        PhysicalInformationCoroutineJavaAdapter getAdapter();
    }
}
