/*
 * Declares the storage operations for training session targets, each addressed by a long id.
 * Writes take a date and name as strings plus two proto byte arrays. Reads return reference lists,
 * raw proto bytes, full data or summaries, and one method streams uncompleted targets over a date
 * range. Every method except the Flow one takes a Continuation and returns Object, which is how a
 * Kotlin suspend function looks from Java: the Object is either the result or a suspension marker,
 * with the result later handed to the continuation.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget_data;

import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.trainingsessiontarget.LocalTargetReference;
import fi.velvotro.polarflow.models.trainingsessiontarget.LocalTargetReferences;
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetData;
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetSummary;
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetProtoData;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface TrainingSessionTargetDao {
    Object create(
            long id,
            String date,
            String name,
            byte[] protoBytes,
            byte[] extraProtoBytes,
            Continuation<? super Unit> continuation);

    /**
     * Keyed only by id, like markAsDeleted and setTrainingTargetDeleted below; the interface draws
     * no difference between the three, so check the implementing class before choosing one.
     */
    Object delete(
            long id,
            Continuation<? super Unit> continuation);

    Object getDeviceLastDayToWrite(
            DeviceUuid deviceUuid,
            Continuation<? super LocalDate> continuation);

    Object getReferences(
            LocalDate fromDate,
            LocalDate toDate,
            Continuation<? super LocalTargetReferences> continuation);

    /**
     * Overload of the range query taking a single DateTime instead of a pair of LocalDate bounds;
     * Java chooses the overload by argument types.
     */
    Object getReferences(
            DateTime dateTime,
            Continuation<? super LocalTargetReferences> continuation);

    Object getTargetProtoBytes(
            long id,
            Continuation<? super TrainingTargetProtoData> continuation);

    Object getTargetReference(
            long id,
            Continuation<? super LocalTargetReference> continuation);

    Object getTemporaryEcosystemId(
            Continuation<? super Long> continuation);

    Object getTrainingSessionTargetProtoBytes(
            long id,
            Continuation<? super byte[]> continuation);

    Object getTrainingTargetData(
            long id,
            Continuation<? super TrainingSessionTargetData> continuation);

    /**
     * Returns a raw Flow, so Java callers get no element type check; unlike the others it takes no
     * Continuation and is collected rather than awaited.
     */
    Flow getUncompletedTrainingSessionTargetDataFlowInRange(
            LocalDate fromDate,
            LocalDate toDate);

    Object getUncompletedTrainingSessionTargetSummary(
            long id,
            Continuation<? super TrainingSessionTargetSummary> continuation);

    Object isTargetWriteSupportedByDevice(
            DeviceUuid deviceUuid,
            Continuation<? super Boolean> continuation);

    Object markAsDeleted(
            long id,
            Continuation<? super Unit> continuation);

    /**
     * The only write with a Boolean result; it takes a DateTime with the bytes, whereas
     * saveProtoData takes a second byte array and returns Unit.
     */
    Object saveEditedProtoData(
            long id,
            byte[] protoBytes,
            DateTime dateTime,
            Continuation<? super Boolean> continuation);

    Object saveProtoData(
            long id,
            byte[] protoBytes,
            byte[] extraProtoBytes,
            Continuation<? super Unit> continuation);

    Object setEcosystemId(
            long id,
            long ecosystemId,
            Continuation<? super Unit> continuation);

    Object setTrainingTargetDeleted(
            long id,
            Continuation<? super Unit> continuation);

    /**
     * Takes the same fields as create plus the done and deleted flags, so create itself cannot set
     * either flag.
     */
    Object update(
            long id,
            String date,
            String name,
            boolean done,
            boolean deleted,
            byte[] protoBytes,
            byte[] extraProtoBytes,
            Continuation<? super Unit> continuation);
}
