/*
 * Groups one user's daily activity sample records and queries them through Sugar ORM using this
 * list's row id as the foreign key. It also builds the list-level sync tasks, one for a normal
 * sync and one restricted to remote data for a date range.
 */
package fi.velvotro.polarflow.data.activity;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class DailyActivitySamplesList extends Entity {

    @Ignore
    public static final String TAG = "DailyActivitySamplesList";
    @Ignore
    public static final String URL = "/activities/list";
    @Ignore
    public static DateTimeFormatter format = ISODateTimeFormat.dateTime();
    public long fromDate;
    public long toDate;

    public DailyActivitySamplesList() {
    }

    /**
     * Matches only records whose whole span lies inside the range, since start must be at or after
     * startDate and end at or before endDate.
     */
    List<DailyActivitySamples> getDailyActivitySamplesForUserByStartAndEndDate(long startDate, long endDate) {
        return SugarRecord.find(DailyActivitySamples.class, "DAILY_ACTIVITY_SAMPLES_LIST = ? AND " +
                "USER = ? AND START_DATE >= ? AND END_DATE <= ?", String.valueOf(getId()), String.valueOf(getUser().getId()), Long.toString(startDate), Long.toString(endDate));
    }

    List<ActivitySamples> getActivitySamples(LocalDate fromDate, LocalDate toDate) {
        // DATE is compared as text; LocalDate.toString gives yyyy-MM-dd, so text order matches
        // date order for values stored in that form.
        return SugarRecord.find(ActivitySamples.class, "DAILY_ACTIVITY_SAMPLES_LIST = ? AND DATE >= ? AND DATE <= ?", getId().toString(), fromDate.toString(), toDate.toString());
    }

    public long getActivitySamplesCount(LocalDate fromDate, LocalDate toDate) {
        return SugarRecord.count(ActivitySamples.class, "DAILY_ACTIVITY_SAMPLES_LIST = ? AND DATE >= ? AND DATE <= ?", new String[] {getId().toString(), fromDate.toString(), toDate.toString()});
    }

    public User getUser() {
        List<User> users = SugarRecord.find(User.class, "DAILY_ACTIVITY_SAMPLES_LIST = ?", String.valueOf(getId()));
        // Throws IndexOutOfBoundsException when no user row links to this list.
        return users.get(0);
    }

    @Override
    public SyncTask syncTask() {
        return new DailyActivitySamplesListSyncTask(getUser(), EntityManager.getCurrentTrainingComputer());
    }

    public SyncTask syncFromRemote(DateTime fromDate, DateTime toDate) {
        SyncTask syncTask = new DailyActivitySamplesListSyncTask(getUser(), EntityManager.getCurrentTrainingComputer(), fromDate.toLocalDate(), toDate.toLocalDate());
        // The returned task is marked as having no device available, so the device path is not
        // taken.
        syncTask.setDeviceAvailability(false);
        return syncTask;
    }
}
