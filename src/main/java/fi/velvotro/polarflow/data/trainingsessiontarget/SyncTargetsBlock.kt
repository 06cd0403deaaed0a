/*
 * Loads device, remote and local target references for one date range concurrently, then hands all
 * three sets to the sync to reconcile. A source that is not involved still yields an async result
 * holding empty references, so the final call always receives three reference sets.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.trainingsessiontarget.DeviceTargetReferences
import fi.velvotro.polarflow.models.trainingsessiontarget.LocalTargetReferences
import fi.velvotro.polarflow.models.trainingsessiontarget.RemoteTargetReferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import org.joda.time.LocalDate

internal class SyncTargetsBlock(
  private val deviceInvolved: Boolean,
  private val remoteInvolved: Boolean,
  private val sync: TrainingSessionTargetSync,
  private val deviceUuid: DeviceUuid,
  private val from: LocalDate,
  private val to: LocalDate,
) {
  suspend operator fun invoke(scope: CoroutineScope): SyncTaskResult {
    // All three loads start before any await, so they run concurrently in the caller's scope.
    val deviceRefs = if (deviceInvolved) {
      scope.async { sync.loadDeviceReferences(from, to) }
    } else {
      scope.async { sync.emptyDeviceReferences() }
    }
    val remoteRefs = if (remoteInvolved) {
      scope.async { sync.loadRemoteReferences(from, to) }
    } else {
      scope.async { sync.emptyRemoteReferences() }
    }
    val localRefs = scope.async { sync.loadLocalReferences(from, to) }

    // The awaits run in argument order: remote, local, then device.
    return sync.syncSources(
      deviceUuid,
      from,
      to,
      deviceInvolved,
      remoteInvolved,
      remoteRefs.await(),
      localRefs.await(),
      deviceRefs.await(),
    )
  }
}
