/*
 * An abstract Sugar ORM record for a remote reference, holding a server id, a natural-key
 * timestamp in epoch milliseconds, created and modified times, a remote path and a date string. It
 * is filled from a parsed ReferenceData, copied from another reference, or set field by field
 * through the setters.
 */
package fi.velvotro.polarflow.data.reference;

import com.orm.SugarRecord;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public abstract class Reference extends SugarRecord {

    protected long ecosystemId;
    protected long naturalKey;
    protected long created;
    protected long modified;
    protected String remotePath;
    protected String date;

    public Reference() {}
    
    public Reference(String date) {
        this.date = date;
    }

    /**
     * Maps data.id to ecosystemId, and every other field to the field of the same name.
     */
    public Reference(ReferenceData data) {
        this.ecosystemId = data.id;
        this.naturalKey = data.naturalKey;
        this.created = data.created;
        this.modified = data.modified;
        this.remotePath = data.remotePath;
        this.date = data.date;
    }
    
    /**
     * Overwrites the six reference fields with other's values and touches no other state of this
     * record; a null other throws a NullPointerException.
     */
    public void copy(Reference other) {
        this.ecosystemId = other.ecosystemId;
        this.naturalKey = other.naturalKey;
        this.created = other.created;
        this.modified = other.modified;
        this.remotePath = other.remotePath;
        this.date = other.date;
    }
    
    public long getCreated() {
        return created;
    }

    public String getDate() {
        return date;
    }

    public long getEcosystemId() {
        return ecosystemId;
    }

    public long getModified() {
        return modified;
    }

    public long getNaturalKey() {
        return naturalKey;
    }

    /**
     * Reads naturalKey as UTC epoch milliseconds, so 0 gives 1970-01-01T00:00 and 86400000 gives
     * 1970-01-02T00:00.
     */
    public LocalDateTime getNaturalLocalDateTime() {
        return new LocalDateTime(naturalKey, DateTimeZone.UTC);
    }
    
    public String getRemotePath() {
        return remotePath;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEcosystemId(long ecosystemId) {
        this.ecosystemId = ecosystemId;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public void setNaturalKey(long naturalKey) {
        this.naturalKey = naturalKey;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }
}
