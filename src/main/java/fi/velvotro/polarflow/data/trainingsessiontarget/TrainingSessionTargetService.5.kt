/*
 * Reconciles training session targets deleted on the remote side with the device and local
 * storage, answers device-write checks, and reschedules a target. For each remote reference,
 * handleTargetsDeletedInRemote first tries the device through dev when isDevEnabled is set, then
 * removes or soft-deletes the local row through dao, and logs one message per target. moveTarget
 * reads the stored reference and proto bytes, rewrites the start time and last-modified stamp, and
 * saves them with dao.update. It then hands the reloaded reference to
 * updateTargetFromLocalToRemote, but only when an identifier proto was present.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.TrainingSessionTargetDao
import fi.velvotro.polarflow.data.trainingsessiontarget.dev.TrainingSessionTargetDev
import fi.velvotro.polarflow.core.utils.Logger
import timeutil.ProtoTimeUtils
import fi.velvotro.polarflow.util.TimeUtils
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class TrainingSessionTargetService(
    private val dao: TrainingSessionTargetDao,
    private val dev: TrainingSessionTargetDev
) : BaseService() {

    suspend fun handleTargetsDeletedInRemote(
        remoteTargets: RemoteTargetReferences,
        localTargets: LocalTargetReferences,
        isDevEnabled: Boolean,
        deviceTargets: DeviceTargetReferences
    ) {
        val deletedReferences = remoteTargets.getAllReferences()
        for (deletedReference in deletedReferences) {
            val id = deletedReference.ecosystemId
            var message = "Target (id:$id) is deleted in REMOTE. "
            // Starts false, so with the device disabled a local row is never hard-deleted, only
            // marked as deleted.
            var canBeDeletedFromLocal = false
            if (isDevEnabled) {
                val deletedFromDevice =
                    deviceTargets.getReferenceByEcosystemId(deletedReference.ecosystemId)?.let {
                        val isDeleted = dev.deleteTarget(it.date)
                        // The reference is dropped from deviceTargets even when the device
                        // deletion reported failure.
                        deviceTargets.removeReference(deletedReference.ecosystemId)
                        message += "Delete from DEVICE (status:$isDeleted). "
                        isDeleted
                    } ?: run {
                        message += "Target is not in DEVICE. "
                        // A target missing from the device counts as deleted there, which lets the
                        // local row be removed outright.
                        true
                    }
                canBeDeletedFromLocal = deletedFromDevice
            }
            // Targets absent from local storage are only logged.
            if (localTargets.containsReference(id)) {
                if (canBeDeletedFromLocal) {
                    dao.delete(id)
                    message += "Delete from LOCAL."
                } else {
                    // A soft delete keeps the row whenever the device step failed or was skipped.
                    dao.markAsDeleted(id)
                    message += "Mark as deleted in LOCAL."
                }
            }
            Logger.log("TrainingSessionTargetService", message)
        }
    }

    internal suspend fun isTargetTooOldToDevice(id: String, targetDate: String): Boolean {
        val lastDay = dao.getDeviceLastDayToWrite(id)
        // A target dated exactly on the last writable day is not before it, so it returns false.
        return TimeUtils.parseLocalDate(targetDate).isBefore(lastDay)
    }

    internal suspend fun isTargetWriteSupportedByDevice(id: String): Boolean {
        return dao.isTargetWriteSupportedByDevice(id)
    }

    suspend fun moveTarget(reminderId: Long, newStartDate: String) {
        // If either lookup returns null, the move silently does nothing.
        val reference = dao.getTargetReference(reminderId) ?: return
        val targetProto = dao.getTargetProtoBytes(reminderId) ?: return

        val updatedTstProto = TrainingSessionTarget.PbTrainingSessionTarget.newBuilder(targetProto.tstProto)
        // Shift the new start by the default zone offset before writing it to the proto
        val offset = DateTimeZone.getDefault().toTimeZone().getOffset(DateTime(newStartDate).millis)
        // For example, a default zone at UTC+2 on that date gives an offset of 7,200,000 ms, so
        // the stored start is two hours earlier than the local time given.
        ProtoTimeUtils.setStartTime(DateTime(newStartDate).minusMillis(offset), updatedTstProto)

        val modifiedDateTime = TimeUtils.currentPbSystemDateTime()
        // When there is no identifier proto, no lastModified stamp can be set and null is passed
        // to dao.update.
        val updatedIdProto = targetProto.idProto?.let {
            Identifier.PbIdentifier.newBuilder(it).also { builder ->
                builder.lastModified = modifiedDateTime
            }.build().toByteArray()
        }

        if (updatedIdProto == null) {
            Logger.log("TrainingSessionTargetService", "Target (id:$reminderId) without identifier proto moved")
        }

        Logger.log(
            "TrainingSessionTargetService",
            "Target (id:$reminderId) moved from ${TimeUtils.formatProtoDateTime(targetProto.tstProto.startTime)} to $newStartDate"
        )

        dao.update(
            reminderId,
            newStartDate,
            TimeUtils.formatPbSystemDateFloorMillis(modifiedDateTime),
            true,
            false,
            updatedTstProto.build().toByteArray(),
            updatedIdProto
        )

        if (updatedIdProto == null) {
            return
        }

        // The reference is read again after the update instead of reusing the one from the start.
        dao.getTargetReference(reminderId)?.let {
            updateTargetFromLocalToRemote(it)
        }
    }

}
