/*
 * Room entity holding sleep timing, duration and quality values tied to a DailyActivityRoomEntity
 * through the activity column.
 */
package fi.velvotro.polarflow.core.database.domains.activity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Because of CASCADE, deleting the parent daily activity row also removes this sleep row, and
 * activity must match an existing parent id.
 */
@Entity(
    tableName = "SleepDataRoomEntity",
    foreignKeys = [
        ForeignKey(
            entity = DailyActivityRoomEntity::class,
            parentColumns = ["id"],
            childColumns = ["activity"],
            onDelete = ForeignKey.CASCADE,
        )
    ],
)
/**
 * activity is indexed, which keeps parent lookups and cascade deletes from scanning the whole
 * table.
 */
data class SleepDataRoomEntity(
    @PrimaryKey
    val id: Long,
    @ColumnInfo(index = true)
    val activity: Long,
    val layDownTime: Int,
    val wakeupTime: Int,
    val sleepDuration: Int,
    val sleepQuality: Float,
)
