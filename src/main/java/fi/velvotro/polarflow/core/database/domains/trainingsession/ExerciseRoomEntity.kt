/*
 * Holds one exercise of a training session: its session time and index, optional paths to each
 * proto part, and heart rate samples with their recording interval.
 */
package fi.velvotro.polarflow.core.database.domains.trainingsession

import org.joda.time.DateTime

/**
 * Unless given, exerciseIndex is -1 and exerciseStartDateTime is the Unix epoch in UTC.
 */
data class ExerciseRoomEntity(
    val trainingSessionDateTime: DateTime,
    val exerciseIndex: Int = -1,
    var baseProtoPath: String?,
    var samplesProtoPath: String?,
    var statisticsProtoPath: String?,
    var lapsProtoPath: String?,
    var autoLapsProtoPath: String?,
    var zonesProtoPath: String?,
    var routeSamplesProtoPath: String?,
    var rrSamplesProtoPath: String?,
    var phaseRepetitionsProtoPath: String?,
    var swimSamplesProtoPath: String?,
    var targetInfoProtoPath: String?,
    var transRouteProtoPath: String?,
    var transSamplesProtoPath: String?,
    var transRRSamplesProtoPath: String?,
    var exerciseStartDateTime: DateTime = DateTime("1970-01-01T00:00:00.000Z"),
    var heartRateSamples: IntArray = intArrayOf(),
    var samplesRecordingIntervalMillis: Long = 0
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var exerciseRoomId: Int = 0

}
