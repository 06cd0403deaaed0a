/*
 * Suspending read and write of test preferences as raw bytes, taking no user id, unlike the
 * per-user storage interface.
 */
package fi.velvotro.polarflow.data.testpreferences.device;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UserTestPreferencesDev {
    Object getUserTestPreferences(Continuation<? super byte[]> continuation);

    Object writeUserTestPreferences(byte[] preferences, Continuation<? super Unit> continuation);
}
