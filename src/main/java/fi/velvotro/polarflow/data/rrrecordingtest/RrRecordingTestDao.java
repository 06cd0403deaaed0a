/*
 * Declares suspend storage operations for RR recording tests keyed by a date string: saving test
 * and sample bytes together, attaching identifier bytes, reading them back, listing references and
 * deleting older tests.
 */
package fi.velvotro.polarflow.data.rrrecordingtest;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface RrRecordingTestDao {
    Object deleteRrRecordingTestsBefore(String date, Continuation<? super Unit> continuation);

    Object getRrRecordingTestProtoBytes(String date, Continuation<? super byte[]> continuation);

    Object getRrRecordingTests(Continuation<? super List<RrRecordingTestReference>> continuation);

    Object getRrSamples(String date, Continuation<? super byte[]> continuation);

    Object isSupportedByCurrentDevice(Continuation<? super Boolean> continuation);

    /**
     * Stores the test bytes and the samples bytes under the same date in one call.
     */
    Object saveRrRecordingTest(String date, byte[] testBytes, byte[] samplesBytes, Continuation<? super Unit> continuation);

    Object setIdentifier(String date, byte[] identifierBytes, Continuation<? super Unit> continuation);
}
