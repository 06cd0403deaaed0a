/*
 * Template for one-off data fixes. runAndReport calls the subclass's resolve, then sends its issue
 * code and description as an analytics event. It also writes the same text to the error log.
 */
package issues;

import android.os.Bundle;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.utils.Logger;

public abstract class IssueResolver {

    // Runs the resolution, then reports the outcome to analytics and the log.
    public final void runAndReport() {
        // resolve runs first so that getDescription reflects the state it left behind.
        // getDescription is called twice below, once for analytics and once for the log.
        this.resolve();

        Bundle issueBundle = new Bundle();
        issueBundle.putString(Analytics.AnalyticsEventParams.EVENT_PARAM_ACTION.getEventParam(), getIssueCode());
        issueBundle.putString(Analytics.AnalyticsEventParams.EVENT_PARAM_DESCRIPTION.getEventParam(), getDescription());
        BaseApplication.getInstance().getAnalytics().trackEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_ISSUE, issueBundle);

        String msg = "IssueResolver ran for " + getIssueCode() + ":\n" + getDescription();
        Logger.error("IssueResolver", msg);
    }

    protected abstract String getIssueCode();
    protected abstract String getDescription();
    protected abstract void resolve();
}
