/*
 * Keeps the device's information record as a stored protocol-buffer entity and syncs it. The
 * nested task reads the record from the connected device, stores it and, when a remote is
 * reachable, posts it to the software update service. A listener handles the reply: it either
 * clears the stored update data or broadcasts that an update is available. Version lookups by
 * device type read the stored record, and the task compares them before and after each read so
 * that a changed version forces an update check.
 */
package fi.velvotro.polarflow.data;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import com.android.volley.VolleyError;
import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.VersionUtils;
import fi.velvotro.polarflow.util.ProtoUtils;
import fi.velvotro.remote.representation.protobuf.Device;
import fi.velvotro.remote.representation.protobuf.Structures;

import userdata.UserData2;

import org.json.JSONObject;

import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class DeviceInfoProto extends ProtoEntity<Device.PbDeviceInfo> {
    public static final String TAG = "DeviceInfoProto";

    /**
     * These are the action and extras of the local broadcast sent from the 200 response branch.
     * Receivers read the version, the mandatory flag and the update URL under these keys.
     */
    public static final String ACTION_DEVICE_UPDATE_AVAILABLE = "fi.velvotro.polarflow.data.DEVICE_UPDATE_AVAILABLE";
    public static final String EXTRA_DEVICE_UPDATE_VERSION = "fi.velvotro.polarflow.data.DEVICE_UPDATE_VERSION";
    public static final String EXTRA_DEVICE_UPDATE_MANDATORY = "fi.velvotro.polarflow.data.DEVICE_UPDATE_MANDATORY";
    public static final String EXTRA_DEVICE_UPDATE_FW_UPDATE_URL = "fi.velvotro.polarflow.data.DEVICE_UPDATE_FW_UPDATE_URL";

    @Override
    public String getFileBaseName() {
        return "DEVICE";
    }

    @Override
    public Device.PbDeviceInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return Device.PbDeviceInfo.parseFrom(bytes);
    }

    @Override
    public String getDevicePath() {
        // The device path is the file name with a leading slash; the sync task reads the record
        // from this path.
        return "/" + getFileName();
    }

    /**
     * Uses the stored record. Returns null when there is no record or the type rules below find no
     * device version.
     */
    public Structures.PbVersion getDeviceVersion(int deviceType) {
        return getDeviceVersion(getProto(), deviceType);
    }

    /**
     * Prefers the platform version. For device type 7 without one it falls back to the device
     * version; other types without one get null.
     */
    public Structures.PbVersion getPlatformVersion(int deviceType) {
        final Device.PbDeviceInfo deviceInfo = getProto();
        if (deviceInfo == null) return null;

        if (deviceInfo.hasPlatformVersion()) {
            return deviceInfo.getPlatformVersion();
        } else if (deviceType == 7 && deviceInfo.hasDeviceVersion()) {
            return deviceInfo.getDeviceVersion();
        }

        return null;
    }

    /**
     * Static so it can check any record, not only the stored one. A null record gives null, and
     * for types other than 7 any present device version is returned as is.
     */
    static Structures.PbVersion getDeviceVersion(Device.PbDeviceInfo deviceInfo, int deviceType) {
        if (deviceInfo != null) {
            if (deviceType == 7) {
                // Device type 7 reports its device version only together with a platform version
                if (deviceInfo.hasPlatformVersion() && deviceInfo.hasDeviceVersion()) {
                    return deviceInfo.getDeviceVersion();
                }
            } else if (deviceInfo.hasDeviceVersion()) {
                return deviceInfo.getDeviceVersion();
            }
        }
        return null;
    }

    /**
     * Sync task whose call() reads, stores and may post the record, while the listener below
     * settles the post's outcome. As an inner class it shares the enclosing entity's stored bytes.
     */
    public class DeviceInfoSyncTask extends fi.velvotro.polarflow.sync.LegacySyncTask {
        private static final String PATH_SOFTWARE_UPDATE = "/software/update/v2";
        private static final String PATH_SOFTWARE_UPDATE_NOLANG = "/software/update/nolang/v2";

        /**
         * A timed check becomes due once this much time has passed since the last recorded check.
         */
        private static final long FIRMWARE_UPDATE_CHECK_INTERVAL_MILLIS = DateUtils.DAY_IN_MILLIS;

        /**
         * Set when the device catalogue marks the model as a no-language firmware device. It
         * selects the nolang post path.
         */
        boolean isFirmwareFwNoLangNeeded = false;
        /**
         * When true, the posted bytes carry a device version of 0.2.1, and the 200 branch
         * broadcasts the offered version without comparing it.
         */
        boolean downgradeVersion = false;

        /**
         * Fetched from the application instance, giving the task the device catalogue without
         * constructor injection.
         */
        final SyncComponents mHiltEntryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(BaseApplication.instance, SyncComponents.class);

        private boolean isUpdateCheckNeeded() {
            final long timeOfLastCheck = getTrainingComputer().getLastFirmwareUpdateCheckTimeStamp();
            final long now = System.currentTimeMillis();
            // With a last check at time T, the check is due from T plus 86,400,000 ms onward,
            // because the comparison uses <=. A stored timestamp of 0 makes it due at once.
            return downgradeVersion || timeOfLastCheck + FIRMWARE_UPDATE_CHECK_INTERVAL_MILLIS <= now; // check if it's time for new check
        }

        /**
         * Rejects the record if any subcomponent with a version reports 0.0.0 or 255.255.65535.
         * Subcomponents without a version, and an empty list, pass.
         */
        private boolean isValidDeviceInfoProto(Device.PbDeviceInfo deviceInfo) {
            for (Structures.PbSubcomponentInfo subcomponentInfo : deviceInfo.getSubComponentInfoList()) {
                if (subcomponentInfo.hasVersion()) {
                    if (subcomponentInfo.getVersion().getMajor() == 0 && subcomponentInfo.getVersion().getMinor() == 0 && subcomponentInfo.getVersion().getPatch() == 0) {
                        AppLogger.debug(TAG, "Subcomponent version number is invalid");
                        return false;
                    } else if (subcomponentInfo.getVersion().getMajor() == 255 && subcomponentInfo.getVersion().getMinor() == 255 && subcomponentInfo.getVersion().getPatch() == 65535) {
                        AppLogger.debug(TAG, "Subcomponent version number is invalid");
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public SyncTaskResult call() throws Exception {
            // With no device this only reports success. A read or parse failure returns Failed,
            // while every outcome of the remote post still ends in Success.
            if (deviceAvailable) {
                if (DateTimeUtils.isNoLangFirmwareDevice(getTrainingComputer().getModelName(), mHiltEntryPoint.getDeviceCatalogue())) {
                    isFirmwareFwNoLangNeeded = true;
                }
                // Reset at the start of each run.
                downgradeVersion = false;

                final Device.PbDeviceInfo devProto;
                boolean isFWUpdateNeeded = false;
                // Stays empty until the read. After the downgrade rewrite it holds the altered
                // record instead of the bytes read from the device.
                byte[] sMessageByte = {};
                try {
                    final TrainingComputer trainingComputer = getTrainingComputer();
                    // Captured before the stored bytes are replaced, so it reflects the previously
                    // saved record, or null if there is none.
                    final Structures.PbVersion versionBeforeRead = getDeviceVersion(trainingComputer.getDeviceType());

                    sMessageByte = deviceManager.readFile(getDevicePath());
                    // A read or parse failure jumps to the catch below and fails the task before
                    // anything is stored.
                    devProto = Device.PbDeviceInfo.parseFrom(sMessageByte);

                    // Stores the re-serialized record, so later version lookups and the post both
                    // use it.
                    setProtoBytes(devProto.toByteArray());


                    final Structures.PbVersion versionAfterRead = getDeviceVersion(trainingComputer.getDeviceType());
                    // A before value of null and an after value of 1.2.3 count as a change and log
                    // 0.0.0 -> 1.2.3. An after value of null never counts, so a record without a
                    // device version does not force a check.
                    final boolean versionChanged = versionAfterRead != null && !versionAfterRead.equals(versionBeforeRead);
                    if (versionChanged) {
                        AppLogger.warn(TAG, "Version has changed from " + (versionBeforeRead != null ? VersionUtils.toVersionString(versionBeforeRead) : "0.0.0") + " -> " + VersionUtils.toVersionString(versionAfterRead));
                        // Forces the remote post below even when the daily check is not yet due.
                        isFWUpdateNeeded = true;
                    }

                    // Posts a device info whose device version is replaced with 0.2.1
                    if (downgradeVersion) {
                        AppLogger.warn(TAG, "DOWNGRADING FW VERSION NUMBER!");
                        try {
                            devProto.getDeviceVersion();
                            final Structures.PbVersion.Builder newFwVersion = Structures.PbVersion.newBuilder();
                            newFwVersion.setMajor(0);
                            newFwVersion.setMinor(2);
                            newFwVersion.setPatch(1);

                            // Copies the read record and replaces only its device version. Only
                            // the bytes to post change; the stored record keeps the real version.
                            final Device.PbDeviceInfo.Builder newDevInfo = Device.PbDeviceInfo.newBuilder(devProto);
                            newDevInfo.setDeviceVersion(newFwVersion);
                            sMessageByte = newDevInfo.build().toByteArray();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    AppLogger.debug(TAG, "DEVICE.BPB loaded ");

                    // save() and the training computer notification run only after a successful
                    // read and parse.
                    save();
                    trainingComputer.deviceInfoProtoUpdated();

                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.error(TAG, "Failed to read DEVICE.BPB from DEVICE -> " + e.getMessage());
                    return SyncTaskResult.Failed.INSTANCE;
                }
                // Send the DEVICE.BPB file from device to remote server
                if (isRemoteAvailable && (isUpdateCheckNeeded() || isFWUpdateNeeded) && isValidDeviceInfoProto(devProto)) {
                    try {
                        // Both endpoints hang off the user's remote path; only the suffix differs
                        // by firmware kind.
                        final String userRemotePath = getUser().getRemotePath();
                        if (isFirmwareFwNoLangNeeded) {
                            // The exception may occur in get() because POST is done asynchronously
                            final String requestUrl = userRemotePath + PATH_SOFTWARE_UPDATE_NOLANG;
                            // Posts the stored bytes, or the rewritten ones when downgrading, and
                            // calls get() on the returned value to wait for the post.
                            remoteManager.postAsync(requestUrl, !downgradeVersion ? getProtoBytes() : sMessageByte, listener).get();
                            AppLogger.debug(TAG, "DEVICE.BPB posted with requestUrl: " + PATH_SOFTWARE_UPDATE_NOLANG + " to remote ");
                        } else {
                            final String requestUrl = userRemotePath + PATH_SOFTWARE_UPDATE;
                            remoteManager.postAsync(requestUrl, !downgradeVersion ? getProtoBytes() : sMessageByte, listener).get();
                            AppLogger.debug(TAG, "DEVICE.BPB posted with requestUrl: " + PATH_SOFTWARE_UPDATE + " to remote ");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed POST does not fail the sync
                        AppLogger.error(TAG, "Failed to post DEVICE.BPB to REMOTE", e);
                    }
                } else {
                    AppLogger.debug(TAG, "No remote or no update check needed ");
                }
            }

            // Success with both flags false is returned whether or not a post happened.
            return new SyncTaskResult.Success(false, false);
        }

        @Override
        public boolean canCauseDeviceSyncFail() {
            return true;
        }

        @Override
        public String getName() {
            return "DeviceInfoSyncTask";
        }

        /**
         * Handles the response to the software update POST request.
         */
        private FlowJsonListener listener = new FlowJsonListener() {
            @Override
            public void onResponse(JsonResponse jsonHttpResponse) {
                AppLogger.debug(TAG, "onResponse: entry");

                // Reads the current training computer from EntityManager rather than through
                // getTrainingComputer().
                final TrainingComputer trainingComputer = EntityManager.getCurrentTrainingComputer();
                try {
                    int statusCode = jsonHttpResponse.getStatusCode();
                    // A 204 means nothing newer is offered. The check time is recorded, so the
                    // next timed check waits a day, and the stored update data is cleared.
                    if (statusCode == 204) {
                        AppLogger.debug(TAG, "Device software up to date.");

                        trainingComputer.setLastFirmwareUpdateCheckTimeStamp(System.currentTimeMillis());
                        trainingComputer.save();

                        // clear DeviceUpdate data from Userdata2
                        final UserData2 userData2 = UserData2.getInstance();
                        userData2.setUpdateVersion("");
                        userData2.setUpdateMandatory(false);
                        userData2.setUpdateAvailable(false);
                        userData2.setUpdateUrl("");
                        userData2.setUpdateMessage("");
                        mWebFuture.complete();
                    } else if (statusCode == 200) {
                        final JSONObject statusText = jsonHttpResponse.getJson();

                        if (statusText == null) {
                            mWebFuture.fail(new Exception("Failed to get JSON from Software Update POST response -> null."));
                        } else {
                            AppLogger.debug(TAG, "DeviceUpdateResponse json:" + statusText.toString());
                            // Compares the version from the stored bytes with the offered one.
                            // Current 1.2.0 against offered 1.3.0 gives a negative result and a
                            // broadcast, while 1.3.0 against 1.3.0 only logs.
                            final String currentVersion = ProtoUtils.getSoftwareVersion(getProtoBytes());
                            // getString and getBoolean throw JSONException when a key is missing,
                            // and the catch below turns that into a failed future.
                            final String newerVersion = statusText.getString("version");

                            if (downgradeVersion || VersionUtils.compareVersionStrings(currentVersion, newerVersion) < 0) {
                                final boolean mandatory = statusText.getBoolean("mandatory");

                                final Intent intent = new Intent(ACTION_DEVICE_UPDATE_AVAILABLE);
                                intent.putExtra(EXTRA_DEVICE_UPDATE_MANDATORY, mandatory);
                                intent.putExtra(EXTRA_DEVICE_UPDATE_VERSION, newerVersion);
                                intent.putExtra(EXTRA_DEVICE_UPDATE_FW_UPDATE_URL, statusText.getString("url"));
                                // The intent is delivered only inside this app's process, through
                                // LocalBroadcastManager.
                                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.instance).sendBroadcast(intent);

                                AppLogger.debug(TAG, "Device software update available: " + newerVersion + (mandatory ? "(mandatory)" : ""));

                            } else {
                                AppLogger.debug(TAG, "Device update is available, but new version is same or smaller");
                            }

                            mWebFuture.complete();
                        }
                    } else {
                        AppLogger.debug(TAG, "onResponse: something fail. statusCode: " + statusCode);
                        mWebFuture.fail(new Exception("Unknown Software Update POST response status code: " + statusCode));
                    }

                } catch (Exception e) {
                    AppLogger.error(TAG, "Cannot parse Software Update POST response" + e.getMessage());
                    mWebFuture.fail(e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                AppLogger.error(TAG, "Software Update POST request returned error -> " + error.toString());
                // A network error fails the future with the VolleyError itself.
                mWebFuture.fail(error);
            }
        };
    }

    @Override
    public SyncTask syncTask() {
        // Each call builds a fresh task bound to this entity.
        return new DeviceInfoSyncTask();
    }

    public DeviceInfoProto() {
    }

    public DeviceInfoProto(byte[] bytes) {
        super(bytes);
    }

    /**
     * Parcel creator required by Parcelable; it delegates to the private Parcel constructor.
     */
    public static final Parcelable.Creator<DeviceInfoProto> CREATOR = new Parcelable.Creator<DeviceInfoProto>() {
        @Override
        public DeviceInfoProto createFromParcel(Parcel in) {
            return new DeviceInfoProto(in);
        }

        @Override
        public DeviceInfoProto[] newArray(int size) {
            return new DeviceInfoProto[size];
        }
    };

    private DeviceInfoProto(Parcel in) {
        super(in);
    }
}
