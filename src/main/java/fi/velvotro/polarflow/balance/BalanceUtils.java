/*
 * Weight-program calculations and view helpers for a balance screen: unit conversions, day-window
 * filtering of dated weight entries, trend summaries, expected and required weight, a goal status
 * derived from the weight trend and a count of on-track days. The program's activity type, the
 * goal status and whether recent activity goals were met are combined into a three-digit code, and
 * that code selects the title and description strings for two text views. Date windows pass
 * through filterWeightsBetween, which turns entry dates into UTC days and keeps those inside an
 * inclusive day range, before the trend is fitted by WeightTrendUtilities. The class is abstract
 * and has only static members, so it is used without instances.
 */
package fi.velvotro.polarflow.balance;


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.activity.ActivityDataLegacyAccess;
import fi.velvotro.polarflow.data.balance.BalanceProgram;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.data.payablefeatures.PayableFeaturesRepositoryAdapter;
import fi.velvotro.polarflow.models.activity.ActivityData;
import fi.velvotro.polarmathsmart.weightmanagement.NotEnoughKnownWeightMeasurementsToDetermineWeightTrendException;
import fi.velvotro.polarmathsmart.weightmanagement.WeightTrend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public abstract class BalanceUtils {
    private static final double KG_TO_POUNDS_RATIO = 2.2046225070953369d;
    private static final float KG_TO_POUNDS_RATIO_FLOAT = 2.2046225f;

    /**
     * Each type number becomes the tens digit of the code built in buildStatusCode, so changing a
     * number changes which texts setStatusTexts picks.
     */
    public enum WeightGoalStatus {
        WEIGHT_GOAL_STATUS_GAINING_NOT_ON_GOAL(1),
        WEIGHT_GOAL_STATUS_GAINING(2),
        WEIGHT_GOAL_STATUS_BALANCE(3),
        WEIGHT_GOAL_STATUS_LOSING(4),
        WEIGHT_GOAL_STATUS_LOSING_NOT_ON_GOAL(5),
        WEIGHT_GOAL_STATUS_LOSING_TOO_FAST(6),
        WEIGHT_GOAL_STATUS_NONE(7),
        WEIGHT_GOAL_STATUS_NO_WEIGHTS(8),
        WEIGHT_GOAL_STATUS_ONE_WEIGHT(9);
        
        private int type;

        private WeightGoalStatus(int i) {
            this.type = i;
        }

        public int getType() {
            return this.type;
        }
    }

    /**
     * The type number is the units digit of the status code: 1 when recent activity goals were
     * met, 2 otherwise.
     */
    private enum ActiveEnoughStatus {
        ACTIVE_ENOUGH_OK(1),
        ACTIVE_ENOUGH_NOT_OK(2);
        
        private int type;

        private ActiveEnoughStatus(int i) {
            this.type = i;
        }

        public int getType() {
            return this.type;
        }
    }

    /**
     * Counts days on track, going back from the day before dateTime, on which the weight stayed
     * below the program's expected weight. It returns 0 unless the status is LOSING and the
     * program is a weight-loss one. balanceProgram must not be null. The scan expects weights
     * ordered oldest first, because a single cursor moves down from the last index across all
     * days.
     */
    static int countDaysOnTrack(BalanceProgram balanceProgram, List<CalendarWeight> weights, WeightGoalStatus weightGoalStatus, DateTime dateTime) {
        if (weightGoalStatus != WeightGoalStatus.WEIGHT_GOAL_STATUS_LOSING || balanceProgram.getActivityTypeEnum() != BalanceProgram.DailyActivityType.WEIGHT_LOSS) {
            return 0;
        }
        DateTime dateTime2 = dateTime.withTimeAtStartOfDay();
        DateTime programStart = balanceProgram.getStartDateTime().withTimeAtStartOfDay();
        // The backlog is the number of days in the last three months (about 90), capped at the
        // days since the program start, so the walk never goes back past the program start.
        int numberOfDaysInBacklog = Days.daysBetween(dateTime2.minusMonths(3), dateTime2).getDays();
        int daysSinceProgramStart = Days.daysBetween(programStart, dateTime2).getDays();
        if (numberOfDaysInBacklog > daysSinceProgramStart) {
            numberOfDaysInBacklog = daysSinceProgramStart;
        }
        int size = weights.size() - 1;
        int daysOnTrack = 0;
        int daysWithoutWeight = 0;
        boolean onTrack = true;
        // The loop ends when the backlog days are used up, the weights run out or a day is off
        // track.
        for (int i = 0; i <= numberOfDaysInBacklog && size >= 0 && onTrack; i++) {
            dateTime2 = dateTime2.minusDays(1);
            double d = 0.0d;
            // Walk backwards through the weights until one older than the current day is reached
            for (; size >= 0; size--) {
                CalendarWeight calendarWeight = weights.get(size);
                DateTime weightDay = new DateTime(calendarWeight.getDate()).withTimeAtStartOfDay();
                // If several weights fall on the same day, the one at the lowest index is assigned
                // last and wins. Weights newer than the day are skipped. The break leaves the
                // cursor on the older weight, so the next day starts from it.
                if (weightDay.isEqual(dateTime2)) {
                    d = calendarWeight.getWeight();
                } else if (weightDay.isBefore(dateTime2)) {
                    break;
                }
            }
            // On a day with no weight, d stays 0, so that day counts as on track whenever the
            // expected weight is positive.
            onTrack = d < getExpectedWeight(balanceProgram, dateTime2);
            if (onTrack) {
                daysOnTrack++;
            }
            // Days without a weight are counted on a trial basis. daysWithoutWeight holds the
            // current run of them and is reset once a weighed day is on track. If the next weighed
            // day is off track, the run is subtracted and the loop ends. Example: yesterday has no
            // weight (count 1, run 1); the day before is weighed above the expected weight, so the
            // count becomes 1 − 1 = 0.
            if (d != 0.0d && onTrack) {
                daysWithoutWeight = 0;
            } else if (d != 0.0d) {
                daysOnTrack -= daysWithoutWeight;
            } else {
                daysWithoutWeight++;
            }
        }
        return daysOnTrack;
    }

    private static int buildStatusCode(BalanceProgram balanceProgram, WeightGoalStatus weightGoalStatus) {
        // The code has three decimal digits: activity type × 100, plus goal status × 10, plus 1 or
        // 2 for the activity check. For example, type 2 with LOSING (4) and goals met (1) gives
        // 241.
        int activeEnoughType = (isActiveEnough() ? ActiveEnoughStatus.ACTIVE_ENOUGH_OK : ActiveEnoughStatus.ACTIVE_ENOUGH_NOT_OK).getType();
        return (balanceProgram.getActivityType() * 100) + (weightGoalStatus.getType() * 10) + activeEnoughType;
    }

    public static double getExpectedWeight(BalanceProgram balanceProgram, DateTime dateTime) {
        // Interpolates linearly from the start weight to the target weight across the program. On
        // or before the start, and on or after the end, it returns the start weight. Example:
        // start 90, target 80, a 100-day program and 25 elapsed days give 90 + (−10 × 0.25) =
        // 87.5.
        double d = balanceProgram.getStartWeight();
        if (dateTime.isAfter(balanceProgram.getStartDateTime()) && dateTime.isBefore(balanceProgram.getEndDateTime())) {
            // Both spans begin at midnight of the program start day and are cut to whole days, so
            // the fraction grows only once per full day.
            long programDays = new Interval(balanceProgram.getStartDateTime().withTimeAtStartOfDay(), balanceProgram.getEndDateTime()).toDuration().getStandardDays();
            long elapsedDays = new Interval(balanceProgram.getStartDateTime().withTimeAtStartOfDay(), dateTime).toDuration().getStandardDays();
            double weightChange = balanceProgram.getTargetWeight() - balanceProgram.getStartWeight();
            d = balanceProgram.getStartWeight() + weightChange * ((double) elapsedDays / programDays);
        }
        return d;
    }

    /**
     * Maps the trend's change (mChange) to a goal status. With a program, any rise gives GAINING;
     * otherwise d below d2 gives LOSING, and anything else gives LOSING_NOT_ON_GOAL, a branch that
     * is reached only when the change is 0 or less. Without a program, a change between −0.3 and
     * 0.3 stays BALANCE.
     */
    static WeightGoalStatus getWeightGoalStatus(WeightTrendInfo headerIncludeBinding, BalanceProgram balanceProgram, double d, double d2) {
        WeightGoalStatus weightGoalStatus = WeightGoalStatus.WEIGHT_GOAL_STATUS_BALANCE;
        double d3 = headerIncludeBinding.mChange;
        WeightGoalStatus weightGoalStatus2 = weightGoalStatus;
        if (balanceProgram != null) {
            if (d3 > 0.0d) {
                weightGoalStatus2 = WeightGoalStatus.WEIGHT_GOAL_STATUS_GAINING;
            } else if (d < d2) {
                weightGoalStatus2 = WeightGoalStatus.WEIGHT_GOAL_STATUS_LOSING;
            } else if (d3 <= 0.0d) {
                weightGoalStatus2 = WeightGoalStatus.WEIGHT_GOAL_STATUS_LOSING_NOT_ON_GOAL;
            }
        } else if (d3 > 0.3d) {
            weightGoalStatus2 = WeightGoalStatus.WEIGHT_GOAL_STATUS_GAINING;
        } else if (d3 < -0.3d) {
            weightGoalStatus2 = WeightGoalStatus.WEIGHT_GOAL_STATUS_LOSING;
        }
        // The later checks override earlier results in turn. A change of −6 or less becomes
        // LOSING_TOO_FAST, and a count of one or zero entries becomes NO_WEIGHTS whatever came
        // before. For example, a change of −7 with one entry gives NO_WEIGHTS.
        if (d3 <= -6.0d) {
            weightGoalStatus2 = WeightGoalStatus.WEIGHT_GOAL_STATUS_LOSING_TOO_FAST;
        }
        if (headerIncludeBinding.mCount <= 1) {
            weightGoalStatus2 = WeightGoalStatus.WEIGHT_GOAL_STATUS_NO_WEIGHTS;
        }
        return weightGoalStatus2;
    }

    /**
     * Returns 0 when there is no weight-loss program. Otherwise it scales the remaining gap
     * (target − d) by 4.34812 divided by the weeks left, and returns that value only when it is
     * zero or negative; a positive value gives 0. Example: target 70, d 80 and 140 days left (20
     * weeks) give −10 × 4.34812 / 20 ≈ −2.17.
     */
    public static double getRequiredWeeklyLoss(BalanceProgram balanceProgram, double d, DateTime dateTime) {
        double d2 = 0.0d;
        if (balanceProgram == null || balanceProgram.getActivityTypeEnum() != BalanceProgram.DailyActivityType.WEIGHT_LOSS) {
            return 0.0d;
        }
        try {
            double weeksLeft = new Interval(dateTime, balanceProgram.getEndDateTime()).toDuration().getStandardDays() / 7.0f;
            // 4.34812 is the average number of weeks in a month
            double targetWeight = (balanceProgram.getTargetWeight() - d) * (4.34812d / weeksLeft);
            if (targetWeight <= 0.0d) {
                d2 = targetWeight;
            }
            return d2;
        } catch (IllegalArgumentException e) {
            return 0.0d;
        }
    }

    public static double kgToPounds(double d) {
        return d * KG_TO_POUNDS_RATIO;
    }

    public static float kgToPounds(float f) {
        return f * KG_TO_POUNDS_RATIO_FLOAT;
    }

    public static double poundsToKg(double d) {
        return d / KG_TO_POUNDS_RATIO;
    }

    public static float poundsToKg(float f) {
        return f / KG_TO_POUNDS_RATIO_FLOAT;
    }

    public static Paint createPaint(Paint.Style style, int i) {
        Paint paint = new Paint(1);
        paint.setStyle(style);
        paint.setColor(i);
        return paint;
    }

    /**
     * Integer division truncates before the floor is applied, so 13 days gives 1 week, and a
     * negative count truncates toward zero (−13 gives −1).
     */
    public static int daysToWeeks(int i) {
        return (int) Math.floor((double) (i / 7));
    }

    /**
     * Fits a trend over the entries from midnight 14 days before dateTime through dateTime's day
     * and returns the trend's estimate for the next day. It falls back to d when no trend is
     * returned or there are too few measurements.
     */
    public static double estimateNextDayWeight(DateTime dateTime, double d, List<CalendarWeight> list) {
        double weight;
        List<CalendarWeight> filterWeightsBetween = filterWeightsBetween(list, dateTime.minusDays(14).withTimeAtStartOfDay(), dateTime, false);
        try {
            WeightTrend calculate = WeightTrendUtilities.calculateWeightTrend(filterWeightsBetween, dateTime, null, null);
            weight = calculate != null ? calculate.getEstimatedWeightForNextDay() : d;
        } catch (NotEnoughKnownWeightMeasurementsToDetermineWeightTrendException e) {
            weight = d;
        }
        return weight;
    }

    /**
     * Formats the number into the string and bolds its first occurrence, but only when that
     * occurrence lies strictly inside the text; a number at the very start or at the very end
     * stays plain. Example: in "You have 5 days", the "5" at index 9 is bolded.
     */
    private static void setTextWithBoldNumber(String str, int i, TextView textView) {
        String format = String.format(str, Integer.valueOf(i));
        SpannableString spannableString = new SpannableString(format);
        String num = Integer.toString(i);
        int indexOf = format.indexOf(num);
        if (indexOf > 0 && num.length() + indexOf < format.length()) {
            spannableString.setSpan(new StyleSpan(1), indexOf, num.length() + indexOf, 33);
        }
        textView.setText(spannableString);
    }

    public static long gramsToOunces(float f) {
        // Rounds to the nearest whole ounce; for example, 100 g gives 3.5274, which rounds to 4.
        return Math.round(f * 0.035274);
    }

    /**
     * Lists of three entries or fewer are copied unchanged. Longer lists keep their first and last
     * entries and replace each inner entry with the mean of itself and its two neighbours, keeping
     * the dates. When z is false, each output weight is converted from kg to pounds. Example: 80,
     * 83, 80, 83 kg gives 80, 81, 82, 83.
     */
    public static ArrayList smoothWeights(List<BalanceWeightMeasurement> list, boolean z) {
        ArrayList arrayList = new ArrayList();
        LinkedList linkedList = new LinkedList();
        if (list.isEmpty() || list.size() <= 3) {
            arrayList.addAll(list);
            return arrayList;
        }
        if (!list.isEmpty()) {
            float f = list.get(0).mWeight;
            if (!z) {
                f = kgToPounds(f);
            }
            arrayList.add(new BalanceWeightMeasurement(f, list.get(0).mDate));
        }
        for (int i = 1; i < list.size() - 1; i++) {
            // The linked list is a sliding window of three entries. The first pass fills it with
            // entries 0, 1 and 2; each later pass drops the oldest and adds entry i+1, so it
            // always holds entries i−1, i and i+1.
            if (linkedList.size() > 0) {
                linkedList.removeFirst();
            }
            if (linkedList.size() == 0) {
                linkedList.addLast(list.get(0));
                linkedList.addLast(list.get(i));
            }
            if (list.size() > i + 1) {
                linkedList.addLast(list.get(i + 1));
            }
            float f2 = 0.0f;
            for (int i2 = 0; i2 < linkedList.size(); i2++) {
                f2 += ((BalanceWeightMeasurement) linkedList.get(i2)).mWeight;
            }
            if (linkedList.size() != 0) {
                // The window is averaged on the stored weights, and only the mean is converted.
                float size = f2 / ((float) linkedList.size());
                if (!z) {
                    size = kgToPounds(size);
                }
                arrayList.add(new BalanceWeightMeasurement(size, list.get(i).mDate));
            }
        }
        if (!list.isEmpty()) {
            float f3 = list.get(list.size() - 1).mWeight;
            if (!z) {
                f3 = kgToPounds(f3);
            }
            arrayList.add(new BalanceWeightMeasurement(f3, list.get(list.size() - 1).mDate));
        }
        return arrayList;
    }

    /**
     * Collects up to 14 days of entries ending on dateTime's day. For a weight-loss program that
     * started fewer than 14 days earlier, the window begins at the program start, so older entries
     * are left out. balanceProgram must not be null.
     */
    public static WeightTrendInfo buildTrendSummary(DateTime dateTime, DateTime dateTime2, List<CalendarWeight> list, Double d, BalanceProgram balanceProgram) {
        List<CalendarWeight> filterWeightsBetween;
        if (balanceProgram.getActivityTypeEnum() == BalanceProgram.DailyActivityType.WEIGHT_LOSS) {
            DateTime withTimeAtStartOfDay = balanceProgram.getStartDateTime().withTimeAtStartOfDay();
            if (Days.daysBetween(withTimeAtStartOfDay, dateTime).getDays() < 14) {
                filterWeightsBetween = filterWeightsBetween(list, withTimeAtStartOfDay, dateTime, false);
            } else {
                filterWeightsBetween = filterWeightsBetween(list, dateTime.minusDays(14).withTimeAtStartOfDay(), dateTime, false);
            }
        } else {
            filterWeightsBetween = filterWeightsBetween(list, dateTime.minusDays(14), dateTime, false);
        }
        List<CalendarWeight> list2 = filterWeightsBetween;
        double estimatedWeight = 0.0d;
        double weightChange;
        try {
            WeightTrend calculate = WeightTrendUtilities.calculateWeightTrend(list2, dateTime, null, null);
            if (calculate == null) {
                // Both failure paths return a zero estimate and a zero change but still carry the
                // entry count, which getWeightGoalStatus uses to decide NO_WEIGHTS.
                return new WeightTrendInfo(0.0d, 0.0d, list2.size());
            }
            double timeSpan = calculate.getSecondPoint().getTime() - calculate.getFirstPoint().getTime();
            // The change is the slope between the trend's two points (weight difference over time
            // difference). It is then multiplied by d, so d sets the span the change covers; d is
            // unboxed and must not be null.
            weightChange = (calculate.getSecondPoint().getWeight() - calculate.getFirstPoint().getWeight()) / timeSpan;
        } catch (NotEnoughKnownWeightMeasurementsToDetermineWeightTrendException e) {
            return new WeightTrendInfo(0.0d, 0.0d, list2.size());
        }
        weightChange *= d;
        // dateTime2 is used only in this null check. When it is present, the estimate is the
        // newest filtered entry plus the change; otherwise the estimate stays 0.
        if (dateTime2 != null) {
            estimatedWeight = list2.get(list2.size() - 1).getWeight() + weightChange;
        }
        return new WeightTrendInfo(estimatedWeight, weightChange, list2.size());
    }

    public static float calculateBmi(float f, float f2) {
        float f3 = f2 / 100.0f;
        return f * (f3 * f3);
    }

    /**
     * Keeps the entries whose date, taken as a UTC day, falls on or after dateTime's day and
     * before the day after dateTime2's, so both end days are included; for the 3rd to the 5th the
     * range is [3rd 00:00, 6th 00:00). The bounds keep the zones of the DateTimes passed in, while
     * entry days are midnight UTC. With z true, matches come back in reverse list order; with z
     * false, in list order.
     */
    public static List<CalendarWeight> filterWeightsBetween(List<CalendarWeight> list, DateTime dateTime, DateTime dateTime2, boolean z) {
        DateTime withTimeAtStartOfDay = dateTime.withTimeAtStartOfDay();
        DateTime plusDays = dateTime2.withTimeAtStartOfDay().plusDays(1);
        ArrayList arrayList = new ArrayList();
        int i = 0;
        if (z) {
            for (int size = list.size() - 1; size >= 0; size--) {
                CalendarWeight calendarWeight = list.get(size);
                DateTime withTimeAtStartOfDay2 = new DateTime(calendarWeight.getDate(), DateTimeZone.UTC).withTimeAtStartOfDay();
                if ((withTimeAtStartOfDay2.isAfter(withTimeAtStartOfDay) || withTimeAtStartOfDay2.isEqual(withTimeAtStartOfDay)) && withTimeAtStartOfDay2.isBefore(plusDays)) {
                    arrayList.add(calendarWeight);
                }
            }
        } else {
            while (i < list.size()) {
                CalendarWeight calendarWeight2 = list.get(i);
                DateTime withTimeAtStartOfDay3 = new DateTime(calendarWeight2.getDate(), DateTimeZone.UTC).withTimeAtStartOfDay();
                if ((withTimeAtStartOfDay3.isAfter(withTimeAtStartOfDay) || withTimeAtStartOfDay3.isEqual(withTimeAtStartOfDay)) && withTimeAtStartOfDay3.isBefore(plusDays)) {
                    arrayList.add(calendarWeight2);
                }
                i++;
            }
        }
        return arrayList;
    }

    /**
     * Checks the three days before now (24, 48 and 72 hours back). Each day's ratio of achieved
     * activity to goal is floored, so only days that reach at least their full goal are counted.
     * Each counted day adds at least 1, so the average reaches 1 exactly when one or more of the
     * three days met its goal. Days with no data or a zero goal are skipped. Example: ratios 0.9,
     * 1.4 and 2.1 floor to 0, 1 and 2, giving 3 over two days = 1.5, so the result is true.
     */
    private static boolean isActiveEnough() {
        long currentTimeMillis = System.currentTimeMillis();
        float f = 0.0f;
        int i = 0;
        for (int i2 = 1; i2 < 4; i2++) {
            ActivityData activityData = ActivityDataLegacyAccess.getActivityData(new LocalDateTime(currentTimeMillis - (((long) i2) * 24 * 60 * 60 * 1000)).toLocalDate());
            if (activityData != null && activityData.getActivityGoal() > 0.0f) {
                float floor = (float) Math.floor((double) (activityData.getAchievedActivity() / activityData.getActivityGoal()));
                if (floor > 0.0f) {
                    i++;
                    f += floor;
                }
            }
        }
        if (i > 0) {
            f /= (float) i;
        }
        return f >= 1.0f;
    }

    private static Integer getStatusCode(BalanceProgram balanceProgram, WeightGoalStatus weightGoalStatus) {
        return buildStatusCode(balanceProgram, weightGoalStatus);
    }

    /**
     * Maps the three-digit code to a title in textView and a description in textView2. A code not
     * listed, such as one built from an activity type other than 2 or 3, leaves both views
     * unchanged, and bindStatusViews has just cleared them. The codes for statuses 7 to 9 share
     * the guidance texts.
     */
    private static void setStatusTexts(TextView textView, Resources resources, TextView textView2, Integer num) {
        switch (num) {
            case 221:
                textView.setText(resources.getString(R.string.weight_status_need_to_add_calorie_intake_title));
                textView2.setText(resources.getString(R.string.weight_status_need_to_add_calorie_intake_description));
                return;
            case 222:
                textView.setText(resources.getString(R.string.weight_status_need_to_add_calorie_intake_title));
                textView2.setText(resources.getString(R.string.weight_status_title));
                return;
            case 231:
                textView.setText(resources.getString(R.string.weight_status_lower_calorie_intake_title));
                textView2.setText(resources.getString(R.string.weight_status_lower_calorie_intake_description));
                return;
            case 232:
                textView.setText(resources.getString(R.string.weight_status_on_track_title));
                textView2.setText(resources.getString(R.string.weight_status_title));
                return;
            case 241:
                textView.setText(resources.getString(R.string.weight_status_raise_activity_level_title));
                textView2.setText(resources.getString(R.string.weight_status_lower_calorie_intake_description));
                return;
            case 242:
                textView.setText(resources.getString(R.string.weight_status_raise_activity_level_title));
                textView2.setText(resources.getString(R.string.weight_status_title));
                return;
            case 251:
                textView.setText(resources.getString(R.string.weight_status_maintain_activity_level_title));
                textView2.setText(resources.getString(R.string.weight_status_maintain_activity_level_description));
                return;
            case 252:
                textView.setText(resources.getString(R.string.weight_status_maintain_activity_level_title));
                textView2.setText(resources.getString(R.string.weight_status_title));
                return;
            case 261:
                textView.setText(resources.getString(R.string.weight_status_see_progress_title));
                textView2.setText(resources.getString(R.string.weight_status_see_progress_description));
                return;
            case 262:
                textView.setText(resources.getString(R.string.weight_status_enter_more_weight_title));
                textView2.setText(resources.getString(R.string.weight_status_title));
                return;
            case 271:
            case 272:
            case 281:
            case 282:
            case 291:
            case 292:
            case 371:
            case 372:
            case 381:
            case 382:
            case 391:
            case 392:
                textView.setText(resources.getString(R.string.weight_status_need_guidance_and_encouragement_title));
                textView2.setText(resources.getString(R.string.weight_status_need_guidance_and_encouragement_description));
                return;
            case 321:
                textView.setText(resources.getString(R.string.weight_status_need_to_add_calorie_intake_title));
                textView2.setText(resources.getString(R.string.weight_status_need_to_add_calorie_intake_description));
                return;
            case 322:
                textView.setText(resources.getString(R.string.weight_status_need_to_add_calorie_intake_title));
                textView2.setText(resources.getString(R.string.weight_status_title));
                return;
            case 331:
                textView.setText(resources.getString(R.string.weight_status_maintain_activity_level_title));
                textView2.setText(resources.getString(R.string.weight_status_lower_calorie_intake_description));
                return;
            case 332:
                textView.setText(resources.getString(R.string.weight_status_maintain_activity_level_title));
                textView2.setText(resources.getString(R.string.weight_status_title));
                return;
            case 341:
                textView.setText(resources.getString(R.string.weight_status_lower_calorie_intake_title));
                textView2.setText(resources.getString(R.string.weight_status_maintain_activity_level_description));
                return;
            case 342:
                textView.setText(resources.getString(R.string.weight_status_lower_calorie_intake_title));
                textView2.setText(resources.getString(R.string.weight_status_title));
                return;
            case 351:
                textView.setText(resources.getString(R.string.weight_status_maintain_activity_level_title));
                textView2.setText(resources.getString(R.string.weight_status_maintain_activity_level_description));
                return;
            case 352:
                textView.setText(resources.getString(R.string.weight_status_maintain_activity_level_title));
                textView2.setText(resources.getString(R.string.weight_status_title));
                return;
            case 361:
                textView.setText(resources.getString(R.string.weight_status_see_progress_title));
                textView2.setText(resources.getString(R.string.weight_status_see_progress_description));
                return;
            case 362:
                textView.setText(resources.getString(R.string.weight_status_enter_more_weight_title));
                textView2.setText(resources.getString(R.string.weight_status_title));
                return;
            default:
                return;
        }
    }

    public static long millilitersToFlOz(float f) {
        // Rounds to the nearest whole fluid ounce; for example, 500 ml gives 16.907, which rounds
        // to 17.
        return Math.round(f * 0.033814);
    }

    public static void bindStatusViews(BalanceProgram balanceProgram, WeightGoalStatus weightGoalStatus, int i, int i2, TextView textView, TextView textView2, TextView textView3, TextView textView4, Resources resources) {
        // All four views are cleared first, so no old text remains while the status code is
        // computed. The day counts are then set at once, i in textView4 and i2 in textView3; the
        // title and description follow later on the main thread.
        textView.setText("");
        textView2.setText("");
        textView3.setText("");
        textView4.setText("");
        setTextWithBoldNumber(resources.getString(R.string.weight_status_gain_lose_text_days_title), i, textView4);
        setTextWithBoldNumber(resources.getString(R.string.weight_status_on_track_text_days_title), i2, textView3);
        // The status code reads activity data, so it is computed off the main thread
        Single.fromCallable(() -> getStatusCode(balanceProgram, weightGoalStatus)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> setStatusTexts(textView, resources, textView2, integer));
    }

    /**
     * Loads entries from one year ago, or from the program creation date when that is later, up to
     * the start of tomorrow. It keeps one entry per day and returns them in the reverse of the
     * order in which they were fetched.
     */
    public static List<CalendarWeight> getRecentWeights(PayableFeaturesRepositoryAdapter payableFeaturesRepositoryAdapter) {
        LocalDate localDate = new DateTime().minusYears(1).toLocalDate();
        LocalDate balanceProgramCreatedDate = payableFeaturesRepositoryAdapter.getBalanceProgramCreatedDate();
        if (!(balanceProgramCreatedDate == null || !balanceProgramCreatedDate.isAfter(localDate))) {
            localDate = balanceProgramCreatedDate;
        }
        List<CalendarWeight> calendarWeights = EntityManager.getCurrentUser().getCalendarWeightList()
                .getCalendarWeights(localDate.toDate().getTime(), new DateTime().plusDays(1).withTimeAtStartOfDay().getMillis());
        ArrayList arrayList = new ArrayList();
        DateTime dateTime = null;
        // Keep only the first weight of each day
        for (CalendarWeight calendarWeight : calendarWeights) {
            DateTime withTimeAtStartOfDay = new DateTime(calendarWeight.getDate()).withTimeAtStartOfDay();
            // Each entry is compared only with the day last kept, so entries of the same day are
            // merged only when they are next to each other in the fetched order.
            if (!withTimeAtStartOfDay.equals(dateTime)) {
                arrayList.add(calendarWeight);
                dateTime = withTimeAtStartOfDay;
            }
        }
        Collections.reverse(arrayList);
        return arrayList;
    }
}
