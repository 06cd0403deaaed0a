/*
 * Declares the storage operations for executed-sync records as Kotlin suspend functions: each
 * takes a Continuation and returns Object, so callers suspend until the write finishes or the rows
 * arrive.
 */
package fi.velvotro.polarflow.core.database.domains.executedsyncs;

import fi.velvotro.polarflow.models.sync.PolarFeatureType;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ExecutedSyncsRoomDao {

    Object delete(ExecutedSyncsRoomEntity syncExecuted, Continuation<? super Unit> continuation);

    Object getExecutedSyncs(long userId, Continuation<? super List<ExecutedSyncsRoomEntity>> continuation);

    /**
     * Same lookup as getExecutedSyncs, narrowed to one feature type for that user.
     */
    Object getExecutedSyncsForFeature(
            long userId,
            PolarFeatureType featureType,
            Continuation<? super List<ExecutedSyncsRoomEntity>> continuation
    );

    Object insert(ExecutedSyncsRoomEntity syncExecuted, Continuation<? super Unit> continuation);
}
