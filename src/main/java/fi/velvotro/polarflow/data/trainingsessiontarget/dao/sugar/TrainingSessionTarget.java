/*
 * Stores a training session target as a Sugar Entity that can also travel through an Android
 * Parcel. Its date, ecosystem id and last-modified time are strings; on save, the ecosystem id and
 * last-modified time are refreshed from the linked Identifier's proto, and the ecosystem id is
 * also filled lazily on read. The target's own proto sits in a separate TrainingSessionTargetProto
 * holder, which saves itself when given new bytes.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.Identifier;
import timeutil.DateTimeUtils;

/**
 * Training target (one day)
 */
public class TrainingSessionTarget extends Entity implements Parcelable {
    private static final String TAG = "TrainingSessionTarget";

    /**
     * Owning list; when this is null, save() skips the EntityManager update notice.
     */
    public TrainingSessionTargetList trainingSessionTargetList;

    private String ecosystemId = null;
    private String date = null;
    private String lastModified = null;
    private Identifier identifier = null;
    private TrainingSessionTargetProto tstProto = null;
    private boolean targetMoved = false;

    // the date the target was moved from
    private String oldDate = null;

    public TrainingSessionTarget() {
        // Default constructor for sugar
    }

    public TrainingSessionTarget(String date) {
        save();
        setDate(date);
        initializeProtoFields();
    }

    @Override
    public long save() {
        // The ecosystem id and last-modified time are copied only when the identifier exists, is
        // not deleted and has a proto; otherwise the cached strings are kept. The time is stored
        // as an ISO string without milliseconds.
        if (identifier != null && !identifier.isDeleted() && identifier.getProto() != null) {
            ecosystemId = String.valueOf(identifier.getProto().getEcosystemId());
            lastModified = DateTimeUtils.systemDateTimeToIsoStringNoMillis(identifier.getProto().getLastModified());
        }

        long returnValue = super.save();

        if (trainingSessionTargetList != null)
            EntityManager.notifyUpdated(this);
        return returnValue;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a change on one side must
     * be mirrored on the other, or every later field is read wrong.
     */
    public TrainingSessionTarget(Parcel in) {
        setId(in.readLong());
        this.devicePath = in.readString();
        this.remotePath = in.readString();
        final boolean[] deletedArray = new boolean[1];
        in.readBooleanArray(deletedArray);
        this.deleted = deletedArray[0];
        ecosystemId = (String) in.readValue(String.class.getClassLoader());
        date = (String) in.readValue(String.class.getClassLoader());
        lastModified = (String) in.readValue(String.class.getClassLoader());
        identifier = (Identifier) in.readValue(Identifier.class.getClassLoader());
        tstProto = (TrainingSessionTargetProto) in.readValue(TrainingSessionTargetProto.class.getClassLoader());
        // Unboxing cast: writeToParcel boxes the primitive targetMoved, so a Boolean is expected
        // here.
        targetMoved = (Boolean) in.readValue(Boolean.class.getClassLoader());
        oldDate = (String) in.readValue(String.class.getClassLoader());
    }

    public void setDate(String date) {
        Logger.info(TAG, "setDate called, old date: " + this.date + " new date: " + date);
        this.date = date;
    }

    public String getDate() {
        return this.date;
    }

    /**
     * The identifier must already exist, because it is dereferenced with no check. Its bytes are
     * replaced, it is marked not deleted and saved by itself, without saving this target.
     */
    public void setIdentifier(byte[] identifierProtoBytes) {
        identifier.setProtoBytes(identifierProtoBytes);
        identifier.setDeleted(false);
        identifier.save();
    }

    public void setTstProto(byte[] tstProtoBytes) {
        tstProto.setProtoBytes(tstProtoBytes);
        tstProto.save();
    }

    public TrainingSessionTargetProto getTrainingSessionTargetProto() {
        return tstProto;
    }

    @Override
    public SyncTask syncTask() {
        throw new RuntimeException("Do not call TrainingSessionTarget.syncTask()." +
                                   " Please use theTrainingTargetService.");
    }

    public String getEcosystemId() {
        // Lazy fill: when no id is cached and the identifier has data, the id is taken from its
        // proto; otherwise null may still be returned.
        if (ecosystemId == null) {
            if (identifier != null && identifier.hasData()) {
                ecosystemId = String.valueOf(identifier.getProto().getEcosystemId());
            }
        }
        return ecosystemId;
    }

    public void setEcosystemId(String ecosystemId) {
        this.ecosystemId = ecosystemId;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isTargetMoved() {
        return targetMoved;
    }

    public void setTargetMoved(boolean targetMoved) {
        Logger.verbose(TAG, "setTargetMoved: " + targetMoved);
        this.targetMoved = targetMoved;
    }

    public String getOldDate() {
        // A stored empty string is reported as null, so callers have a single value that means
        // there is no old date.
        if (oldDate != null && oldDate.length() >= 1) {
            return oldDate;
        } else {
            return null;
        }
    }

    public void setOldDate(String oldDate) {
        this.oldDate = oldDate;
    }

    @Override
    public String toString() {
        return super.toString() + " [" + date + "]";
    }

    public static final Creator<TrainingSessionTarget> CREATOR = new Creator<TrainingSessionTarget>() {
        @Override
        public TrainingSessionTarget createFromParcel(Parcel in) {
            return new TrainingSessionTarget(in);
        }

        @Override
        public TrainingSessionTarget[] newArray(int size) {
            return new TrainingSessionTarget[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeString(this.devicePath);
        dest.writeString(this.remotePath);
        dest.writeBooleanArray(new boolean[]{deleted});
        dest.writeValue(ecosystemId);
        dest.writeValue(date);
        dest.writeValue(lastModified);
        dest.writeValue(identifier);
        dest.writeValue(tstProto);
        // writeValue boxes this to Boolean, which is why the parcel constructor casts it back to
        // Boolean.
        dest.writeValue(targetMoved);
        dest.writeValue(oldDate);
    }
}
