/*
 * Stores one inactivity trigger time for a DailyActivity; getInactivityTriggers returns every
 * stored trigger whose DAILY_ACTIVITY column matches that day's id, and syncTask supplies none.
 */
package fi.velvotro.polarflow.data.activity;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

import java.util.List;

public class InactivityTrigger extends Entity {
    public final long time;
    public DailyActivity dailyActivity;

    @Override
    public SyncTask syncTask() {
        return null;
    }

    /**
     * The no-arg form, fixed at time 0, lets the ORM create instances.
     */
    public InactivityTrigger() {
        this.time = 0;
    }

    public static List<InactivityTrigger> getInactivityTriggers(DailyActivity dailyActivity) {
        return InactivityTrigger.find(InactivityTrigger.class, "DAILY_ACTIVITY = ?", Long.toString(dailyActivity.getId()));
    }


    public InactivityTrigger(long time) {
        this.time = time;
    }
}
