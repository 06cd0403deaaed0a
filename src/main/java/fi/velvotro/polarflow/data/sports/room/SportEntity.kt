/*
 * Local sport record whose body fields hold parent, sub-sport, proto and icon data.
 */
package fi.velvotro.polarflow.data.sports.room

data class SportEntity(
    val sportId: Long,
    val sportType: String,
    val modified: String,
    val subSportUrl: String = ""
) {
    /**
     * Body properties are skipped by equals, hashCode and copy, which resets them to defaults.
     */
    var addedLocally: Boolean = false
    var parentId: Long = -1
    var subSportId: Long = -1
    var sportProto: ByteArray = ByteArray(0)
    var imgIconBytes: ByteArray = ByteArray(0)
    var sifIconBytes: ByteArray = ByteArray(0)
}
