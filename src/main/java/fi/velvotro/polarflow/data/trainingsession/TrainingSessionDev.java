/*
 * Suspending operations for training session data held on a device: listing its session
 * references, loading a session by start time, writing serialized protobuf bytes for the session,
 * its generic period, its identifier and each exercise's base, sport and statistics, and deleting
 * a session. Each method takes a Kotlin Continuation and returns Object, the form Kotlin suspend
 * functions take when called from Java.
 */
package fi.velvotro.polarflow.data.trainingsession;

import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionDeviceReference;
import fi.velvotro.polarflow.sync.synhronizer.SyncResult;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;

/**
 * Handle training session data on a device
 */

public interface TrainingSessionDev {
    Object getTrainingSessionReferences(Continuation<? super List<TrainingSessionDeviceReference>> continuation);

    Object loadTrainingSession(DateTime deviceReferenceStartTime, Continuation<? super SyncResult> continuation);

    /**
     * Exercise-level writes address an exercise by the session start time plus its index within
     * the session.
     */
    Object writeExerciseBaseProto(byte[] protoBytes, DateTime dateTime, int exerciseIndex, Continuation<? super Unit> continuation);

    Object writeExerciseSportProto(byte[] protoBytes, DateTime dateTime, int exerciseIndex, Continuation<? super Unit> continuation);

    Object writeExerciseStatisticsProto(byte[] protoBytes, DateTime dateTime, int exerciseIndex, Continuation<? super Unit> continuation);

    Object writeGenericPeriodProto(byte[] protoBytes, DateTime dateTime, Continuation<? super Unit> continuation);

    Object writeTrainingSessionProto(byte[] protoBytes, DateTime dateTime, Continuation<? super Unit> continuation);

    Object deleteTrainingSession(DateTime deviceReferenceStartTime, Continuation<? super Unit> continuation);

    Object writeIdentifier(byte[] protoBytes, DateTime dateTime, Continuation<? super Unit> continuation);
}
