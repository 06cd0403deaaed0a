/*
 * Measures how long an operation takes and reports it once to an AnalyticsSink as a Bundle with
 * action, result and duration. Callers must call start before complete or completeWithMessage, and
 * subclasses supply the action name.
 */
package fi.velvotro.polarflow.core.analytics;

import android.os.Bundle;

public abstract class TimedAnalyticsEvent {
    private final Analytics.AnalyticsEvents event;
    private final AnalyticsSink sink;
    /**
     * Stays 0 until start runs, so completing without start gives a duration equal to the current
     * epoch time.
     */
    private long startTimeMillis;

    public TimedAnalyticsEvent(AnalyticsSink sink, Analytics.AnalyticsEvents event) {
        this.sink = sink;
        this.event = event;
    }

    public abstract String getAction();

    public void start() {
        startTimeMillis = System.currentTimeMillis();
    }

    public void complete(boolean success) {
        completeWithMessage(success, null);
    }

    public void completeWithMessage(boolean success, String message) {
        long completedTimeMillis = System.currentTimeMillis();
        long duration = completedTimeMillis - startTimeMillis;

        Bundle bundle = new Bundle();
        if (getAction() != null) {
            bundle.putString(Analytics.AnalyticsEventParams.EVENT_PARAM_ACTION.getEventParam(), getAction());
        }

        String result = success ? "success" : "fail";
        // A null or empty message leaves the result as plain success or fail. Otherwise the
        // message is appended and the whole string is cut to 100 chars, so a 120-char message
        // gives "fail " plus the first 95 chars of the message.
        if (message != null && message.length() > 0) {
            result = result + " " + message;
            if (result.length() > 100) {
                result = result.substring(0, 100);
            }
        }

        bundle.putString(Analytics.AnalyticsEventParams.EVENT_PARAM_RESULT.getEventParam(), result);

        bundle.putLong(Analytics.AnalyticsEventParams.EVENT_PARAM_DURATION.getEventParam(), duration);

        sink.trackEvent(event, bundle);
    }
}
