/*
 * Deletes every stored Movement row and then every MovementProto row as an update step. Success is
 * logged with both deleted row counts.
 */
package fi.velvotro.polarflow.data.update.task;

import android.database.sqlite.SQLiteException;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.movementlibrary.Movement;
import fi.velvotro.polarflow.data.movementlibrary.MovementProto;
import fi.velvotro.polarflow.data.update.UpdateTask;
import fi.velvotro.polarflow.util.AppLogger;

public final class MovementLibraryCleanup extends UpdateTask {
    public static final int $stable = 0;

    @Override
    public int runIfPreviousAppVersionIsLowerThan() {
        return 43200;
    }

    @Override
    public boolean runTask() {
        try {
            int movements = SugarRecord.deleteAll(Movement.class);
            int movementProtos = SugarRecord.deleteAll(MovementProto.class);
            AppLogger.info(UpdateTask.TAG, "Deleted " + movements + " movement rows and " + movementProtos + " proto rows.");
            return true;
        } catch (SQLiteException exception) {
            AppLogger.warn(UpdateTask.TAG, "Exception when cleaning movement library items from DB.");
            return false;
        }
    }
}
