/*
 * Declares suspend device operations for RR recording tests: listing the stored tests, reading a
 * test or its samples as raw bytes by date, and writing identifier bytes back.
 */
package fi.velvotro.polarflow.data.rrrecordingtest;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface RrRecordingTestDev {
    Object getRrRecordingTest(String date, Continuation<? super byte[]> continuation);

    Object getRrSamples(String date, Continuation<? super byte[]> continuation);

    Object readAllRrRecordingTests(Continuation<? super List<RrRecordingTestReference>> continuation);

    Object writeIdentifierToDevice(String date, byte[] identifierBytes, Continuation<? super Unit> continuation);
}
