package com.velvotro.pftp.blescan;

import gattclient.BleBatteryClient;
import gattclient.BleDeviceInfoClient;
import gattclient.BleSpo2Client;

import android.bluetooth.le.ScanFilter;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import fi.velvotro.polarflow.core.device.DeviceListener;

import app.scan.ConnectionStateHandler;
import app.scan.ConnectionStateListener;
import app.scan.DeviceIdSource;
import app.device.SessionListener;

import scanner.ScanControl;

import com.velvotro.alromex.api.ble.model.gatt.client.BleHtsClient;
import com.velvotro.alromex.api.ble.model.gatt.client.BlePfcClient;
import com.velvotro.alromex.api.ble.model.gatt.client.BlePsdClient;
import com.velvotro.alromex.api.ble.model.gatt.client.pmd.BlePMDClient;
import com.velvotro.alromex.enpoints.ble.bluedroid.host.l_2;

import fi.velvotro.polarflow.core.analytics.AnalyticsSink;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import fi.velvotro.polarflow.core.utils.Logger;

import androidx.core.content.ContextCompat;

/**
 * BleScanController is the entry point for apps and modules that need BLE device
 * scanning.
 *
 * A client calls getInstance() to get the controller instance and registers
 * observers with registerObserver(), optionally with a device address.
 */
public class BleScanController {

  /**
   * Only the application context is kept, so the singleton does not hold an Activity.
   */
  private final Context context;
  private final Handler handler;
  private final ObserverRegistry registry;
  private final ScanStateMachine stateMachine;
  private final PendingIntentHandler alarmHandler;
  private DeviceIdSource addressProvider;

  /**
   * Neither singleton is locked, so the first call of each should come from one thread.
   */
  private static BleScanController instance = null;
  private static DeviceListener bleHost = null;
  private static final ScanFilter manufacturerFilterLong = new ScanFilter.Builder()
      .setManufacturerData(107, new byte[13], new byte[13]).build();
  private static final ScanFilter manufacturerFilterShort = new ScanFilter.Builder()
      .setManufacturerData(107, new byte[11], new byte[11]).build();

  private BleScanController(Context context) {
    Logger.debug("BleScanController", "BleScanController initialized by " + context.getClass().getSimpleName());
    this.context = context.getApplicationContext();
    this.alarmHandler = new PendingIntentHandler(this.context);
    HandlerThread thread = new HandlerThread("BleScanControllerThread");
    thread.start();
    this.handler = new Handler(thread.getLooper());
    this.registry = new ObserverRegistry();
    this.stateMachine = new ScanStateMachine(this, context);
  }

  private void postDelayedAction(int action, long delayMillis) {
    // Every state event runs on the controller's own HandlerThread, keeping the state machine
    // single-threaded.
    this.handler.postDelayed(() -> this.dispatchState(action), delayMillis);
  }

  static Context contextOf(BleScanController bleScanController) {
    return bleScanController.context;
  }

  static Handler handlerOf(BleScanController bleScanController) {
    return bleScanController.handler;
  }

  static ObserverRegistry registryOf(BleScanController bleScanController) {
    return bleScanController.registry;
  }

  static PendingIntentHandler alarmHandlerOf(BleScanController bleScanController) {
    return bleScanController.alarmHandler;
  }

  static void scheduleAction(BleScanController bleScanController, int action, long delayMillis) {
    bleScanController.postDelayedAction(action, delayMillis);
  }

  /**
   * Built once with the fixed GATT client set; later calls ignore their context.
   */
  public static DeviceListener getBleHost(Context context) {
    if(bleHost == null) {
      Set clients = new HashSet<>();
      clients.add(com.velvotro.alromex.api.ble.model.gatt.client.allero.a_2.class);
      clients.add(BleDeviceInfoClient.class);
      clients.add(BleSpo2Client.class);
      clients.add(BlePfcClient.class);
      clients.add(BlePsdClient.class);
      clients.add(BleBatteryClient.class);
      clients.add(BleHtsClient.class);
      clients.add(BlePMDClient.class);
      bleHost = new l_2(context.getApplicationContext(), clients);
    }
    return bleHost;
  }

  /**
   * Gets the singleton instance, creating it on first use.
   */
  public static BleScanController getInstance(Context context) {
    if (instance == null) {
      instance = new BleScanController(context);
    }
    return instance;
  }

  private List buildScanFilters() {
    List filter = new ArrayList();
    Iterator iterator = this.getRegistry().getAddresses().iterator();
    while (iterator.hasNext()) {
      String address = (String)iterator.next();
      ScanFilter scanFilter = new ScanFilter.Builder()
          .setDeviceAddress(address).build();
      filter.add(scanFilter);
    }
    // Throws if setAddressProvider has not been called before filters are built.
    String currentAddress = this.addressProvider.getDeviceId();
    if (currentAddress != null) {
      filter.add(new ScanFilter.Builder()
          .setDeviceAddress(currentAddress).build());
    }
    filter.add(manufacturerFilterLong);
    filter.add(manufacturerFilterShort);
    return filter;
  }

  private void doStartScanForObserver(SessionListener observer) {
    if (this.registry.isRegistered(observer)) {
      this.stateMachine.dispatchEvent(6);
    }
  }

  private void dispatchState(int stateEvent) {
    this.stateMachine.dispatchEvent(stateEvent);
  }

  /**
   * Internal implementation of registerObserver.
   */
  private void doRegisterObserver(SessionListener observer, String address) {
    androidx.core.util.Pair result = this.registry.registerAddress(observer, address);
    Object object = result.a;
    boolean addressChanged = object != null && (Boolean) object;
    if (addressChanged) {
      Logger.debug("BleScanController", "Register observer " + observer + " for " + address);
      Object object2 = result.b;
      boolean hasRegisteredObservers = object2 != null && (Boolean) object2;
      // Event 1 when the observer was already registered and only its address changed, 0 for a new
      // observer.
      this.stateMachine.dispatchEvent(hasRegisteredObservers ? 1 : 0);
    }
  }

  /**
   * Internal implementation of startConnecting.
   */
  private void doStartConnecting(SessionListener observer, ConnectionStateHandler connectedListener) {
    if (this.registry.attachCallback(observer, connectedListener)) {
      this.stateMachine.dispatchEvent(7);
    } else {
      Logger.warn("BleScanController", "Do not start connecting for unregistered observer: " + observer);
    }
  }

  /**
   * Internal implementation of releaseObserver.
   */
  private void doReleaseObserver(SessionListener observer) {
    boolean hasReleasedCallback = this.registry.removeCallback(observer);
    if (hasReleasedCallback) {
      this.stateMachine.dispatchEvent(8);
    }
  }

  /**
   * Internal implementation of unregisterObserver.
   */
  private void doUnregisterObserver(SessionListener observer) {
    boolean hasUnregisteredObserver = this.registry.removeObserver(observer);
    if (hasUnregisteredObserver) {
      Logger.debug("BleScanController", "Unregister observer: " + observer);
      this.stateMachine.dispatchEvent(2);
    }
  }

  private void postState(int action) {
    this.postDelayedAction(action, 0L);
  }

  public void registerObserver(SessionListener observer, String address) {
    this.handler.post(() -> this.doRegisterObserver(observer, address));
  }

  /**
   * Stops pending restart timers and alarms first, so that event 9 starts from a clean state.
   */
  public void restartScan() {
    this.getScanControl().stopScan();
    this.postState(9);
  }

  public void setAnalyticsCallback(AnalyticsSink analyticsCallback) {
    this.stateMachine.forwardAnalytics(analyticsCallback);
  }

  public void setAddressProvider(DeviceIdSource addressProvider) {
    this.addressProvider = addressProvider;
  }

  public void setNetworkState(ConnectionStateListener networkState) {
    this.registry.setNetworkState(networkState);
    this.stateMachine.setNetworkState(networkState);
  }

  /**
   * Asynchronously start connecting specified connecting listener.
   */
  public void startConnecting(SessionListener observer, ConnectionStateHandler connectedListener) {
    this.handler.post(() -> this.doStartConnecting(observer, connectedListener));
  }

  /**
   * Runs on the caller's thread, not the handler, so it is not ordered with pending posted
   * operations.
   */
  public void reset() {
    this.registry.clearAll();
    this.stateMachine.resetScanner();
  }

  public void releaseObserver(SessionListener observer) {
    this.handler.post(() -> this.doReleaseObserver(observer));
  }

  public void unregisterObserver(SessionListener observer) {
    this.handler.post(() -> this.doUnregisterObserver(observer));
  }

  /**
   * Only logs; it cannot fire unless the handler is built on the main looper.
   */
  void checkNotMainThread() {
    Looper handlerLooper = this.handler.getLooper();
    Looper mainLooper = Looper.getMainLooper();
    if (handlerLooper.getThread() == mainLooper.getThread()) {
      BleScannerLog.e("All controller's operations should be handled outside of the main thread", 0);
    }
  }

  ObserverRegistry getRegistry() {
    return this.registry;
  }

  ScanControl getScanControl() {
    return scanControl;
  }

  /**
   * When not scanning, filters are set to the registered addresses plus the Polar manufacturer
   * filters; while scanning they are cleared.
   */
  public void updateScanning(boolean state) {
    if(bleHost != null) {
      List newFilters = new ArrayList();
      if (!state) {
        newFilters = this.buildScanFilters();
      }
      bleHost.setScanFilters(newFilters);
    }
    this.postState(state ? 3 : 4);
  }

  public void startScanForObserver(SessionListener observer) {
    this.handler.post(() -> this.doStartScanForObserver(observer));
  }

  public void requestScan() {
    this.postState(5);
  }

  private final ScanControl scanControl = new ScanControl() {
    private final Runnable restartRunnable;

    {
      this.restartRunnable = () -> this.onRestartTimer();
    }

    private void onRestartTimer() {
      BleScannerLog.d("Restart scan runnable triggered");
      this.stopScan();
      BleScanController.scheduleAction(BleScanController.this, 9, 0L);
    }

    @Override
    public void configureScan(int state, long scanTime) {
      BleScanController.scheduleAction(BleScanController.this, state, scanTime);
    }

    @Override
    public void stopScan() {
      // Removes both the in-process timer and the alarm so neither fires a restart later.
      BleScanController.handlerOf(BleScanController.this).removeCallbacks(this.restartRunnable);
      BleScanController.alarmHandlerOf(BleScanController.this).cancelRestart();
    }

    @Override
    public void scheduleStop(long intervalInMilliseconds) {
      // Replaces any pending restart, so only the latest interval applies.
      BleScanController.handlerOf(BleScanController.this).removeCallbacks(this.restartRunnable);
      BleScanController.handlerOf(BleScanController.this).postDelayed(this.restartRunnable, intervalInMilliseconds);
      // Long intervals also get an alarm so the restart happens while the device sleeps
      if (intervalInMilliseconds >= 600000L) {
        BleScanController.alarmHandlerOf(BleScanController.this).scheduleRestart(intervalInMilliseconds);
      } else {
        BleScanController.alarmHandlerOf(BleScanController.this).cancelRestart();
      }
    }

    @Override
    public boolean isScanning() {
      // This checks only the scan permission: BLUETOOTH_SCAN from API 31, fine location before
      // that. 0 means granted.
      String permission = Build.VERSION.SDK_INT >= 31 ? "android.permission.BLUETOOTH_SCAN" : "android.permission.ACCESS_FINE_LOCATION";
      return ContextCompat.checkSelfPermission(BleScanController.contextOf(BleScanController.this), permission) == 0;
    }

    @Override
    public ObserverRegistry getScanner() {
      BleScanController.this.checkNotMainThread();
      return BleScanController.registryOf(BleScanController.this);
    }
  };
}
