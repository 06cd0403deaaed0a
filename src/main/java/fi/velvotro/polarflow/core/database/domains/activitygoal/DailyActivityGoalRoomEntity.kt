/*
 * Stores one user's dailyActivityMetMinGoal in a Room table keyed by userId alone, alongside raw
 * bytes and a modification time defaulting to the epoch.
 */
package fi.velvotro.polarflow.core.database.domains.activitygoal

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "activity_daily_goals",
    primaryKeys = ["userId"]
)
data class DailyActivityGoalRoomEntity(
    val userId: Long,
    @ColumnInfo(defaultValue = "1970-01-01T00:00:00.000Z")
    val lastModified: String = "1970-01-01T00:00:00.000Z",
    val dailyActivityMetMinGoal: Float,
    val protoBytes: ByteArray,
)
