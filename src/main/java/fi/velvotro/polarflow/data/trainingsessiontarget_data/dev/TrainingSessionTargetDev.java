/*
 * Declares the device-side operations on training session targets: delete or fetch a target by a
 * string key, list target references between two dates, and write a target. Each method takes a
 * Kotlin Continuation and returns Object, following the coroutine convention in which the result
 * is either the value itself or a suspension marker. Delete and write report their outcome as a
 * Boolean.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget_data.dev;

import fi.velvotro.polarflow.models.trainingsessiontarget.DeviceTargetReferences;
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetProtoData;

import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface TrainingSessionTargetDev {
    Object deleteTarget(String str, Continuation<? super Boolean> continuation);

    Object getReferences(LocalDate localDate, LocalDate localDate2, Continuation<? super DeviceTargetReferences> continuation);

    Object getTarget(String str, Continuation<? super TrainingTargetProtoData> continuation);

    Object write(TrainingTargetProtoData trainingTargetProtoData, Continuation<? super Boolean> continuation);
}
