package fi.velvotro.polarflow.core.database.domains.currentuser

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * current_user_ecosystem_id is the primary key while lookups use current_user_key; the default -1 marks an
 * entity built without an ecosystem id.
 */
@Entity(tableName = "current_user")
data class CurrentUserRoomEntity(
    @PrimaryKey
    @ColumnInfo(name = "current_user_ecosystem_id")
    val ecosystemId: Long = -1,
    @ColumnInfo(name = "current_user_key")
    val currentUserKey: Long = 0,
    val username: String = "",
    val password: String = "",
    @ColumnInfo(name = "is_current_user_migrated")
    val isCurrentUserMigrated: Boolean = false,
    @ColumnInfo(name = "auth_state")
    val authState: String? = null,
)
