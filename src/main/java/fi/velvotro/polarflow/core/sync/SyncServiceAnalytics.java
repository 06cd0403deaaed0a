/*
 * Timed analytics event fixed to ANALYTICS_EVENT_SERVICE_SYNC; the sink passed in goes to
 * TimedAnalyticsEvent, and getAction returns null.
 */
package fi.velvotro.polarflow.core.sync;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.analytics.AnalyticsSink;
import fi.velvotro.polarflow.core.analytics.TimedAnalyticsEvent;

public class SyncServiceAnalytics extends TimedAnalyticsEvent {
    @Override
    public String getAction() {
        return null;
    }

    public SyncServiceAnalytics(AnalyticsSink sink) {
        super(sink, Analytics.AnalyticsEvents.ANALYTICS_EVENT_SERVICE_SYNC);
    }
}
