package fi.velvotro.polarflow.sync.syncsequence;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

import java.util.List;

import kotlin.Pair;

/**
 * A sync task made of other sync tasks: hands out each finished task with its result, so results
 * of nested sequences can be walked down to the single tasks.
 */
public interface SyncResultsHolder {
    List<Pair<SyncTask, SyncTaskResult>> getResults();
}
