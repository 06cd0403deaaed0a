/*
 * Holds the recovery-times protobuf as a ProtoEntity, with its device file under /U/0/TL/. Its
 * remote URL is built from the parent entity's remote path, the current date and the local
 * time-zone offset in minutes. syncTask() returns an inner task that fetches the remote proto and
 * stores it locally through setProtoBytes and save(). If the device supports recovery status, the
 * task then compares calorie totals with the device's copy and writes the remote bytes when their
 * total is not smaller. The Parcel constructor and CREATOR let the entity travel in Android
 * Parcels.
 */
package fi.velvotro.polarflow.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.VolleyError;
import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.http.listener.FlowListener;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes;
import fi.velvotro.polarflow.network.response.HttpResponse;

import java.util.Date;
import java.util.TimeZone;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class RecoveryTimesProto extends ProtoEntity<PbRecoveryTimes> {
    public static final String TAG = "RecoveryTimesProto";

    @Override
    public String getFileBaseName() { return "RECOVS"; }

    @Override
    public PbRecoveryTimes parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PbRecoveryTimes.parseFrom(data);
    }

    @Override
    public String getDevicePath() {
        return "/U/0/TL/" + getFileName();
    }

    @Override
    public String getRemotePath() {
        TimeZone tz = TimeZone.getDefault();
        // getOffset at the current instant includes daylight saving; dividing the milliseconds by
        // 60000 gives minutes, e.g. UTC+2 gives 7200000 / 60000 = 120 and UTC-5 gives -300.
        int timeZoneOffsetMinutes = tz.getOffset(new Date().getTime()) / 60000;
        String remoteRequestPath = String.format("%s/recovery/status?until=%s&timeZoneOffset=%d", getParentEntity().getRemotePath(), DateTimeUtils.currentDate(), timeZoneOffsetMinutes);
        AppLogger.info(TAG, "GET RecoveryStatus REMOTE request: " + remoteRequestPath);
        return remoteRequestPath;
    }

    @Override
    public SyncTask syncTask() {
        return new RecoveryTimesProto.RecoveryTimesProtoSyncTask();
    }

    private class RecoveryTimesProtoSyncTask extends LegacySyncTask {
        /**
         * The false default is always replaced by the capability read in the constructor.
         */
        private boolean supportedByDevice = false;

        public RecoveryTimesProtoSyncTask() {
            // Needs a current training computer at construction; the value is fixed for the task's
            // lifetime.
            supportedByDevice = EntityManager.getCurrentTrainingComputer().getDeviceCapabilitiesProto().getSupportsRecoveryStatus();
        }

        @Override
        public SyncTaskResult call() throws Exception {
            if (deviceAvailable && isRemoteAvailable) {
                // operation names the current step so that the catch blocks can report which step
                // failed.
                String operation = "";
                try {

                    operation = "GET RecoveryStatus from REMOTE";
                    FlowListener responseListener = new FlowProtoListener();
                    remoteManager.getAsync(getRemotePath(), responseListener).get();
                    // The body is taken through HttpResponse.getData(), so the listener's response
                    // must be an HttpResponse or the cast throws and the task returns Failed.
                    final byte[] remoteProtoBytes = ((HttpResponse) responseListener.getResponse()).getData();

                    // Parsing happens before saving, so malformed remote bytes throw
                    // InvalidProtocolBufferException and nothing is stored locally.
                    final PbRecoveryTimes remoteProto = PbRecoveryTimes.parseFrom(remoteProtoBytes);
                    setProtoBytes(remoteProtoBytes);
                    save();

                    // The local copy is saved even when the device cannot take the file, which
                    // keeps the entity current for the app.
                    if (!supportedByDevice) return new SyncTaskResult.Success(false, false);

                    operation = "READ RecoveryStatus from DEVICE";
                    // Write only when the remote status is at least as new as the one on the device
                    boolean deviceHasNewest = true;
                    if (deviceManager.fileExists(getDevicePath())) {
                        byte[] deviceProtoBytes = deviceManager.readFile(getDevicePath());
                        PbRecoveryTimes deviceProto = PbRecoveryTimes.parseFrom(deviceProtoBytes);
                        // The sum of the three calorie fields serves as the ordering; for example,
                        // device 1500 + 300 + 200 = 2000 against a remote total of 2100 leads to a
                        // write, while a remote total of 1900 keeps the device copy.
                        float deviceProtoCalToSend = deviceProto.getBmrCalories() + deviceProto.getActivityCalories() + deviceProto.getExerciseCalories();
                        float remoteProtoCalToSend = remoteProto.getBmrCalories() + remoteProto.getActivityCalories() + remoteProto.getExerciseCalories();

                        deviceHasNewest = remoteProtoCalToSend >= deviceProtoCalToSend;
                    }

                    if (deviceHasNewest) {
                        operation = "WRITE RecoveryStatus to DEVICE";
                        boolean success = deviceManager.writeFileWithRetry(getDevicePath(), remoteProtoBytes);
                        if (success) {
                            AppLogger.info(TAG, "RecoveryStatus updated at DEVICE. (RECOVS.BPB written)");
                            return new SyncTaskResult.Success(false, false);
                        } else {
                            AppLogger.error(TAG, "RecoveryStatus write to DEVICE failed.");
                            return SyncTaskResult.Failed.INSTANCE;
                        }
                    } else {
                        // No write in this case; control falls through to the Success return at
                        // the end of call().
                        AppLogger.info(TAG, "RecoveryStatus newer at DEVICE! (RECOVS.BPB NOT written) ");
                    }


                } catch (InvalidProtocolBufferException e) {
                    // Caught before the generic handler; the bad bytes may come from the remote or
                    // from the device, and operation tells which.
                    AppLogger.error(TAG, "Failed to parse " + operation + ": " + e.getMessage());
                    return SyncTaskResult.Failed.INSTANCE;
                } catch (Exception e) {
                    AppLogger.error(TAG, "Failed to " + operation + ": " + e.getMessage());
                    if (e.getCause() instanceof VolleyError && ((VolleyError) e.getCause()).networkResponse != null) {
                        VolleyError volleyError = (VolleyError) e.getCause();
                        AppLogger.error(TAG, "Errorcode: " + volleyError.networkResponse.statusCode);
                        // Only 5xx and 204 count as success here; any other status, such as 404,
                        // and errors without a network response return Failed.
                        if (volleyError.networkResponse.statusCode >= 500) {
                            // Server error, should not report failure
                            return new SyncTaskResult.Success(false, false);
                        }

                        if (volleyError.networkResponse.statusCode == 204) {
                            // No content: nothing to sync, not a failure
                            return new SyncTaskResult.Success(false, false);
                        }
                    }

                    return SyncTaskResult.Failed.INSTANCE;
                }
            }
            // Also the result when the device or remote is unavailable, so an unattempted sync is
            // not reported as a failure.
            return new SyncTaskResult.Success(false, false);
        }

        @Override
        public String getName() {
            return "RecoveryTimesProtoSyncTask";
        }

        @Override
        public boolean canCauseDeviceSyncFail() {
            return true;
        }
    }

    public RecoveryTimesProto() {
        super();
    }

    public RecoveryTimesProto(final Parcel in) {
        super(in);
    }

    /**
     * Required by Parcelable to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<RecoveryTimesProto> CREATOR = new Parcelable.Creator<RecoveryTimesProto>() {

        @Override
        public RecoveryTimesProto createFromParcel(final Parcel in) {
            return new RecoveryTimesProto(in);
        }

        @Override
        public RecoveryTimesProto[] newArray(final int size) {
            return new RecoveryTimesProto[size];
        }
    };
}
