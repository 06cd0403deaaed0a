/*
 * Defines what the manager needs from each third-party service: names of local tables that record
 * which items were already sent, per-record upload calls returning success, a read of training
 * sessions, connection and enabled-state control, and hooks for the hosting activity's lifecycle
 * and results.
 */
package fi.velvotro.polarflow.service.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import fi.velvotro.polarflow.data.activity.ActivityData;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.data.trainingsession.TrainingSession;

public interface ThirdPartyDataProvider {
    /**
     * The manager joins each of these table names into raw SQL and expects each table to hold an
     * id column plus a column named after the local record type.
     */
    String trainingSessionTableName();
    String activityTableName();
    String calendarWeightTableName();

    boolean sendTrainingSession(TrainingSession trainingSession);
    boolean sendActivityData(ActivityData activityToSend);
    boolean sendCalendarWeight(CalendarWeight calendarWeight);
    boolean getTrainingSessions();
    void connect(Activity activity);
    void setEnabled(boolean enable);
    boolean isEnabled();
    void disconnect();
    void onCreateCallback(Bundle savedInstanceState);
    void onSaveInstanceStateCallback(Bundle outState);
    void onActivityResultCallback(Activity activity, int requestCode, int resultCode,
            Intent data);
}
