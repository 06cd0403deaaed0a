/*
 * A persisted entity with no fields of its own. It cannot sync itself: syncTask always throws
 * IllegalStateException, so the nightly recharge service must start syncing.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sugar;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.Entity;

/**
 * Container for nightly recharge list data.
 */
public class NightlyRechargeList extends Entity {

    public NightlyRechargeList(){}

    @Override
    public SyncTask syncTask() {
        throw new IllegalStateException("Use nightly recharge service to launch synctask");
    }
}
