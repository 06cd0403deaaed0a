/*
 * Stores one sport per row, keyed by sport id alone. Constructor fields take part in the data
 * class equals, hashCode and copy. The mutable body properties do not, though Room still saves
 * each of them as its own column.
 */
package fi.velvotro.polarflow.core.database.domains.sport

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "sports"
)
data class SportEntity(
    @PrimaryKey
    @ColumnInfo(name = "sport_id")
    val sportId: Long,
    @ColumnInfo(name = "sport_type")
    val sportType: String,
    @ColumnInfo(name = "modified")
    val modified: String,
    @ColumnInfo(name = "sub_sport_display_name")
    val subSportUrl: String = "",
) {
    /**
     * Defaults to empty bytes, so a row built without setting the proto stores an empty blob
     * rather than null.
     */
    @ColumnInfo(name = "sport_proto")
    var sportProto: ByteArray = byteArrayOf()
    @ColumnInfo(name = "added_locally")
    var addedLocally: Boolean = false
    /**
     * Minus one is the value kept when no parent id is set.
     */
    @ColumnInfo(name = "parent_id")
    var parentId: Long = -1
    @ColumnInfo(name = "sub_sport_id")
    var subSportId: Long = -1
    @ColumnInfo(name = "img_icon_bytes")
    var imgIconBytes: ByteArray = byteArrayOf()
    @ColumnInfo(name = "sif_icon_bytes")
    var sifIconBytes: ByteArray = byteArrayOf()
}
