/*
 * Startup task that removes users whose remote identifier is stored as 0, using each user's
 * `deleteAllEntities`. `run` records how many such users were found and how many removals
 * succeeded, and `postRun` logs both counts, so it is meaningful only after `run`.
 */
package fi.velvotro.polarflow.data;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.activity.login.StartUpTaskManager;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.List;
import java.util.Locale;

public class EmptyUsersCleanStartUpTask implements StartUpTaskManager.StartUpTask
{

    public static final String TAG = "EmptyUsersCleanStartUpTask";
    private int mEmptyUsersCount;
    private int mEmptyUsersRemoved = 0;

    @Override
    public void postRun() {
        Logger.info(TAG, String.format(Locale.getDefault(), "Found %d empty users, removed %d empty users", mEmptyUsersCount, mEmptyUsersRemoved));
    }

    @Override
    public void run() {
        // The identifier is matched as the string "0".
        List<User> emptyUsers = SugarRecord.find(User.class, "REMOTE_IDENTIFIER = ?", String.valueOf(0));
        mEmptyUsersCount = emptyUsers.size();
        for (User emptyUser : emptyUsers) {
            long id = emptyUser.getId();
            // Only successful removals are counted; the id read beforehand is used to log
            // failures.
            if (emptyUser.deleteAllEntities()) {
                mEmptyUsersRemoved++;
            } else {
                Logger.error(TAG, "Failed to delete empty user with sugar id: " + id);
            }
        }
    }
}
