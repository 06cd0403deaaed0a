/*
 * Defines the suspending local store for jump tests, with most records keyed by the test's
 * DateTime. It keeps local references, raw test and identifier protobuf bytes, and deletion marks,
 * which getDeletedJumpTestsBefore can still return. It also keeps a change-log sync time and a
 * device-support flag. Only getJumpTestReferenceFlowInRange does not suspend; it returns a Flow
 * and takes LocalDate bounds.
 */
package fi.velvotro.polarflow.data.jumptest;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface JumpTestDao {
    Object deleteJumpTest(DateTime dateTime, Continuation<? super Unit> continuation);

    Object deleteJumpTestsBefore(DateTime dateTime, Continuation<? super Unit> continuation);

    /**
     * Pairs with setChangeLogLastSyncTime to persist one stored long.
     */
    Object getChangeLogLastSyncTime(Continuation<? super Long> continuation);

    Object getDeletedJumpTestsBefore(DateTime dateTime, Continuation<? super List<JumpTestLocalReference>> continuation);

    Object getJumpTestIdentifierBytes(DateTime dateTime, Continuation<? super byte[]> continuation);

    Object getJumpTestListReference(DateTime dateTime, Continuation<? super JumpTestLocalReference> continuation);

    /**
     * There are two overloads: this one takes only a count, and the next also takes a DateTime
     * starting point.
     */
    Object getJumpTestListReferences(int amount, Continuation<? super List<JumpTestLocalReference>> continuation);

    Object getJumpTestListReferences(DateTime dateTime, int amount, Continuation<? super List<JumpTestLocalReference>> continuation);

    Object getJumpTestListReferencesInRange(DateTime from, DateTime to, Continuation<? super List<JumpTestLocalReference>> continuation);

    Object getJumpTestListReferencesSince(DateTime dateTime, Continuation<? super List<JumpTestLocalReference>> continuation);

    Object getJumpTestProtoBytes(DateTime dateTime, Continuation<? super byte[]> continuation);

    Flow<List<JumpTestLocalReference>> getJumpTestReferenceFlowInRange(LocalDate from, LocalDate to);

    Object getJumpTestResult(DateTime dateTime, Continuation<? super JumpTestResultData> continuation);

    Object getJumpTestResultsInRange(DateTime from, DateTime to, Continuation<? super List<JumpTestResultData>> continuation);

    Object getLocalJumpTestsInRange(DateTime from, DateTime to, Continuation<? super List<JumpTestLocalReference>> continuation);

    Object getLocalJumpTestsSince(DateTime dateTime, Continuation<? super List<JumpTestLocalReference>> continuation);

    Object isDeviceSupported(Continuation<? super Boolean> continuation);

    /**
     * Stores the identifier and test protobuf bytes together under one DateTime and returns the
     * resulting local reference.
     */
    Object saveJumpTest(DateTime dateTime, byte[] identifierBytes, byte[] jumpTestBytes, Continuation<? super JumpTestLocalReference> continuation);

    /**
     * One overload takes a device-side reference and the other a remote-side reference, so either
     * source can be recorded.
     */
    Object saveJumpTestReference(JumpTestDeviceReference jumpTestDeviceReference, Continuation<? super Unit> continuation);

    Object saveJumpTestReference(JumpTestRemoteReference jumpTestRemoteReference, Continuation<? super Unit> continuation);

    Object setChangeLogLastSyncTime(long lastSyncTime, Continuation<? super Unit> continuation);

    /**
     * Returns a Boolean outcome, unlike deleteJumpTest, which returns Unit.
     */
    Object setJumpTestDeleted(DateTime dateTime, Continuation<? super Boolean> continuation);

    /**
     * Replaces the stored protobuf bytes of an existing local reference.
     */
    Object updateJumpTest(JumpTestLocalReference jumpTestLocalReference, byte[] protoBytes, Continuation<? super Unit> continuation);
}
