/*
 * An entity with no fields of its own, whose deprecated syncTask always throws
 * UnsupportedOperationException.
 */
package fi.velvotro.polarflow.data.rrrecordingtest.sugar;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.Entity;

public final class RrRecordingTestList extends Entity {

    public static final int $stable = 0;

    @Override
    @Deprecated
    public SyncTask syncTask() {
        throw new UnsupportedOperationException("RrRecordingTestService provides the SyncTask!");
    }
}
