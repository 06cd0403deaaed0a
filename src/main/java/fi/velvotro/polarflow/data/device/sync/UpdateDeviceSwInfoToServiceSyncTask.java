/*
 * Posts the device info bytes held by an UpdatableDevice to the current user's software-update
 * endpoint and records the answer in the device's DeviceSwInfo. call() takes the bytes and
 * software info from the device, starts the asynchronous POST and blocks on the returned future
 * while the listener handles the reply. A 204 means the software is current and a 200 carries the
 * JSON version and url of an update. Any other status, an error or a parse exception writes the
 * original bytes back and fails mWebFuture. On both success statuses the device's stored bytes are
 * set to null and saved.
 */
package fi.velvotro.polarflow.data.device.sync;

import com.android.volley.VolleyError;
import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.device.DeviceSwInfo;
import fi.velvotro.polarflow.data.device.UpdatableDevice;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.ProtoUtils;
import fi.velvotro.remote.representation.protobuf.Device;

import org.json.JSONObject;

import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class UpdateDeviceSwInfoToServiceSyncTask extends LegacySyncTask {
    public static final String PATH_SOFTWARE_UPDATE_NOLANG = "/software/update/nolang/v2";
    private static final String TAG = "UpdateDeviceSwInfoToServiceSyncTask";
    /**
     * Snapshot taken in call(); the listener uses it to restore the device's bytes on failure and,
     * for a 204, to derive the reported version.
     */
    private byte[] deviceProtoBytes = null;
    private final UpdatableDevice mDevice;
    /**
     * May be null; each branch that updates it checks first and still completes the request
     * without it.
     */
    private DeviceSwInfo deviceSwInfo;
    private boolean mTestMode =  false;

    public UpdateDeviceSwInfoToServiceSyncTask(UpdatableDevice mDevice, boolean testMode) {
        this.mDevice = mDevice;
        this.mTestMode  = testMode;
    }

    /**
     * Writes the bytes, null included, onto the device and persists the whole device record
     * through SugarRecord.save.
     */
    private void storeDeviceBytes(byte[] bytes) {
        mDevice.setDeviceInfoProtoBytes(bytes);
        SugarRecord.save(mDevice);
    }

    private final FlowJsonListener listener = new FlowJsonListener() {
        @Override
        public void onErrorResponse(VolleyError e) {
            AppLogger.error(TAG, "Software Update POST request returned error -> " + e.toString());
            // Puts back the bytes that were sent, so the device record still holds them after a
            // failed request.
            storeDeviceBytes(deviceProtoBytes);
            mWebFuture.fail(e);
        }

        @Override
        public void onResponse(JsonResponse r) {
            AppLogger.debug(TAG, "onResponse: entry");
            try {
                int statusCode = r.getStatusCode();
                if(statusCode == 204) {
                    AppLogger.info(TAG, "Device software up to date.");
                    if (deviceSwInfo != null) {
                        // The version comes from the bytes that were posted, so after a 204 the
                        // current version matches what the device reported and no pending update
                        // remains.
                        String newVersion = ProtoUtils.getSoftwareVersion(deviceProtoBytes);
                        AppLogger.info(TAG, "Device software up-to-date " +
                                "set device current to deviceSwInfo current and new version: " + newVersion);
                        deviceSwInfo.setCurrentVersion(newVersion);
                        deviceSwInfo.setNewVersion(null);
                        deviceSwInfo.setNewVersionNoLangUrl(null);
                        deviceSwInfo.setSoftwareUpdateAPICallRequired(false);
                        deviceSwInfo.update();
                    }
                    storeDeviceBytes(null);
                    mWebFuture.complete();
                } else if(statusCode == 200)  {
                 if(!mTestMode) {
                    JSONObject json = r.getJson();
                    if (json == null) {
                        mWebFuture.fail(new Exception("Failed to get JSON from Software Update POST response -> null."));
                    } else {
                        AppLogger.debug(TAG, "DeviceUpdateResponse json:" + json.toString());
                        // json.getString throws if "version" or "url" is missing; the catch below
                        // then restores the posted bytes and fails the request.
                        AppLogger.debug(TAG, "Device software update available: " + json.getString("version") + " url: " + json.getString("url"));
                        if (deviceSwInfo != null) {
                            // Read from the device before storeDeviceBytes(null) below replaces
                            // its bytes with null.
                            String currentVersion = ProtoUtils.getSoftwareVersion(mDevice.getDeviceInfoProtoBytes());
                            AppLogger.info(TAG, "Device software update set deviceSwInfo current to deviceSwInfo current: " + currentVersion);
                            deviceSwInfo.setCurrentVersion(currentVersion);
                            deviceSwInfo.setNewVersion(json.getString("version"));
                            deviceSwInfo.setNewVersionNoLangUrl(json.getString("url"));
                            deviceSwInfo.setSoftwareUpdateAPICallRequired(false);
                            deviceSwInfo.update();
                        }
                        // complete the request even without stored software info so that call() does not block
                        storeDeviceBytes(null);
                        mWebFuture.complete();
                    }
                }
                else {
                    // In test mode the JSON of a 200 reply is not read; the new version is set
                    // equal to the current one and the stored no-language url is left as it was.
                    AppLogger.warn(TAG, "TESTMODE ON");
                    if (deviceSwInfo != null) {
                        String currentVersion = ProtoUtils.getSoftwareVersion(mDevice.getDeviceInfoProtoBytes());
                        deviceSwInfo.setCurrentVersion(currentVersion);
                        deviceSwInfo.setNewVersion(currentVersion);
                        deviceSwInfo.setSoftwareUpdateAPICallRequired(false);
                        deviceSwInfo.update();
                    }
                    storeDeviceBytes(null);
                    mWebFuture.complete();
                }
                }
                else {
                    // Any status other than 200 or 204 is a failure, e.g. a 304 restores the
                    // posted bytes and fails with that code.
                    AppLogger.debug(TAG, "onResponse: something fail. statusCode: " + statusCode);
                    storeDeviceBytes(deviceProtoBytes);
                    mWebFuture.fail(new Exception("Unknown Software Update POST response status code: " + statusCode));
                }
            } catch (Exception e) {
                AppLogger.error(TAG, "Cannot parse Software Update POST response: " + e.getMessage());
                storeDeviceBytes(deviceProtoBytes);
                mWebFuture.fail(new Exception("Unknown Software Update POST response: " + r));
            }
        }
    };

    @Override
    public SyncTaskResult call() throws Exception {
        deviceSwInfo = mDevice.getDeviceSwInfo();
        deviceProtoBytes = mDevice.getDeviceInfoProtoBytes();
        // deviceProtoBytes must be non-null here; a null would throw before the try block and
        // leave call() as an exception.
        AppLogger.info(TAG, "deviceProtoBytes: " + deviceProtoBytes.length);
        if(mTestMode) {
            AppLogger.info(TAG, "send proto file: " + Device.PbDeviceInfo.parseFrom(deviceProtoBytes));
        }
        // Success is the default; only an exception from starting the post or from waiting on
        // get() turns it into Failed.
        SyncTaskResult syncResult = new SyncTaskResult.Success(false, false);
        try {
            String path = EntityManager.getCurrentUser().getRemotePath();
            // The URL is the user's remote path followed by the v2 no-language path, e.g. a remote
            // path of /users/42 gives /users/42/software/update/nolang/v2.
            remoteManager.postAsync(path + PATH_SOFTWARE_UPDATE_NOLANG,
                    deviceProtoBytes,
                    listener).get();
            AppLogger.debug(TAG, "DEVICE.BPB posted with requestUrl: /software/update to remote ");
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.errorWithCause(TAG, "Failed to post DEVICE.BPB to REMOTE", e);
            syncResult = SyncTaskResult.Failed.INSTANCE;
        }
        return syncResult;
    }

    @Override
    public String getName() {
        return "UpdateDeviceSwInfoToServiceSyncTask";
    }
}
