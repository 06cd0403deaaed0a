/*
 * A Sugar ORM entity for one day's nightly recharge, unique on its date string, linking an
 * Identifier entity and a NightlyRecoveryProto entity. Saving copies the ecosystem id and
 * last-modified time out of the identifier proto into plain columns. Parcelling writes and reads
 * five fields in one fixed order.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.dsl.Unique;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.Identifier;

import timeutil.DateTimeUtils;

/**
 *
 * Container for user nightly recharge data.
 *
 */
public class NightlyRecharge extends Entity implements Parcelable {

    NightlyRechargeList nightlyRechargeList;

    /**
     * Both links start null, and setIdentifier and setNightlyRecoveryProto dereference them
     * unchecked, so they must be assigned before those setters run.
     */
    private Identifier identifier = null;
    private NightlyRecoveryProto nightlyRecoveryProto = null;

    private String ecosystemId;
    @Unique
    private String date;
    private String lastModified;

    public NightlyRecharge() {
    }

    NightlyRecharge(String date) {
        this.save();
        this.date = date;
        this.initializeProtoFields();
    }

    public String getEcosystemId() {
        // Caches the id from the identifier proto on first success; when no proto is available it
        // returns "0" without caching, so a later call can still pick up the real id.
        if (ecosystemId == null) {
            if (identifier != null && identifier.hasData() && identifier.getProto() != null)
                ecosystemId = String.valueOf(identifier.getProto().getEcosystemId());
            else return "0";
        }
        return ecosystemId;
    }

    public NightlyRecoveryProto getNightlyRecoveryProto() {
        return nightlyRecoveryProto;
    }

    public Identifier getIdentifier() { return identifier;}

    @Override
    public long save() {
        // Derived columns are refreshed only from a live identifier with a parsed proto; otherwise
        // the previous ecosystemId and lastModified are kept.
        if(identifier != null && !identifier.isDeleted() && identifier.getProto() != null){
            ecosystemId = String.valueOf(identifier.getProto().getEcosystemId());
            // Stored as an ISO string without milliseconds, the form getLastModified returns.
            lastModified = DateTimeUtils.systemDateTimeToIsoStringNoMillis(identifier.getProto().getLastModified());
        }

        return super.save();
    }

    @Override
    public SyncTask syncTask() {
        throw new IllegalStateException("Use NightlyRechargeService to create synctask.");
    }

    /**
     *
     * @return String representing locale datetime when data has been used.
     */
    public String getDate() {
        return date;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setIdentifier(byte[] data){
        this.identifier.setProtoBytes(data);
        // Clearing the deleted flag lets the save below refresh lastModified too, since save skips
        // deleted identifiers.
        this.identifier.setDeleted(false);
        if(this.identifier.hasData() && this.identifier.getProto() != null)
            this.ecosystemId = String.valueOf(this.identifier.getProto().getEcosystemId());
        // The identifier row is saved before this entity, so this entity's save reads the new
        // proto.
        this.identifier.save();
        this.save();
    }

    void setNightlyRecoveryProto(byte[] data){
        this.nightlyRecoveryProto.setProtoBytes(data);
        this.nightlyRecoveryProto.save();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in the Parcel constructor: ecosystemId, identifier, recovery
        // proto, date, lastModified; nightlyRechargeList is not parcelled.
        dest.writeString(this.ecosystemId);
        dest.writeParcelable(this.identifier, flags);
        dest.writeParcelable(this.nightlyRecoveryProto, flags);
        dest.writeString(this.date);
        dest.writeString(this.lastModified);
    }

    protected NightlyRecharge(Parcel in) {
        this.ecosystemId = in.readString();
        this.identifier = in.readParcelable(Identifier.class.getClassLoader());
        this.nightlyRecoveryProto = in.readParcelable(NightlyRecoveryProto.class.getClassLoader());
        this.date = in.readString();
        this.lastModified = in.readString();
    }

    public static final Parcelable.Creator<NightlyRecharge> CREATOR = new Parcelable.Creator<NightlyRecharge>() {
        @Override
        public NightlyRecharge createFromParcel(Parcel source) {
            return new NightlyRecharge(source);
        }

        @Override
        public NightlyRecharge[] newArray(int size) {
            return new NightlyRecharge[size];
        }
    };
}
