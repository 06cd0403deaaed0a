/*
 * Describes one stored map snapshot: owning user id, time, type, theme and image file path.
 */
package fi.velvotro.polarflow.core.database.domains.trainingsession.mapsnapshot

import org.joda.time.DateTime

data class TrainingSessionMapSnapshotEntity(
    val id: Long = 0L,
    val userId: Long,
    val dateTime: DateTime,
    val type: MapSnapshotTypeEntity,
    val theme: MapSnapshotThemeEntity,
    val filePath: String
)
