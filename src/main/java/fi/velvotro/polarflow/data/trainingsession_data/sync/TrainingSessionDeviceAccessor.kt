/*
 * Connects the data synchronizer's store interface to a training session device through `dev`,
 * with every record addressed by its reference's `dateTime`. `get` loads one session and rejects
 * empty content, `getReferences` lists the device's references cropped to a date window, and
 * `delete` removes a session. `save` drops empty data and sessions whose sports the device lacks.
 * For a session before `lastDateToWritePast` it only writes the identifier, and only if the
 * session still loads from the device. For newer sessions it writes the identifier, the session
 * proto, each exercise's base, statistics and sport protos, and any generic period proto. `save`
 * returns `emptyProtoData` on every path that completes.
 */
package fi.velvotro.polarflow.data.trainingsession_data.sync

import fi.velvotro.polarflow.core.deviceaccess.DeviceInvalidStateException
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.Logger.debug
import fi.velvotro.polarflow.core.utils.Logger.verbose
import fi.velvotro.polarflow.core.utils.Logger.warn
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDev
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseBaseProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseSportProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.GenericPeriodProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.StatisticsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserPhysicalInformationProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.crop
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.remote.representation.protobuf.Sport
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Reads, writes and deletes training session protos on the device.
 *
 * Training sessions older than [lastDateToWritePast] only get their identifier written, and only
 * when the session is still found on the device.
 */
internal class TrainingSessionDeviceAccessor(
    private val dev: TrainingSessionDev,
    private val lastDateToWritePast: DateTime = DateTime.now().minusDays(35).withTimeAtStartOfDay(),
    private val deviceSupportsGenericPeriodProto: Boolean = true,
    private val supportedSports: List<SportReference>
) : DataSynchronizerStore {

    /**
     * Checks that every exercise of the given training session has a sport supported by the
     * device.
     *
     * @param  data has exercise data
     */
    private fun isTrainingSessionSupportedByDevice(data: ProtoData): Boolean {
        // Starts as true, so data with no `TrainingSessionProtoData` counts as supported, and so
        // does a session with no exercises.
        var isSupported = true

        // Only the first training session proto in the list is checked.
        val session = data.protos.filterIsInstance<TrainingSessionProtoData>().firstOrNull()
            ?: return isSupported

        // The loop does not stop at the first unsupported sport, so each unsupported id is logged.
        // The result is false if any exercise fails, for example supported ids [1, 2] and exercise
        // sports 1 and 5.
        session.exercises.forEach {
            // The inner `it` shadows the exercise. The check is an exact class match, so
            // subclasses are not found. The exception thrown here is not caught in this class and
            // propagates out of `save`.
            val sportData = it.exercisesProtos.firstOrNull {
                it::class == ExerciseSportProtoData::class
            } ?: throw NoSuchElementException(
                "Could not find ${ExerciseSportProtoData::class} Content: ${it.exercisesProtos}"
            )

            // Parses the exercise's sport proto bytes and compares its identifier value, as an
            // Int, with each `SportReference.sportId`.
            val sportId = Sport.PbSport.parseFrom(sportData.bytes).identifier.value.toInt()
            // Rebuilt for every exercise. If `supportedSports` is empty, any session that has
            // exercises is unsupported.
            val allowedSportIds = supportedSports.map { it.sportId }

            if (sportId !in allowedSportIds) {
                isSupported = false
                Logger.debug(TAG, "Training session contains exercise with unsupported sport id:" +
                    " $sportId")
            }
        }

        return isSupported
    }

    override suspend fun delete(reference: DataReference) {
        // Deletion is keyed only by the reference's date and time.
        dev.deleteTrainingSession(reference.dateTime)
    }

    override suspend fun get(reference: DataReference): ProtoData {
        val protoData: ProtoData = dev.loadTrainingSession(reference.dateTime)

        // Empty content from the device is reported as an invalid device state, not returned as
        // missing data.
        if (protoData == emptyProtoData) {
            throw DeviceInvalidStateException(
                "Error when getting training session $reference from device, content is empty!"
            )
        }

        return protoData
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        val references = dev.getTrainingSessionReferences()
        // Keeps references from the date of `parameters.since` up to the current local date, as
        // decided by `crop`.
        return references.crop(parameters.since.toLocalDate(), LocalDate())
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {

        // Nothing is sent to the device for empty data.
        if (data == emptyProtoData) {
            verbose(TAG, "No data to write for ${reference.print()}")
            return emptyProtoData
        }
        // Runs before any write, so an unsupported session leaves the device untouched.
        if (!isTrainingSessionSupportedByDevice(data)) {
            debug(TAG, "Training session not supported by device")
            return emptyProtoData
        }

        // With the default cutoff (start of the day 35 days ago), a session 40 days old takes this
        // identifier-only path, and one 10 days old takes the full write below.
        if (reference.dateTime.isBefore(lastDateToWritePast)) {
            // Any exception while loading, as well as empty content, counts as the session not
            // being on the device.
            val exists: Boolean = try {
                dev.loadTrainingSession(reference.dateTime) != emptyProtoData
            } catch (e: Exception) {
                verbose(TAG, "No training session found for reference: $reference ${e.message}")
                false
            }
            if (exists) {
                var identifierWritten = false
                try {
                    // Writes the first proto whose class is exactly `IdentifierProtoData`. A
                    // `NoSuchElementException` from the write is handled as a missing identifier.
                    data.protos.firstOrNull { it::class == IdentifierProtoData::class }
                        ?.let {
                            dev.writeIdentifier(it.bytes, reference.dateTime)
                            identifierWritten = true
                        }
                } catch (e: NoSuchElementException) {
                    // Treated as a missing identifier
                }

                if (!identifierWritten)
                    debug(TAG, "No identifier proto found for training session: $reference")
            } else {
                debug(TAG, "Training session: $reference is too old to write ID to device.")
            }
            // Older sessions never get their content protos written.
            return emptyProtoData // Identifier only or nothing
        }

        // In the full path the identifier is written before any other proto for the session.
        var identifierWritten = false
        try {
            data.protos.firstOrNull { it::class == IdentifierProtoData::class }
                ?.let {
                    dev.writeIdentifier(it.bytes, reference.dateTime)
                    identifierWritten = true
                }
        } catch (e: NoSuchElementException) {
            // Treated as a missing identifier
        }

        if (!identifierWritten)
            debug(TAG, "No identifier proto found for training session: $reference")

        // Protos are written in list order. The `IdentifierProtoData` branch writes every
        // identifier proto in the list, including the one already written above.
        data.protos.forEach {
            when (it) {
                is TrainingSessionProtoData -> {
                    // The session proto is written before its exercises. Each exercise's protos
                    // are written under its position in `exercises`, so the first exercise uses
                    // index 0.
                    dev.writeTrainingSessionProto(it.bytes, reference.dateTime)
                    it.exercises.forEachIndexed { index, exerciseContainer ->

                        var written = false
                        try {
                            // A missing base proto is only logged, and the statistics and sport
                            // protos are still attempted.
                            exerciseContainer.exercisesProtos
                                .firstOrNull { it::class == ExerciseBaseProtoData::class }
                                ?.let {
                                    dev.writeExerciseBaseProto(it.bytes, reference.dateTime, index)
                                    written = true
                                }
                        } catch (e: NoSuchElementException) {
                            // Treated as a missing exercise base proto
                        }

                        if (!written)
                            debug(TAG, "No exercise base proto found for" +
                                " training session: $reference with exercise index: $index")

                        // A missing statistics proto is logged and skipped.
                        val statisticsProto = exerciseContainer.exercisesProtos
                            .firstOrNull { it::class == StatisticsProtoData::class }

                        if (statisticsProto == null) {
                            debug(TAG, "No exercise stats proto found for" +
                                " training session: $reference with exercise index: $index")
                        } else {
                            try {
                                // A `DeviceRecoverableException` here is only logged as a warning.
                                // Any other exception except `NoSuchElementException` ends the
                                // save.
                                dev.writeExerciseStatisticsProto(statisticsProto.bytes, reference.dateTime, index)
                            } catch (e: NoSuchElementException) {
                                debug(TAG, "No exercise stats proto found for " +
                                    "training session: $reference with exercise index: $index")
                            } catch (e: DeviceRecoverableException) {
                                warn(TAG, "Exception when writing $reference STATS.BPB to device" +
                                    " with exercise index: $index", e)
                            }
                        }

                        // A missing sport proto is logged and skipped.
                        val sportProto =
                            exerciseContainer.exercisesProtos
                                .firstOrNull { it::class == ExerciseSportProtoData::class }

                        if (sportProto == null) {
                            debug(TAG, "No exercise sport proto found for" +
                                " training session: $reference with exercise index: $index")
                        } else {
                            try {
                                // Only `NoSuchElementException` is caught here, so a
                                // `DeviceRecoverableException` from the sport write propagates,
                                // unlike the statistics write.
                                dev.writeExerciseSportProto(sportProto.bytes, reference.dateTime, index)
                            } catch (e: NoSuchElementException) {
                                debug(TAG, "No exercise sport proto found for " +
                                    "training session: $reference with exercise index: $index")
                            }
                        }
                    }
                }

                is GenericPeriodProtoData -> {
                    // The flag defaults to true. When it is false the generic period proto is
                    // skipped with only a log line.
                    if (deviceSupportsGenericPeriodProto) {
                        dev.writeGenericPeriodProto(it.bytes, reference.dateTime)
                    } else {
                        verbose(TAG, "Device does not support generic period proto write.")
                    }
                }

                is IdentifierProtoData -> {
                    dev.writeIdentifier(it.bytes, reference.dateTime)
                }

                // Known proto that is not written; skipped without logging
                is UserPhysicalInformationProtoData -> { }
                else -> {
                    // Any other proto type is logged by class name and not written.
                    verbose(TAG, "Not handling ${it.javaClass.simpleName}")
                }
            }
        }

        // The caller gets `emptyProtoData` back after a successful write.
        return emptyProtoData
    }

    companion object {
        /**
         * Log tag used by every log call in this class.
         */
        private const val TAG = "TrainingSessionDeviceAccessor"
    }
}
