/*
 * Contract for local storage of training session targets, keyed mostly by a long ecosystemId. Each
 * record keeps the target proto and its identifier as raw byte arrays, plus the device string and
 * target id string given at creation. Most methods are suspend calls through Continuation. The
 * exceptions are getAllTargetsFromDatabase, which returns a list synchronously, and
 * getTrainingSessionTargetDataFlowInRange, which returns a Flow of summaries for a date range.
 * Reference lookups come in two overloads, one by a LocalDate range and one by a DateTime start.
 * setEcosystemId re-keys a stored record from an old id to a new one.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.dao;

import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTarget;
import fi.velvotro.polarflow.data.trainingsessiontarget.data.LocalTargetReference;
import fi.velvotro.polarflow.data.trainingsessiontarget.data.LocalTargetReferences;
import fi.velvotro.polarflow.data.trainingsessiontarget.data.TrainingSessionTargetData;
import fi.velvotro.polarflow.data.trainingsessiontarget.data.TrainingSessionTargetSummary;
import fi.velvotro.polarflow.data.trainingsessiontarget.data.TrainingTargetProtoData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public interface TrainingSessionTargetDao {
    Object create(long ecosystemId, String device, String targetId, byte[] proto, byte[] identifier, Continuation<? super Unit> continuation);

    /**
     * Unlike create, update also writes the favourite and repetitive flags along with new proto
     * and identifier bytes.
     */
    Object update(long ecosystemId, String device, String targetId, boolean isFavourite, boolean isRepetitive, byte[] proto, byte[] identifier, Continuation<? super Unit> continuation);

    Object getTargetReference(long ecosystemId, Continuation<? super LocalTargetReference> continuation);

    Object setTrainingTargetDeleted(long ecosystemId, Continuation<? super Unit> continuation);

    Object setEcosystemId(long oldEcosystemId, long newEcosystemId, Continuation<? super Unit> continuation);

    Object getReferences(LocalDate startDate, LocalDate endDate, Continuation<? super LocalTargetReferences> continuation);

    Object getReferences(DateTime startTime, Continuation<? super LocalTargetReferences> continuation);

    Object getTargetProtoBytes(long ecosystemId, Continuation<? super TrainingTargetProtoData> continuation);

    Object getTrainingSessionTargetProtoBytes(long ecosystemId, Continuation<? super byte[]> continuation);

    Flow<List<TrainingSessionTargetSummary>> getTrainingSessionTargetDataFlowInRange(LocalDate startDate, LocalDate endDate);

    Object getTrainingSessionTargetSummary(long ecosystemId, Continuation<? super TrainingSessionTargetSummary> continuation);

    Object getDeviceLastDayToWrite(String deviceId, Continuation<? super LocalDate> continuation);

    Object getTemporaryEcosystemId(Continuation<? super Long> continuation);

    Object getUserPreferredWeekStartDay(Continuation<? super Integer> continuation);

    Object saveProtoData(long ecosystemId, byte[] proto, byte[] identifier, Continuation<? super Unit> continuation);

    /**
     * Returns a Boolean, unlike saveProtoData, and takes an edit time rather than identifier
     * bytes.
     */
    Object saveEditedProtoData(long ecosystemId, byte[] proto, DateTime editedTime, Continuation<? super Boolean> continuation);

    /**
     * Blocking call with no Continuation, so it must not run on a thread that cannot wait for
     * database I/O.
     */
    List<TrainingSessionTarget> getAllTargetsFromDatabase();

    Object getTrainingTargetData(long ecosystemId, Continuation<? super TrainingSessionTargetData> continuation);

    Object isTargetWriteSupportedByDevice(String deviceId, Continuation<? super Boolean> continuation);

    /**
     * Declared separately from delete and setTrainingTargetDeleted; each takes only the
     * ecosystemId.
     */
    Object markAsDeleted(long ecosystemId, Continuation<? super Unit> continuation);

    Object delete(long ecosystemId, Continuation<? super Unit> continuation);
}
