/*
 * Removes the location, speed, distance and optional speed-zone providers from the collector, then
 * clears the location interface reference.
 */
package fi.velvotro.polarflow.data.trainingrecording_data

internal suspend fun TrainingRecordingService.cleanUpLocationProviders() {
    collector.removeProvider(locationProvider)
    collector.removeProvider(speedProvider)
    collector.removeProvider(distanceProvider)
    speedZoneProvider?.let { collector.removeProvider(it) }
    locationInterface = null
}
