/*
 * Feeds each distance provider sample to the notification distance collector until the stream
 * ends.
 */
package fi.velvotro.polarflow.data.trainingrecording_data

internal suspend fun TrainingRecordingService.collectDistanceSamples() {
    distanceProvider.samplesStream.collect(trainingNotificationProviderInterface.distanceCollector)
}
