/*
 * One-off database update step that sets END_DATE to -1 on every row of the TRAINING_SESSION
 * table. It reports success or failure through runTask's boolean.
 */
package fi.velvotro.polarflow.data.update.task;

import android.database.sqlite.SQLiteException;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.update.UpdateTask;
import fi.velvotro.polarflow.util.AppLog;

public class TrainingSessionEndDateReset extends UpdateTask {

    @Override
    public boolean runTask() {
        try {
            // There is no WHERE clause, so every stored training session is affected, not just
            // some.
            SugarRecord.executeQuery("UPDATE TRAINING_SESSION SET END_DATE = -1");
        } catch (SQLiteException ex) {
            // SQLite errors are logged and turned into a false result instead of being thrown to
            // the update runner.
            AppLog.e(UpdateTask.TAG, "Exception while updating TRAINING_SESSION.END_DATE to -1", ex);
            return false;
        }

        return true;
    }

    @Override
    public int runIfPreviousAppVersionIsLowerThan() {
        return 35100;
    }
}
