/*
 * Tracks wearable peers reported over the Wearable data layer, adopts one as the current device,
 * and drives sync and file transfers against it. refreshConnectedPeers sends a local peer query,
 * and updatePeerList receives a new list. Each removed peer goes through onDeviceDisconnected and
 * each listed peer through onDeviceConnected, which adopts a device only when its id matches the
 * id recorded by startScan. A sync request is a message to the current node, gated by the consent
 * check, the waitingForSync flag and a ten-second timer, and onSyncStarted and finishSync bracket
 * the sync on the data layer. File reads, writes, deletes, directory listing and battery status
 * each build a DataLayerTasks task for the current node and call it on the calling thread.
 */
package wear;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Wearable;
import com.velvotro.pftp.PftpUtils.ByteArrayWrapper;

import app.notification.listener.InAppNotificationListener;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.service.wear.datalayer.task.WearExecutionException;
import fi.velvotro.remote.representation.protobuf.Types;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArraySet;

import app.repository.DeviceSettingsStore;

import fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils;

import protocol.PftpNotification;
import protocol.PftpResponse;

import wear.datalayer.DataLayerTask;
import wear.datalayer.DataLayerTasks;

/**
 * Implementation of the DeviceConnection interface that talks PFTP to a wearable device over the
 * Wearable data layer.
 */
public class WearService implements InAppNotificationListener {
    /**
     * Upper bound on waiting for a requested sync to start. startSyncTimeout arms a 10 * 1000 =
     * 10000 ms timer, and if neither onSyncStarted nor stopSyncTimeout cancels it first,
     * onSyncTimeout clears waitingForSync and re-queries peers.
     */
    private static final int SYNC_TIMEOUT_MS = 10 * 1000;

    private static final String TAG = "WearService";

    /**
     * Stays null when the Bluetooth system service is unavailable; initialize then reports failure
     * and isReady returns false.
     */
    private BluetoothAdapter bluetoothAdapter = null;
    private DataLayerTasks dataLayerTasks;
    private GoogleApiClient googleApiClient;
    private WearDevice currentDevice;
    /**
     * Device id from the latest startScan; onDeviceConnected adopts only a peer matching it, and
     * stopScan leaves it set.
     */
    private String scannedDeviceId;
    /**
     * Peers from the latest updatePeerList, compared with WearDevice.equals. The copy-on-write set
     * lets the advertisement poll iterate a snapshot while updatePeerList clears and refills it.
     */
    private final Set devices = new CopyOnWriteArraySet();

    /**
     * Set when a sync is wanted before the matching device is current; onDeviceConnected consumes
     * it when it adopts the device.
     */
    private boolean pendingSync;
    /**
     * True from startSyncTimeout until the timer fires or stopSyncTimeout runs. While it is true,
     * requestSync sends nothing and indicateAvailableDevices suppresses availability broadcasts.
     */
    private boolean waitingForSync;
    /**
     * True while a peer query is outstanding, so refreshConnectedPeers sends at most one query per
     * five-second window unless updatePeerList clears it first.
     */
    private boolean waitingForPeers;
    /**
     * Written by setExpanded; startScan arms a pending sync only while this is true.
     */
    private boolean appOnForeground;

    private Disposable advertisementSubscription;
    private Disposable syncTimeoutSubscription;
    private Disposable peerQueryTimeoutSubscription;

    private MessageApi messageApi;
    private ChannelApi channelApi;
    private CapabilityApi capabilityApi;
    private LocalBroadcastManager broadcaster;
    private DeviceSettingsStore consentChecker;

    /**
     * Constructor
     *
     * @param context
     * Application context
     * @param consentChecker
     * Consent checker to determine availability of synchronization
     */
    public WearService(Context context, DeviceSettingsStore consentChecker) {
        Logger.debug(TAG, "onCreate");
        this.consentChecker = consentChecker;
        // A false result only means no Bluetooth adapter was found; the data layer objects are
        // still built and a peer query has already been sent.
        if (!initialize(context))
            Logger.error(TAG, "Failed to initialize");
    }

    /**
     * Tears down the current device: it ends the data layer sync, cancels the sync timer (which
     * also clears waitingForSync), drops the ongoing flag and broadcasts the disconnect before
     * forgetting the device. Does nothing when no device is current.
     */
    private void disconnectDeviceInternal() {
        Logger.debug(TAG, "disconnectDeviceInternal(currentDevice=" + currentDevice + ")");
        if (currentDevice != null) {
            this.dataLayerTasks.endSync();
            stopSyncTimeout();
            currentDevice.setSyncOngoing(false);
            notifyDeviceDisconnected(currentDevice);
            currentDevice = null;
        }
    }

    /**
     * Linear search of the known peers for the first one whose node id equals nodeId. Returns null
     * for a null id or when no peer matches, for example before the first updatePeerList.
     */
    private WearDevice findDeviceByNodeId(String nodeId) {
        if (nodeId == null) {
            return null;
        }

        Iterator iterator = this.devices.iterator();

        WearDevice device;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            device = (WearDevice)iterator.next();
        } while(!nodeId.equals(device.getNodeId()));

        return device;
    }

    /**
     * Broadcasts each unregistered peer as available, skips registered peers, and returns true if
     * any unregistered peer exists. When the current device is syncing or a sync is awaited, it
     * returns true at the first unregistered peer without broadcasting. keepAdvertising negates
     * the result, so the poll ends at the first tick that finds such a peer.
     */
    private boolean indicateAvailableDevices() {
        boolean atLeastOneNonPaired = false;
        Iterator iterator = this.devices.iterator();

        while(true) {
            WearDevice device;
            do {
                if (!iterator.hasNext()) {
                    return atLeastOneNonPaired;
                }

                device = (WearDevice)iterator.next();
            } while(device.isRegistered());

            atLeastOneNonPaired = true;
            // A running or awaited sync suppresses the availability broadcasts
            if (this.currentDevice != null && (this.currentDevice.isSyncOngoing() || this.waitingForSync)) {
                return atLeastOneNonPaired;
            }

            DeviceUuid dev = DeviceUuid.fromDeviceId(device.getDeviceId());
            this.broadcastDeviceAvailability(dev, device.getModelName(), true);
        }
    }

    /**
     * Announces the newly current device inside the app process through LocalBroadcastManager. The
     * broadcast carries the UUID derived from the device id, the model name and the wear device
     * type.
     */
    private void notifyDeviceConnected(WearDevice device) {
        DeviceUuid dev = DeviceUuid.fromDeviceId(device.getDeviceId());
        Intent intent = new Intent("com.velvotro.pftp.WEAR_CONNECTED");
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_UUID", dev.getUuid());
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_NAME", device.getModelName());
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_TYPE", "com.velvotro.pftp.VALUE_DEVICE_TYPE_WEAR");
        broadcaster.sendBroadcast(intent);
    }

    /**
     * Sends the available or unavailable action, chosen by deviceAvailable, with the same extras
     * as the connect and disconnect broadcasts.
     */
    private void broadcastDeviceAvailability(DeviceUuid deviceUuid, String modelName, boolean deviceAvailable) {
        Logger.debug(TAG, "indicateDeviceAvailability(deviceId=" + deviceUuid.getDeviceId() + ", modelName=" + modelName + ", deviceAvailable=" + deviceAvailable + ")");
        String action = deviceAvailable ? "com.velvotro.pftp.DEVICE_AVAILABLE" : "com.velvotro.pftp.DEVICE_UNAVAILABLE";
        Intent intent = new Intent(action);
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_UUID", deviceUuid.getUuid());
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_NAME", modelName);
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_TYPE", "com.velvotro.pftp.VALUE_DEVICE_TYPE_WEAR");
        broadcaster.sendBroadcast(intent);
    }

    /**
     * Counterpart of notifyDeviceConnected, sent by disconnectDeviceInternal when the current
     * device is dropped.
     */
    private void notifyDeviceDisconnected(WearDevice device) {
        DeviceUuid dev = DeviceUuid.fromDeviceId(device.getDeviceId());
        Intent intent = new Intent("com.velvotro.pftp.WEAR_DISCONNECTED");
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_UUID", dev.getUuid());
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_NAME", device.getModelName());
        intent.putExtra("com.velvotro.pftp.KEY_DEVICE_TYPE", "com.velvotro.pftp.VALUE_DEVICE_TYPE_WEAR");
        broadcaster.sendBroadcast(intent);
    }

    /**
     * Each API field is filled only while still null, so a value already set is kept. The peer
     * query at the end runs before the result is known, so peers are requested even when
     * initialization fails.
     */
    private boolean initialize(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager)context.getSystemService("bluetooth");
        if (bluetoothManager != null) {
            this.bluetoothAdapter = bluetoothManager.getAdapter();
        }

        if (this.googleApiClient == null) {
            this.googleApiClient = (new GoogleApiClient.Builder(context)).addApi(Wearable.API).build();
        }

        if (this.messageApi == null) {
            this.messageApi = Wearable.MessageApi;
        }

        if (this.channelApi == null) {
            this.channelApi = Wearable.ChannelApi;
        }

        if (this.capabilityApi == null) {
            this.capabilityApi = Wearable.CapabilityApi;
        }

        if (this.broadcaster == null) {
            this.broadcaster = LocalBroadcastManager.getInstance(context);
        }

        if (this.dataLayerTasks == null) {
            this.dataLayerTasks = new DataLayerTasks(this.googleApiClient, this.capabilityApi, this.messageApi, this.channelApi);
        }

        this.refreshConnectedPeers();
        if (this.bluetoothAdapter == null) {
            Logger.debug(TAG, "WearService initialization failed");
            return false;
        } else {
            Logger.debug(TAG, "WearService initialized successfully");
            return true;
        }
    }

    /**
     * Two nulls match and a single null never does. Otherwise the ids are compared as DeviceUuid
     * values built by DeviceUuid.fromDeviceId, not as raw strings.
     */
    private boolean isSameDevice(String id1, String id2) {
        if (id1 == null && id2 == null) {
            return true;
        } else if (id1 == null) {
            return false;
        } else if (id2 == null) {
            return false;
        } else {
            DeviceUuid uuid1 = DeviceUuid.fromDeviceId(id1);
            DeviceUuid uuid2 = DeviceUuid.fromDeviceId(id2);
            return uuid1.equals(uuid2);
        }
    }

    /**
     * Sends the peer request as a local message with no payload and blocks until it completes;
     * refreshConnectedPeers runs it on the io scheduler. updatePeerList is the shown entry point
     * for a new list and stops the peer-query timeout.
     */
    private Object queryPeers() throws WearExecutionException {
        return dataLayerTasks.createLocalMessageTask("/MESSAGE/GET_PEERS", null).call();
    }

    /**
     * Completion hook of the peer query in refreshConnectedPeers. Because onErrorComplete turns an
     * error into completion, it also logs after a failed send.
     */
    private static void onLocalMessageSent() {
        Logger.debug(TAG, "getLocalMessageSendTask completed");
    }

    /**
     * Reads currentDevice when the task runs on the io scheduler, not when requestSync subscribed.
     * onErrorComplete in requestSync drops any exception it throws.
     */
    private Object requestSyncTask() throws WearExecutionException {
        return this.dataLayerTasks.createMessageTask(currentDevice.getNodeId(), "/MESSAGE/SYNC_REQUEST", (byte[])null).call();
    }

    /**
     * Predicate for takeWhile in startAdvertisement; the tick count is not used.
     */
    private boolean keepAdvertising(Long x) {
        return !this.indicateAvailableDevices();
    }

    /**
     * Clearing waitingForPeers lets the next refreshConnectedPeers send a new query; without it,
     * every later refresh would be ignored.
     */
    private void onPeerQueryTimeout() {
        Logger.warn(TAG, "peer query timed out");
        this.waitingForPeers = false;
    }

    /**
     * Clearing waitingForSync lets requestSync send a new request after the peer list refresh.
     */
    private void onSyncTimeout() {
        Logger.warn(TAG, "sync timed out");
        this.waitingForSync = false;
        this.refreshConnectedPeers();
    }

    /**
     * A device equal to the current one only refreshes its node id. A different device is adopted
     * only when its id matches the last id passed to startScan. The pendingSync flag is
     * consumed here, so a sync is requested once per adoption.
     */
    private void onDeviceConnected(WearDevice device) {
        Logger.debug(TAG, "onDeviceConnected(" + device + ")");
        if (this.currentDevice != null) {
            Logger.debug(TAG, "onDeviceConnected: mCurrentDevice: " + this.currentDevice.getDeviceId());
        } else {
            Logger.debug(TAG, "onDeviceConnected: mCurrentDevice is null");
        }

        Logger.debug(TAG, "mScannedDeviceId: " + this.scannedDeviceId);
        // equals is called on the incoming device, so a null currentDevice falls through to the
        // adoption branch.
        if (device.equals(this.currentDevice)) {
            Logger.debug(TAG, "Device is same as current device");
            this.currentDevice.setNodeId(device.getNodeId());
        } else {
            if (isSameDevice(device.getDeviceId(), this.scannedDeviceId)) {
                Logger.debug(TAG, "Device was changed");
                this.setCurrentDevice(device);
                // Either an earlier request from startScan or onSyncStatusChanged, or the device's
                // own pending flag set by setDeviceReadyForSync(false), triggers the request.
                if (this.pendingSync || device.isSyncPending()) {
                    Logger.debug(TAG, "Device has a pending sync");
                    this.pendingSync = false;
                    this.requestSync();
                }
            }

        }
    }

    /**
     * A dropped current device goes through the full disconnect. Another unregistered peer gets an
     * unavailable broadcast that undoes its availability broadcast. A registered peer that is not
     * current produces no broadcast.
     */
    private void onDeviceDisconnected(WearDevice device) {
        Logger.debug(TAG, "onDeviceDisconnected(" + device + ")");
        if (this.currentDevice != null && this.currentDevice.equals(device)) {
            this.disconnectDeviceInternal();
        } else if (!device.isRegistered()) {
            DeviceUuid dev = DeviceUuid.fromDeviceId(device.getDeviceId());
            this.broadcastDeviceAvailability(dev, device.getModelName(), false);
        }

    }

    /**
     * Sends a sync request only when consentChecker allows it, no request is awaited, and a
     * current device exists that is not already syncing. Example: a call at 0 s arms the 10 s
     * timer and sends; a call at 3 s returns early; at 10 s onSyncTimeout clears the flag unless
     * onSyncStarted stopped the timer first.
     */
    private void requestSync() {
        Logger.debug(TAG, "requestSync(mandatory consents accepted=" + consentChecker.isSyncRequired() + ", waitingForSync=" + this.waitingForSync + ", currentDevice=" + currentDevice + ")");
        if (consentChecker.isSyncRequired()) {
            if (!this.waitingForSync) {
                if (this.currentDevice != null && !this.currentDevice.isSyncOngoing()) {
                    // Availability polling stops while a sync is being set up.
                    this.stopAdvertisement();
                    this.startSyncTimeout();
                    // The send runs on the io scheduler and its errors are swallowed, so a failed
                    // request shows only as the timer running out.
                    Completable.fromCallable(this::requestSyncTask).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
                }
            }
        }
    }

    /**
     * When a different device is current, disconnect runs disconnectDeviceInternal, which
     * nulls currentDevice. That is why the following null check then adopts the new device. Keep
     * the two checks in this order.
     */
    private void setCurrentDevice(WearDevice device) {
        Logger.debug(TAG, "setDevice(mCurrentDevice=" + this.currentDevice + ", device=" + device + ")");
        if (this.currentDevice != null && !device.equals(this.currentDevice)) {
            this.disconnect();
        }

        if (this.currentDevice == null) {
            this.currentDevice = device;
            this.notifyDeviceConnected(device);
        }
    }

    /**
     * Replaces any running poll with a new interval whose first tick comes 5000 ms later. Each
     * tick calls keepAdvertising, and the poll ends at the first tick where it returns false.
     */
    private void startAdvertisement() {
        this.stopAdvertisement();
        Logger.debug(TAG, "startAdvertisement()");
        this.advertisementSubscription = Observable.interval(5000L, TimeUnit.MILLISECONDS).takeWhile(x -> this.keepAdvertising(x)).subscribe();
    }

    /**
     * Sets waitingForPeers before arming the 5 * 1000 = 5000 ms timer, so refreshConnectedPeers
     * rejects duplicate queries from now on. Calling stopPeerQueryTimeout first makes a restart
     * replace the previous timer.
     */
    private void startPeerQueryTimeout() {
        stopPeerQueryTimeout();
        Logger.debug(TAG, "startPeerQueryTimeout()");
        this.waitingForPeers = true;
        this.peerQueryTimeoutSubscription = Completable.timer(5 * 1000L, TimeUnit.MILLISECONDS).subscribe(this::onPeerQueryTimeout);
    }

    /**
     * Same pattern as startPeerQueryTimeout, using SYNC_TIMEOUT_MS. waitingForSync is set here and
     * cleared by onSyncTimeout or stopSyncTimeout.
     */
    private void startSyncTimeout() {
        stopSyncTimeout();
        Logger.debug(TAG, "startSyncTimeout()");
        this.waitingForSync = true;
        this.syncTimeoutSubscription = Completable.timer(SYNC_TIMEOUT_MS, TimeUnit.MILLISECONDS).subscribe(this::onSyncTimeout);
    }

    /**
     * Disposing ends the interval, and the field is nulled so a later startAdvertisement begins
     * from nothing.
     */
    private void stopAdvertisement() {
        Logger.debug(TAG, "stopAdvertisement()");
        if (this.advertisementSubscription != null && !this.advertisementSubscription.isDisposed()) {
            this.advertisementSubscription.dispose();
            this.advertisementSubscription = null;
        }
    }

    /**
     * Clears waitingForPeers even when the timer has already fired or was never started.
     */
    private void stopPeerQueryTimeout() {
        Logger.debug(TAG, "stopPeerQueryTimeout()");
        this.waitingForPeers = false;
        if (this.peerQueryTimeoutSubscription != null && !this.peerQueryTimeoutSubscription.isDisposed()) {
            this.peerQueryTimeoutSubscription.dispose();
            this.peerQueryTimeoutSubscription = null;
        }
    }

    /**
     * Clears waitingForSync even when no timer is active, which allows the next requestSync to
     * proceed.
     */
    private void stopSyncTimeout() {
        Logger.debug(TAG, "stopSyncTimeout()");
        this.waitingForSync = false;
        if (this.syncTimeoutSubscription != null && !this.syncTimeoutSubscription.isDisposed()) {
            this.syncTimeoutSubscription.dispose();
            this.syncTimeoutSubscription = null;
        }
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
    }

    /**
     * Blocks the calling thread on the write task for the current node. Returns true only when the
     * task yields Boolean.TRUE; no device, a null task, an exception or a null result all give
     * false.
     */
    @Override
    public boolean sendData(String path, byte[] data)  {
        Logger.debug(TAG, "writeFile(path=" + path + ")");
        Boolean result = null;
        if (currentDevice != null) {
            Callable task = this.dataLayerTasks.createWriteFileTask(currentDevice.getNodeId(), path, data);
            if (task != null) {
                try {
                    result = (Boolean)task.call();
                } catch (Exception e) {
                    Logger.warn(TAG, "Exception while writing file", e);
                    result = null;
                }
            } else {
                Logger.error(TAG, "writeFile(task is null)");
            }

            Logger.debug(TAG, "writeData: " + result);
        }
        return result != null && result;
    }

    @Override
    public void destroy() {

    }

    /**
     * Connected means a device has been adopted; the data layer is not queried.
     */
    @Override
    public boolean isConnected() {
        return this.currentDevice != null;
    }

    /**
     * A Wear OS peer is either among the connected nodes or not; this transport has no connecting phase.
     */
    @Override
    public boolean isConnecting() {
        return false;
    }

    /**
     * Sends at most one peer query at a time: a call made while waitingForPeers is true is ignored
     * until updatePeerList or the 5 s timeout clears the flag. The query itself runs on the io
     * scheduler.
     */
    public void refreshConnectedPeers() {
        Logger.debug(TAG, "getConnectedPeers(), waiting for peers? " + this.waitingForPeers);
        if (!this.waitingForPeers) {
            this.startPeerQueryTimeout();
            Completable.fromCallable(this::queryPeers).subscribeOn(Schedulers.io()).onErrorComplete().subscribe(WearService::onLocalMessageSent);
        }
    }

    public CapabilityApi getCapabilityApi() {
        return this.capabilityApi;
    }

    public ChannelApi getChannelApi() {
        return channelApi;
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    public MessageApi getMessageApi() {
        return messageApi;
    }

    /**
     * Handles a sync need reported for a node. With nothing current and a node that matches the
     * scanned id, the sync is deferred through pendingSync and peers are refreshed, so a later
     * updatePeerList listing that node makes onDeviceConnected adopt and sync it. The current
     * device is synced now, and any other known node is only logged. An unknown node means the
     * peer list is stale, so peers are re-queried.
     */
    public void onSyncStatusChanged(String nodeId) {
        WearDevice device = this.findDeviceByNodeId(nodeId);
        if (device != null) {
            if (this.currentDevice == null && this.isSameDevice(device.getDeviceId(), this.scannedDeviceId)) {
                this.pendingSync = true;
                this.refreshConnectedPeers();
            } else if (device.equals(this.currentDevice)) {
                this.requestSync();
            } else {
                Logger.debug(TAG, "sync needed, but device is not current: nodeId=" + nodeId + ", device=" + device + ", currentDevice=" + this.currentDevice + ", scannedDeviceId=" + this.scannedDeviceId);
            }
        } else {
            Logger.warn(TAG, "sync status changed, but device list not up to date: nodeId=" + nodeId + ", currentDevice=" + this.currentDevice + ", scannedDeviceId=" + this.scannedDeviceId);
            this.refreshConnectedPeers();
        }

    }

    /**
     * Diffs the new list against the known peers. Example: with known {A, B} and new [B, C], A
     * goes through onDeviceDisconnected, then B and C go through onDeviceConnected, and the set
     * becomes {B, C}.
     */
    public void updatePeerList(List devices) {
        Logger.debug(TAG, "Peer list updating with " + devices.size() + " devices");
        this.stopPeerQueryTimeout();
        boolean nonRegisteredDevicePresent = false;
        Set removed = new HashSet(this.devices);
        removed.removeAll(devices);
        Iterator iterator = removed.iterator();

        WearDevice dev;
        while(iterator.hasNext()) {
            dev = (WearDevice)iterator.next();
            this.onDeviceDisconnected(dev);
        }

        // Disconnections run first, so a dropped current device is cleared before a newly listed
        // device can be adopted. Peers that are already known are passed again, which refreshes
        // the current device's node id.
        iterator = devices.iterator();

        while(iterator.hasNext()) {
            dev = (WearDevice)iterator.next();
            this.onDeviceConnected(dev);
            if (!dev.isRegistered()) {
                nonRegisteredDevicePresent = true;
            }
        }

        // The set is replaced only after the callbacks, so during them findDeviceByNodeId and
        // indicateAvailableDevices still see the old list.
        this.devices.clear();
        this.devices.addAll(devices);
        // An empty or fully registered list starts no poll, and an already running poll is not
        // stopped here.
        if (nonRegisteredDevicePresent) {
            this.startAdvertisement();
        }

    }

    /**
     * Applies only to the current device. Enabling requests a sync only when one is pending.
     * Disabling while a sync runs or is awaited cancels the timer and broadcasts
     * DEVICE_SYNCING_DISABLED, but leaves the ongoing flag as it is.
     */
    public void setDeviceSyncEnabled(String nodeId, boolean enabled) {
        WearDevice device = this.findDeviceByNodeId(nodeId);
        if (device != null && device.equals(this.currentDevice)) {
            this.currentDevice.setSyncDisabled(!enabled);
            if (enabled) {
                if (this.currentDevice.isSyncPending()) {
                    this.requestSync();
                }
            } else if (this.currentDevice.isSyncOngoing() || this.waitingForSync) {
                this.stopSyncTimeout();
                this.broadcaster.sendBroadcast(new Intent("com.velvotro.pftp.DEVICE_SYNCING_DISABLED"));
            }
        }

    }

    /**
     * Applies only to the current device. Ready clears the pending flag and broadcasts the device
     * UUID. Not ready cancels the sync timer and marks a sync pending, so a later
     * setDeviceSyncEnabled(true) or adoption requests it.
     */
    public void setDeviceReadyForSync(String nodeId, boolean ready) {
        WearDevice device = this.findDeviceByNodeId(nodeId);
        if (device != null && device.equals(this.currentDevice)) {
            this.currentDevice.setSyncDisabled(!ready);
            if (ready) {
                this.currentDevice.setSyncPending(false);
                String uuid = this.currentDevice != null ? this.currentDevice.getDeviceId() : null;
                String deviceId = uuid != null ? DeviceUuid.fromDeviceId(uuid).getUuid() : null;
                this.broadcaster.sendBroadcast((new Intent("com.velvotro.pftp.DEVICE_READY_FOR_SYNC")).putExtra("com.velvotro.pftp.KEY_DEVICE_UUID", deviceId));
            } else {
                this.stopSyncTimeout();
                this.currentDevice.setSyncPending(true);
                this.broadcaster.sendBroadcast(new Intent("com.velvotro.pftp.DEVICE_SYNCING_DISABLED"));
            }
        }

    }

    /**
     * A peer that becomes unregistered restarts the availability poll so it can be announced
     * again; registering a peer changes only its flag.
     */
    public void updateRegistration(String nodeId, boolean registered) {
        WearDevice device = this.findDeviceByNodeId(nodeId);
        if (device != null) {
            device.setRegistered(registered);
            if (!registered) {
                this.startAdvertisement();
            }
        } else {
            Logger.warn(TAG, "Registration status change without connected wear");
        }

    }

    /**
     * Blocks on the battery task for the current node. Returns null when no device is current, the
     * task is null or the call throws.
     */
    @Override
    public PftpResponse.PbPFtpBatteryStatusResult getBatteryStatus() {
        Callable task;
        PftpResponse.PbPFtpBatteryStatusResult result = null;
        if (this.currentDevice != null) {
            try {
                task = this.dataLayerTasks.createBatteryStatusTask(this.currentDevice.getNodeId());
                if (task != null) {
                    result = (PftpResponse.PbPFtpBatteryStatusResult)task.call();
                } else {
                    Logger.error(TAG, "readBatteryStatus(task is null)");
                }
            } catch (Exception e) {
                Logger.error(TAG, "", e);
                result = null;
            }
        }

        return result;
    }

    @Override
    public String getDeviceIdentifier() {
        return null;
    }

    @Override
    public byte[] sendRequest(int id, byte[] payload)  {
        return null;
    }

    /**
     * Only logs; scannedDeviceId stays set, so a later peer list can still adopt the scanned
     * device.
     */
    @Override
    public void stopScan() {
        Logger.debug(TAG, "stopScan(mScannedDeviceId=" + this.scannedDeviceId + ", mCurrentDevice: " + this.currentDevice  + ")");
    }

    /**
     * Re-queries peers, subject to the single-query rule in refreshConnectedPeers.
     */
    @Override
    public void onDismiss() {
        this.refreshConnectedPeers();
    }

    /**
     * Reports success without contacting the device; setLocalDateTime below does the same.
     */
    @Override
    public boolean setSystemDateTime(Types.PbSystemDateTime dateTime) {
        return true;
    }

    @Override
    public boolean setLocalDateTime(Types.PbLocalDateTime dateTime) {
        return true;
    }

    @Override
    public boolean sendCommand(int id, byte[] payload) {
        return false;
    }

    /**
     * The return value reflects only the device's sync-disabled flag, not whether requestSync sent
     * anything. With a sync already awaited, no request goes out, yet true is returned unless sync
     * is disabled.
     */
    @Override
    public boolean requestAutoSync() {
        Logger.debug(TAG, "requestAutoSync(currentDevice=" + currentDevice + ")");
        if (currentDevice != null) {
            requestSync();
            return !this.currentDevice.isSyncDisabled();
        } else {
            return false;
        }
    }

    /**
     * Ready means a Bluetooth adapter exists and is switched on; it says nothing about data layer
     * peers.
     */
    @Override
    public boolean isReady() {
        return this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled();
    }

    @Override
    public PftpResponse.PbRequestRecordingStatusResult getRecordingStatus() {
        return null;
    }

    /**
     * The ongoing flag is cleared before the async send, so a second call does nothing. The
     * payload is DataLayerUtils.getMessagePayloadBoolean(on). The data layer sync is ended and peers are refreshed
     * without waiting for the send.
     */
    @Override
    public void finishSync(boolean on) {
        Logger.debug(TAG, "sendSyncStop(currentDevice=" + this.currentDevice + ")");
        if (this.currentDevice != null && this.currentDevice.isSyncOngoing()) {
            this.currentDevice.setSyncOngoing(false);
            DataLayerTask task = this.dataLayerTasks.createMessageTask(this.currentDevice.getNodeId(), "/MESSAGE/SYNC_STOP_NOTIFICATION", DataLayerUtils.getMessagePayloadBoolean(on));
            if (task != null) {
                Completable.fromCallable(task).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
            } else {
                Logger.error(TAG, "sendSyncStop(task is null)");
            }

            this.dataLayerTasks.endSync();
            this.refreshConnectedPeers();
        }

    }

    /**
     * Ends an ongoing sync first through finishSync(false), which sends the stop message with a
     * false payload, and then disconnectDeviceInternal drops the device. In that case endSync runs
     * twice.
     */
    @Override
    public void disconnect() {
        Logger.debug(TAG, "disconnectDevice(currentDevice=" + this.currentDevice + ")");
        if (this.currentDevice != null && this.currentDevice.isSyncOngoing()) {
            try {
                if (false) {
                    throw (ExecutionException) null;
                }
                this.finishSync(false);
            } catch (ExecutionException e) {
                Logger.error(TAG, "", e);
            }
        }

        this.disconnectDeviceInternal();
    }

    /**
     * The argument is compared as a device id through isSameDevice; returns false when no device
     * is current.
     */
    @Override
    public boolean isConnectedTo(String filePath) {
        return this.currentDevice != null && this.isSameDevice(this.currentDevice.getDeviceId(), filePath);
    }

    @Override
    public boolean handleNotification(PftpNotification.PbPftpPnsHDNotification notification) {
        return false;
    }

    /**
     * Marks the sync as running, which makes later requestSync calls and repeat calls here do
     * nothing. Stopping the timer here keeps onSyncTimeout from re-querying peers in the middle of
     * the sync.
     */
    @Override
    public void onSyncStarted() {
        Logger.debug(TAG, "sendSyncStart(currentDevice=" + this.currentDevice + ")");
        if (this.currentDevice != null && !this.currentDevice.isSyncOngoing()) {
            this.currentDevice.setSyncOngoing(true);
            this.stopSyncTimeout();
            this.dataLayerTasks.beginSync();
            DataLayerTask task = this.dataLayerTasks.createMessageTask(this.currentDevice.getNodeId(), "/MESSAGE/SYNC_START_NOTIFICATION", (byte[])null);
            if (task != null) {
                Completable.fromCallable(task).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
            } else {
                Logger.warn(TAG, "sendSyncStart(task is null)");
            }
        }

    }

    /**
     * Stored for startScan, which arms a pending sync only while this is true.
     */
    @Override
    public void setExpanded(boolean expanded) {
        this.appOnForeground = expanded;
    }

    /**
     * Blocks on the delete task. A null result fails to unbox inside the try and is returned as
     * false, like any other exception.
     */
    @Override
    public boolean deleteFile(String filePath) {
        if (this.currentDevice != null) {
            Callable task = this.dataLayerTasks.createDeleteTask(this.currentDevice.getNodeId(), filePath);
            if (task != null) {
                try {
                    return (Boolean)task.call();
                } catch (Exception e) {
                    Logger.warn(TAG, "Exception deleting entry", e);
                    return false;
                }
            } else {
                Logger.error(TAG, "deleteEntry(task is null)");
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Records the scanned id first, so onDeviceConnected can match it. In the foreground, a
     * current device that matches is synced now; otherwise the sync is deferred through
     * pendingSync and peers are re-queried. In the background only peers are re-queried, so an
     * adopted device syncs only if its own pending flag is set. deviceUuid must not be null.
     */
    @Override
    public void startScan(String deviceName, DeviceUuid deviceUuid) {
        Logger.debug(TAG, "startScan(macAddress=" + deviceName + ", deviceUuid=" + deviceUuid + ", appOnFg=" + this.appOnForeground + ")");
        this.scannedDeviceId = deviceUuid.getDeviceId();
        if (this.appOnForeground) {
            if (this.currentDevice != null && this.isSameDevice(this.currentDevice.getDeviceId(), deviceUuid.getDeviceId())) {
                Logger.debug(TAG, "startScan(already connected)");
                this.requestSync();
            } else {
                Logger.debug(TAG, "startScan(query data layer for device)");
                this.pendingSync = true;
                this.refreshConnectedPeers();
            }
        } else {
            this.refreshConnectedPeers();
        }

    }

    /**
     * Never returns null: a missing device, a null task or an exception yields an empty directory,
     * which callers cannot tell apart from a folder that is really empty.
     */
    @Override
    public PftpResponse.PbPFtpDirectory getDirectory(String dirPath) {
        Callable task;
        PftpResponse.PbPFtpDirectory result = null;
        if (this.currentDevice != null) {
            Logger.debug(TAG, "current device not null");
            task = this.dataLayerTasks.createLoadFolderTask(this.currentDevice.getNodeId(), dirPath);
            if (task != null) {
                try {
                    result = (PftpResponse.PbPFtpDirectory)task.call();
                } catch (Exception e) {
                    Logger.warn(TAG, "Exception loading folder", e);
                }
            } else {
                Logger.error(TAG, "loadFolder(task is null)");
            }

            Logger.debug(TAG, "loadFolder: " + (result != null ? result.getEntriesCount() + " entries" : "null"));
        } else {
            Logger.debug(TAG, "current device was null!");
        }

        if (result == null) {
            result = PftpResponse.PbPFtpDirectory.newBuilder().build();
        }

        return result;
    }

    /**
     * Like getDirectory, this falls back to a zero-length wrapper instead of null when no device
     * is current or the load fails.
     */
    @Override
    public ByteArrayWrapper readFile(String path)  {
        Logger.debug(TAG, "loadFile(path=" + path + ")");
        Object result = null;
        if (this.currentDevice != null) {
            Callable task = this.dataLayerTasks.createLoadFileTask(this.currentDevice.getNodeId(), path);
            if (task != null) {
                try {
                    result = (ByteArrayWrapper)task.call();
                } catch (Exception e) {
                    Logger.warn(TAG, "Exception reading bytes", e);
                    result = null;
                }
            } else {
                Logger.error(TAG, "loadFile(task is null)");
            }

            Logger.debug(TAG, "readbytes: " + (result != null ? ((ByteArrayWrapper)result).bytes.length : null));
        }

        if (result == null) {
            result = new ByteArrayWrapper(new byte[0]);
        }

        return (ByteArrayWrapper)result;
    }

    /**
     * Reports success without contacting the device.
     */
    @Override
    public boolean createFolder(String filePath) {
        return true;
    }

    @Override
    public void setPreviewEnabled(boolean keepAlive) {

    }
}
