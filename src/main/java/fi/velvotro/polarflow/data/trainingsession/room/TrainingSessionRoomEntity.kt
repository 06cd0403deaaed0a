/*
 * Holds one training session record for a user: its start and end times, sync and sharing flags,
 * load and test results, and several serialized messages kept as raw byte arrays alongside an
 * integer array of exercises. Unset numbers default to -1 and timestamps to the Unix epoch.
 */
package fi.velvotro.polarflow.data.trainingsession.room

import org.joda.time.DateTime

/**
 * Only dateTime and userId must be given; every other property has a default and stays mutable, so
 * callers can fill fields after construction. The generated equals and hashCode compare the
 * ByteArray and IntArray properties by reference, not by content.
 */
data class TrainingSessionRoomEntity(
    val dateTime: DateTime,
    val userId: Long,
    var ecosystemId: Long = 0,
    var lastModified: String = "1970-01-01T00:00:00.000Z",
    var referenceLastModified: String = "1970-01-01T00:00:00.000Z",
    var syncToTrainingComputer: Boolean = true,
    var isDeleted: Boolean = false,
    var isShared: Boolean = false,
    var trainingSessionTargetId: Long = 0,
    var duration: String = "",
    var sportId: Int = -1,
    var perceivedLoad: Float = -1f,
    var muscleLoad: Float = -1f,
    var cardioLoad: Float = -1f,
    var perceivedLoadInterpretation: Int = -1,
    var muscleLoadInterpretation: Int = -1,
    var cardioLoadInterpretation: Int = -1,
    var rpe: Int = -1,
    var vo2max: Int = -1,
    var ftp: Int = -1,
    var runningTestCategory: String = "",
    var walkingTestCategory: String = "",
    var walkingTestFitnessClass: Int = -1,
    var shareToken: String = "",
    var endDateTime: DateTime = DateTime("1970-01-01T00:00:00.000Z"),
    var isUpdateMaxHrDialogShown: Boolean = false,
    var isSyncedToGoogleFit: Boolean = false,

    var trainingSessionProto: ByteArray? = null,
    var identifierProto: ByteArray? = null,
    var userPhysicalInfoProto: ByteArray? = null,
    var genericPeriodProto: ByteArray? = null,
    var trainingSessionTargetProto: ByteArray? = null,
    var exercises: IntArray = intArrayOf()
)
