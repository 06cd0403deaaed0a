/*
 * Runs a bound Android service that implements PftpDeviceInterface for a paired wearable reached
 * through a message-based data layer instead of direct Bluetooth file transfer. Each file
 * operation asks dataLayerTasks for a task aimed at currentDevice's node id, runs it as a
 * FutureTask on the executor and blocks the caller on get(); file-operation futures are kept in
 * ongoingTasks so a sync stop, a disconnect or a timeout can cancel them. Discovery is driven by
 * queryPeers, whose answers come back as local broadcasts to statusReceiver; handlePeerList then
 * compares the new peer list with devices and adopts the device matching scannedDeviceId as
 * currentDevice. Three runnables on a private HandlerThread provide a repeating advertisement and
 * the sync and peer-query timeouts, and the waitingForSync and waitingForPeerQuery flags stop
 * duplicate requests while those timers are pending. initialize must run first, because later
 * calls use handler, broadcastManager and dataLayerTasks without null checks.
 */
package fi.velvotro.polarflow.service.wear;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvotro.pftp.PftpDeviceInterface;
import com.velvotro.pftp.jni.PFTPException;
import com.velvotro.pftp.model.FileData;

import fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils;
import wear.datalayer.BatteryStatusTask;
import fi.velvotro.polarflow.service.wear.datalayer.task.BroadcastMessageTask;
import wear.datalayer.DataLayerTasks;
import fi.velvotro.polarflow.service.wear.datalayer.task.DeleteEntryTask;
import fi.velvotro.polarflow.service.wear.datalayer.task.DiskSpaceTask;
import fi.velvotro.polarflow.service.wear.datalayer.task.LoadFileTask;
import fi.velvotro.polarflow.service.wear.datalayer.task.LoadFolderTask;
import fi.velvotro.polarflow.service.wear.datalayer.task.SendMessageTask;
import fi.velvotro.polarflow.service.wear.datalayer.task.WriteFileTask;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import protocol.PftpNotification.PbPftpPnsHDNotification;
import protocol.PftpResponse.PbPFtpBatteryStatusResult;
import protocol.PftpResponse.PbPFtpDirectory;
import protocol.PftpResponse.PbPFtpDiskSpaceResult;
import protocol.PftpResponse.PbRequestRecordingStatusResult;

/**
 * Also handed out through LocalBinder, so callers in the same process call its public methods on
 * the instance directly.
 */
public class WearService extends Service implements PftpDeviceInterface {
    private static final String TAG = "WearService";

    /**
     * Looper thread for the advertisement, sync-timeout and peer-query-timeout runnables; created
     * in initialize and stopped in onDestroy.
     */
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * Stays null when the system returns no BluetoothManager; initialize reports failure and
     * isBluetoothEnabled returns false in that case.
     */
    private BluetoothAdapter bluetoothAdapter = null;
    private LocalBroadcastManager broadcastManager;
    private final IBinder binder = new LocalBinder();
    /**
     * Target of every file, battery and disk-space request; null means not connected. Set only by
     * setCurrentDevice and cleared only by disconnectInternal.
     */
    private WearDevice currentDevice;
    /**
     * Device id from the latest startScan; onDeviceConnected adopts a peer only when its device id
     * equals this value.
     */
    private String scannedDeviceId;

    /**
     * Read only by startScan, to choose between asking for a sync and only refreshing the peer
     * list.
     */
    private boolean appOnForeground;
    /**
     * True from startSyncTimeout until stopSyncTimeout or the timeout runnable clears it; while
     * true, requestSync sends nothing and advertisement broadcasts are held back.
     */
    private boolean waitingForSync;
    /**
     * True while a GET_PEERS query is unanswered; queryPeers sends nothing while it is set, so
     * repeated triggers give at most one query per reply or per 5000 ms timeout.
     */
    private boolean waitingForPeerQuery;
    /**
     * Set when a sync was asked for before the device was adopted; onDeviceConnected clears it and
     * calls requestSync once the matching peer shows up.
     */
    private boolean scanPending;

    /**
     * Builds every request task; its connect and disconnect calls bracket a sync session in
     * sendSyncStart and sendSyncStop.
     */
    private DataLayerTasks dataLayerTasks;

    /**
     * Peers from the last peer-list broadcast. Iteration is always done inside
     * synchronized(devices), which the synchronized wrapper requires.
     */
    private final Set<WearDevice> devices = Collections.synchronizedSet(new HashSet<WearDevice>());

    /**
     * Ten threads, so a few callers blocked on get() plus peer queries and sync messages can run
     * at once.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(10);

    /**
     * Guards creation and clearing of handler, so the advertisement runnable never posts through a
     * handler that onDestroy has just nulled.
     */
    private final Object lock = new Object();
    /**
     * Timer lengths in milliseconds: the advertisement repeats every 5000, an unanswered sync
     * request expires after 10000 and an unanswered peer query after 5000.
     */
    private int advertisementIntervalMs = 5000;
    private int syncTimeoutMs = 10000;
    private int peerQueryTimeoutMs = 5000;

    /**
     * Holds only file-operation futures; sync start and stop messages, peer queries and sync
     * requests are not added, so cancelOngoingTasks leaves them running.
     */
    private final List<Future<?>> ongoingTasks = Collections.synchronizedList(new ArrayList<Future<?>>());

    /**
     * Order matters: the handler must exist before queryPeers, because startPeerQueryTimeout posts
     * to it, and broadcastManager must be set before registerStatusReceiver uses it. The peer
     * query is sent even when no Bluetooth adapter is found; only the return value reflects that.
     */
    private boolean initialize() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        handlerThread = new HandlerThread("WearService");
        handlerThread.start();
        synchronized (lock) {
            handler = new Handler(handlerThread.getLooper());
        }

        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }

        if (broadcastManager == null) {
            broadcastManager = LocalBroadcastManager.getInstance(this);
        }

        if (dataLayerTasks == null) {
            dataLayerTasks = new DataLayerTasks(this);
        }

        registerStatusReceiver();

        queryPeers();

        boolean success = bluetoothAdapter != null;

        if (success) {
            AppLog.info(TAG, "WearService initialized successfully");
        } else {
            AppLog.info(TAG, "WearService initialization failed");
        }

        return success;
    }

    /**
     * A failed initialize is only logged; the service keeps running, and isBluetoothEnabled
     * returns false.
     */
    @Override
    public void onCreate() {
        AppLog.info(TAG, "onCreate");
        if (!initialize()) {
            AppLog.error(TAG, "Failed to initialize");
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling first ends the tasks that callers are blocked on, so their get() calls return
        // with an exception before the data layer is torn down.
        cancelOngoingTasks();
        // Unregistered before handler is cleared, so no later broadcast can reach
        // startAdvertisement or requestSync, which use handler without a null check.
        unregisterStatusReceiver();

        synchronized (lock) {
            if (handler != null) {
                handler.removeCallbacks(advertisementRunnable);
                handler.removeCallbacks(syncTimeoutRunnable);
                handler.removeCallbacks(peerQueryTimeoutRunnable);
                handler = null;
            }
        }
        if (handlerThread != null) {
            // quitSafely lets messages already due run but drops delayed ones; the runnables were
            // also removed above.
            handlerThread.quitSafely();
            handlerThread = null;
        }

        dataLayerTasks.disconnect();

        // shutdownNow interrupts running tasks and discards queued ones, including peer queries
        // that were never awaited.
        executor.shutdownNow();

        super.onDestroy();
    }

    @Override
    public boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    @Override
    public void sendSyncStart() throws ExecutionException, InterruptedException {
        AppLog.info(TAG, "sendSyncStart(currentDevice=" + currentDevice + ")");
        // Runs only once per session: a second call while isSyncing is true does nothing. Stopping
        // the sync timeout here marks the earlier SYNC_REQUEST as answered.
        if (currentDevice != null && !currentDevice.isSyncing()) {
            currentDevice.setSyncing(true);
            stopSyncTimeout();

            dataLayerTasks.connect();

            SendMessageTask task = dataLayerTasks.createMessageTask(currentDevice.getNodeId(), "/MESSAGE/SYNC_START_NOTIFICATION", null);
            if (task != null) {
                FutureTask<Void> futureTask = new FutureTask<Void>(task);
                executor.execute(futureTask);
                // Blocks until the start notification has been sent; this future is not tracked,
                // so cancelOngoingTasks cannot interrupt it.
                futureTask.get();
            } else {
                AppLog.error(TAG, "sendSyncStart(task is null)");
            }
        }
    }

    // Sync end:
    @Override
    public void sendSyncStop(boolean setTransferTime) throws PFTPException, ExecutionException, InterruptedException {
        AppLog.info(TAG, "sendSyncStop(currentDevice=" + currentDevice + ")");
        // Ongoing file tasks are cancelled before the stop message so none keep using the
        // connection. setTransferTime travels as the message payload, converted by
        // DataLayerUtils.toBytes. The method ends by closing the data layer and querying peers
        // again.
        if (currentDevice != null && currentDevice.isSyncing()) {
            cancelOngoingTasks();
            currentDevice.setSyncing(false);

            SendMessageTask task = dataLayerTasks.createMessageTask(currentDevice.getNodeId(), "/MESSAGE/SYNC_STOP_NOTIFICATION", DataLayerUtils.toBytes(setTransferTime));
            if (task != null) {
                FutureTask<Void> futureTask = new FutureTask<Void>(task);
                executor.execute(futureTask);
                futureTask.get();
            } else {
                AppLog.error(TAG, "sendSyncStop(task is null)");
            }

            dataLayerTasks.disconnect();

            queryPeers();
        }
    }

    @Override
    public boolean setLocalTime(Types.PbLocalDateTime time) {
        // Accepts the time without sending anything to the device and reports success.
        return true;
    }

    @Override
    public boolean setSystemTime(Types.PbSystemDateTime time) {
        // Same as setLocalTime: nothing is sent and true is returned.
        return true;
    }

    @Override
    public long readFreeDiskSpaceInBytes() {
        // -1 is returned when there is no current device, no task, a null result, a missing field,
        // or a failure or cancellation caught below.
        long freeSpace = -1;
        if (currentDevice != null) {
            try {
                DiskSpaceTask task = dataLayerTasks.createDiskSpaceTask(currentDevice.getNodeId());
                if (task != null) {
                    FutureTask<PbPFtpDiskSpaceResult> futureTask = new FutureTask<PbPFtpDiskSpaceResult>(task);
                    // The futureTask itself is tracked, so cancelling it from cancelOngoingTasks
                    // interrupts it, or stops it from running while queued. The get() below then
                    // ends in an exception instead of a result.
                    ongoingTasks.add(futureTask);
                    executor.execute(futureTask);
                    PbPFtpDiskSpaceResult result = futureTask.get();
                    if (result != null) {
                        if (result.hasFreeFragments() && result.hasFragmentSize()) {
                            // Free space is free fragments times fragment size; for example 1000
                            // free fragments of 4096 bytes give 4096000.
                            freeSpace = result.getFreeFragments() * result.getFragmentSize();
                        }
                    }
                } else {
                    AppLog.error(TAG, "readFreeDiskSpaceInBytes(task is null)");
                }
            } catch (InterruptedException | ExecutionException | CancellationException e) {
                // Interrupts, task failures and cancellations are only logged here, so the caller
                // sees -1 rather than an exception.
                AppLog.logException(TAG, "", e);
            }
        }
        return freeSpace;
    }

    @Override
    public boolean isPathSupported(String path) {
        // Every path is reported as supported.
        return true;
    }

    @Override
    public boolean sendNotification(PbPftpPnsHDNotification pbPftpPnsHDNotification) throws ExecutionException, InterruptedException {
        // Sends nothing and reports that no notification was delivered.
        return false;
    }

    @Override
    public PbPFtpBatteryStatusResult readBatteryStatus() {
        // Null is returned when there is no current device, no task, or the task fails or is
        // cancelled; unlike the file operations, exceptions are caught here.
        PbPFtpBatteryStatusResult result = null;
        if (currentDevice != null) {
            try {
                BatteryStatusTask task = dataLayerTasks.createBatteryStatusTask(currentDevice.getNodeId());
                if (task != null) {
                    FutureTask<PbPFtpBatteryStatusResult> futureTask = new FutureTask<PbPFtpBatteryStatusResult>(task);
                    ongoingTasks.add(futureTask);
                    executor.execute(futureTask);
                    result = futureTask.get();
                } else {
                    AppLog.error(TAG, "readBatteryStatus(task is null)");
                }
            } catch (InterruptedException | ExecutionException | CancellationException e) {
                AppLog.logException(TAG, "", e);
            }
        }

        return result;
    }

    @Override
    public FileData loadFile(String filePath) throws ExecutionException, InterruptedException {
        AppLog.info(TAG, "loadFile(path=" + filePath + ")");

        FileData result = null;
        if (currentDevice != null) {
            LoadFileTask task = dataLayerTasks.createLoadFileTask(currentDevice.getNodeId(), filePath);
            if (task != null) {
                FutureTask<FileData> futureTask = new FutureTask<FileData>(task);
                ongoingTasks.add(futureTask);
                executor.execute(futureTask);
                result = futureTask.get();
            } else {
                AppLog.error(TAG, "loadFile(task is null)");
            }

            AppLog.info(TAG, "readbytes: " + (result != null ? result.bytes.length : null));
        }

        // An empty FileData with zero bytes stands in for null, so callers can always read bytes
        // without a null check.
        return result == null ? new FileData(new byte[0]) : result;
    }

    @Override
    public boolean writeFile(String filePath, byte[] data) throws ExecutionException, InterruptedException {
        AppLog.info(TAG, "writeFile(path=" + filePath + ")");

        // The boxed result stays null when there is no device or no task; the return expression
        // turns null into false.
        Boolean result = null;
        if (currentDevice != null) {
            WriteFileTask task = dataLayerTasks.createWriteFileTask(currentDevice.getNodeId(), filePath, data);
            if (task != null) {
                FutureTask<Boolean> futureTask = new FutureTask<Boolean>(task);
                ongoingTasks.add(futureTask);
                executor.execute(futureTask);
                result = futureTask.get();
            } else {
                AppLog.error(TAG, "writeFile(task is null)");
            }
            AppLog.info(TAG, "writeData: " + result);
        }

        return result != null && result;
    }

    @Override
    public PbPFtpDirectory loadFolder(String folderPath) throws ExecutionException, InterruptedException {
        AppLog.info(TAG, "loadFolder(path=" + folderPath + ")");

        PbPFtpDirectory result = null;
        if (currentDevice != null) {
            LoadFolderTask task = dataLayerTasks.createLoadFolderTask(currentDevice.getNodeId(), folderPath);
            if (task != null) {
                FutureTask<PbPFtpDirectory> futureTask = new FutureTask<PbPFtpDirectory>(task);
                ongoingTasks.add(futureTask);
                executor.execute(futureTask);
                result = futureTask.get();
            } else {
                AppLog.error(TAG, "loadFolder(task is null)");
            }

            AppLog.info(TAG, "loadFolder: " + (result != null ? result.getEntriesCount() + " entries" : "null"));
        }

        // An empty directory message replaces null, so callers can always call getEntriesCount or
        // iterate entries.
        return result == null ? PbPFtpDirectory.newBuilder().build() : result;
    }

    @Override
    public PbRequestRecordingStatusResult requestRecordingStatus() {
        // No recording status is available; callers get null.
        return null;
    }

    @Override
    public boolean deleteEntry(String path) throws ExecutionException, InterruptedException {
        if (currentDevice != null) {
            DeleteEntryTask task = dataLayerTasks.createDeleteEntryTask(currentDevice.getNodeId(), path);
            if (task != null) {
                FutureTask<Boolean> futureTask = new FutureTask<Boolean>(task);
                ongoingTasks.add(futureTask);
                executor.execute(futureTask);
                // Returns the task's own Boolean; false is returned only when there is no device
                // or no task.
                return futureTask.get();
            } else {
                AppLog.error(TAG, "deleteEntry(task is null)");
            }
        }

        return false;
    }

    /**
     * Pending requests are not tracked separately, so there is nothing to cancel here.
     */
    @Override
    public void cancelPendingRequests() {

    }

    @Override
    public void endSession(boolean b) throws PFTPException, ExecutionException, InterruptedException {

    }

    @Override
    public void startScan(String macAddress, String deviceId) {
        AppLog.info(TAG, "startScan(macAddress=" + macAddress + ", deviceId=" + deviceId + ", appOnFg=" + appOnForeground + ")");
        scannedDeviceId = deviceId;

        // In the foreground, an adopted matching device gets a sync request at once; otherwise
        // scanPending makes onDeviceConnected request one when the device arrives. In the
        // background only the peer list is refreshed, and a sync follows only if the peer reports
        // that it needs one.
        if (appOnForeground) {
            if (currentDevice != null && currentDevice.getDeviceId().equals(deviceId)) {
                AppLog.info(TAG, "startScan(already connected)");
                requestSync();
            } else {
                AppLog.info(TAG, "startScan(query data layer for device)");
                scanPending = true;
                queryPeers();
            }
        } else {
            queryPeers();
        }
    }

    /**
     * device must not be null. If a different device is current, disconnectDevice clears
     * currentDevice so the new one is installed and announced; if the same device is current,
     * nothing changes and no broadcast is sent.
     */
    private void setCurrentDevice(WearDevice device) {
        AppLog.info(TAG, "setDevice(mCurrentDevice=" + currentDevice + ", device=" + device + ")");
        if (currentDevice != null && !device.equals(currentDevice)) {
            disconnectDevice();
        }
        if (currentDevice == null) {
            currentDevice = device;
            notifyWearConnected(currentDevice);
        }
    }

    @Override
    public boolean requestAutoSync() {
        AppLog.info(TAG, "requestAutoSync(currentDevice=" + currentDevice + ")");
        if (currentDevice != null) {
            requestSync();
            return !currentDevice.isSyncDisabled();
        }
        return false;
    }

    @Override
    public boolean isDeviceConnected() {
        return currentDevice != null;
    }

    public void stopScan() {
        // Only logs; there is no scan to stop, since discovery is driven by peer queries.
        AppLog.info(TAG, "stopScan(mScannedDeviceId=" + scannedDeviceId + ", mCurrentDevice: " + currentDevice + ")");
    }

    @Override
    public boolean isDeviceConnected(String deviceId) {
        return currentDevice != null && currentDevice.getDeviceId().equals(deviceId);
    }

    public void setAppOnForeground(boolean appOnForeground) {
        // Not synchronized; the value affects only later startScan calls.
        this.appOnForeground = appOnForeground;
    }

    @Override
    public IBinder onBind(Intent intent) {
        AppLog.info(TAG, "WearServiceService.onBind");
        return binder;
    }

    @Override
    public void disconnectDevice() {
        AppLog.info(TAG, "disconnectDevice(currentDevice=" + currentDevice + ")");
        if (currentDevice != null) {
            if (currentDevice.isSyncing()) {
                try {
                    sendSyncStop(false);
                } catch (ExecutionException | InterruptedException e) {
                    AppLog.logException(TAG, "", e);
                }
            }
        }
        disconnectInternal();
    }

    private void disconnectInternal() {
        // Does nothing when no device is current. Otherwise it clears the sync timeout and syncing
        // flag before broadcasting the disconnect, then nulls currentDevice last so the broadcast
        // still carries its id and name.
        AppLog.info(TAG, "disconnectDeviceInternal(currentDevice=" + currentDevice + ")");
        if (currentDevice != null) {
            dataLayerTasks.disconnect();

            stopSyncTimeout();
            currentDevice.setSyncing(false);
            notifyWearDisconnected(currentDevice);
            currentDevice = null;
        }
    }

    private void cancelOngoingTasks() {
        AppLog.info(TAG, "cancelOngoingSyncTasks()");
        // Iterating a synchronized list requires holding its monitor, or a concurrent add could
        // throw ConcurrentModificationException.
        synchronized(ongoingTasks) {
            if (!ongoingTasks.isEmpty()) {
                for (Future<?> task : ongoingTasks) {
                    if (!task.isCancelled() && !task.isDone()) {
                        AppLog.warn(TAG, "ongoingSyncTask(cancel: " + task + ")");
                        // cancel(true) interrupts a running task, and a blocked get() then throws
                        // CancellationException.
                        task.cancel(true);
                    }
                }
            }
            // Finished futures are dropped too, so the list does not keep growing across requests.
            ongoingTasks.clear();
        }
    }

    /**
     * Public entry to the peer query; it is skipped while an earlier query is still unanswered.
     */
    public void refreshPeers() {
        queryPeers();
    }

    /**
     * Runs on the handler thread and keeps rescheduling itself every advertisementIntervalMs while
     * any peer is unregistered; once none are, the chain stops until startAdvertisement posts it
     * again.
     */
    private final Runnable advertisementRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (lock) {
                if (handler != null) {
                    if (advertiseUnconnectedDevices()) {
                        handler.postDelayed(advertisementRunnable, advertisementIntervalMs);
                    } else {
                        handler.removeCallbacks(advertisementRunnable);
                    }
                }
            }
        }
    };

    /**
     * Fires when no sync response or sync start arrives within syncTimeoutMs of requestSync. It
     * clears the flag so a new request can be sent, cancels file tasks and refreshes peers.
     */
    private final Runnable syncTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            waitingForSync = false;
            AppLog.warn(TAG, "sync timed out");
            cancelOngoingTasks();
            queryPeers();
        }
    };

    /**
     * Only clears the flag, so the next queryPeers call sends a new query; no query is resent
     * automatically.
     */
    private final Runnable peerQueryTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            waitingForPeerQuery = false;
            AppLog.warn(TAG, "peer query timed out");
        }
    };

    private void notifyDeviceAvailability(String deviceId, String modelName, boolean deviceAvailable) {
        AppLog.info(TAG, "indicateDeviceAvailability(deviceId=" + deviceId + ", modelName=" + modelName +
                ", deviceAvailable=" + deviceAvailable + ")");
        // The action is chosen by deviceAvailable; the extras are the same in both cases.
        Intent intent = new Intent(deviceAvailable ? "com.velvotro.pftp.DEVICE_AVAILABLE" : "com.velvotro.pftp.DEVICE_UNAVAILABLE");
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_ID", deviceId);
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_NAME", modelName);
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_TYPE", "com.velvotro.pftp.VALUE_DEVICE_TYPE_WEAR");
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Called for every peer in each list. There are three cases: the current device only has its
     * node id refreshed from the incoming instance; a device matching scannedDeviceId is adopted;
     * any other peer is ignored here.
     */
    private void onDeviceConnected(WearDevice device) {
        AppLog.info(TAG, "onDeviceConnected(" + device + ")");
        if (device.equals(currentDevice)) {
            currentDevice.setNodeId(device.getNodeId());
        } else if (device.getDeviceId().equals(scannedDeviceId)) {
            setCurrentDevice(device);
            // A pending scan or a device that reports it needs a sync each trigger one request,
            // and the pending flag is used up either way.
            if (scanPending || device.isSyncNeeded()) {
                scanPending = false;
                requestSync();
            }
        }
    }

    private void notifyWearConnected(WearDevice device) {
        Intent intent = new Intent("com.velvotro.pftp.WEAR_CONNECTED");
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_ID", device.getDeviceId());
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_NAME", device.getModelName());
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_TYPE", "com.velvotro.pftp.VALUE_DEVICE_TYPE_WEAR");
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * A lost current device is torn down and its file tasks cancelled; a lost unregistered peer is
     * announced as unavailable; a lost registered peer that is not current leaves without a
     * broadcast.
     */
    private void onDeviceDisconnected(WearDevice device) {
        AppLog.info(TAG, "onDeviceDisconnected(" + device + ")");
        if (currentDevice != null && currentDevice.equals(device)) {
            disconnectInternal();
            cancelOngoingTasks();
        } else if (!device.isRegistered()) {
            notifyDeviceAvailability(device.getDeviceId(), device.getModelName(), false);
        }
    }

    private void notifyWearDisconnected(WearDevice device) {
        Intent intent = new Intent("com.velvotro.pftp.WEAR_DISCONNECTED");
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_ID", device.getDeviceId());
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_NAME", device.getModelName());
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_TYPE", "com.velvotro.pftp.VALUE_DEVICE_TYPE_WEAR");
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Returns true when at least one peer is unregistered, even if no broadcast was sent, which
     * keeps the runnable scheduled. For example, with one unregistered peer and a current device
     * that is syncing, nothing is broadcast but true is returned.
     */
    private boolean advertiseUnconnectedDevices() {
        synchronized (devices) {
            boolean unconnectedDeviceFound = false;
            for (WearDevice device : devices) {
                if (!device.isRegistered()) {
                    if (currentDevice == null || (!currentDevice.isSyncing() && !waitingForSync)) {
                        notifyDeviceAvailability(device.getDeviceId(), device.getModelName(), true);
                    }
                    unconnectedDeviceFound = true;
                }
            }
            return unconnectedDeviceFound;
        }
    }

    /**
     * Linear search by node id; returns null when no peer matches, including when nodeId is null.
     */
    private WearDevice findDevice(String nodeId) {
        synchronized (devices) {
            for (WearDevice device : devices) {
                if (device.getNodeId().equals(nodeId)) {
                    return device;
                }
            }
            return null;
        }
    }

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent inside this process are
     * received.
     */
    private void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("WearBroadcastConstants.ACTION_PEER_USER_ID_MODIFIED");
        filter.addAction("WearBroadcastConstants.ACTION_PEER_SYNC_STATUS");
        filter.addAction("WearBroadcastConstants.ACTION_PEER_LIST_UPDATED");
        filter.addAction("WearBroadcastConstants.ACTION_PEER_SYNC_RESPONSE");
        filter.addAction("WearBroadcastConstants.ACTION_PEER_SYNC_AVAILABILITY_CHANGED");
        filter.addAction("WearBroadcastConstants.ACTION_PEER_CHANGED");

        broadcastManager.registerReceiver(statusReceiver, filter);
    }

    void unregisterStatusReceiver() {
        // Must be called only after registerStatusReceiver, since broadcastManager is set in
        // initialize.
        broadcastManager.unregisterReceiver(statusReceiver);
    }

    /**
     * Dispatches on the action string; every action looks up the peer by node id except the
     * peer-list and peer-changed actions.
     */
    final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            AppLog.info(TAG, "onReceive: " + action);
            if ("WearBroadcastConstants.ACTION_PEER_LIST_UPDATED".equals(action)) {
                // The full current peer list replaces devices; see handlePeerList.
                final ArrayList<WearDevice> peerList = intent.getParcelableArrayListExtra("WearBroadcastConstants.EXTRA_WEAR_DEVICE_LIST");

                handlePeerList(peerList);

            } else if ("WearBroadcastConstants.ACTION_PEER_SYNC_STATUS".equals(action)) {
                final boolean isSyncNeeded = intent.getBooleanExtra("WearBroadcastConstants.EXTRA_IS_SYNC_NEEDED", false);
                final String nodeId = intent.getStringExtra("WearBroadcastConstants.EXTRA_NODE_ID");

                // A missing extra or an unknown node id gives null here, which leads to a fresh
                // peer query below.
                WearDevice device = findDevice(nodeId);
                if (device != null) {
                    if (isSyncNeeded) {
                        // No device is adopted yet, but this is the scanned one: scanPending plus
                        // a fresh peer list makes onDeviceConnected adopt it and request the sync.
                        if (currentDevice == null && device.getDeviceId().equals(scannedDeviceId)) {
                            scanPending = true;
                            queryPeers();
                        } else if (device.equals(currentDevice)) {
                            requestSync();
                        } else {
                            AppLog.info(TAG, "sync needed, but device is not current: nodeId=" + nodeId + ", device=" + device +
                                    ", currentDevice=" + currentDevice + ", scannedDeviceId=" + scannedDeviceId);
                        }
                    }
                } else {
                    AppLog.warn(TAG, "sync status changed, but device list not up to date: nodeId=" + nodeId +
                            ", currentDevice=" + currentDevice + ", scannedDeviceId=" + scannedDeviceId);
                    queryPeers();
                }

            } else if ("WearBroadcastConstants.ACTION_PEER_USER_ID_MODIFIED".equals(action)) {
                final String nodeId = intent.getStringExtra("WearBroadcastConstants.EXTRA_NODE_ID");
                final WearDevice device = findDevice(nodeId);
                if (device != null) {
                    // A missing extra counts as unregistered, which restarts advertisement.
                    final boolean isRegistered = intent.getBooleanExtra("WearBroadcastConstants.EXTRA_IS_REGISTERED", false);
                    device.setRegistered(isRegistered);
                    if (!isRegistered) {
                        // Re-advertise if unregistered:
                        startAdvertisement();
                    }
                } else {
                    AppLog.warn(TAG, "Registration status change without connected wear");
                }

            } else if ("WearBroadcastConstants.ACTION_PEER_SYNC_RESPONSE".equals(action)) {
                final String nodeId = intent.getStringExtra("WearBroadcastConstants.EXTRA_NODE_ID");
                WearDevice device = findDevice(nodeId);
                // Replies from peers that are not the current device are ignored.
                if (device != null && device.equals(currentDevice)) {
                    final boolean isSyncEnabled = intent.getBooleanExtra("WearBroadcastConstants.EXTRA_IS_SYNC_ENABLED", false);
                    currentDevice.setSyncDisabled(!isSyncEnabled);
                    // On acceptance the sync timeout keeps running until sendSyncStart stops it;
                    // on refusal it is stopped at once so the timeout runnable does not cancel
                    // tasks or requery peers.
                    if (isSyncEnabled) {
                        currentDevice.setSyncRejected(false);
                        notifyReadyForSync();
                    } else {
                        stopSyncTimeout();
                        currentDevice.setSyncRejected(true);
                        broadcastManager.sendBroadcast(new Intent("com.velvotro.pftp.DEVICE_SYNCING_DISABLED"));
                    }
                }
            } else if ("WearBroadcastConstants.ACTION_PEER_SYNC_AVAILABILITY_CHANGED".equals(action)) {
                final String nodeId = intent.getStringExtra("WearBroadcastConstants.EXTRA_NODE_ID");
                WearDevice device = findDevice(nodeId);
                // Unlike a sync response, enabling sync only leads to a request when the device
                // reports that a sync is needed, and disabling it does not stop a sync already
                // running; it only clears the timeout and tells listeners.
                if (device != null && device.equals(currentDevice)) {
                    final boolean isSyncEnabled = intent.getBooleanExtra("WearBroadcastConstants.EXTRA_IS_SYNC_ENABLED", false);
                    currentDevice.setSyncDisabled(!isSyncEnabled);
                    if (isSyncEnabled) {
                        if (currentDevice.isSyncNeeded()) {
                            requestSync();
                        }
                    } else {
                        if (currentDevice.isSyncing() || waitingForSync) {
                            stopSyncTimeout();
                            broadcastManager.sendBroadcast(new Intent("com.velvotro.pftp.DEVICE_SYNCING_DISABLED"));
                        }
                    }
                }
            } else if ("WearBroadcastConstants.ACTION_PEER_CHANGED".equals(action)) {
                // Any peer change is handled by fetching the whole list again.
                queryPeers();
            }
        }
    };

    /**
     * Stopping the peer-query timeout first lets the next queryPeers send again. Lost peers are
     * handled before new ones, so a replaced current device is cleared before another can be
     * adopted. For example, old devices {A, B} and list [B, C] give onDeviceDisconnected(A),
     * onDeviceConnected for B and C, and devices {B, C}. Matching relies on WearDevice equals and
     * hashCode.
     */
    private void handlePeerList(List<WearDevice> peerList) {
        stopPeerQueryTimeout();

        synchronized (devices) {
            boolean handleAdvertisement = false;
            final Set<WearDevice> oldPeers = new HashSet<>(devices);

            oldPeers.removeAll(peerList);

            for (WearDevice oldPeer : oldPeers) {
                onDeviceDisconnected(oldPeer);
            }

            for (WearDevice device : peerList) {
                onDeviceConnected(device);
                if (!device.isRegistered()) {
                    handleAdvertisement = true;
                }
            }

            // The set is replaced only after the callbacks, so findDevice still sees the previous
            // peers while they run.
            devices.clear();
            devices.addAll(peerList);

            // Advertisement restarts once per list that holds an unregistered peer, not once per
            // peer.
            if (handleAdvertisement) {
                startAdvertisement();
            }
        }
    }

    private void queryPeers() {
        // The flag and timeout are set before the query is queued, so a second call made while it
        // is in flight sends nothing. The future is not awaited; the answer arrives as a peer-list
        // broadcast.
        if (!waitingForPeerQuery) {
            startPeerQueryTimeout();
            FutureTask<Void> task = new FutureTask<Void>(new BroadcastMessageTask(this, "/MESSAGE/GET_PEERS", null));
            executor.execute(task);
        }
    }

    private void requestSync() {
        AppLog.info(TAG, "requestSync(waitingForSync=" + waitingForSync + ", currentDevice=" + currentDevice + ")");
        // Nothing is sent while a request is awaiting its answer or a sync is already running.
        // Advertising stops so availability broadcasts do not compete with the sync, and the
        // answer arrives as a sync-response broadcast.
        if (!waitingForSync && currentDevice != null && !currentDevice.isSyncing()) {
            stopAdvertisement();

            startSyncTimeout();
            FutureTask<Void> task = new FutureTask<Void>(new SendMessageTask(this, currentDevice.getNodeId(), "/MESSAGE/SYNC_REQUEST", null));
            executor.execute(task);
        }
    }

    private void stopAdvertisement() {
        AppLog.info(TAG, "stopAdvertisement()");
        // Expects handler to be set, so this may only run after initialize and before onDestroy.
        handler.removeCallbacks(advertisementRunnable);
    }

    private void startAdvertisement() {
        // Removing any pending post first keeps at most one advertisement chain scheduled.
        stopAdvertisement();
        AppLog.info(TAG, "startAdvertisement()");
        handler.post(advertisementRunnable);
    }

    private void stopSyncTimeout() {
        AppLog.info(TAG, "stopSyncTimeout()");
        // The flag and the pending callback are cleared together, so requestSync is allowed again
        // immediately.
        waitingForSync = false;
        handler.removeCallbacks(syncTimeoutRunnable);
    }

    private void startSyncTimeout() {
        // Restarting clears any earlier pending timeout, so only the latest request's deadline
        // applies.
        stopSyncTimeout();
        AppLog.info(TAG, "startSyncTimeout()");
        waitingForSync = true;
        handler.postDelayed(syncTimeoutRunnable, syncTimeoutMs);
    }

    private void stopPeerQueryTimeout() {
        AppLog.info(TAG, "stopPeerQueryTimeout()");
        // Called when a peer list arrives, allowing the next query.
        waitingForPeerQuery = false;
        handler.removeCallbacks(peerQueryTimeoutRunnable);
    }

    private void startPeerQueryTimeout() {
        // As with the sync timeout, only one deadline is pending at a time.
        stopPeerQueryTimeout();
        AppLog.info(TAG, "startPeerQueryTimeout()");
        waitingForPeerQuery = true;
        handler.postDelayed(peerQueryTimeoutRunnable, peerQueryTimeoutMs);
    }

    private void notifyReadyForSync() {
        // The device id extra is null when no device is current.
        broadcastManager.sendBroadcast(new Intent("com.velvotro.pftp.DEVICE_READY_FOR_SYNC").putExtra("com.velvotro.pftp.KEY_DEVICE_ID",
                currentDevice != null ? currentDevice.getDeviceId() : null));
    }

    /**
     * Returned from onBind; clients bound in this process cast the binder and call getService to
     * reach this instance.
     */
    public class LocalBinder extends Binder {
        public WearService getService() {
            return WearService.this;
        }
    }
}
