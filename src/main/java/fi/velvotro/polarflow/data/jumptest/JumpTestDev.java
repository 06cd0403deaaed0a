/*
 * Defines the suspending device-side operations for jump tests, each keyed by DateTime. They read,
 * write and delete raw identifier and test bytes. Write and delete calls report success as a
 * Boolean.
 */
package fi.velvotro.polarflow.data.jumptest;

import java.util.List;

import org.joda.time.DateTime;

import kotlin.coroutines.Continuation;

public interface JumpTestDev {
    Object deleteFromDevice(DateTime dateTime, Continuation<? super Boolean> continuation);

    Object getIdentifier(DateTime dateTime, Continuation<? super byte[]> continuation);

    Object getJumpTest(DateTime dateTime, Continuation<? super byte[]> continuation);

    Object readAllJumpTests(Continuation<? super List<JumpTestDeviceReference>> continuation);

    Object writeIdentifier(DateTime dateTime, byte[] identifierBytes, Continuation<? super Boolean> continuation);

    Object writeToDevice(DateTime dateTime, byte[] identifierBytes, byte[] jumpTestBytes, Continuation<? super Boolean> continuation);
}
