/*
 * Suspending storage for a user's test preferences kept as raw protobuf bytes, keyed by a long
 * user id.
 */
package fi.velvotro.polarflow.data.testpreferences;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UserTestPreferencesDao {
    Object getUserTestPreferencesProto(long userId, Continuation<? super byte[]> continuation);

    Object saveUserTestPreferencesProto(long userId, byte[] proto, Continuation<? super Unit> continuation);
}
