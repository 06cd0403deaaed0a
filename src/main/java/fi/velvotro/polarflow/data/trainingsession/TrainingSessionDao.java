package fi.velvotro.polarflow.data.trainingsession;

import com.google.protobuf.InvalidProtocolBufferException;

import calendarsync.CalendarSyncItem;

import fi.velvotro.polarflow.activity.main.training.traininganalysis.SportChange;
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo;
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionDatabaseReference;
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionRemoteReference;
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException;
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer;
import fi.velvotro.polarflow.sync.synhronizer.SyncResult;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;

/**
 * Class for getting and saving training session data.
 */

public interface TrainingSessionDao {

    Object getValidLegacyTrainingSessions(DateTime sinceDateTime, DateTime fromDateTime, Continuation<? super List<? extends TrainingSessionInterface>> continuation);

    Object getLegacyTrainingSession(DateTime dateTime, Continuation<? super TrainingSessionInterface> continuation);

    /**
     * The exercise index selects which exercise inside the session starting at startTime is saved.
     */
    Object saveAndValidateExercise(DateTime startTime, int exerciseIndex, ExerciseContainer exercise, Continuation<? super ExerciseContainer> continuation) throws InvalidProtocolBufferException;

    Object getTrainingSessionHeartRateData(DateTime dateTime, Continuation<? super TrainingSessionHeartRateData> continuation);

    /**
     * Get MyDay data related training sessions as a flow, which emits a new value
     * when the data changes in database.
     *
     * @param startTime startTime of the time period
     * @param endTime   endTime of the time period
     * @return Returns flow of list of TrainingSessionMyDayReference
     */
    Flow<List<TrainingSessionMyDayReference>> getValidTrainingSessionMyDayDataFlow(DateTime startTime, DateTime endTime);

    /**
     * Get training session heart rate data as a flow
     *
     * @param startTime startTime of the time period
     * @param endTime   endTime of the time period
     * @return Flow of list of TrainingSessionHeartRateData
     */
    Flow<List<TrainingSessionHeartRateData>> getTrainingSessionHeartRateDataFlow(DateTime startTime, DateTime endTime);

    /**
     * Get datetimes for training sessions between selected times.
     *
     * @param startTime startTime to select training sessions
     * @param endTime   endTime to select training sessions
     * @return list of training session datetimes
     */
    Object getTrainingSessionDateTimes(DateTime startTime, DateTime endTime, Continuation<? super List<DateTime>> continuation);

    Object deleteCyclingPerformanceTest(DateTime dateTime, Continuation<? super Boolean> continuation);

    Object deleteRunningPerformanceTest(DateTime dateTime, Continuation<? super Boolean> continuation);

    Object deleteWalkingPerformanceTest(DateTime dateTime, Continuation<? super Boolean> continuation);

    /**
     * Deletes the sessions whose start time falls between startTime and endTime.
     */
    Object deleteTrainingSession(DateTime startTime, DateTime endTime, Continuation<? super Boolean> continuation);

    /**
     * Removes rows permanently, unlike deleteTrainingSession. It applies to sessions deleted
     * before the given time.
     */
    Object completelyDeleteTrainingSessionFromDatabase(DateTime deletedBefore, Continuation<? super Unit> continuation);

    Object disableSyncToTrainingComputer(DateTime trainingSessionDateTime, Continuation<? super Unit> continuation);

    Object getDataToGoogleCalendarSync(DateTime startDateTime, DateTime endDateTime, Continuation<? super List<? extends CalendarSyncItem>> continuation);

    Object changeSport(SportChange sportChange, Continuation<? super Boolean> continuation);

    Object getTrainingSessionsNotSyncedToGoogleFitSince(DateTime dateTime, Continuation<? super List<? extends TrainingSessionInterface>> continuation);

    Object setTrainingSessionSyncedToGoogleFit(DateTime trainingSessionDateTime, Continuation<? super Unit> continuation);

    Object removeAllGoogleFitSyncData(Continuation<? super Unit> continuation);

    Object getOldestValidTrainingSession(Continuation<? super TrainingSessionSnapshot> continuation);

    Object updateSwimmingPoolInfo(DateTime trainingSessionDateTime, SwimmingPoolInfo swimmingPoolInfo, Continuation<? super Boolean> continuation);

    /**
     * Get a flow of the legacy training session starting at the given time.
     *
     * @param dateTime Training session startime
     * @return Flow of TrainingSessionInterface
     */
    Flow<TrainingSessionInterface> getLegacyTrainingSessionFlow(DateTime dateTime);

    /**
     * Set link share state for training session.
     *
     * @param trainingSessionDateTime starttime of training session.
     * @param isLinkShared            new state for link share
     * @param continuation            coroutine continuation
     * @return true if successful
     */
    Object setLinkShareState(DateTime trainingSessionDateTime, boolean isLinkShared, Continuation<? super Boolean> continuation);

    /**
     * Save note and feeling value
     *
     * @param trainingSessionDateTime starttime of training session.
     * @param note                    new note to be saved
     * @param feelingValue            new feeling value to be saved
     * @param continuation            coroutine continuation
     * @return true if successful
     */
    Object setNoteAndFeelingValue(DateTime trainingSessionDateTime, String note, float feelingValue, Continuation<? super Boolean> continuation);


    /**
     * Set max HR dialog to shown
     *
     * @param trainingSessionDateTime starttime of training session.
     * @param continuation            coroutine continuation
     */
    Object setHrUpdateDialogShown(DateTime trainingSessionDateTime, Continuation<? super Unit> continuation);

    /**
     *  Save RPE value to training session
     *
     * @param trainingSessionDateTime starttime of training session.
     * @param rpeValue new rpe value
     * @param continuation coroutine continuation
     */
    Object setRpeValue (DateTime trainingSessionDateTime, int rpeValue, Continuation<? super Unit> continuation);

    Object getTrainingSessionsInProgress(DateTime dateTime, DateTime fromDateTime, Continuation<? super List<TrainingSessionSnapshot>> continuation);

    Object getTrainingSessionReferences(DateTime since, Continuation<? super List<TrainingSessionDatabaseReference>> continuation);

    Object getValidTrainingSessionSnapshots(DateTime fromDateTime, DateTime toDateTime, Continuation<? super List<TrainingSessionSnapshot>> continuation);

    /**
     * Save user physical information
     *
     * @param trainingSessionDateTime training session date and time.
     * @param userPhysicalInformation new user physical information
     * @param continuation            coroutine continuation
     * @throws InvalidProtocolBufferException    is thrown if data is not valid protocol buffers
     * @throws DatabaseIllegalStateException     database exception
     */
    Object saveUserPhysicalInformationProto(DateTime trainingSessionDateTime, byte[] userPhysicalInformation, Continuation<? super Unit> continuation) throws InvalidProtocolBufferException, DatabaseIllegalStateException;

    Object getDeviceDayCountToWritePast(String deviceSerialNumber, Continuation<? super Integer> continuation);

    /**
     * The first argument is a number of weeks and is combined with fromDateTime to select the
     * snapshots.
     */
    Object getTrainingSessionSnapshotsBefore(int continuousWeeksUnModifiable, DateTime fromDateTime, Continuation<? super List<TrainingSessionSnapshot>> continuation);

    Object cleanTrainingSessionProtoData(DateTime dateTime, Continuation<? super Unit> continuation);

    Object isDeviceSupportingGenericPeriodProto(String deviceSerialNumber, Continuation<? super Boolean> continuation);

    Object getTrainingSessionSnapshot(DateTime trainingSessionDateTime, Continuation<? super TrainingSessionSnapshot> continuation);

    Object saveTrainingSessionProto(DateTime trainingSessionDateTime, byte[] trainingSessionProtoBytes, Continuation<? super Unit> continuation) throws InvalidProtocolBufferException;

    Object saveGenericPeriodProto(DateTime trainingSessionDateTime, byte[] genericPeriodBytes, Continuation<? super Unit> continuation) throws InvalidProtocolBufferException, DatabaseIllegalStateException;

    Object saveIdentifierProto(DateTime trainingSessionDateTime, byte[] identifierBytes, Continuation<? super Unit> continuation) throws InvalidProtocolBufferException, DatabaseIllegalStateException;

    Object saveTrainingSessionTargetProto(DateTime trainingSessionDateTime, byte[] trainingSessionTargetProtoBytes, Continuation<? super Unit> continuation) throws InvalidProtocolBufferException, DatabaseIllegalStateException;

    Object getTrainingSessionReferencesWithoutUpToDateData(DateTime startTime, DateTime sinceTime, Continuation<? super List<TrainingSessionDatabaseReference>> continuation);

    Object saveTrainingSessionRemoteReference(TrainingSessionRemoteReference trainingSessionRemoteReference, Continuation<? super Unit> continuation);

    Object getTrainingSession(DateTime trainingSessionDateTime, Continuation<? super SyncResult> continuation);

}
