/*
 * Entity for a favourite training target stored in a numbered device folder, holding two protos:
 * the target itself and its identifier. Its inner sync task chooses a source and a destination
 * from the syncFrom flags, loading from remote, local storage or the device, and possibly writing
 * to the device. On success it adds this target to the current user's favourites list.
 * setRemotePath, setIdentifier and setFtstProto dereference identifier and ftstProto, which start
 * as null, so both must be assigned before those calls.
 */
package fi.velvotro.polarflow.data.favourite;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvotro.pftp.PftpBytes;

import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetProto;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;

import java.util.Locale;
import java.util.concurrent.Future;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class FavouriteTrainingSessionTarget extends Entity {
    public static final String TAG_SYNC = "FavouritesListSync";

    private String ecosystemId = null;
    private String created = null;
    private String lastModified = null;

    /**
     * Used as the two-digit folder number in getDevicePath.
     */
    private int folderIndex = 0;
    private long stravaSegmentRefId = 0;

    private Identifier identifier = null;
    FavouriteTrainingSessionTargetList favouriteTrainingSessionList;
    private TrainingSessionTargetProto ftstProto = null;

    private class FavouriteTrainingSessionTargetSyncTask extends LegacySyncTask {
        /**
         * Both holders start empty and are filled by whichever load method runs; writeToDevice
         * sends whatever they hold at that moment.
         */
        PftpBytes.ByteArrayRef tstBytes = new PftpBytes.ByteArrayRef(new byte[0]);
        PftpBytes.ByteArrayRef idBytes = new PftpBytes.ByteArrayRef(new byte[0]);
        /**
         * The user and device support are captured when syncTask() creates the task, not when call
         * runs.
         */
        private User currentUser = EntityManager.getCurrentUser();
        private boolean supportedByDevice = FavouriteTrainingSessionTargetList.isSupportedByCurrentDevice();


        @Override
        public SyncTaskResult call() throws Exception {
            // Stays Failed if no branch succeeds; for example, syncFrom 2 with the remote
            // unavailable returns Failed.
            SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;

            if (syncFrom == 2) {
                // A successful remote load is followed by a device write when a device is present,
                // and a failed write replaces the success with Failed.
                if (isRemoteAvailable && loadFromRemote()) {
                    result = new SyncTaskResult.Success(false, false);

                    if (deviceAvailable) {
                        if (writeToDevice()) {
                            result = new SyncTaskResult.Success(false, false);
                        } else {
                            result = SyncTaskResult.Failed.INSTANCE;
                        }
                    }
                }
            } else if ((syncFrom & 4) > 0 && (syncFrom & 1) == 0) {
                if (deviceAvailable) {
                    if (loadFromLocal()) {
                        if (writeToDevice()) {
                            result = new SyncTaskResult.Success(false, false);
                        } else {
                            result = SyncTaskResult.Failed.INSTANCE;
                        }
                    }
                } else {
                    result = new SyncTaskResult.Success(false, false);
                }

            } else if (syncFrom == 3) {

                // load from remote if it's available, else try from device
                if (isRemoteAvailable) {
                    if (loadFromRemote()) {
                        result = new SyncTaskResult.Success(false, false);
                    } else {
                        result = SyncTaskResult.Failed.INSTANCE;
                    }
                } else {
                    if (loadFromDevice()) {
                        result = new SyncTaskResult.Success(false, false);
                    } else {
                        result = SyncTaskResult.Failed.INSTANCE;
                    }
                }
            } else if (syncFrom == 7) {
                // setting is up to date
                result = new SyncTaskResult.Success(false, false);
                Logger.info(TAG_SYNC, FavouriteTrainingSessionTarget.this + " is up to date.");
            } else {
                String state = String.format("syncFrom: %d, deviceAvailable: %s, remoteAvailable: %s",
                        syncFrom, deviceAvailable, isRemoteAvailable);
                throw new IllegalStateException(state);
            }

            // Only a successful run adds this object to the user's favourites list.
            if (result instanceof SyncTaskResult.Success) {
                currentUser.favouriteTrainingSessionTargetList.addFavouriteTrainingSessionTarget(FavouriteTrainingSessionTarget.this);
            }

            return result;
        }

        /**
         * Both protos are parsed only to validate them, and the parse results are discarded. An
         * unparsable file therefore returns false before setFtstProto and setIdentifier run,
         * leaving the stored protos unchanged.
         */
        private boolean loadFromDevice() {
            try {
                tstBytes = new PftpBytes.ByteArrayRef(deviceManager.readFile(ftstProto.getDevicePath()));
                idBytes = new PftpBytes.ByteArrayRef(deviceManager.readFile(identifier.getDevicePath()));

                TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(tstBytes.bytes);
                fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier.parseFrom(idBytes.bytes);

                setFtstProto(tstBytes.bytes);
                setIdentifier(idBytes.bytes);

                Logger.info(TAG_SYNC, "Read " + FavouriteTrainingSessionTarget.this + " from DEVICE.");
                return true;
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                Logger.error(TAG_SYNC, "Failed to load " + FavouriteTrainingSessionTarget.this + " from DEVICE (unparsable proto) -> ", e);
                return false;
            } catch (Exception e) {
                Logger.error(TAG_SYNC, "Failed to load " + FavouriteTrainingSessionTarget.this + " from DEVICE -> ", e);
                return false;
            }
        }

        /**
         * Serialises the stored protos without re-parsing; any exception, such as a proto that is
         * not loaded, gives false.
         */
        private boolean loadFromLocal() {
            try {
                tstBytes = new PftpBytes.ByteArrayRef(ftstProto.getProto().toByteArray());
                idBytes = new PftpBytes.ByteArrayRef(identifier.getProto().toByteArray());
                Logger.info(TAG_SYNC, "Read " + FavouriteTrainingSessionTarget.this + " from LOCAL.");
            } catch (Exception e) {
                Logger.error(TAG_SYNC, "Failed to load " + FavouriteTrainingSessionTarget.this + " from LOCAL -> ", e);
                return false;
            }
            return true;
        }

        /**
         * The two GETs are awaited one after the other with get. Unlike loadFromDevice, the bytes
         * are written into the existing holders rather than replacing them. Both responses are
         * validated before either proto is stored.
         */
        private boolean loadFromRemote() {
            try {
                String parameters = "?deviceId=" + EntityManager.getCurrentTrainingComputer().getDeviceId();

                String url = getRemotePath() + parameters;
                String idUrl = getIdentifier().getRemotePath() + parameters;

                FlowProtoListener tstResponseListener = new FlowProtoListener();
                Future<?> tstResponse = remoteManager.getAsync(url, tstResponseListener);
                tstResponse.get();
                tstBytes.bytes = tstResponseListener.getResponse().getBytes();

                FlowProtoListener idResponseListener = new FlowProtoListener();
                Future<?> idResponse = remoteManager.getAsync(idUrl, idResponseListener);
                idResponse.get();
                idBytes.bytes = idResponseListener.getResponse().getBytes();

                fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier.parseFrom(idBytes.bytes);
                TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(tstBytes.bytes);

                setFtstProto(tstBytes.bytes);
                setIdentifier(idBytes.bytes);

                // Runs after setIdentifier, so save copies ecosystemId and lastModified from the
                // freshly fetched identifier.
                save();
                Logger.info(TAG_SYNC, "Read "+ FavouriteTrainingSessionTarget.this + " from REMOTE and saved to LOCAL.");
            } catch (InvalidProtocolBufferException e) {
                Logger.error(TAG_SYNC, "Failed to load " + FavouriteTrainingSessionTarget.this + " from REMOTE (unparsable proto) -> ", e);
                return false;
            } catch (Exception e) {
                Logger.error(TAG_SYNC, "Failed to load " + FavouriteTrainingSessionTarget.this + " from REMOTE -> ", e);
                return false;
            }
            return true;
        }

        private boolean writeToDevice() {
            // Skipping returns true, so an absent or unsupported device does not fail the sync.
            // When both conditions hold, the message reports the missing device.
            if (!supportedByDevice || !deviceAvailable) {
                String msg = "Not writing " + FavouriteTrainingSessionTarget.this + " to device: ";
                msg += !deviceAvailable ? "Device not available" : "Device doesn't support FavouriteTrainingSessionTargets";
                Logger.info(TAG_SYNC, msg);
                return true;
            }

            try {
                // Both writes are attempted even if the first fails, and the result is true only
                // when both succeed.
                boolean writeSuccessTst = deviceManager.writeFileWithRetry(ftstProto.getDevicePath(), tstBytes.bytes);
                boolean writeSuccessIdentifier = deviceManager.writeFileWithRetry(identifier.getDevicePath(), idBytes.bytes);

                if (writeSuccessTst && writeSuccessIdentifier) {
                    Logger.info(TAG_SYNC, "Wrote " + FavouriteTrainingSessionTarget.this + " to DEVICE");
                } else {
                    Logger.warn(TAG_SYNC, "Failed to write " + FavouriteTrainingSessionTarget.this + " to DEVICE");
                }

                return writeSuccessTst && writeSuccessIdentifier;
            } catch (Exception e) {
                Logger.error(TAG_SYNC, "Failed to write " + FavouriteTrainingSessionTarget.this + " to DEVICE -> ", e);
                return false;
            }
        }

        @Override
        public String getName() {
            return "FavouriteTrainingSessionTargetSyncTask";
        }
    }

    public FavouriteTrainingSessionTarget() {
    }

    FavouriteTrainingSessionTarget(String ecosystemId) {
        // save runs before ecosystemId and folderIndex are set, so this first save stores the
        // default values.
        this.save();
        this.setEcosystemId(ecosystemId);
        this.setFolderIndex(0);

        initializeProtoFields();
    }

    public String getEcosystemId() {
        return ecosystemId;
    }

    public void setEcosystemId(String ecosystemId) {
        this.ecosystemId = ecosystemId;
    }

    /**
     * Sets the Strava segment reference id.
     * @param stravaSegmentRefId Strava segment reference id
     */
    void setStravaSegmentRefId(long stravaSegmentRefId) {
        this.stravaSegmentRefId = stravaSegmentRefId;
    }

    /**
     * Returns the Strava segment reference id.
     * @return Strava segment reference id
     */
    long getStravaSegmentRefId() {
        return this.stravaSegmentRefId ;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getLastModified() {
        return lastModified;
    }

    public int getFolderIndex() {
        return folderIndex;
    }

    void setFolderIndex(int index) {
        folderIndex = index;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    /**
     * The identifier's remote path is always the target's path plus "/id", and the identifier is
     * saved at once.
     */
    public void setIdentifier(byte[] protoBytes) {
        this.identifier.setProtoBytes(protoBytes);
        this.identifier.setRemotePath(getRemotePath() + "/id");
        identifier.save();
    }

    public TrainingSessionTargetProto getFtstProto() {
        return ftstProto;
    }

    /**
     * Persists the target proto immediately, with the same remote path as this entity.
     */
    private void setFtstProto(byte[] protoBytes) {
        ftstProto.setProtoBytes(protoBytes);
        ftstProto.setRemotePath(getRemotePath());
        ftstProto.save();
    }

    @Override
    public String getDevicePath() {
        // Locale.ROOT keeps ASCII digits whatever the device locale; index 5 gives "/U/0/FAV/05/",
        // and an index of 100 or more widens to three digits.
        return String.format(Locale.ROOT, "/U/0/FAV/%02d/", folderIndex);
    }

    @Override
    public void setRemotePath(String path) {
        // Keeps the entity, the target proto and the identifier paths aligned, with the identifier
        // always at path + "/id".
        super.setRemotePath(path);
        ftstProto.setRemotePath(path);
        identifier.setRemotePath(path + "/id");
    }

    @Override
    public long save() {
        // Refreshes ecosystemId and lastModified from the identifier proto when one is loaded;
        // otherwise the current values are saved unchanged. created is never derived here.
        if (identifier != null && identifier.getProto() != null) {
            ecosystemId = String.valueOf(identifier.getProto().getEcosystemId());
            lastModified = DateTimeUtils.toDateTimeString(identifier.getProto().getLastModified());
        }

        return super.save();
    }

    @Override
    public String toString() {
        return "FavouriteTrainingSessionTarget [index=" + folderIndex + ", created=" + created
                + "]";
    }

    @Override
    public SyncTask syncTask() {
        // Each call returns a new task, which captures the current user and device support at that
        // moment.
        return new FavouriteTrainingSessionTargetSyncTask();
    }
}
