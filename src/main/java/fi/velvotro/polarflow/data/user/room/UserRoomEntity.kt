/*
 * Room entity for the user table, keyed by the ecosystem id.
 */
package fi.velvotro.polarflow.data.user.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "user"
)
data class UserRoomEntity(
    @PrimaryKey
    val ecosystemId: Long
)
