/*
 * Holds the sync-info protobuf stored at /SYNCINFO.BPB on the device and notifies EntityManager
 * whenever it is saved. The inner task reads syncFrom as bit flags. With value 1 set, it copies
 * the device file into this entity. Otherwise, with value 4 set, it writes back an updated record
 * stamped with the current time, cleared of changed paths and with the full-sync flag off. When
 * the remote is unreachable, activity paths from the stored record are kept in that write. With no
 * device connection the task succeeds without acting, and with neither flag set it returns Failed.
 */
package fi.velvotro.polarflow.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvotro.pftp.PftpDeviceManager;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.remote.representation.protobuf.SyncInfo.PbSyncInfo;

import java.util.concurrent.ExecutionException;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class SyncInfoProto extends ProtoEntity<PbSyncInfo> {
    public static final String TAG      = "SyncInfoProto";
    public static final String TAG_SYNC = "SyncInfoProtoSyncTask";

    /**
     * Default constructor.
     */
    public SyncInfoProto() {
    }

    /**
     * Constructor with values from byte array.
     * 
     * @param protoBytes array of bytes.
     */
    public SyncInfoProto(final byte[] protoBytes) {
        super(protoBytes);
    }

    public SyncInfoProto(final Parcel in) {
        super(in);
    }

    @Override
    public String getFileBaseName() {
        return "SYNCINFO";
    }

    @Override
    public PbSyncInfo parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PbSyncInfo.parseFrom(data);
    }

    @Override
    public String getDevicePath() {
        // Resolves to /SYNCINFO.BPB at the device root, unlike entities stored under /U/0/.
        return "/" + getFileBaseName() + ".BPB";
    }

    @Override
    public long save() {
        // Listeners are notified only after super.save() has stored the entity, so they see the
        // saved state.
        long id = super.save();
        EntityManager.notifyUpdated(this);
        return id;
    }

    @Override
    public SyncTask syncTask() {
        return new SyncInfoSyncTask();
    }

    private class SyncInfoSyncTask extends LegacySyncTask {
        @Override
        public String getName() {
            return "SyncInfoSyncTask";
        }

        @Override
        public SyncTaskResult call() throws Exception {
            // A disconnected device ends the task as a success without reading or writing
            // anything.
            if (!deviceManager.isConnected()) return new SyncTaskResult.Success(false, false);
            // Starts as Failed and stays so when neither flag is set or when an
            // InterruptedException or ExecutionException is caught.
            SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;


            try {
                // Bit 1: read the sync info from the device
                if ((syncFrom & 1) > 0) {
                    PftpDeviceManager.FileData fileData = new PftpDeviceManager.FileData(deviceManager.readFile(getDevicePath()));
                    PbSyncInfo syncInfoDevice = PbSyncInfo.parseFrom(fileData.data);
                    PbSyncInfo syncInfoCurrent = getProto();
                    AppLogger.info(TAG_SYNC, "SyncInfo READ");
                    // The timestamp comparison only produces a log line; the device bytes are
                    // stored below whether or not the times differ.
                    if (syncInfoCurrent == null || !syncInfoCurrent.hasLastSynchronized() || !syncInfoDevice.hasLastSynchronized() || DateTimeUtils.compareTimes(syncInfoCurrent.getLastSynchronized(), syncInfoDevice.getLastSynchronized()) != 0) {
                        AppLogger.info(TAG_SYNC, "lastSyncedTimestampDiffers!");
                    }
                    setProtoBytes(fileData.data);
                    save();
                    result = new SyncTaskResult.Success(false, false);
                }

                // Bit 4: write the updated sync info to the device
                else if ((syncFrom & 4) > 0) {
                    // Reached only when flag value 1 is clear, so with both flags set only the
                    // read runs.
                    PbSyncInfo syncInfoCurrent = getProto();
                    PbSyncInfo.Builder syncInfo;
                    if (syncInfoCurrent != null) {
                        // toBuilder keeps every existing field; a fresh builder instead gets
                        // lastModified set to now so the written record carries one.
                        syncInfo = syncInfoCurrent.toBuilder();
                    } else {
                        AppLogger.debug(TAG_SYNC, "syncInfoCurrent == null");
                        syncInfo = PbSyncInfo.newBuilder();
                        syncInfo.setLastModified(DateTimeUtils.nowTimestamp());
                    }

                    // clearChangedPath drops every path; the block below may add some back before
                    // the record is built.
                    syncInfo.setLastSynchronized(DateTimeUtils.nowTimestamp()).clearChangedPath().setFullSyncRequired(false);

                    if(!isRemoteAvailable) {
                        AppLogger.info(TAG_SYNC,"Not removing activity paths from syncinfo, because remote is not available");
                        if(syncInfoCurrent != null) {
                            for (int i = 0; i < syncInfoCurrent.getChangedPathCount(); i++) {
                                // matches() needs the whole string to fit, so "/U/0/12345678" is
                                // kept while "/U/0/12345678/E" or "/U/0/1234" is dropped.
                                if (syncInfoCurrent.getChangedPath(i).matches("/U/0/[0-9]{8}?")) {
                                    syncInfo.addChangedPath(syncInfoCurrent.getChangedPath(i));
                                    AppLogger.debug(TAG_SYNC, "Writing path back to device:" + syncInfoCurrent.getChangedPath(i));
                                }
                            }
                        }
                    }
                    PbSyncInfo pbSyncInfo = syncInfo.build();

                    // The entity's copy is replaced only after a successful write, so the local
                    // record keeps matching what the device holds.
                    boolean success = deviceManager.writeFileWithRetry(getDevicePath(), pbSyncInfo.toByteArray());
                    result = success ? new SyncTaskResult.Success(false, false) : SyncTaskResult.Failed.INSTANCE;
                    AppLogger.info(TAG_SYNC, "SyncInfo WRITE " + (result instanceof SyncTaskResult.Success ? "success" : "FAILED!"));
                    if (result instanceof SyncTaskResult.Success) {
                        setProtoBytes(pbSyncInfo.toByteArray());
                        save();
                    }
                }

            } catch (InterruptedException e) {
                AppLogger.error(TAG_SYNC, "Could not load SYNCINFO.BPB: " + e.getMessage());
                e.printStackTrace();
            } catch (ExecutionException e) {
                AppLogger.error(TAG_SYNC, "Could not load SYNCINFO.BPB: " + e.getMessage());
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Required by Parcelable to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<SyncInfoProto> CREATOR = new Parcelable.Creator<SyncInfoProto>() {

        @Override
        public SyncInfoProto createFromParcel(final Parcel in) {
            return new SyncInfoProto(in);
        }

        @Override
        public SyncInfoProto[] newArray(final int size) {
            return new SyncInfoProto[size];
        }
    };
}
