/*
 * Reconciles training session targets across local storage, the remote service and the device. The
 * remote sync first pushes new local targets. It then walks each remote reference and uses
 * lastModified to choose the direction: a newer remote copies to local, a newer local copies to
 * remote, equal does nothing, and a target with no local match is added locally. The device
 * helpers copy a target's proto bytes from the device into the dao, or delete the paired device
 * entry before writing the local bytes back.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.TrainingSessionTargetDao
import fi.velvotro.polarflow.data.trainingsessiontarget.dev.TrainingSessionTargetDev
import fi.velvotro.polarflow.core.utils.Logger
import org.joda.time.DateTime

// Sync and update paths that move training session targets between the local store,
// the remote service and the device. These members of the class are declared elsewhere:
//   suspend fun addNewTargetsFromLocalToRemote(references: LocalTargetReferences)
//   suspend fun addTargetFromRemoteToLocal(ecosystemId: Long, reference: RemoteTargetReference)
//   suspend fun deleteTarget(ecosystemId: Long)
//   suspend fun isTargetTooOldToDevice(s: String, date: String): Boolean
//   suspend fun updateTargetFromLocalToRemote(reference: LocalTargetReference)
//   suspend fun updateTargetFromRemoteToLocal(reference: LocalTargetReference, reference1: RemoteTargetReference)
class TrainingSessionTargetService(
    private val dao: TrainingSessionTargetDao,
    private val dev: TrainingSessionTargetDev
) : BaseService() {


    suspend fun syncWithRemote(latestTargetRefs: RemoteTargetReferences,
                               localTargetRefs: LocalTargetReferences) {

        // Awaited to completion before any remote reference is examined.
        addNewTargetsFromLocalToRemote(localTargetRefs)

        latestTargetRefs.getAllReferences().iterator().forEach {targetRef ->
            val ecosystemId = targetRef.ecosystemId
            // A null result means the remote target has no local counterpart, which sends it to
            // the add branch below.
            val localReference = localTargetRefs.getReferenceByEcosystemId(ecosystemId)

            if (localReference != null) {
                // Joda parses these strings as ISO date-times. An unparseable timestamp on either
                // side throws and aborts the rest of the loop.
                val latestDateTime = DateTime.parse(targetRef.lastModified)
                val localDateTime = DateTime.parse(localReference.lastModified)

                Logger.d("TrainingSessionTargetService", "Target (id " + localReference.ecosystemId + ") found in LOCAL " +
                        "(modified $localDateTime) and REMOTE (modified $latestDateTime).")

                // isAfter compares instants, so the same moment written in two time zones counts
                // as equal and falls to the up-to-date branch. If remote is one second later, the
                // remote copy wins.
                when {
                    latestDateTime.isAfter(localDateTime) -> {
                        Logger.d("TrainingSessionTargetService", "Target (id:" + localReference.ecosystemId +
                                ") changed in REMOTE. Update LOCAL.")
                        updateTargetFromRemoteToLocal(localReference, targetRef)
                    }
                    localDateTime.isAfter(latestDateTime) -> {
                        Logger.d("TrainingSessionTargetService", "Target (id:" + localReference.ecosystemId +
                                ") changed in LOCAL. Update REMOTE.")
                        updateTargetFromLocalToRemote(localReference)
                    }
                    else -> Logger.d("TrainingSessionTargetService", "Target (id:" + localReference.ecosystemId +
                            ") is up to date between LOCAL and REMOTE.")
                }
            } else {
                Logger.d("TrainingSessionTargetService", "New Target found from REMOTE with ecosystem ID $ecosystemId")
                addTargetFromRemoteToLocal(ecosystemId, targetRef)
            }
        }
    }

    private suspend fun updateTargetFromDeviceToLocal(localReference: LocalTargetReference, deviceTargetReference: DeviceTargetReference) {
        val targetId = localReference.ecosystemId

        // True when the device holds this target under a different date than the local reference.
        val dateChanged = localReference.date != deviceTargetReference.date

        // The target is looked up by the device's date. A null result skips the update without any
        // log.
        val data: TrainingTargetProtoData? = dev.getTarget(deviceTargetReference.date)

        data?.let {
            // Stored as not activated, with the device's modification time.
            dao.update(
                    targetId = targetId,
                    targetDate = deviceTargetReference.date,
                    modified = deviceTargetReference.lastModified,
                    dateChanged = dateChanged,
                    activated = false,
                    targetBytes = it.tstBytes,
                    deviceTarget = it.idBytes)
        }
    }

    private suspend fun updateTargetFromLocalToDevice(localReference: LocalTargetReference,
                                                      paired: DeviceTargetReference,
                                                      deviceDate: String) {
        val localTargetId = localReference.ecosystemId

        // The paired device entry is removed first. If removal reports failure, nothing is
        // written.
        val result = dev.deleteTarget(paired.date)
        if (!result) {
            return
        }

        // A target judged too old stays deleted from the device and is not rewritten.
        if (isTargetTooOldToDevice(deviceDate, localReference.date)) {
            return
        }

        // When the dao returns no bytes, the deleted device entry is left unreplaced.
        val targetAccessor = dao.getTargetProtoBytes(localTargetId)
        targetAccessor?.let {
            dev.write(it)
        }
    }

}
