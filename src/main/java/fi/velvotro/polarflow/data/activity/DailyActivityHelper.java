/*
 * Keeps a per-user stored record of how many daily activities were added and which days are the
 * oldest and newest. getDailyActivityHelper loads the record for a user, and addDailyActivity
 * updates the bounds and count and saves each time.
 */
package fi.velvotro.polarflow.data.activity;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;

import java.util.List;

/**
 * Keeps track of the number of stored daily activities of a user and of the
 * oldest and newest days among them.
 */

public class DailyActivityHelper extends Entity {
    public int dailyActivityCount = 0;
    /**
     * -1 marks that no day has been recorded yet. Both bounds are set from the first activity
     * added.
     */
    public long oldestDay = -1;
    public long newestDay = -1;
    // User whose daily activities are tracked
    public long userID = -1;

    public DailyActivityHelper() {
        // Empty constructor
    }

    public static DailyActivityHelper getDailyActivityHelper(long userId) {
        final List<DailyActivityHelper> items = SugarRecord.find(
                DailyActivityHelper.class, "USER_ID = ?", Long.toString(userId));
        // If a user has several rows, only the first is returned, and null is returned when there
        // is none.
        if (items.size() > 0) {
            return items.get(0);
        } else {
            return null;
        }
    }

    public void addDailyActivity(DailyActivity dailyActivity) {
        long day = DateTimeUtils.uniqueDayIdToDay(dailyActivity.getUniqueDayId());
        // With a count of zero, the current bounds are ignored and both are set to the first day.
        if (dailyActivityCount == 0) {
            oldestDay = day;
            newestDay = day;
        } else if (day > newestDay) {
            newestDay = day;
        } else if (day < oldestDay) {
            oldestDay = day;
        }
        // The count grows on every call, whether or not the day was already counted.
        dailyActivityCount++;
        save();
    }

    public DailyActivityHelper(final long userID) {
        this.userID = userID;
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }
}
