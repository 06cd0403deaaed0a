/*
 * Syncs sensor records stored on the connected training computer with the remote service. The
 * entity names the device folder and supplies the sync task. The task lists that folder's numbered
 * subfolders and reads each BTDEV.BPB protobuf. For every record that passes shouldSyncWithRemote,
 * it posts the raw bytes to the user's sensor-connections endpoint and waits for the reply. The
 * reply status then decides the outcome: the sensor's parent path is deleted, the file is
 * overwritten with the returned bytes, or the result is only logged. The listener hands the status
 * and body back through a task field and a shared FileData holder.
 */
package fi.velvotro.polarflow.data.sensor;

import com.android.volley.VolleyError;
import com.orm.dsl.Ignore;
import com.velvotro.pftp.PftpDeviceManager;
import com.velvotro.pftp.jni.PFTPException;

import dagger.hilt.android.EntryPointAccessors;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.remote.representation.protobuf.BleDevice;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

import catalogue.DeviceCatalogue;

import protocol.PftpResponse;

import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class DeviceSensorList extends Entity {
    private static final String SENSOR_PROTO_FILE_NAME = "BTDEV.BPB";
    /**
     * Matches an id made only of zeros, e.g. "0000"; such sensors are not sent.
     */
    private static final String DEVICE_ID_INVALID_PATTERN = "^0*$";
    /**
     * Matches a capitalised word followed by " simu", e.g. "Abc simu"; sensors with such model
     * names are not sent.
     */
    private static final String MODEL_NAME_SIMUALATOR_PATTERN = "^[A-Z][a-z]+ simu$";
    public static final String TAG_SYNC = "DeviceSensorListSync";
    /**
     * Manufacturer number accepted by shouldSyncWithRemote; any other number skips the sensor.
     */
    private static final int POLAR = 1;

    @Ignore
    private final Pattern idInvalidPattern = Pattern.compile(DEVICE_ID_INVALID_PATTERN);
    @Ignore
    private final Pattern nameSimulatorPattern = Pattern.compile(MODEL_NAME_SIMUALATOR_PATTERN);
    @Ignore
    private List<String> sensorUrlList;

    public DeviceSensorList() {
        sensorUrlList = new ArrayList<>();
    }

    @Override
    public SyncTask syncTask() {
        return new DeviceSensorListSyncTask();
    }

    @Override
    public String getDevicePath() {
        // Root folder on the device; call reads numbered subfolders below it, each expected to
        // hold a BTDEV.BPB file.
        return "/SYS/BT/";
    }

    private class DeviceSensorListSyncTask extends fi.velvotro.polarflow.sync.LegacySyncTask {
        /**
         * Status of the latest sensor POST, written by SensorRegisterListener and reset to 0
         * before each post.
         */
        private int registerResponseStatusCode;
        private int downloadListResponseStatusCode;
        /**
         * Entry point that supplies the device catalogue checked by deviceProtoSendAllowed.
         */
        final SyncComponents mHiltEntryPoint = EntryPointAccessors.fromApplication(BaseApplication.instance, SyncTask.SyncComponents.class);

        DeviceSensorListSyncTask() {
        }

        /**
         * Appended to the user's remote path and then formatted with the training computer id,
         * e.g. "/users/5" and "77" give
         * "/users/5/training-computer-devices/77/sensor-connections/".
         */
        private static final String sensorConnectionsRequest = "/training-computer-devices/%s/sensor-connections/";

        /**
         * True only if the current training computer is handled as a sensor and the catalogue
         * marks its model name as a published device.
         */
        private boolean deviceProtoSendAllowed(DeviceCatalogue deviceCatalog) {
            int productId = getTrainingComputerWithoutScan().getDeviceType();
            return getTrainingComputerWithoutScan().isHandledAsSensor() && deviceCatalog.getDevice(getTrainingComputerWithoutScan().getModelName()).isPublishedDevice();
        }

        @Override
        public String getName() {
            return "DeviceSensorListSyncTask";
        }

        @Override
        public SyncTaskResult call() throws Exception {

            // When the device is absent or not allowed, or the remote is unavailable, nothing is
            // read or sent and a plain success is returned.
            if (!deviceAvailable || !deviceProtoSendAllowed(mHiltEntryPoint.getDeviceCatalogue())) {
                return new SyncTaskResult.Success(false, false);
            }

            if (!isRemoteAvailable) {
                return new SyncTaskResult.Success(false, false);
            }

            // Stays Success unless a PolarDataTransferException occurs for some sensor; even then
            // the loop goes on to the remaining folders.
            SyncTaskResult syncResult = new SyncTaskResult.Success(false, false);

            final String trainingComputerId = EntityManager.getCurrentTrainingComputer().getRemoteId();
            final String usersPath = EntityManager.getCurrentUser().getRemotePath();
            // One holder is shared by all posts. The listener puts the response body in it, and it
            // is emptied before each post so an earlier sensor's reply is never written to the
            // next file.
            PftpDeviceManager.FileData fileData = new PftpDeviceManager.FileData(new byte[0]);
            List<String> folderList = new ArrayList<>();

            final PftpResponse.PbPFtpDirectory listBTDirs;

            try {
                // Creates the folder first so loadFolder has a folder to list.
                if (!deviceManager.isFolder(getDevicePath())) {
                    AppLogger.info(TAG_SYNC, "Device sensor path " + getDevicePath() + " doesn't exist, creating it");
                    deviceManager.createFolder(getDevicePath());
                }

                listBTDirs = deviceManager.loadFolder(getDevicePath());
                for (PftpResponse.PbPFtpEntry entry : listBTDirs.getEntriesList()) {
                    // Only names of digits followed by a slash, e.g. "12/", are processed, giving
                    // paths like "/SYS/BT/12/BTDEV.BPB"; other entries are skipped.
                    if (entry.getName().matches("[0-9]+/")) {
                        folderList.add(entry.getName());
                    } else {
                        continue;
                    }

                    String sensorFilePath = null;
                    try {
                        sensorFilePath = getDevicePath() + entry.getName() + SENSOR_PROTO_FILE_NAME;
                        byte[] sensorBytes = deviceManager.readFile(sensorFilePath);
                        BleDevice.PbBleDevice bleDevice = BleDevice.PbBleDevice.parseFrom(sensorBytes);
                        // Log label built from whichever fields exist, each followed by a space,
                        // e.g. id "A1" and model "Xy" give "A1 Xy ".
                        String deviceName = (bleDevice.hasDeviceId() ? (bleDevice.getDeviceId() + " ") : "") + (bleDevice.hasModelName() ? bleDevice.getModelName() + " " : "") + (bleDevice.hasName() ? bleDevice.getName() + " " : "");

                        if (shouldSyncWithRemote(bleDevice)) {
                            registerResponseStatusCode = 0;
                            fileData.data = new byte[0];
                            // The POST is asynchronous; block until the response has been handled
                            remoteManager.postAsync(String.format(usersPath + sensorConnectionsRequest, trainingComputerId), sensorBytes, new SensorRegisterListener(fileData)).get();
                            AppLogger.debug(TAG_SYNC, "Sensor registerResponseStatusCode: " + registerResponseStatusCode);
                            // On 205 Reset Content, the parent path of the sensor file is deleted
                            // from the device. On 200 with a body, the file is replaced by the
                            // returned bytes. Any other code only logs, including 0 when no status
                            // was recorded and a 200 with an empty body.
                            switch (registerResponseStatusCode) {
                                case HttpURLConnection.HTTP_RESET:
                                    //Delete
                                    deviceManager.deleteFile(com.velvotro.pftp.PftpUtils.getParentPath(sensorFilePath));
                                    AppLogger.info(TAG_SYNC, "Sensor connection removed: " + deviceName);
                                    break;
                                case HttpURLConnection.HTTP_OK:
                                    //Write protobuf post response
                                    if (fileData.data.length > 0) {
                                        deviceManager.writeFile(sensorFilePath, fileData.data);
                                        AppLogger.info(TAG_SYNC, "Sensor connection registered: " + deviceName);
                                        break;
                                    }
                                    // No break here to print message below
                                default:
                                    AppLogger.info(TAG_SYNC, "Sensor not supported: " + deviceName + " responseStatusCode: " + registerResponseStatusCode);
                                    break;
                            }
                        } else {
                            AppLogger.info(TAG_SYNC, "Skipping sensor " + deviceName);
                        }

                    } catch (fi.velvotro.polarflow.models.sync.exceptions.PolarDataTransferException e) {
                        // A transfer error marks the whole task Failed, but the loop continues
                        // with the next folder.
                        AppLogger.error(TAG_SYNC, "Error in sensor (" + sensorFilePath + ") sync", e);
                        syncResult = SyncTaskResult.Failed.INSTANCE;
                    } catch (ExecutionException e) {
                        // A failed wait is only logged and does not change the result.
                        AppLogger.error(TAG_SYNC, "Error in sensor (" + sensorFilePath + ") sync: " + e);
                        e.printStackTrace();
                    }
                }

            } catch (InterruptedException | ExecutionException e) {
                // Reached when checking, creating or listing the folder fails, or when a wait on a
                // POST is interrupted. The task then stops at once with Failed, skipping any
                // remaining sensors.
                AppLogger.error(TAG_SYNC, "Failed to read folder [" + getDevicePath() + "] from device.");
                return SyncTaskResult.Failed.INSTANCE;
            }

            AppLogger.info(TAG_SYNC, "DeviceSensorList sync status: " + syncResult);

            return syncResult;
        }

        /**
         * A record is sent only if it has a manufacturer, model name and device id, its
         * manufacturer number equals POLAR, its model name is not a simulator name, and its id is
         * not all zeros.
         */
        private boolean shouldSyncWithRemote(BleDevice.PbBleDevice device) {
            // check that device has all required data
            return device.hasManufacturer() && device.hasModelName() && device.hasDeviceId()
                    // check that manufacturer is valid: polar
                    && (device.getManufacturer().getNumber() == POLAR)
                    // check that device model is supported
                    && !nameSimulatorPattern.matcher(device.getModelName()).matches()
                    // check that device serial number is supported
                    && !idInvalidPattern.matcher(device.getDeviceId()).matches();
        }

        /**
         * Reports a sensor POST back to call through the outer registerResponseStatusCode and the
         * shared FileData; the status is stored before mWebFuture is completed.
         */
        private class SensorRegisterListener extends FlowProtoListener {

            PftpDeviceManager.FileData refToData;

            public SensorRegisterListener(PftpDeviceManager.FileData data) {
                refToData = data;
            }

            @Override
            public void onResponse(HttpResponse response) {
                registerResponseStatusCode = response.getStatusCode();
                try {
                    // Body bytes are kept only for a 200 with data, so any other reply leaves the
                    // holder empty and call takes its logging branch.
                    if (registerResponseStatusCode == HttpURLConnection.HTTP_OK && response.getData() != null) {
                        refToData.data = response.getData();
                    }
                    mWebFuture.complete();
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception while storing the data fails mWebFuture instead of completing
                    // it.
                    mWebFuture.fail(e);
                }

            }

            @Override
            public void onErrorResponse(VolleyError e) {
                AppLogger.error(TAG_SYNC, "Error response at HTTP POST: ", e);
                // The status code keeps its previous value, and the failure is passed to
                // mWebFuture.
                mWebFuture.fail(e);
            }
        }

        /**
         * Handles a JSON reply whose sensorConnections array holds URL strings, appending each one
         * to the entity's sensorUrlList.
         */
        private class NewSensorListListener extends FlowJsonListener {

            @Override
            public void onResponse(JsonResponse response) {
                try {
                    JSONArray sensorUrlArray = response.getJson().getJSONArray("sensorConnections");
                    AppLogger.info(TAG_SYNC, "New sensor list fetch success. proto count: " + sensorUrlArray.length());
                    for (int i = 0; i < sensorUrlArray.length(); i++) {
                        String url = sensorUrlArray.getString(i);
                        AppLogger.info(TAG_SYNC, "URL " + url);
                        sensorUrlList.add(url);
                    }
                    // Completes only after every URL has been appended. A JSON error fails the
                    // future, and any URLs appended before it stay in the list.
                    mWebFuture.complete();
                } catch (JSONException e) {
                    AppLogger.error(TAG_SYNC, "New sensor list JSON error: ", e);
                    mWebFuture.fail(e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                AppLogger.error(TAG_SYNC, "Error response at NewSensorListRemoteListener " + e.getMessage());
                mWebFuture.fail(e);
            }
        }
    }
}
