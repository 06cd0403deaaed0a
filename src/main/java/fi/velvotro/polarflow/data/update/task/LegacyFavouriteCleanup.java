/*
 * Removes stored legacy favourite and planned-route data. It drops five old tables, then deletes
 * every PlannedRouteProto row, the favourite target proto rows and the matching Identifier rows.
 * An SQLiteException at any step is logged and makes the task return false. The statements run one
 * by one, so anything removed before the failure stays removed.
 */
package fi.velvotro.polarflow.data.update.task;

import android.database.sqlite.SQLiteException;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.favourite.sugar.PlannedRouteProto;
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetProto;
import fi.velvotro.polarflow.data.update.UpdateTask;
import fi.velvotro.polarflow.util.AppLogger;

public final class LegacyFavouriteCleanup extends UpdateTask {
    public static final int $stable = 0;

    @Override // fi.velvotro.polarflow.data.update.UpdateTask
    public boolean runTask() {
        try {
            // IF EXISTS lets each drop succeed when the table was never created or was already
            // removed.
            SugarRecord.executeQuery("DROP TABLE IF EXISTS FAVOURITE_TRAINING_SESSION_TARGET", new String[0]);
            SugarRecord.executeQuery("DROP TABLE IF EXISTS FAVOURITE_TRAINING_SESSION_TARGET_LIST", new String[0]);
            SugarRecord.executeQuery("DROP TABLE IF EXISTS PLANNED_ROUTE_LIST", new String[0]);
            SugarRecord.executeQuery("DROP TABLE IF EXISTS PLANNED_ROUTE", new String[0]);
            SugarRecord.executeQuery("DROP TABLE IF EXISTS FAVOURITE_REFERENCES", new String[0]);

            // Deletes every row of PlannedRouteProto without a filter and logs the count.
            int deletedProtos = SugarRecord.deleteAll(PlannedRouteProto.class);
            AppLogger.logDebug(TAG, "Deleted " + deletedProtos + " planned route protos.");

            // Only rows stored under the FTST_PROTO field name whose remote path contains
            // "/training-session-targets/favourites/" are removed; the % wildcards match any text
            // before and after.
            int deletedTrainingProtos = SugarRecord.deleteAll(TrainingSessionTargetProto.class, "FIELD_NAME_AT_PARENT = ? AND REMOTE_PATH LIKE ?", "FTST_PROTO", "%/training-session-targets/favourites/%");
            AppLogger.logDebug(TAG, "Deleted " + deletedTrainingProtos + " favourite target protos");

            // Uses the same remote-path pattern to remove the identifiers of those favourite
            // targets.
            int deletedFavouriteProtos = SugarRecord.deleteAll(Identifier.class, "REMOTE_PATH LIKE ?", "%/training-session-targets/favourites/%");
            AppLogger.logDebug(TAG, "Deleted " + deletedFavouriteProtos + " favourite target protos id.");

            // Returns true only after all five drops and three deletes have completed.
            return true;
        } catch (SQLiteException e) {
            // Only SQLiteException is caught; any other exception propagates to the caller.
            AppLogger.logError(TAG, "Exception with LegacyFavouriteCleanup", e);
            return false;
        }
    }

    @Override // fi.velvotro.polarflow.data.update.UpdateTask
    public int runIfPreviousAppVersionIsLowerThan() {
        return 43301;
    }
}
