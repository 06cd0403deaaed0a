/*
 * Runs a three-step exchange between the remote service and the device, each step blocking inside
 * call(). It fetches a verification token from the remote, writes a JSON object holding the device
 * id and token to /SYS/SIGN/DATA on the device, then reads /SYS/SIGN/SIGNAT, Base64-encodes it and
 * posts the device id, the token and that value to the record-owner endpoint. The token arrives
 * through mDeviceIdentificationListener into mSecureIdentificationToken, which call() and the JSON
 * writer then read. call() creates the logger first, because the listeners log through it.
 */
package fi.velvotro.polarflow.data.registration;

import android.util.Base64;

import com.android.volley.VolleyError;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.http.listener.FlowListener;
import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncLogBuilder;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class DeviceSecureIdentificationRegisterSyncTask extends LegacySyncTask {
    private static final String DEVICE_GET_IDENTIFICATION_REMOTE_URL = "/devices/verification-token";
    public static final String DEVICE_IDENTIFICATION_PATH = "/SYS/KEYS/PUBLIC";
    private static final String DEVICE_IDENTIFICATION_READ_PATH = "/SYS/SIGN/SIGNAT";
    private static final String DEVICE_IDENTIFICATION_WRITE_PATH = "/SYS/SIGN/DATA";
    private static final String DEVICE_SIGNED_IDENTIFICATION_REMOTE_URL = "/devices/record-owner";
    public static final String TAG = "DeviceSecureIdentificationRegisterSyncTask";
    /**
     * Reads the token only on status 200; any other status still succeeds the future, leaving the
     * token null, so call() skips the remaining steps yet reports Success.
     */
    private final FlowJsonListener mDeviceIdentificationListener = new FlowJsonListener() {
        @Override
        public void onResponse(JsonResponse response) {
            try {
                Integer statusCode = response.getStatusCode();
                DeviceSecureIdentificationRegisterSyncTask.this.logger.log("get device identification onResponse statusCode: " + statusCode);
                if (statusCode.intValue() == 200) {
                    // If the body is null, getString throws NullPointerException, which the inner
                    // catch does not handle, so the outer catch fails the future.
                    JSONObject json = response.getJson();
                    DeviceSecureIdentificationRegisterSyncTask.this.logger.log("onResponse, json received");
                    try {
                        DeviceSecureIdentificationRegisterSyncTask.this.mSecureIdentificationToken = json.getString("token");
                        DeviceSecureIdentificationRegisterSyncTask.this.logger.log("onResponse, identificationToken received");
                    } catch (JSONException e) {
                        DeviceSecureIdentificationRegisterSyncTask.this.logger.info("Can not parse identificationToken: ");
                        DeviceSecureIdentificationRegisterSyncTask.this.logger.log(e);
                    }
                }
                mWebFuture.succeed();
            } catch (Exception e) {
                DeviceSecureIdentificationRegisterSyncTask.this.logger.info("Can not parse device identification response: ");
                DeviceSecureIdentificationRegisterSyncTask.this.logger.log(e);
                mWebFuture.fail(e);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            DeviceSecureIdentificationRegisterSyncTask.this.logger.log("get device identification error -> " + error.toString());
            mWebFuture.fail(error);
        }
    };
    /**
     * Given at construction and written, together with the token, into both JSON bodies.
     */
    private String mDeviceId;
    /**
     * Set only by the identification listener; if it is null or empty, call() stops before
     * anything is written to the device.
     */
    private String mSecureIdentificationToken;

    public DeviceSecureIdentificationRegisterSyncTask(String deviceID) {
        this.mDeviceId = deviceID;
    }

    /**
     * Returns false when building, encoding or the retried write throws one of the caught
     * exceptions; any other exception propagates to call().
     */
    private boolean createAndWriteSecureIdentificationJsonToDevice() {
        boolean written = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", this.mDeviceId);
            jsonObject.put("verificationToken", this.mSecureIdentificationToken);
            this.logger.info("secure identification write to device: " + this.mDeviceId);
            // An object with deviceId and verificationToken keys, for example id D and token T, is
            // serialized and encoded as UTF-8 bytes.
            byte[] dataToDevice = jsonObject.toString().getBytes("UTF-8");
            this.logger.log("dataToDevice length: " + dataToDevice.length);
            deviceManager.writeFileWithRetry(DEVICE_IDENTIFICATION_WRITE_PATH, dataToDevice);
        } catch (JSONException | UnsupportedEncodingException | InterruptedException | ExecutionException e) {
            this.logger.info("fail to create device data: ");
            this.logger.log(e);
            written = false;
        }
        return written;
    }

    @Override
    public SyncTaskResult call() throws Exception {
        SyncTaskResult result = new SyncTaskResult.Success(false, false);
        // A new logger is created on each run; it must exist before any request, since both
        // listeners write to this.logger.
        this.logger = new SyncLogBuilder(this);
        this.logger.info("Running DeviceSecureIdentificationRegisterSyncTask");
        Entity user = EntityManager.getCurrentUser();
        // Any missing precondition fails the task before any network or device call is made.
        if (user == null || !this.isRemoteAvailable || !this.deviceAvailable) {
            this.logger.log("DeviceSecureIdentificationRegisterSyncTask sync task can not start user: " + user + ", remote available: " + this.isRemoteAvailable + ", device available: " + this.deviceAvailable);
            result = SyncTaskResult.Failed.INSTANCE;
        } else {
            String remoteUrl = user.getRemotePath();
            try {
                // Blocks on the request; any exception from it or from its get() marks the task
                // Failed.
                remoteManager.requestJson(remoteUrl + DEVICE_GET_IDENTIFICATION_REMOTE_URL, this.mDeviceIdentificationListener).get();
            } catch (Exception e) {
                this.logger.info("get device identification from remote failed!");
                this.logger.log(e);
                result = SyncTaskResult.Failed.INSTANCE;
            }
            // An absent or empty token ends the run here, with the result left as Success.
            if (result instanceof SyncTaskResult.Success && this.mSecureIdentificationToken != null && !this.mSecureIdentificationToken.isEmpty()) {
                if (createAndWriteSecureIdentificationJsonToDevice()) {
                    try {
                        // Flag 2 is Base64.NO_WRAP, so the encoded value contains no line breaks.
                        String deviceSignedIdentificationEncoded = Base64.encodeToString(deviceManager.loadFile(DEVICE_IDENTIFICATION_READ_PATH).bytes, 2);
                        JSONObject json = new JSONObject();
                        json.put("deviceId", this.mDeviceId);
                        json.put("verificationToken", this.mSecureIdentificationToken);
                        json.put("signature", deviceSignedIdentificationEncoded);
                        this.logger.info(" POST: signed device json to:  " + remoteUrl + DEVICE_SIGNED_IDENTIFICATION_REMOTE_URL);
                        // Any status delivered to onResponse counts as success; only
                        // onErrorResponse fails the future.
                        remoteManager.sendJson(remoteUrl + DEVICE_SIGNED_IDENTIFICATION_REMOTE_URL, json, new FlowJsonListener() {
                            @Override
                            public void onResponse(JsonResponse response) {
                                DeviceSecureIdentificationRegisterSyncTask.this.logger.log("signed device post response: " + response.getStatusCode());
                                mWebFuture.succeed();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                DeviceSecureIdentificationRegisterSyncTask.this.logger.log("signed device post errorResponse: " + error.getMessage());
                                mWebFuture.fail(error);
                            }
                        }).get();
                    } catch (InterruptedException | ExecutionException | JSONException e) {
                        this.logger.info("signed device error");
                        this.logger.log(e);
                        result = SyncTaskResult.Failed.INSTANCE;
                    }
                } else {
                    result = SyncTaskResult.Failed.INSTANCE;
                }
            }
        }
        this.logger.log("DeviceSecureIdentificationRegisterSyncTask finished");
        // The flush happens only when call() returns normally; an exception that escapes earlier
        // skips it.
        this.logger.flush();
        return result;
    }

    @Override
    public String getName() {
        return "DeviceSecureIdentificationRegisterSyncTask";
    }
}
