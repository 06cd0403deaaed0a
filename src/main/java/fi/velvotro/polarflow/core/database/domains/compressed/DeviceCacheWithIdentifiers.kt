/*
 * Room result joining a device cache to every identifier row whose deviceCacheCid matches its cid,
 * empty if none.
 */
package fi.velvotro.polarflow.core.database.domains.compressed

import androidx.room.Embedded
import androidx.room.Relation

data class DeviceCacheWithIdentifiers(
    @Embedded val deviceCache: DeviceCacheRoomEntity,
    @Relation(
        parentColumn = "cid",
        entityColumn = "deviceCacheCid"
    )
    val identifiers: List<DeviceCacheIdentifierRoomEntity>
)
