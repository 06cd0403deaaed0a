/*
 * Schedules and cancels one cached restart-scan PendingIntent with AlarmManager. scheduleRestart
 * sets an alarm that is allowed to fire while the device is idle, at least ten minutes ahead.
 * cancelRestart moves the same alarm far into the future instead of removing it. When the alarm
 * fires, its broadcast reaches ScanEventReceiver with the restart action.
 */
package com.velvotro.pftp.blescan;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Calendar;
import java.util.Date;

import fi.velvotro.polarflow.core.utils.Logger;

/**
 * Creates PendingIntents for adding and removing alarms.
 *
 * Intents can be attached to AlarmManager.
 */
class PendingIntentHandler {
  private final Context context;
  private PendingIntent restartIntent = null;

  PendingIntentHandler(Context context) {
    this.context = context;
  }

  // Cancels by pushing the alarm far into the future
  private void cancelAlarm(PendingIntent intent) {
    AlarmManager alarmManager = this.getAlarmManager();
    if(alarmManager==null){
      Logger.warn("PendingIntentHandler", "Could not cancel alarm: AlarmManager not found");
      return;
    }
    // AlarmManager replaces an existing alarm for the same PendingIntent, so this pushes the
    // restart to Integer.MAX_VALUE ms, about 24.8 days, from now.
    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+Integer.MAX_VALUE, intent);
  }

  private AlarmManager getAlarmManager() {
    Object systemService = this.context.getSystemService(Context.ALARM_SERVICE);
    // The result may be null, and both callers check for that before use.
    return (AlarmManager) systemService;
  }

  private PendingIntent getRestartIntent() {
    // Created once and reused, so every schedule and cancel refers to the same PendingIntent and
    // replaces the earlier alarm.
    if (this.restartIntent == null) {
      Intent intent = new Intent(this.context, ScanEventReceiver.class);
      intent.setAction("com.velvotro.pftp.RESTART_SCAN");
      this.restartIntent = PendingIntent.getBroadcast(this.context, 0, intent, 201326592);
    }
    return this.restartIntent;
  }

  private Date scheduleAlarm(PendingIntent pendingIntent, long millisecondsInFuture) {
    // Delays under 600000 ms, which is ten minutes, are rejected; the controller's scheduleStop
    // only calls with at least that value.
    if (millisecondsInFuture < 600000L) {
      throw new IllegalArgumentException("Too short delay for alarm " + millisecondsInFuture);
    }
    long trigger = SystemClock.elapsedRealtime() + millisecondsInFuture;
    Calendar calendar = Calendar.getInstance();
    // The calendar only produces a wall-clock time for the log message, while the alarm uses the
    // elapsed-realtime trigger computed above.
    calendar.add(14, (int)millisecondsInFuture);
    AlarmManager alarmManager = this.getAlarmManager();
    if(alarmManager == null){
      Logger.warn("PendingIntentHandler", "Could not set alarm: AlarmManager not found");
      // Returning null makes scheduleRestart log "null" as the restart time.
      return null;
    }
    alarmManager.setAndAllowWhileIdle(2, trigger, pendingIntent);
    return calendar.getTime();
  }

  void cancelRestart() {
    Logger.debug("PendingIntentHandler", "Cancel scan restart alarm");
    this.cancelAlarm(this.getRestartIntent());
  }

  void scheduleRestart(long intervalInMilliseconds) {
    Date date = this.scheduleAlarm(this.getRestartIntent(), intervalInMilliseconds);
    Logger.debug("PendingIntentHandler", "Restart scan at " + date);
  }
}
