/*
 * Records when a user's sport profiles were last modified, with one row per user id. Room can
 * store the DateTime column only through a type converter.
 */
package fi.velvotro.polarflow.core.database.domains.sportprofile

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

@Entity(tableName = "sport_profiles_metadata")
data class SportProfileMetaDataRoomEntity(
    @PrimaryKey()
    @ColumnInfo(name = "user_id")
    val userId: Long,
    @ColumnInfo(name = "last_modified")
    val lastModified: DateTime
)
