/*
 * Stores and reads the current user's training session targets through Sugar ORM. Every query is
 * scoped to that user's target list and looks up rows by an ecosystem ID held as a string. Reads
 * turn rows into references, proto bytes, summaries or typed target data. Writes change rows in
 * place, and create, update, delete and markAsDeleted also push the changed entity into a
 * single-event holder. getUncompletedTrainingSessionTargetDataFlowInRange turns that holder into a
 * flow. saveEditedProtoData, saveProtoData, setEcosystemId and setTrainingTargetDeleted save
 * without notifying, so they never trigger a refresh of that flow.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar

import androidx.lifecycle.asFlow

import com.orm.SugarRecord

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import fi.velvotro.polarflow.data.SugarDaoCommon
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetProtoUtils
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.trainingsessiontarget.LocalTargetReference
import fi.velvotro.polarflow.models.trainingsessiontarget.LocalTargetReferences
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.PhasedTrainingSessionTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTrainingSessionTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.TargetGuidanceData
import fi.velvotro.polarflow.models.trainingsessiontarget.TargetGuidanceType
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetSummary
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetProtoData

import timeutil.ProtoTimeUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget

/**
 * Dao class for database operations on TrainingSessionTarget -class
 * It interfacing directly to database and returning raw data from it.
 */
internal class TrainingSessionTargetSugarDao(
    private val user: CurrentUserProvider,
    private val deviceDao: DeviceDao
) : TrainingSessionTargetLegacyDao {

    /**
     * Carries each changed entity to the range flow. Only the notifying writes feed it, and an
     * entity posted here is tested by that flow against its date range.
     */
    private val trainingSessionTargetUpdatedEvent: SingleLiveEvent<TrainingSessionTarget> = SingleLiveEvent()

    /**
     * Returns references for every row of the user's list whose date falls inside the given days,
     * inclusive, ordered by date. Converting the rows may also write to the database.
     */
    override suspend fun getReferences(from: LocalDate, to: LocalDate): LocalTargetReferences =
        withContext(Dispatchers.IO) {
            val trainingSessionTargetListId = SugarDaoCommon
                .getUser(user.userId).trainingSessionTargetList
                .id.toString()
            // The bounds run from the start of the from day to the last millisecond of the to day
            // in UTC. The to bound is the next day's midnight minus one millisecond, so it ends at
            // 23:59:59.999 UTC of the to day.
            val fromTime = from.toDateTimeAtStartOfDay(DateTimeZone.UTC).toString()
            val toTime = to.plusDays(1).toDateTimeAtStartOfDay(DateTimeZone.UTC).minusMillis(1).toString()

            // BETWEEN compares the stored text. It matches time order only when the stored dates
            // use the same UTC ISO form as these bounds.
            val targetList = SugarRecord.find(
                TrainingSessionTarget::class.java,
                "TRAINING_SESSION_TARGET_LIST = ? AND DATE BETWEEN ? AND ? ORDER BY DATE",
                trainingSessionTargetListId, fromTime, toTime
            ).toList()
            Logger.debug(
                LOG_TAG,
                "Get references from $from to $to. Found ${targetList.size}"
            )
            // Rows lacking an ecosystem ID are given a temporary one and saved during this
            // conversion, so this read can write.
            return@withContext fromEntityListToLocalReferences(targetList)
        }

    /**
     * Matches rows whose stored date text equals dateTime.toString() exactly. A different zone or
     * precision in either string gives no match.
     */
    override suspend fun getReferences(dateTime: DateTime): LocalTargetReferences =
        withContext(Dispatchers.IO) {
            val trainingSessionTargetListId = SugarDaoCommon
                .getUser(user.userId).trainingSessionTargetList
                .id.toString()
            val dateTimeString = dateTime.toString()

            val targetList = SugarRecord.find(
                TrainingSessionTarget::class.java,
                "TRAINING_SESSION_TARGET_LIST = ? AND DATE = ?",
                trainingSessionTargetListId, dateTimeString
            ).toList()
            Logger.debug(
                LOG_TAG,
                "Get references for $dateTime. Found ${targetList.size}"
            )
            return@withContext fromEntityListToLocalReferences(targetList)
        }

    /**
     * Builds the summary list used by the range flow. It runs one range query and then one lookup
     * per reference, so its cost grows with the number of targets in the range.
     */
    suspend fun findUncompletedTargetsInRange(fromDate: LocalDate, toDate: LocalDate): List<TrainingSessionTargetSummary> {
        val uncompletedTargets = ArrayList<TrainingSessionTargetSummary>()

        val references = getReferences(fromDate, toDate)
        for (dbRef in references.getAllReferences()) {
            // References marked deleted are skipped without any lookup.
            if (!dbRef.deleted) {
                // A null result means the row is gone, has no proto or is already done, and the
                // target is simply left out of the list.
                val summary = getUncompletedTrainingSessionTargetSummary(dbRef.ecosystemId)
                if (summary != null) {
                    uncompletedTargets.add(summary)
                }
            }
        }
        return uncompletedTargets
    }

    /**
     * Converts from [List] of [TrainingSessionTarget] POJOs from given list into [LocalTargetReferences]
     * @param allTargetList a list of the POJOs that you want to convert
     * @return The data as [LocalTargetReferences]-object.
     */
    private suspend fun fromEntityListToLocalReferences(allTargetList: List<TrainingSessionTarget>): LocalTargetReferences {
        // References are added in the order of the input list, which is date order when it comes
        // from the range query.
        val newInstance = LocalTargetReferences()
        for (trainingSessionTarget in allTargetList) {
            if (trainingSessionTarget.ecosystemId == null) {
                // A target without ecosystem ID gets a unique temporary one.
                val nullTargetReplaceId = getTemporaryEcosystemId()
                // getTemporaryEcosystemId reads the table again on each call, so saving now lets
                // the next null row get a lower ID. For example, with a smallest stored ID of 5,
                // two null rows get -1 and then -2.
                trainingSessionTarget.ecosystemId = nullTargetReplaceId.toString()
                trainingSessionTarget.save()
                Logger.debug(
                    LOG_TAG,
                    "Target with ecosystem ID:null found from database. Replaced the id ${trainingSessionTarget.ecosystemId}"
                )
            }
            // A null lastModified is reported as the epoch-start timestamp, which makes the target
            // look older than any real modification.
            val localTargetReference = LocalTargetReference(
                trainingSessionTarget.ecosystemId.toLong(),
                trainingSessionTarget.date, trainingSessionTarget.lastModified
                    ?: "1970-01-01T00:00:00.000Z",
                trainingSessionTarget.isDeleted
            )
            newInstance.add(localTargetReference)
        }
        return newInstance
    }

    /**
     * Looks a row up by ecosystem ID within the current user's list and returns the first match
     * when several share the ID. It runs on the caller's thread, so the suspending callers wrap it
     * in the IO dispatcher.
     */
    private fun getTargetFromDatabase(ecosystemId: Long): TrainingSessionTarget? {
        val trainingSessionTargetListId = SugarDaoCommon.getUser(user.userId)
            .trainingSessionTargetList.id.toString()
        val ecosystemIdString = ecosystemId.toString()

        val targets = SugarRecord.find(
            TrainingSessionTarget::class.java,
            "TRAINING_SESSION_TARGET_LIST = ? AND ECOSYSTEM_ID = ?",
            trainingSessionTargetListId, ecosystemIdString
        )

        return if (targets.isEmpty()) null else targets[0]
    }

    private fun notifyTrainingSessionTargetUpdated(trainingSessionTarget: TrainingSessionTarget) {
        // With no observer the change is dropped, not held back for a later observer.
        if (trainingSessionTargetUpdatedEvent.hasObservers()) {
            trainingSessionTargetUpdatedEvent.postValue(trainingSessionTarget)
        }
    }

    /**
     * Acts as an upsert. When a row with this ecosystem ID already exists, the call goes to update
     * and never inserts a duplicate.
     */
    override suspend fun create(
        ecosystemId: Long,
        startTime: String,
        lastModified: String,
        targetProtoBytes: ByteArray,
        identifierProtoBytes: ByteArray?
    ) = withContext(Dispatchers.IO) {
        val trainingSessionTarget = getTargetFromDatabase(ecosystemId)
        if (trainingSessionTarget != null) {
            // A target with this ecosystem ID exists already, so it is updated instead.
            Logger.debug(
                LOG_TAG,
                "Creating target, but one exists already with ecosystemId: $ecosystemId. Updating existing."
            )
            // The target counts as moved only when the incoming start time text differs from the
            // stored date. A delete flag of false is passed, which clears any earlier deletion
            // mark.
            val isMoved = startTime != trainingSessionTarget.date
            update(ecosystemId, startTime, lastModified, isMoved, false, targetProtoBytes, identifierProtoBytes)
        } else {
            // A new row is attached to the current user's list so the list-scoped queries can find
            // it. The identifier proto is set only when it is given.
            val target = TrainingSessionTarget(startTime)
            target.trainingSessionTargetList = SugarDaoCommon.getUser(user.userId).trainingSessionTargetList
            target.ecosystemId = ecosystemId.toString()
            target.lastModified = lastModified
            target.setTstProto(targetProtoBytes)
            if (identifierProtoBytes != null) {
                target.setIdentifier(identifierProtoBytes)
            }
            target.save()
            notifyTrainingSessionTargetUpdated(target)
        }
    }

    /**
     * Removes the row from the database, unlike markAsDeleted, and still posts the removed entity
     * so the range flow refreshes.
     */
    override suspend fun delete(ecosystemId: Long): Unit? = withContext(Dispatchers.IO) {
        val trainingSessionTarget = getTargetFromDatabase(ecosystemId)
        if (trainingSessionTarget != null) {
            trainingSessionTarget.delete()
            notifyTrainingSessionTargetUpdated(trainingSessionTarget)
            Logger.debug(LOG_TAG, "Target for id:$ecosystemId is deleted.")
        } else {
            // Returns null when no target has this ecosystem ID, so the caller can tell a miss
            // from a removal.
            null
        }
    }

    /**
     * Returns all rows of the user's list, including those marked deleted, and runs on the
     * caller's thread.
     */
    override fun getAllTargetsFromDatabase(): List<TrainingSessionTarget> {
        val trainingSessionTargetListId = SugarDaoCommon.getUser(user.userId)
            .trainingSessionTargetList.id.toString()
        return SugarRecord.find(
            TrainingSessionTarget::class.java,
            "TRAINING_SESSION_TARGET_LIST = ?",
            trainingSessionTargetListId
        )
    }

    /**
     * Returns today's local date minus the device's dayCountToWritePast. For example, a count of
     * 14 gives the date fourteen days ago. It returns null when the device or its features are
     * unknown.
     */
    override suspend fun getDeviceLastDayToWrite(uuid: DeviceUuid): LocalDate? = withContext(Dispatchers.IO) {
        val userDevice = deviceDao.getDevice(uuid)
        val deviceFeatures = userDevice?.features

        deviceFeatures?.let { features ->
            val dayCountToWritePast = features.dayCountToWritePast

            val localDateToday = LocalDate()
            return@withContext localDateToday.minusDays(dayCountToWritePast)
        }

        return@withContext null
    }

    /**
     * Fetches identifier + target proto bytes.
     * @return an object containing the proto bytes, or null if the target could not be found
     */
    override suspend fun getTargetProtoBytes(ecosystemId: Long): TrainingTargetProtoData? = withContext(Dispatchers.IO) {
        // Returns both byte arrays together from one row lookup, and null when no row matches.
        getTargetFromDatabase(ecosystemId)?.let { trainingSessionTarget ->
            val identifierProtoBytes = trainingSessionTarget.identifier.protoBytes
            val targetProtoBytes = trainingSessionTarget.trainingSessionTargetProto.protoBytes
            return@withContext TrainingTargetProtoData(identifierProtoBytes, targetProtoBytes)
        }
        return@withContext null
    }

    /**
     * Fetches a reference for given training session target
     * @return an object containing ecosystemId, date, lastModified and is deleted -flag of the training session target or null if not found
     */
    override suspend fun getTargetReference(ecosystemId: Long): LocalTargetReference? = withContext(Dispatchers.IO) {
        val trainingSessionTarget = getTargetFromDatabase(ecosystemId)

        return@withContext trainingSessionTarget?.let {
            // Builds the same reference form as the list conversion, including the epoch-start
            // fallback for a missing lastModified.
            LocalTargetReference(
                it.ecosystemId.toLong(),
                it.date, it.lastModified
                    ?: "1970-01-01T00:00:00.000Z", it.isDeleted
            )
        }
    }

    /**
     * Picks an ID below every stored one and never above -1, so it cannot collide with the
     * positive IDs. It reads the whole user list on each call.
     */
    override suspend fun getTemporaryEcosystemId(): Long = withContext(Dispatchers.IO) {
        var currentlySmallestId: Long? = null

        val trainingSessionTargetListId = SugarDaoCommon.getUser(user.userId)
            .trainingSessionTargetList.id
            .toString()
        val targets = SugarRecord.find(
            TrainingSessionTarget::class.java,
            "TRAINING_SESSION_TARGET_LIST = ?",
            trainingSessionTargetListId
        )
        for (target in targets) {
            // Rows whose ecosystem ID is null take no part in finding the minimum.
            target.ecosystemId?.let {
                if (currentlySmallestId == null) {
                    currentlySmallestId = java.lang.Long.valueOf(target.ecosystemId)
                } else {
                    if (target.ecosystemId.toLong() < currentlySmallestId!!) {
                        currentlySmallestId = java.lang.Long.valueOf(target.ecosystemId)
                    }
                }
            }
        }
        var nextUnusedId = -1L
        if (currentlySmallestId != null) {
            // The minimum is capped at zero before subtracting one. A smallest stored ID of 5
            // gives -1, and -3 gives -4. With no stored IDs the result stays -1.
            nextUnusedId = currentlySmallestId!!.coerceAtMost(0L) - 1
        }

        Logger.debug(
            LOG_TAG,
            "Created temporary ecosystem ID $nextUnusedId"
        )
        return@withContext nextUnusedId
    }

    /**
     * Fetches training session target protobytes.
     * @return the proto bytes, or null if the target could not be found
     */
    override suspend fun getTrainingSessionTargetProtoBytes(ecosystemId: Long): ByteArray? = withContext(Dispatchers.IO) {
        // Returns null both when the row is missing and when it has no target proto object.
        getTargetFromDatabase(ecosystemId)?.let {
            val trainingSessionTargetProto = it.trainingSessionTargetProto
            trainingSessionTargetProto?.let {
                return@withContext trainingSessionTargetProto.protoBytes
            }
        }
        return@withContext null
    }

    /**
     * Loads the row and builds its typed data: quick target data, phased target data, or the plain
     * form for any other proto.
     */
    override suspend fun getTrainingTargetData(ecosystemId: Long): TrainingSessionTargetData? = withContext(Dispatchers.IO) {
        val trainingSessionTargetListId = SugarDaoCommon
            .getUser(user.userId).trainingSessionTargetList
            .id.toString()
        val ecosystemIdString = ecosystemId.toString()
        val targets = SugarRecord.find(
            TrainingSessionTarget::class.java,
            "TRAINING_SESSION_TARGET_LIST = ? AND ECOSYSTEM_ID = ?",
            trainingSessionTargetListId, ecosystemIdString
        ).toList()

        if (targets.isNotEmpty()) {
            // Name and description fall back to empty text when the proto or those fields are
            // missing.
            val protoOfTarget = targets[0].trainingSessionTargetProto.proto
            val name = protoOfTarget?.name?.text ?: ""
            val description = protoOfTarget?.description?.text ?: ""
            // The sport is taken from the first exercise target only. It is null when the proto or
            // that field is absent.
            val sportId = protoOfTarget?.getExerciseTarget(0)?.sportId?.value?.toInt()
            val dateTime = DateTime.parse(targets[0].date)
            // Guidance entries whose type string TargetGuidanceType does not recognise are
            // dropped. Start and end indexes are kept only when the proto marks them as present.
            val guidanceList: List<TargetGuidanceData> =
                protoOfTarget?.let { proto ->
                    proto.guidanceList?.mapNotNull {
                        TargetGuidanceType.fromString(it.type)?.let { guidanceType ->
                            TargetGuidanceData(
                                guidanceType,
                                it.content,
                                if (it.hasStartTimeIndexSeconds()) it.startTimeIndexSeconds else null,
                                if (it.hasEndTimeIndexSeconds()) it.endTimeIndexSeconds else null
                            )
                        }
                    }
                } ?: emptyList()

            // Quick and phased targets have their own data types
            if (QuickTargetData.isProtoQuickTarget(protoOfTarget)) {
                // The quick check runs first, so a proto that would pass both checks is treated as
                // a quick target.
                return@withContext QuickTrainingSessionTargetData(
                    ecosystemId,
                    dateTime,
                    name,
                    description,
                    guidanceList,
                    sportId,
                    QuickTargetData.parseFromTrainingSessionTargetProto(protoOfTarget)
                )
            } else if (PhaseTargetData.isProtoPhasedTarget(protoOfTarget)) {
                // The phases are parsed from the same proto that passed the phased check.
                val phases = PhaseTargetData.parseFromTrainingSessionTargetProto(protoOfTarget)

                return@withContext PhasedTrainingSessionTargetData(
                    ecosystemId,
                    dateTime,
                    name,
                    description,
                    guidanceList,
                    sportId,
                    phases
                )
            } else {
                // The plain data type takes sportId before guidanceList, in the opposite order
                // from the quick and phased constructors.
                return@withContext TrainingSessionTargetData(
                    ecosystemId,
                    dateTime,
                    name,
                    description,
                    sportId,
                    guidanceList
                )
            }
        }

        return@withContext null
    }

    /**
     * The flow emits lists of uncompleted, non-deleted summaries for the inclusive date range.
     * flowOn moves the filter, the map and the initial load onto IO. The catch comes after flowOn,
     * so any failure emits one empty list and then ends the flow.
     */
    override fun getUncompletedTrainingSessionTargetDataFlowInRange(
        fromDate: LocalDate,
        toDate: LocalDate
    ): Flow<List<TrainingSessionTargetSummary>> =
        trainingSessionTargetUpdatedEvent.asFlow()
            .filter { target ->
                val targetDate = DateTime.parse(target.date).toLocalDate()
                // A moved target may have left the range, so its event refreshes the list too.
                target.isTargetMoved || !targetDate.isBefore(fromDate) && !targetDate.isAfter(toDate)
            }
            .map { findUncompletedTargetsInRange(fromDate, toDate) }
            .onStart {
                // The current list is emitted once at collection start; later emissions come only
                // from update events of moved targets or whose target date lies inside the range,
                // inclusive at both ends.
                emit(findUncompletedTargetsInRange(fromDate, toDate))
            }
            .flowOn(Dispatchers.IO)
            .catch { emit(emptyList()) }

    /**
     * Fetches the summary of an uncompleted training session target.
     * @return the data summary of the training session target or null if the target could not be found or is done
     */
    override suspend fun getUncompletedTrainingSessionTargetSummary(ecosystemId: Long): TrainingSessionTargetSummary? = withContext(Dispatchers.IO) {
        // Returns a summary only for a row that has a parsed proto whose targetDone is false.
        // Otherwise it returns null.
        getTargetFromDatabase(ecosystemId)?.let { target ->
            val modifiedMillis = target.lastModified?.let { DateTime.parse(it).millis } ?: 0
            val protoForTarget = target.trainingSessionTargetProto.proto
            protoForTarget?.let {
                if (!it.targetDone) {
                    return@withContext TrainingSessionTargetProtoUtils.createTrainingSessionTargetSummaryFromProto(
                        protoForTarget,
                        target.id.toLong(),
                        ecosystemId,
                        modifiedMillis
                    )
                }
            }
        }
        return@withContext null
    }

    /**
     * Checks training session target write supports from device features
     * @return true, if training session target write is supported from device features; otherwise, false
     */
    override suspend fun isTargetWriteSupportedByDevice(uuid: DeviceUuid): Boolean = withContext(Dispatchers.IO) {
        val userDevice = deviceDao.getDevice(uuid)
        val deviceFeatures = userDevice?.features
        // A missing device or missing features yields false, not an error.
        return@withContext deviceFeatures?.supportsTrainingTargetWrite() == true
    }

    /**
     * Marks the target as deleted. This method doesn't delete the target from the database.
     * @param ecosystemId of the target to delete
     */
    override suspend fun markAsDeleted(ecosystemId: Long): Unit = withContext(Dispatchers.IO) {
        val trainingSessionTarget = getTargetFromDatabase(ecosystemId)
        trainingSessionTarget?.let {
            // A target that is already marked deleted is left unsaved and not posted, and only an
            // error is logged.
            if (!it.isDeleted) {
                it.isDeleted = true
                it.save()
                notifyTrainingSessionTargetUpdated(trainingSessionTarget)
            } else {
                Logger.error(LOG_TAG, "Cannot mark target as deleted. Target $ecosystemId is already marked as deleted!")
            }
        } ?: Logger.error(LOG_TAG, "Cannot mark target as deleted. There is no target with given ecosystemID $ecosystemId")
    }

    /**
     * Stores a locally edited proto and start time, and returns false only when no row matches. It
     * does not post to the event holder.
     */
    override suspend fun saveEditedProtoData(ecosystemId: Long, targetProtoBytes: ByteArray, startTime: DateTime): Boolean = withContext(Dispatchers.IO) {
        val target = getTargetFromDatabase(ecosystemId) ?: return@withContext false
        // The start time is normalised before the comparison, so it compares in the same form as
        // stored dates.
        val isoString = ProtoTimeUtils.normalizeIsoMillis(startTime.toString())
        if (target.date != isoString) {
            // The previous date is kept in oldDate, and the moved flag is set only when the
            // normalised time differs. Saving an unchanged time clears the moved flag.
            target.oldDate = target.date
            target.date = isoString
            target.isTargetMoved = true
        } else {
            target.isTargetMoved = false
        }
        target.setTstProto(targetProtoBytes)
        // The modification time is set to the current system time without milliseconds, which
        // replaces any time given by a sync.
        target.lastModified = ProtoTimeUtils.systemDateTimeToIsoStringNoMillis(ProtoTimeUtils.nowSystemDateTime())
        // Saving an edit clears any earlier deletion mark.
        target.isDeleted = false
        target.save()

        return@withContext true
    }

    /**
     * Replaces both protos on an existing row. A missing target is ignored silently, and no event
     * is posted.
     */
    override suspend fun saveProtoData(ecosystemId: Long, targetProtoBytes: ByteArray, identifierProtoBytes: ByteArray): Unit = withContext(Dispatchers.IO) {
        getTargetFromDatabase(ecosystemId)?.let {
            it.setTstProto(targetProtoBytes)
            it.setIdentifier(identifierProtoBytes)
            it.save()
        }
    }

    /**
     * Re-keys a row, for example from a temporary negative ID to a real one. It throws
     * IllegalStateException when the current ID has no row, unlike the other writes, which ignore
     * a missing row.
     */
    override suspend fun setEcosystemId(currentEcosystemId: Long, newEcosystemId: Long): Unit = withContext(Dispatchers.IO) {
        val trainingSessionTarget = getTargetFromDatabase(currentEcosystemId)
        val target = trainingSessionTarget
            ?: throw IllegalStateException(
                "Cannot change ecosystem ID. There is no target with given ecosystemID $currentEcosystemId"
            )
        target.ecosystemId = newEcosystemId.toString()
        target.save()
    }

    /**
     * Sets the deletion mark without the already-deleted check, the logging or the event that
     * markAsDeleted has.
     */
    override suspend fun setTrainingTargetDeleted(ecosystemId: Long): Unit = withContext(Dispatchers.IO) {
        getTargetFromDatabase(ecosystemId)?.let {
            it.isDeleted = true
            it.save()
        }
    }

    /**
     * Overwrites date, lastModified, the deletion flag and both protos with the given values, then
     * posts the row. A missing target is ignored.
     */
    override suspend fun update(
        ecosystemId: Long,
        startTime: String,
        lastModified: String,
        isMoved: Boolean,
        isDeleted: Boolean,
        targetProtoBytes: ByteArray,
        identifierProtoBytes: ByteArray?
    ): Unit = withContext(Dispatchers.IO) {
        val trainingSessionTarget = getTargetFromDatabase(ecosystemId)
        trainingSessionTarget?.let {
            // When isMoved is true, the previous date is kept in oldDate before the new start time
            // is written. Otherwise only the date is replaced and the moved flag is cleared.
            if (isMoved) {
                it.oldDate = it.date
                it.date = startTime
                it.isTargetMoved = true
            } else {
                it.date = startTime
                it.isTargetMoved = false
            }
            it.lastModified = lastModified
            it.isDeleted = isDeleted
            it.setTstProto(targetProtoBytes)
            it.setIdentifier(identifierProtoBytes)
            it.save()
            notifyTrainingSessionTargetUpdated(trainingSessionTarget)
        }
    }

    companion object {
        const val LOG_TAG = "TrainingSessionTargetSugarDao"
    }
}
