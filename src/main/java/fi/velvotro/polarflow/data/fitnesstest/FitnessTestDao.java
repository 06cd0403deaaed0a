/*
 * Declares the local store contract for fitness tests. Single tests are keyed by their DateTime
 * and kept as serialized protobuf bytes plus identifier bytes, with lookups, range queries, saves,
 * deletion and an update-enabled flag. Every method but one follows the suspend convention of a
 * trailing Continuation and an Object return. getFitnessTestReferenceFlowInRange instead returns a
 * Flow, so it is called without suspending and emits lists as it is collected.
 */
package fi.velvotro.polarflow.data.fitnesstest;

import fi.velvotro.polarflow.models.fitnesstest.FitnessTestDatabaseReference;
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestRemoteReference;
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestResultData;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface FitnessTestDao {
    Object deleteFitnessTest(DateTime dateTime, Continuation<? super Boolean> continuation);

    Object deleteFitnessTestsBefore(DateTime dateTime, Continuation<? super Unit> continuation);

    Object getFitnessTestIdentifierBytes(long id, Continuation<? super byte[]> continuation);

    Object getFitnessTestProtoBytes(DateTime dateTime, Continuation<? super byte[]> continuation);

    Object getFitnessTestReferenceByDate(DateTime dateTime, Continuation<? super FitnessTestDatabaseReference> continuation);

    Flow<List<FitnessTestDatabaseReference>> getFitnessTestReferenceFlowInRange(DateTime fromDate, DateTime toDate);

    Object getFitnessTestReferences(int amount, Continuation<? super List<FitnessTestDatabaseReference>> continuation);

    Object getFitnessTestReferencesBefore(int amount, DateTime dateTime, Continuation<? super List<FitnessTestDatabaseReference>> continuation);

    /**
     * Queries taking LocalDate bounds work in whole days, unlike the DateTime-keyed methods that
     * address one test.
     */
    Object getFitnessTestReferencesWithoutUpToDateData(LocalDate fromDate, LocalDate toDate, Continuation<? super List<FitnessTestDatabaseReference>> continuation);

    Object getFitnessTestResultDataForDate(DateTime dateTime, Continuation<? super FitnessTestResultData> continuation);

    Object getFitnessTestResultsInRange(LocalDate fromDate, LocalDate toDate, Continuation<? super List<FitnessTestResultData>> continuation);

    Object getFitnessTestsSince(DateTime dateTime, Continuation<? super List<FitnessTestDatabaseReference>> continuation);

    /**
     * Takes the test already serialized as protoBytes and identifierBytes and resolves to a
     * reference for the saved entry. updateEnabled is the same flag that setUpdateEnabledState
     * changes later.
     */
    Object saveFitnessTest(DateTime dateTime, byte[] protoBytes, byte[] identifierBytes, boolean updateEnabled, Continuation<? super FitnessTestDatabaseReference> continuation);

    Object saveFitnessTestIdentifier(DateTime dateTime, byte[] identifierBytes, Continuation<? super Unit> continuation);

    Object saveFitnessTestReference(FitnessTestRemoteReference fitnessTestRemoteReference, Continuation<? super Unit> continuation);

    Object setFitnessTestDeleted(DateTime dateTime, Continuation<? super Boolean> continuation);

    Object setUpdateEnabledState(DateTime dateTime, boolean enabled, Continuation<? super Unit> continuation);
}
