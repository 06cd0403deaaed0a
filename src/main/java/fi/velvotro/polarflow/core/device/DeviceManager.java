package fi.velvotro.polarflow.core.device;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvotro.pftp.BluetoothService;
import com.velvotro.pftp.PftpClient;
import com.velvotro.pftp.PftpUtils;
import com.velvotro.pftp.jni.PFTPException;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.device.runtime.DeviceUpdateData;
import fi.velvotro.polarflow.core.deviceaccess.DeviceConnection;
import fi.velvotro.polarflow.core.deviceaccess.DeviceErrorInPathException;
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore;
import fi.velvotro.polarflow.core.deviceaccess.DeviceFolderEntry;
import fi.velvotro.polarflow.core.deviceaccess.DeviceInvalidContentException;
import fi.velvotro.polarflow.core.deviceaccess.DeviceNoSuchFileOrDirectoryException;
import fi.velvotro.polarflow.core.deviceaccess.DeviceNotConnectedException;
import fi.velvotro.polarflow.core.deviceaccess.DeviceOperationNotPermittedException;
import fi.velvotro.polarflow.core.deviceaccess.DeviceUnknownStateException;
import fi.velvotro.polarflow.core.deviceaccess.ExerciseStatusProvider;
import fi.velvotro.polarflow.core.deviceaccess.SampleEntryList;
import fi.velvotro.polarflow.core.devicecache.CachePathFilter;
import fi.velvotro.polarflow.core.devicecache.CompressedFileCache;
import fi.velvotro.polarflow.core.devicecache.CompressedFilesystemResolver;
import fi.velvotro.polarflow.core.devicecache.DeviceCacheImplementation;
import fi.velvotro.polarflow.core.devicecache.DeviceCacheLoader;
import fi.velvotro.polarflow.core.devicecache.DeviceCacheMarker;
import fi.velvotro.polarflow.core.devicecache.DeviceFileCache;
import fi.velvotro.polarflow.core.devicecache.DeviceFilesystemCompressor;
import fi.velvotro.polarflow.core.devicecache.DeviceWriteCache;
import fi.velvotro.polarflow.core.remoteconfig.QuickSyncConfigProvider;
import fi.velvotro.polarflow.core.utils.BaseEvents;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository;
import fi.velvotro.polarflow.data.devicecache.DeviceCacheRepository;
import fi.velvotro.polarflow.data.devicecache.DeviceCacheRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.common.DeviceType;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.DeviceCommons;
import fi.velvotro.polarflow.models.device.SyncTriggers;
import fi.velvotro.polarflow.models.device.SyncType;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.device.utils.DeviceUtils;
import fi.velvotro.polarflow.models.devicecache.CompressedFilesystemSupport;
import fi.velvotro.polarflow.models.smartnotification_models.SmartNotificationModels;
import fi.velvotro.remote.representation.protobuf.Device;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.remote.representation.protobuf.UserIds;

import app.allero.AlleRoClient;
import app.scan.ConnectionStateListener;
import app.repository.DeviceSettingsStore;
import app.repository.DeviceSyncController;
import app.repository.EventHandlerBridge;
import app.notification.listener.InAppNotificationListener;
import wear.sync.SyncCallbacks;
import notifications.NotificationServiceManager;
import fi.velvotro.polarflow.util.DateUtils2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.devices.SensorDataHandler;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import protocol.PftpNotification;
import protocol.PftpResponse;

/**
 * Serves as the DeviceFileStore over the active link, the connection checker handed to the
 * Bluetooth service, the lifecycle observer that tracks the foreground state, and two further
 * facades whose members forward to the methods here.
 */
public class DeviceManager implements BluetoothService.ConnectionChecker, DeviceFileStore, DefaultLifecycleObserver, CurrentDeviceManager, SensorDataHandler {
  // Device file operations are queued here and executed one by one on the pftp thread.
  static final PriorityBlockingQueue taskQueue = new PriorityBlockingQueue<>(30);

  /**
   * Set by registerReceivers, or in the second constructor only when its config enables the device
   * update broadcasts; it stays null otherwise, which destroy checks before unregistering the sync
   * receiver.
   */
  private LocalBroadcastManager localBroadcast = null;
  /**
   * Context the Bluetooth state receiver was registered with; destroy takes a non-null value as
   * the sign that registerReceivers ran.
   */
  private Context receiverContext = null;
  /**
   * Last state from the lifecycle callbacks; onServiceConnected hands it to the Bluetooth service,
   * so a binding that completes later still gets the current state.
   */
  private boolean isForeground = false;
  /**
   * Non-null between onServiceConnected and onServiceDisconnected; most callers copy it into a
   * local first, because the binder callbacks can clear it meanwhile.
   */
  private BluetoothService bluetoothService = null;
  /**
   * Type of the running sync, or null when none runs; published as a Flow by getActiveSyncType and
   * read and written under syncLock.
   */
  private final MutableStateFlow activeSyncType = StateFlowKt.MutableStateFlow(null);
  /**
   * Guards activeSyncType, so isSyncing and the value changes see one consistent state.
   */
  private final Object syncLock = new Object();
  /**
   * Loop condition of runPftpLoop; destroy clears it and interrupts the thread to end the loop.
   */
  private boolean pftpThreadRunning = true;
  /**
   * True while an autosync thread runs; startAutoSyncThread refuses to start another while it is
   * set, and runAutoSync clears it when done.
   */
  private boolean autoSyncRunning = false;
  /**
   * Set only after the binder was recognised and set up, so onServiceDisconnected knows whether
   * there is a connection checker to remove.
   */
  private boolean bluetoothServiceConnected = false;
  /**
   * Told through onEvent when a device becomes ready for sync or an AlleRo link connects while a
   * firmware update is connected; with null nobody is told.
   */
  private DeviceListener listener = null;
  /**
   * Derived from the PNS settings the device broadcasts; reset to OFF on disconnect, on reset, and
   * whenever getSmartNotificationMode finds no connection.
   */
  private SmartNotificationModels.SmartNotificationMode smartNotificationMode = SmartNotificationModels.SmartNotificationMode.OFF;

  /**
   * The one consumer of taskQueue, started by startPftpThread in both constructors.
   */
  private final Thread pftpThread = new Thread(() -> runPftpLoop());

  /**
   * Binding callbacks for BluetoothService; only the first constructor binds the service, through
   * bindBluetoothService.
   */
  private final ServiceConnection bluetoothServiceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
      Logger.debug("DeviceManager", "bluetoothServiceConnection.onServiceConnected");
      // Only a BluetoothService.LocalBinder gives access to the service; any other binder is
      // logged and ignored, leaving bluetoothServiceConnected false.
      if (binder instanceof BluetoothService.LocalBinder) {
        BluetoothService.LocalBinder localBinder = (BluetoothService.LocalBinder) binder;
        bluetoothService = localBinder.getService();
        bluetoothService.setAppForeground(isForeground);
        // The manager becomes the service's connection checker; onServiceDisconnected removes it
        // again.
        bluetoothService.setConnectionChecker(DeviceManager.this);
        // Bluetooth becomes the active client as soon as it binds, replacing any AlleRo or Wear
        // client set before.
        connectivityService = bluetoothService;
        // Scanning for the current device starts right away; connectivityService is assigned
        // first, so the sensor branch of scanToDevice that uses the current client already sees
        // Bluetooth.
        DeviceManager.this.scanToDevice(currentDeviceProvider.get());
        bluetoothServiceConnected = true;
      } else {
        Logger.warn("DeviceManager", "Service " + binder.getClass().getName() + " not instance of BluetoothServiceLocalBinder");
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
      Logger.debug("DeviceManager", "bluetoothServiceConnection.onServiceDisconnected");
      // The checker is removed only when onServiceConnected completed its set-up, since
      // bluetoothService is not set otherwise.
      if (bluetoothServiceConnected) {
        bluetoothService.setConnectionChecker(null);
        bluetoothServiceConnected = false;
      }

      bluetoothService = null;
      // connectivityService is cleared only when Bluetooth was the active client, so a AlleRo or
      // Wear client stays in place.
      if (connectivityService instanceof BluetoothService) {
        connectivityService = null;
      }
    }
  };

  /**
   * Forwards AlleRo link changes of a device under update as sensor connect and disconnect
   * broadcasts for the update flow; the first constructor registers it unconditionally, the second
   * only when its config asks for it.
   */
  private final BroadcastReceiver deviceUpdateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // The uuid extra may be missing; a null uuid falls to the error branch, as does any device
      // not under update.
      String deviceUuid = intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_UUID");
      // AlleRo connects and disconnects are forwarded as sensor events only for a device that is
      // mid-update. All others are logged as errors.
      if (deviceUuid != null && DeviceUpdateData.INSTANCE.isUpdateOngoing(new DeviceUuid(deviceUuid))) {
        if ("com.velvotro.pftp.ALLERO_CONNECTED".equals(intent.getAction())) {
          Logger.info("DeviceManager", "ACTION_ALLERO_CONNECTED for " + deviceUuid);
          localBroadcast.sendBroadcast(new Intent("fi.velvotro.polarflow.service.sync.allero.action.SENSOR_CONNECTED"));
        } else if ("com.velvotro.pftp.ALLERO_DISCONNECTED".equals(intent.getAction())) {
          Logger.info("DeviceManager", "ACTION_ALLERO_DISCONNECTED for " + deviceUuid);
          localBroadcast.sendBroadcast(new Intent("fi.velvotro.polarflow.service.sync.allero.action.SENSOR_DISCONNECTED"));
        }
      } else {
        Logger.error("DeviceManager", intent.getAction() + " for " + deviceUuid + " received when device update is not ongoing");
      }
    }
  };

  private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
    // Stops both the controller's sync and this manager's own sync when the device reports it is
    // busy; the two checks are independent, so either or both may act. Any exception is logged and
    // swallowed, since this runs detached on an io thread where nothing else would catch it.
    private void handleBusy(Context context) {
      try {
        if (syncStateController.isSyncRunning()) {
          Logger.info("DeviceManager", "Device is busy, cancelling device sync!");
          syncStateController.stopSync();
        }

        if (DeviceManager.this.isSyncing()) {
          Logger.info("DeviceManager", "Device is busy, calling stop sync!");
          DeviceManager.this.stopSync(false, context);
        }
      } catch (Exception e) {
        Logger.warn("DeviceManager", "Exception when handling device busy:", e);
      }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      Logger.debug("DeviceManager", "onReceive intent.getAction() = " + intent.getAction());
      // Actions without a name are ignored; switching on a null string would throw.
      if (intent.getAction() == null) {
        return;
      }
      String action = intent.getAction();
      // Filled only from the extra of DEVICE_READY_FOR_SYNC; otherwise, and when that extra is
      // absent, null is passed to requestSync.
      SyncTriggers triggers = null;
      switch (action) {
        case "com.velvotro.pftp.ALLERO_CONNECTED": {
          String deviceUuid = intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_UUID");
          Logger.info("DeviceManager", "ACTION_ALLERO_CONNECTED: " + deviceUuid);
          // AlleRo becomes the active client, also for a device under update, whose update uses it;
          // only its syncs are skipped here. FTU takes precedence over autosync.
          connectivityService = alleroService;
          if (deviceUuid != null && !DeviceUpdateData.INSTANCE.isUpdateOngoing(new DeviceUuid(deviceUuid))) {
            if (ftuRepository.isFtuSyncRequired()) {
              Message message = Message.obtain();
              message.what = BaseEvents.DEVICE_READY_FOR_FTU.ordinal();
              Logger.debug("DeviceManager", "ALLERO connected and FTU sync needed for device with uuid " + deviceUuid);
              Bundle bundle = new Bundle();
              bundle.putString("intent_device_uuid", deviceUuid);
              message.setData(bundle);
              eventDispatcher.dispatchMessage(message);
            } else {
              // Autosync starts only when the current device needs a sync, supports autosync and
              // is the very device that connected.
              UserDevice userDevice = currentDeviceProvider.get();
              if (userDevice.getSyncNeeded() && userDevice.supportsAutoSync() && userDevice.getUuid().getUuid().equals(deviceUuid)) {
                startAutoSyncThread();
              }
              // The exercise recording status is requested on each AlleRo connect that is not
              // under update and needs no FTU sync, whether or not autosync started.
              syncCallbacks.requestExerciseRecordingStatusJavaAdapter(null);
            }
          } else {
            Logger.info("DeviceManager", "Sensor update ongoing -> skip handling of ACTION_ALLERO_CONNECTED intent");
          }

          // This check runs even when the update branch above skipped its handling, so a set
          // listener hears of the connect while a firmware update is connected.
          if (firmwareUpdateStatus.isConnected()) {
            Logger.debug("DeviceManager", "ACTION_ALLERO_CONNECTED: Firmware update ongoing");
            if (listener != null) {
              listener.onEvent();
            }
          }
          break;
        }
        case "com.velvotro.pftp.DEVICE_SYNCING_DISABLED":
          Logger.debug("DeviceManager", "ACTION_DEVICE_SYNCING_DISABLED");
          syncStateController.stopSync();
          break;
        case "com.velvotro.pftp.DEVICE_DISCONNECTED":
          Logger.debug("DeviceManager", "ACTION_DEVICE_DISCONNECTED");
          onDeviceDisconnected(intent);
          // PNS mode is cleared after the shared disconnect handling; the next PNS broadcast from
          // a device sets it again.
          smartNotificationMode = SmartNotificationModels.SmartNotificationMode.OFF;
          break;
        case "com.velvotro.pftp.DEVICE_READY_FOR_SYNC": {
          Logger.debug("DeviceManager", "ACTION_DEVICE_READY_FOR_SYNC");
          // A connected firmware update takes the ready event for itself: the listener is told and
          // neither a sync nor an FTU is started.
          if (firmwareUpdateStatus.isConnected()) {
            Logger.debug("DeviceManager", "ACTION_DEVICE_READY_FOR_SYNC: Firmware update ongoing");
            if (listener != null) {
              listener.onEvent();
            }
            Logger.debug("DeviceManager", "Broadcast ACTION_DEVICE_READY_FOR_UPDATE sent");
            break;
          }
          // Both FTU flags must be clear for the sync path; otherwise the code after this block
          // sends DEVICE_READY_FOR_FTU.
          if (!ftuRepository.isFtuNeeded() && !ftuRepository.isFtuSyncRequired()) {
            String deviceUuid = intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_UUID");
            String currentUuid = DeviceManager.this.getDeviceUuid().getUuid();
            if (deviceUuid != null && DeviceUpdateData.INSTANCE.isUpdateOngoing(new DeviceUuid(deviceUuid))) {
              Logger.debug("DeviceManager", "ACTION_DEVICE_READY_FOR_SYNC: Device update ongoing for " + deviceUuid);
              break;
            }
            // When the consent provider reports isSyncRequired as false, the controller's sync is
            // stopped instead of a new one being requested.
            if (!consentProvider.isSyncRequired()) {
              Logger.debug("DeviceManager", "Mandatory consents missing");
              syncStateController.stopSync();
              break;
            }
            Logger.info("DeviceManager", "ACTION_DEVICE_READY_FOR_SYNC: Update not ongoing for " + deviceUuid
                    + ", isDeviceSyncRunning: " + syncStateController.isSyncRunning()
                    + ", sync required device is current device: " + currentUuid.equals(deviceUuid)
                    + ", connected: " + DeviceManager.this.isConnected());
            if (intent.hasExtra("com.velvotro.pftp.KEY_SYNC_TRIGGERS")) {
              triggers = intent.getParcelableExtra("com.velvotro.pftp.KEY_SYNC_TRIGGERS");
            }
            // No sync running and an event for the current device, or one naming no device,
            // requests a new sync. A running sync on the current device is stopped and requested
            // again with the new triggers. A running sync with another or no uuid is left as it
            // is, and an idle manager ignores events for other devices.
            if (!syncStateController.isSyncRunning() && (currentUuid.equals(deviceUuid) || deviceUuid == null)) {
              syncStateController.requestSync(triggers);
              break;
            }
            if (syncStateController.isSyncRunning() && currentUuid.equals(deviceUuid)) {
              syncStateController.stopSync();
              syncStateController.requestSync(triggers);
            }
            break;
          }
          // FTU path: the message carries the uuid when the intent has one, else the MAC address,
          // else no data at all.
          Message message = Message.obtain();
          message.what = BaseEvents.DEVICE_READY_FOR_FTU.ordinal();
          if (intent.hasExtra("com.velvotro.pftp.KEY_DEVICE_UUID")) {
            String deviceAddress = intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_UUID");
            Logger.debug("DeviceManager", "FTU needed for device with uuid " + deviceAddress);
            Bundle bundle = new Bundle();
            bundle.putString("intent_device_uuid", deviceAddress);
            message.setData(bundle);
          } else if (intent.hasExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS")) {
            String deviceAddress = intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS");
            Logger.debug("DeviceManager", "FTU needed for device with mac address " + deviceAddress);
            Bundle bundle = new Bundle();
            bundle.putString("intent_device_mac_address", deviceAddress);
            message.setData(bundle);
          }
          eventDispatcher.dispatchMessage(message);
          break;
        }
        case "com.velvotro.pftp.WEAR_CONNECTED":
          Logger.debug("DeviceManager", "ACTION_WEAR_CONNECTED");
          // Wear becomes the active client, and the intent itself goes out with DEVICE_CONNECTED.
          connectivityService = wearService;
          eventDispatcher.sendEvent(BaseEvents.DEVICE_CONNECTED, intent);
          break;
        case "com.velvotro.pftp.DEVICE_UNAVAILABLE": {
          String deviceUuid = intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_UUID");
          Message message = Message.obtain();
          message.what = BaseEvents.DEVICE_UNAVAILABLE.ordinal();
          Bundle bundle = new Bundle();
          bundle.putString("intent_device_uuid", deviceUuid);
          message.setData(bundle);
          eventDispatcher.dispatchMessage(message);
          break;
        }
        case "fi.velvotro.polarflow.service.allero.operation.SYSTEM_BUSY":
          // Handled on the io scheduler: stopSync can write to the device and wait on the task
          // queue, which would otherwise hold up the receiver's thread.
          Completable.fromAction(() -> handleBusy(context)).subscribeOn(Schedulers.io()).subscribe();
          break;
        case "com.velvotro.pftp.WEAR_DISCONNECTED":
          Logger.debug("DeviceManager", "ACTION_WEAR_DISCONNECTED");
          if (ftuRepository.isFtuNeeded()) {
            String deviceUuid = intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_UUID");
            Message message = Message.obtain();
            message.what = BaseEvents.FTU_DEVICE_DISCONNECT.ordinal();
            Bundle bundle = new Bundle();
            bundle.putString("intent_device_uuid", deviceUuid);
            message.setData(bundle);
            eventDispatcher.dispatchMessage(message);
          }

          // The sync slot is freed and queued device tasks are cancelled, which releases callers
          // blocked on them; the session is told last, once the state is final.
          setNotSyncing();
          syncStateController.startSync();
          cancelQueuedTasks();
          syncSession.notifyStateChanged();
          break;
        case "com.velvotro.pftp.DEVICE_AVAILABLE":
          eventDispatcher.sendEvent(BaseEvents.DEVICE_AVAILABLE, intent);
          break;
        case "com.velvotro.pftp.ALLERO_DISCONNECTED": {
          String deviceUuid = intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_UUID");
          Logger.info("DeviceManager", "ACTION_ALLERO_DISCONNECTED: " + deviceUuid);
          // A device under update keeps its link state; otherwise the shared disconnect handling
          // runs and a still-set autosync flag is cleared, so a later connect can start autosync
          // again.
          if (deviceUuid != null && !DeviceUpdateData.INSTANCE.isUpdateOngoing(new DeviceUuid(deviceUuid))) {
            onDeviceDisconnected(intent);
            if (autoSyncRunning) {
              Logger.warn("DeviceManager", "autosync still running!");
              autoSyncRunning = false;
            }
            break;
          }
          Logger.info("DeviceManager", "Sensor update ongoing -> skip handling of ACTION_ALLERO_DISCONNECTED intent");
          break;
        }
        case "com.velvotro.pftp.DEVICE_CONNECTED":
          Logger.debug("DeviceManager", "ACTION_DEVICE_CONNECTED");
          connectivityService = bluetoothService;
          eventDispatcher.postEvent(BaseEvents.DEVICE_CONNECTED);
          break;
        default:
          break;
      }
    }
  };

  /**
   * Restarts BLE advertising for the current device when the adapter turns on and the device needs
   * advertising; the adapter state is a system broadcast, so registerReceivers registers this one
   * on the context rather than locally.
   */
  private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null && intent.getAction() != null
              && "android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction())) {
        // A missing extra reads as Integer.MIN_VALUE, which matches no adapter state and so does
        // nothing.
        int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
        UserDevice userDevice = currentDeviceProvider.get();
        // 12 == BluetoothAdapter.STATE_ON
        if (state == 12 && userDevice.isAdvertisingNeeded()) {
          DeviceManager.this.advertiseToDevice(userDevice);
        }
      }
    }
  };

  /**
   * Reads the PNS settings a device sends over either the pftp or the AlleRo link and keeps the
   * resulting smart notification mode.
   */
  private final BroadcastReceiver pnsReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null && (intent.hasExtra("com.velvotro.pftp.KEY_PFTP_DH_NOTIFICATION_DATA") || intent.hasExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_NOTIFICATION_DATA"))) {
        String mac = intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS");
        // When both extras are present the pftp one is used.
        byte[] bytes = intent.hasExtra("com.velvotro.pftp.KEY_PFTP_DH_NOTIFICATION_DATA") ? intent.getByteArrayExtra("com.velvotro.pftp.KEY_PFTP_DH_NOTIFICATION_DATA") : intent.getByteArrayExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_NOTIFICATION_DATA");

        // Both flags start false, so a parse failure or an absent field leaves them false and the
        // mode comes from getMode(false, false).
        boolean preview = false;
        boolean pns = false;

        try {
          PftpNotification.PbPftpPnsState settings = PftpNotification.PbPftpPnsState.parseFrom(bytes);
          // Notifications enabled arrives as a number; any non-zero value counts as on, so 1 gives
          // true and 0 gives false.
          pns = settings.hasNotificationsEnabled() ? settings.getNotificationsEnabled() != 0 : false;
          if (settings.hasPreviewEnabled()) {
            preview = settings.getPreviewEnabled();
          }
        } catch (InvalidProtocolBufferException e) {
          Logger.error("DeviceManager", "PbPftpPnsState parcing failed.");
        }

        smartNotificationMode = SmartNotificationModels.SmartNotificationMode.getMode(pns, preview);
        Logger.debug("DeviceManager", "Device: " + mac + ", PNS mode: " + smartNotificationMode);
      }
    }
  };

  private final BroadcastReceiver debugReceiver = new BroadcastReceiver() {
    private void handleBusy(Context context) {
      try {
        if (syncStateController.isSyncRunning()) {
          Logger.info("DeviceManager", "Device is busy, cancelling device sync!");
          syncStateController.stopSync();
        }

        if (DeviceManager.this.isSyncing()) {
          Logger.info("DeviceManager", "Device is busy, calling stop sync!");
          DeviceManager.this.stopSync(false, context);
        }
      } catch (Exception e) {
        Logger.warn("DeviceManager", "Exception when handling device busy:", e);
      }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      Logger.debug("DeviceManager", "Debug receiver, onReceive intent.getAction() = " + intent.getAction());
      if (intent.getAction() == null) {
        return;
      }
      String action = intent.getAction();
      switch (action) {
        case "com.velvotro.pftp.ALLERO_CONNECTED": {
          String deviceUuid = intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_UUID");
          if (deviceUuid != null && !DeviceUpdateData.INSTANCE.isUpdateOngoing(new DeviceUuid(deviceUuid))) {
            connectivityService = alleroService;
            UserDevice userDevice = currentDeviceProvider.get();
            if (userDevice.getSyncNeeded() && userDevice.supportsAutoSync() && userDevice.getUuid().getUuid().equals(deviceUuid)) {
              startAutoSyncThread();
            }
          } else {
            Logger.info("DeviceManager", "Sensor update ongoing -> skip handling of ACTION_ALLERO_CONNECTED intent");
          }
          eventDispatcher.postEvent(BaseEvents.DEVICE_DEBUG_BUSY);
          break;
        }
        case "com.velvotro.pftp.DEVICE_SYNCING_DISABLED":
          syncStateController.stopSync();
          eventDispatcher.postEvent(BaseEvents.DEVICE_DEBUG_BUSY);
          break;
        case "com.velvotro.pftp.DEVICE_DISCONNECTED":
          onDeviceDisconnected(intent);
          smartNotificationMode = SmartNotificationModels.SmartNotificationMode.OFF;
          eventDispatcher.postEvent(BaseEvents.DEVICE_DEBUG_DISCONNECTED);
          break;
        case "com.velvotro.pftp.DEVICE_READY_FOR_SYNC":
          eventDispatcher.postEvent(BaseEvents.DEVICE_DEBUG_READY);
          break;
        case "com.velvotro.pftp.WEAR_CONNECTED":
          connectivityService = wearService;
          eventDispatcher.postEvent(BaseEvents.DEVICE_DEBUG_BUSY);
          break;
        case "com.velvotro.pftp.DEVICE_UNAVAILABLE":
        case "com.velvotro.pftp.DEVICE_AVAILABLE":
          eventDispatcher.postEvent(BaseEvents.DEVICE_DEBUG_BUSY);
          break;
        case "fi.velvotro.polarflow.service.allero.operation.SYSTEM_BUSY":
          Completable.fromAction(() -> handleBusy(context)).subscribeOn(Schedulers.io()).subscribe();
          break;
        case "com.velvotro.pftp.WEAR_DISCONNECTED":
          if (ftuRepository.isFtuNeeded()) {
            eventDispatcher.postEvent(BaseEvents.FTU_DEVICE_DISCONNECT);
          }

          setNotSyncing();
          syncStateController.startSync();
          cancelQueuedTasks();
          syncSession.notifyStateChanged();
          eventDispatcher.postEvent(BaseEvents.DEVICE_DEBUG_DISCONNECTED);
          break;
        case "com.velvotro.pftp.ALLERO_DISCONNECTED": {
          String deviceUuid = intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_UUID");
          if (deviceUuid != null && !DeviceUpdateData.INSTANCE.isUpdateOngoing(new DeviceUuid(deviceUuid))) {
            onDeviceDisconnected(intent);
            if (autoSyncRunning) {
              Logger.warn("DeviceManager", "autosync still running!");
              autoSyncRunning = false;
            }
          } else {
            Logger.info("DeviceManager", "Sensor update ongoing -> skip handling of ACTION_ALLERO_DISCONNECTED intent");
          }
          eventDispatcher.postEvent(BaseEvents.DEVICE_DEBUG_DISCONNECTED);
          break;
        }
        case "com.velvotro.pftp.DEVICE_CONNECTED":
          connectivityService = bluetoothService;
          eventDispatcher.postEvent(BaseEvents.DEVICE_DEBUG_BUSY);
          break;
        default:
          break;
      }
    }
  };

  /**
   * Hooks the DeviceCacheImplementation uses to reach the device; they call connectivityService
   * directly on the calling thread rather than through taskQueue.
   */
  final CompressedFileCache cacheFileLoader = new CompressedFileCache() {
    @Override
    public byte[] readCompressedFile(String path) {
      Logger.debug("DeviceManager", "devicecache onLoadFile: " + path);
      // Reads the file straight from the active client, without the cache in between.
      return connectivityService.readFile(path).bytes;
    }

    @Override
    public boolean isCompressionSupported() {
      // Compression counts as supported exactly while the active client reports a connection.
      boolean result = connectivityService.isConnected();
      Logger.debug("DeviceManager", "isDeviceConnected: " + result);
      return result;
    }

    @Override
    public CompressedFilesystemSupport getCompressedFilesystemSupport() {
      CompressedFilesystemSupport result;
      try {
        if (connectivityService != null) {
          // Support is judged by compressedChecker from the device info file /DEVICE.BPB, parsed
          // as PbDeviceInfo.
          Device.PbDeviceInfo deviceInfo = Device.PbDeviceInfo.parseFrom(connectivityService.readFile("/DEVICE.BPB").bytes);
          result = compressedChecker.getCompressedFilesystemSupport(deviceInfo);
        } else {
          Logger.error("DeviceManager", "getCompressedFileSystemSupport: No connectivity service");
          result = CompressedFilesystemSupport.NOT_SUPPORTED;
        }
      } catch (Exception e) {
        // The client may rethrow the device's InterruptedException/ExecutionException undeclared.
        Logger.error("DeviceManager", "getCompressedFileSystemSupport: failed: ", e);
        result = CompressedFilesystemSupport.NOT_SUPPORTED;
      }

      Logger.debug("DeviceManager", "getCompressedFileSystemSupport: return: " + result);
      return result;
    }
  };

  private final DeviceCacheMarker cacheSettings;
  private final DeviceSyncController syncStateController;
  private final ConnectionStateListener firmwareUpdateStatus;
  private final EventHandlerBridge eventDispatcher;
  /**
   * Also keeps the last sync time that the quick sync cooldown is measured from.
   */
  private final DeviceSettingsStore consentProvider;
  private final DeviceFtuRepository ftuRepository;
  private final CurrentDeviceProvider currentDeviceProvider;
  private final AlleRoClient alleroService;
  private final InAppNotificationListener wearService;
  /**
   * Built in each constructor over cacheFileLoader; tasks receive it, or null when a listing must
   * bypass the cache.
   */
  private final DeviceFileCache fileCache;
  private final CompressedFilesystemResolver compressedChecker;
  private final DeviceCacheRepositoryCoroutineJavaAdapter cacheRepositoryAdapter;
  private final SyncCallbacks syncAnalytics;
  private final CurrentUserProvider userProvider;
  private final NotificationServiceManager syncSession;
  private final DeviceSyncErrorsFileProcessor syncErrorsProcessor;
  /**
   * Source of the quick sync switch and its cooldown length in minutes.
   */
  private final QuickSyncConfigProvider remoteConfig;
  private final ExerciseStatusProvider syncCallbacks;
  /**
   * The active link to the device (Bluetooth, AlleRo or Wear); the file tasks and most device
   * calls go through it, and it is null until a link is chosen.
   */
  private PftpClient connectivityService;

  /**
   * Starts the pftp thread, initialises the AlleRo services, binds the Bluetooth service and
   * registers the receivers before the remaining fields are assigned. registerReceivers must run
   * before the device update receiver is registered, because it is what sets localBroadcast.
   */
  public DeviceManager(
          Context context,
          AlleRoClient alleroService,
          InAppNotificationListener wearService,
          DeviceCacheRepository repository,
          DeviceCacheLoader cacheLoader,
          CompressedFilesystemResolver checker,
          DeviceCacheRepositoryCoroutineJavaAdapter cacheRepositoryAdapter,
          SyncCallbacks syncAnalytics,
          CurrentUserProvider userProvider,
          CurrentDeviceProvider currentDeviceProvider,
          NotificationServiceManager syncSession,
          EventHandlerBridge eventDispatcher,
          ConnectionStateListener firmwareUpdateStatus,
          DeviceSyncController syncStateController,
          DeviceCacheMarker cacheSettings,
          DeviceSettingsStore consentProvider,
          CachePathFilter pathFilter,
          DeviceSyncErrorsFileProcessor processor,
          QuickSyncConfigProvider remoteConfig,
          DeviceFtuRepository ftuRepository,
          ExerciseStatusProvider syncCallbacks
  ) {
    this.cacheSettings = cacheSettings;
    this.syncStateController = syncStateController;
    this.firmwareUpdateStatus = firmwareUpdateStatus;
    this.eventDispatcher = eventDispatcher;
    this.consentProvider = consentProvider;
    this.ftuRepository = ftuRepository;
    this.currentDeviceProvider = currentDeviceProvider;
    this.alleroService = alleroService;
    // No lifecycle callback has run yet, so AlleRo starts with the default foreground state of
    // false.
    alleroService.setAppForeground(this.isForeground);
    this.startPftpThread();
    // The AlleRo link runs its operations from the start, not only once a sync has stopped.
    alleroService.initDeviceServices();
    // Binding completes asynchronously: bluetoothService and the Bluetooth client are set later in
    // onServiceConnected.
    this.bindBluetoothService(context);
    this.registerReceivers(context);
    // The AlleRo connects of a device under update reach the sensor update service.
    IntentFilter deviceUpdateIntentFilter = new IntentFilter("com.velvotro.pftp.ALLERO_CONNECTED");
    deviceUpdateIntentFilter.addAction("com.velvotro.pftp.ALLERO_DISCONNECTED");
    this.localBroadcast.registerReceiver(deviceUpdateReceiver, deviceUpdateIntentFilter);
    this.wearService = wearService;
    // The cache is built over cacheFileLoader, so the reads and probes it makes go to the active
    // client.
    this.fileCache = new DeviceCacheImplementation(this.cacheFileLoader, new DeviceFilesystemCompressor(), repository, cacheLoader, new DeviceWriteCache(), pathFilter);
    this.compressedChecker = checker;
    this.cacheRepositoryAdapter = cacheRepositoryAdapter;
    this.syncAnalytics = syncAnalytics;
    this.userProvider = userProvider;
    this.syncSession = syncSession;
    this.syncErrorsProcessor = processor;
    this.remoteConfig = remoteConfig;
    this.syncCallbacks = syncCallbacks;
  }

  /**
   * In this setup there is no Wear service or Bluetooth binding, and AlleRo is the active client
   * from the start.
   */
  public DeviceManager(
          Context context,
          DeviceManagerConfig deviceManagerConfig,
          AlleRoClient alleroService,
          DeviceCacheRepository repository,
          DeviceCacheLoader cacheLoader,
          CompressedFilesystemResolver checker,
          DeviceCacheRepositoryCoroutineJavaAdapter cacheRepositoryAdapter,
          SyncCallbacks syncAnalytics,
          CurrentUserProvider userProvider,
          CurrentDeviceProvider currentDeviceProvider,
          NotificationServiceManager syncSession,
          EventHandlerBridge eventDispatcher,
          ConnectionStateListener firmwareUpdateStatus,
          DeviceSyncController syncStateController,
          DeviceCacheMarker cacheSettings,
          DeviceSettingsStore consentProvider,
          CachePathFilter pathFilter,
          DeviceSyncErrorsFileProcessor processor,
          QuickSyncConfigProvider remoteConfig,
          DeviceFtuRepository ftuRepository,
          ExerciseStatusProvider syncCallbacks
  ) {
    Logger.debug("DeviceManager", "Activity retained DeviceManager constructed " + this + " allero: " + alleroService);
    this.cacheSettings = cacheSettings;
    this.syncStateController = syncStateController;
    this.firmwareUpdateStatus = firmwareUpdateStatus;
    this.eventDispatcher = eventDispatcher;
    this.consentProvider = consentProvider;
    this.wearService = null;
    this.ftuRepository = ftuRepository;
    this.syncCallbacks = syncCallbacks;

    this.alleroService = alleroService;
    alleroService.setAppForeground(this.isForeground);
    // As in the other constructor, the pftp thread runs before any caller can queue work.
    this.startPftpThread();

    // Without this option localBroadcast stays null, which destroy guards against.
    if (deviceManagerConfig.getEnableDeviceUpdateReceiverBroadcasts()) {
      IntentFilter deviceUpdateIntentFilter = new IntentFilter();
      deviceUpdateIntentFilter.addAction("com.velvotro.pftp.ALLERO_CONNECTED");
      deviceUpdateIntentFilter.addAction("com.velvotro.pftp.ALLERO_DISCONNECTED");
      this.localBroadcast = LocalBroadcastManager.getInstance(context);
      this.localBroadcast.registerReceiver(deviceUpdateReceiver, deviceUpdateIntentFilter);
    }

    // AlleRo is the active client from construction, so file operations can run before any link
    // broadcast arrives.
    this.connectivityService = alleroService;

    this.fileCache = new DeviceCacheImplementation(this.cacheFileLoader, new DeviceFilesystemCompressor(), repository, cacheLoader, new DeviceWriteCache(), pathFilter);
    this.compressedChecker = checker;
    this.cacheRepositoryAdapter = cacheRepositoryAdapter;
    this.syncAnalytics = syncAnalytics;
    this.userProvider = userProvider;
    this.currentDeviceProvider = currentDeviceProvider;
    this.syncSession = syncSession;
    this.syncErrorsProcessor = processor;
    this.remoteConfig = remoteConfig;
  }

  /**
   * The application's one DeviceManager, taken from the app graph (DeviceModule builds it).
   */
  public static DeviceManager getInstance(Context context) {
    // The application context is used whatever context is passed in, so any context will do.
    return dagger.hilt.android.EntryPointAccessors.fromApplication(context.getApplicationContext(), DeviceManagerEntryPoint.class).getDeviceManager();
  }

  /** Reaches the graph's DeviceManager from code that is not injected. */
  public interface DeviceManagerEntryPoint {
    DeviceManager getDeviceManager();
  }

  /**
   * Turns one directory entry into a DeviceFolderEntry under requestPath; a missing size becomes 0
   * and an entry without a name is logged and dropped.
   */
  private static void addDeviceEntry(List entries, String requestPath, PftpResponse.PbPFtpEntry pFtpEntry) {
    if (pFtpEntry.hasName()) {
      if (pFtpEntry.hasSize()) {
        entries.add(new DeviceFolderEntry(pFtpEntry.getName(), pFtpEntry.getSize(), requestPath));
      } else {
        entries.add(new DeviceFolderEntry(pFtpEntry.getName(), 0L, requestPath));
      }
    } else {
      Logger.warn("DeviceManager", "loadDeviceEntries encountered entry with no name");
    }
  }

  /**
   * Same mapping as addDeviceEntry for the uncached listing; only the log text differs.
   */
  private static void addDeviceEntryUncached(List entries, String requestPath, PftpResponse.PbPFtpEntry pFtpEntry) {
    if (pFtpEntry.hasName()) {
      if (pFtpEntry.hasSize()) {
        entries.add(new DeviceFolderEntry(pFtpEntry.getName(), pFtpEntry.getSize(), requestPath));
      } else {
        entries.add(new DeviceFolderEntry(pFtpEntry.getName(), 0L, requestPath));
      }
    } else {
      Logger.warn("DeviceManager", "loadDeviceEntriesWithoutCache encountered entry with no name");
    }
  }

  /**
   * Takes tasks one at a time and runs each on this thread; take() blocks while the queue is
   * empty. A task's own exception is kept by FutureTask and surfaces in the caller's get(), so it
   * does not end this loop. destroy clears the flag and interrupts the blocked take to stop it.
   */
  private void runPftpLoop() {
    while (pftpThreadRunning) {
      try {
        ((PriorityFutureTask) taskQueue.take()).run();
      } catch (InterruptedException e) {
        Logger.warn("DeviceManager", "Exception at pftpThread", e);
      }
    }
  }

  /**
   * Asks the active client for an autosync up to three times, two seconds apart, and a success
   * ends the loop at once. After the third failure the link is disconnected. Example: fail, fail,
   * succeed takes about 4 seconds and keeps the link; three failures take about 6 seconds and then
   * disconnect.
   */
  private void runAutoSync() {
    int triesLeft = 3;
    while (triesLeft > 0) {
      if (!this.requestAutoSync()) {
        Logger.debug("DeviceManager", "Autosync request failed. Sleeping 2 seconds. Tries left: " + (triesLeft - 1));
        SystemClock.sleep(2000L);
        if (--triesLeft == 0) {
          this.connectivityService.disconnect();
        }
        continue;
      }
      triesLeft = 0;
    }

    Logger.debug("DeviceManager", "autosync runnable finish");
    // Cleared whatever the outcome, so the next AlleRo connect can start autosync again.
    this.autoSyncRunning = false;
  }

  /**
   * Returns the parent folder with its trailing '/'. A trailing slash is cut together with the
   * last character of the name before the last '/' is searched. Examples: '/U/0/USERID.BPB' gives
   * '/U/0/'; '/U/0/FAV/' becomes '/U/0/FA' and gives '/U/0/'; '/U/' gives '/'.
   */
  private static String getParentPath(String fileFullPath) {
    String dir = fileFullPath;
    if (dir.endsWith("/")) {
      dir = dir.substring(0, dir.length() - 2);
    }
    return dir.substring(0, dir.lastIndexOf("/") + 1);
  }

  /**
   * Runs only with a connection and a loaded cache; the processor gets this manager as its file
   * store together with the current device's uuid.
   */
  private void processSyncErrors() {
    if (isConnected() && this.fileCache.isCacheLoaded()) {
      syncErrorsProcessor.processDeviceSyncErrorsFromJava(this, this.getDeviceUuid());
    }
  }

  /**
   * Claims the sync slot: with no sync running it records the type, tells the client the sync
   * started and returns true; with one running it changes nothing and returns false.
   */
  private boolean requestSyncType(SyncType syncType) {
    if (!this.isSyncing()) {
      synchronized (this.syncLock) {
        this.activeSyncType.setValue(syncType);
        Logger.verbose("DeviceManager", "Set syncing to " + syncType.name());
      }

      // The client is told outside the lock, after isSyncing already sees the new type.
      this.connectivityService.onSyncStarted();
      return true;
    }
    return false;
  }

  /**
   * Frees the sync slot; collectors of getActiveSyncType receive null.
   */
  private void setNotSyncing() {
    synchronized (this.syncLock) {
      Logger.verbose("DeviceManager", "Set not syncing (mActiveSyncType -> null)");
      this.activeSyncType.setValue(null);
    }
  }

  /**
   * Starts at most one autosync thread, and none while a firmware update is connected or an FTU is
   * needed or running. The flag is set before the thread starts, so a second connect arriving
   * meanwhile is refused.
   */
  private void startAutoSyncThread() {
    if (!firmwareUpdateStatus.isConnected() && !ftuRepository.isFtuNeeded() && !ftuRepository.isFtuSyncOngoing() && !this.autoSyncRunning) {
      Logger.debug("DeviceManager", "AlleRo device needs autosync.");
      this.autoSyncRunning = true;
      new Thread(() -> runAutoSync()).start();
    }
  }

  /**
   * Stores the state for a later Bluetooth binding and passes it now to the bound Bluetooth
   * service, if any, and to AlleRo; the Wear listener is not told.
   */
  private void onAppForegroundChanged(boolean foreground) {
    this.isForeground = foreground;
    Logger.debug("DeviceManager", "ACTION_APPLICATION_AT_FOREGROUND_CHANGED: " + foreground);
    BluetoothService service = this.bluetoothService;
    if (service != null) {
      service.setAppForeground(foreground);
    }

    this.alleroService.setAppForeground(foreground);
  }

  /**
   * Binds with the application context, so the binding is not tied to a shorter-lived context;
   * bindService's result is only logged, and a false result leaves the Bluetooth client unset.
   */
  private void bindBluetoothService(Context context) {
    Intent service = new Intent(context.getApplicationContext(), BluetoothService.class);
    Logger.debug("DeviceManager", "bindService: " + context.getApplicationContext().bindService(service, this.bluetoothServiceConnection, 1));
  }

  /**
   * Root counts as a folder without asking the device. Any other path must end in '/' and have at
   * least 3 characters, such as '/A/'; the parent is listed through the cache-aware loadFolder and
   * an entry named like the path's last component means the folder exists. Device errors come out
   * as PFTPException for the callers to map.
   */
  private boolean isFolderPath(String folderPath) throws DeviceErrorInPathException, InterruptedException, ExecutionException {
    if (folderPath.equals("/")) {
      return true;
    }
    if (!folderPath.endsWith("/")) {
      throw new DeviceErrorInPathException("Called isFolder() to path not ending with '/' char: " + folderPath);
    }
    if (folderPath.length() < 3) {
      throw new DeviceErrorInPathException("Called isFolder() to non-root path with only 2 or less characters:" + folderPath);
    }
    String parentPath = getParentPath(folderPath);
    String folderName = DeviceUtils.lastPathComponentOf(folderPath);
    for (PftpResponse.PbPFtpEntry entry : this.loadFolder(parentPath).getEntriesList()) {
      if (entry.getName().equals(folderName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Makes sure every folder above path exists, creating missing ones top-down through recursion:
   * it returns true at the first ancestor found, and each returning call then creates its own
   * parent. Normally existence is checked with isFolder; with disableRootCheck only '/' counts as
   * existing, so every folder from the root down is created and error 104 is accepted. Example:
   * '/U/0/FAV/07/ID.BPB' with disableRootCheck creates '/U/', '/U/0/', '/U/0/FAV/' and then
   * '/U/0/FAV/07/'. Any exception ends in false.
   */
  private boolean createParentFolders(String path, boolean disableRootCheck) {
    try {
      Logger.verbose("DeviceManager", "Creating directories for " + path);
      boolean parentExists;
      if (disableRootCheck) {
        parentExists = getParentPath(path).equals("/");
      } else {
        parentExists = this.isFolder(getParentPath(path));
      }

      if (parentExists) {
        if (disableRootCheck) {
          Logger.verbose("DeviceManager", getParentPath(path) + " is root folder.");
        } else {
          Logger.verbose("DeviceManager", getParentPath(path) + " is folder.");
        }
        return true;
      }

      if (disableRootCheck) {
        Logger.verbose("DeviceManager", path + " seems not to be root folder.");
      } else {
        Logger.verbose("DeviceManager", path + " seems not to be a folder.");
      }

      if (createParentFolders(getParentPath(path), disableRootCheck)) {
        try {
          Logger.verbose("DeviceManager", "Now creating: " + getParentPath(path));
          // createFolder does nothing once the link has dropped, and that still counts as success
          // here.
          this.createFolder(getParentPath(path));
          return true;
        } catch (PFTPException e) {
          // 104: folder already exists
          if (e.getErrorCode() == 104) {
            Logger.verbose("DeviceManager", "No need to create folder, already exists.");
            return true;
          }
          Logger.error("DeviceManager", "Failed to create folder because of PFTPException. Error code " + e.getErrorCode());
          return false;
        } catch (Exception e) {
          Logger.error("DeviceManager", "Failed to create folder " + getParentPath(path) + " to device: ", e);
          return false;
        }
      }
      Logger.error("DeviceManager", "Therefore failed to create folders for " + getParentPath(path));
      return false;
    } catch (Exception e) {
      Logger.error("DeviceManager", "Failed to check parent folders for " + path, e);
      return false;
    }
  }

  /**
   * Actions the syncReceiver handles; an action added to its switch must be added here too, or it
   * is never delivered.
   */
  private static IntentFilter buildDeviceFilter() {
    IntentFilter syncFilter = new IntentFilter();
    syncFilter.addAction("com.velvotro.pftp.DEVICE_CONNECTED");
    syncFilter.addAction("com.velvotro.pftp.DEVICE_READY_FOR_SYNC");
    syncFilter.addAction("com.velvotro.pftp.DEVICE_DISCONNECTED");
    syncFilter.addAction("com.velvotro.pftp.DEVICE_SYNCING_DISABLED");
    syncFilter.addAction("com.velvotro.pftp.WEAR_CONNECTED");
    syncFilter.addAction("com.velvotro.pftp.WEAR_DISCONNECTED");
    syncFilter.addAction("com.velvotro.pftp.DEVICE_AVAILABLE");
    syncFilter.addAction("com.velvotro.pftp.DEVICE_UNAVAILABLE");
    syncFilter.addAction("com.velvotro.pftp.ALLERO_CONNECTED");
    syncFilter.addAction("com.velvotro.pftp.ALLERO_DISCONNECTED");
    syncFilter.addAction("fi.velvotro.polarflow.service.allero.operation.SYSTEM_BUSY");
    return syncFilter;
  }

  /**
   * Shared disconnect handling: tells the FTU flow when an FTU is needed, then frees the sync
   * slot, stops the controller's sync and cancels queued tasks, and only then notifies the
   * session, so listeners see the final state.
   */
  private void onDeviceDisconnected(Intent intent) {
    if (this.ftuRepository.isFtuNeeded()) {
      Message message = Message.obtain();
      message.what = BaseEvents.FTU_DEVICE_DISCONNECT.ordinal();
      // Only the MAC address extra is forwarded; without it the message goes out with no data.
      if (intent.hasExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS")) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_device_mac_address", intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS"));
        message.setData(bundle);
      }

      this.eventDispatcher.dispatchMessage(message);
    }

    this.setNotSyncing();
    this.syncStateController.stopSync();
    cancelQueuedTasks();
    this.syncSession.notifyStateChanged();
  }

  /**
   * Drops every queued device task and cancels it, so callers blocked in get() are released.
   */
  private static void cancelQueuedTasks() {
    Object queued;
    // poll never blocks, so the loop ends once the queue is empty. A cancelled task's get() throws
    // CancellationException, which callers receive unmapped; the task pftpThread has already taken
    // is not in the queue and runs to its end.
    while ((queued = taskQueue.poll()) != null) {
      ((PriorityFutureTask) queued).cancel(false);
    }
  }

  /**
   * Registers the sync and PNS receivers on the local broadcast manager and the Bluetooth state
   * receiver on the context itself; destroy relies on the localBroadcast and receiverContext set
   * here.
   */
  private void registerReceivers(Context context) {
    this.receiverContext = context;
    this.localBroadcast = LocalBroadcastManager.getInstance(context);
    this.localBroadcast.registerReceiver(this.syncReceiver, buildDeviceFilter());
    IntentFilter pnsFilter = new IntentFilter();
    pnsFilter.addAction("com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_PNS_SETTINGS");
    pnsFilter.addAction("fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_NOTIFICATION_PNS_SETTINGS");
    this.localBroadcast.registerReceiver(this.pnsReceiver, pnsFilter);
    IntentFilter bluetoothFilter = new IntentFilter();
    bluetoothFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
    ContextCompat.registerReceiver(context, this.bluetoothStateReceiver, bluetoothFilter, 4);
  }

  private void startPftpThread() {
    // 10 is Thread.MAX_PRIORITY, a scheduling hint that favours device I/O; a thread can be
    // started only once, so this must run once per instance.
    this.pftpThread.setPriority(10);
    this.pftpThread.start();
  }

  /**
   * Queues a FileLoadTask and blocks until pftpThread has run it; the bytes come from the cache
   * when it holds the path, else from the device. Device error 103 becomes
   * DeviceNoSuchFileOrDirectoryException, 106 becomes DeviceOperationNotPermittedException, and
   * any other code or a failed or interrupted wait becomes DeviceUnknownStateException.
   */
  @Override
  public byte[] readFile(String fileFullPath) throws DeviceNotConnectedException, DeviceNoSuchFileOrDirectoryException,
          DeviceOperationNotPermittedException, DeviceUnknownStateException {
    Logger.verbose("DeviceManager", "loadDeviceFile: " + fileFullPath + " connected: " + this.isConnected());
    if (!this.isConnected()) {
      throw new DeviceNotConnectedException("Device is not connected when trying to load folder: " + fileFullPath);
    }
    System.currentTimeMillis();
    PriorityFutureTask task = new PriorityFutureTask(new FileLoadTask(fileFullPath, this.fileCache));
    taskQueue.add(task);

    try {
      return ((PftpUtils.ByteArrayWrapper) task.get()).bytes;
    } catch (PFTPException e) {
      int errorCode = e.getErrorCode();
      switch (errorCode) {
        case 103:
          throw new DeviceNoSuchFileOrDirectoryException("No such file or directory found from path " + fileFullPath);
        case 106:
          throw new DeviceOperationNotPermittedException("Device operation is not permitted path " + fileFullPath);
        default:
          throw new DeviceUnknownStateException("Loading device file failed in " + fileFullPath + ". Reason: " + e);
      }
    } catch (ExecutionException | InterruptedException e) {
      throw new DeviceUnknownStateException("Loading device file failed in " + fileFullPath + ". Reason:  " + e);
    }
  }

  /**
   * True once the Bluetooth service is bound and set up (scanning for the current device has been
   * started), until it disconnects.
   */
  public boolean isBluetoothServiceConnected() {
    return this.bluetoothServiceConnected;
  }

  /**
   * Ready here means the bound service is advertising; false while unbound.
   */
  public boolean isBluetoothReady() {
    BluetoothService service = this.bluetoothService;
    return service != null && service.isAdvertising();
  }

  /**
   * Finishes a sync on a connected device: writes the cache index to the device, has the sync
   * errors processed, records whether the device cache is in sync, tells the client, frees the
   * sync slot and stores the time for the quick sync cooldown. The result is true only when the
   * caller reports success and the index write did not fail. While disconnected nothing is done
   * and false is returned, but the session is notified either way.
   */
  public boolean stopSync(boolean isSuccessful, Context context) {
    boolean result = false;
    if (this.isConnected()) {
      boolean compressedWriteOk = this.writeCompressedCache(context);
      Logger.info("DeviceManager", "Compressed write successful (or not done): " + compressedWriteOk);
      this.processSyncErrors();
      boolean syncSuccessful = isSuccessful && compressedWriteOk;
      DeviceUuid deviceUuid = this.getDeviceUuid();
      if (!deviceUuid.equals(DeviceCommons.NO_DEVICE_UUID)) {
        // Without a loaded cache the device counts as synced even after a failed sync; with one it
        // counts only after a successful one. Example: isSuccessful true but a failed index write
        // with the cache loaded marks the device not synced.
        this.fileCache.setDeviceSynced(deviceUuid, !this.fileCache.isCacheLoaded() || syncSuccessful);
      }

      // The device gets the combined result, so a failed index write reports the sync as
      // unsuccessful to it.
      this.connectivityService.finishSync(syncSuccessful);
      this.setNotSyncing();
      this.consentProvider.setLastSyncTime(System.currentTimeMillis());
      result = syncSuccessful;
    }
    this.syncSession.notifyStateChanged();
    return result;
  }

  /**
   * Sends the sync stop to the connected device ahead of a firmware update: a mandatory update
   * reports the sync as not completed, so the device keeps waiting for the update. Does nothing
   * when disconnected; sync state and cache are left as they are.
   */
  public void setAlleroMode(boolean isMandatoryUpdate) {
    if (this.isConnected()) {
      this.connectivityService.finishSync(!isMandatoryUpdate);
    }
  }

  /**
   * True when a client is set and reports itself ready.
   */
  public boolean isSyncStarted() {
    PftpClient client = this.connectivityService;
    return client != null && client.isReady();
  }

  /**
   * Path and device errors read as not a folder; only a failed or interrupted wait on the queue is
   * thrown.
   */
  public boolean isFolder(String folderPath) throws InterruptedException, ExecutionException {
    boolean result;
    try {
      result = this.isFolderPath(folderPath);
    } catch (PFTPException | DeviceErrorInPathException e) {
      Logger.verbose("DeviceManager", "Exception: " + e.getMessage());
      result = false;
    }

    return result;
  }

  /**
   * Judged only by the active client, so a link that is up on another client does not count; false
   * when none is set.
   */
  @Override
  public boolean isConnected() {
    StringBuilder sb = new StringBuilder().append("mConnectivityService: ").append(this.connectivityService).append(", connected: ");
    PftpClient client = this.connectivityService;
    Logger.debug("DeviceManager", sb.append(client != null && client.isConnected()).toString());
    PftpClient current = this.connectivityService;
    return current != null && current.isConnected();
  }

  /**
   * Quick sync needs the remote switch on, a ready and connected client with no sync running, a
   * device whose spec reports one of the two OS kinds checked, and an elapsed cooldown. Example: a
   * last sync at time T and a 5 minute cooldown allow it only once now exceeds T + 300000 ms. Any
   * exception reads as false.
   */
  public boolean supportsQuickSync() {
    try {
      if (remoteConfig.isQuickSyncEnabled() && this.isSyncStarted() && this.isConnected() && !this.isSyncing()) {
        boolean isPolarDevice = this.currentDeviceProvider.get().getDeviceSpec().isPolarOsDevice();
        boolean isKona = this.currentDeviceProvider.get().getDeviceSpec().isKonaOsDevice();
        boolean coolDownPassed = System.currentTimeMillis() > this.consentProvider.getLastSyncTime() + remoteConfig.getCoolDownPeriodInMinutes() * 60000L;
        return (isPolarDevice || isKona) && coolDownPassed;
      }
    } catch (Exception e) {
      Logger.warn("DeviceManager", "Could not determine if current device supports quick sync", e);
    }

    return false;
  }

  @Override
  public boolean isStorageReady() {
    return this.fileCache.isDirty();
  }

  /**
   * Checks that the user file on the device belongs to the logged-in user. With both a master id
   * and a password token, or with a master id alone when isKonaOsDevice holds, the answer is
   * whether the master id equals the current user id; otherwise it is false. A missing file or a
   * failed read or parse gives true.
   */
  public boolean isTcOperational() {
    boolean isKona = this.currentDeviceProvider.get().getDeviceSpec().isKonaOsDevice();
    try {
      if (this.fileExists("/U/0/USERID.BPB")) {
        // fileExists lists the parent folder and loadFile reads the bytes, both through the queue
        // and the cache.
        UserIds.PbUserIdentifier userIdentifier = UserIds.PbUserIdentifier.parseFrom(this.loadFile("/U/0/USERID.BPB").bytes);
        if (userIdentifier.hasMasterIdentifier() && userIdentifier.hasPasswordToken()) {
          if (userIdentifier.getMasterIdentifier() != this.userProvider.getUserId()) {
            Logger.debug("DeviceManager", "isTCOperational USERID.BPB master id does not match to current user id");
            return false;
          }
          return true;
        }
        if (isKona && userIdentifier.hasMasterIdentifier()) {
          if (userIdentifier.getMasterIdentifier() != this.userProvider.getUserId()) {
            Logger.debug("DeviceManager", "isTCOperational USERID.BPB master id does not match to current user id");
            return false;
          }
          return true;
        }
        Logger.debug("DeviceManager", "isTCOperational USERID.BPB does not have master id or password token");
        return false;
      }
      Logger.warn("DeviceManager", "isTCOperational USERID.BPB does not exist");
      return true;
    } catch (InvalidProtocolBufferException | InterruptedException | ExecutionException e) {
      Logger.error("DeviceManager", "isTCOperational check failed: ", e);
      return true;
    }
  }

  /**
   * Queues a FolderLoadTask and waits for it. ignoreCache hands the task no cache, so the listing
   * comes from the device; otherwise the cache's listing is used while the cache is updating.
   * Errors are mapped as in readFile.
   */
  public PftpResponse.PbPFtpDirectory loadDeviceFolder(String fileFullPath, boolean ignoreCache) throws DeviceNotConnectedException,
          DeviceNoSuchFileOrDirectoryException, DeviceOperationNotPermittedException, DeviceUnknownStateException {
    Logger.verbose("DeviceManager", "loadDeviceFolder: " + fileFullPath + " connected: " + this.isConnected() + " ignoreCache: " + ignoreCache);
    if (!this.isConnected()) {
      throw new DeviceNotConnectedException("Device is not connected when trying to load folder: " + fileFullPath);
    }
    System.currentTimeMillis();
    PriorityFutureTask task = new PriorityFutureTask(new FolderLoadTask(fileFullPath, ignoreCache ? null : this.fileCache));
    taskQueue.add(task);

    try {
      return (PftpResponse.PbPFtpDirectory) task.get();
    } catch (PFTPException e) {
      int errorCode = e.getErrorCode();
      switch (errorCode) {
        case 103:
          throw new DeviceNoSuchFileOrDirectoryException("No such file or directory found from path " + fileFullPath);
        case 106:
          throw new DeviceOperationNotPermittedException("Device operation is not permitted path " + fileFullPath);
        default:
          throw new DeviceUnknownStateException("Loading device folder failed in " + fileFullPath + ". Reason: " + e);
      }
    } catch (ExecutionException | InterruptedException e) {
      throw new DeviceUnknownStateException("Loading device folder failed in " + fileFullPath + ". Reason:  " + e);
    }
  }

  /**
   * Unlike readFile, errors are not mapped: a missing link becomes an ExecutionException and
   * device errors are thrown as the PFTPException that PriorityFutureTask unwraps.
   */
  public PftpUtils.ByteArrayWrapper loadFile(String path) throws InterruptedException, ExecutionException {
    Logger.verbose("DeviceManager", "loadFile: " + path + " connected: " + this.isConnected());
    if (!this.isConnected()) {
      throw new ExecutionException(new Throwable("Device is not connected when trying to load file: " + path));
    }
    System.currentTimeMillis();
    PriorityFutureTask task = new PriorityFutureTask(new FileLoadTask(path, this.fileCache));
    taskQueue.add(task);
    PftpUtils.ByteArrayWrapper file = (PftpUtils.ByteArrayWrapper) task.get();
    Logger.verbose("DeviceManager", "loadFile return: " + file.bytes.length);
    return file;
  }

  /**
   * Cache-aware listing with unmapped errors, used by the path helpers in this class.
   */
  public PftpResponse.PbPFtpDirectory loadFolder(String path) throws InterruptedException, ExecutionException {
    if (!this.isConnected()) {
      throw new ExecutionException(new Throwable("Device is not connected when trying to load folder: " + path));
    }
    System.currentTimeMillis();
    PriorityFutureTask task = new PriorityFutureTask(new FolderLoadTask(path, this.fileCache));
    taskQueue.add(task);
    return (PftpResponse.PbPFtpDirectory) task.get();
  }

  /**
   * null when disconnected or when no client is set.
   */
  public PftpResponse.PbRequestRecordingStatusResult getRecordingStatus() {
    if (this.isConnected()) {
      PftpClient client = this.connectivityService;
      if (client != null) {
        return client.getRecordingStatus();
      }
    }
    return null;
  }

  /**
   * Destroys the Wear listener if there is one; the second constructor's setup has none.
   */
  public void stopWearService() {
    InAppNotificationListener service = this.wearService;
    if (service != null) {
      service.destroy();
    }
  }

  /**
   * The session is notified even when the device is not connected and nothing was sent.
   */
  public void setPreviewEnabled(boolean enabled) {
    if (isConnected()) {
      connectivityService.setPreviewEnabled(enabled);
    }

    syncSession.notifyStateChanged();
  }

  public void setNotificationsEnabled(boolean value) {
    if (this.isConnected()) {
      this.connectivityService.setNotificationsEnabled(value);
    }

    this.syncSession.notifyStateChanged();
  }

  /**
   * Dispatched by the active client's type to the matching field; with Wear as the client nothing
   * is sent.
   */
  public void setGpsAvailable(boolean value) {
    if (this.isConnected()) {
      PftpClient client = this.connectivityService;
      if (client instanceof BluetoothService) {
        this.bluetoothService.setGpsAvailable(value);
      } else if (client instanceof AlleRoClient) {
        this.alleroService.setGpsAvailable(value);
      }
    }
  }

  /**
   * Same dispatch by client type as setGpsAvailable.
   */
  public void sendGpsParams(PftpNotification.PbPFtpGPSDataParams params) {
    if (this.isConnected()) {
      PftpClient client = this.connectivityService;
      if (client instanceof BluetoothService) {
        this.bluetoothService.sendGpsParams(params);
      } else if (client instanceof AlleRoClient) {
        this.alleroService.sendGpsParams(params);
      }
    }
  }

  /**
   * Same dispatch by client type as setGpsAvailable.
   */
  public void sendGpsStart() {
    if (this.isConnected()) {
      PftpClient client = this.connectivityService;
      if (client instanceof BluetoothService) {
        this.bluetoothService.sendGpsStart();
      } else if (client instanceof AlleRoClient) {
        this.alleroService.sendGpsStart();
      }
    }
  }

  /**
   * Same dispatch by client type as setGpsAvailable.
   */
  public void sendGpsStop() {
    if (this.isConnected()) {
      PftpClient client = this.connectivityService;
      if (client instanceof BluetoothService) {
        this.bluetoothService.sendGpsStop();
      } else if (client instanceof AlleRoClient) {
        this.alleroService.sendGpsStop();
      }
    }
  }

  /**
   * Synchronized on the manager, so it runs one at a time with sendNotification and sendRequest,
   * but it does not go through the task queue; false when disconnected or when the client refuses.
   */
  public synchronized boolean sendPacket(int requestId, byte[] data) {
    return this.isConnected() && this.connectivityService.sendCommand(requestId, data);
  }

  /**
   * Logs the notification's fields and sends it through the active client; a failed or interrupted
   * wait inside the client is logged and reads as false.
   */
  public synchronized boolean sendNotification(PftpNotification.PbPftpPnsHDNotification notification) {
    Logger.debug("DeviceManager", "DeviceManager.sendNotification()");
    Logger.debug("DeviceManager", "----------------------------");
    Logger.debug("DeviceManager", "Sending Notification:");
    Logger.debug("DeviceManager", "- " + notification.getNotificationId());
    Logger.debug("DeviceManager", "- " + notification.getCategoryId());
    Logger.debug("DeviceManager", "- " + notification.getAction());
    Logger.debug("DeviceManager", "- " + notification.getIssueTime());

    boolean success;
    try {
      success = this.isConnected() && this.connectivityService.handleNotification(notification);
      if (success) {
        Logger.debug("DeviceManager", "-> Successful.");
      } else {
        Logger.debug("DeviceManager", "-> Failed.");
      }
    } catch (ExecutionException | InterruptedException e) {
      Logger.error("DeviceManager", "-> Failed.", e);
      return false;
    } finally {
      Logger.debug("DeviceManager", "----------------------------");
    }

    return success;
  }

  public void setListener(DeviceListener listener) {
    this.listener = listener;
  }

  @Override
  public PftpResponse.PbPFtpBatteryStatusResult getBatteryStatus() {
    // null when not connected.
    return this.isConnected() ? this.connectivityService.getBatteryStatus() : null;
  }

  /**
   * True while the connectivity client is still setting up its link to the device.
   */
  public boolean isConnecting() {
    PftpClient client = this.connectivityService;
    return client != null && client.isConnecting();
  }

  /**
   * The identifier as the active client reports it; null with no client.
   */
  @Override
  public String getDeviceId() {
    PftpClient client = this.connectivityService;
    return client != null ? client.getDeviceIdentifier() : null;
  }

  /**
   * Needs the bound service, BLE advertising support and a logged-in user, whose id is advertised
   * together with the MAC derived from the device uuid; without the service nothing happens.
   */
  public void advertiseToDevice(UserDevice userDevice) {
    BluetoothService service = this.bluetoothService;
    if (service != null) {
      if (!service.isAdvertisingSupported()) {
        Logger.error("DeviceManager", "advertiseToDevice() called, but this device does not support BLE advertisment");
        return;
      }
      if (this.userProvider.isUserLoggedIn()) {
        this.bluetoothService.startAdvertising(DeviceUtils.getDeviceMac(userDevice.getUuid()), this.userProvider.getUserId());
      } else {
        Logger.error("DeviceManager", "USERID.BPB error");
      }
    }
  }

  @Override
  public synchronized byte[] sendRequest(int requestId, byte[] data) {
    // The client's response bytes, or null when not connected.
    return this.isConnected() ? this.connectivityService.sendRequest(requestId, data) : null;
  }

  /**
   * Bluetooth and AlleRo clients identify devices by MAC address; any other client uses the device
   * id.
   */
  @Override
  public boolean isConnectedTo(DeviceUuid deviceUuid) {
    Logger.verbose("DeviceManager", "connected(" + deviceUuid + ")");
    PftpClient client = this.connectivityService;
    if (client != null) {
      String identifier;
      if (!(client instanceof BluetoothService) && !(client instanceof AlleRoClient)) {
        identifier = deviceUuid.getDeviceId();
      } else {
        identifier = DeviceUtils.getDeviceMac(deviceUuid);
      }
      Logger.verbose("DeviceManager", "mConnectivityService: " + this.connectivityService + ", identifier: " + identifier);
      return this.connectivityService.isConnectedTo(identifier);
    }
    return false;
  }

  /** Developer mode (debug builds): the device lists show every known device, unsupported ones included. */
  public boolean isDeveloperModeEnabled() {
    return BaseApplication.isDebugBuild();
  }

  /**
   * Stops scanning on all three clients; Bluetooth and Wear are skipped when absent, AlleRo is set
   * in both constructors.
   */
  public void stopScan() {
    Logger.info("DeviceManager", "stopScan mBluetoothService: " + this.bluetoothService + " mConnectivityService: " + this.connectivityService + " mWearService: " + this.wearService);
    BluetoothService service = this.bluetoothService;
    if (service != null) {
      service.stopScan();
    }

    PftpClient wear = this.wearService;
    if (wear != null) {
      wear.stopScan();
    }
    this.alleroService.stopScan();
  }

  /**
   * Closes the links of every client present, whichever is active; connectivityService stays as it
   * is until a broadcast changes it.
   */
  @Override
  public void disconnect() {
    Logger.debug("DeviceManager", "disconnect");
    this.alleroService.disconnect();
    BluetoothService service = this.bluetoothService;
    if (service != null) {
      service.disconnect();
    }

    PftpClient wear = this.wearService;
    if (wear != null) {
      wear.disconnect();
    }
  }

  @Override
  public DeviceUuid getDeviceUuid() {
    // Uuid of the current user device, not of the connected one; the sync receiver compares the
    // two because they can differ.
    return this.currentDeviceProvider.get().getUuid();
  }

  @Override
  public boolean setSystemDateTime(Types.PbSystemDateTime systemDateTime) {
    // Any exception from the client reads as false, as does a missing connection.
    if (this.isConnected()) {
      try {
        return this.connectivityService.setSystemDateTime(systemDateTime);
      } catch (Exception e) {
        Logger.warn("DeviceManager", "writeSystemDateTime failed", e);
        return false;
      }
    }
    return false;
  }

  /**
   * Writes the cache index to the current device's cache path through writeFile, and so through
   * its folder creation and retry. True means written or nothing to write (disconnected, cache not
   * loaded, null or empty index); only an exception gives false.
   */
  public boolean writeCompressedCache(Context context) {
    if (this.isConnected() && this.fileCache.isCacheLoaded()) {
      try {
        byte[] index = this.fileCache.readIndex();
        if (index != null && index.length > 0) {
          this.writeFile(this.fileCache.getCachePath(this.getDeviceUuid()), index);
        }
      } catch (Exception e) {
        Logger.error("DeviceManager", "Error when writing compressed cache file to device", e);
        return false;
      }
    }

    return true;
  }

  @Override
  public boolean setLocalDateTime(Types.PbLocalDateTime localDateTime) {
    // Any exception from the client reads as false, as does a missing connection.
    if (this.isConnected()) {
      try {
        return this.connectivityService.setLocalDateTime(localDateTime);
      } catch (Exception e) {
        Logger.warn("DeviceManager", "writeLocalDateTime failed", e);
        return false;
      }
    }
    return false;
  }

  /**
   * Returns false when the device is not connected or the parent folders could not be prepared.
   * Returns true once the write task has reported success, or when the retry was skipped because the
   * root-based folder creation failed.
   */
  public boolean writeFileWithRetry(String fileFullPath, byte[] data) throws InterruptedException, ExecutionException {
    if (this.isConnected()) {
      System.currentTimeMillis();
      // Parents are checked on the device first; if they cannot be prepared nothing is written and
      // false is returned.
      if (this.createParentFolders(fileFullPath, false)) {
        PriorityFutureTask task = new PriorityFutureTask(new FileSendTask(fileFullPath, data, this.fileCache));
        taskQueue.add(task);
        // Replaced by the task's answer; anything other than Boolean.TRUE counts as a failed
        // write.
        boolean sent = true;

        try {
          sent = Boolean.TRUE.equals(task.get());
        } catch (PFTPException e) {
          // 200: unidentified device error, retried after creating the folders from root
          if (e.getErrorCode() != 200) {
            throw e;
          }

          Logger.warn("DeviceManager", "UNIDENTIFIED_DEVICE_ERROR_VALUE when writing to: " + fileFullPath);
          // The retry creates every folder from the root down, accepting those that already exist,
          // then queues the same write once more.
          if (this.createParentFolders(fileFullPath, true)) {
            PriorityFutureTask retryTask = new PriorityFutureTask(new FileSendTask(fileFullPath, data, this.fileCache));
            taskQueue.add(retryTask);
            sent = Boolean.TRUE.equals(retryTask.get());
          }
        }

        return sent;
      }
    }
    return false;
  }

  /**
   * false when disconnected or without a client; otherwise the client's answer, on which
   * runAutoSync retries.
   */
  public boolean requestAutoSync() {
    if (this.isConnected()) {
      PftpClient client = this.connectivityService;
      if (client != null) {
        return client.requestAutoSync();
      }
    }
    return false;
  }

  /**
   * Sensors scan only through AlleRo when supported, otherwise through the current client. For
   * other devices, a AlleRo-capable one makes AlleRo target it while Bluetooth and Wear scan without
   * a target; the reverse applies otherwise.
   */
  public void scanToDevice(UserDevice userDevice) {
    boolean isNotSensor = userDevice.getDeviceType() != DeviceType.SENSOR;
    Logger.debug("DeviceManager", "scanToDevice: " + userDevice);
    Logger.info("DeviceManager", "scanToDevice device tc: " + userDevice.getUuid().getUuid() + " mBluetoothService: " + this.bluetoothService + " mAlleroService" + this.alleroService);
    if (isNotSensor) {
      if (userDevice.getDeviceSpec().isAlleroSupported()) {
        // Bluetooth scans only when the device needs scanning.
        if (this.bluetoothService != null && userDevice.isScanningNeeded()) {
          this.bluetoothService.startScan(null, DeviceCommons.NO_DEVICE_UUID);
        }

        PftpClient wear = this.wearService;
        if (wear != null) {
          wear.startScan(null, DeviceCommons.NO_DEVICE_UUID);
        }

        this.alleroService.startScan(userDevice.getDeviceMac(), userDevice.getUuid());
      } else {
        if (this.bluetoothService != null && userDevice.isScanningNeeded()) {
          // The MAC is passed only when the device should be connected as soon as it is found;
          // otherwise Bluetooth scans with a null MAC and the uuid.
          this.bluetoothService.startScan(userDevice.connectWhenFound() ? userDevice.getDeviceMac() : null, userDevice.getUuid());
        }

        PftpClient wear = this.wearService;
        if (wear != null) {
          wear.startScan(userDevice.getDeviceMac(), userDevice.getUuid());
        }

        // AlleRo keeps scanning without a target MAC or uuid.
        this.alleroService.startScan(null, null);
      }
    } else if (userDevice.getDeviceSpec().isAlleroSupported()) {
      Logger.debug("DeviceManager", "Device is Allero supported!");
      Logger.debug("DeviceManager", "Starting scan!");
      this.alleroService.startScan(userDevice.getDeviceMac(), userDevice.getUuid());
    } else {
      Logger.info("DeviceManager", "scanToDevice mConnectivityService: " + this.connectivityService);
      PftpClient client = this.connectivityService;
      if (client != null) {
        client.startScan(userDevice.getDeviceMac(), userDevice.getUuid());
      }
    }
  }

  /**
   * Maps the outcome of writeFileWithRetry: a false result becomes DeviceUnknownStateException,
   * device error 106 DeviceOperationNotPermittedException, 203 DeviceInvalidContentException, and
   * any other code or a failed wait DeviceUnknownStateException.
   */
  @Override
  public void writeFile(String fileFullPath, byte[] data) throws DeviceNotConnectedException, DeviceUnknownStateException,
          DeviceOperationNotPermittedException, DeviceInvalidContentException {
    if (!this.isConnected()) {
      throw new DeviceNotConnectedException("Device is not connected when trying to write file to device: " + fileFullPath);
    }
    try {
      if (!this.writeFileWithRetry(fileFullPath, data)) {
        throw new DeviceUnknownStateException("Writing file to device failed in " + fileFullPath);
      }
    } catch (PFTPException e) {
      int errorCode = e.getErrorCode();
      switch (errorCode) {
        case 106:
          throw new DeviceOperationNotPermittedException("Device operation is not permitted path " + fileFullPath);
        case 203:
          throw new DeviceInvalidContentException("Invalid content when writing to " + fileFullPath);
        default:
          throw new DeviceUnknownStateException("Writing file to device failed in " + fileFullPath + ". Reason: " + e);
      }
    } catch (InterruptedException | ExecutionException e) {
      throw new DeviceUnknownStateException("Writing file to device failed in " + fileFullPath + ". Reason: " + e);
    }
  }

  /**
   * false while the service is unbound, whatever the hardware supports.
   */
  public boolean supportsBle() {
    BluetoothService service = this.bluetoothService;
    return service != null && service.isAdvertisingSupported();
  }

  /**
   * Cache-aware listing turned into entries whose request path is the listed folder; unnamed
   * entries are dropped.
   */
  @Override
  public SampleEntryList getSettingsEntry(String fileFullPath) throws DeviceNotConnectedException,
          DeviceNoSuchFileOrDirectoryException, DeviceOperationNotPermittedException, DeviceUnknownStateException {
    PftpResponse.PbPFtpDirectory folder = this.loadDeviceFolder(fileFullPath, false);
    List entries = new ArrayList<>();
    folder.getEntriesList().forEach(pbPFtpEntry -> addDeviceEntry(entries, fileFullPath, pbPFtpEntry));
    return new SampleEntryList(entries);
  }

  /**
   * A sync counts as running while activeSyncType holds a type.
   */
  public boolean isSyncing() {
    synchronized (this.syncLock) {
      return this.activeSyncType.getValue() != null;
    }
  }

  /**
   * Prepares a sync on a connected device: quick syncs are reported to analytics, the device clock
   * gets local and UTC time, the sync slot is claimed and caching is switched on or off for the
   * device. requestSyncType's result is not checked, so the cache setting is applied even when a
   * sync was already running. Caching is on only when asked for and a real device uuid is known;
   * NO_DEVICE_UUID gives false.
   */
  @Override
  public void startSync(boolean notifySession, boolean useCache, SyncType syncType) {
    if (this.isConnected()) {
      DeviceUuid deviceUuid = this.getDeviceUuid();
      if (syncType == SyncType.QUICK_SYNC) {
        long now = System.currentTimeMillis();
        this.syncAnalytics.onEvent(deviceUuid.getUuid(), now, this.cacheRepositoryAdapter.getCid(deviceUuid), syncType == SyncType.QUICK_SYNC);
      }

      // The time setters swallow their own failures, so a refused clock update does not stop the
      // sync.
      this.setLocalDateTime(DateUtils2.buildLocalDateTimeNow());
      this.setSystemDateTime(DateUtils2.buildUtcSystemDateTime());
      this.requestSyncType(syncType);
      if (notifySession) {
        this.syncSession.notifySyncStarted();
      }

      boolean cacheable = useCache && !deviceUuid.equals(DeviceCommons.NO_DEVICE_UUID);
      this.fileCache.setDeviceCacheable(cacheable, deviceUuid);
    }
  }

  public void invalidateDeviceCache() {
    DeviceUuid deviceUuid = this.getDeviceUuid();
    // Nothing to clear when no real device is current.
    if (!deviceUuid.equals(DeviceCommons.NO_DEVICE_UUID)) {
      this.fileCache.clearDeviceCache(deviceUuid);
    }
  }

  public Flow getActiveSyncType() {
    return this.activeSyncType;
  }

  @Override
  public void onStart(LifecycleOwner owner) {
    // Lifecycle start counts as the app moving to the foreground.
    this.onAppForegroundChanged(true);
  }

  @Override
  public void onStop(LifecycleOwner owner) {
    // Lifecycle stop counts as the app leaving the foreground.
    this.onAppForegroundChanged(false);
  }

  /**
   * Answers through isFolderPath, so the path must end in '/' or be '/', or
   * DeviceErrorInPathException is thrown. Error 103 from the parent listing means false, 106
   * becomes DeviceOperationNotPermittedException and anything else DeviceUnknownStateException.
   */
  @Override
  public boolean hasFile(String fileFullPath) throws DeviceNotConnectedException, DeviceOperationNotPermittedException,
          DeviceUnknownStateException, DeviceErrorInPathException {
    if (!this.isConnected()) {
      throw new DeviceNotConnectedException("Device is not connected when trying to read the folder: " + fileFullPath);
    }
    try {
      return this.isFolderPath(fileFullPath);
    } catch (PFTPException e) {
      int errorCode = e.getErrorCode();
      switch (errorCode) {
        case 103:
          return false;
        case 106:
          throw new DeviceOperationNotPermittedException("Device operation is not permitted path " + fileFullPath);
        default:
          throw new DeviceUnknownStateException("isDeviceFolder() check failed in " + fileFullPath + ". Reason: " + e);
      }
    } catch (ExecutionException | InterruptedException e) {
      throw new DeviceUnknownStateException("isDeviceFolder() check failed in " + fileFullPath + ". Reason: " + e);
    }
  }

  /**
   * Does nothing while disconnected; with a loaded cache the task leaves the device untouched and
   * reports success.
   */
  public void createFolder(String folderName) throws InterruptedException, ExecutionException {
    if (this.isConnected()) {
      PriorityFutureTask task = new PriorityFutureTask(new FolderCreateTask(folderName, this.fileCache));
      taskQueue.add(task);
      task.get();
    }
  }

  /**
   * Same as getSettingsEntry, but the listing comes from the device rather than the cache.
   */
  @Override
  public SampleEntryList getFileEntry(String fileFullPath) throws DeviceNotConnectedException,
          DeviceNoSuchFileOrDirectoryException, DeviceOperationNotPermittedException, DeviceUnknownStateException {
    PftpResponse.PbPFtpDirectory folder = this.loadDeviceFolder(fileFullPath, true);
    List entries = new ArrayList<>();
    folder.getEntriesList().forEach(pbPFtpEntry -> addDeviceEntryUncached(entries, fileFullPath, pbPFtpEntry));
    return new SampleEntryList(entries);
  }

  /**
   * true after the delete ran or when the path was missing (error 103); false only while
   * disconnected. Other device errors are thrown. With a loaded cache the delete only touches the
   * cache.
   */
  public boolean deleteFileIfExists(String path) throws InterruptedException, ExecutionException {
    if (this.isConnected()) {
      System.currentTimeMillis();
      PriorityFutureTask task = new PriorityFutureTask(new FileDeleteTask(path, this.fileCache));
      taskQueue.add(task);

      try {
        task.get();
      } catch (PFTPException e) {
        // 103: no such file or directory, nothing to delete
        if (e.getErrorCode() != 103) {
          throw e;
        }
      }

      return true;
    }
    return false;
  }

  @Override
  public boolean isMasterIdAllowed(long userId) {
    // Only the logged-in user's id is allowed.
    return this.userProvider.getUserId() == userId;
  }

  /**
   * Tears down in order: the local receivers, then the PNS and Bluetooth state receivers and the
   * service binding if registerReceivers ran, then the pftp loop, then the active client.
   */
  public void destroy() {
    Logger.debug("DeviceManager", "destroy");

    // Only the sync receiver is unregistered without a try guard. The other two receivers are
    // registered only in some setups, so failures to unregister them are tolerated.
    if (this.localBroadcast != null) {
      this.localBroadcast.unregisterReceiver(this.syncReceiver);
    }

    try {
      this.localBroadcast.unregisterReceiver(this.deviceUpdateReceiver);
    } catch (Exception e) {
      Logger.warn("DeviceManager", "mDeviceUpdateReceiver not registered.", e);
    }

    try {
      this.localBroadcast.unregisterReceiver(this.debugReceiver);
    } catch (Exception e) {
      Logger.warn("DeviceManager", "mDebugBroadcastReceiver not registered.", e);
    }

    // receiverContext is cleared before use, so a second destroy skips these unregistrations.
    Context context = this.receiverContext;
    this.receiverContext = null;
    if (context != null) {
      this.localBroadcast.unregisterReceiver(this.pnsReceiver);
      context.unregisterReceiver(this.bluetoothStateReceiver);
      context.getApplicationContext().unbindService(this.bluetoothServiceConnection);
    }

    // The flag is cleared before the interrupt, so the loop, woken from take(), sees it and ends.
    this.pftpThreadRunning = false;
    this.pftpThread.interrupt();
    PftpClient client = this.connectivityService;
    if (client != null) {
      client.destroy();
    }
  }

  /**
   * Maps device errors like readFile: 103 to DeviceNoSuchFileOrDirectoryException, 106 to
   * DeviceOperationNotPermittedException, anything else or a failed wait to
   * DeviceUnknownStateException.
   */
  @Override
  public void deleteFile(String fileFullPath) throws DeviceNotConnectedException,
          DeviceNoSuchFileOrDirectoryException, DeviceOperationNotPermittedException, DeviceUnknownStateException {
    if (!this.isConnected()) {
      throw new DeviceNotConnectedException("Device is not connected when trying to delete folder: " + fileFullPath);
    }
    System.currentTimeMillis();
    PriorityFutureTask task = new PriorityFutureTask(new FileDeleteTask(fileFullPath, this.fileCache));
    taskQueue.add(task);

    try {
      task.get();
    } catch (PFTPException e) {
      int errorCode = e.getErrorCode();
      switch (errorCode) {
        case 103:
          throw new DeviceNoSuchFileOrDirectoryException("No such directory or file found from path " + fileFullPath);
        case 106:
          throw new DeviceOperationNotPermittedException("Device delete operations failed. Operation is not permitted in path " + fileFullPath);
        default:
          throw new DeviceUnknownStateException("deleteDeviceFolderOrFile failed in " + fileFullPath + ". Reason: " + e);
      }
    } catch (InterruptedException | ExecutionException e) {
      throw new DeviceUnknownStateException("deleteDeviceFolderOrFile failed in " + fileFullPath + ". Reason: " + e);
    }
  }

  /**
   * Lists the parent straight from the device, bypassing the cache, and looks for an entry whose
   * whole name matches fileName as a pattern; any listing error is logged and gives false. A path
   * ending in '/' is rejected.
   */
  public boolean fileExistsInDevice(String fileFullPath) {
    if (fileFullPath.endsWith("/")) {
      throw new IllegalArgumentException("Called fileExistsInDevice(String fileFullPath) with fileFullPath ending with '/' char, fileFullPath:" + fileFullPath);
    }
    String parentPath = getParentPath(fileFullPath);
    String fileName = fileFullPath.substring(fileFullPath.lastIndexOf("/") + 1);

    try {
      for (PftpResponse.PbPFtpEntry entry : this.loadDeviceFolder(parentPath, true).getEntriesList()) {
        if (entry.getName().matches(fileName)) {
          return true;
        }
      }
    } catch (DeviceOperationNotPermittedException | DeviceNotConnectedException | DeviceNoSuchFileOrDirectoryException | DeviceUnknownStateException e) {
      Logger.error("DeviceManager", "Exception when checking existence of file " + fileName + ": ", e);
    }

    return false;
  }

  @Override
  public boolean canConnectAny() {
    // Any device may connect while an FTU is needed or its sync pending, or while a firmware
    // update is connected.
    return ftuRepository.isFtuNeeded() || ftuRepository.isFtuSyncRequired() || firmwareUpdateStatus.isConnected();
  }

  @Override
  public void stopAdvertising() {
    BluetoothService service = this.bluetoothService;
    if (service != null) {
      service.stopAdvertising();
    }
  }

  /**
   * Finds the dated folders under /U/0/ that contain the given subfolder. A date entry needs eight
   * digits followed by one of '/', '$' or '|', so '20200102/' passes and '2020010/' does not; for
   * subfolder 'E' a result reads '/U/0/20200102/E/'. A failed listing gives an empty list, and a
   * failed folder check skips that date.
   */
  public List getPathsForDataFolder(String subfolder) {
    List paths = new ArrayList<>();
    List absolutePaths = new ArrayList<>();
    List<PftpResponse.PbPFtpEntry> entries;

    try {
      entries = this.loadFolder("/U/0/").getEntriesList();
    } catch (InterruptedException | ExecutionException e) {
      Logger.warn("DeviceManager", "Exception: getPathsForDataFolder() loadFolder", e);
      entries = null;
    }

    if (entries != null) {
      for (PftpResponse.PbPFtpEntry entry : entries) {
        if (entry.getName().matches("[0-9]{8}[/$|$]")) {
          absolutePaths.add("/U/0/" + entry.getName());
        }
      }

      for (String absolutePath : (List<String>) absolutePaths) {
        // Matching names can end in '$' or '|' instead of '/'; the slash is added for those.
        if (!absolutePath.endsWith("/")) {
          absolutePath = absolutePath + "/";
        }

        String pathToCheck = absolutePath + subfolder + "/";

        try {
          if (this.isFolder(pathToCheck)) {
            paths.add(pathToCheck);
          }
        } catch (InterruptedException | ExecutionException e) {
          Logger.warn("DeviceManager", "Exception: getPathsForDataFolder() isFolder", e);
        }
      }
    }

    return paths;
  }

  /**
   * Adds to the status each entity the device keeps as /U/0/<date>/<folder>/<time>/<fileName>. The
   * key is the date-time the folder names give (digits only, so both 20200102/103000 and
   * 2020-01-02/10:30:00 read as 2020-01-02T10:30:00.000) and the path is the entity's folder. The
   * device keeps no modified time outside the file, so none is set. A failed listing of one folder
   * skips that folder only.
   */
  public void loadFromDevice(fi.velvotro.polarflow.data.EntityListStatus status, String folder, String fileName) {
    List<PftpResponse.PbPFtpEntry> dates;
    try {
      dates = this.loadFolder("/U/0/").getEntriesList();
    } catch (InterruptedException | ExecutionException e) {
      Logger.warn("DeviceManager", "Exception: loadFromDevice() /U/0/", e);
      return;
    }
    for (PftpResponse.PbPFtpEntry dateEntry : dates) {
      String date = dateEntry.getName().replaceAll("[^0-9]", "");
      // Only folder entries with exactly eight digits in their name are dates.
      if (!dateEntry.getName().endsWith("/") || date.length() != 8) {
        continue;
      }
      String folderPath = "/U/0/" + dateEntry.getName() + folder + "/";
      try {
        if (!this.isFolder(folderPath)) {
          continue;
        }
        for (PftpResponse.PbPFtpEntry timeEntry : this.loadFolder(folderPath).getEntriesList()) {
          String time = timeEntry.getName().replaceAll("[^0-9]", "");
          // Time folders need six digits and must hold the file; fileExists lists the time folder
          // once for each candidate.
          if (!timeEntry.getName().endsWith("/") || time.length() != 6 || !this.fileExists(folderPath + timeEntry.getName() + fileName)) {
            continue;
          }
          String dateTime = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8) + "T"
              + time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4, 6) + ".000";
          // The path ends with the time folder's '/' and leaves out the file name.
          status.add(dateTime, null, null, folderPath + timeEntry.getName(), false);
        }
      } catch (InterruptedException | ExecutionException e) {
        Logger.warn("DeviceManager", "Exception: loadFromDevice() " + folderPath, e);
      }
    }
  }

  /**
   * Adds to the status each favourite the device keeps as /U/0/FAV/<2 digits>/, read from its
   * ID.BPB; the folder number is the favourite's position, so "07/" gives 7. A folder whose
   * identifier can't be read or parsed is skipped.
   */
  public void readFavouritesStatus(fi.velvotro.polarflow.data.favourite.FavouritesStatus status) {
    List<PftpResponse.PbPFtpEntry> entries;
    try {
      entries = this.loadFolder("/U/0/FAV/").getEntriesList();
    } catch (InterruptedException | ExecutionException e) {
      Logger.warn("DeviceManager", "Exception: readFavouritesStatus() /U/0/FAV/", e);
      return;
    }
    for (PftpResponse.PbPFtpEntry entry : entries) {
      // Only two-digit folder names qualify; files and other names are skipped.
      if (!entry.getName().matches("[0-9]{2}/")) {
        continue;
      }
      String path = "/U/0/FAV/" + entry.getName();
      try {
        fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier id =
            fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier.parseFrom(this.readFile(path + "ID.BPB"));
        // The ecosystem id as a string, the formatted created and last modified times from the
        // identifier, the folder path and the position from the folder name are passed on.
        status.add(String.valueOf(id.getEcosystemId()), fi.velvotro.polarflow.util.DateTimeUtils.formatDateTime(id.getCreated()),
            fi.velvotro.polarflow.util.DateTimeUtils.formatDateTime(id.getLastModified()), path, 0, false, Integer.parseInt(entry.getName().substring(0, 2)));
      } catch (Exception e) {
        Logger.warn("DeviceManager", "Couldn't read favourite " + path, e);
      }
    }
  }

  /**
   * Cache-aware counterpart of fileExistsInDevice: the parent is listed through loadFolder, so
   * during a cache update the answer comes from the cache. Any listing failure gives false, and a
   * path ending in '/' is rejected.
   */
  public boolean fileExists(String fileFullPath) {
    if (fileFullPath.endsWith("/")) {
      throw new IllegalArgumentException("Called fileExists(String fileFullPath) with fileFullPath ending with '/' char, fileFullPath:" + fileFullPath);
    }
    String parentPath = getParentPath(fileFullPath);
    String fileName = fileFullPath.substring(fileFullPath.lastIndexOf("/") + 1);

    try {
      for (PftpResponse.PbPFtpEntry pFtpEntry : this.loadFolder(parentPath).getEntriesList()) {
        if (pFtpEntry.getName().matches(fileName)) {
          return true;
        }
      }
    } catch (InterruptedException | ExecutionException e) {
      Logger.error("DeviceManager", "Exception when checking existence of file " + fileName + ": ", e);
    }

    return false;
  }

  /**
   * Reads as OFF whenever the link is down, and stays OFF until the next PNS broadcast.
   */
  public SmartNotificationModels.SmartNotificationMode getSmartNotificationMode() {
    if (!this.isConnected()) {
      this.smartNotificationMode = SmartNotificationModels.SmartNotificationMode.OFF;
    }

    return this.smartNotificationMode;
  }

  /**
   * Delegates to the AlleRo client alone.
   */
  public void initDeviceServices() {
    this.alleroService.initDeviceServices();
  }

  /**
   * Expands the '*' wildcards of a folder path against the device's folders: "/U/0/*&#47;E/" gives
   * one path per folder of /U/0/ that the rest of the path is built on. '*' stands for any run of
   * characters within one folder name; segments without it are taken as they are. Every path
   * returned ends in '/'. A failed listing drops that branch only.
   */
  public List<String> resolveWildcardPaths(String path) {
    List<String> resolved = new ArrayList<>();
    // Expansion starts from the root; each segment turns the current set of parent paths into the
    // next.
    resolved.add("/");
    for (String segment : path.split("/")) {
      if (segment.isEmpty()) {
        continue;
      }
      List<String> next = new ArrayList<>();
      // Quoting the segment and reopening the quote around each '*' keeps other regex characters
      // literal: 'A.*' becomes '\QA.\E.*\Q\E', which matches 'A.' followed by anything but not
      // 'AB'.
      String pattern = java.util.regex.Pattern.quote(segment).replace("*", "\\E.*\\Q");
      for (String parent : resolved) {
        if (!segment.contains("*")) {
          next.add(parent + segment + "/");
          continue;
        }
        try {
          for (PftpResponse.PbPFtpEntry entry : this.loadFolder(parent).getEntriesList()) {
            String name = entry.getName();
            // Only folder entries count, compared on the name without its trailing '/'.
            if (name.endsWith("/") && name.substring(0, name.length() - 1).matches(pattern)) {
              next.add(parent + name);
            }
          }
        } catch (InterruptedException e) {
          // The interrupt flag is restored so the caller can still see it.
          Thread.currentThread().interrupt();
          Logger.warn("DeviceManager", "resolveWildcardPaths() interrupted at " + parent, e);
        } catch (ExecutionException e) {
          Logger.warn("DeviceManager", "Exception: resolveWildcardPaths() loadFolder " + parent, e);
        }
      }
      resolved = next;
    }
    return resolved;
  }

  /**
   * The sport profile files on the device: "/U/0/SPROF/<index>/PROFILE.BPB" for every slot folder
   * of /U/0/SPROF/ that holds one. A failed listing is thrown to the caller.
   */
  public List<String> getSportProfileFiles() throws InterruptedException, ExecutionException {
    List<String> files = new ArrayList<>();
    for (PftpResponse.PbPFtpEntry slot : this.loadFolder("/U/0/SPROF/").getEntriesList()) {
      // Only folders are slots; a file at this level is skipped.
      if (!slot.getName().endsWith("/")) {
        continue;
      }
      for (PftpResponse.PbPFtpEntry entry : this.loadFolder("/U/0/SPROF/" + slot.getName()).getEntriesList()) {
        if (entry.getName().equals("PROFILE.BPB")) {
          files.add("/U/0/SPROF/" + slot.getName() + entry.getName());
        }
      }
    }
    return files;
  }

  /**
   * Every folder below path, depth first, each followed by its own subfolders: '/A/' holding 'B/'
   * that holds 'C/' gives '/A/B/', '/A/B/C/'. Each level catches its own listing errors, so a
   * failing folder loses only its own subtree. Empty while disconnected; path must end in '/'
   * because names are appended to it.
   */
  public List getSubFolders(String path) {
    List subFolders = new ArrayList<>();
    if (this.isConnected()) {
      try {
        for (PftpResponse.PbPFtpEntry pFtpEntry : this.loadFolder(path).getEntriesList()) {
          if (pFtpEntry.getName().endsWith("/")) {
            subFolders.add(path + pFtpEntry.getName());
            subFolders.addAll(this.getSubFolders(path + pFtpEntry.getName()));
          }
        }
      } catch (Exception e) {
        Logger.warn("DeviceManager", "Exception: getSubFolders()", e);
      }
    }

    return subFolders;
  }

  /**
   * Restarts a device's cache from scratch: marks it not synced, clears it, claims the sync slot
   * for a full sync if free and switches caching back on. Returns true also when disconnected and
   * nothing was done; only an exception gives false.
   */
  public boolean clearDeviceCacheAndStartCompressedSync(DeviceUuid deviceUuid) {
    Logger.info("DeviceManager", "clearDeviceCacheAndStartCompressedSync starting");

    try {
      if (this.isConnected()) {
        this.fileCache.setDeviceSynced(deviceUuid, false);
        this.fileCache.clearDeviceCache(deviceUuid);
        // An already running sync keeps its type; the cache is made cacheable either way.
        if (this.requestSyncType(SyncType.FULL_SYNC)) {
          Logger.info("DeviceManager", "clearDeviceCacheAndStartCompressedSync sent new sync start");
        }

        this.fileCache.setDeviceCacheable(true, deviceUuid);
        Logger.info("DeviceManager", "clearDeviceCacheAndStartCompressedSync completed");
      }
      return true;
    } catch (Exception e) {
      Logger.error("DeviceManager", "clearDeviceCacheAndStartCompressedSync", e);
      return false;
    }
  }

  // DeviceConnection (CurrentDeviceManager) and SensorDataHandler name the members above
  // differently; these forward to them.

  @Override
  public boolean startPairing(boolean isSuccessful, Context context) {
    return this.stopSync(isSuccessful, context);
  }

  @Override
  public boolean connectToDevice(DeviceUuid deviceUuid) {
    return this.clearDeviceCacheAndStartCompressedSync(deviceUuid);
  }

  @Override
  public void stopSync() {
    this.initDeviceServices();
  }

  @Override
  public boolean isPaired() {
    return this.isSyncing();
  }

  @Override
  public boolean isSessionOpen() {
    return this.requestAutoSync();
  }

  @Override
  public boolean isCapabilitySupported(String capability) {
    return this.fileExists(capability);
  }

  @Override
  public void setUserDevice(UserDevice userDevice) {
    // Choosing a user device starts scanning for it.
    this.scanToDevice(userDevice);
  }

  @Override
  public Flow getConnectionState() {
    return this.getActiveSyncType();
  }

  @Override
  public boolean isDeviceConnected(DeviceUuid deviceUuid) {
    return this.isConnectedTo(deviceUuid);
  }

  /**
   * Back to the state of no device (on logout): scanning and advertising stop, queued device
   * tasks are dropped and the sync slot is freed. The links themselves are closed by disconnect().
   */
  @Override
  public void reset() {
    Logger.debug("DeviceManager", "reset");
    this.stopScan();
    this.stopAdvertising();
    cancelQueuedTasks();
    this.setNotSyncing();
    this.smartNotificationMode = SmartNotificationModels.SmartNotificationMode.OFF;
  }

  /**
   * On logout: besides reset(), the links to the device (AlleRo, Bluetooth, Wear) are closed.
   */
  public void resetDevices() {
    Logger.debug("DeviceManager", "resetDevices");
    this.reset();
    this.disconnect();
  }

  /**
   * On logout: the cached file system of the current device is dropped, so the next user starts
   * from the device itself.
   */
  public void clearDeviceData() {
    Logger.debug("DeviceManager", "clearDeviceData");
    this.invalidateDeviceCache();
  }

  /**
   * True once a client (Bluetooth, AlleRo or Wear) is in place, so scan and connection calls reach
   * the device.
   */
  public boolean isConnectivityReady() {
    return this.connectivityService != null;
  }

  /**
   * The task type on taskQueue; Comparable is required there because a PriorityBlockingQueue
   * orders its entries, and compareTo ranks all tasks equal.
   */
  public static class PriorityFutureTask extends FutureTask implements Comparable {
    PriorityFutureTask(final Callable callable) {
      super(callable);
    }

    @Override
    public int compareTo(final Object other) {
      return 0;
    }

    // Unwraps PFTPException so that callers can react to the device error code.
    @Override
    public Object get() throws InterruptedException, ExecutionException {
      try {
        return super.get();
      } catch (ExecutionException ex) {
        // Any other cause is rethrown wrapped as before; a cancelled task's CancellationException
        // comes from super.get and passes through unchanged.
        if (ex.getCause() instanceof PFTPException) {
          throw (PFTPException) ex.getCause();
        }
        throw ex;
      }
    }
  }

  /**
   * An inner class, so call() reads the outer connectivityService when the task runs, not when it
   * was queued. The cache's listing is used only while the cache is updating; otherwise the device
   * is asked.
   */
  public class FolderLoadTask extends CacheAwareCallable {
    FolderLoadTask(final String path, final DeviceFileCache cache) {
      super(path, cache);
    }

    @Override
    public PftpResponse.PbPFtpDirectory call() throws IOException {
      StringBuilder builder = new StringBuilder();
      builder.append("GetFolderCallable: path=");
      builder.append(this.path);
      PftpResponse.PbPFtpDirectory pFtpDirectory;
      if (this.cache != null && this.isCacheUpdating()) {
        Logger.verbose("DeviceManager", builder.append(" fromCache").append(" >>>").toString());
        pFtpDirectory = this.cache.listDirectory(this.path);
      } else {
        Logger.verbose("DeviceManager", builder.append(" fromDevice").append(" >>>").toString());
        pFtpDirectory = connectivityService.getDirectory(this.path);
      }

      Logger.verbose("DeviceManager", "GetFolderCallable: path=" + this.path + " <<<");
      return pFtpDirectory;
    }
  }

  /**
   * Cached bytes are used whenever the cache holds the path, updating or not; otherwise the active
   * client reads the file.
   */
  public class FileLoadTask extends CacheAwareCallable {
    FileLoadTask(final String path, final DeviceFileCache cache) {
      super(path, cache);
    }

    @Override
    public PftpUtils.ByteArrayWrapper call() {
      StringBuilder builder = new StringBuilder();
      builder.append("GetFilecallable: path=");
      builder.append(this.path);
      PftpUtils.ByteArrayWrapper byteArrayWrapper;
      if (this.cache != null && this.isCached()) {
        Logger.verbose("DeviceManager", builder.append(" fromCache").append(" >>>").toString());
        byteArrayWrapper = new PftpUtils.ByteArrayWrapper(this.cache.get(this.path));
      } else {
        Logger.verbose("DeviceManager", builder.append(" fromDevice").append(" >>>").toString());
        byteArrayWrapper = connectivityService.readFile(this.path);
      }

      Logger.verbose("DeviceManager", "GetFilecallable: path=" + this.path + ", bytes=" + byteArrayWrapper.bytes.length + " <<<");
      return byteArrayWrapper;
    }
  }

  /**
   * While the cache is loaded, writes outside /SYNCPART.TGZ go to the write cache and succeed
   * without touching the device; otherwise the active client sends them. A successful write with
   * data is then saved into the cache too, so later reads see it. Null bytes are never cached.
   */
  public class FileSendTask extends CacheAwareCallable {
    FileSendTask(final String path, final byte[] bytes, final DeviceFileCache cache) {
      super(path, bytes, cache);
    }

    @Override
    public Object call() {
      StringBuilder builder = new StringBuilder();
      builder.append("sendFileCallable: path=");
      builder.append(this.path);
      if (this.bytes != null) {
        builder.append(", bytes=");
        builder.append(this.bytes.length);
      }

      DeviceFileCache currentCache = this.cache;
      boolean success;
      // Paths under /SYNCPART.TGZ always go to the device and stay out of the cache.
      if (currentCache != null && currentCache.isCacheLoaded() && !this.path.startsWith("/SYNCPART.TGZ")) {
        byte[] data = this.bytes;
        if (data != null) {
          this.cache.putFile(this.path, data);
          builder.append(" toWriteCache");
        }
        success = true;
      } else {
        success = connectivityService.sendData(this.path, this.bytes);
        builder.append(" toDevice");
      }

      if (this.bytes != null && this.cache != null && !this.path.startsWith("/SYNCPART.TGZ") && success) {
        Logger.verbose("DeviceManager", builder.append(" and toCache >>>").toString());
        this.cache.saveFile(this.path, this.bytes);
      } else {
        Logger.verbose("DeviceManager", builder.append(" >>>").toString());
      }

      if (this.bytes != null) {
        Logger.verbose("DeviceManager", "sendFileCallable: path=" + this.path + ", bytes=" + this.bytes.length + " isSuccess=" + success + " <<<");
      } else {
        Logger.verbose("DeviceManager", "sendFileCallable: path=" + this.path + " isSuccess=" + success + " <<<");
      }

      return success;
    }
  }

  /**
   * With a loaded cache the path is only removed from the cache and success is reported; otherwise
   * the device deletes it and, on success, the cache entry is dropped as well.
   */
  public class FileDeleteTask extends CacheAwareCallable {
    FileDeleteTask(final String path, final DeviceFileCache cache) {
      super(path, cache);
    }

    @Override
    public Object call() {
      StringBuilder builder = new StringBuilder();
      builder.append("DeleteFileCallable: path=");
      builder.append(this.path);
      DeviceFileCache currentCache = this.cache;
      boolean success;
      if (currentCache != null && currentCache.isCacheLoaded()) {
        Logger.verbose("DeviceManager", builder.append(" --> fromCache >>>").toString());
        this.cache.remove(this.path);
        success = true;
      } else {
        success = connectivityService.deleteFile(this.path);
        builder.append(" --> fromDevice");
        if (this.cache != null && success) {
          Logger.verbose("DeviceManager", builder.append(" --> fromCache >>>").toString());
          this.cache.remove(this.path);
        } else {
          Logger.verbose("DeviceManager", builder.append(" >>>").toString());
        }
      }

      Logger.verbose("DeviceManager", "DeleteFileCallable, path=" + this.path + ", isSuccess=" + success + " <<<");
      return success;
    }
  }

  /**
   * With a loaded cache the folder is not created on the device and Boolean.TRUE is returned;
   * otherwise the client's answer is.
   */
  public class FolderCreateTask extends CacheAwareCallable {
    FolderCreateTask(final String path, final DeviceFileCache cache) {
      super(path, cache);
    }

    @Override
    public Object call() {
      DeviceFileCache currentCache = this.cache;
      if (currentCache != null && currentCache.isCacheLoaded()) {
        Logger.verbose("DeviceManager", "CreateFolderCallable: path=" + this.path + " ignoring because of write cache");
        return Boolean.TRUE;
      }
      Logger.verbose("DeviceManager", "CreateFolderCallable: path=" + this.path + " toDevice");
      return connectivityService.createFolder(this.path);
    }
  }

  /**
   * State shared by the device tasks: the path, optional data for writes and the cache to consult,
   * where a null cache sends every operation to the device.
   */
  private abstract static class CacheAwareCallable implements Callable {
    protected final String path;
    protected final byte[] bytes;
    protected final DeviceFileCache cache;

    public CacheAwareCallable(final String path, final DeviceFileCache cache) {
      this(path, null, cache);
    }

    public CacheAwareCallable(final String path, final byte[] bytes, final DeviceFileCache cache) {
      this.path = path;
      this.bytes = bytes;
      this.cache = cache;
    }

    /**
     * Used by reads: the cache answers only when it holds this exact path.
     */
    protected boolean isCached() {
      DeviceFileCache currentCache = this.cache;
      return currentCache != null && currentCache.hasFile(this.path);
    }

    /**
     * Used by listings: the cache answers them only while it is updating.
     */
    protected boolean isCacheUpdating() {
      DeviceFileCache currentCache = this.cache;
      return currentCache != null && currentCache.isUpdating();
    }
  }
}
