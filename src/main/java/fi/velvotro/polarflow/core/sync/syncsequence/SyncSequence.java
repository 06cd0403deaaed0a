package fi.velvotro.polarflow.core.sync.syncsequence;

import fi.velvotro.polarflow.core.sync.SyncTask;
import fi.velvotro.polarflow.models.sync.SyncSequenceResult;

import kotlinx.coroutines.flow.Flow;

/**
 * As a SyncTask, a sequence can be run wherever a single task is expected.
 */
public interface SyncSequence extends SyncTask {

    /**
     * Sync sequence result data.
     */
    SyncSequenceResult getResult();

    /**
     * Sync sequence result data in flow.
     */
    Flow getResultFlow();
}
