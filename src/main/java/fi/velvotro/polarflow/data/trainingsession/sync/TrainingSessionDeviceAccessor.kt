/*
 * Copies training sessions between the data synchronizer and a device through TrainingSessionDev,
 * as that synchronizer's store. save first rejects sessions that contain unsupported sports, then
 * writes the identifier, then, only for sessions no older than a cutoff, writes the session file,
 * each exercise's files and any generic period data. get loads one session by its date and treats
 * empty content as an error, and delete removes a session by date. getReferences lists the
 * device's session references within a date range. No state is shared beyond the constructor
 * values.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import fi.velvotro.polarflow.data.sports.SportReference
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionDev
import fi.velvotro.polarflow.core.deviceaccess.DeviceInvalidStateException
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseBaseProtoData as BaseFile
import fi.velvotro.polarflow.sync.synhronizer.EmptyRecord
import fi.velvotro.polarflow.data.trainingsession.sugar.GenericPeriodProto
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData as IdFile
import fi.velvotro.polarflow.activity.main.training.trainingdiary.WeekTrainingDiaryRecyclerViewItems.MarkerItem
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserPhysicalInformationProtoData as PhysDataFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionProtoData as SessionFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.StatisticsProtoData as StatisticsItem
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore as SyncAccessor
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData as SyncResult
import fi.velvotro.polarflow.sync.synhronizer.filterReferencesByDate
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.remote.representation.protobuf.Sport
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * lastDateToWritePast defaults to the start of the day 35 days before construction, and it stays
 * fixed for the accessor's lifetime. supportedSports holds the sport ids checked against each
 * exercise's sport file before anything is written.
 */
class TrainingSessionDeviceAccessor(
    private val dev: TrainingSessionDev,
    private val lastDateToWritePast: DateTime = DateTime.now().minusDays(35).withTimeAtStartOfDay(),
    private val deviceSupportsGenericPeriodProto: Boolean = true,
    private val supportedSports: List<SportReference>
) : SyncAccessor {

    /**
     * Every path that returns ends in EmptyRecord, so callers get no written content back. A
     * NoSuchElementException from the support check, or a device exception outside the caught
     * cases, propagates to the caller.
     */
    override suspend fun save(syncItem: SyncItem, syncResult: SyncResult): SyncResult {
        if (syncResult == EmptyRecord) {
            AppLogger.debug(TAG, "No data to write for ${syncItem.print()}")
            return EmptyRecord
        }
        // This check runs before the identifier write, so a session with any unsupported sport
        // leaves nothing on the device.
        if (!isTrainingSessionSupportedByDevice(syncResult)) {
            AppLogger.warning(TAG, "Training session not supported by device")
            return EmptyRecord
        }

        try {
            // first throws NoSuchElementException when no identifier file exists. That is caught
            // and logged, and the rest of save still runs.
            val idProto = syncResult.content.first { it::class == IdFile::class }
            dev.writeIdentifier(idProto.data, syncItem.dateTime)
        } catch (nse: NoSuchElementException) {
            AppLogger.warning(TAG, "No identifier proto found for training session: $syncItem")
        }

        // The cutoff is strict. For an accessor built on day D, a session at D-35 00:00 is not
        // before it and is fully written. A session at D-36 gets only its identifier.
        if (syncItem.dateTime.isBefore(lastDateToWritePast)) {
            return EmptyRecord
        }

        syncResult.content.forEach {
            when (it) {
                is SessionFile -> {
                    dev.writeTrainingSessionProto(it.data, syncItem.dateTime)
                    // index is the exercise's position in the session list, and the base,
                    // statistics and sport writes for one exercise all use the same index.
                    it.exercises.forEachIndexed { index, exercise ->
                        try {
                            val exerciseBaseProto = exercise.content.first { file -> file::class == BaseFile::class }
                            dev.writeExerciseBaseProto(exerciseBaseProto.data, syncItem.dateTime, index)
                        } catch (nse: NoSuchElementException) {
                            AppLogger.warning(TAG, "No exercise base proto found for training session: $syncItem " +
                                "with exercise index: $index")
                        }
                        // Only this statistics write also catches DeviceRecoverableException. The
                        // same exception from the base or sport writes leaves save and skips the
                        // remaining content.
                        try {
                            val statisticsProto = exercise.content.first { file -> file::class == StatisticsItem::class }
                            dev.writeExerciseStatisticsProto(statisticsProto.data, syncItem.dateTime, index)
                        } catch (nse: NoSuchElementException) {
                            AppLogger.warning(TAG, "No exercise stats proto found for training session: $syncItem " +
                                "with exercise index: $index")
                        } catch (dre: DeviceRecoverableException) {
                            AppLogger.error(TAG, "Exception when writing $syncItem STATS.BPB to device " +
                                "with exercise index: $index", dre)
                        }
                        try {
                            val marker = exercise.content.first { file -> file::class == MarkerItem::class }
                            // The file written as the sport proto is the MarkerItem file that
                            // isTrainingSessionSupportedByDevice parses for the sport id.
                            dev.writeExerciseSportProto(marker.data, syncItem.dateTime, index)
                        } catch (nse: NoSuchElementException) {
                            AppLogger.warning(TAG, "No exercise sport proto found for training session: $syncItem " +
                                "with exercise index: $index")
                        }
                    }
                }
                is GenericPeriodProto -> if (deviceSupportsGenericPeriodProto) {
                    dev.writeGenericPeriodProto(it.data, syncItem.dateTime)
                } else {
                    AppLogger.debug(TAG, "Device does not support generic period proto write.")
                }
                is IdFile -> {
                    // do nothing as the id is already handled.
                }
                is PhysDataFile -> {
                    // not written to the device
                }
                else -> {
                    // Any other content type is skipped and only logged at debug level.
                    AppLogger.debug(TAG, "Not handling ${it.javaClass.simpleName}")
                }
            }
        }
        return EmptyRecord
    }

    override suspend fun delete(syncItem: SyncItem) {
        // The session is addressed only by its dateTime, as in get and the write calls.
        dev.deleteTrainingSession(syncItem.dateTime)
    }

    override suspend fun get(syncItem: SyncItem): SyncResult {
        val file = dev.loadTrainingSession(syncItem.dateTime)
        // An empty load is turned into DeviceInvalidStateException, so get never returns
        // EmptyRecord.
        if (file == EmptyRecord) {
            throw DeviceInvalidStateException("Error when getting training session $syncItem " +
                "from device, content is empty!")
        }
        return file
    }

    override suspend fun getReferences(referenceParameters: ReferenceParameters): List<SyncItem> {
        val trainingSessionReferences = dev.getTrainingSessionReferences()
        // The range runs from the local date of referenceParameters.since up to today's local
        // date.
        return filterReferencesByDate(trainingSessionReferences,
            referenceParameters.since.toLocalDate(), LocalDate())
    }

    /**
     * Returns true when there is no session file at all. Otherwise it returns true only if every
     * exercise's sport id is in supportedSports. The loop does not stop at the first miss, so
     * every unsupported sport is logged. An exercise without a sport file throws
     * NoSuchElementException.
     */
    private fun isTrainingSessionSupportedByDevice(syncResult: SyncResult): Boolean {
        val sessionContainer = syncResult.content.filterIsInstance<SessionFile>().firstOrNull()
            ?: return true
        var supported = true
        for (exercise in sessionContainer.exercises) {
            val sportMarker = exercise.content.firstOrNull {
                it::class == MarkerItem::class
            } ?: throw NoSuchElementException("Could not find ${MarkerItem::class} " +
                "Content: ${exercise.content}")
            // The sport file's bytes are parsed as Sport.PbSport, and the identifier value becomes
            // the id that is compared.
            val sportId = Sport.PbSport.parseFrom(sportMarker.data).identifier.value.toInt()
            // With supported ids [1, 2] and exercises of sports 1 and 5, the first pass gives true
            // and true, which is true. The second gives true and false, which is false, and logs
            // sport 5.
            supported = supported and supportedSports.map { it.sportId }.contains(sportId)
                .also { isSupported ->
                    if (!isSupported) {
                        AppLogger.warning(TAG, "Training session contains exercise with unsupported sport id: $sportId")
                    }
                }
        }
        return supported
    }

    private companion object {
        private const val TAG = "TrainingSessionDeviceAccessor"
    }
}
