/*
 * Builds the on-disk locations for map snapshot images: a directory per session and start time
 * under a given root, then one PNG per type and theme.
 */
package fi.velvotro.polarflow.data.trainingsession_data.mapsnapshot

import fi.velvotro.polarflow.models.trainingsession.route.MapSnapshotTheme
import fi.velvotro.polarflow.models.trainingsession.route.MapSnapshotType
import java.io.File
import org.joda.time.DateTime

internal object MapSnapshotConfig {
    private const val DIRECTORY_NAME: String = "map_snapshots"

    fun getMapSnapshotDirectoryFile(
        rootDirectory: File,
        sessionId: Long,
        startTime: DateTime,
    ) = File(rootDirectory, "/$DIRECTORY_NAME/$sessionId/${startTime.millis}/")

    /**
     * Files are named typeName_themeName.png, so each type and theme pair has exactly one file in
     * a snapshot directory.
     */
    fun getMapSnapshotFile(
        snapshotDirectory: File,
        type: MapSnapshotType,
        theme: MapSnapshotTheme,
    ) = File(snapshotDirectory, "${type.typeName}_${theme.themeName}.png")
}
