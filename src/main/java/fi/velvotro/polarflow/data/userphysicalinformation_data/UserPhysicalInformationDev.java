/*
 * Describes device-side access to physical information: reading its bytes and last-modified time,
 * and writing bytes with a Boolean outcome.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data;

import kotlin.coroutines.Continuation;

public interface UserPhysicalInformationDev {
    Object getPhysicalInformationLastModified(Continuation<? super Long> continuation);

    Object getUserPhysicalInformationProtoBytes(Continuation<? super byte[]> continuation);

    Object writeToDevice(byte[] bytes, Continuation<? super Boolean> continuation);
}
