/*
 * Stores one day's activity samples as an ORM record; the constructor that takes the samples saves
 * the record right away, while the no-argument one leaves it unsaved.
 */
package fi.velvotro.polarflow.data.thirdparty;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.activity.DailyActivitySamples;

public class GoogleFitDailyActivity extends SugarRecord {
    private DailyActivitySamples dailyActivitySamples;

    public GoogleFitDailyActivity() {
        super();
    }

    public GoogleFitDailyActivity(DailyActivitySamples dailyActivitySamples) {
        super();
        this.dailyActivitySamples = dailyActivitySamples;

        // Saving inside the constructor means every object built this way is already stored when
        // it is returned.
        save();
    }
}
