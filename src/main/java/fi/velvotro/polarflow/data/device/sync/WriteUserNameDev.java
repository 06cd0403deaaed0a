/*
 * Declares one Kotlin suspend call that writes a user name to the device with the given id.
 */
package fi.velvotro.polarflow.data.device.sync;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface WriteUserNameDev {

    Object writeUserNameToDevice(String userName, String deviceId, Continuation<? super Unit> continuation);
}
