/*
 * Room entity linking a numbered seconds value to a DailyActivityRoomEntity through activityId.
 */
package fi.velvotro.polarflow.core.database.domains.activity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Because of CASCADE, deleting the parent daily activity row also deletes its triggers, and
 * activityId must match an existing parent id.
 */
@Entity(
    tableName = "InactivityTriggerRoomEntity",
    foreignKeys = [
        ForeignKey(
            entity = DailyActivityRoomEntity::class,
            parentColumns = ["id"],
            childColumns = ["activityId"],
            onDelete = ForeignKey.CASCADE,
        )
    ],
)
data class InactivityTriggerRoomEntity(
    @PrimaryKey
    val id: Long,
    @ColumnInfo(index = true)
    val activityId: Long,
    val seconds: Int,
)
