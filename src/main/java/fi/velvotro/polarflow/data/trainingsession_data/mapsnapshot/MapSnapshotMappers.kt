/*
 * Converts map snapshot data between domain models and database entities. Saving turns a bitmap
 * snapshot into an entity row carrying the user id and a caller-given file path. Loading turns a
 * row back into a snapshot paired with that path, wrapped as an encrypted file path. The type and
 * theme mappers translate each constant to its same-named counterpart. Their exhaustive when
 * blocks stop compiling if either enum gains a constant that has no mapping.
 */
package fi.velvotro.polarflow.data.trainingsession_data.mapsnapshot

import fi.velvotro.polarflow.core.database.domains.trainingsession.mapsnapshot.MapSnapshotThemeEntity
import fi.velvotro.polarflow.core.database.domains.trainingsession.mapsnapshot.MapSnapshotTypeEntity
import fi.velvotro.polarflow.core.database.domains.trainingsession.mapsnapshot.TrainingSessionMapSnapshotEntity
import fi.velvotro.polarflow.models.common.EncryptedFilePath
import fi.velvotro.polarflow.models.trainingsession.route.BitmapByteArrayMapSnapshot
import fi.velvotro.polarflow.models.trainingsession.route.EncryptedMapSnapshot
import fi.velvotro.polarflow.models.trainingsession.route.MapSnapshot
import fi.velvotro.polarflow.models.trainingsession.route.MapSnapshotTheme
import fi.velvotro.polarflow.models.trainingsession.route.MapSnapshotType

/**
 * Only the nested snapshot's time, type and theme are copied from the model, and filePath is
 * stored exactly as passed.
 */
fun BitmapByteArrayMapSnapshot.toEntity(
    userId: Long,
    filePath: String,
) = TrainingSessionMapSnapshotEntity(
    userId = userId,
    dateTime = snapshot.dateTime,
    type = snapshot.type.toEntity(),
    theme = snapshot.theme.toEntity(),
    filePath = filePath,
)

/**
 * The stored path string is only wrapped in EncryptedFilePath; no file is opened or read here.
 */
fun TrainingSessionMapSnapshotEntity.toModel() = EncryptedMapSnapshot(
    snapshot = MapSnapshot(
        dateTime = dateTime,
        theme = theme.toModel(),
        type = type.toModel(),
    ),
    encryptedFilePath = EncryptedFilePath(filePath),
)

fun MapSnapshotType.toEntity(): MapSnapshotTypeEntity {
    return when (this) {
        MapSnapshotType.NONE -> MapSnapshotTypeEntity.NONE
        MapSnapshotType.NORMAL -> MapSnapshotTypeEntity.NORMAL
        MapSnapshotType.SATELLITE -> MapSnapshotTypeEntity.SATELLITE
        MapSnapshotType.TERRAIN -> MapSnapshotTypeEntity.TERRAIN
        MapSnapshotType.HYBRID -> MapSnapshotTypeEntity.HYBRID
    }
}

fun MapSnapshotTypeEntity.toModel(): MapSnapshotType {
    return when (this) {
        MapSnapshotTypeEntity.NONE -> MapSnapshotType.NONE
        MapSnapshotTypeEntity.NORMAL -> MapSnapshotType.NORMAL
        MapSnapshotTypeEntity.SATELLITE -> MapSnapshotType.SATELLITE
        MapSnapshotTypeEntity.TERRAIN -> MapSnapshotType.TERRAIN
        MapSnapshotTypeEntity.HYBRID -> MapSnapshotType.HYBRID
    }
}

fun MapSnapshotTheme.toEntity(): MapSnapshotThemeEntity {
    return when (this) {
        MapSnapshotTheme.LIGHT -> MapSnapshotThemeEntity.LIGHT
        MapSnapshotTheme.DARK -> MapSnapshotThemeEntity.DARK
    }
}

fun MapSnapshotThemeEntity.toModel(): MapSnapshotTheme {
    return when (this) {
        MapSnapshotThemeEntity.LIGHT -> MapSnapshotTheme.LIGHT
        MapSnapshotThemeEntity.DARK -> MapSnapshotTheme.DARK
    }
}
