/*
 * Reports a user physical information snapshot found with null data: resolve does nothing, and the
 * summary lists the issue type with the snapshot's ecosystem id, date, creator, exists and sync
 * values, and whether its identifier holds data.
 */
package fi.velvotro.polarflow.util.issue;

import androidx.annotation.StringDef;

import fi.velvotro.polarflow.data.balance.UserPhysicalInformationSnapshot;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class Issue4793NullDataResolver extends IssueResolver {

    public static final String DATA_NOT_SET = "NOT SET";
    public static final String OVERWRITE_NULL_DATA = "OVERWRITE NULL";
    public static final String WRITE_NULL_DATA = "WRITE NULL";
    public static final String READ_NULL_DATA = "READ NULL";

    private final String mIssueType;
    private final UserPhysicalInformationSnapshot mSnapshot;

    public Issue4793NullDataResolver(@IssueType String issueType, UserPhysicalInformationSnapshot snapshot) {
        this.mIssueType = issueType;
        this.mSnapshot = snapshot;
    }

    @Override
    protected void resolve() {
        // Nothing to do
    }

    @Override
    protected String getIssueIdentifier() {
        return "MVA-4793";
    }

    @Override
    protected String getSummary() {
        // Locale.US keeps the digits in the report the same on every device; the final flag is
        // true only when the identifier is present and hasData returns true.
        return String.format(Locale.US, "%s: %s %d created: %d exists: %d sync: %d id: %b", mIssueType, mSnapshot.getEcosystemId(), mSnapshot.getDate(),
                mSnapshot.getCreatedBy(), mSnapshot.exists, mSnapshot.syncFrom, mSnapshot.getIdentifier() != null && mSnapshot.getIdentifier().hasData());
    }

    /**
     * SOURCE retention makes the four allowed values a lint check only; any string can still reach
     * the constructor at runtime.
     */
    @StringDef({DATA_NOT_SET, OVERWRITE_NULL_DATA, WRITE_NULL_DATA, READ_NULL_DATA})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IssueType {
    }
}
