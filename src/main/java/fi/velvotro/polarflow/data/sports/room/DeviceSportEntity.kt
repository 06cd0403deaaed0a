/*
 * Keeps one device model's sport with its raw proto bytes and icon list.
 */
package fi.velvotro.polarflow.data.sports.room

import fi.velvotro.polarflow.data.sports.DeviceSportIconDatabaseReferenceList

data class DeviceSportEntity(
    val sportId: Long,
    val deviceModelName: String,
    val modified: String,
    val protoBytes: ByteArray,
    val deviceSportIconList: DeviceSportIconDatabaseReferenceList
) {
    /**
     * Defaults to 0; being declared in the body, it is left out of equals.
     */
    var roomId: Long = 0
}
