/*
 * Suspending data access for map snapshots keyed by user id and date-time: exact-match lookup,
 * lookup of earlier rows, deletion and save. Seen from Java, each method takes a Continuation and
 * returns Object.
 */
package fi.velvotro.polarflow.core.database.domains.trainingsession.mapsnapshot;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import org.joda.time.DateTime;

public interface TrainingSessionMapSnapshotDao {
    Object findAll(long userId, DateTime dateTime, Continuation<? super List<TrainingSessionMapSnapshotEntity>> continuation);

    Object findAllBefore(long userId, DateTime dateTime, Continuation<? super List<TrainingSessionMapSnapshotEntity>> continuation);

    Object removeAllBy(long userId, DateTime dateTime, Continuation<? super Unit> continuation);

    Object save(TrainingSessionMapSnapshotEntity trainingSessionMapSnapshotEntity, Continuation<? super Long> continuation);
}
