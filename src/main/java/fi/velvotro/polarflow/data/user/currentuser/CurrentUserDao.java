package fi.velvotro.polarflow.data.user.currentuser;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import o8.a_2;

/**
 * Each method is a Kotlin suspend function seen from Java: it takes a Continuation and returns
 * either the result or a suspension marker, hence the Object return type.
 */
public interface CurrentUserDao {

    Object getCurrentUserId(Continuation<? super Long> continuation);

    Object setCurrentUserId(long userId, Continuation<? super Unit> continuation);

    Object getUsername(Continuation<? super String> continuation);

    Object setUsername(String username, Continuation<? super Unit> continuation);

    Object clearPassword(Continuation<? super Unit> continuation);

    /**
     * Only this accessor carries the a_2 annotation; its meaning is not stated here.
     */
    @a_2
    Object getPassword(Continuation<? super String> continuation);

    Object getAuthState(Continuation<? super String> continuation);

    Object setAuthState(String authState, Continuation<? super Unit> continuation);
}
