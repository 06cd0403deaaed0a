/*
 * Keeps one exercise of a training session as nullable raw byte arrays, one per data kind,
 * identified by the session date-time and exercise index, plus heart-rate samples and their
 * recording interval in milliseconds.
 */
package fi.velvotro.polarflow.data.trainingsession.room

import org.joda.time.DateTime

/**
 * Unset values default to index -1, an epoch UTC start, no samples and a zero interval.
 */
data class ExerciseRoomEntity(
        val trainingSessionDateTime: DateTime,
        val exerciseIndex: Int = -1,
        var baseProto: ByteArray?,
        var samplesProto: ByteArray?,
        var statisticsProto: ByteArray?,
        var lapsProto: ByteArray?,
        var autoLapsProto: ByteArray?,
        var zonesProto: ByteArray?,
        var routeSamplesProto: ByteArray?,
        var rrSamplesProto: ByteArray?,
        var phaseRepetitionsProto: ByteArray?,
        var swimSamplesProto: ByteArray?,
        var targetInfoProto: ByteArray?,
        var transRouteProto: ByteArray?,
        var transSamplesProto: ByteArray?,
        var transRRSamplesProto: ByteArray?,
        var exerciseStartDateTime: DateTime = DateTime("1970-01-01T00:00:00.000Z"),
        var heartRateSamples: IntArray = IntArray(0),
        var samplesRecordingIntervalMillis: Long = 0){

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString all ignore it.
     */
    var exerciseRoomId = 0
}
