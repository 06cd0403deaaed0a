/*
 * Receives analytics events, either as string pairs or as a Bundle, and can flush them.
 */
package fi.velvotro.polarflow.core.analytics;

import android.os.Bundle;

import java.util.List;

public interface AnalyticsSink {
    void trackList(Analytics.AnalyticsEvents event, List<kotlin.Pair<String, String>> list);

    void trackEvent(Analytics.AnalyticsEvents event, Bundle bundle);

    void flush();
}
