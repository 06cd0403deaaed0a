/*
 * Persisted entity for one payable feature, holding its name, description, service id, validity
 * period and created/modified times. It is built either empty, for the ORM to fill, or from a
 * PayableFeatureDto, whose times are turned into millisecond longs by DateTimeUtils.toMillis. A
 * feature belongs to a PayableFeatureList through the payableFeatureList reference, which
 * PayableFeatureList.addPayableFeature sets before saving. save reports an update to EntityManager
 * only once that link exists. Per-entity syncing is refused, because syncTask always throws.
 */
package fi.velvotro.polarflow.payablefeatures;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import dto.PayableFeatureDto;

public class PayableFeature extends Entity {
    /**
     * Owning list; PayableFeatureList.getPayableFeatures finds features by matching this reference
     * against the list's id in a PAYABLE_FEATURE_LIST query.
     */
    private PayableFeatureList payableFeatureList;
    private long featureId;
    private String name;
    private String description;
    private String serviceId;
    /**
     * Stays 0 when the DTO has no validity period.
     */
    private long validityPeriod;
    private long created;
    private long modified;

    public PayableFeature() {
    }

    @Override
    public SyncTask syncTask() {
        throw new UnsupportedOperationException("Should not be called, PayableFeaturesService provides sync tasks");
    }

    public long getCreated() {
        return created;
    }

    public DateTime getCreatedDateTime() {
        // The stored millisecond value is read in UTC, not the device zone, so the result does not
        // change with the phone's time zone setting.
        return new DateTime(created, DateTimeZone.UTC);
    }

    public String getDescription() {
        return description;
    }

    public long getModified() {
        return modified;
    }

    public String getName() {
        return name;
    }

    public PayableFeatureList getPayableFeatureList() {
        return payableFeatureList;
    }

    @Override
    public long save() {
        // Persist first so the entity has its id before listeners are notified.
        long id = super.save();
        // Features not yet attached to a list are saved silently, with no update notification.
        if (payableFeatureList != null) {
            EntityManager.notifyUpdated(this);
        }
        return id;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayableFeatureList(PayableFeatureList payableFeatureList) {
        this.payableFeatureList = payableFeatureList;
    }

    @Override
    public String toString() {
        // Formats with the default locale, so the %d id may render with locale-specific digits.
        return String.format(Locale.getDefault(), "PayableFeature [id: %d, name: %s, description: %s serviceId: %s]", getId(), name, description, serviceId);
    }

    public PayableFeature(PayableFeatureDto payableFeatureDto) {
        featureId = payableFeatureDto.getFeatureId();
        name = payableFeatureDto.getName();
        description = payableFeatureDto.getDescription();
        serviceId = payableFeatureDto.getServiceId();
        // Only the validity period is guarded; created and modified are converted unconditionally.
        if (payableFeatureDto.getValidityPeriod() != null) {
            validityPeriod = DateTimeUtils.toMillis(payableFeatureDto.getValidityPeriod());
        }
        created = DateTimeUtils.toMillis(payableFeatureDto.getCreated());
        modified = DateTimeUtils.toMillis(payableFeatureDto.getModified());
    }
}
