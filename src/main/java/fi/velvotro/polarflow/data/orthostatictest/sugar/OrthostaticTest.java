/*
 * Sugar ORM entity for one orthostatic test, unique by its date string and linked to three
 * ProtoEntity holders for the result, the RR samples and the identifier. The date constructor sets
 * up the proto fields and saves at once. Each later save copies the ecosystem id and last-modified
 * time from the decoded identifier into plain string columns, so they can be queried without
 * decoding the proto. Saves notify listeners only when the test belongs to a list. The setters
 * persist each holder on their own, separately from this row.
 */
package fi.velvotro.polarflow.data.orthostatictest.sugar;

import timeutil.DateTimeUtils;

import com.orm.dsl.Unique;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestResultProto;

public class OrthostaticTest extends Entity {
    private OrthostaticTestResultProto otresProto;
    private RRSamplesProto rrSamplesProto;
    public OrthostaticTestList orthostaticTestList = null;
    private String ecosystemId = null;
    @Unique
    private String date = null;
    private String lastModified = null;
    private Identifier identifier = null;

    public OrthostaticTest() {
    }

    /**
     * Saves straight away, so constructing with a date creates a database row as a side effect.
     */
    public OrthostaticTest(String date) {
        this.date = date;
        initializeProtoFields();
        save();
    }

    public String getDate() {
        return this.date;
    }

    @Override
    public String getDevicePath() {
        return this.devicePath;
    }

    public String getEcosystemId() {
        return this.ecosystemId;
    }

    public Identifier getIdentifier() {
        return this.identifier;
    }

    public String getLastModified() {
        return this.lastModified;
    }

    public OrthostaticTestResultProto getOtresProto() {
        return this.otresProto;
    }

    public RRSamplesProto getRRSamplesProto() {
        return this.rrSamplesProto;
    }

    @Override
    public boolean isDeleted() {
        return this.deleted;
    }

    @Override
    public long save() {
        // The identifier is used through its ProtoEntity type; both it and its decoded proto must
        // exist, or the copied columns keep their old values.
        ProtoEntity protoEntity = this.identifier;
        if (protoEntity != null && protoEntity.getProto() != null) {
            this.ecosystemId = String.valueOf(this.identifier.getProto().getEcosystemId());
            // Stores the identifier's last-modified time as an ISO string without milliseconds.
            this.lastModified = DateTimeUtils.systemDateTimeToIsoStringNoMillis(this.identifier.getProto().getLastModified());
        }
        long retValue = super.save();
        // Notifies EntityManager only for tests attached to a list; an unattached test saves
        // quietly.
        if (this.orthostaticTestList != null) {
            EntityManager.notifyUpdated(this);
        }
        return retValue;
    }

    /**
     * Needs identifier to be set, or this throws NullPointerException; it saves the identifier row
     * but not this test, so the copied columns refresh only on the next save.
     */
    public void setIdentifierBytes(byte[] identifierBytes) {
        this.identifier.setProtoBytes(identifierBytes);
        this.identifier.save();
    }

    public void setOtresProto(byte[] otresBytes) {
        this.otresProto.setProtoBytes(otresBytes);
        this.otresProto.save();
    }

    public void setRRSamplesProto(byte[] rrSamplesBytes) {
        this.rrSamplesProto.setProtoBytes(rrSamplesBytes);
        this.rrSamplesProto.save();
    }

    @Override
    @Deprecated
    public SyncTask syncTask() {
        // Always throws, so any sync for these tests must be built through the service method
        // named in the message.
        throw new IllegalStateException("This shouldn't be called, OrthostaticTestService.createOrthostaticTestSyncTask() should be used instead!");
    }
}
