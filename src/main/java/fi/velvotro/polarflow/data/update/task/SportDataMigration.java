/*
 * Copies each row's PARENT_SPORT_ID into SUB_SPORT_ID in both the SPORT and DEVICE_SPORT tables as
 * an update task, logging an SQLite failure instead of passing it on.
 */
package fi.velvotro.polarflow.data.update.task;

import android.database.sqlite.SQLiteException;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.update.UpdateTask;
import fi.velvotro.polarflow.core.utils.Logger;

public class SportDataMigration extends UpdateTask
{
    private static final String TAG = "SportDataMigration";

    @Override
    public boolean runTask()
    {
        try
        {
            // Both statements share one try, so if the SPORT update throws, the DEVICE_SPORT
            // update is skipped.
            SugarRecord.executeQuery("update SPORT set SUB_SPORT_ID = PARENT_SPORT_ID");
            SugarRecord.executeQuery("update DEVICE_SPORT set SUB_SPORT_ID = PARENT_SPORT_ID");
        }
        catch (SQLiteException e)
        {
            Logger.warn(TAG, "Exception thrown while updating SPORT table: " + e.getMessage());
        }

        // Returns true even when an update failed, because the exception is caught and only logged
        // above.
        return true;
    }

    @Override
    public int runIfPreviousAppVersionIsLowerThan()
    {
        return 33000;
    }
}
