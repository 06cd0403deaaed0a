/*
 * Persisted grouping entity that owns PayableFeature rows through each feature's
 * payableFeatureList reference. Features are not cached here: every lookup runs a fresh Sugar ORM
 * query by this list's id, then scans the results for a case-insensitive name match. Adding links
 * a feature to this list and saves it.
 */
package fi.velvotro.polarflow.payablefeatures;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

import java.util.List;

public class PayableFeatureList extends Entity {
    @Ignore
    public static final String PAYABLE_FEATURE_POLAR_BALANCE = "Polar Balance";

    private List<PayableFeature> getPayableFeatures() {
        // Query argument is this list's id as a string, so results reflect only features already
        // saved with this list as owner.
        return SugarRecord.find(
                PayableFeature.class,
                "PAYABLE_FEATURE_LIST = ?",
                String.valueOf(getId()));
    }

    @Override
    public SyncTask syncTask() {
        throw new UnsupportedOperationException("Should not be called. PayableFeatureService provides sync tasks");
    }

    public void addPayableFeature(PayableFeature payableFeature) {
        // A feature already linked to any list is left unchanged and not saved, so adding it twice
        // or moving it to another list has no effect.
        if (payableFeature.getPayableFeatureList() == null) {
            payableFeature.setPayableFeatureList(this);
            payableFeature.save();
        }
    }

    public PayableFeature getPayableFeature(String name) {
        for (PayableFeature payableFeature : getPayableFeatures()) {
            // equalsIgnoreCase returns false for a null argument, so looking up a null name yields
            // null.
            if (payableFeature.getName().equalsIgnoreCase(name)) {
                return payableFeature;
            }
        }
        return null;
    }

    public boolean hasPayableFeature(String name) {
        return getPayableFeature(name) != null;
    }
}
