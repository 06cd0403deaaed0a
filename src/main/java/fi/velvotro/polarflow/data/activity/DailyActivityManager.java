/*
 * Keeps one DailyActivity record per day for the current user, stored with Sugar ORM and keyed by
 * a day id string. getDailyActivity is the lookup-or-create entry point that the other methods go
 * through, and it registers each new day with the user's DailyActivityHelper. updateDailyActivity
 * maps a samples record to its day. When that day's updateTimezone reports a change, it recomputes
 * samples, goals and sleep times over the affected days. It then notifies EntityManager once per
 * changed day.
 */
package fi.velvotro.polarflow.data.activity;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.remote.representation.protobuf.Types;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import goal.GoalReachedChecker;

public class DailyActivityManager {

	/**
	 * Returns the first stored match for the current user's day id. Otherwise it creates and saves
	 * a record spanning 86,400,000 ms (24 hours) from the day's start, then adds it to the user's
	 * helper, creating and saving that helper first if none exists.
	 */
	public static DailyActivity getDailyActivity(String uniqueDayId) {
		AppLogger.debug("DailyActivity", "getDailyActivity: " + uniqueDayId);
		SugarRecord user = EntityManager.getCurrentUser();
		List<DailyActivity> dailyActivityList =
				DailyActivity.find(DailyActivity.class,
						"UNIQUE_DAY_ID = ? AND USER_ID = ?", uniqueDayId,
						Long.toString(user.getId()));
		DailyActivity dailyActivity = null;
		
		if (dailyActivityList.size() > 0) {
			dailyActivity = dailyActivityList.get(0);
		} else {
			dailyActivity = new DailyActivity();
			dailyActivity.setUniqueDayId(uniqueDayId);
			dailyActivity.startDate = DateTimeUtils.dayIdToMillis(uniqueDayId);
			dailyActivity.endDate = dailyActivity.startDate + 86400000L;
			dailyActivity.userId = user.getId();
			dailyActivity.save();
			DailyActivityHelper dailyActivityHelper =
					DailyActivityHelper.getDailyActivityHelper(dailyActivity.userId);
			if (dailyActivityHelper == null) {
				dailyActivityHelper = new DailyActivityHelper(dailyActivity.userId);
				dailyActivityHelper.save();
			}
			dailyActivityHelper.addDailyActivity(dailyActivity);
			AppLogger.debug("DailyActivity", "DailyActivity created for id: " + uniqueDayId);
		}
		return dailyActivity;
	}

	/**
	 * Walks back from now one day at a time and creates a record for each day id not already
	 * stored, using the index built below to skip existing days.
	 */
	private static void createMissingDailyActivities(long minDate) {
		Hashtable<String, DailyActivity> daHashtable = new Hashtable<String, DailyActivity>();
		SugarRecord user = EntityManager.getCurrentUser();
		List<DailyActivity> daList =
				DailyActivity.find(DailyActivity.class,
						"USER_ID = ?", String.valueOf(user.getId()));
		
		// Index existing activities by day and find the earliest one
        long startDate = 0L;
        String startDateID = null;
        for (DailyActivity da : daList) {
            daHashtable.put(da.getUniqueDayId(), da);
            if (startDateID == null || startDate > DateTimeUtils.dayIdToMillis(da.getUniqueDayId())) {
                startDateID = da.getUniqueDayId();
                startDate = DateTimeUtils.dayIdToMillis(startDateID);
            }
        }

        // Uses the earlier of minDate and the earliest stored day, but only when minDate is
        // positive and stored days exist. For example, with minDate on the 10th and the earliest
        // stored day on the 5th, the walk starts from the 5th; otherwise minDate is used
        // unchanged.
        long minDatePlannedActivites = (minDate > 0 && startDateID != null && minDate > startDate) ? startDate : minDate;
		long nowTimeStamp = System.currentTimeMillis();

        // A start in the future yields no days to create.
        if (minDatePlannedActivites > nowTimeStamp) {
            return;
        }

        int allDaysBetween = DateTimeUtils.daysBetween(minDatePlannedActivites, nowTimeStamp);
        // i = 0 is today, so the loop covers allDaysBetween days ending with today.
        for (int i = 0; i < allDaysBetween; ++i) {
            String dayStampStr = DateTimeUtils.millisToDayId(nowTimeStamp -
            		(86400000L * i));
			if (!daHashtable.containsKey(dayStampStr)) {
				getDailyActivity(dayStampStr);
			}
		}

	}

	public static void updateDailyActivity(DailyActivitySamples das,
            float activityGoal, PhysicalInformation pi) {
        Types.PbDate pbDate = das.getProtoEntity().getProto().getStartTime().getDate();
        String uniqueDayId = getUniqueIdString(pbDate);
        DailyActivity daFromKey = getDailyActivity(uniqueDayId);
        // Recalculation runs only when updateTimezone returns true; in every case, the samples are
        // afterwards marked not updated and saved.
        if (daFromKey.updateTimezone(das)) {
            HashMap<String, DailyActivity> daHashtable = new HashMap<String, DailyActivity>();
            // Selects the user's days whose local range lies inside the local range of the
            // sample's day.
            List<DailyActivity> changedDailyActivityList = DailyActivity
                    .find(DailyActivity.class,
                            "LOCAL_START_DATE >=? AND LOCAL_END_DATE <= ? AND USER_ID = ?",
                            Long.toString(daFromKey.getLocalStartDate()),
                            Long.toString(daFromKey.localEndDate),
                            Long.toString(EntityManager.getCurrentUser().getId()));
            // An empty result is only logged; the loop below then does nothing.
            if (changedDailyActivityList.size() <= 0) {
                AppLogger.error("DailyActivity", "ERROR FETCHING DAILY ACTIVITIES: "
                        + daFromKey.getUniqueDayId());
            }
            for (DailyActivity da : changedDailyActivityList) {
                da.updateDailyActivitySamples(true, pi);
                updateDailyActivitySummaryWithActivityGoal(da, activityGoal);
                daHashtable.put(da.getUniqueDayId(), da);
            }

            // Update/recalculation of sleep times
            long startCalculationDate;
            long endCalculationDate;
            // For today's samples, the window reaches one day back, [start − 86,400,000, end). For
            // any other day it reaches one day forward, [start, end + 86,400,000).
            if (DateTimeUtils.millisToDayId(System.currentTimeMillis()).equals(das.date)) {
                AppLogger.info("DailyActivity", "Updating sleep times for current day");
                startCalculationDate = das.startDate - 86400000L;
                endCalculationDate = das.endDate;
            } else {
                startCalculationDate = das.startDate;
                endCalculationDate = das.endDate + 86400000L;
            }
            List<DailyActivity> sleepChangedDailyActivityList = DailyActivity.find(
                    DailyActivity.class,
                    "LOCAL_START_DATE >=? AND LOCAL_START_DATE < ? AND USER_ID = ? ORDER BY LOCAL_START_DATE ASC",
                    Long.toString(startCalculationDate)
                    , Long.toString(endCalculationDate),
                    Long.toString(EntityManager.getCurrentUser().getId()));

            for (DailyActivity da : sleepChangedDailyActivityList) {
                // The list is in ascending order, so a day starting exactly at the window start is
                // skipped here but still passed to the others as context.
                if (da.getLocalStartDate() > startCalculationDate) {
                    da.updateSleepTime(startCalculationDate, endCalculationDate,
                            sleepChangedDailyActivityList, pi);
                    daHashtable.put(da.getUniqueDayId(), da);
                }
            }
            // Because the map is keyed by day id, a day changed in both passes is notified once.
            for (DailyActivity da : daHashtable.values()) {
                EntityManager.notifyUpdated(da);
            }
        }
        das.activityUpdated = false;
        das.save();
    }

	/**
	 * Creates today's record if needed before storing the weight on it.
	 */
	public static void updateTodayWeight(float weight) {
		DailyActivity daFromKey = getDailyActivity(DateTimeUtils
				.millisToDayId(System.currentTimeMillis()));
		daFromKey.weight = weight;
		daFromKey.save();
	}

	/**
	 * Does nothing for a null day, an invalid goal or a day without a stored summary.
	 */
	public static void updateDailyActivitySummaryWithActivityGoal(DailyActivity da, float activityGoal) {
        if (da != null && GoalReachedChecker.isValidGoal(activityGoal)) {
            DailyActivitySummary das = DailyActivitySummary.getDailyActivitySummary(da);
            if (das != null) {
                das.activityGoal = activityGoal;
                das.save();
                AppLogger.debug("DailyActivitySummary", "DailyActivity goal updated for " + da.getUniqueDayId() + ": " + das.activityGoal + " METmins");
            }
        }
    }

	/**
	 * Builds the day id as year-month-day with the month and day padded to two digits, so month 3
	 * and day 7 become "03" and "07". The US locale keeps the digits Western regardless of the
	 * device locale.
	 */
	private static String getUniqueIdString(Types.PbDate startDate) {
		final String prefix = "-";
		final NumberFormat format = NumberFormat.getInstance(Locale.US);
		format.setMinimumIntegerDigits(2);
		return Integer.toString(startDate.getYear()) + prefix +
				format.format(startDate.getMonth()) + prefix +
				format.format(startDate.getDay());
	}

}
