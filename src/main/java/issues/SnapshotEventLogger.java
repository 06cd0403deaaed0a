/*
 * Reports the state of a physical information snapshot under an issue code without changing any
 * data, since resolve does nothing.
 */
package issues;

import fi.velvotro.polarflow.data.balance.UserPhysicalInformationSnapshot;

import java.util.Locale;

public class SnapshotEventLogger extends IssueResolver {
    private final String TAG = "Issue4793NullDataResolver";
    private final String identifier;
    private final UserPhysicalInformationSnapshot snapshot;

    public SnapshotEventLogger(String identifier, UserPhysicalInformationSnapshot snapshot) {
        this.identifier = identifier;
        this.snapshot = snapshot;
    }

    @Override
    protected String getIssueCode() {
        return "MVA-4793";
    }

    @Override
    protected String getDescription() {
        return String.format("[%s] %s", TAG, describeState());
    }

    @Override
    protected void resolve() {
    }

    protected String describeState() {
        // Needs a non-null snapshot. Locale.US formats the numbers the same way on every device.
        // The id flag is true only when the identifier exists and hasData.
        return String.format(
            Locale.US,
            "%s: created: %d exists: %d sync: %d id: %b",
            identifier,
            snapshot.getCreatedBy(),
            snapshot.exists,
            snapshot.syncFrom,
            snapshot.getIdentifier() != null && snapshot.getIdentifier().hasData()
        );
    }
}
