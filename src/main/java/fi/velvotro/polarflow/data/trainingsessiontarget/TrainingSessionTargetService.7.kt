/*
 * Reconciles training session targets between the local store (dao) and a device (dev) in one
 * suspending pass. Each device reference is handled first: entries without an ecosystem id are
 * deleted from the device, ids missing locally are copied into the store, and ids present on both
 * sides are settled by comparing lastModified timestamps. That pass removes handled entries from
 * localReferences, so it must run before the closing loop, which writes whatever local targets
 * remain to the device.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.TrainingSessionTargetDao
import fi.velvotro.polarflow.data.trainingsessiontarget.dev.TrainingSessionTargetDev
import fi.velvotro.polarflow.core.utils.Logger
import org.joda.time.DateTime

class TrainingSessionTargetService(
    private val dao: TrainingSessionTargetDao,
    private val dev: TrainingSessionTargetDev
) : BaseService() {

    suspend fun syncWithDevice(
        uid: String,
        deviceReferences: DeviceTargetReferences,
        localReferences: LocalTargetReferences
    ) {
        // Every local reference handled here is removed, so the second pass only sees targets missing from the device
        deviceReferences.getAllReferences().forEach { deviceReference ->
            val targetId = deviceReference.getEcosystemId()
            // With no id the device entry cannot be matched by id, so matching falls back to its
            // start time.
            if (targetId == null) {
                val sameStartTimeTarget = localReferences.getReferencesByDateTime(deviceReference.date)
                if (sameStartTimeTarget.isNotEmpty()) {
                    Logger.log("TrainingSessionTargetService", "DEVICE target without identifier has same start time ${deviceReference.date} with LOCAL")
                    // The local copy is written only after the device entry was deleted
                    // successfully; a failed delete leaves the device entry in place.
                    val deleted = dev.deleteTarget(deviceReference.date)
                    if (deleted) {
                        val isTooOld = isTargetTooOldToDevice(uid, deviceReference.date)
                        if (!isTooOld) {
                            // When several local targets share the start time, only the first is
                            // written; null bytes mean nothing is written.
                            val bytes = dao.getTargetProtoBytes(sameStartTimeTarget[0].getEcosystemId())
                            bytes?.let {
                                dev.write(it)
                            }
                        }
                    }
                    // Removed whether or not a write happened, so the second pass never writes
                    // this start time again.
                    localReferences.removeReference(deviceReference.date)
                } else {
                    Logger.log("TrainingSessionTargetService", "Delete unknown target (start time ${deviceReference.date}) from DEVICE as it is missing identifier")
                    dev.deleteTarget(deviceReference.date)
                }
                // Acts as continue; the id-based handling below requires a non-null id.
                return@forEach
            }

            val localReference = localReferences.getReferenceByEcosystemId(targetId)
            if (localReference == null) {
                Logger.log("TrainingSessionTargetService", "Target (id:${deviceReference.getEcosystemId()}) found from DEVICE. Add to LOCAL.")

                // If the device returns no target, nothing is stored, but the id is still removed
                // below.
                val writeResult = dev.getTarget(deviceReference.date)
                writeResult?.let { result ->
                    dao.create(
                        targetId,
                        deviceReference.date,
                        deviceReference.lastModified,
                        result.getTstBytes(),
                        result.getIdBytes()
                    )
                }
                localReferences.removeReference(targetId)
            } else {
                // Joda parsing throws on a malformed timestamp, which ends the whole sync.
                val deviceLastModified = DateTime.parse(deviceReference.lastModified)
                val localLastModified = DateTime.parse(localReference.lastModified)
                Logger.log("TrainingSessionTargetService", "Target (id ${localReference.getEcosystemId()}) found in LOCAL (modified $localLastModified) and DEVICE (modified $deviceLastModified).")

                // Example: device 10:05 and local 10:00 means the device copy wins; equal times
                // write nothing either way.
                if (deviceLastModified.isAfter(localLastModified)) {
                    Logger.log("TrainingSessionTargetService", "Target (id:${localReference.getEcosystemId()}) changed in DEVICE. Update LOCAL.")
                    updateTargetFromDeviceToLocal(localReference, deviceReference)
                } else if (localLastModified.isAfter(deviceLastModified)) {
                    Logger.log("TrainingSessionTargetService", "Target (id:${localReference.getEcosystemId()}) changed in LOCAL. Update DEVICE.")
                    updateTargetFromLocalToDevice(localReference, deviceReference, uid)
                } else {
                    Logger.log("TrainingSessionTargetService", "Target (id:${localReference.getEcosystemId()}) is up to date between LOCAL and DEVICE.")
                }
                localReferences.removeReference(targetId)
            }
        }

        // Remaining local targets are not on the device yet
        localReferences.getAllReferences().forEach { localReference ->
            val isTooOld = isTargetTooOldToDevice(uid, localReference.date)
            // Targets judged too old stay local only and are never sent to the device.
            if (!isTooOld) {
                Logger.log("TrainingSessionTargetService", "New target (id:${localReference.getEcosystemId()}) found from LOCAL. Add to DEVICE.")
                val bytes = dao.getTargetProtoBytes(localReference.getEcosystemId())
                bytes?.let {
                    dev.write(it)
                }
            }
        }
    }
}
