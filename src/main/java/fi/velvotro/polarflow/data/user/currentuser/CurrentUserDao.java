/*
 * Declares coroutine-style accessors that read and write the current user's id, username, password
 * and auth state. Each method takes a Continuation and returns Object, the compiled shape of a
 * Kotlin suspend function, so the caller gets either the result or a suspension marker.
 */
package fi.velvotro.polarflow.data.user.currentuser;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CurrentUserDao {

    Object getCurrentUserId(Continuation<? super Long> continuation);

    Object setCurrentUserId(long userId, Continuation<? super Unit> continuation);

    Object getUsername(Continuation<? super String> continuation);

    Object setUsername(String username, Continuation<? super Unit> continuation);

    Object clearPassword(Continuation<? super Unit> continuation);

    Object setPassword(String password, Continuation<? super Unit> continuation);

    /**
     * Only this accessor is deprecated.
     */
    @Deprecated
    Object getPassword(Continuation<? super String> continuation);

    Object getAuthState(Continuation<? super String> continuation);

    Object setAuthState(String authState, Continuation<? super Unit> continuation);
}
