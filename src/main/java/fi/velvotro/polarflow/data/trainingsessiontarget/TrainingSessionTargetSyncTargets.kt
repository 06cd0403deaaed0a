/*
 * Fetches target references for a date range from the device, the remote service and the local DAO
 * concurrently, then passes all three to syncSources. A source whose flag is false yields an empty
 * reference object instead of being fetched, so syncSources always receives three values.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.joda.time.LocalDate

internal suspend fun TrainingSessionTargetService.syncTargets(
    deviceInvolved: Boolean,
    from: LocalDate,
    to: LocalDate,
    remoteInvolved: Boolean,
    deviceId: String
): Unit = coroutineScope {
    val deferredDeviceRefs: Deferred<DeviceTargetReferences> = async {
        if (deviceInvolved) {
            getDeviceReferences(from, to)
        } else {
            // An empty DeviceTargetReferences keeps the later call's shape fixed when the device
            // takes no part.
            DeviceTargetReferences()
        }
    }

    val deferredRemoteRefs: Deferred<RemoteTargetReferences> = async {
        if (remoteInvolved) {
            getRemoteReferences(from, to)
        } else {
            RemoteTargetReferences()
        }
    }

    // Local references are read whatever either flag says.
    val deferredLocalRefs = async {
        dao.getReferences(from, to)
    }

    // Await order does not change the results; coroutineScope cancels the other fetches and
    // rethrows if any one fails.
    val remoteReferences = deferredRemoteRefs.await()
    val localReferences = deferredLocalRefs.await()
    val deviceReferences = deferredDeviceRefs.await()

    syncSources(
        deviceId,
        from,
        to,
        deviceInvolved,
        remoteInvolved,
        remoteReferences,
        localReferences,
        deviceReferences
    )
}
