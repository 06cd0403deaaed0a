/*
 * Registers the connected device with the remote service for the current user and copies a user
 * identifier file back onto the device. syncTask() returns a fresh inner task whose call() reads
 * DEVICE.BPB from the device root, POSTs those bytes to the register endpoint under the user's
 * remote path, then GETs the user identifier resource and writes its bytes to USERID.BPB under the
 * user's device path. The listeners complete mWebFuture, and call() waits on each request with
 * get(), so the POST finishes before the GET starts. The POST listener fills userIdRemotePath,
 * which call() reads afterwards.
 */
package fi.velvotro.polarflow.data.registration;

import com.android.volley.VolleyError;
import com.velvotro.pftp.PftpFileOps;
import fi.velvotro.polarflow.models.sync.exceptions.PolarDataTransferException;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.Device;

import java.io.File;

import org.json.JSONObject;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class DeviceRegistration {
    private static final String REGISTER_REMOTE_PATH = "/training-computer-devices/register";
    public static final String TAG = "DeviceRegistration";
    private static final String USERID_DEVICE_FILE = "USERID.BPB";
    /**
     * %1s takes the device ID from the parsed device info; for a remote path R and device ID ABC
     * the fallback becomes R/training-computer-devices/ABC/useridentifier.
     */
    private static final String USERID_REMOTE_PATH = "/training-computer-devices/%1s/useridentifier";
    /**
     * Just the separator, so the device info file is read from /DEVICE.BPB.
     */
    private static final String ROOT_PATH = File.separator;

    public SyncTask syncTask() {
        return new RegisterDeviceSyncTask();
    }

    private class RegisterDeviceSyncTask extends LegacySyncTask {
        /**
         * Starts empty and is set by the POST listener; if it is still empty when the GET is due,
         * call() builds it from USERID_REMOTE_PATH.
         */
        String userIdRemotePath;
        private final FlowJsonListener mDeviceAddListener;

        private class GetListener extends FlowProtoListener {
            /**
             * Keeps its initial empty array when the GET response has no data, so an empty
             * USERID.BPB is written in that case.
             */
            PftpFileOps.ByteRef refToData;

            public GetListener(PftpFileOps.ByteRef refToData) {
                this.refToData = refToData;
            }

            @Override
            public void onResponse(HttpResponse response) {
                Logger.info("DeviceRegistration", "Success response at HTTP GET");
                try {
                    if (response.getData() != null) {
                        this.refToData.data = response.getData();
                    }
                    mWebFuture.succeed();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    mWebFuture.fail(e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.error("DeviceRegistration", "Error response at HTTP GET: " + error.getMessage());
                mWebFuture.fail(error);
            }
        }

        RegisterDeviceSyncTask() {
            this.userIdRemotePath = "";
            this.mDeviceAddListener = new FlowJsonListener() {
                @Override
                public void onResponse(JsonResponse response) {
                    try {
                        JSONObject json = response.getJson();
                        Logger.info("DeviceRegistration", "DeviceAddResponse response.getStatusCode() " + response.getStatusCode());
                        // A missing body fails the request rather than leaving userIdRemotePath
                        // empty.
                        if (json == null) {
                            mWebFuture.fail(new Exception("Failed to get JSON from Device Add POST response -> null."));
                            return;
                        }
                        // getInt and getString throw when id or url is absent, and the catch below
                        // turns that into a failed future, even though id is only logged.
                        Logger.info("DeviceRegistration", "Registered device: id" + json.getInt("id") + ", path: " + json.getString("url"));
                        // For a url value U the path becomes U/useridentifier.
                        RegisterDeviceSyncTask.this.userIdRemotePath = json.getString("url") + "/useridentifier";
                        mWebFuture.succeed();
                    } catch (Exception e) {
                        Logger.error("DeviceRegistration", "Cannot parse Device Add POST response");
                        mWebFuture.fail(e);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.error("DeviceRegistration", "Device Add POST request returned error -> " + error.toString());
                    mWebFuture.fail(error);
                }
            };
        }

        @Override
        public SyncTaskResult call() throws Exception {
            // Begins as Success; each failing step replaces it with Failed, and the GET step runs
            // only while it is still Success.
            SyncTaskResult result = new SyncTaskResult.Success(false, false);
            Entity user = EntityManager.getCurrentUser();
            // Needs a current user plus both the remote and the device availability flags; if any
            // one is missing the task fails without any I/O.
            if (user != null && this.isRemoteAvailable && this.deviceAvailable) {
                String hostAndRootUrl = user.getRemotePath();
                byte[] data = null;
                try {
                    // When the read throws, data stays null and the check below also yields
                    // Failed.
                    data = deviceManager.readFile(DeviceRegistration.ROOT_PATH + "DEVICE.BPB");
                } catch (PolarDataTransferException e) {
                    Logger.error("DeviceRegistration", "Error loading device info proto");
                    result = SyncTaskResult.Failed.INSTANCE;
                }
                if (data == null || data.length <= 0) {
                    result = SyncTaskResult.Failed.INSTANCE;
                } else {
                    try {
                        // get() blocks until the returned future completes; any exception it
                        // throws marks the task Failed and skips the GET.
                        remoteManager.postAsync(hostAndRootUrl + DeviceRegistration.REGISTER_REMOTE_PATH, data, this.mDeviceAddListener).get();
                    } catch (Exception e) {
                        Logger.error("DeviceRegistration", "Error posting device info to remote");
                        result = SyncTaskResult.Failed.INSTANCE;
                    }
                }
                if (result instanceof SyncTaskResult.Success) {
                    // Reached only with non-empty data, since a failed read or an empty file has
                    // already set Failed; a parse exception here is not caught and leaves call().
                    Device.PbDeviceInfo jsonDeviceInfo = Device.PbDeviceInfo.parseFrom(data);
                    PftpFileOps.ByteRef userIdData = new PftpFileOps.ByteRef(new byte[0]);
                    try {
                        if (this.userIdRemotePath.equals("")) {
                            Logger.error("DeviceRegistration", "userIdRemotePath was empty at request, setting to default!");
                            this.userIdRemotePath = String.format(hostAndRootUrl + DeviceRegistration.USERID_REMOTE_PATH, new Object[]{jsonDeviceInfo.getDeviceID()});
                        }
                        remoteManager.request(this.userIdRemotePath, new GetListener(userIdData)).get();
                        // The file name is appended to getDevicePath() with no separator added
                        // between them.
                        deviceManager.writeFile(user.getDevicePath() + DeviceRegistration.USERID_DEVICE_FILE, userIdData.data);
                    } catch (Exception e) {
                        Logger.error("DeviceRegistration", "Error writing user id to device");
                        result = SyncTaskResult.Failed.INSTANCE;
                    }
                }
            } else {
                result = SyncTaskResult.Failed.INSTANCE;
            }
            return result;
        }

        @Override
        public String getName() {
            return "RegisterDeviceSyncTask";
        }
    }
}
