/*
 * Holds one training session record for a user at a given date-time. Every field except dateTime
 * and userId has a default, so a record can be built from those two values alone. Unset loads,
 * scores and interpretations default to -1, text fields to empty strings, timestamps to the Unix
 * epoch, and the serialized proto byte arrays to null.
 */
package fi.velvotro.polarflow.core.database.domains.trainingsession

import org.joda.time.DateTime

/**
 * Only dateTime, userId, autoDetectedAcknowledged and autoDetectedSportChanged are vals, so
 * changing them needs copy(); every other field can be reassigned in place.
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
    // Whether the update MaxHR dialog has been shown.
    var isUpdateMaxHrDialogShown: Boolean = false,
    var trainingSessionProto: ByteArray? = null,
    var identifierProto: ByteArray? = null,
    var userPhysicalInfoProto: ByteArray? = null,
    var genericPeriodProto: ByteArray? = null,
    var trainingSessionTargetProto: ByteArray? = null,
    var exercises: IntArray = intArrayOf(),
    var autoDetected: Boolean = false,
    val autoDetectedAcknowledged: Boolean = false,
    val autoDetectedSportChanged: Boolean = false,
) {}
