/*
 * Holds one user's goal row: last-modified time (defaulting to the epoch), goal value and raw
 * protobuf bytes.
 */
package fi.velvotro.polarflow.data.activity.dailyactivitygoal.room

data class DailyActivityGoalRoomEntity(
    val userId: Long,
    val lastModified: String = "1970-01-01T00:00:00.000Z",
    val dailyActivityMetMinGoal: Float,
    val protoBytes: ByteArray
)
