package fi.velvotro.polarflow.data.trainingrecording_data.persisting

import fi.velvotro.polarflow.core.database.domains.trainingrecording.TrainingRecordingRecordedDataSnapshot
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingSessionRawData

private const val TAG = "TrainingSessionRawDataStorageAccessor"

fun TrainingSessionRawData.buildFromSnapshotEntityList(
    snapShotEntities: List<TrainingRecordingRecordedDataSnapshot>
) {
    // Sorting by saveTime makes each stream's samples come out in recording order. The sequence is
    // lazy, so the sort runs again every time it is iterated.
    val orderedSnapShotEntities = snapShotEntities.asSequence().sortedWith { t1, t2 ->
        compareValues(t1.saveTime, t2.saveTime)
    }

    extractSamples(orderedSnapShotEntities, StreamType.DURATION) { it.durationSamples }
    extractSamples(orderedSnapShotEntities, StreamType.DISTANCE) { it.distanceSamples }
    extractSamples(orderedSnapShotEntities, StreamType.LOCATION) { it.locationSamples }
    extractSamples(orderedSnapShotEntities, StreamType.SPEED) { it.speedSamples }
    extractSamples(orderedSnapShotEntities, StreamType.HR) { it.heartRateSamples }
    extractSamples(orderedSnapShotEntities, StreamType.TEMPERATURE) { it.temperatureSamples }
    // Accumulated values are wrapped in a list, so each snapshot adds exactly one sample to these
    // streams.
    extractSamples(orderedSnapShotEntities, StreamType.CALORIE) { listOf(it.accumulatedCalories) }
    extractSamples(orderedSnapShotEntities, StreamType.HR_ZONE) { listOf(it.accumulatedHrZoneData) }
    extractSamples(orderedSnapShotEntities, StreamType.SPEED_ZONE) {
        listOf(it.accumulatedSpeedZoneData)
    }
}

private fun TrainingSessionRawData.extractSamples(
    orderedSnapShotEntities: Sequence<TrainingRecordingRecordedDataSnapshot>,
    streamType: StreamType,
    block: (TrainingRecordingRecordedDataSnapshot) -> Iterable<DataSample>
) {
    // This is lazy. count() and the loop below each walk the sorted snapshots again, so the sort
    // and flatMap run twice per stream.
    val allSamplesToBeAddedToStream: Sequence<DataSample> =
        orderedSnapShotEntities
            .flatMap {
                block(it)
            }
    // Replace the stream's list with a fresh one sized for all collected samples
    samplesData[streamType] = ArrayList(allSamplesToBeAddedToStream.count())
    for (sample in allSamplesToBeAddedToStream) {
        // The list was just stored under streamType, so this lookup always finds it.
        samplesData[streamType]?.add(sample)
    }
}
