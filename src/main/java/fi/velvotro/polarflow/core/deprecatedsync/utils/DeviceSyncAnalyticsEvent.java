/*
 * A timed analytics event recorded under the device sync event, whose action is whatever event
 * name the caller passed in rather than a fixed string.
 */
package fi.velvotro.polarflow.core.deprecatedsync.utils;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.analytics.TimedAnalyticsEvent;

public class DeviceSyncAnalyticsEvent extends TimedAnalyticsEvent {

    private final String eventName;

    public DeviceSyncAnalyticsEvent(Analytics analytics, String eventName) {
        super(analytics, Analytics.AnalyticsEvents.ANALYTICS_EVENT_DEVICE_SYNC);
        this.eventName = eventName;
    }

    @Override
    public String getAction() { return eventName; }
}
