/*
 * Declares the storage contract for training sessions, each addressed by a DateTime. Callers save
 * protobuf-encoded byte arrays for a session's parts, read the session back as references,
 * snapshots, legacy objects, ProtoData or Flow streams, change fields such as note, feeling, RPE
 * and sport, and delete whole sessions or single performance tests. Each method that takes a
 * Continuation is a Kotlin suspend function seen from Java: it returns either its result or the
 * coroutine-suspended marker, so it has to be called from inside a coroutine. Each Flow-returning
 * method does no work until the flow is collected. An instance is obtained through
 * TrainingSessionModule_ProvideTrainingSessionDaoFactory.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface;
import fi.velvotro.polarflow.models.calendarmerge_models.CalendarMergeData;
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer;
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData;
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException;
import fi.velvotro.polarflow.models.trainingsession.SportChangeData;
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionDatabaseReference;
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionEditableData;
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionFullData;
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionHeartRateData;
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionMyDayReference;
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionRemoteReference;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.DateTime;

import kotlin.coroutines.Continuation;

public interface TrainingSessionDao
{
    Object getTrainingSessionReferences(DateTime dateTime, Continuation<? super List<TrainingSessionDatabaseReference>> continuation);

    /**
     * Takes two DateTime values where getTrainingSessionReferences takes one. Both deliver a
     * single list through the continuation rather than as a Flow, so each call yields one result.
     */
    Object getTrainingSessionReferencesWithoutUpToDateData(DateTime dateTime, DateTime dateTime2,
            Continuation<? super List<TrainingSessionDatabaseReference>> continuation);

    /**
     * The byte array is protobuf data, and a parse failure is raised as
     * InvalidProtocolBufferException. DatabaseIllegalStateException is a second checked failure
     * that the caller must handle or propagate.
     */
    Object saveTrainingSessionTargetProto(
            DateTime dateTime,
            byte[] data,
            Continuation<? super Unit> continuation) throws InvalidProtocolBufferException, DatabaseIllegalStateException;

    Object getLegacyTrainingSession(DateTime dateTime,
            Continuation<? super TrainingSessionInterface> continuation);

    /**
     * Unlike getLegacyTrainingSession above, this is not a suspend function. It returns a Flow
     * that runs nothing until collected, so it can be called outside a coroutine and collected
     * later.
     */
    Flow<TrainingSessionInterface> getLegacyTrainingSessionFlow(DateTime dateTime);

    Flow<TrainingSessionFullData> getTrainingSessionFullData(DateTime dateTime);

    Flow<List<TrainingSessionHeartRateData>> getTrainingSessionHeartRateDataFlow(DateTime dateTime, DateTime dateTime2);

    Object getTrainingSessionHeartRateData(DateTime dateTime, Continuation<? super TrainingSessionHeartRateData> continuation);

    Flow<TrainingSessionEditableData> getTrainingSessionEditableData(DateTime dateTime);

    Object disableSyncToTrainingComputer(DateTime dateTime, Continuation<? super Unit> continuation);

    Flow<List<TrainingSessionMyDayReference>> getValidTrainingSessionMyDayDataFlow(DateTime dateTime, DateTime dateTime2);

    Object getValidLegacyTrainingSessions(DateTime dateTime, DateTime dateTime2,
            Continuation<? super List<? extends TrainingSessionInterface>> continuation);

    Object getTrainingSessionDateTimes(DateTime dateTime, DateTime dateTime2, Continuation<? super List<DateTime>> continuation);

    /**
     * Delivers a Boolean, whereas completelyDeleteTrainingSessionFromDatabase below delivers Unit,
     * so only this one gives the caller a success value to check.
     */
    Object deleteTrainingSession(DateTime dateTime, DateTime dateTime2, Continuation<? super Boolean> continuation);

    Object completelyDeleteTrainingSessionFromDatabase(DateTime dateTime, Continuation<? super Unit> continuation);

    Flow<TrainingSessionSnapshot> getTrainingSessionSnapshotFlow(DateTime dateTime);

    Object getTrainingSession(DateTime dateTime, Continuation<? super ProtoData> continuation);

    Object saveGenericPeriodProto(DateTime dateTime, byte[] data,
            Continuation<? super Unit> continuation) throws InvalidProtocolBufferException, DatabaseIllegalStateException;

    /**
     * Declares only InvalidProtocolBufferException, while the other save...Proto methods also
     * declare DatabaseIllegalStateException. Code written against this interface therefore gets no
     * compile-time prompt to handle the latter here.
     */
    Object saveTrainingSessionProto(DateTime dateTime, byte[] data,
            Continuation<? super Unit> continuation) throws InvalidProtocolBufferException;

    Object saveIdentifierProto(DateTime dateTime, byte[] data,
            Continuation<? super Unit> continuation) throws InvalidProtocolBufferException, DatabaseIllegalStateException;

    Object saveTrainingSessionRemoteReference(
            TrainingSessionRemoteReference trainingSessionRemoteReference,
            Continuation<? super Unit> continuation);

    /**
     * feeling is a float and note is a plain String. This interface states no range for feeling
     * and no null rule for note.
     */
    Object setNoteAndFeelingValue(DateTime dateTime, String note, float feeling, Continuation<? super Boolean> continuation);

    Object setAutoDetectedAcknowledged(DateTime dateTime, Continuation<? super Unit> continuation);

    Object setAutoDetectedSportChanged(DateTime dateTime, Continuation<? super Unit> continuation);

    Object changeSport(SportChangeData sportChangeData, Continuation<? super Boolean> continuation);

    Object getTrainingSessionSnapshot(DateTime dateTime, Continuation<? super TrainingSessionSnapshot> continuation);

    Object setLinkShareState(DateTime dateTime, boolean shared, Continuation<? super Boolean> continuation);

    Object deleteCyclingPerformanceTest(DateTime dateTime, Continuation<? super Boolean> continuation);

    Object deleteWalkingPerformanceTest(DateTime dateTime, Continuation<? super Boolean> continuation);

    Object deleteRunningPerformanceTest(DateTime dateTime, Continuation<? super Boolean> continuation);

    /**
     * count comes before the DateTime here, while the other methods taking a DateTime put it
     * first. The compiler flags a swapped call, since the two types differ.
     */
    Object getTrainingSessionSnapshotsBefore(int count, DateTime dateTime,
            Continuation<? super List<TrainingSessionSnapshot>> continuation);

    /**
     * Takes no DateTime and delivers one snapshot; it is the only read here with no key or range
     * argument.
     */
    Object getOldestValidTrainingSession(Continuation<? super  TrainingSessionSnapshot> continuation);

    Object getValidTrainingSessionSnapshots(DateTime dateTime, DateTime dateTime2,
            Continuation<? super List<TrainingSessionSnapshot>> continuation);

    Object saveUserPhysicalInformationProto(DateTime dateTime, byte[] data,
            Continuation<? super Unit> continuation) throws InvalidProtocolBufferException, DatabaseIllegalStateException;

    Object getTrainingSessionsInProgress(DateTime dateTime, DateTime dateTime2,
            Continuation<? super List<TrainingSessionSnapshot>> continuation);

    Object setHrUpdateDialogShown(DateTime dateTime, Continuation<? super Unit> continuation);

    Object getDataToGoogleCalendarSync(DateTime dateTime, DateTime dateTime2,
            Continuation<? super List<CalendarMergeData>> continuation);

    Object setRpeValue(DateTime dateTime, int rpe, Continuation<? super Unit> continuation);

    Object cleanTrainingSessionProtoData(DateTime dateTime, Continuation<? super Unit> continuation);

    /**
     * Delivers an ExerciseContainer through the continuation rather than Unit, so the caller gets
     * a container back from the save. exerciseIndex is an int of the same kind taken by
     * TrainingSessionDev's per-exercise write methods.
     */
    Object saveAndValidateExercise(DateTime dateTime, int exerciseIndex, ExerciseContainer exerciseContainer,
            Continuation<? super ExerciseContainer> continuation) throws InvalidProtocolBufferException;

    Object updateSwimmingPoolInfo(DateTime dateTime, SwimmingPoolInfo swimmingPoolInfo, Continuation<? super Boolean> continuation);
}
