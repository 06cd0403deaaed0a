/*
 * Storage contract for one user's physical information row, keyed by user id: a suspending read,
 * an observable Flow of that row, and a suspending save.
 */
package fi.velvotro.polarflow.core.database.domains.userphysicalinformation;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UserPhysicalInformationRoomDao {
    Object get(long userId, Continuation<? super UserPhysicalInformationRoomEntity> continuation);

    Flow<UserPhysicalInformationRoomEntity> getFlow(long userId);

    Object save(UserPhysicalInformationRoomEntity userPhysicalInformationRoomEntity,
            Continuation<? super Unit> continuation);
}
