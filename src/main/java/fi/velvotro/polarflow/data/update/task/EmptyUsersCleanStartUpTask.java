/*
 * Deletes local User records whose REMOTE_IDENTIFIER column is "0", together with their entities,
 * and logs how many were found and removed.
 */
package fi.velvotro.polarflow.data.update.task;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.activity.login.startuptask.StartupTaskRunner;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.User;

import java.util.List;
import java.util.Locale;

public class EmptyUsersCleanStartUpTask implements StartupTaskRunner.StartupTask {
    public static final String TAG = "EmptyUsersCleanStartUpTask";
    private int mEmptyUsersCount;
    private int mEmptyUsersRemoved = 0;

    @Override // fi.velvotro.polarflow.activity.login.startuptask.StartupTaskRunner.StartupTask
    public void run() {
        // The identifier is passed as the string "0" because Sugar query arguments are strings.
        List<User> emptyUsers = SugarRecord.find(User.class, "REMOTE_IDENTIFIER = ?", String.valueOf(0));
        mEmptyUsersCount = emptyUsers.size();
        for (User user : emptyUsers) {
            // The ID is read before deletion so a failure can still be logged with it.
            long sugarId = user.getId();
            // Only deletions that report success are counted, so the two counts differ by the
            // number of failures.
            if (user.deleteAllEntities()) {
                mEmptyUsersRemoved++;
            } else {
                Logger.error(TAG, "Failed to delete empty user with sugar id: " + sugarId);
            }
        }
    }

    @Override // fi.velvotro.polarflow.activity.login.startuptask.StartupTaskRunner.StartupTask
    public void postRun() {
        // Reports the counters set by run. If run has not been called, both counts are zero.
        Logger.info(TAG, String.format(Locale.getDefault(), "Found %d empty users, removed %d empty users", Integer.valueOf(mEmptyUsersCount), Integer.valueOf(mEmptyUsersRemoved)));
    }
}
