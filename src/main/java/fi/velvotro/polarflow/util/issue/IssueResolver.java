/*
 * Runs a subclass's resolve, then sends an "Issue" tracker event and an error log, both carrying
 * the issue id and the summary prefixed with the subclass's simple name.
 */
package fi.velvotro.polarflow.util.issue;

import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.TrackerUtils;

abstract class IssueResolver {
    public static final String TAG = IssueResolver.class.getSimpleName();

    public IssueResolver() {
    }

    public final void execute() {
        // resolve must run first because the summaries read the state it sets.
        resolve();

        TrackerUtils.createEvent("Issue", getIssueIdentifier(), getPrefixedSummary());
        FlowLog.e(TAG, "IssueResolver ran for " + getIssueIdentifier() + ":\n" + getPrefixedSummary());
    }

    final String getPrefixedSummary() {
        return String.format("[%s] %s", IssueResolver.this.getClass().getSimpleName(), getSummary());
    }

    /**
     * Execute the resolver
     */
    protected abstract void resolve();

    protected abstract String getIssueIdentifier();

    /**
     * @return The data that should be logged to tracker
     */
    protected abstract String getSummary();
}
