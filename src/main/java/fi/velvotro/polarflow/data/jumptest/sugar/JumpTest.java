/*
 * Defines a Sugar ORM entity for one jump test, with one row per unique date string. It owns an
 * Identifier child and a JumpTestResultProto child. On save it copies the ecosystem id and
 * last-modified time from the identifier proto into cached string fields. It notifies
 * EntityManager only when the test is linked to a JumpTestList.
 */
package fi.velvotro.polarflow.data.jumptest.sugar;

import timeutil.DateTimeUtils;

import com.orm.dsl.Unique;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.jumptest.JumpTestResultProto;

public class JumpTest extends Entity {

    /**
     * Cached string form of the identifier's ecosystem id, filled by getEcosystemId or save.
     */
    private String ecosystemId = null;

    @Unique
    private String date = null;

    private String lastModified = null;
    private Identifier identifier = null;
    private JumpTestResultProto jtresProto = null;

    public JumpTestList jumpTestList;

    public JumpTest() {}

    /**
     * The first save() runs while date, identifier and jtresProto are all null, so the overridden
     * save only calls super.save().
     */
    public JumpTest(String date) {
        super();
        save();
        setDate(date);
        initializeProtoFields();
    }

    private void setDate(String dateTime) {
        date = dateTime;
    }

    public String getDate() {
        return date;
    }

    public String getEcosystemId() {
        // Fills the cache only when the identifier proto actually has an ecosystem id; for
        // example, 12345 becomes "12345". Otherwise it returns the cached value, which may be
        // null.
        if (ecosystemId == null && identifier != null
            && identifier.hasData() && identifier.getProto() != null && identifier.getProto().hasEcosystemId()) {
            ecosystemId = String.valueOf(identifier.getProto().getEcosystemId());
        }
        return ecosystemId;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public JumpTestResultProto getJtresProto() {
        return jtresProto;
    }

    public String getLastModified() {
        return lastModified;
    }

    @Override
    @Deprecated
    public SyncTask syncTask() {
        throw new IllegalStateException("Use JumpTestService to create SyncTask instead of this Sugar entity!");
    }

    /**
     * Empties the identifier bytes and saves that child only. This entity itself is not saved, so
     * the cleared fields persist only after a later save().
     */
    public void resetEcosystemIdAndIdentifierAndLastModified() {
        ecosystemId = null;
        if (identifier != null && identifier.hasData()) {
            identifier.setProtoBytes(new byte[0]);
            identifier.save();
        }
        lastModified = null;
    }

    @Override
    public long save() {
        // Refreshes both cached fields without the hasEcosystemId check used in getEcosystemId.
        // lastModified is formatted as an ISO string without milliseconds.
        if (identifier != null && identifier.getProto() != null) {
            ecosystemId = String.valueOf(identifier.getProto().getEcosystemId());
            lastModified = DateTimeUtils.systemDateTimeToIsoStringNoMillis(identifier.getProto().getLastModified());
        }
        long ret = super.save();
        if (jumpTestList != null) {
            EntityManager.notifyUpdated(this);
        }
        return ret;
    }

    /**
     * identifier must already be non-null. The child is saved at once, but this entity is not.
     */
    public void setIdentifier(byte[] identifierProtoBytes) {
        identifier.setProtoBytes(identifierProtoBytes);
        identifier.save();
    }

    /**
     * jtresProto must already be non-null. Only the child entity is saved here.
     */
    public void setJtresProto(byte[] jtresProto) {
        this.jtresProto.setProtoBytes(jtresProto);
        this.jtresProto.save();
    }

    @Override
    public String toString() {
        return super.toString() + " [" + date + "]";
    }

}
