/*
 * Keeps a user's test preferences as a protobuf entity and reconciles three copies of it: the file
 * on the training computer, the copy on the remote service, and the locally stored proto. The
 * entity supplies the device path, the parser and a sync task. The task reads the device file and
 * derives a millisecond timestamp for each copy. It posts the device or local copy to the remote
 * and parses the reply, then writes the single newest copy to the older places. The entity's
 * lastModified field is filled in by the task and read back during the same run.
 */
package fi.velvotro.polarflow.data.testpreferences;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.orm.dsl.Ignore;
import com.velvotro.pftp.PftpDeviceManager;
import fi.velvotro.polarflow.models.sync.exceptions.PolarDataTransferException;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.http.listener.FlowListener;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.SyncLogger;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.remote.representation.protobuf.UserTestPreferences.PbUserTestPreferences;

import java.util.Locale;
import java.util.concurrent.ExecutionException;

import fi.velvotro.polarflow.network.response.HttpResponse;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class UserTestPreferences extends ProtoEntity<PbUserTestPreferences> {

    @Ignore
    public static final String TAG = "UserTestPreferences";
    /**
     * Millisecond timestamp of the local proto, or -1 when there is none; the sync task sets it
     * after reading the device file and then compares it with the device and remote timestamps.
     */
    private long lastModified = -1;

    /**
     * Rebuilds instances through the private Parcel constructor, which hands the parcel on to
     * ProtoEntity.
     */
    public static final Parcelable.Creator<UserTestPreferences> CREATOR = new Parcelable.Creator<UserTestPreferences>() {
        @Override
        public UserTestPreferences createFromParcel(Parcel parcel) {
            return new UserTestPreferences(parcel);
        }

        @Override
        public UserTestPreferences[] newArray(int size) {
            return new UserTestPreferences[size];
        }
    };

    @Override
    public String getFileBaseName() {
        return "TPREFS";
    }

    @Override
    public SyncTask syncTask() {
        return new UserTestPreferencesSyncTask();
    }

    private static String getRemoteRequestPath() {
        // Built from the current user's remote path, so a current user must be set; the response
        // body of the POST to this path is taken as the remote copy.
        String path = String.format("%s/settings/test-preferences", EntityManager.getCurrentUser().getRemotePath());
        AppLogger.debug(TAG, "User test preferences proto (POST): " + path);
        return path;
    }

    @Override
    public String getDevicePath() {
        // The read in call and writeToDevice both use this path, so the task reads and writes the
        // same device file.
        return "/U/0/S/" + getFileName();
    }

    @Override
    public PbUserTestPreferences parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PbUserTestPreferences.parseFrom(data);
    }

    private static boolean isDeviceSupported() {
        // Reads the current training computer's capability proto; when the orthostatic test write
        // flag is false the sync task does nothing.
        return EntityManager.getCurrentTrainingComputer().getDeviceCapabilitiesProto().getSupportsOrthostaticTestWrite();
    }

    private class UserTestPreferencesSyncTask extends LegacySyncTask {
        /**
         * -1 marks a copy that was not read; it stays -1 if reading or parsing fails.
         */
        private long mDeviceLastModified = -1;
        private long mRemoteLastModified = -1;
        private SyncLogger logger;
        /**
         * Both stay null when the remote reply or device file is empty or could not be parsed; the
         * write steps check for or depend on them.
         */
        private PbUserTestPreferences remoteProto = null;
        private PbUserTestPreferences deviceProto = null;

        @Override
        public String getName() {
            return UserTestPreferences.TAG;
        }

        @Override
        public boolean canCauseDeviceSyncFail() {
            return false;
        }

        @Override
        public SyncTaskResult call() throws Exception {
            // Bit flags of the newest copy: 1 = device, 2 = remote, 4 = local
            int result;
            this.logger = new SyncLogger(this);
            this.logger.info("Running synctask");
            DateTimeFormatter formatter = ISODateTimeFormat.dateTime().withZoneUTC();
            // Unsupported device: returns at once without reading, posting or writing any copy.
            if (!UserTestPreferences.isDeviceSupported()) {
                return this.logger.getResult();
            } else if (this.deviceAvailable) {
                try {
                    try {
                        this.logger.debug("Load device proto").startTimer();
                        // An empty byte array means the device has no file, and deviceProto then
                        // stays null.
                        byte[] data = this.deviceManager.readFile(UserTestPreferences.this.getDevicePath());
                        if (data.length > 0) {
                            this.logger.debug("Device proto not null");
                            this.deviceProto = UserTestPreferences.this.parseFrom(data);
                        } else {
                            this.logger.debug("Device proto is null");
                        }
                        this.logger.stopTimer();
                        PbUserTestPreferences deviceProto = this.deviceProto;
                        // The proto's timestamp is turned into an ISO string and parsed in UTC, so
                        // all three copies compare as epoch milliseconds on the same scale.
                        this.mDeviceLastModified = deviceProto != null ? formatter.parseDateTime(DateTimeUtils.toIsoDateTime(deviceProto.getLastModified())).getMillis() : -1;
                        PbUserTestPreferences proto = null;
                        // The local copy only counts when the entity holds a proto with data;
                        // otherwise lastModified becomes -1.
                        if (UserTestPreferences.this.getProto() != null && UserTestPreferences.this.hasData()) {
                            proto = UserTestPreferences.this.parseFrom(UserTestPreferences.this.getProto().toByteArray());
                        }
                        UserTestPreferences userTestPreferences = UserTestPreferences.this;
                        long lastModified;
                        lastModified = proto == null ? -1 : formatter.parseDateTime(DateTimeUtils.toIsoDateTime(proto.getLastModified())).getMillis();
                        userTestPreferences.lastModified = lastModified;
                        SyncLogger syncLogger = this.logger;
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("device has the latest proto? ");
                        sb2.append(UserTestPreferences.this.lastModified < this.mDeviceLastModified);
                        syncLogger.debug(sb2.toString());
                        // Posts only when the remote is reachable and there is something to send:
                        // the device copy when it is newer than local, otherwise the local proto.
                        // Example: local 1000 and device 2000 sends the device bytes; local 3000
                        // and device 2000 sends the local bytes; with no local proto and no device
                        // copy nothing is sent.
                        if (this.isRemoteAvailable && (UserTestPreferences.this.lastModified < this.mDeviceLastModified || UserTestPreferences.this.getProto() != null)) {
                            this.logger.info("Post proto to remote").startTimer();
                            FlowListener responseListener = new FlowProtoListener();
                            // get() waits for the asynchronous POST to complete before the
                            // response is read.
                            this.remoteManager.postAsync(UserTestPreferences.getRemoteRequestPath(), UserTestPreferences.this.lastModified < this.mDeviceLastModified ? this.deviceProto.toByteArray() : UserTestPreferences.this.getProto().toByteArray(), responseListener).get();
                            byte[] bytes = ((HttpResponse) responseListener.getResponse()).getBytes();
                            // The reply body is treated as the remote copy; an empty body leaves
                            // remoteProto null and its timestamp at -1.
                            if (bytes.length > 0) {
                                this.remoteProto = UserTestPreferences.this.parseFrom(bytes);
                                PbUserTestPreferences pbUserTestPreferences = this.remoteProto;
                                this.mRemoteLastModified = pbUserTestPreferences != null ? formatter.parseDateTime(DateTimeUtils.toIsoDateTime(pbUserTestPreferences.getLastModified())).getMillis() : -1;
                            } else {
                                this.logger.debug("Remote proto is null");
                            }
                            this.logger.stopTimer();
                        }
                    } catch (InterruptedException | ExecutionException | InvalidProtocolBufferException e2) {
                        // Read, parse and post failures are logged here, and execution still falls
                        // through to the comparison with whatever timestamps were set before the
                        // failure.
                        this.logger.info("Failed to load device proto").error(e2);
                    }
                } catch (Throwable th) {
                    // Any other throwable still runs the same comparison and writes with the
                    // values gathered so far, and is then rethrown from each branch.
                    SyncLogger syncLogger2 = this.logger;
                    String format = String.format(Locale.US, "Last modified - Local: %d, device: %d, remote: %d", new Object[]{Long.valueOf(UserTestPreferences.this.lastModified), Long.valueOf(this.mDeviceLastModified), Long.valueOf(this.mRemoteLastModified)});
                    syncLogger2.info(format);
                    // Each bit needs a strict maximum, so at most one is set, and a tie leaves
                    // result 0 with no write. Example: local 1000, device 2000, remote -1 gives 1,
                    // so the device copy is saved locally.
                    result = (this.mDeviceLastModified > UserTestPreferences.this.lastModified && this.mDeviceLastModified > this.mRemoteLastModified ? 1 : 0) | (UserTestPreferences.this.lastModified > this.mDeviceLastModified && UserTestPreferences.this.lastModified > this.mRemoteLastModified ? 4 : 0) | (this.mRemoteLastModified > this.mDeviceLastModified && this.mRemoteLastModified > UserTestPreferences.this.lastModified ? 2 : 0);
                    if ((result & 1) <= 0 || (result & 4) != 0) {
                        if ((result & 2) > 0) {
                            if ((result & 1) == 0 && this.remoteProto != null) {
                                this.logger.info("write from remote to device");
                                writeToDevice(this.remoteProto.toByteArray());
                            }
                            if ((result & 4) == 0) {
                                PbUserTestPreferences pbUserTestPreferences2 = this.remoteProto;
                                if (pbUserTestPreferences2 != null) {
                                    this.logger.info("save from remote to local");
                                    saveToLocal(this.remoteProto.toByteArray());
                                    throw th;
                                } else {
                                    throw th;
                                }
                            } else {
                                throw th;
                            }
                        } else {
                            if ((result & 4) > 0 && (result & 1) == 0) {
                                this.logger.info("write from local to device");
                                writeToDevice(UserTestPreferences.this.getProtoBytes());
                            }
                            throw th;
                        }
                    } else {
                        this.logger.info("save from device to local");
                        saveToLocal(this.deviceProto.toByteArray());
                        throw th;
                    }
                }
                SyncLogger syncLogger3 = this.logger;
                String format2 = String.format(Locale.US, "Last modified - Local: %d, device: %d, remote: %d", new Object[]{Long.valueOf(UserTestPreferences.this.lastModified), Long.valueOf(this.mDeviceLastModified), Long.valueOf(this.mRemoteLastModified)});
                syncLogger3.info(format2);
                // Example: local 3000, device 2000, remote 2500 gives 4, so the local bytes go to
                // the device. With remote 4000 instead the result is 2, so the remote copy goes to
                // both device and local storage.
                result = (this.mDeviceLastModified > UserTestPreferences.this.lastModified && this.mDeviceLastModified > this.mRemoteLastModified ? 1 : 0) | (UserTestPreferences.this.lastModified > this.mDeviceLastModified && UserTestPreferences.this.lastModified > this.mRemoteLastModified ? 4 : 0) | (this.mRemoteLastModified > this.mDeviceLastModified && this.mRemoteLastModified > UserTestPreferences.this.lastModified ? 2 : 0);
                // The else branch runs when the device copy is newest; the remote is not written
                // here because, when it was reachable, the POST already sent it the device copy.
                if ((result & 1) <= 0 || (result & 4) != 0) {
                    if ((result & 2) > 0) {
                        // Remote newest: copy it to the device, then to local storage; both steps
                        // are skipped when no remote proto was parsed.
                        if ((result & 1) == 0 && this.remoteProto != null) {
                            this.logger.info("write from remote to device");
                            writeToDevice(this.remoteProto.toByteArray());
                        }
                        if ((result & 4) == 0) {
                            PbUserTestPreferences pbUserTestPreferences3 = this.remoteProto;
                            if (pbUserTestPreferences3 != null) {
                                this.logger.info("save from remote to local");
                                saveToLocal(this.remoteProto.toByteArray());
                            }
                        }
                    } else if ((result & 4) > 0 && (result & 1) == 0) {
                        // Local newest: only the device is written, because the POST already sent
                        // the local copy to the remote when it was reachable.
                        this.logger.info("write from local to device");
                        writeToDevice(UserTestPreferences.this.getProtoBytes());
                    }
                } else {
                    this.logger.info("save from device to local");
                    // deviceProto is non-null here because the device bit needs a device timestamp
                    // above the -1 of a missing copy.
                    saveToLocal(this.deviceProto.toByteArray());
                }
                this.logger.debug("Synctask finished");
                this.logger.finish();
                return this.logger.getResult();
            } else {
                // No device connection: nothing is read, posted or written.
                this.logger.debug("Device not available!");
            }
            this.logger.debug("Synctask finished");
            this.logger.finish();
            return this.logger.getResult();
        }

        /**
         * Transfer failures are logged and swallowed, so a failed device write does not stop the
         * later local save or end the task.
         */
        private void writeToDevice(byte[] bytes) {
            try {
                this.logger.startTimer();
                this.deviceManager.writeFile(UserTestPreferences.this.getDevicePath(), bytes);
                this.logger.info("Wrote TPREFS.BPB to device!").stopTimer();
            } catch (PolarDataTransferException e2) {
                this.logger.info("Write TPREFS.BPB to device failed!").error(e2);
            }
        }

        private void saveToLocal(byte[] data) {
            this.logger.startTimer();
            // The proto bytes are set before save(), so the stored record carries the new copy.
            UserTestPreferences.this.setProtoBytes(data);
            UserTestPreferences.this.save();
            this.logger.info("save TPREFS.BPB to local!").stopTimer();
        }
    }

    public UserTestPreferences() {
    }

    /**
     * Used by CREATOR to restore an instance from a parcel.
     */
    private UserTestPreferences(Parcel in) {
        super(in);
    }
}
