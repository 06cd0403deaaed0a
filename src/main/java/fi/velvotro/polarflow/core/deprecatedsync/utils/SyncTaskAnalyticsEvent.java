/*
 * A timed analytics event recorded under the sync task event, whose action is the task name given
 * at construction. The name is not changed anywhere after that.
 */
package fi.velvotro.polarflow.core.deprecatedsync.utils;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.analytics.AnalyticsSink;
import fi.velvotro.polarflow.core.analytics.TimedAnalyticsEvent;

public class SyncTaskAnalyticsEvent extends TimedAnalyticsEvent {

    private String syncTaskName;

    public SyncTaskAnalyticsEvent(AnalyticsSink analytics, String name) {
        super(analytics, Analytics.AnalyticsEvents.ANALYTICS_EVENT_SYNCTASK);
        this.syncTaskName = name;
    }

    @Override
    public String getAction() {
        return syncTaskName;
    }
}
