/*
 * Room table holding one row per user, keyed by ecosystem id.
 */
package fi.velvotro.polarflow.data.user.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * User information table
 */
@Entity(
    tableName = "user"
)
data class UserEntity(
    @PrimaryKey
    val ecosystemId: Long
)
