/*
 * Receives the restart-scan alarm broadcast and asks the controller singleton to restart scanning.
 */
package com.velvotro.pftp.blescan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fi.velvotro.polarflow.core.utils.Logger;

/**
 * Listener that is notified when the scan restart alarm triggers.
 */
public class ScanEventReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    if(intent == null) return;
    Logger.debug("ScanEventReceiver", intent.getAction() + " broadcast received");
    // The action must match the one set in PendingIntentHandler; getInstance creates the
    // controller if none exists yet.
    if("com.velvotro.pftp.RESTART_SCAN".equals(intent.getAction())) {
      BleScanController.getInstance(context).restartScan();
    }
  }
}
