/*
 * Declares a second training-session store using the same DateTime key. A session is read back
 * whole as ProtoData, but its parts are written one at a time as raw byte arrays, and the
 * exercise-level parts also need an exerciseIndex. Sessions can also be deleted or listed as
 * TrainingSessionDeviceReference values. Every member is a Kotlin suspend function taking a
 * Continuation, and none declares a checked exception.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData;
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionDeviceReference;

import java.util.List;

import kotlin.Unit;

import org.joda.time.DateTime;

import kotlin.coroutines.Continuation;

public interface TrainingSessionDev
{
    Object loadTrainingSession(DateTime dateTime, Continuation<? super ProtoData> continuation);

    /**
     * Puts the byte array before the DateTime, the reverse of TrainingSessionDao's save methods.
     * Arguments moved between the two must be reordered; the compiler flags a swap, since the
     * types differ.
     */
    Object writeTrainingSessionProto(byte[] data, DateTime dateTime,
            Continuation<? super Unit> continuation);

    Object writeExerciseStatisticsProto(byte[] data, DateTime dateTime, int exerciseIndex,
            Continuation<? super Unit> continuation);

    Object writeExerciseBaseProto(byte[] data, DateTime dateTime, int exerciseIndex,
            Continuation<? super Unit> continuation);

    Object writeExerciseSportProto(byte[] data, DateTime dateTime, int exerciseIndex,
            Continuation<? super Unit> continuation);

    Object writeIdentifier(byte[] data, DateTime dateTime, Continuation<? super Unit> continuation);

    Object writeGenericPeriodProto(byte[] data, DateTime dateTime,
            Continuation<? super Unit> continuation);

    Object deleteTrainingSession(DateTime dateTime, Continuation<? super Unit> continuation);

    Object getTrainingSessionReferences(Continuation<? super List<TrainingSessionDeviceReference>> continuation);
}
