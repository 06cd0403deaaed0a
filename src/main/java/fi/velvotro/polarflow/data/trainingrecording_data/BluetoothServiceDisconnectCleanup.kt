/*
 * Removes the heart-rate, temperature and heart-rate-zone providers from the collector, then
 * clears the heart-rate provider reference.
 */
package fi.velvotro.polarflow.data.trainingrecording_data

internal suspend fun TrainingRecordingService.cleanUpBluetoothProviders() {
    hrProvider?.let { collector.removeProvider(it) }
    if (needsTemperatureData) {
        collector.removeProvider(temperatureProvider)
    }
    hrZoneProvider?.let { collector.removeProvider(it) }
    hrProvider = null
}
