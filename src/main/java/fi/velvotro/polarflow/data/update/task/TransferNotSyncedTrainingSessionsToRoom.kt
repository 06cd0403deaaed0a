/*
 * Copies a logged-in user's non-deleted training sessions from the Sugar ORM tables into the
 * Room-backed repository. runTask resolves the user's session list id, loads that list's sessions,
 * drops those with an ecosystem id or already flagged movedToRoom, and transfers each in turn. A
 * transfer rebuilds the stored protobufs into container objects, passes them with raw byte blobs
 * to TrainingSessionRepository, then flags and saves the Sugar row. A failed transfer is logged
 * and leaves the flag unset, so the filter in runTask would select that session again.
 */
package fi.velvotro.polarflow.data.update.task

import com.orm.SugarRecord

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.data.User
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.trainingsession.TrainingSession
import fi.velvotro.polarflow.models.trainingsession.ExerciseProtoContainer
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionProtoContainer
import fi.velvotro.polarflow.data.update.UpdateTask
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.remote.representation.protobuf.ExerciseLap.PbAutoLaps
import fi.velvotro.remote.representation.protobuf.ExerciseLap.PbLaps
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats.PbPhaseRepetitions
import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples.PbExerciseRRIntervals
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples.PbExerciseRouteSamples
import fi.velvotro.remote.representation.protobuf.ExerciseSamples.PbExerciseSamples
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics.PbExerciseStatistics
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo.PbExerciseTargetInfo
import fi.velvotro.remote.representation.protobuf.SwimmingSamples.PbSwimmingSamples
import fi.velvotro.remote.representation.protobuf.Training.PbExerciseBase
import fi.velvotro.remote.representation.protobuf.TrainingSession.PbTrainingSession
import fi.velvotro.remote.representation.protobuf.Zones.PbRecordedZones

import kotlinx.coroutines.runBlocking

import userdata.UserData2

import dagger.hilt.android.EntryPointAccessors

/**
 * Transfers new training sessions (ecosystemID == null) from Sugar DB to Room DB.
 * Runs only when upgrading from an earlier app version.
 */

class TransferNotSyncedTrainingSessionsToRoom : UpdateTask() {
    /**
     * Lets this class fetch the singleton-scoped repository from the application's Hilt component
     * on demand through EntryPointAccessors, without constructor injection.
     */
    @InstallIn(SingletonComponent::class)
    @EntryPoint
    interface HiltEntryPoint {
        val trainingSessionRepository: TrainingSessionRepository
    }

    /**
     * Fixed version threshold handed to UpdateTask; this class does not read it itself.
     */
    override fun runIfPreviousAppVersionIsLowerThan(): Int {
        return 6069999
    }

    /**
     * runBlocking is needed because the transfer is a suspend function, and it blocks the calling
     * thread until every session is processed. The result is true even when no list id was found
     * or individual transfers failed.
     */
    override fun runTask(): Boolean {
        runBlocking {
            AppLogger.info(TAG, "Run TransferNotSyncedTrainingSessionsToRoom")

            val trainingSessionListId: Long = getTrainingSessionListId()

            // -1 is the sentinel from getTrainingSessionListId for "no usable user or list"; in
            // that case nothing is transferred.
            if (trainingSessionListId > -1L) {
                // The deleted flag is matched as the string "0" and the list id as its decimal
                // string. The ecosystemId and movedToRoom checks run in memory after all matching
                // rows are loaded.
                val trainingSessions =
                    SugarRecord.find(
                        TrainingSession::class.java,
                        "DELETED = ? AND TRAINING_SESSION_LIST = ?",
                        "0",
                        java.lang.Long.toString(trainingSessionListId),
                    ).filter { it.ecosystemId == null }
                        .filter { !it.movedToRoom }

                // Sessions are transferred one after another. Each failure is caught inside
                // transferTrainingSessionToRoom, so the loop continues.
                for (trainingSession in trainingSessions) {
                    transferTrainingSessionToRoom(trainingSession)
                }
            }
        }
        return true
    }

    /**
     * Returns the list id only when the user is logged in, has an id other than -1 and an account,
     * and exactly one Sugar User matches that remote identifier. Otherwise it returns -1.
     */
    private fun getTrainingSessionListId(): Long {
        val userData: UserData2 = UserData2.getInstance()
        var trainingSessionListId: Long = -1L

        if (userData.isLoggedIn() &&
            userData.userId != -1L &&
            userData.userAccount != null
        ) {
            val users =
                SugarRecord.find(
                    User::class.java,
                    "REMOTE_IDENTIFIER = ?",
                    userData.userId.toString(),
                )
            // Zero matches or duplicates, for example two rows with the same identifier, both
            // leave the result at -1.
            if (users.size == 1) {
                val user = users[0]
                if (user != null && user.trainingSessionList != null && user.trainingSessionList.id != null) {
                    trainingSessionListId = user.trainingSessionList.id
                }
            }
        }
        return trainingSessionListId
    }

    private suspend fun transferTrainingSessionToRoom(
        trainingSession: TrainingSession,
    ) {
        AppLogger.debug(
            TAG,
            "Transfer Training session from sugar to room: ${trainingSession.date}",
        )

        // A session with no exercises is flagged as moved without anything being written to Room,
        // so runTask skips it on later runs.
        if (trainingSession.exercises.isEmpty()) {
            AppLogger.warning(TAG, "Training session ${trainingSession.date} has no exercises!")
            trainingSession.apply {
                movedToRoom = true
                save()
            }
            return
        }

        // The catch also covers a failed cast, a null base or session proto hit by !!, and
        // repository errors.
        try {
            // The base proto is required. Every other proto is optional: a missing one stays null
            // through the safe call and the nullable cast. The trans* fields feed the
            // recordedDevice* parameters.
            val exercises: List<ExerciseProtoContainer> =
                trainingSession.exercises.map { exercise ->

                    ExerciseProtoContainer(
                        baseProto = exercise.baseProto.proto!! as PbExerciseBase,
                        statisticsProto = exercise.statsProto?.proto as PbExerciseStatistics?,
                        samplesProto = exercise.samplesProto?.proto as PbExerciseSamples?,
                        routeSamplesProto = exercise.routeProto?.proto as PbExerciseRouteSamples?,
                        recordedZonesProto = exercise.zonesProto?.proto as PbRecordedZones?,
                        lapsProto = exercise.lapsProto?.proto as PbLaps?,
                        autoLapsProto = exercise.autoLapsProto?.proto as PbAutoLaps?,
                        rrIntervalSamplesProto = exercise.rrSamplesProto?.proto as PbExerciseRRIntervals?,
                        phaseRepetitionsProto = exercise.phasesRepsProto?.proto as PbPhaseRepetitions?,
                        swimmingSamplesProto = exercise.swimSamplesProto?.proto as PbSwimmingSamples?,
                        targetInfoProto = exercise.targetInfoProto?.proto as PbExerciseTargetInfo?,
                        recordedDeviceRoutesProto = exercise.transRouteProto?.proto as PbExerciseRouteSamples?,
                        recordedDeviceSamplesProto = exercise.transSamplesProto?.proto as PbExerciseSamples?,
                        recordedDeviceRrIntervalSamplesProto = exercise.transRRSamplesProto?.proto as PbExerciseRRIntervals?,
                    )
                }

            val trainingSessionProtoContainer =
                TrainingSessionProtoContainer(
                    trainingSessionProto = trainingSession.trainingSessionProto.proto!! as PbTrainingSession,
                    exercises = exercises,
                )

            // getTrainingSessionRepository
            val trainingSessionRepository =
                EntryPointAccessors.fromApplication(BaseApplication.i, HiltEntryPoint::class.java).trainingSessionRepository

            // A suspend call. The physdata, generic period and target values are passed as raw
            // bytes, or null when the Sugar relation is absent.
            trainingSessionRepository.saveTrainingSessionToDatabase(
                date = trainingSession.date,
                pbTrainingSessionProtoContainer = trainingSessionProtoContainer,
                physData = trainingSession.physdata?.protoBytes,
                syncedToTC = trainingSession.syncToTrainingComputer,
                genericPeriodProto = trainingSession.genericPeriodProto?.protoBytes,
                trainingSessionTargetProto = trainingSession.trainingSessionTarget?.protoBytes,
            )

            // The flag is set only after the repository save returns. An exception leaves the row
            // eligible for the runTask filter again.
            trainingSession.apply {
                movedToRoom = true
                save()
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, "Error when transferring Training Session ${trainingSession.date} from sugar to room!", e)
        }
    }
}
