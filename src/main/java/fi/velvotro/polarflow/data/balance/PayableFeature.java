/*
 * Stores one payable feature as a persisted entity: id, name, description, service id, three
 * millisecond timestamps and an optional link to the owning list. Values come either from the
 * setters or all at once from a parsed reference object. The three DateTime getters expose the
 * stored millis as UTC instants. Saving goes through the base entity and also notifies
 * EntityManager, but only when a list link is set; no sync task of its own is provided.
 */
package fi.velvotro.polarflow.data.balance;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Entity representing PayableFeature
 */
@SuppressWarnings("unused")
public class PayableFeature extends Entity {

    /**
     * Owning list; null until a list adopts this feature, and save() uses it to decide whether to
     * send an update notification.
     */
    private PayableFeatureList payableFeatureList;

    private long featureId;         // feature id
    private String name;            // name
    private String description;     // description

    /**
     * When copied from a reference this holds an instant in epoch millis, parsed from an ISO date
     * time string, not a length of time; 0 means the value was missing.
     */
    private long validityPeriod;    // validity period in milliseconds
    private String serviceId;       // service id
    private long created;           // created in milliseconds
    private long modified;          // modified in milliseconds

    public PayableFeature() {
    }

    @SuppressWarnings("WeakerAccess")
    public PayableFeatureList getPayableFeatureList() {
        return payableFeatureList;
    }

    public void setPayableFeatureList(PayableFeatureList payableFeatureList) {
        this.payableFeatureList = payableFeatureList;
    }

    public long getFeatureId() {
        return featureId;
    }

    public void setFeatureId(long featureId) {
        this.featureId = featureId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public long getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(long validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getModified() {
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public DateTime getModifiedDateTime() {
        return new DateTime(modified, DateTimeZone.UTC);
    }

    /**
     * Reads validityPeriod as epoch millis in UTC, the same way as the created and modified
     * getters, so 0 gives the epoch instant.
     */
    public DateTime getValidityPeriodDateTime() {
        return new DateTime(validityPeriod, DateTimeZone.UTC);
    }

    public DateTime getCreatedDateTime() {
        return new DateTime(created, DateTimeZone.UTC);
    }

    /**
     * Copies every parsed field from the reference but leaves the list link null, which is the
     * state a list checks for before adopting a feature.
     */
    public PayableFeature(PayableFeatureReference reference) {
        featureId = reference.featureId;
        name = reference.name;
        description = reference.description;
        validityPeriod = reference.validityPeriod;
        serviceId = reference.serviceId;
        created = reference.created;
        modified = reference.modified;
    }

    @Override
    public long save() {
        // Persists first so the returned value comes from the base save; the notification follows
        // and is sent only for features already attached to a list.
        long result = super.save();

        if (payableFeatureList != null) {
            EntityManager.notifyUpdated(this);
        }

        return result;
    }

    @Override
    public String toString() {
        return String.format("PayableFeature [id: %d, name: %s, description: %s serviceId: %s]", this.getId(), name, description, serviceId);
    }

    @Override
    public SyncTask syncTask() {
        // Returning null means this entity has no sync work of its own.
        return null;
    }
}
