/*
 * Declares the user-table DAO on top of BaseDao: look up a user or its unique client id by user
 * id, initialize a user, and change its client id. Each method takes a Continuation, so Kotlin
 * callers use it as a suspend function.
 */
package fi.velvotro.polarflow.core.database.domains.user;

import fi.velvotro.polarflow.core.database.room.BaseDao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UserRoomDao extends BaseDao<UserRoomEntity> {
    Object getUniqueClientId(long userId, Continuation<? super String> continuation);

    Object getUserById(long userId, Continuation<? super UserRoomEntity> continuation);

    Object initializeUser(UserRoomEntity userRoomEntity, Continuation<? super Unit> continuation);

    Object setUniqueClientId(long userId, String uniqueClientId, Continuation<? super Unit> continuation);
}
