/*
 * Declares a contract for reading a byte array from a device and writing one back, both as
 * coroutine suspend functions.
 */
package fi.velvotro.polarflow.data.userpreferences_data.device;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UserPreferencesDev {
    Object getFromDevice(Continuation<? super byte[]> continuation);

    Object writeToDevice(byte[] data, Continuation<? super Unit> continuation);
}
