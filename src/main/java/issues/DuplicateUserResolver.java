/*
 * Removes duplicate User records that share one remote identifier. It keeps the first row the
 * query returns and deletes the rest. runAndReport in the base class then reports the count and
 * outcome that describeState formats.
 */
package issues;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.User;

import java.util.List;

public class DuplicateUserResolver extends IssueResolver {

    private final static String TAG = "Issue3403DuplicateUserResolver";
    private String resolution = "Success";
    private int duplicateCount;
    private final long remoteIdentifier;

    public DuplicateUserResolver(long remoteIdentifier) {
        this.remoteIdentifier = remoteIdentifier;
    }

    @Override
    protected String getIssueCode() {
        return "MVA-3403";
    }

    @Override
    protected String getDescription() {
        return String.format("[%s] %s", TAG, describeState());
    }

    @Override
    public void resolve() {
        List<User> duplicates = SugarRecord.find(User.class, "REMOTE_IDENTIFIER = ?", String.valueOf(remoteIdentifier));

        // With zero or one match nothing is deleted, and duplicateCount stays 0.
        if (duplicates.size() <= 1) {
            resolution = "No duplicate users found";
            return;
        }

        // Counts every match, the kept user included: three matches give 3 here and two deletions
        // below.
        this.duplicateCount = duplicates.size();
        Logger.debug(TAG, "User to be preserved: " + duplicates.get(0).toString());
        duplicates.remove(0);

        for (User user : duplicates) {
            Entity duplicate = user;
            boolean deleted = duplicate.deleteAllEntities();
            if (!deleted) {
                // Once any deletion fails this message stays, even if later deletions succeed.
                this.resolution = "Failed to delete duplicate user";
            }
            Logger.debug(
                TAG,
                "Delete user: " + duplicate + " -> " + (deleted ? "Success" : "Failed")
            );
        }
    }

    protected String describeState() {
        return String.format("DUsers: %s, Resolution: %s", this.duplicateCount, this.resolution);
    }
}
