/*
 * Device-side access to orthostatic tests: it lists the references held on the device, fetches
 * identifier, test and RR-sample bytes by the test's DateTime, and writes two byte blobs back for
 * a date, reporting success as a Boolean.
 */
package fi.velvotro.polarflow.data.orthostatictest;

import java.util.List;

import org.joda.time.DateTime;

import kotlin.coroutines.Continuation;

public interface OrthostaticTestDev {
    Object getIdentifier(DateTime dateTime, Continuation<? super byte[]> continuation);

    Object getOrthostaticTest(DateTime dateTime, Continuation<? super byte[]> continuation);

    Object getRrSamples(DateTime dateTime, Continuation<? super byte[]> continuation);

    Object readAllOrthostaticTests(Continuation<? super List<OrthostaticTestDeviceReference>> continuation);

    Object writeToDevice(DateTime dateTime, byte[] bArr, byte[] bArr2, Continuation<? super Boolean> continuation);
}
