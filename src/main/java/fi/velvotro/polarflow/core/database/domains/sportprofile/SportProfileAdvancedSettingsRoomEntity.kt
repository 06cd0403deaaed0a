/*
 * Stores one user's advanced settings for one sport as nullable protobuf bytes, tagged with a
 * device model. Each user and sport pair has one row.
 */
package fi.velvotro.polarflow.core.database.domains.sportprofile

import androidx.room.ColumnInfo
import androidx.room.Entity
import fi.velvotro.polarflow.models.common.DeviceModel

@Entity(
    tableName = "sport_profile_advanced_settings",
    primaryKeys = ["user_id", "sport_id"]
)
data class SportProfileAdvancedSettingsRoomEntity(
    @ColumnInfo(
        name = "user_id"
    )
    val userId: Long,
    @ColumnInfo(
        name = "sport_id"
    )
    val sportId: Long,
    @ColumnInfo(
        name = "device_model"
    )
    val deviceModel: DeviceModel,
    @ColumnInfo(
        name = "protobuf_bytes"
    )
    val protoBytes: ByteArray?
) {
    // The proto bytes take no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime class must match exactly before any field is compared.
        if (javaClass != other?.javaClass) return false
        other as SportProfileAdvancedSettingsRoomEntity
        if (userId != other.userId) return false
        if (sportId != other.sportId) return false
        // The device model counts toward equality even though it is not part of the primary key.
        // Two rows with the same user and sport but different models therefore compare unequal.
        return deviceModel == other.deviceModel
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so objects that are equal get the
        // same hash.
        var result = userId.hashCode()
        result = 31 * result + sportId.hashCode()
        result = 31 * result + deviceModel.hashCode()
        return result
    }
}
