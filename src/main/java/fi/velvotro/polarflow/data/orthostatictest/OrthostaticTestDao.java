/*
 * Local store contract for orthostatic tests, written as Kotlin suspend functions that take a
 * Continuation, with one exception that returns a Flow. Entries are keyed by a test's DateTime:
 * callers save test bytes, RR sample bytes and identifier bytes against a date, then read them
 * back as bytes or as decoded result data. Reference lists can be queried by count, by a start
 * time, or by a start and end range. The store also keeps the remote last-sync time as a long, and
 * checks whether a device is supported.
 */
package fi.velvotro.polarflow.data.orthostatictest;

import fi.velvotro.polarflow.models.common.DeviceUuid;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface OrthostaticTestDao {
    Object deleteOrthostaticTestsBefore(DateTime dateTime, Continuation<? super Unit> continuation);

    Object getOrthostaticTestIdentifierBytes(long j, Continuation<? super byte[]> continuation);

    Object getOrthostaticTestListReferenceByDate(DateTime dateTime, Continuation<? super OrthostaticTestLocalReference> continuation);

    /**
     * Two overloads: this one limits only by count, and the next one also takes a start time.
     */
    Object getOrthostaticTestListReferences(int i, Continuation<? super List<OrthostaticTestLocalReference>> continuation);

    Object getOrthostaticTestListReferences(DateTime dateTime, int i, Continuation<? super List<OrthostaticTestLocalReference>> continuation);

    Object getOrthostaticTestListReferencesInRange(DateTime dateTime, DateTime dateTime2, Continuation<? super List<OrthostaticTestLocalReference>> continuation);

    Object getOrthostaticTestListReferencesSince(DateTime dateTime, Continuation<? super List<OrthostaticTestLocalReference>> continuation);

    Object getOrthostaticTestProtoBytes(DateTime dateTime, Continuation<? super byte[]> continuation);

    /**
     * The only non-suspend query; it returns a Flow, so collectors receive the reference list
     * again when it changes, bounded by calendar dates rather than instants.
     */
    Flow<List<OrthostaticTestLocalReference>> getOrthostaticTestReferencesFlowInRange(LocalDate localDate, LocalDate localDate2);

    Object getOrthostaticTestReferencesInRange(DateTime dateTime, DateTime dateTime2, Continuation<? super List<OrthostaticTestLocalReference>> continuation);

    Object getOrthostaticTestReferencesSince(DateTime dateTime, Continuation<? super List<OrthostaticTestLocalReference>> continuation);

    /**
     * Single-test lookups are keyed by the test's DateTime rather than by a numeric id.
     */
    Object getOrthostaticTestResultByDate(DateTime dateTime, Continuation<? super OrthostaticTestResultData> continuation);

    Object getOrthostaticTestResultsInRange(DateTime dateTime, DateTime dateTime2, Continuation<? super List<OrthostaticTestResultData>> continuation);

    Object getRemoteLastSyncTime(Continuation<? super Long> continuation);

    Object getRrSamples(DateTime dateTime, Continuation<? super byte[]> continuation);

    Object isDeviceSupported(DeviceUuid deviceUuid, Continuation<? super Boolean> continuation);

    Object saveIdentifier(DateTime dateTime, byte[] bArr, Continuation<? super Unit> continuation);

    /**
     * Stores two byte blobs for one date and resolves to the local reference created for them.
     */
    Object saveOrthostaticTest(DateTime dateTime, byte[] bArr, byte[] bArr2, Continuation<? super OrthostaticTestLocalReference> continuation);

    /**
     * Overloads accept either a device-side reference or a remote reference, so lists from both
     * sources can be merged into the local store.
     */
    Object saveOrthostaticTestReference(OrthostaticTestDeviceReference orthostaticTestDeviceReference, Continuation<? super Unit> continuation);

    Object saveOrthostaticTestReference(OrthostaticTestRemoteReference orthostaticTestRemoteReference, Continuation<? super Unit> continuation);

    Object saveRrSamples(DateTime dateTime, byte[] bArr, Continuation<? super Unit> continuation);

    /**
     * Pairs with getRemoteLastSyncTime to persist where the last remote sync ended.
     */
    Object setRemoteLastSyncTime(long j, Continuation<? super Unit> continuation);
}
