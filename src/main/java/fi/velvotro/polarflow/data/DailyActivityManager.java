/*
 * Keeps one `DailyActivity` row per day for the current user in step with synced activity samples.
 * `getDailyActivity` is the find-or-create entry point used by the other methods; it also
 * registers each new day with the user's `DailyActivityHelper`. After a sync,
 * `updateDailyActivity` refreshes samples, the goal and sleep times over a date window, then
 * notifies `EntityManager` once per changed day. `updateMissingSleepTimes` recomputes sleep for
 * recent days that have none. Every query filters by `EntityManager.getCurrentUser()`, so a
 * current user must be set before any of these methods is called.
 */
package fi.velvotro.polarflow.data;

import android.text.format.DateUtils;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.activity.DailyActivity;
import fi.velvotro.polarflow.data.activity.DailyActivityGoal;
import fi.velvotro.polarflow.data.activity.DailyActivityHelper;
import fi.velvotro.polarflow.data.activity.DailyActivitySamples;
import fi.velvotro.polarflow.data.activity.DailyActivitySummary;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.util.TimeUtils;
import fi.velvotro.remote.representation.protobuf.DailyActivityGoal.PbDailyActivityGoal;
import fi.velvotro.remote.representation.protobuf.Types;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDateTime;

public class DailyActivityManager
{
    /**
     * Creates rows for absent days, walking back from now; a positive argument later than the
     * oldest stored day is moved back to that oldest day, so the walk reaches at least that far.
     */
    private static void createMissingDailyActivities(long newestDailyActivityStartDate)
    {
        Hashtable<String, DailyActivity> mapUniqueIds;
        long oldestDailyActivityStartDate;
        String uniqueDayId;

        mapUniqueIds = new Hashtable<String, DailyActivity>();
        uniqueDayId = null;
        oldestDailyActivityStartDate = 0;

        List<DailyActivity> dailyActivityList = SugarRecord.find(DailyActivity.class, "USER_ID = ?", String.valueOf(EntityManager.getCurrentUser().getId()));
        // Map existing activities by unique day id and find the oldest one
        for (DailyActivity existingDailyActivity : dailyActivityList) {
            mapUniqueIds.put(existingDailyActivity.getUniqueDayId(), existingDailyActivity);
            // A null `uniqueDayId` marks the first row, which seeds the oldest start date; later
            // rows replace it only when earlier.
            if (uniqueDayId == null || oldestDailyActivityStartDate > TimeUtils.getMillisFromUniqueDayId(existingDailyActivity.getUniqueDayId())) {
                uniqueDayId = existingDailyActivity.getUniqueDayId();
                oldestDailyActivityStartDate = TimeUtils.getMillisFromUniqueDayId(uniqueDayId);
            }
        }
        if (newestDailyActivityStartDate > 0 && newestDailyActivityStartDate > oldestDailyActivityStartDate) {
            newestDailyActivityStartDate = oldestDailyActivityStartDate;
        }
        long timeNow = System.currentTimeMillis();
        if (newestDailyActivityStartDate <= timeNow) {
            int days = TimeUtils.getDaysBetween(newestDailyActivityStartDate, timeNow);
            for (int i = 0; i < days; i++) {
                // With i = 0 this is the current instant, with i = 1 exactly 24 hours earlier, and
                // so on, so the loop covers `days` consecutive days ending today.
                long dateToCheck = timeNow - i * DateUtils.DAY_IN_MILLIS;
                uniqueDayId = TimeUtils.getUniqueDayId(dateToCheck);
                // Only days missing from the map are created; `getDailyActivity` both creates and
                // saves them.
                if (!mapUniqueIds.containsKey(uniqueDayId)) {
                    getDailyActivity(uniqueDayId);
                }
            }
        }
    }

    /**
     * Returns the first stored row for this day and user if one exists, even if there are
     * duplicates; otherwise it builds a new 24-hour row, saves it and adds it to the user's
     * helper, creating and saving the helper first if there is none.
     */
    public static DailyActivity getDailyActivity(String uniqueDayId)
    {
        Logger.debug("DailyActivity", "getDailyActivity: " + uniqueDayId);
        User currentUser = EntityManager.getCurrentUser();
        List<DailyActivity> dailyActivityList = SugarRecord.find(DailyActivity.class, "UNIQUE_DAY_ID = ? AND USER_ID = ?", uniqueDayId, Long.toString(currentUser.getId()));

        if (dailyActivityList.size() > 0) {
            return dailyActivityList.get(0);
        }

        DailyActivity dailyActivity = new DailyActivity();
        dailyActivity.setUniqueDayId(uniqueDayId);
        dailyActivity.startDate = TimeUtils.getMillisFromUniqueDayId(uniqueDayId);
        // The end is exactly one `DAY_IN_MILLIS` after the start, regardless of clock changes that
        // day.
        dailyActivity.endDate = dailyActivity.startDate + DateUtils.DAY_IN_MILLIS;
        dailyActivity.userId = currentUser.getId();
        dailyActivity.save();

        // Add an activity to the user's activityHelper too.
        DailyActivityHelper dailyActivityHelper = DailyActivityHelper.getDailyActivityHelper(dailyActivity.userId);
        if (dailyActivityHelper == null) {
            dailyActivityHelper = new DailyActivityHelper(dailyActivity.userId);
            dailyActivityHelper.save();
        }
        dailyActivityHelper.addDailyActivity(dailyActivity);

        Logger.debug("DailyActivity", "DailyActivity created for id: " + uniqueDayId);
        return dailyActivity;
    }

    /**
     * Builds a unique day id from a proto date, padding month and day to two digits; for example,
     * month 3 and day 9 become "03" and "09". `Locale.US` keeps the digits ASCII.
     */
    private static String getUniqueIdString(Types.PbDate date)
    {
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMinimumIntegerDigits(2);
        return Integer.toString(date.getYear()) + "-" + numberFormat.format(date.getMonth()) + "-" + numberFormat.format(date.getDay());
    }

    /**
     * Copies the MET-minute goal from the goal proto onto today's summary and notifies listeners;
     * today's `DailyActivity` is created if absent. Nothing changes when the proto is null or has
     * no MET-minute goal, and only a warning is logged when today has no summary.
     */
    public static void updateCurrentDailyActivitySummaryWithDailyActivityGoal(DailyActivityGoal dailyActivityGoal)
    {
        DailyActivity dailyActivity = DailyActivityManager.getDailyActivity(TimeUtils.getUniqueDayId(System.currentTimeMillis()));
        DailyActivitySummary dailyActivitySummary = DailyActivitySummary.getDailyActivitySummary(dailyActivity);

        if (dailyActivitySummary != null) {
            PbDailyActivityGoal pbDailyActivityGoal = dailyActivityGoal.getProto();
            if ((pbDailyActivityGoal != null) && pbDailyActivityGoal.hasActivityMetminGoal()) {
                dailyActivitySummary.activityGoal = pbDailyActivityGoal.getActivityMetminGoal().getGoal();
                dailyActivitySummary.save();
                EntityManager.notifyUpdated(dailyActivity);
            }
        } else {
            Logger.warn("DailyActivitySummary", "dailyActivitySummary == null for date id:" + dailyActivity.getUniqueDayId());
        }
    }

    public static void updateDailyActivity(DailyActivitySamples dailyActivitySamples, float activityGoal, PhysicalInformation physicalInfo)
    {
        // get DailyActivity
        DailyActivity dailyActivity = getDailyActivity(getUniqueIdString(dailyActivitySamples.getProtoEntity().getProto().getStartTime().getDate()));
        // only continue when the timezone update reports a change
        if (dailyActivity.updateTimezone(dailyActivitySamples)) {

            // Local date range for constraining SQL query
            long localMinDate = dailyActivity.getLocalStartDate();
            // The local bounds of the synced day limit the first query to rows lying fully inside
            // that day.
            long localMaxDate = dailyActivity.localEndDate;
            // Get updated dailyActivities
            HashMap<String, DailyActivity> updatedDailyActivitiesUniqueIds = new HashMap<String, DailyActivity>();
            String currentUserId = Long.toString(EntityManager.getCurrentUser().getId());
            List<DailyActivity> dailyActivityList = SugarRecord.find(DailyActivity.class,
                                                                     "LOCAL_START_DATE >=? AND LOCAL_END_DATE <= ? AND USER_ID = ?",
                                                                     Long.toString(localMinDate), Long.toString(localMaxDate), currentUserId);

            if (dailyActivityList.size() > 0) {
                // refresh samples and goal of each matching DailyActivity
                for (DailyActivity daily : dailyActivityList) {
                    // Each row in the window first refreshes its samples and then receives the
                    // goal; a goal of zero or below is ignored by
                    // `updateDailyActivitySummaryWithActivityGoal`.
                    daily.updateDailyActivitySamples(true, physicalInfo);
                    updateDailyActivitySummaryWithActivityGoal(daily, activityGoal);
                    updatedDailyActivitiesUniqueIds.put(daily.getUniqueDayId(), daily);
                }
            } else {
                Logger.error("DailyActivity", "ERROR FETCHING DAILY ACTIVITIES: " + dailyActivity.getUniqueDayId());
            }

            // Update sleep times
            long startDate;
            long endDate;
            String todayUniqueId = TimeUtils.getUniqueDayId(System.currentTimeMillis());
            // Compares today's unique day id with the samples' `date` field to choose the sleep
            // window.
            if (todayUniqueId.equals(dailyActivitySamples.date)) {
                // Always fetch previous day and current day for sleep times if sync is done today
                Logger.info("DailyActivity", "Updating sleep times for current day");
                // For a sync made today, the window starts 24 hours before the samples' start so
                // that the previous night is included; for an older day, the window instead
                // extends 24 hours past the samples' end.
                startDate = dailyActivitySamples.startDate - 1 * DateUtils.DAY_IN_MILLIS;
                endDate = dailyActivitySamples.endDate;
            } else {
                // Start date is the start time of the synced samples, end date one day past their end time.
                startDate = dailyActivitySamples.startDate;
                endDate = dailyActivitySamples.endDate + 1 * DateUtils.DAY_IN_MILLIS;
            }
            // Get dailyActivities from the newly synced days
            List<DailyActivity> dailyActivities = SugarRecord.find(DailyActivity.class,
                                                                   "LOCAL_START_DATE >=? AND LOCAL_START_DATE < ? AND USER_ID = ? ORDER BY LOCAL_START_DATE ASC",
                                                                   Long.toString(startDate), Long.toString(endDate), currentUserId);
            for (DailyActivity daily : dailyActivities) {
                // Strictly greater means a row starting exactly at `startDate` is passed to the
                // others as context but does not get its own sleep time recomputed.
                if (daily.getLocalStartDate() > startDate) {
                    daily.updateSleepTime(startDate, endDate, dailyActivities, physicalInfo);
                    updatedDailyActivitiesUniqueIds.put(daily.getUniqueDayId(), daily);
                }
            }
            // Because the map is keyed by unique day id, a day touched in both passes is notified
            // only once.
            for (DailyActivity updatedActivity : updatedDailyActivitiesUniqueIds.values()) {
                EntityManager.notifyUpdated(updatedActivity);
            }
        }

        // The `activityUpdated` flag is cleared and saved even when the timezone update reported
        // no change.
        dailyActivitySamples.activityUpdated = false;
        dailyActivitySamples.save();
    }

    /**
     * Does nothing if the day is null or the goal is not a positive MET-minute value (-1 means no
     * goal snapshot was found).
     */
    public static void updateDailyActivitySummaryWithActivityGoal(DailyActivity dailyActivity, float activityGoal)
    {
        if (dailyActivity  == null || activityGoal <= 0) {
            return;
        }

        // Days without a stored summary are skipped silently.
        DailyActivitySummary dailyActivitySummary = DailyActivitySummary.getDailyActivitySummary(dailyActivity);
        if (dailyActivitySummary != null) {
            dailyActivitySummary.activityGoal = activityGoal;
            dailyActivitySummary.save();
            Logger.debug("DailyActivitySummary", "DailyActivity goal updated for " + dailyActivity.getUniqueDayId() + ": " + dailyActivitySummary.activityGoal + " METmins");
        }
    }

    /**
     * Recomputes sleep for each day ending within the last week whose sleep duration is zero. The
     * cutoff is one week before the current local time. Each such day gets its own window, from 24
     * hours before its local start to its `activitySamplesEndDate`, so overlapping windows can
     * recompute the same day more than once.
     */
    public static void updateMissingSleepTimes(PhysicalInformation physicalInfo)
    {
        long oneWeekAgo = new LocalDateTime().minusWeeks(1).toDateTime().getMillis();
        String startDate = Long.toString(oneWeekAgo);
        List<DailyActivity> activities = SugarRecord.find(DailyActivity.class,
                                                          "LOCAL_END_DATE >= ? AND USER_ID = ?",
                                                          startDate, Long.toString(EntityManager.getCurrentUser().getId()));

        for (DailyActivity activity : activities) {
            if (activity.getSleepDuration() == 0) {
                long start = activity.getLocalStartDate() - 1 * DateUtils.DAY_IN_MILLIS;
                long end = activity.activitySamplesEndDate;
                List<DailyActivity> allActivities = SugarRecord.find(DailyActivity.class,
                                                                     "LOCAL_START_DATE >=? AND LOCAL_START_DATE < ? AND USER_ID = ? ORDER BY LOCAL_START_DATE ASC",
                                                                     Long.toString(start), Long.toString(end), Long.toString(EntityManager.getCurrentUser().getId()));
                for (DailyActivity daily : allActivities) {
                    // The same strict comparison as in `updateDailyActivity`: the first day of the
                    // window serves only as context for the others.
                    if (daily.getLocalStartDate() > start) {
                        Logger.debug("DailyActivity", "Calling updateSleepTime, date:" + daily.getUniqueDayId());
                        daily.updateSleepTime(start, end, allActivities, physicalInfo);
                    }
                }
            }
        }
    }

    /**
     * Stores the weight on today's row, creating that row first if it does not exist.
     */
    public static void updateTodayWeight(float weight)
    {
        DailyActivity dailyActivity = getDailyActivity(TimeUtils.getUniqueDayId(System.currentTimeMillis()));
        dailyActivity.weight = weight;
        dailyActivity.save();
    }
}
