/*
 * Contract for target operations on a connected device. Targets are addressed by a String id
 * rather than the long ecosystem id. deleteTarget and write suspend and report success as a
 * Boolean, getTarget returns the proto data, and getReferences lists the device's references
 * within a LocalDate range.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.dev;

import fi.velvotro.polarflow.data.trainingsessiontarget.data.DeviceTargetReferences;
import fi.velvotro.polarflow.data.trainingsessiontarget.data.TrainingTargetProtoData;

import kotlin.coroutines.Continuation;

import org.joda.time.LocalDate;

public interface TrainingSessionTargetDev {
    Object deleteTarget(String targetId, Continuation<? super Boolean> continuation);

    Object getReferences(LocalDate fromDate, LocalDate toDate, Continuation<? super DeviceTargetReferences> continuation);

    Object getTarget(String targetId, Continuation<? super TrainingTargetProtoData> continuation);

    Object write(TrainingTargetProtoData targetData, Continuation<? super Boolean> continuation);
}
