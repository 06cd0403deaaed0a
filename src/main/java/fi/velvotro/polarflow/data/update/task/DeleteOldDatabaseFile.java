/*
 * Deletes a named SQLite database file and its journal from the app's database directory, unless
 * that file is the one named in the manifest "DATABASE" meta-data. The constructor fixes the
 * context, the database base name and the version threshold returned to the update framework.
 * runTask builds both file paths from the base name and only consults the manifest when at least
 * one of the two files exists.
 */
package fi.velvotro.polarflow.data.update.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import fi.velvotro.polarflow.data.update.UpdateTask;
import fi.velvotro.polarflow.util.AppLogger;

import java.io.File;

public class DeleteOldDatabaseFile extends UpdateTask {
    private final Context ctx;
    private final String databaseName;
    private final int version;

    /**
     * The before value is stored and returned unchanged by runIfPreviousAppVersionIsLowerThan.
     */
    public DeleteOldDatabaseFile(Context ctx, int before, String databaseName) {
        this.ctx = ctx;
        this.version = before;
        this.databaseName = databaseName;
    }

    @Override // fi.velvotro.polarflow.data.update.UpdateTask
    public int runIfPreviousAppVersionIsLowerThan() {
        return this.version;
    }

    @Override // fi.velvotro.polarflow.data.update.UpdateTask
    public boolean runTask() {
        // For a databaseName of "foo" this resolves "foo.db" and "foo.db-journal" under the app's
        // database directory.
        File oldDatabaseFile = this.ctx.getDatabasePath(String.format("%s.db", this.databaseName));
        File oldDatabaseJournalFile = this.ctx.getDatabasePath(String.format("%s.db-journal", this.databaseName));

        if (oldDatabaseFile.exists() || oldDatabaseJournalFile.exists()) {
            try {
                // Reading the manifest meta-data requires the GET_META_DATA flag; without it
                // metaData would not be populated.
                ApplicationInfo appInfo = this.ctx.getPackageManager().getApplicationInfo(this.ctx.getPackageName(), PackageManager.GET_META_DATA);
                String currentDbName = appInfo.metaData.getString("DATABASE");
                // Compares the full file name, e.g. "foo.db", with the meta-data value. On a match
                // neither file is touched, including the journal.
                if (!oldDatabaseFile.getName().equals(currentDbName)) {
                    if (oldDatabaseFile.exists()) {
                        boolean deleted = oldDatabaseFile.delete();
                        AppLogger.logInfo(TAG, deleted ? this.databaseName + " database file deleted." : "Failed to delete " + this.databaseName + " database file.");
                    }
                    if (oldDatabaseJournalFile.exists()) {
                        boolean deleted2 = oldDatabaseJournalFile.delete();
                        AppLogger.logInfo(TAG, deleted2 ? this.databaseName + " database journal file deleted." : "Failed to delete " + this.databaseName + " database journal file.");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package only prints the stack trace; nothing is deleted and the task
                // still reports success.
                e.printStackTrace();
            }
        }
        // Returns true whether or not the files existed or could be deleted; failures only show in
        // the log.
        return true;
    }
}
