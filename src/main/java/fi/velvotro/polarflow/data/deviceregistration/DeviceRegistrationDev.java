/*
 * Suspend-style device operations, seen from Java with trailing Continuations: loading the device
 * info and signed identification bytes, checking for a public key, and writing a signature or user
 * identifier data.
 */
package fi.velvotro.polarflow.data.deviceregistration;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface DeviceRegistrationDev {
    public Object loadDeviceInfoProtoData(Continuation<? super byte[]> cont);
    public Object loadSignedIdentificationData(Continuation<? super byte[]> cont);
    public Object isPublicKeyFound(Continuation<? super Boolean> cont);
    public Object writeSecureIdentification(byte[] signature, Continuation<? super Unit> cont);
    public Object writeUserIdentifierProtoData(byte[] userIdData, Continuation<? super Unit> cont);
}
