/*
 * Declares two suspend operations: one reads the previous assisted GPS transfer time in
 * milliseconds, the other writes a named byte array as a file to the device.
 */
package fi.velvotro.polarflow.data.gps;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AssistedGpsDev {
   Object getAssistedGpsPreviousTransferTimeInMillis(Continuation<? super Long> continuation);

   Object writeAssistedGpsFileToDevice(String fileName, byte[] data, Continuation<? super Unit> continuation);
}
