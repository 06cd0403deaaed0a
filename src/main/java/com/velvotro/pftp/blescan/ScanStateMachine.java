/*
 * Event-driven scan state machine that starts in ForegroundIdling and holds the controller, its
 * registry and a scanner built around the controller's scanControl. The controller passes
 * analytics, network state and reset straight to that scanner.
 */
package com.velvotro.pftp.blescan;

import android.content.Context;

import app.scan.ConnectionStateListener;
import app.device.SessionListener;

import com.velvotro.pftp.blescan.scanner.ScannerUtils;
import com.velvotro.pftp.blescan.state.foreground.ForegroundIdling;
import com.velvotro.pftp.statemachine.StateMachine;

import fi.velvotro.polarflow.core.analytics.AnalyticsSink;

/**
 * ScanStateMachine uses StateMachine with initial state ForegroundIdling.
 */
public class ScanStateMachine extends StateMachine {
  private final BleScanController controller;
  private final SessionListener scanner;
  private final ObserverRegistry registry;

  public ScanStateMachine(BleScanController controller, Context context) {
    super(ForegroundIdling.class);
    this.scanner = ScannerUtils.getScanner(controller.getScanControl(), context);
    this.controller = controller;
    this.registry = controller.getRegistry();
    // start() runs last, after all fields are set; because this constructor runs inside
    // BleScanController's own constructor, the controller's stateMachine field is still null at
    // this point.
    this.start();
  }

  @Override
  public void dispatchEvent(int event) {
    super.dispatchEvent(event);
  }

  public ObserverRegistry getRegistry() {
    return this.registry;
  }

  public SessionListener getScanner() {
    return this.scanner;
  }

  void forwardAnalytics(AnalyticsSink analyticsCallback) {
    this.scanner.attachAnalytics(analyticsCallback);
  }

  void setNetworkState(ConnectionStateListener networkState) {
    this.scanner.startOperation(networkState);
  }

  public void resetScanner() {
    this.scanner.onReady();
  }

  public void checkNotMainThread() {
    // Delegates to the controller, which only logs when its handler thread is the main thread.
    this.controller.checkNotMainThread();
  }
}
