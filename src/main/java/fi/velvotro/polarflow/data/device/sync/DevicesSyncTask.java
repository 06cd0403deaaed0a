/*
 * Reconciles the user's training computers and sensor devices with the backend's device software
 * list, and syncs them with a connected device. call() chooses a path from the inherited
 * availability flags: with remote access, remoteSync fetches the list and creates, updates or
 * deletes local entries keyed by device id, then pushes a language file if a device is also
 * connected; with only a device, deviceSync syncs the current training computer directly. Device
 * favourites sync then runs for every training computer unless it was disabled beforehand.
 * updateUserWithTrainingComputers always runs last, recomputing feature flags on the user and
 * UserData2 and sending local broadcasts when they change.
 */
package fi.velvotro.polarflow.data.device.sync;

import android.content.Context;
import android.content.Intent;

import com.google.protobuf.GeneratedMessageLite;

import db.DuplicateSensorDeviceCleaner;
import db.DuplicateTrainingComputerCleaner;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.device.DeviceSwInfo;
import fi.velvotro.polarflow.data.deviceLanguage.synctask.LanguageFileToDeviceSyncTask;
import fi.velvotro.polarflow.data.deviceLanguage.synctask.LanguageSync;
import fi.velvotro.polarflow.data.favourite.FavouriteSync;
import fi.velvotro.polarflow.data.sensor.SensorDevice;
import fi.velvotro.polarflow.data.sensor.SensorList;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputerList;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.http.listener.FlowListener;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.MacAddressUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import userdata.UserData2;
import catalogue.DeviceCatalogue;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

/**
 * Holds only the user and the injected dependencies; the logger, remote and device managers,
 * availability flags and getResult come from SyncTask.
 */
public class DevicesSyncTask extends SyncTask {
    /**
     * Sent after a reconcile created or deleted a training computer; an update alone does not
     * trigger it.
     */
    public static final String ACTION_TRAINING_COMPUTER_LIST_UPDATED =
            "fi.velvotro.polarflow.data.device.sync.TRAINING_COMPUTER_LIST_UPDATED";
    /**
     * Boolean extra set to whether any training computer supports activity; it travels on
     * ACTION_ACTIVITY_DEVICES_UPDATED.
     */
    public static final String EXTRA_HAS_ACTIVITY_DEVICES = "HasActivityDevices";
    /**
     * One action serves two broadcasts, each carrying only one of the two extras, so receivers
     * must check which extra is present.
     */
    public static final String ACTION_ACTIVITY_DEVICES_UPDATED =
            "fi.velvotro.polarflow.data.device.sync.ACTION_ACTIVITY_DEVICES_UPDATED";
    public static final String EXTRA_HAS_247_OPTICAL_HR_SUPPORT = "Has247OpticalHrSupport";
    /**
     * Appended to the user's remote path to form the software list URL.
     */
    private static final String SOFTWARE_LIST_PATH = "/software/list/v2/";
    private final User mUser;
    /**
     * Resolved once in the constructor; supplies the device catalogue used when creating or
     * updating training computers, plus the favourite and language sync factories.
     */
    private final HiltEntryPoint mHiltEntryPoint;
    /**
     * When true, call() skips the favourites step; it has to be set before call() runs.
     */
    private boolean mDisableSyncDeviceFavourites = false;

    public DevicesSyncTask(final Context context, final User user) {
        mUser = user;
        // Goes through the application component, so the context is used only here and is not
        // kept.
        mHiltEntryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(context, HiltEntryPoint.class);
    }

    /**
     * Synchronizes the current training computer directly with the device.
     */
    private SyncTaskResult deviceSync() throws InterruptedException {
        // A current training computer whose device type is -1 is not synced, and the method
        // reports Success(false, false) for it.
        logger.line("Sync with device").end();

        final SyncTaskResult deviceFavouritesResult;

        final TrainingComputer currentTrainingComputer = EntityManager.getCurrentTrainingComputer();

        if (currentTrainingComputer.getDeviceType() != -1) {
            deviceFavouritesResult = syncTrainingComputer(currentTrainingComputer);
        } else {
            logger.section("No need to sync");
            deviceFavouritesResult = new SyncTaskResult.Success(false, false);
        }

        return deviceFavouritesResult;
    }

    /**
     * Fills the caller's list and returns true only when the response is 200 and
     * DeviceSwInfo.updateDeviceInfo reports success; remoteSync passes this value on as the trust
     * flag that allows deletions.
     */
    private boolean getDeviceSoftwareList(final List<DeviceSwInfo> deviceSoftwareList) throws InterruptedException {
        boolean deviceListUpdated;
        FlowListener responseListener = new FlowProtoListener();

        String baseUrl = mUser.getRemotePath() + SOFTWARE_LIST_PATH;
        logger.section("Get software firmware list").line("URL: " + baseUrl).expectSuccess();

        try {
            // Blocks until the request finishes; an InterruptedException propagates, while an
            // ExecutionException is only logged and the status code is still read from the
            // listener.
            remoteManager.request(baseUrl, responseListener).get();
        } catch (ExecutionException e) {
            logger.section("ExecutionException thrown").exception(e).end();
        }

        int statusCode = responseListener.getStatusCode();
        logger.line("Status code: " + statusCode);

        if (statusCode == 200) {
            logger.success();

            logger.section("Update device software info entities").expectSuccess();

            // The 200 response is cast to HttpResponse so its proto can be parsed into the
            // caller's list.
            deviceListUpdated = DeviceSwInfo.updateDeviceInfo(
                    ((HttpResponse) responseListener.getResponse()).getProto(), deviceSoftwareList);

            logger.line("Device count at remote: " + deviceSoftwareList.size());
            logger.line(deviceListUpdated ? "SUCCESS" : "FAILURE");

            if (deviceListUpdated) {
                logger.success();
            }
            logger.end();
        } else {
            logger.line("FAILURE");

            // Any proto body from the error response is logged for diagnosis only; it does not
            // change the return value.
            FlowListener.ErrorResponse errorResponse = responseListener.getErrorResponse();
            if (errorResponse != null) {
                final GeneratedMessageLite proto = errorResponse.getProto();
                if (proto != null) {
                    logger.line(proto.toString());
                }
            }

            // Status 501 and 503 are marked as success in the logger, like 200, but the method
            // still returns false, so the list is not trusted and no local device is deleted.
            if (statusCode == 501 || statusCode == 503) {
                logger.success();
            }

            deviceListUpdated = false;
        }

        return deviceListUpdated;
    }

    /**
     * Maps device id to local sensor; if two sensors share an id, the later one replaces the
     * earlier in the map, and handleDuplicateSensorDevices cleans up the database afterwards.
     */
    private HashMap<String, SensorDevice> getLocalSensorStatus() {
        final HashMap<String, SensorDevice> localSensorStatus = new HashMap<>();
        for (final SensorDevice localSensorDevice : mUser.getSensorList().getSensorDevices()) {
            localSensorStatus.put(localSensorDevice.getDeviceId(), localSensorDevice);
        }
        return localSensorStatus;
    }

    /**
     * Keys each registered training computer by the id captured when its reference is built.
     */
    private TrainingComputerListStatus getLocalTrainingComputerListStatus() {
        final TrainingComputerListStatus trainingComputerListStatus = new TrainingComputerListStatus();
        for (final TrainingComputer trainingComputer : mUser.trainingComputerList.getRegisteredTrainingComputers()) {
            trainingComputerListStatus.addReference(new LocalTrainingComputerReference(trainingComputer));
        }
        return trainingComputerListStatus;
    }

    /**
     * Keeps only entries whose type string is SENSOR_DEVICE; the SensorDevice objects built here
     * are saved only if they reach the CREATE branch.
     */
    private HashMap<String, SensorDevice> getRemoteSensorStatus(final List<DeviceSwInfo> deviceSwInfoList) {
        final HashMap<String, SensorDevice> remoteSensorStatus = new HashMap<>();
        for (final DeviceSwInfo deviceSwInfo : deviceSwInfoList) {
            if ("SENSOR_DEVICE".equals(deviceSwInfo.getDeviceType())) {
                remoteSensorStatus.put(deviceSwInfo.getDeviceId(), new SensorDevice(deviceSwInfo, mUser));
            }
        }
        return remoteSensorStatus;
    }

    /**
     * Keeps only TRAINING_COMPUTER_DEVICE entries, wrapped as remote references so they can be
     * compared with the local ones by id.
     */
    private TrainingComputerListStatus getRemoteTrainingComputerListStatus(final List<DeviceSwInfo> deviceSwInfoList) {
        final TrainingComputerListStatus trainingComputerListStatus = new TrainingComputerListStatus();
        for (final DeviceSwInfo deviceSwInfo : deviceSwInfoList) {
            if ("TRAINING_COMPUTER_DEVICE".equals(deviceSwInfo.getDeviceType())) {
                trainingComputerListStatus.addReference(new RemoteTrainingComputerReference(deviceSwInfo));
            }
        }
        return trainingComputerListStatus;
    }

    /**
     * Handles sensor device duplication
     *
     * @param sensorList {@link SensorList}
     * @param deviceId {@link String} id
     */
    private void handleDuplicateSensorDevices(final SensorList sensorList, final String deviceId) {
        // The list's id is passed to the cleaner as its user id.
        long userId = sensorList.getId();

        DuplicateSensorDeviceCleaner cleaner = new DuplicateSensorDeviceCleaner(userId, deviceId);

        // Removal runs only when the cleaner finds more than one row for this device id.
        if (cleaner.hasDuplicates()) {
            cleaner.removeDuplicates();
        }
    }

    /**
     * Handles training computer duplication
     *
     * @param trainingComputerList {@link TrainingComputerList}
     * @param deviceId {@link String} id
     */
    private void handleDuplicateTrainingComputers(final TrainingComputerList trainingComputerList,
            final String deviceId) {
        // Same duplicate handling as for sensors, scoped by the training computer list's id.
        long userId = trainingComputerList.getId();

        DuplicateTrainingComputerCleaner cleaner = new DuplicateTrainingComputerCleaner(userId, deviceId);

        if (cleaner.hasDuplicates()) {
            cleaner.removeDuplicates();
        }
    }

    /**
     * Synchronizes local training computers with remote ones.
     *
     * @param localStatus           {@link TrainingComputerListStatus}
     * @param remoteStatus          {@link TrainingComputerListStatus}
     * @param referenceKeys         keys
     * @param remoteListTrusted     is remote training computer list trusted
     * @return true when training list updated
     */
    private boolean handleTrainingComputerReferences(final TrainingComputerListStatus localStatus,
            final TrainingComputerListStatus remoteStatus, final HashSet<String> referenceKeys,
            final boolean remoteListTrusted) throws InterruptedException {
        // Becomes true only on a create or a delete; updating an existing computer leaves it
        // false, so no list-updated broadcast follows.
        boolean trainingComputerListUpdated = false;

        final List<TrainingComputer> trainingComputersRequiringSync = new ArrayList<>();
        // The keys are the union of local and remote ids, so each id appears once even when it
        // exists on both sides.
        for (final String deviceId : referenceKeys) {
            String deviceName = null;
            // The casts hold because the local status is built only from
            // LocalTrainingComputerReference and the remote status only from
            // RemoteTrainingComputerReference.
            final LocalTrainingComputerReference localReference =
                    (LocalTrainingComputerReference) localStatus.getReferences().get(deviceId);
            final RemoteTrainingComputerReference remoteReference =
                    (RemoteTrainingComputerReference) remoteStatus.getReferences().get(deviceId);
            final boolean foundAtRemote = remoteReference != null;
            final boolean foundLocally = localReference != null;

            // The log name prefers the remote device name and falls back to the local model name.
            if (foundAtRemote) {
                deviceName = remoteReference.getModelName();
            } else if (foundLocally) {
                deviceName = localReference.getModelName();
            }

            logger.section(deviceName + " (" + deviceId + ")")
                    .line("Found locally: " + foundLocally)
                    .line("Found at remote: " + foundAtRemote);

            TrainingComputer trainingComputer = null;
            // Read again on each iteration, so a replacement chosen after an earlier delete in the
            // loop is seen by the later ids.
            final TrainingComputer currentTrainingComputer = EntityManager.getCurrentTrainingComputer();

            // Local only means delete (if the list is trusted), remote only means create, and both
            // means update. Example: local {A, B}, remote {B, C}, trusted: A is deleted, B updated
            // and C created; untrusted: A is kept.
            if (foundLocally && !foundAtRemote) {
                // After a failed fetch the remote list can be empty, which would make every local
                // computer local-only; requiring trust stops them all from being deleted.
                if (remoteListTrusted) {
                    logger.line("DELETE");

                    localReference.mTrainingComputer.delete();
                    trainingComputerListUpdated = true;

                    // When the deleted computer was the current one, the first supported computer
                    // after MAC sorting becomes current, or the user's unknown training computer
                    // if none remain.
                    if (deviceId != null && currentTrainingComputer != null
                            && deviceId.equals(currentTrainingComputer.getDeviceId())) {
                        logger.line("Current training computer deleted");

                        final List<TrainingComputer> currentTrainingComputers =
                                mUser.trainingComputerList.getSupportedTrainingComputers();

                        if (currentTrainingComputers.isEmpty()) {
                            EntityManager.setCurrentTrainingComputer(mUser.trainingComputerList.getUnknownTrainingComputer());
                        } else {
                            MacAddressUtils.sortTrainingComputers(currentTrainingComputers);
                            EntityManager.setCurrentTrainingComputer(currentTrainingComputers.get(0));
                        }
                    }
                } else {
                    logger.line("Remote list not trusted")
                            .line("DO NOT DELETE");
                }

            } else if (foundAtRemote) {
                if (!foundLocally) {
                    logger.line("CREATE");

                    // New computers are added to the user's list and also queued for device sync
                    // below.
                    trainingComputer = new TrainingComputer(remoteReference.mDeviceSwInfo, mUser, mHiltEntryPoint.getDeviceCatalogue());
                    mUser.trainingComputerList.addTrainingComputer(trainingComputer);
                    trainingComputerListUpdated = true;
                } else {
                    // The boolean returned by update only decides whether UPDATE is logged.
                    if (localReference.mTrainingComputer.update(remoteReference.mDeviceSwInfo, mUser, mHiltEntryPoint.getDeviceCatalogue()))  {
                        logger.line("UPDATE");
                    }

                    // An existing computer is queued for sync only if it is the current one, so
                    // the queue holds every new computer plus at most the current one.
                    if (currentTrainingComputer != null && localReference.mTrainingComputer.getDeviceId()
                            .equals(currentTrainingComputer.getDeviceId())) {
                        trainingComputer = localReference.mTrainingComputer;
                    }
                }

                if (trainingComputer != null) {
                    trainingComputersRequiringSync.add(trainingComputer);
                }
            } else {
                logger.line("Reference not found");
            }

            logger.end();

            // Runs for every id, whichever branch was taken, including untrusted skips.
            handleDuplicateTrainingComputers(mUser.trainingComputerList, deviceId);
        }

        /* Sync update training computer */
        if (trainingComputersRequiringSync.size() > 0) {
            syncTrainingComputers(trainingComputersRequiringSync);
        }

        return trainingComputerListUpdated;
    }

    /**
     * Runs updateTrainingComputers and updateSensorDevices tasks.
     */
    private SyncTaskResult remoteSync() throws InterruptedException {
        // Both updates run even after a failed fetch, but with the trust flag false, so nothing is
        // deleted.
        logger.line("Sync with remote");

        final ArrayList<DeviceSwInfo> deviceSwInfoList = new ArrayList<>();
        // The list is filled as a side effect; its boolean result is the trust flag passed to both
        // updates.
        final boolean deviceListUpToDate = getDeviceSoftwareList(deviceSwInfoList);

        updateTrainingComputers(deviceSwInfoList, deviceListUpToDate);
        updateSensorDevices(deviceSwInfoList, deviceListUpToDate);

        // The returned result comes from the logger's recorded state, not directly from the fetch
        // flag.
        return logger.result();
    }

    /**
     * Runs {@link FavouriteSync} sync task.
     *
     * @return sync task {@link Result}
     */
    private SyncTaskResult syncDeviceFavourites() {
        // Starts as Success(false, false) and combines each device's result with and().
        SyncTaskResult deviceFavouritesResult = new SyncTaskResult.Success(false, false);

        logger.section("Start device favourites sync").end();

        final List<TrainingComputer> trainingComputers = mUser.trainingComputerList.getTrainingComputers();
        // The current device id is passed with each device's own id to every favourites task.
        final String currentDeviceId = EntityManager.getCurrentTrainingComputer()
                .getDeviceId();

        for (final TrainingComputer deviceInList : trainingComputers) {
            try {
                final SyncTask deviceFavouritesSyncTask =
                        mHiltEntryPoint.getFavouriteSync().createDeviceFavouritesSyncTask(deviceInList.getDeviceId(),
                                currentDeviceId, deviceInList.isKomootRouteSupported());
                // Gives the child task this task's inherited availability flags, so it runs under
                // the same conditions.
                deviceFavouritesSyncTask.setRemoteAvailable(isRemoteAvailable);
                deviceFavouritesSyncTask.setDeviceAvailability(deviceAvailable);
                deviceFavouritesResult = getResult(deviceFavouritesSyncTask).and(deviceFavouritesResult);
            } catch (ExecutionException | TimeoutException | InterruptedException e) {
                logger.line("Exception thrown")
                        .exception(e);

                // The first exception makes the result Failed and stops favourites sync for the
                // remaining devices.
                deviceFavouritesResult = SyncTaskResult.Failed.INSTANCE;
                break;
            }
        }

        return deviceFavouritesResult;
    }

    /**
     * Synchronizes training computer.
     *
     * @param trainingComputer {@link TrainingComputer}
     */
    private SyncTaskResult syncTrainingComputer(final TrainingComputer trainingComputer)
            throws InterruptedException {
        logger.section("Sync " + trainingComputer.getModelName() + " (" + trainingComputer.getDeviceId() + ")").expectSuccess();

        // Stays Failed when an ExecutionException or TimeoutException is caught; an
        // InterruptedException propagates instead.
        SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;

        try {
            result = getResult(trainingComputer.syncTask());
        } catch (ExecutionException | TimeoutException e) {
            logger.line("Exception thrown")
                    .exception(e);
        }

        if ((result instanceof SyncTaskResult.Success)) {
            logger.success();
        }
        logger.line((result instanceof SyncTaskResult.Success) ? "SUCCESS" : "FAILURE").end();

        return result;
    }

    /**
     * Synchronizes a list of training computers.
     *
     * @param trainingComputersRequiringSync    {@link List (TrainingComputer)}
     */
    private void syncTrainingComputers(final List<TrainingComputer> trainingComputersRequiringSync)
            throws InterruptedException {
        // The individual results are logged by syncTrainingComputer but discarded here.
        logger.section("Start training computer sync").line("Count " + trainingComputersRequiringSync.size());
        for (final TrainingComputer trainingComputer :
                trainingComputersRequiringSync) {
            syncTrainingComputer(trainingComputer);
        }
    }

    /**
     * Runs {@link LanguageFileToDeviceSyncTask} (language file to device) task.
     */
    private void updateDeviceLanguageFile() throws TimeoutException, InterruptedException {
        /* Update device language file */
        final TrainingComputer trainingComputer = EntityManager.getCurrentTrainingComputer();

        // deviceManager is inherited from SyncTask and is used to check what the device already
        // has.
        final boolean needLanguageUpdate =
                LanguageFileToDeviceSyncTask.isLanguageFileOrFontBinaryNeededOnDevice(mUser, trainingComputer,
                        deviceManager);

        if (needLanguageUpdate) {
            // Failed by default, so the finally block logs FAILED whenever the task did not return
            // a result.
            SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;

            try {
                logger.section("Run language update task");
                final SyncTask languageUpdateSyncTask = mHiltEntryPoint.getLanguageSync().getDefaultFullSyncTask(mUser, trainingComputer);

                // A TimeoutException is not caught here; it reaches call()'s catch-all, which
                // keeps the remoteSync result but skips favourites sync.
                result = getResult(languageUpdateSyncTask);
            } catch (ExecutionException e) {
                logger.section("Exception thrown while language update sync task")
                        .exception(e);
            } finally {
                // Success here means any result other than Failed.INSTANCE, unlike the instanceof
                // Success checks used elsewhere.
                logger.line(!result.equals(SyncTaskResult.Failed.INSTANCE) ? "SUCCESS" : "FAILED");
            }
        } else {
            logger.section("Language update not needed");
        }
    }

    /**
     * Synchronizes local sensor devices with remote ones.
     *
     * @param deviceSwInfoList  {@link List (DeviceSwInfo)}
     * @param sensorListTrusted is remote sensor list trusted
     */
    private void updateSensorDevices(final List<DeviceSwInfo> deviceSwInfoList,
            final boolean sensorListTrusted) throws InterruptedException {
        // Same three-way reconcile as for training computers, but handled inline, with no
        // broadcast and no device sync.
        final HashMap<String, SensorDevice> localSensorStatus = getLocalSensorStatus();
        final HashMap<String, SensorDevice> remoteSensorStatus = getRemoteSensorStatus(deviceSwInfoList);

        final HashSet<String> deviceKeys = new HashSet<>();
        deviceKeys.addAll(localSensorStatus.keySet());
        deviceKeys.addAll(remoteSensorStatus.keySet());

        logger.section("Sensor count");
        logger.line("LOCAL: " + localSensorStatus.size());
        logger.line("REMOTE: " + remoteSensorStatus.size());

        for (final String deviceId : deviceKeys) {
            String deviceName = null;
            final SensorDevice localDevice = localSensorStatus.get(deviceId);
            final SensorDevice remoteDevice = remoteSensorStatus.get(deviceId);
            final boolean foundAtRemote = remoteDevice != null;
            final boolean foundLocally = localDevice != null;

            if (foundAtRemote) {
                deviceName = remoteDevice.getModelName();
            } else if (foundLocally) {
                deviceName = localDevice.getModelName();
            }

            logger.section(deviceName + " (" + deviceId + ")")
                    .line("Found locally: " + foundLocally)
                    .line("Found at remote: " + foundAtRemote);

            // An untrusted list never deletes, for the same reason as with training computers.
            if (foundLocally && !foundAtRemote) {
                if (sensorListTrusted) {
                    logger.line("DELETE");
                    localDevice.delete();
                } else {
                    logger.line("Remote list not trusted")
                            .line("DO NOT DELETE");
                }
            } else if (foundAtRemote && !foundLocally) {
                logger.line("CREATE");
                // The list is saved before the device so the new sensor is stored together with
                // its list.
                mUser.getSensorList().addSensorDevice(remoteDevice);
                mUser.getSensorList().save();
                remoteDevice.save();
            } else {
                // The final branch also covers an id present only locally when that is impossible;
                // the foundAtRemote guard keeps update from being called with null.
                final boolean updated = foundAtRemote && localDevice.update(remoteDevice);
                logger.line(updated ? "UPDATE" : "NO ACTIONS NEEDED");
            }
            logger.end();

            handleDuplicateSensorDevices(mUser.getSensorList(), deviceId);
        }
        // Runs after every sensor has been reconciled, so sensors created in this pass can be
        // pushed too.
        updateSensorSoftwareInfoToRemote();
    }

    /**
     * Updates sensor device information to remote.
     */
    private void updateSensorSoftwareInfoToRemote() throws InterruptedException {
        final List<String> sensorDeviceIds = DeviceSwInfo.getUpdateAvailableSensorDeviceIds(mUser);

        // Returns before any log section when no sensor has an update available.
        if (sensorDeviceIds.size() <= 0) {
            return;
        }

        logger.section("Update sensor devices");

        for (final String deviceId : sensorDeviceIds) {
            final SensorDevice sensorDevice = mUser.getSensorList()
                    .getSensorDevice(deviceId);

            // Sensors missing from the list or without stored device-info bytes are skipped
            // without logging.
            if (sensorDevice != null && sensorDevice.getDeviceInfoProtoBytes() != null) {
                logger.section(sensorDevice.getModelName() + " (" + deviceId + ")")
                        .line("Update proto to remote");

                SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;
                try {
                    final SyncTask updateTask = sensorDevice.updateDeviceSwInfoToServiceSyncTask(false);

                    result = getResult(updateTask);
                } catch (ExecutionException | TimeoutException e) {
                    logger.exception(e);
                }

                // A caught exception leaves the result Failed, and one sensor failing does not
                // stop the rest.
                logger.line((result instanceof SyncTaskResult.Success) ? "SUCCESS" : "FAILURE").end();
            }
        }
    }

    /**
     * Synchronizes local training computers with remote ones.
     *
     * @param deviceSwInfoList      {@link List (DeviceSwInfo)}
     * @param remoteListTrusted     is remote training computer list trusted
     */
    private void updateTrainingComputers(final List<DeviceSwInfo> deviceSwInfoList,
            final boolean remoteListTrusted) throws InterruptedException {
        // Both statuses are keyed by device id, so their key sets can be joined below.
        final TrainingComputerListStatus localTrainingComputerListStatus = getLocalTrainingComputerListStatus();
        final TrainingComputerListStatus remoteTrainingComputerListStatus = getRemoteTrainingComputerListStatus(deviceSwInfoList);

        logger.section("Training computer count");
        logger.line("LOCAL: " + localTrainingComputerListStatus.getReferences().size());
        logger.line("REMOTE: " + remoteTrainingComputerListStatus.getReferences().size());

        final HashSet<String> deviceKeys = new HashSet<>();
        deviceKeys.addAll(localTrainingComputerListStatus.getReferences().keySet());
        deviceKeys.addAll(remoteTrainingComputerListStatus.getReferences().keySet());

        // With no ids on either side there is nothing to reconcile, so no duplicate cleanup or
        // broadcast happens.
        if (deviceKeys.isEmpty()) {
            logger.section("No training computers found");
            return;
        }

        // The primitive result is boxed here and unboxed again by the if below.
        Boolean trainingComputerListUpdated = handleTrainingComputerReferences(localTrainingComputerListStatus,
                remoteTrainingComputerListStatus, deviceKeys, remoteListTrusted);

        if (trainingComputerListUpdated) {
            logger.section("Training computer list updated");
            // LocalBroadcastManager delivers only inside this app process.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(new Intent(
                    ACTION_TRAINING_COMPUTER_LIST_UPDATED));
        }
    }

    /**
     * Updates user with training computer information, more specifically:
     *      isTrainingLoadVisible, isActivityHidden
     */
    private void updateUserWithTrainingComputers() {
        // Four flags start from their stored UserData2 values and the loop can only turn them
        // true, so once set they stay set. Training load, activity and breathing start false and
        // are worked out again on every run.
        final List<TrainingComputer> trainingComputers = mUser.trainingComputerList.getTrainingComputers();
        boolean isAnyTcSleepWriteSupported = UserData2.getInstance().isSleepWriteSupported();
        boolean isSleepPlusStagesSupported = UserData2.getInstance().isSleepPlusStagesSupported();
        boolean isNightlyRechargeSupported = UserData2.getInstance().isNightlyRechargeSupported();
        boolean has247OpticalHrSupport = UserData2.getInstance().has247OpticalHrSupport();
        final TrainingComputer currentTrainingComputer = EntityManager.getCurrentTrainingComputer();
        boolean isTrainingLoadDisplaySupported = false;
        boolean isActivitySupported = false;
        boolean isAnyTcBreathingExerciseSupported = false;

        // Reports the current lists before any feature flags are computed.
        BaseApplication.getInstance().getDeviceStatusReporter().reportTrainingComputers(trainingComputers, currentTrainingComputer);
        BaseApplication.getInstance().getDeviceStatusReporter().reportDevices(trainingComputers, mUser.getSensorList().getSensorDevices());

        // Check training computers for features
        for (final TrainingComputer trainingComputer : trainingComputers) {
            // A feature already found is not queried on later computers.
            if (!isTrainingLoadDisplaySupported) {
                isTrainingLoadDisplaySupported = trainingComputer.isTrainingLoadDisplaySupported();
            }

            // Sleep Write Support
            if (!isAnyTcSleepWriteSupported) {
                isAnyTcSleepWriteSupported = trainingComputer.isSleepWriteSupported();
            }

            // Activity Support
            if (!isActivitySupported) {
                isActivitySupported = trainingComputer.isActivitySupported();
            }

            // BreathingExcercise Support
            if (!isAnyTcBreathingExerciseSupported) {
                isAnyTcBreathingExerciseSupported = trainingComputer.isBreathingExerciseSupported();
            }

            // Sleep Plus Stages Support
            if (!isSleepPlusStagesSupported) {
                isSleepPlusStagesSupported = trainingComputer.isSleepPlusStagesSupported();
            }

            // Nightly Recharge Support
            if (!isNightlyRechargeSupported) {
                isNightlyRechargeSupported = trainingComputer.isNightlyRechargeSupported();
            }
            // 24/7 heart rate support
            if (!has247OpticalHrSupport) {
                has247OpticalHrSupport = trainingComputer.getDeviceCapabilitiesProto().getSupports247OpticalHr();
            }

            // Early exit once every tracked feature, including 24/7 heart rate, is found.
            if (isTrainingLoadDisplaySupported && isAnyTcSleepWriteSupported
                    && isActivitySupported && isNightlyRechargeSupported && isSleepPlusStagesSupported && isAnyTcBreathingExerciseSupported
                    && has247OpticalHrSupport) {
                break;
            }
        }

        boolean saveUser = false;

        // Store detected feature support
        if (isAnyTcSleepWriteSupported) {
            // Written only when true, so a stored true is never cleared here.
            UserData2.getInstance().setSleepWriteSupported(true);
        }

        // Written unconditionally, so removing the last computer with breathing support turns it
        // off.
        UserData2.getInstance().setBreathingExerciseSupported(isAnyTcBreathingExerciseSupported);

        if (isSleepPlusStagesSupported) {
            UserData2.getInstance().setSleepPlusStagesSupported(true);
        }

        if (isNightlyRechargeSupported) {
            UserData2.getInstance().setNightlyRechargeSupported(true);
        }

        // Because the local value starts from the stored one and can only become true, this fires
        // only on a change from false to true.
        if (UserData2.getInstance().has247OpticalHrSupport() != has247OpticalHrSupport) {
            UserData2.getInstance().setHas247OpticalHrSupport(has247OpticalHrSupport);
            Intent intent = new Intent(ACTION_ACTIVITY_DEVICES_UPDATED);
            intent.putExtra(EXTRA_HAS_247_OPTICAL_HR_SUPPORT, has247OpticalHrSupport);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(intent);
        }

        // Training load visibility follows support directly; a change marks the user for saving.
        if (mUser.isTrainingLoadVisible != isTrainingLoadDisplaySupported) {
            mUser.isTrainingLoadVisible = isTrainingLoadDisplaySupported;
            saveUser = true;
        }

        // Activity hidden support
        if (mUser.isActivityHidden == isActivitySupported) {
            mUser.isActivityHidden = !isActivitySupported;
            saveUser = true;

            Intent intent = new Intent(ACTION_ACTIVITY_DEVICES_UPDATED);
            intent.putExtra(EXTRA_HAS_ACTIVITY_DEVICES, isActivitySupported);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(intent);
        }

        // The user is saved only when one of its two fields changed; the UserData2 setters above
        // are called whether or not the user is saved.
        if (saveUser) {
            logger.section("User updated").line("Is activity hidden: " + mUser.isActivityHidden)
                    .line("Is training load visible: " + mUser.isTrainingLoadVisible);
            mUser.save();
        }
    }

    /**
     * Package-private; it must be called before call() to take effect.
     */
    void disableSyncDeviceFavourites() {
        mDisableSyncDeviceFavourites = true;
    }

    @Override
    public SyncTaskResult call() throws Exception {
        logger.section("Sync started");

        // Stays Failed if an exception is thrown before any branch assigns a result; favourites
        // are then skipped as well.
        SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;
        try {
            // With remote access, the device is reached only through the language update and the
            // training computer sync queue, not through deviceSync.
            if (isRemoteAvailable) {
                result = remoteSync();

                if (deviceAvailable) {
                    updateDeviceLanguageFile();
                }
            } else if (deviceAvailable) {
                result = deviceSync();
            } else {
                // Neither side available still counts as success, and favourites sync still runs.
                logger.section("No Device nor remote available");
                result = new SyncTaskResult.Success(false, false);
            }
            if (!mDisableSyncDeviceFavourites) {
                // The favourites result is combined with the main result, so it can change the
                // overall outcome.
                result = syncDeviceFavourites().and(result);
            }
        } catch (Exception e) {
            logger.section("Exception thrown while syncing")
                    .exception(e);
        }

        // Outside the try block, so it runs even after a failure, and any exception it throws
        // propagates from call().
        updateUserWithTrainingComputers();

        logger.section("Sync ended").line((result instanceof SyncTaskResult.Success) ? "SUCCESS" : "FAILURE").end();

        return result;
    }

    @Override
    public String getName() {
        return "DevicesSyncTask";
    }

    /**
     * Training computer list status consisting of references.
     */
    private static class TrainingComputerListStatus {
        /**
         * Keyed by device id; adding a reference with an existing id replaces the earlier one.
         */
        private final HashMap<String, TrainingComputerReference> mReferences = new HashMap<>();

        void addReference(final TrainingComputerReference reference) {
            mReferences.put(reference.mDeviceId, reference);
        }

        HashMap<String, TrainingComputerReference> getReferences() {
            return mReferences;
        }
    }

    /**
     * Training computer reference.
     */
    private abstract static class TrainingComputerReference {
        /**
         * Captured once at construction and used as the map key, while getDeviceId reads the
         * wrapped object's current value.
         */
        final String mDeviceId;

        private TrainingComputerReference(final String deviceId) {
            mDeviceId = deviceId;
        }

        /**
         * @return The device ID of the referred training computer
         */
        abstract String getDeviceId();

        /**
         * @return The model name of the referred training computer
         */
        abstract String getModelName();
    }

    /**
     * Local training computer reference.
     */
    private static class LocalTrainingComputerReference extends TrainingComputerReference {
        /**
         * The local entity that the delete, update and sync branches act on.
         */
        private final TrainingComputer mTrainingComputer;

        private LocalTrainingComputerReference(final TrainingComputer trainingComputer) {
            super(trainingComputer.getDeviceId());
            mTrainingComputer = trainingComputer;
        }

        @Override
        String getDeviceId() {
            return mTrainingComputer.getDeviceId();
        }

        @Override
        String getModelName() {
            return mTrainingComputer.getModelName();
        }
    }

    /**
     * Remote training computer reference.
     */
    private static class RemoteTrainingComputerReference extends TrainingComputerReference {
        /**
         * Remote software info used to create or update a local training computer.
         */
        private final DeviceSwInfo mDeviceSwInfo;

        private RemoteTrainingComputerReference(final DeviceSwInfo deviceSwInfo) {
            super(deviceSwInfo.getDeviceId());
            mDeviceSwInfo = deviceSwInfo;
        }

        @Override
        String getDeviceId() {
            return mDeviceSwInfo.getDeviceId();
        }

        @Override
        String getModelName() {
            // The remote name comes from the device name, not a model field.
            return mDeviceSwInfo.getDeviceName();
        }
    }

    /**
     * Gives access to the injected dependencies for a task built with a plain constructor; it is
     * resolved through the application component.
     */
    public interface HiltEntryPoint {
        DeviceCatalogue getDeviceCatalogue();

        FavouriteSync getFavouriteSync();

        LanguageSync getLanguageSync();
    }

}
