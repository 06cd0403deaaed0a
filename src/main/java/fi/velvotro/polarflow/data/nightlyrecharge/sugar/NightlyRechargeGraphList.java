/*
 * A persisted entity with no fields of its own whose syncTask always throws, so syncing runs
 * through the nightly recharge service.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sugar;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.Entity;

public class NightlyRechargeGraphList extends Entity {
    
    @Override
    public SyncTask syncTask() {
        throw new UnsupportedOperationException("Should not be called. Use nightly recharge service.");
    }
}
