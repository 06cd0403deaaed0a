/*
 * A locally stored training session target that is kept in step with a paired device and a remote
 * service through sync tasks built by this class. Each target holds its date, an Identifier child
 * and a TrainingSessionTargetProto child; setDate derives the device folder from the date, and
 * setRemotePath passes the remote path down to both children. moveTrainingSessionTarget rewrites
 * the date and start time, and can launch MovedTargetSyncTask, which sends the new start time to
 * the remote edit endpoint and handles 409 and 404 replies. TrainingSessionTargetSyncTask reads
 * the inherited syncFrom, exists and deleted fields to choose among loading, posting, writing and
 * deleting. The byte buffers and idPath it shares with its HTTP listeners carry data between those
 * steps.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.orm.dsl.Ignore;

import com.velvotro.pftp.PftpFileOps.ByteRef;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.BaseSyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.ProtoDateTimeHelper;

import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONObject;
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetProto;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class TrainingSessionTarget
        extends Entity
        implements Parcelable {
    /**
     * Parcel factory; createFromParcel relies on the parcel constructor reading fields in exactly
     * the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<TrainingSessionTarget> CREATOR = new Parcelable.Creator<TrainingSessionTarget>()
    {
        public TrainingSessionTarget createFromParcel(Parcel parcel) {
            return new TrainingSessionTarget(parcel);
        }

        public TrainingSessionTarget[] newArray(int size) {
            return new TrainingSessionTarget[size];
        }
    };
    /**
     * Intent extra key for the date a target had before a move; the conflict path in
     * MovedTargetSyncTask puts the same literal string into its broadcast.
     */
    @Ignore
    public static final String EXTRA_OLD_DATE = "TRAINING_SESSION_TARGET_EXTRA_OLD_DATE";
    @Ignore
    private static final String TAG = "TrainingSessionTarget";
    private String date = null;
    private String ecosystemId = null;
    private Identifier identifier = null;
    private String lastModified = null;
    /**
     * Date before the most recent move; it is set by moveTrainingSessionTarget and by the 409
     * conflict path, and is read back through getOldDate, which turns an empty string into null.
     */
    private String oldDate = null;
    private TrainingSessionTargetProto tstProto = null;
    /**
     * True while a local move has not yet been confirmed by the remote; MovedTargetSyncTask does
     * nothing unless it is set, and clears it once the remote accepts the move or reports the
     * target gone.
     */
    private boolean targetMoved = false;
    /**
     * Not written to the parcel, so a copy rebuilt from a parcel has it null, and its save() then
     * skips the EntityManager update notice.
     */
    public TrainingSessionTargetList trainingSessionTargetList;
    
    public TrainingSessionTarget() {}
    
    /**
     * Field order here must mirror writeToParcel: id, devicePath, remotePath, deleted (as a
     * one-element boolean array), ecosystemId, date, lastModified, identifier, tstProto,
     * targetMoved, oldDate.
     */
    public TrainingSessionTarget(Parcel parcel) {
        setId(parcel.readLong());
        this.devicePath = parcel.readString();
        this.remotePath = parcel.readString();
        boolean[] deletedValue = new boolean[1];
        parcel.readBooleanArray(deletedValue);
        this.deleted = deletedValue[0];
        this.ecosystemId = ((String) parcel.readValue(String.class.getClassLoader()));
        this.date = ((String) parcel.readValue(String.class.getClassLoader()));
        this.lastModified = ((String) parcel.readValue(String.class.getClassLoader()));
        this.identifier = ((Identifier) parcel.readValue(Identifier.class.getClassLoader()));
        this.tstProto = ((TrainingSessionTargetProto) parcel.readValue(TrainingSessionTargetProto.class.getClassLoader()));
        // targetMoved is written as a boxed Boolean by writeValue, so it is read back as a Boolean
        // and unboxed; a parcel without that value would fail here.
        this.targetMoved = ((Boolean) parcel.readValue(Boolean.class.getClassLoader())).booleanValue();
        this.oldDate = ((String) parcel.readValue(String.class.getClassLoader()));
    }
    
    /**
     * save() runs before the date and proto fields are set, so the row is stored once before it
     * has a date or device path.
     */
    public TrainingSessionTarget(String date) {
        save();
        setDate(date);
        initializeProtoFields();
    }
    
    /**
     * Precondition: the local date-time string from DateUtils must contain a "T"; without it
     * dateParts[1] throws an index error.
     */
    public void setDate(String date) {
        Logger.debug("TrainingSessionTarget", "setDate called, old date: " + this.date + " new date: " + date);
        this.date = date;
        // The day part and the time part of the local date-time become two folder levels, so a
        // value shaped "<day>T<time>" gives the device path /U/0/<day>/TST/<time>/; moving a
        // target to a new date therefore also moves its device folder.
        String[] dateParts = fi.velvotro.polarflow.util.DateUtils.toLocalDateTimeString(date).split("T");
        setDevicePath("/U/0/" + dateParts[0] + "/TST/" + dateParts[1] + "/");
    }
    
    public void setTargetMoved(boolean targetMoved) {
        Logger.verbose("TrainingSessionTarget", "setTargetMoved: " + targetMoved);
        this.targetMoved = targetMoved;
    }

    public int describeContents() {
        return 0;
    }

    public String getDate() {
        return this.date;
    }

    public String getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setEcosystemId(String ecosystemId) {
        this.ecosystemId = ecosystemId;
    }

    /**
     * Lazily filled from the identifier proto the first time it is asked for, but only when the
     * identifier exists and reports data; otherwise the stored field, possibly null, is returned.
     */
    public String getEcosystemId() {
        if ((this.ecosystemId == null) && (this.identifier != null) && (this.identifier.hasData())) {
            this.ecosystemId = String.valueOf(this.identifier.getProto().getEcosystemId());
        }
        return this.ecosystemId;
    }

    /**
     * identifier and tstProto are dereferenced without a null check, so both must be set before
     * this call; the identifier always lives at the target path plus "/id".
     */
    public void setRemotePath(String remotePath) {
        super.setRemotePath(remotePath);
        this.tstProto.setRemotePath(remotePath);
        this.identifier.setRemotePath(remotePath + "/id");
    }

    /**
     * Besides storing the bytes, this re-derives the identifier remote path from the target,
     * clears its deleted flag and saves the identifier row, so an identifier marked deleted
     * earlier becomes live again.
     */
    public void setIdentifier(byte[] bytes) {
        this.identifier.setProtoBytes(bytes);
        this.identifier.setRemotePath(getRemotePath() + "/id");
        this.identifier.setDeleted(false);
        this.identifier.save();
    }

    /**
     * Stores the proto bytes, aligns the proto remote path with the target and saves the proto
     * row; the target row itself is not saved here.
     */
    public void setTstProto(byte[] bytes) {
        this.tstProto.setProtoBytes(bytes);
        this.tstProto.setRemotePath(getRemotePath());
        this.tstProto.save();
    }

    public Identifier getIdentifier() {
        return this.identifier;
    }

    public TrainingSessionTargetProto getTrainingSessionTargetProto() {
        return this.tstProto;
    }

    /**
     * Before the row is written, ecosystemId and lastModified are refreshed from the identifier
     * proto, but only while the identifier is present, not deleted and has a parsed proto, so a
     * deleted identifier leaves the last known values in place.
     */
    public long save() {
        if ((this.identifier != null) && (!this.identifier.isDeleted()) && (this.identifier.getProto() != null)) {
            this.ecosystemId = String.valueOf(this.identifier.getProto().getEcosystemId());
            this.lastModified = DateTimeUtils.systemDateTimeToString(this.identifier.getProto().getLastModified());
        }
        long savedId = super.save();
        // Listeners are told about the change only for targets that belong to a list; a standalone
        // or unparcelled target saves silently.
        if (this.trainingSessionTargetList != null) {
            EntityManager.notifyUpdated(this);
        }
        return savedId;
    }

    /**
     * Builds the move task without launching it; moveTrainingSessionTarget launches its own
     * instance when asked to move to the remote.
     */
    SyncTask syncMovedTargetToRemote() {
        return new MovedTargetSyncTask();
    }

    public SyncTask syncTask() {
        return new TrainingSessionTargetSyncTask();
    }

    public String toString() {
        return super.toString() + " [" + this.date + "]";
    }

    /**
     * Any change to this order must be made in the parcel constructor too, or fields after the
     * change read the wrong values.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(getId());
        parcel.writeString(this.devicePath);
        parcel.writeString(this.remotePath);
        parcel.writeBooleanArray(new boolean[] { this.deleted });
        parcel.writeValue(this.ecosystemId);
        parcel.writeValue(this.date);
        parcel.writeValue(this.lastModified);
        parcel.writeValue(this.identifier);
        parcel.writeValue(this.tstProto);
        parcel.writeValue(Boolean.valueOf(this.targetMoved));
        parcel.writeValue(this.oldDate);
    }
    
    /**
     * Captures the current date as oldDate before setDate replaces it and re-derives the device
     * path.
     */
    public void moveTrainingSessionTarget(String newDate, boolean moveToRemote) {
        String oldDate = getDate();
        this.oldDate = oldDate;

        Logger.verbose("TrainingSessionTarget", "moveTrainingSessionTarget newDate: " + newDate + " oldDate: " + oldDate);

        setDate(newDate);

        // The identifier's lastModified is bumped to the current time; with moveToRemote the new
        // bytes go through setIdentifier, which also saves the row, and otherwise they stay in
        // memory only.
        fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier idProto = this.identifier.getProto();
        if (idProto != null) {
            idProto = fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier.newBuilder(idProto).setLastModified(DateTimeUtils.currentSystemDateTime()).build();
            if (moveToRemote) {
                setIdentifier(idProto.toByteArray());
            } else {
                this.identifier.setProtoBytes(idProto.toByteArray());
            }
        }

        setTargetMoved(true);

        // The default zone offset is taken at the instant of the new date, so a daylight-saving
        // change between the old and new date yields the offset in force on the new day.
        DateTimeZone timeZone = DateTimeZone.getDefault();
        TimeZone tz = timeZone.toTimeZone();
        int offset = tz.getOffset(new DateTime(newDate).getMillis());

        fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget.Builder proto =
                fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget.newBuilder(getTrainingSessionTargetProto().getProto());

        // The offset is subtracted before storing the start time; for example, with an offset of
        // 7,200,000 ms the instant handed to setStartTime is two hours earlier than newDate.
        ProtoDateTimeHelper.setStartTime(new DateTime(newDate).minusMillis(offset), proto);

        // Remote moves persist the proto and the target, then start the move task at once so the
        // remote edit is not held until the next full sync.
        if (moveToRemote) {
            setTstProto(proto.build().toByteArray());

            save();

            SyncManager.launchSyncNow(new MovedTargetSyncTask(), false, true);
        } else {
            // Local-only moves change the in-memory proto bytes and nothing here saves them.
            this.tstProto.setProtoBytes(proto.build().toByteArray());
        }
    }

    public boolean isTargetMoved() {
        return this.targetMoved;
    }

    public void setOldDate(String oldDate) {
        this.oldDate = oldDate;
    }

    /**
     * Both null and the empty string come back as null, so callers need only a null check.
     */
    public String getOldDate() {
        String oldDate = this.oldDate;
        if (oldDate != null) {
            if (oldDate.length() < 1) {
                oldDate = null;
            }
            return oldDate;
        }
        return null;
    }
    
    /**
     * Sends a pending move to the remote edit endpoint, then refreshes the identifier from the
     * remote; it never writes to the device, as isWriteSupportedByDevice reports.
     */
    private class MovedTargetSyncTask
            extends BaseSyncTask {
        private boolean fetchFromRemote = false;
        private String TAG = "MoveTargetSync";

        protected boolean isWriteSupportedByDevice() {
            return false;
        }

        /**
         * Starts from Failed, so a call without remote access, without a pending move or without
         * an ecosystem id returns Failed and makes no request.
         */
        public SyncTaskResult call()
                throws Exception {
            SyncTaskResult nextState = SyncTaskResult.Failed.INSTANCE;

            String str;
            // The ecosystemId field is read directly rather than through getEcosystemId, so its
            // lazy derivation from the identifier does not run here; save() is what normally fills
            // it.
            if ((isRemoteAvailable) && (TrainingSessionTarget.this.isTargetMoved()) && (TrainingSessionTarget.this.ecosystemId != null)) {
                str = this.mCurrentUser.getRemotePath() + "/training-session-targets/" + TrainingSessionTarget.this.ecosystemId + "/edit";

                JSONObject eventJson = new JSONObject();

                // A proto or start time missing counts as nothing to send, and the task reports
                // success without contacting the remote.
                if ((TrainingSessionTarget.this.getTrainingSessionTargetProto().getProto() == null) ||
                    (TrainingSessionTarget.this.getTrainingSessionTargetProto().getProto().getStartTime() == null)) {
                    nextState = new SyncTaskResult.Success(false, false);
                } else {
                    try {
                        // The start time is sent as a local date-time string with every "Z"
                        // removed, under the key "newStartTime".
                        eventJson.put("newStartTime", DateTimeUtils.localDateTimeToString(TrainingSessionTarget.this.tstProto.getProto().getStartTime()).replace("Z", ""));
                        // get() blocks until protoListener completes or fails the future; a
                        // failure surfaces as an exception and moves control to the catch block,
                        // after the listener has already set fetchFromRemote or marked the target
                        // deleted.
                        this.remoteManager.sendJson(str, eventJson, new protoListener()).get();

                        String idURL = this.mCurrentUser.getRemotePath() + "/training-session-targets/" + TrainingSessionTarget.this.ecosystemId + "/id";

                        FlowProtoListener idResponse = new FlowProtoListener();
                        this.remoteManager.getAsync(idURL, idResponse).get();
                        HttpResponse webResponse = (HttpResponse) idResponse.getResponse();
                        byte[] idBytes = webResponse.getData();

                        // The parsed result is discarded; parsing only checks that the bytes are a
                        // valid identifier, throwing before setIdentifier stores anything
                        // malformed.
                        fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier.parseFrom(idBytes);

                        TrainingSessionTarget.this.setIdentifier(idBytes);
                        // Clearing the flag and saving marks the move as finished, so a later run
                        // of this task does nothing for this target.
                        TrainingSessionTarget.this.setTargetMoved(false);
                        TrainingSessionTarget.this.save();

                        nextState = new SyncTaskResult.Success(false, false);
                    } catch (Exception e) {
                        Logger.warn(this.TAG, "Exception when trying to move target: " + e.toString());

                        // Only a 409 reply sets fetchFromRemote; on any other failure the error is
                        // logged and the task still returns Failed.
                        if (this.fetchFromRemote) {
                            try {
                                String targetURL = this.mCurrentUser.getRemotePath() + "/training-session-targets/" + TrainingSessionTarget.this.ecosystemId;
                                String idURL = this.mCurrentUser.getRemotePath() + "/training-session-targets/" + TrainingSessionTarget.this.ecosystemId + "/id";

                                // The broadcast reports the target at its current date as deleted,
                                // with that date as the old-date extra, before the remote version
                                // is fetched and the date is replaced.
                                Intent intent = new Intent("fi.velvotro.polarflow.data.ENTITY_UPDATED");
                                intent.putExtra("fi.velvotro.polarflow.data.ID", TrainingSessionTarget.this.getId());
                                intent.putExtra("fi.velvotro.polarflow.data.IS_DELETED", true);
                                intent.putExtra("fi.velvotro.polarflow.data.TRAINING_SESSION_TARGET", TrainingSessionTarget.this);
                                intent.putExtra("TRAINING_SESSION_TARGET_EXTRA_OLD_DATE", TrainingSessionTarget.this.getDate());
                                LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(intent);

                                FlowProtoListener targetResponse = new FlowProtoListener();
                                this.remoteManager.getAsync(targetURL, targetResponse).get();
                                byte[] targetBytes = targetResponse.getResponse().getBytes();

                                // The target proto is validated by parsing before it is stored, as
                                // is the identifier below; a parse failure leaves later steps
                                // undone and is logged by the inner catch.
                                fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(targetBytes);
                                TrainingSessionTarget.this.setTstProto(targetBytes);

                                FlowProtoListener idResponse = new FlowProtoListener();
                                this.remoteManager.getAsync(idURL, idResponse).get();
                                byte[] idBytes = idResponse.getResponse().getBytes();

                                fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier.parseFrom(idBytes);

                                TrainingSessionTarget.this.setIdentifier(idBytes);

                                // The remote start time becomes the new date: oldDate takes the
                                // date the local move had set, and setDate re-derives the device
                                // path from the remote time. nextState stays Failed on this path,
                                // even when the conflict is resolved.
                                long timestamp = DateTimeUtils.localDateTimeToDateTime(TrainingSessionTarget.this.getTrainingSessionTargetProto().getProto().getStartTime()).getMillis();
                                TrainingSessionTarget.this.oldDate = TrainingSessionTarget.this.date;

                                TrainingSessionTarget.this.setDate(DateTimeUtils.millisToIsoString(timestamp));

                                TrainingSessionTarget.this.save();
                            } catch (Exception ex) {
                                Logger.warn(this.TAG, "Failed to resolve target move 409 conflict: " + ex.toString());
                            }
                        }
                    }
                }
            }
            return nextState;
        }

        public String getName() {
            return "MovedTargetSyncTask";
        }

        /**
         * Handles the reply to the edit request; it changes target state before completing or
         * failing the future that call() waits on.
         */
        private class protoListener
                extends FlowProtoListener {
            protoListener() {}

            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse != null) {
                    Logger.warn(MovedTargetSyncTask.this.TAG, "Target move error, status: " + error.networkResponse.statusCode);
                    // 409 asks call() to pull the remote version after the exception; 404 marks
                    // the target and its identifier deleted and clears the pending move right
                    // away; other statuses only fail the future.
                    if (error.networkResponse.statusCode == 409) {
                        MovedTargetSyncTask.this.fetchFromRemote = true;
                    } else if (error.networkResponse.statusCode == 404) {
                        TrainingSessionTarget.this.setDeleted(true);
                        if ((TrainingSessionTarget.this.identifier != null) && (!TrainingSessionTarget.this.identifier.isDeleted())) {
                            TrainingSessionTarget.this.identifier.setDeleted(true);
                            TrainingSessionTarget.this.identifier.save();
                        }
                        Logger.warn(MovedTargetSyncTask.this.TAG, "Moved target deleted in remote, delete locally!");
                        TrainingSessionTarget.this.setTargetMoved(false);
                        TrainingSessionTarget.this.save();
                    }
                }
                this.mWebFuture.fail(error);
            }

            public void onResponse(HttpResponse response) {
                Logger.debug(MovedTargetSyncTask.this.TAG, "Target move successful, status: " + response.getStatusCode());
                // Only a 200 reply carries a body that is stored as the new target proto; other
                // success statuses just complete the future.
                if (response.getStatusCode() == 200) {
                    TrainingSessionTarget.this.setTstProto(response.getData());
                }
                this.mWebFuture.complete();
            }
        }
    }
    
    /**
     * Full sync of one target, picking a direction from the inherited syncFrom and exists bit
     * flags and deleted; results and the steps taken are collected in debugString and logged once
     * at the end.
     */
    private class TrainingSessionTargetSyncTask
            extends BaseSyncTask {
        String debugString = "";
        /**
         * Shared buffers filled by GetListener or from local protos and later read by
         * writeToDevice and postToRemote; they start as empty arrays, so an empty idBytes means no
         * identifier was loaded.
         */
        ByteRef tstBytes = new ByteRef(new byte[0]);
        ByteRef idBytes = new ByteRef(new byte[0]);
        /**
         * Set by PostListener from the Location header of a create request, consumed and reset by
         * postToRemote.
         */
        String idPath = null;

        /**
         * Asks the current training computer's capability proto; this throws if no training
         * computer is current.
         */
        public boolean isWriteSupportedByDevice() {
            TrainingComputer tc = EntityManager.getCurrentTrainingComputer();
            return tc.getDeviceCapabilitiesProto().getSupportsTrainingTargetWrite();
        }

        public SyncTaskResult call()
                throws Exception {
            SyncTaskResult nextState = SyncTaskResult.Failed.INSTANCE;
            boolean syncFinished = false;
            // When set, a successful result does not add this target to the user's list
            boolean skipListUpdate = true;
            // First branch: the target is not deleted and syncFrom has bit 0x2.
            if ((!TrainingSessionTarget.this.deleted) && ((TrainingSessionTarget.this.syncFrom & 0x2) > 0)) {
                boolean success = false;
                // With all of bits 0x1, 0x2 and 0x4 set nothing is transferred. Otherwise, as
                // traced: syncFrom 3 loads from the remote and finishes without a device write,
                // syncFrom 6 loads from local and writes to the device, syncFrom 2 loads from the
                // remote and writes to the device.
                if (((TrainingSessionTarget.this.syncFrom & 0x1) <= 0) || ((TrainingSessionTarget.this.syncFrom & 0x4) <= 0) || ((TrainingSessionTarget.this.syncFrom & 0x2) <= 0)) {
                    if (((TrainingSessionTarget.this.syncFrom & 0x1) == 0) && ((TrainingSessionTarget.this.syncFrom & 0x4) == 0) && ((TrainingSessionTarget.this.syncFrom & 0x2) == 0)) {
                        throw new IllegalStateException("Logic error: Should not create sync tasks for TrainingSessionTarget which does not exist. TrainingSessionTarget: " + TrainingSessionTarget.this.date);
                    }
                    if ((TrainingSessionTarget.this.syncFrom & 0x1) > 0) {
                        success = loadFromRemote();
                        syncFinished = true;
                    } else if ((TrainingSessionTarget.this.syncFrom & 0x1) == 0) {
                        if ((TrainingSessionTarget.this.syncFrom & 0x4) > 0) {
                            success = loadFromLocal();
                        } else {
                            success = loadFromRemote();
                        }
                        // A device write happens only after a successful load, and its result
                        // alone decides syncFinished for these cases.
                        if (success) {
                            syncFinished = writeToDevice();
                        }
                    }
                    // Loading paths allow the target to be added to the user's list on success;
                    // the all-bits case keeps skipListUpdate true.
                    skipListUpdate = false;
                }
                else
                {
                    this.debugString += "No need to sync.";
                    success = true;
                    syncFinished = true;
                }

                if ((success) && (syncFinished)) {
                    nextState = new SyncTaskResult.Success(false, false);
                } else {
                    nextState = SyncTaskResult.Failed.INSTANCE;
                }
            } else if ((!TrainingSessionTarget.this.deleted) && ((TrainingSessionTarget.this.syncFrom & 0x4) > 0)) {
                // A local target without proto data cannot be pushed anywhere, so it is deleted
                // and the task still reports success.
                if ((TrainingSessionTarget.this.tstProto == null) || (TrainingSessionTarget.this.tstProto.getProto() == null)) {
                    this.debugString += "Local training session target with null data, deleting it. ";
                    TrainingSessionTarget.this.delete();
                    nextState = new SyncTaskResult.Success(false, false);
                } else {
                    this.debugString += "Sync locally created or overwritten target. ";
                    this.tstBytes = new ByteRef(TrainingSessionTarget.this.tstProto.getProto().toByteArray());
                    // A target that already has a remote path and is still found there is deleted
                    // from the remote first, so the post below creates a fresh remote copy instead
                    // of leaving two.
                    if (!TrainingSessionTarget.this.getRemotePath().isEmpty()) {
                        if ((this.isRemoteAvailable) && (existsOnRemote())) {
                            deleteFromRemote();
                        }
                    }

                    // posted and written default to true, so an unavailable remote or device does
                    // not by itself fail the task; only an attempted step that fails does.
                    boolean posted = true;
                    if (this.isRemoteAvailable) {
                        posted = postToRemote();
                    }
                    boolean written = true;
                    // The device write is skipped when syncFrom has bit 0x1. idBytes is still
                    // empty here unless postToRemote fetched a new identifier, in which case both
                    // files are written.
                    if ((this.deviceAvailable) && ((TrainingSessionTarget.this.syncFrom & 0x1) <= 0)) {
                        written = writeToDevice();
                    }
                    if ((posted) && (written))
                    {
                        nextState = new SyncTaskResult.Success(false, false);
                    } else {
                        nextState = SyncTaskResult.Failed.INSTANCE;
                    }
                    skipListUpdate = false;
                }
            } else if (TrainingSessionTarget.this.deleted) {
                boolean removed = false;
                // exists bit 0x1 triggers the device deletion; exists bit 0x2 triggers the remote
                // deletion, but only when syncFrom lacks bit 0x2. When both run, the remote
                // outcome is assigned last and decides nextState.
                if ((TrainingSessionTarget.this.exists & 0x1) > 0) {
                    if (deleteFromDevice()) {
                        nextState = new SyncTaskResult.Success(false, false);
                    } else {
                        nextState = SyncTaskResult.Failed.INSTANCE;
                    }
                    removed = true;
                }
                if (((TrainingSessionTarget.this.exists & 0x2) > 0) && ((TrainingSessionTarget.this.syncFrom & 0x2) == 0)) {
                    if (deleteFromRemote()) {
                        nextState = new SyncTaskResult.Success(false, false);
                    } else {
                        nextState = SyncTaskResult.Failed.INSTANCE;
                    }
                    removed = true;
                }
                // Nothing left to remove counts as success, and syncFinished set here also keeps
                // the deleted target out of the list update.
                if (!removed) {
                    this.debugString += "Marked deleted at LOCAL, already removed from DEVICE and/or REMOTE ";
                    nextState = new SyncTaskResult.Success(false, false);
                    syncFinished = true;
                }
                // The identifier is marked deleted and saved whatever the outcome of the deletions
                // above.
                if ((TrainingSessionTarget.this.identifier != null) && (!TrainingSessionTarget.this.identifier.isDeleted())) {
                    TrainingSessionTarget.this.identifier.setDeleted(true);
                    TrainingSessionTarget.this.identifier.save();
                }
                // For deleted targets the list is updated only when a device or remote deletion
                // ran and the final result is success.
                skipListUpdate = syncFinished;
            } else {
                this.debugString += "No need to sync (do not load from device).";
                nextState = new SyncTaskResult.Success(false, false);
            }

            Logger.info("TargetListSync", "* TrainingSessionTargetSyncTask finished [" + TrainingSessionTarget.this.getDate() + "] " + this.debugString + "\n");
            // Every successful path that cleared skipListUpdate hands the target to the current
            // user's list.
            if ((nextState instanceof SyncTaskResult.Success) && (!skipListUpdate)) {
                this.mCurrentUser.trainingSessionTargetList.addTrainingSessionTarget(TrainingSessionTarget.this);
            }
            return nextState;
        }

        /**
         * Copies the stored protos into the shared buffers; a missing target proto throws and
         * returns false, while a missing identifier proto just leaves idBytes empty.
         */
        private boolean loadFromLocal() {
            try {
                this.tstBytes = new ByteRef(TrainingSessionTarget.this.tstProto.getProto().toByteArray());
                fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier idProto = TrainingSessionTarget.this.identifier.getProto();
                if (idProto != null) {
                    this.idBytes = new ByteRef(idProto.toByteArray());
                }
                this.debugString += "Read TrainingSessionTarget " + (this.idBytes.data.length > 0 ? "(with ID) " : "") + "from LOCAL. ";
            }
            catch (Exception e) {
                e.printStackTrace();
                this.debugString += "Failed to load TrainingSessionTarget from LOCAL -> " + e.getMessage();
                return false;
            }
            return true;
        }

        /**
         * Both downloads must finish before anything is stored; if the second fails, tstBytes may
         * already hold new data but nothing is persisted and false is returned.
         */
        private boolean loadFromRemote() {
            try {
                GetListener tstListener = new GetListener(this.tstBytes);
                this.remoteManager.getAsync(TrainingSessionTarget.this.getRemotePath(), tstListener).get();
                GetListener idListener = new GetListener(this.idBytes);
                this.remoteManager.getAsync(TrainingSessionTarget.this.getIdentifier().getRemotePath(), idListener).get();
                TrainingSessionTarget.this.setTstProto(this.tstBytes.data);
                TrainingSessionTarget.this.setIdentifier(this.idBytes.data);
                TrainingSessionTarget.this.save();
                this.debugString += "Read TrainingSessionTarget from REMOTE and saved to LOCAL. ";
            }
            catch (Exception e) {
                e.printStackTrace();
                this.debugString += "Failed to load TrainingSessionTarget from REMOTE -> " + e.getMessage();
                return false;
            }
            return true;
        }

        /**
         * Any failure of the GET, including an HTTP error that fails the future, is read as
         * absence, so a network fault also returns false.
         */
        private boolean existsOnRemote() {
            try {
                GetListener tstListener = new GetListener(new ByteRef(new byte[0]));
                // This fetch writes into a separate holder, so tstBytes keeps the local data.
                this.remoteManager.getAsync(TrainingSessionTarget.this.getRemotePath(), tstListener).get();
                this.debugString += "Found TrainingSessionTarget from REMOTE. ";
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        /**
         * Targets carrying a training program id are never posted and count as posted
         * successfully.
         */
        private boolean postToRemote() {
            if (hasTrainingProgramId()) {
                Logger.info("TargetListSync", "Prevent to postToRemote(). Training session target has training program id: " + getTrainingProgramId());
                return true;
            }
            String url = this.mCurrentUser.getRemotePath() + "/training-session-targets/create";
            try {
                PostListener tstListener = new PostListener();
                // PostListener sets the remote path and idPath from the Location header before
                // get() returns, so the identifier fetch below uses the new remote location.
                this.remoteManager.postAsync(url, this.tstBytes.data, tstListener).get();

                this.debugString += "Post TST.BPB to REMOTE. ";
                // Without a Location header idPath stays null, the post still counts as a success
                // and no identifier is stored.
                if (this.idPath == null) {
                    this.debugString += "No TST ID.BPB from REMOTE. ";
                } else {
                    Logger.info("TargetListSync", "getting id for " + this.idPath);
                    this.debugString += "Read ID from REMOTE. ";
                    GetListener idListener = new GetListener(this.idBytes);
                    this.remoteManager.getAsync(this.idPath + "/id", idListener).get();
                    this.idPath = null;
                    TrainingSessionTarget.this.setIdentifier(this.idBytes.data);
                    TrainingSessionTarget.this.save();
                }
            }
            catch (Exception e) {
                this.debugString += "Failed to post TST.BPB to REMOTE -> " + e.getMessage();
                e.printStackTrace();
                return false;
            }
            return true;
        }

        /**
         * Returns true without writing when the proto has no data or the inherited
         * shouldBeWrittenToDevice rejects its start time, so skipped writes never fail the sync.
         */
        private boolean writeToDevice() {
            if ((!TrainingSessionTarget.this.tstProto.hasData()) ||
                    (!shouldBeWrittenToDevice(TrainingSessionTarget.this.tstProto.getProto().getStartTime()))) {
                return true;
            }
            String suffix = "";
            boolean saveTST = false;
            boolean saveID = false;
            boolean idMissing = false;
            try {
                saveTST = this.deviceManager.writeFileWithRetry(TrainingSessionTarget.this.tstProto.getDevicePath(), this.tstBytes.data);
                // An empty identifier buffer skips the identifier file rather than failing; an
                // exception during either write leaves the matching flag false.
                if (this.idBytes.data.length <= 0) {
                    idMissing = true;
                } else {
                    saveID = this.deviceManager.writeFileWithRetry(TrainingSessionTarget.this.identifier.getDevicePath(), this.idBytes.data);
                }
            } catch (Exception e) {
                suffix = "(" + e.getMessage() + ")";
                e.printStackTrace();
            }
            // Yields messages such as "Wrote TST.BPB and skipped writing ID.BPB to DEVICE " when
            // only the target file was written.
            this.debugString += String.format("%s TST.BPB and %s ID.BPB to DEVICE %s", new Object[]{saveTST ? "Wrote" : "FAILED to write", idMissing ? "skipped writing" : saveID ? "wrote" : "FAILED to write", suffix});

            // Success needs the target file written and the identifier file either written or
            // skipped.
            return (saveTST) && ((saveID) || (idMissing));
        }

        /**
         * Removes the target's device path if present; only InterruptedException and
         * ExecutionException are caught and turned into false.
         */
        private boolean deleteFromDevice() {
            try {
                this.deviceManager.deleteFileIfExists(TrainingSessionTarget.this.getDevicePath());
                this.debugString += "Deleted TrainingSessionTarget from DEVICE. ";
            }
            catch (InterruptedException|ExecutionException e) {
                this.debugString += "Failed to delete TrainingSessionTarget from DEVICE -> " + e.getMessage();
                e.printStackTrace();
                return false;
            }
            return true;
        }

        /**
         * Targets carrying a training program id are never deleted from the remote, and the call
         * reports success.
         */
        private boolean deleteFromRemote() {
            if (hasTrainingProgramId()) {
                Logger.info("TargetListSync", "Prevent to deleteFromRemote() Training session target has training program id: " + getTrainingProgramId());
                return true;
            }
            try {
                DeleteListener deleteListener = new DeleteListener();
                this.remoteManager.delete(TrainingSessionTarget.this.getRemotePath(), deleteListener).get();
                this.debugString += "Deleted TrainingSessionTarget from REMOTE. ";
            } catch (InterruptedException|ExecutionException e) {
                this.debugString += "Failed to delete TrainingSessionTarget from REMOTE -> " + e.getMessage();
                e.printStackTrace();
                return false;
            }
            return true;
        }

        private boolean hasTrainingProgramId() {
            fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget proto = null;
            if (TrainingSessionTarget.this.tstProto != null) {
                proto = TrainingSessionTarget.this.tstProto.getProto();
            }
            return (proto != null) && (proto.hasTrainingProgramId());
        }

        /**
         * Returns -1 when there is no proto or no program id; it feeds log messages only.
         */
        private int getTrainingProgramId() {
            fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget proto = null;
            if (TrainingSessionTarget.this.tstProto != null) {
                proto = TrainingSessionTarget.this.tstProto.getProto();
            }
            if ((proto != null) && (proto.hasTrainingProgramId())) {
                return proto.getTrainingProgramId().getValue();
            }
            return -1;
        }

        public String getName() {
            return "TrainingSessionTargetSyncTask";
        }

        private class DeleteListener
                extends FlowProtoListener {
            private DeleteListener() {
            }

            /**
             * A 404 on delete means the remote copy is already gone, so the future completes as a
             * success; every other error fails it.
             */
            public void onErrorResponse(VolleyError error) {
                Logger.error("TargetListSync", "Error response at DeleteListener: " + error.getMessage() + " StatusCode: " + (error.networkResponse != null ? Integer.valueOf(error.networkResponse.statusCode) : "null"));
                if ((error.networkResponse != null) && (error.networkResponse.statusCode == 404)) {
                    Logger.debug("TargetListSync", "Ignoring 404 error!");
                    this.mWebFuture.complete();
                } else {
                    this.mWebFuture.fail(error);
                }
            }

            public void onResponse(HttpResponse response) {
                Logger.debug("TargetListSync", "DeleteListener: handleSuccessResponse " + response);
                this.mWebFuture.complete();
            }
        }

        private class GetListener
                extends FlowProtoListener {
            ByteRef refToData;

            public GetListener(ByteRef refToData) {
                this.refToData = refToData;
            }

            public void onErrorResponse(VolleyError error) {
                Logger.error("TargetListSync", "Error response at HTTP GET: " + error.getMessage());
                this.mWebFuture.fail(error);
            }

            /**
             * A null body leaves the buffer's earlier contents untouched; the caller's ByteRef is
             * updated in place, which is how downloaded bytes reach the sync task.
             */
            public void onResponse(HttpResponse response) {
                try {
                    byte[] array = response.getData();
                    if (array != null) {
                        this.refToData.data = array;
                    }
                    this.mWebFuture.complete();
                }
                catch (IllegalStateException e) {
                    e.printStackTrace();
                    this.mWebFuture.fail(e);
                }
            }
        }

        private class PostListener
                extends FlowProtoListener {
            private PostListener() {
            }

            public void onErrorResponse(VolleyError error) {
                Logger.error("TargetListSync", "Error response at HTTP POST: " + error.getMessage());
                this.mWebFuture.fail(error);
            }

            /**
             * The Location header names the created remote target; it becomes this target's remote
             * path and the base for the identifier fetch in postToRemote. A missing header gives
             * null for both.
             */
            public void onResponse(HttpResponse response) {
                Object val = response.getHeaders().get("Location");
                TrainingSessionTarget.this.setRemotePath((String)val);
                TrainingSessionTarget.TrainingSessionTargetSyncTask.this.idPath = ((String)val);
                this.mWebFuture.complete();
            }
        }
    }
}
