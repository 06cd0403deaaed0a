/*
 * Acts as the single gateway between the app and a connected training computer, over either a
 * Bluetooth or a wear connectivity service. getInstance creates the shared instance, binds both
 * services, starts one worker thread and registers broadcast receivers. File and folder operations
 * (loadFolder, loadFile, writeFile, createFolder, deleteFile) are each wrapped in a
 * DeviceOperationFuture and put on fileOperationQueue; the worker thread runs them one at a time
 * while the calling thread blocks in get(). The higher-level listing methods walk the device's
 * /U/0/ tree with these primitives and fill an EntityListStatus, choosing between a full listing
 * and a partial one driven by the stored sync info. The service references are static fields that
 * the two ServiceConnection callbacks set and clear, and nearly every public method first checks
 * connected().
 */
package fi.velvotro.polarflow.service.sync;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvotro.pftp.BluetoothService;
import com.velvotro.pftp.ConnectivityService;
import com.velvotro.pftp.Utils.Bytes;
import com.velvotro.pftp.jni.PFTPException;

import fi.velvotro.polarflow.data.EntityListStatus;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.EntityReference;
import fi.velvotro.polarflow.data.TrainingComputer;
import fi.velvotro.polarflow.data.activity.DailyActivitySamplesListSyncTask.ActivitySamplesStatus;
import fi.velvotro.polarflow.data.language.LanguageAbstractReference;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.service.wear.WearService;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier;
import fi.velvotro.remote.representation.protobuf.SyncInfo.PbSyncInfo;
import fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime;
import fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime;
import fi.velvotro.remote.representation.protobuf.UserIds.PbUserIdentifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;

import junit.framework.Assert;

import protocol.PftpNotification;
import protocol.PftpResponse.PbPFtpBatteryStatusResult;
import protocol.PftpResponse.PbPFtpDirectory;
import protocol.PftpResponse.PbPFtpEntry;

public class DeviceManager implements BluetoothService.PFTPInterface {

    /**
     * Log tag shared by every log call in this class and its inner classes.
     */
    static final String TAG = DeviceManager.class.getSimpleName();

    /**
     * The active transport; the instanceof checks further down show it holds either the Bluetooth
     * service or the wear service. It is static because the inner Callable classes read it when
     * they run on the worker thread.
     */
    static ConnectivityService mConnectivityService = null;
    /**
     * Set and cleared only by wearServiceConnection; used for scanning and auto sync,
     * independently of which transport is active.
     */
    static WearService mWearService = null;
    /**
     * Set together with mConnectivityService when the Bluetooth service binds, and used for calls
     * that only that service offers, such as advertising, factory reset and notifications.
     */
    static BluetoothService mBluetoothService = null;

    /**
     * Lazily created singleton; getInstance sets it together with ctx, and the wear connection
     * hands it to the wear service as its PFTP interface.
     */
    static private DeviceManager instance = null;
    private static Context ctx = null;

    /**
     * Work queue drained by pftpThread. 30 is only the initial capacity, because a
     * PriorityBlockingQueue grows as needed; since every DeviceOperationFuture compares equal, no
     * queued operation is given precedence over another.
     */
    static final PriorityBlockingQueue<DeviceOperationFuture> fileOperationQueue = new PriorityBlockingQueue<>(30);

    private LocalBroadcastManager mLocalBroadcastManager = null;
    SyncNotificationManager mNotificationManager = null;


    /**
     * Volatile because it is written by sendSyncStart/sendSyncStop on caller threads and cleared
     * by broadcast callbacks on the main thread, and read by isSyncing from any thread.
     */
    volatile boolean mSyncing = false;

    DeviceManager() {
    };

    /**
     * Single consumer of fileOperationQueue, so device file operations never run concurrently.
     * FutureTask.run stores any exception in the future instead of throwing, so a failing
     * operation does not end the loop; only an interrupt while waiting in take() ends the thread.
     */
    private Thread pftpThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (true) {
                try {
                    FlowLog.e(TAG, "thread");
                    // Blocks until an operation is queued, then runs it on this thread; the caller
                    // waiting in get() wakes up when it finishes.
                    fileOperationQueue.take().run();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    });

    /**
     * Binds the Bluetooth and wear services through the application context so the bindings are
     * tied to the application rather than to whichever component passed the context. The service
     * fields stay null until the matching onServiceConnected callback arrives later.
     */
    private static boolean bindService() {
        Intent intent = new Intent(ctx.getApplicationContext(), BluetoothService.class);
        // Reads instance.bluetoothServiceConnection, so instance must already be assigned before
        // this method runs, as getInstance does.
        boolean isBound = ctx.getApplicationContext().bindService(intent, instance.bluetoothServiceConnection, Context.BIND_AUTO_CREATE);
        FlowLog.d(TAG, "bindService: " + isBound);

        Intent wearIntent = new Intent(ctx.getApplicationContext(), WearService.class);
        boolean isBoundWear = ctx.getApplicationContext().bindService(wearIntent, instance.wearServiceConnection, Context.BIND_AUTO_CREATE);
        FlowLog.d(TAG, "wear bindService: " + isBoundWear);
        // Only the wear binding result is returned; the Bluetooth result is logged and not
        // otherwise used.
        return isBoundWear;
    }

    /**
     * Package-level way to switch the active transport without a binder callback;
     * bluetoothServiceConnection overwrites it whenever the Bluetooth service binds.
     */
    void setConnectivityService(ConnectivityService connectivityService) {
        mConnectivityService = connectivityService;
    }

    void startPftpThread() {
        pftpThread.start();
    }

    /**
     * Creates the singleton on first use and does the one-time setup: store the context, bind
     * services, start the worker thread, then register the local receiver for connectivity actions
     * and the global receiver for adapter state changes. Later calls return the same instance and
     * ignore their context argument.
     */
    public static DeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceManager();
            ctx = context;
            bindService();

            // Started before any file operation can be queued; without it every loadFolder or
            // loadFile call would block forever in future.get().
            instance.pftpThread.start();
            IntentFilter filter = new IntentFilter();
            filter.addAction("fi.velvotro.polarflow.BaseApplication.ACTION_APPLICATION_AT_FOREGROUND_CHANGED");
            filter.addAction("com.velvotro.pftp.DEVICE_CONNECTED");
            filter.addAction("com.velvotro.pftp.DEVICE_READY_FOR_SYNC");
            filter.addAction("com.velvotro.pftp.DEVICE_DISCONNECTED");
            filter.addAction("com.velvotro.pftp.DEVICE_SYNCING_DISABLED");
            filter.addAction("com.velvotro.pftp.WEAR_CONNECTED");
            filter.addAction("com.velvotro.pftp.WEAR_DISCONNECTED");
            filter.addAction("com.velvotro.pftp.DEVICE_AVAILABLE");
            filter.addAction("com.velvotro.pftp.DEVICE_UNAVAILABLE");
            instance.mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
            instance.mLocalBroadcastManager.registerReceiver(instance.mBroadcastReceiver, filter);

            // Kept as a field so sync start and stop can show and remove the in-progress
            // notification.
            instance.mNotificationManager = SyncNotificationManager.getInstance();

            IntentFilter globalFilter = new IntentFilter();
            globalFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // Adapter state changes are system broadcasts, so they need the real context; a
            // LocalBroadcastManager only delivers intents sent inside the app.
            context.registerReceiver(instance.mGlobalBroadcastReceiver, globalFilter);
        }
        return instance;
    }

    // --------------------------------------- PUBLIC ----------------------------------------- //

    public boolean isBluetoothEnabled() {
        // Returns false when no transport is bound yet, without asking any service.
        return mConnectivityService != null && mConnectivityService.isBluetoothEnabled();
    }

    public boolean connected() {
        // Gate used by nearly every device method below; false while no transport is bound as well
        // as while no device is connected.
        return mConnectivityService != null && mConnectivityService.deviceConnected();
    }

    /**
     * Checks a specific device. Only when the active transport is the Bluetooth service is the
     * given identifier first passed through TrainingComputer.getDeviceMac; the wear service
     * receives it unchanged.
     */
    public boolean connected(String deviceMac) {
        boolean connected = false;
        if (mConnectivityService != null) {
            if (mConnectivityService instanceof BluetoothService) {
                deviceMac = TrainingComputer.getDeviceMac(deviceMac);
            }

            connected = mConnectivityService.deviceConnected(deviceMac);
        }
        return connected;
    }

    public boolean requestAutoSync() {
        // Needs both a connected device and a bound wear service; the request itself is delegated
        // to the wear service, and its result is returned.
        return connected() && mWearService != null && mWearService.requestAutoSync();
    }

    public boolean isSyncing() {
        return mSyncing;
    }

    public void disconnect() {
        if (mConnectivityService != null) {
            mConnectivityService.disconnectDevice();
        }
    }

    /**
     * Shorthand for sendSyncStart(true), which also shows the in-progress notification.
     */
    public void sendSyncStart() throws CancellationException, ExecutionException, InterruptedException {
        sendSyncStart(true);
    }

    /**
     * Does nothing when no device is connected. The notification is shown before the start command
     * is sent, and mSyncing is set only after sendSyncStart returns, so if the service call throws
     * the flag stays false while the notification stays visible.
     */
    public void sendSyncStart(boolean handleNotifications) throws CancellationException, ExecutionException, InterruptedException {
        if (connected()) {
            if (handleNotifications) {
                mNotificationManager.showSyncInProgressNotification();
            }
            mConnectivityService.sendSyncStart();
            mSyncing = true;
        }
    }

    /**
     * The in-progress notification is removed even when no device is connected, but mSyncing is
     * cleared here only after a successful stop on a connected device; the DEVICE_DISCONNECTED
     * broadcast clears it otherwise.
     */
    public void sendSyncStop(boolean completed) throws PFTPException, ExecutionException, InterruptedException {
        if (connected()) {
            mConnectivityService.sendSyncStop(completed);
            mSyncing = false;
        }
        mNotificationManager.removeSyncInProgressNotification();
    }


    /**
     * Connection is checked on the active transport, but the reset is sent through
     * mBluetoothService; the notification is removed in every case.
     */
    public void sendDoFactoryReset(boolean preservePairingInformation) throws PFTPException, ExecutionException, InterruptedException {
        if (connected()) {
            mBluetoothService.sendDoFactoryReset(preservePairingInformation);
        }
        mNotificationManager.removeSyncInProgressNotification();
    }

    public void sendFwUpdateAvailableNotification(boolean showUpdatePopup) throws PFTPException, ExecutionException, InterruptedException {
        if (connected()) {
            mBluetoothService.sendFwUpdateAvailableNotification(showUpdatePopup);
        }
    }

    /**
     * Returns false without sending when no device is connected; otherwise the Bluetooth service's
     * own result is returned.
     */
    public boolean sendNotification(PftpNotification.PbPftpPnsHDNotification notification) throws ExecutionException, InterruptedException {
        FlowLog.d("ASN", "DeviceManager.sendNotification()");
        if (connected()) {
            return mBluetoothService.sendNotification(notification);
        }
        return false;
    }


    public long readFreeDiskSpaceInBytes() {
        // -1 signals "no connected device", which is distinct from any real free-space value.
        return connected() ? mConnectivityService.readFreeDiskSpaceInBytes() : (long)-1;
    }

    public PbPFtpBatteryStatusResult readBatteryStatus() {
        // Returns null when disconnected, so callers must null-check the result.
        return connected() ? mConnectivityService.readBatteryStatus() : null;
    }

    public boolean readInactivityPreAlertValue() {
        if (connected())
            return mConnectivityService.readInactivityPreAlertValue();
        else
            return false;
    }

    /**
     * Any exception from the service is printed and turned into a false result, the same as when
     * no device is connected.
     */
    public boolean writeLocalDateTime(PbLocalDateTime localDateTime) {
        if (connected()) {
            try {
                return mConnectivityService.writeLocalDateTime(localDateTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean writeSystemDateTime(PbSystemDateTime systemDateTime) {
        if (connected()) {
            try {
                return mConnectivityService.writeSystemDateTime(systemDateTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Writes the given time only when the device's own system time is not trusted. A missing time,
     * or one without the trusted field, counts as untrusted; a trusted time leaves the device
     * alone and returns false, as do errors and a missing connection.
     */
    public boolean writeSystemDateTimeIfTrustedFalse(PbSystemDateTime systemDateTime) {

        if (connected()) {
            try {
                PbSystemDateTime systemTime = mConnectivityService.readSystemDateTime();
                boolean isTrusted = false;
                if (systemTime != null && systemTime.hasTrusted()) {
                    isTrusted = systemTime.getTrusted();
                    FlowLog.d(TAG, "trusted: " + isTrusted);
                }

                if (isTrusted == false) {
                    return mConnectivityService.writeSystemDateTime(systemDateTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Wear scanning only; Bluetooth scanning is started per device through scanToDevice.
     */
    public void scanAvailableDevices() {
        if (mWearService != null) {
            mWearService.scanAvailableDevices();
        }
    }

    public void keepConnectionAlive() {
        if (mBluetoothService != null)
            mBluetoothService.keepConnectionAlive();
    }

    /**
     * Stops scanning on every bound service, since scanToDevice can start a scan on both.
     */
    public void stopScan() {
        if (mBluetoothService != null) {
            mBluetoothService.stopScan();
        }
        if (mWearService != null) {
            mWearService.stopScan();
        }
    }

    /**
     * The Bluetooth scan runs only when the training computer says scanning is needed, and it gets
     * the MAC only when connectWhenFound is true, otherwise null. The wear scan is started
     * whenever the wear service is bound, always with the device's MAC and id.
     */
    public void scanToDevice(TrainingComputer tc) {
        if (mBluetoothService != null && tc.isScanningNeeded()) {
            mBluetoothService.startScan(tc.connectWhenFound() ? tc.getDeviceMac() : null, tc.getDeviceId());
        }

        if (mWearService != null) {
            mWearService.startScan(tc.getDeviceMac(), tc.getDeviceId());
        }
    }

    public boolean advertisingSupported() {
        return mBluetoothService != null && mBluetoothService.isBluetoothLeAdvertiseSupported();
    }

    public boolean isAdvertising() {
        return mBluetoothService != null && mBluetoothService.isAdvertising();
    }

    /**
     * Advertises to the given device using the current user's master identifier; nothing is
     * started when the hardware lacks LE advertising support or the user id proto has no master
     * identifier.
     */
    public void startAdvertise(TrainingComputer tc) {
        if (mBluetoothService != null) {
            if (!mBluetoothService.isBluetoothLeAdvertiseSupported()){
                FlowLog.e(TAG, "advertiseToDevice() called, but this device does not support BLE advertisment");
            } else {
                PbUserIdentifier proto = EntityManager.getCurrentUser().getUserId().getProto();

                if (proto != null && proto.hasMasterIdentifier()) {
                    mBluetoothService.startAdvertising(tc.getDeviceMac(), proto.getMasterIdentifier());
                } else {
                    FlowLog.e(TAG, "USERID.BPB error");
                }
            }
        }
    }

    public void stopAdvertise() {
        if (mBluetoothService != null) {
            mBluetoothService.stopAdvertising();
        }
    }

    @Nullable
    public String getCurrentDeviceMacAddress() {
        // Null while the Bluetooth service is not bound, matching the @Nullable contract.
        return mBluetoothService != null ?  mBluetoothService.getCurrentDeviceMacAddress() : null;
    }

    /**
     * Builds a profile file path for each entry in the sport profile folder. Directory entry names
     * carry a trailing slash, as the folder regexes below show, so an entry 3/ yields
     * /U/0/SPROF/3/PROFILE.BPB. Any failure is printed and a partial or empty list is returned.
     */
    public List<String> getSportProfilesListFromDevice() {
        List<String> profileList = new ArrayList<>();

        if (connected()) {
            try {
                PbPFtpDirectory dir = loadFolder("/U/0/SPROF/");
                List<PbPFtpEntry> entries = dir.getEntriesList();
                for (PbPFtpEntry entry : entries) {
                    profileList.add("/U/0/SPROF/" + entry.getName() + "PROFILE.BPB");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return profileList;
    }

    /**
     * The given path must end with '/' because entry names are appended to it directly, e.g. /U/0/
     * + 20150827/ gives /U/0/20150827/.
     */
    public List<String> getFolderListFromDevice(String path) {
        List<String> fullPathsFolderList = new ArrayList<>();

        if (connected()) {
            try {
                PbPFtpDirectory dir = loadFolder(path);
                List<PbPFtpEntry> entries = dir.getEntriesList();
                for (PbPFtpEntry entry : entries) {
                    fullPathsFolderList.add(path + entry.getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return fullPathsFolderList;
    }

    /**
     * Same as getFolderListFromDevice but relative to /U/0/; subfolder must end with '/', e.g.
     * FAV/ lists entries as /U/0/FAV/01/.
     */
    public List<String> getFolderListingFromDevice(String subfolder) {
        List<String> profileList = new ArrayList<>();

        if (connected()) {
            try {
                String fullPath = "/U/0/" + subfolder;
                PbPFtpDirectory dir = loadFolder(fullPath);
                List<PbPFtpEntry> entries = dir.getEntriesList();
                for (PbPFtpEntry entry : entries) {
                    profileList.add("/U/0/" + subfolder + entry.getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return profileList;
    }

    /**
     * Fills activitySamplesStatus with one reference per day folder that has a non-empty ACT
     * folder. With no folders given, every day folder under /U/0/ is scanned. The result is false
     * when any day failed to read; a failure outside the ACT read stops the walk at once.
     */
    public boolean getActivitySamplesReferences(ActivitySamplesStatus activitySamplesStatus, String... dayFoldersInDeviceUser0) {
        boolean allSuccessful = true;

        try {
            Iterable<String> folders;
            // Given folders must start with /U/0/ because the date is cut from fixed offsets
            // below.
            if (dayFoldersInDeviceUser0.length > 0) {
                folders = Arrays.asList(dayFoldersInDeviceUser0);
            } else {
                List<String> allDayFolders = new ArrayList<>();
                for (PbPFtpEntry dirEntry : loadFolder("/U/0/").getEntriesList()) {
                    String dirname = dirEntry.getName();
                    // The bracket is a character class, so the name must be eight digits plus one
                    // of '/', '$' or '|'; a folder entry such as 20150827/ passes.
                    if (dirname.matches("\\d{8}[/$|$]")) {
                        allDayFolders.add("/U/0/" + dirname);
                    }
                }
                folders = allDayFolders;
            }

            for (String dfNameInDeviceUser0 : folders) {
                try {
                    // A trailing slash is added so that ACT/ can be appended and the offsets below
                    // stay valid for both /U/0/20150827 and /U/0/20150827/.
                    if (!dfNameInDeviceUser0.endsWith("/")) {
                        dfNameInDeviceUser0 += "/";
                    }
                    String actFolderPath = dfNameInDeviceUser0 + "ACT/";
                    long ecosystemId = 0;
                    PbSystemDateTime ecosystemLastModified = null;
                    List<String> sampleFiles = new ArrayList<>();
                    // Offsets 5 to 13 skip the /U/0/ prefix and take the eight date digits:
                    // /U/0/20150827/ yields 20150827.
                    String date = Utils.formatYYYYMMDDtoISO8601(dfNameInDeviceUser0.substring(5, 13));
                    try {
                        PbPFtpDirectory actFolder = loadFolder(actFolderPath);
                        for (PbPFtpEntry entry : actFolder.getEntriesList()) {
                            String name = entry.getName();
                            // The dot in these patterns matches any character; ASAMPL0.BPB through
                            // ASAMPL99.BPB are collected as sample files.
                            if (name.matches("ASAMPL[0-9]{1,2}.BPB")) {
                                sampleFiles.add(name);
                            } else if (name.matches("ID.BPB")) {
                                try {
                                    // The ID file gives the reference its ecosystem id and
                                    // last-modified time; if it is absent, the defaults 0 and null
                                    // are kept.
                                    PbIdentifier ecosystemIdProto = PbIdentifier.parseFrom(loadFile(actFolderPath + name).bytes);
                                    ecosystemId = ecosystemIdProto.getEcosystemId();
                                    ecosystemLastModified = ecosystemIdProto.getLastModified();
                                } catch (Exception e) {
                                    FlowLog.e(TAG, "Failed to read ID.BPB", e);
                                    allSuccessful = false;
                                }
                            }
                        }
                        // An ACT folder with entries but no sample files still produces a
                        // reference, with an empty sample list.
                        if (!actFolder.getEntriesList().isEmpty()) {
                            activitySamplesStatus.addReference(date, ecosystemId, ecosystemLastModified, sampleFiles);
                        }
                    } catch (Exception e) {
                        FlowLog.e(TAG, "Failed to read " + actFolderPath, e);
                        allSuccessful = false;
                    }
                } catch (Exception e) {
                    FlowLog.e(TAG, "Failed to get activity information from device", e);
                    return false;
                }
            }
        } catch (Exception e) {
            FlowLog.e(TAG, "Failed to get activity information from device", e);
            allSuccessful = false;
        }
        return allSuccessful;
    }

    /**
     * Lists entities stored per six-digit folder under /U/0/, in a dataType subfolder, and adds
     * them to status, then saves it. A full sync lists every such folder; a partial sync uses only
     * the changed paths from the stored sync info and reuses cached database references.
     */
    public void getYearWeekEntityListFromDevice(EntityListStatus status, String dataType, String filePattern) {
        if (connected()) {
            String whatHappened = "*************\n* Get " + dataType + " List Status [DEVICE]";
            try {
                PbSyncInfo syncInfo = EntityManager.getCurrentTrainingComputer().getSyncInfoProto().getProto();

                // A full listing is forced when there are no entity references in the database at
                // all, or when the sync info says a full sync is required; an absent field counts
                // as false.
                final boolean performFullSync =
                    EntityReference.count(EntityReference.class) <= 0 || (syncInfo.hasFullSyncRequired() ? syncInfo.getFullSyncRequired() : false);

                List<String> foldersToSync = new ArrayList<>();

                if (!performFullSync) {
                    whatHappened += " PARTIAL SYNC";

                    int paths = syncInfo.getChangedPathCount();
                    for (int i = 0; i < paths; i++) {
                        String s = syncInfo.getChangedPath(i);
                        // Only changed paths naming a six-digit folder qualify, with or without a
                        // trailing slash; /U/0/201534 is normalised to /U/0/201534/.
                        if (s.matches("/U/0/[0-9]{6}/?")) {
                            if (!s.endsWith("/")) {
                                s += "/";
                            }
                            whatHappened += "\n* Changed path: " + s;
                            foldersToSync.add(s);
                        }
                    }
                    // Each underscore in the LIKE pattern matches exactly one character, so
                    // /U/0/______/ spans a six-character folder name. Source 1 and the current
                    // device id restrict the rows, which are marked cached and added unchanged.
                    for (EntityReference cached : EntityReference.findWithQuery(EntityReference.class,
                            "SELECT * FROM ENTITY_REFERENCE WHERE SOURCE = ? AND DEVICE_ID = ? AND PATH LIKE ?",
                            String.valueOf(1), EntityManager.getCurrentTrainingComputer().getDeviceId(), "/U/0/______/" + dataType + "%")) {
                        cached.setCached(true);
                        status.add(cached);
                    }
                } else {
                    whatHappened += " FULL SYNC";

                    // Folder entries carry a trailing slash, so the pattern requires exactly six
                    // digits followed by '/'.
                    for (PbPFtpEntry entry : loadFolder("/U/0/").getEntriesList()) {
                        if (entry.getName().matches("[0-9]{6}/")) {
                            foldersToSync.add("/U/0/" + entry.getName());
                        }
                    }
                }

                for (String yearWeekFolderPath : foldersToSync) {
                    try {
                        // Folders without a dataType subfolder are skipped; isFolder costs one
                        // listing of the parent folder.
                        if (!isFolder(yearWeekFolderPath + dataType + "/")) {
                            FlowLog.e("Award GetEntityListFromDevice", "isFolder false for: " + yearWeekFolderPath + dataType + "/");
                            continue;
                        }

                        String currentPath = yearWeekFolderPath + dataType + "/";
                        whatHappened += "\n* Found: " + currentPath;
                        String date = null;
                        String ecosystemId = null;
                        String lastModified = null;

                        try {
                            final String idPath = currentPath  + "ID.BPB";
                            // The ID file supplies the ecosystem id and last-modified time; on any
                            // catch below, ecosystemId stays null and the fallback further down
                            // runs.
                            PbIdentifier id = PbIdentifier.parseFrom(loadFile(idPath).bytes);
                            ecosystemId = String.valueOf(id.getEcosystemId());
                            // Splitting /U/0/201534/X/ on '/' gives "", U, 0, 201534, X, so index
                            // 3 is the six-digit folder name used as the date.
                            date = Utils.formatYYYYWWtoISO8601(currentPath.split("/")[3]);
                            lastModified = Utils.formatPbSystemDateTimetoISO8601(id.getLastModified());
                            whatHappened += "\n* " + dataType + " with ID: " + idPath;
                        } catch (InvalidProtocolBufferException e) {
                            whatHappened += ("\nFailed to parse ID.BPB even though the reading was successful: ") +
                                            e.getStackTrace();
                        } catch (PFTPException e) {
                            // Error code 103 is left out of the trace; any other code is recorded.
                            if (e.getErrorCode() != 103) {
                                whatHappened += ("\nCouldn't load ID.BPB from" + currentPath + ": ") + e.getStackTrace();
                            }
                        }

                        // Without an ID file the entity is still listed if the filePattern file
                        // loads; it then has a date but no ecosystem id or last-modified time.
                        if (ecosystemId == null) {
                            try {
                                final String filePath = currentPath + filePattern;
                                final byte[] file = loadFile(filePath).bytes;
                                date = Utils.formatYYYYWWtoISO8601(currentPath.split("/")[3]);
                                whatHappened += "\n* " + dataType + ": " + filePath + ", byte count: " + file.length;
                            } catch (PFTPException e) {
                                if (e.getErrorCode() != 103) {
                                    whatHappened += ("\nCouldn't load " + filePattern + " from" + currentPath + ": ") + e.getMessage();
                                }
                            }
                        }

                        // Only entries that produced a date are added; an entity whose ID file and
                        // filePattern file both failed is left out.
                        if (date != null) {
                            whatHappened += "\n* Added: " + currentPath + " date: " + date;
                            status.add(date, lastModified, ecosystemId, currentPath, false);
                        }
                    } catch (PFTPException e) {
                        FlowLog.e("Award GetEntityListFromDevice", "Exception in load folder ");
                        if (e.getErrorCode() != 103) {
                            whatHappened += ("\nCouldn't read content of " + yearWeekFolderPath + dataType + "/: ") + e.getStackTrace();
                        }
                    }
                }

                // Saved once after all folders, so nothing from this pass is persisted when an
                // interrupt or execution failure jumps to the catches below.
                status.save();
            } catch (InterruptedException e) {
                whatHappened += "\n" +  e.getMessage();
                e.printStackTrace();
            } catch (ExecutionException e) {
                whatHappened += "\n" +  e.getMessage();
                e.printStackTrace();
            }
            whatHappened += "\n*************";
        }
    }


    /**
     * Like getYearWeekEntityListFromDevice, but for eight-digit day folders, each holding type/
     * followed by one six-digit subfolder per entity. Each entity is dated from its day folder
     * name combined with its subfolder name.
     */
    public void getEntityListFromDevice(EntityListStatus status, String type, String pattern) {
        if (connected()) {
            String status2 = "*************\n* Get " + type + " List Status [DEVICE]";
            try {
                PbSyncInfo syncInfo = EntityManager.getCurrentTrainingComputer().getSyncInfoProto().getProto();

                final boolean performFullSync =
                        EntityReference.count(EntityReference.class) <= 0 || (syncInfo.hasFullSyncRequired() ? syncInfo.getFullSyncRequired() : false);

                List<String> foldersToSync = new ArrayList<>();

                if (!performFullSync) {
                    int paths = syncInfo.getChangedPathCount();
                    for (int i = 0; i < paths; i++) {
                        String s = syncInfo.getChangedPath(i);
                        // Only changed paths naming an eight-digit day folder qualify; a trailing
                        // slash is added when missing.
                        if (s.matches("/U/0/[0-9]{8}/?")) {
                            if (!s.endsWith("/")) {
                                s += "/";
                            }
                            status2 += "\n* Changed path: " + s;
                            foldersToSync.add(s);
                        }
                    }
                    for (EntityReference cached : EntityReference.findWithQuery(EntityReference.class,
                            "SELECT * FROM ENTITY_REFERENCE WHERE SOURCE = ? AND DEVICE_ID = ? AND PATH LIKE ?",
                            String.valueOf(1), EntityManager.getCurrentTrainingComputer().getDeviceId(), "/U/0/________/" + type + "%")) {
                        cached.setCached(true);
                        status.add(cached);
                    }
                } else {
                    for (PbPFtpEntry entry : loadFolder("/U/0/").getEntriesList()) {
                        if (entry.getName().matches("[0-9]{8}/")) {
                            foldersToSync.add("/U/0/" + entry.getName());
                        }
                    }
                }

                for (String s : foldersToSync) {
                    try {
                        PbPFtpDirectory results = loadFolder(s + type + "/");
                        List<PbPFtpEntry> entries = results.getEntriesList();
                        for (PbPFtpEntry e : entries) {
                            // Only six-digit subfolders are entities; every other entry is skipped
                            // by the continue below.
                            if (e.getName().matches("[0-9]{6}/")) {
                                status2 += "\n* Found: " + s + type + "/" + e.getName();
                            } else {
                                e.getName().matches(pattern);
                                continue;
                            }

                            String date = null;
                            String ecosystemId = null;
                            String lastModified = null;

                            try {
                                final String currentPath = s + type + "/" + e.getName();
                                // The date comes from the day folder name and the entity subfolder
                                // name, with slashes stripped: 20150827 and 101500 are passed to
                                // the formatter.
                                final String dateSource = Utils.lastPathComponentOf(s);
                                final String idPath = currentPath  + "ID.BPB";
                                PbIdentifier id = PbIdentifier.parseFrom(loadFile(idPath).bytes);
                                ecosystemId = String.valueOf(id.getEcosystemId());
                                date = Utils.formatYYYYMMDDandHHMMSStoISO8601(dateSource.replace("/", ""), e.getName().replace("/", ""));
                                lastModified = Utils.formatPbSystemDateTimetoISO8601(id.getLastModified());
                                status2 += "\n* " + type + " with ID: " + idPath;
                            } catch (InvalidProtocolBufferException e2) {
                                status2 += ("\nFailed to parse ID.BPB even though the reading was successful: ") +
                                                e2.getStackTrace();
                            } catch (PFTPException e2) {
                                if (e2.getErrorCode() != 103) {
                                    status2 += ("\nCouldn't load ID.BPB from" + s + type + "/" + e.getName() + ": ") + e2.getStackTrace();
                                }
                            }

                            // Without a usable ID file, the entity is listed if the pattern file
                            // loads, dated the same way but without ecosystem id or last-modified
                            // time.
                            if (ecosystemId == null) {
                                try {
                                    final String currentPath = s + type + "/" + e.getName() + pattern;
                                    final byte[] file = loadFile(currentPath).bytes;
                                    final String dateSource = Utils.lastPathComponentOf(s);
                                    date = Utils.formatYYYYMMDDandHHMMSStoISO8601(dateSource.replace("/", ""), e.getName().replace("/", ""));
                                    status2 += "\n* " + type + ": " + currentPath + ", byte count: " + file.length;
                                } catch (PFTPException e2) {
                                    if (e2.getErrorCode() != 103) {
                                        status2 += ("\nCouldn't load " + pattern + " from" + s + type + "/" + e.getName() + ": ") + e2.getMessage();
                                    }
                                }
                            }

                            if (date != null) {
                                status2 += ("\n* Added: " + s + type + "/" + e.getName());
                                status.add(date, lastModified, ecosystemId, s + type + "/" + e.getName(), false);
                            }
                        }
                    } catch (PFTPException e) {
                        FlowLog.e(TAG, "Exception in load folder ");
                        if (e.getErrorCode() != 103) {
                            status2 += ("\nCouldn't read content of " + s + type + "/: ") + e.getStackTrace();
                        }
                    }
                }

                status.save();
            } catch (InterruptedException e) {
                status2 += "\n" +  e.getMessage();
                e.printStackTrace();
            } catch (ExecutionException e) {
                status2 += "\n" +  e.getMessage();
                e.printStackTrace();
            }
            status2 += "\n*************";
        }
    }

    /**
     * Lists favourites, one two-digit folder per favourite under /U/0/FAV/. Unlike the other
     * listings, a partial sync re-lists the whole FAV folder when it is among the changed paths,
     * rather than using individual changed subfolders.
     */
    public void getFavouritesListFromDevice(EntityListStatus status) {
        if (connected()){
            try {
                PbSyncInfo syncInfo = EntityManager.getCurrentTrainingComputer().getSyncInfoProto().getProto();

                final boolean performFullSync =
                        EntityReference.count(EntityReference.class) <= 0 || (syncInfo.hasFullSyncRequired() ? syncInfo.getFullSyncRequired() : false);

                List<String> foldersToSync = new ArrayList<>();

                if (!performFullSync) {
                    int paths = syncInfo.getChangedPathCount();
                    for (int i = 0; i < paths; i++) {
                        String s = syncInfo.getChangedPath(i);
                        // In a partial sync a change to the FAV folder itself lists its two-digit
                        // subfolders, the same way as a full sync.
                        if (s.matches("/U/0/FAV/?")) {
                            if (!s.endsWith("/")) {
                                s += "/";
                            }
                            for (PbPFtpEntry entry : loadFolder(s).getEntriesList()) {
                                if (entry.getName().matches("[0-9]{2}/")) {
                                    foldersToSync.add(s + entry.getName());
                                }
                            }
                        }
                    }
                    // Every cached favourite reference for this device is re-added, whether or not
                    // FAV changed.
                    for (EntityReference cached : EntityReference.findWithQuery(EntityReference.class,
                        "SELECT * FROM ENTITY_REFERENCE WHERE SOURCE = ? AND DEVICE_ID = ? AND PATH LIKE ?",
                        String.valueOf(1), EntityManager.getCurrentTrainingComputer().getDeviceId(), "/U/0/FAV/%")) {
                        cached.setCached(true);
                        status.add(cached);
                    }
                } else {
                    for (PbPFtpEntry entry : loadFolder("/U/0/FAV/").getEntriesList()) {
                        if (entry.getName().matches("[0-9]{2}/")) {
                            foldersToSync.add("/U/0/FAV/" + entry.getName());
                        }
                    }
                }

                for (String currentPath : foldersToSync) {
                    try {
                        // The folder name gives the favourite's index: 07/ becomes 07 and then 7.
                        final String entryName = Utils.lastPathComponentOf(currentPath);
                        final byte[] idFileBytes = loadFile(currentPath + "ID.BPB").bytes;
                        PbIdentifier id = PbIdentifier.parseFrom(idFileBytes);
                        String ecosystemId = String.valueOf(id.getEcosystemId());
                        // Favourites are dated by the ID file's creation time, not by a folder
                        // name.
                        String date = Utils.formatPbSystemDateTimetoISO8601(id.getCreated());
                        int favoriteIndex = Integer.valueOf(entryName.replace("/", ""));
                        String lastModified = Utils.formatPbSystemDateTimetoISO8601(id.getLastModified());
                        // This load happens before status.add, so a favourite whose TST.BPB cannot
                        // be read is not added.
                        byte[] tstBytes = loadFile(currentPath + "TST.BPB").bytes; // not used currently
                        status.add(date, lastModified, ecosystemId, currentPath, false, favoriteIndex);
                    } catch (InvalidProtocolBufferException e) {
                        FlowLog.e(TAG, "Failed to parse ID.BPB even though the reading was successful: ", e);
                    } catch (PFTPException e) {
                        if (e.getErrorCode() != 103) {
                            FlowLog.e(TAG, "Couldn't read content of " + currentPath + ": ", e);
                        }
                    }
                }

                status.save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The path must name a file, not a folder. The parent folder is listed and the file name is
     * tested against each entry name with String.matches, so it is used as a regular expression.
     * Returns false when not connected, when listing fails, or when no entry matches.
     */
    public boolean fileExists(String fileFullPath) {
        Assert.assertFalse("Called fileExists(String fileFullPath) with fileFullPath ending with '/' char, fileFullPath:" + fileFullPath, fileFullPath.endsWith("/"));
        String folderPath = parentDirectoryOf(fileFullPath);
        String fileName = fileFullPath.substring(fileFullPath.lastIndexOf("/") + 1);
        try {
            PbPFtpDirectory dir = loadFolder(folderPath);
            if (dir == null) {
                return false;
            }
            for (PbPFtpEntry e : dir.getEntriesList()) {
                if (e.getName().matches(fileName)) {
                    return true;
                }
            }
        } catch (InterruptedException | ExecutionException e) {
            FlowLog.e(TAG, "Exception when checking existence of file " + fileName + ": " , e);
        }

        return false;
    }

    /**
     * Returns false only when USERID.BPB exists and either lacks a master identifier or password
     * token, or its master identifier differs from the signed-in user's id. A missing file and
     * errors during the check both return true.
     */
    public boolean isTCOperational() {
        try {
            if (fileExists("/U/0/USERID.BPB")) {
                PbUserIdentifier userId = PbUserIdentifier.parseFrom(loadFile("/U/0/USERID.BPB").bytes);

                if (!userId.hasMasterIdentifier() || !userId.hasPasswordToken()) {
                    FlowLog.d(TAG, "isTCOperational USERID.BPB does not have master id or password token");
                    return false;
                }

                if (userId.getMasterIdentifier() != UserData.getUserData().getUserId()) {
                    FlowLog.d(TAG, "isTCOperational USERID.BPB master id does not match to current user id");
                    return false;
                }

            } else {
                FlowLog.w(TAG, "isTCOperational USERID.BPB does not exist");
            }
        } catch (InvalidProtocolBufferException | InterruptedException | ExecutionException e) {
            FlowLog.e(TAG, "isTCOperational check failed: ", e);
            return true;
        }

        return true;
    }

    /**
     * English is treated as always present. Other languages need their .BIN file under the
     * language path, and the .SIF font file too when Utils.isFontFileRequiredForLanguage says so;
     * for example "fi" checks FI.BIN and maybe FI.SIF.
     */
    public boolean isLanguageUpdateNeededInDevice(String language) {
        boolean needsUpdate = false;
        if (!language.toLowerCase().equals("en")) {
            // The language code is upper-cased with the English locale so the file name does not
            // depend on the phone's locale.
            String fontpath = LanguageAbstractReference.getSysPath() + LanguageAbstractReference.getFontPath() + language.toUpperCase(Locale.ENGLISH) + ".SIF";
            String langpath = LanguageAbstractReference.getSysPath() + LanguageAbstractReference.getLangPath() + language.toUpperCase(Locale.ENGLISH) + ".BIN";
            boolean needFontFile = Utils.isFontFileRequiredForLanguage(language);

            // First check if language files exists in device?
            if (!fileExists(langpath)) {
                needsUpdate = true;
                FlowLog.d(TAG, "Device is missing language file: " + langpath);
            } else if(needFontFile && !fileExists(fontpath)) {
                FlowLog.w(TAG, "isLanguageUpdateNeededInDevice, language file exists in device, but font file is missing!");
                needsUpdate = true;
            }
        }
        return needsUpdate;
    }

    /**
     * Queues a listing and blocks the caller until the worker thread finishes it. It must not be
     * called from a queued operation on the worker thread itself, which would wait forever on its
     * own queue. Returns null without queueing when no device is connected.
     */
    public PbPFtpDirectory loadFolder(String folderPath) throws InterruptedException, ExecutionException {
        if (connected()) {
            DeviceOperationFuture future = new DeviceOperationFuture(new GetFolderCallable(folderPath));
            fileOperationQueue.add(future);
            // DeviceOperationFuture.get rethrows a device PFTPException directly, so callers can
            // read its error code.
            return (PbPFtpDirectory)future.get();
        }
        return null;
    }

    /**
     * Same queue-and-wait pattern as loadFolder; null when not connected, so callers that read
     * .bytes need a connected device.
     */
    public Bytes loadFile(String path) throws InterruptedException, ExecutionException {
        if (connected()) {
            DeviceOperationFuture future = new DeviceOperationFuture(new GetFileCallable(path));
            fileOperationQueue.add(future);
            return (Bytes)future.get();
        }
        return null;
    }

    /**
     * Writes a file, creating any missing parent folders first. Empty paths, empty data and folder
     * paths fail the assertions. Returns true once the write completes, and false when
     * disconnected or when parent folders could not be created.
     */
    public boolean writeFile(String path, byte[] data) throws InterruptedException, ExecutionException {
        if (connected()) {
            Assert.assertTrue("Trying to write with empty path: " + Utils.getStackTrace(Thread.currentThread()), path.length() > 0);
            Assert.assertTrue("Trying to write 0 bytes to " + path, data.length > 0);
            Assert.assertFalse("Called writeFile to path ending with '/' char", path.endsWith("/"));

            if (createDirectoriesFor(path)) {
                DeviceOperationFuture future = new DeviceOperationFuture(new SendFileCallable(path, data));
                fileOperationQueue.add(future);
                future.get();

                // After writing an ID file outside an ACT folder, the local reference for the
                // containing folder gets the new last-modified time from the written bytes, so the
                // next listing does not treat it as changed.
                if (Utils.lastPathComponentOf(path).matches("ID.BPB") && !path.contains("/ACT/")) {
                    PbIdentifier idProto = null;
                    try {
                        idProto = PbIdentifier.parseFrom(data);
                        EntityReference.updateDeviceEntityReferenceLastModified(Utils.pathWithoutLastPathComponent(path), idProto);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Error code 103 from the delete is swallowed and treated as success; other device errors
     * propagate. Returns true whenever connected.
     */
    public boolean deleteFile(String path) throws InterruptedException, ExecutionException {
        if (connected()) {
            DeviceOperationFuture future = new DeviceOperationFuture(new DeleteFileCallable(path));
            fileOperationQueue.add(future);
            try {
                future.get();
            } catch (PFTPException e) {
                if (e.getErrorCode() != 103) {
                    throw e;
                }
            }

            // Only folder paths, which end with '/', also remove the matching local entity
            // reference.
            if (path.endsWith("/")) {
                EntityReference.deleteDeviceEntityReference(path);
            }

            return true;
        }
        return false;
    }

    /**
     * Recursively ensures every ancestor folder of path exists. For /U/0/20150827/SPORT/X.BPB it
     * checks /U/0/20150827/SPORT/; if missing it first handles /U/0/20150827/, and so on up until
     * an existing folder or the root, then creates each missing level on the way back down.
     */
    private boolean createDirectoriesFor(String path) {
        try {
            FlowLog.d(TAG, "Creating directories for " + path);
            if (isFolder(parentDirectoryOf(path))) {
                FlowLog.d(TAG, parentDirectoryOf(path) + " is folder.");
                return true;
            } else {
                FlowLog.d(TAG, parentDirectoryOf(path) + " seems not to be a folder.");
                // Parent folders must exist before a child can be created, so the recursion
                // completes before createFolder runs; it ends because isFolder returns true for /.
                if (createDirectoriesFor(parentDirectoryOf(path))) {
                    try {
                        FlowLog.d(TAG, "Now creating: " + parentDirectoryOf(path));
                        createFolder(parentDirectoryOf(path));
                        return true;
                    } catch (PFTPException e) {
                        // Error code 104 from createFolder is treated as the folder already
                        // existing, so the call still succeeds.
                        if (e.getErrorCode() == 104) {
                            FlowLog.e(TAG, "No need to create, already exists.");
                            return true;
                        }
                    } catch (Exception e) {
                        FlowLog.e(TAG, "Failed to create folder " + parentDirectoryOf(path) + " to device: ", e);
                    }
                } else {
                    FlowLog.e(TAG, "Therefore failed to create folders for " + parentDirectoryOf(path));
                }
            }
        }  catch (Exception e) {
            FlowLog.e(TAG, "Failed to check parent folders for " + path, e);
            return false;
        }

        // Reached when a folder could not be created or its ancestors failed.
        return false;
    }

    /**
     * Lists the parent folder and looks for an entry equal to the last path component. The root /
     * is a folder by definition. A device error is logged and gives false, as does a missing
     * connection.
     */
    public boolean isFolder(String folderPath) throws InterruptedException, ExecutionException {
        if (folderPath.equals("/")) {
            return true;
        }

        Assert.assertTrue("Called isFolder() to path not ending with '/' char", folderPath.endsWith("/"));
        // Three characters is the shortest non-root folder path, such as /U/, that
        // parentDirectoryOf can handle.
        Assert.assertTrue("Called isFolder() to non-root path with only 2 or less characters", folderPath.length() >= 3);

        String parent = parentDirectoryOf(folderPath);
        String candidateFolderName = Utils.lastPathComponentOf(folderPath);
        try {
            PbPFtpDirectory dir = loadFolder(parent);
            if (dir == null) {
                return false;
            }
            for (PbPFtpEntry e : dir.getEntriesList()) {
                if (e.getName().equals(candidateFolderName)) {
                    return true;
                }
            }
        } catch (PFTPException e) {
            FlowLog.d(TAG, "Exception: " + e.getMessage());
        }

        return false;
    }

    /**
     * A trailing slash is dropped together with one more character before cutting after the last
     * remaining '/'. /U/0/20150827/SPORT/ becomes /U/0/20150827/SPOR and then /U/0/20150827/; a
     * file path /U/0/USERID.BPB becomes /U/0/.
     */
    private String parentDirectoryOf(String folderPath) {
        if (folderPath.endsWith("/")) {
            folderPath = folderPath.substring(0, folderPath.length() - 2);
        }

        return folderPath.substring(0, folderPath.lastIndexOf("/") + 1);
    }

    // path expected format: /U/0/20150827/SPORT/
    public boolean createFolder(String path) throws PFTPException, InterruptedException, ExecutionException {
        // Queues the creation and waits for it; device errors reach the caller as PFTPException
        // from get(), which createDirectoriesFor relies on for code 104.
        if (connected()) {
            DeviceOperationFuture future = new DeviceOperationFuture(new CreateFolderCallable(path));
            fileOperationQueue.add(future);
            future.get();
            return true;
        }
        return false;
    }


    @Override
    public boolean isCurrentUser(long userId) {
        // Part of the PFTP interface handed to the wear service; an invalid user data record never
        // matches any id.
        UserData userData = UserData.getUserData();
        return userData.getValidity() && userData.getUserId() == userId;
    }


    // --------------------------------------- INNER CLASSES ---------------------------------- //

    public static class GetFolderCallable implements Callable<Object> {
        /**
         * Folder path to list; mConnectivityService is read only when call() runs on the worker
         * thread, so whichever transport is active then is used.
         */
        private String mPath;

        public GetFolderCallable(final String path) {
            mPath = path;
        }

        @Override
        public PbPFtpDirectory call() throws Exception, ExecutionException, PFTPException {
            return mConnectivityService.loadFolder(mPath);
        }
    }

    public static class GetFileCallable implements Callable<Object> {
        private String mPath;

        public GetFileCallable(final String path) {
            mPath = path;
        }

        @Override
        public Bytes call() throws Exception, ExecutionException, PFTPException {
            // Runs on the worker thread; the result is the raw file content as returned by the
            // active transport.
            return mConnectivityService.loadFile(mPath);
        }
    }

    public static class SendFileCallable implements Callable<Object> {
        /**
         * Target file path and the bytes to write; the array is stored as given.
         */
        private String mPath;
        private byte[] mData;

        public SendFileCallable(final String path, final byte[] data) {
            mPath = path;
            mData = data;
        }

        @Override
        public Object call() throws Exception, ExecutionException, PFTPException {
            // Return value is not used by writeFile, which only waits for completion.
            return mConnectivityService.writeFile(mPath, mData);
        }
    }

    public static class CreateFolderCallable implements Callable<Object> {
        private String mPath;

        public CreateFolderCallable(final String path) {
            mPath = path;
        }

        @Override
        public Object call() throws Exception, ExecutionException, PFTPException {
            // Device errors, such as code 104 for an existing folder, surface through the future.
            return mConnectivityService.createFolder(mPath);
        }
    }

    public static class DeleteFileCallable implements Callable<Object> {
        private String mPath;

        public DeleteFileCallable(final String path) {
            mPath = path;
        }

        @Override
        public Object call() throws Exception, ExecutionException, PFTPException {
            // The same call serves both files and folders; deleteFile decides by the trailing
            // slash what to clean up locally.
            return mConnectivityService.deleteEntry(mPath);
        }
    }

    /**
     * FutureTask that can sit in a PriorityBlockingQueue. Comparable is required by that queue;
     * since compareTo always returns 0, no operation is ranked above another.
     */
    public static class DeviceOperationFuture extends FutureTask<Object> implements Comparable<Object> {

        public DeviceOperationFuture(Callable<Object> callable) {
            super(callable);
        }

        @Override
        public Object get() throws InterruptedException, ExecutionException, PFTPException {
            try {
                return super.get();
            } catch (ExecutionException e) {
                // Unwraps device errors from the ExecutionException wrapper so callers can catch
                // PFTPException and check its error code; any other failure keeps the wrapper.
                if (e.getCause() instanceof PFTPException) {
                    throw (PFTPException) e.getCause();
                } else {
                    throw e;
                }
            }
        }

        @Override
        public int compareTo(Object another) {
            return 0;
        }
    }

    /**
     * Reacts to local connectivity broadcasts. Only two actions act: disconnect and
     * syncing-disabled clear mSyncing, and ready-for-sync queues a sync with the
     * Bluetooth-available reason. The others are only logged.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.velvotro.pftp.DEVICE_AVAILABLE":
                    FlowLog.d(TAG, "Got broadcast: DEVICE_AVAILABLE");
                    break;
                case "com.velvotro.pftp.DEVICE_DISCONNECTED":
                    FlowLog.d(TAG, "Got broadcast: DEVICE_DISCONNECTED");
                    mSyncing = false;
                    break;
                case "com.velvotro.pftp.DEVICE_UNAVAILABLE":
                    FlowLog.d(TAG, "Got broadcast: DEVICE_UNAVAILABLE");
                    break;
                case "com.velvotro.pftp.DEVICE_CONNECTED":
                    FlowLog.d(TAG, "Got broadcast: DEVICE_CONNECTED");
                    break;
                case "com.velvotro.pftp.DEVICE_READY_FOR_SYNC":
                    FlowLog.d(TAG, "Got broadcast: DEVICE_READY_FOR_SYNC");
                    // The sync is handed to SyncManager rather than started here, so this receiver
                    // returns at once.
                    SyncManager.getInstance().enqueue(SyncRequest.Reason.BluetoothAvailable);
                    break;
                case "com.velvotro.pftp.WEAR_CONNECTED":
                    FlowLog.d(TAG, "Got broadcast: WEAR_CONNECTED");
                    break;
                case "com.velvotro.pftp.WEAR_DISCONNECTED":
                    FlowLog.d(TAG, "Got broadcast: WEAR_DISCONNECTED");
                    break;
                case "com.velvotro.pftp.DEVICE_SYNCING_DISABLED":
                    FlowLog.d(TAG, "Got broadcast: DEVICE_SYNCING_DISABLED");
                    mSyncing = false;
                    break;
            }
        }
    };

    /**
     * When the Bluetooth service binds, it becomes both mBluetoothService and the active
     * transport, replacing any wear transport set before.
     */
    private ServiceConnection bluetoothServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Binders that are not the connectivity service's local binder are ignored, leaving
            // the fields unchanged.
            boolean isConnectivityService = binder instanceof ConnectivityService.LocalBinder;
            FlowLog.d(TAG, "bluetoothServiceConnection.onServiceConnected: ) [DEVICE] isConnectivityService: " + isConnectivityService);
            if (isConnectivityService) {
                mBluetoothService = ((ConnectivityService.LocalBinder) binder).getService();
                mConnectivityService = mBluetoothService;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            FlowLog.d(TAG, "bluetoothServiceConnection.onServiceDisconnected(name: ) " + name);
            // Cleared only when the active transport is the Bluetooth one, so a wear transport in
            // use is kept.
            if (mConnectivityService instanceof BluetoothService) {
                mConnectivityService = null;
                mBluetoothService = null;
            }
        }
    };

    /**
     * Keeps mWearService in step with the wear service binding. It does not make the wear service
     * the active transport; that happens through setConnectivityService.
     */
    private ServiceConnection wearServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            boolean isWearService = binder instanceof WearService.LocalBinder;
            FlowLog.d(TAG, "wearServiceConnection.onServiceConnected: ) [DEVICE] isWearService?: " + isWearService);
            if (isWearService) {
                mWearService = ((WearService.LocalBinder) binder).getService();
                // Gives the wear service this manager as its PFTP interface, so it can call back
                // into it, for example through isCurrentUser.
                mWearService.mPftpInterface = instance;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            FlowLog.d(TAG, "wearServiceConnection.onServiceDisconnected(name: ) " + name);

            // The active transport is cleared only if it was the wear service; mWearService is
            // cleared in every case.
            if (mConnectivityService instanceof WearService) {
                mConnectivityService = null;
            }
            mWearService = null;
        }
    };

    /**
     * Mirrors the system Bluetooth adapter state into ConnectivityService.sBluetoothEnabled.
     */
    private final BroadcastReceiver mGlobalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state;
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // -1 is the fallback when the extra is missing, and it matches no case, so
                    // nothing changes.
                    state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            FlowLog.d(TAG, "mGlobalBroadcastReceiver:  BT changed: STATE_OFF");
                            ConnectivityService.sBluetoothEnabled = false;
                            break;
                        // Turning off is only logged; the flag is cleared only when the adapter
                        // reaches STATE_OFF.
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            FlowLog.d(TAG, "mGlobalBroadcastReceiver:  BT changed: turning OFF");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            FlowLog.d(TAG, "mGlobalBroadcastReceiver:  BT changed: ON");
                            ConnectivityService.sBluetoothEnabled = true;
                            break;
                    }
            }
        }
    };

}
