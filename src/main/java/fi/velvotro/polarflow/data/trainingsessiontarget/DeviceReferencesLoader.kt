/*
 * Fetches device target references for the from–to range through the service's dev source.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import org.joda.time.LocalDate

class DeviceReferencesLoader(private val service: TrainingSessionTargetService, private val from: LocalDate, private val to: LocalDate) {
    suspend fun load() = service.dev.getReferences(from, to)
}
