/*
 * Stores favourite training-session targets and planned routes as files on a device through
 * DeviceFileStore, under fixed folder roots. Each favourite slot is a two-digit folder holding a
 * target file and an identifier file, while routes use unpadded numbered folders under a routes or
 * segment root. Writes delete the slot's folder first and then write fresh files, so a slot is
 * replaced rather than merged. Public operations run on Dispatchers.IO and turn
 * DeviceRecoverableException into a logged false, zero or empty result instead of throwing.
 * writeInstructions only succeeds after a route folder under the routes root already exists, which
 * writePlannedRoute creates for non-segment routes.
 */
package fi.velvotro.polarflow.data.favourite

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.favourites.DeviceFavouriteTrainingSessionTargets
import fi.velvotro.polarflow.models.favourites.FavouriteTrainingSessionId
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timeutil.ProtoTimeUtils

class FavouriteArabicaDev(val polarDevice: DeviceFileStore) : FavouriteDev {
    private val favouritePath = "/U/0/FAV/"
    private val routePath = "/U/0/ROUTES/"
    private val separator = "/"
    private val idName = "ID.BPB"
    private val targetName = "TST.BPB"
    private val routeName = "PROUTE.BPB"
    private val route2Name = "PROUTE2.BPB"
    private val instructionsName = "INSTRU.BPB"
    private val stravaSegmentPath = "/U/0/STRAVA/"
    private val stravaName = "STRAVA.BPB"

    // Folder names are two digits, zero-padded.
    private fun toFavouriteFolder(i: Int): String {
        // For example, 7 becomes "07" and 12 stays "12".
        return if (i.toString().length == 1) "0$i" else "$i"
    }

    /**
     * Returns true only when the path existed and the delete call did not throw. It returns false
     * both when the path is absent and when the device call fails, so callers cannot tell these
     * cases apart. Used for single slot folders and for whole roots alike.
     */
    private fun deleteFavourite(path: String): Boolean {
        try {
            if (polarDevice.hasFile(path)) {
                polarDevice.deleteFile(path)
                return true
            }
        } catch (e: DeviceRecoverableException) {
            Logger.warn("FavouriteArabicaDev", "Error when deleting favourite with path: $path", e)
        }
        return false
    }

    override suspend fun writeFavouriteTarget(targetProto: ByteArray, idProto: ByteArray, folderIndex: Int): Boolean {
        return withContext(Dispatchers.IO) {
            val path = favouritePath + toFavouriteFolder(folderIndex) + separator
            // Clears whatever the slot held before, so files of an earlier favourite cannot
            // linger. The result is ignored, so writing goes ahead even when there was nothing to
            // delete.
            deleteFavouriteTargetFolder(folderIndex)
            Logger.verbose("FavouriteArabicaDev", "writeFavouriteTarget to folder $path")
            try {
                // If the second write throws, the target file already written stays on the device
                // and the method still returns false.
                polarDevice.writeFile(path + targetName, targetProto)
                polarDevice.writeFile(path + idName, idProto)
                true
            } catch (e: DeviceRecoverableException) {
                Logger.warn("FavouriteArabicaDev", "writeFavouriteTarget to folder $path failed.", e)
                false
            }
        }
    }

    override suspend fun readFavouriteTargets(): DeviceFavouriteTrainingSessionTargets {
        return withContext(Dispatchers.IO) {
            try {
                // Starts at zero, so with no readable favourites the returned modified time is the
                // formatted epoch start.
                var latestModified = 0L
                val favouriteTrainingSessionTargetsMap = mutableMapOf<Int, FavouriteTrainingSessionId>()
                val folders = polarDevice.getSettingsEntry(favouritePath)
                folders.entries.forEach {
                    // Uses contains rather than a full match, so a name such as "03/" qualifies
                    // and plain files at the root are skipped.
                    if (it.name.contains("[0-9]{2}/".toRegex())) {
                        Logger.verbose("FavouriteArabicaDev", "found: ${it.name}")
                        val id = try {
                            Identifier.PbIdentifier.parseFrom(polarDevice.readFile(favouritePath + it.name + idName))
                        } catch (e: InvalidProtocolBufferException) {
                            Logger.warn("FavouriteArabicaDev", "Error when parsing favourite ID in: ${it.name}", e)
                            // Skips only this slot; the other folders are still read.
                            return@forEach
                        }
                        val lastModified = ProtoTimeUtils.systemDateTimeToMillis(id.lastModified)
                        latestModified = Math.max(lastModified, latestModified)
                        val sessionId = FavouriteTrainingSessionId(
                            id = id.ecosystemId,
                            modified = ProtoTimeUtils.formatMillisToISO8601(lastModified)
                        )
                        // The key comes from the folder name, so "03/" maps to 3. Sorting the map
                        // below orders the list by slot number rather than by the order the device
                        // listed the folders.
                        favouriteTrainingSessionTargetsMap[it.name.substringBefore("/").toInt()] = sessionId
                    }
                }

                val deviceTargets = DeviceFavouriteTrainingSessionTargets(
                    modified = ProtoTimeUtils.formatMillisToISO8601(latestModified),
                    favouriteIds = favouriteTrainingSessionTargetsMap.toSortedMap().values.toList())
                Logger.verbose("FavouriteArabicaDev", "readFavouriteTargets: ${deviceTargets.favouriteIds}")
                deviceTargets
            } catch (e: DeviceRecoverableException) {
                Logger.warn("FavouriteArabicaDev", "Error when reading device favourite targets.", e)
                DeviceFavouriteTrainingSessionTargets(
                    modified = "",
                    favouriteIds = listOf())
            }
        }
    }

    override suspend fun deleteFavouriteTargetFolder(folderIndex: Int): Boolean {
        return withContext(Dispatchers.IO) {
            val path = favouritePath + toFavouriteFolder(folderIndex) + separator
            deleteFavourite(path)
        }
    }

    override suspend fun isRouteTypeFavouriteTarget(folderIndex: Int): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val path = favouritePath + toFavouriteFolder(folderIndex) + separator + targetName
                val favouriteTarget = TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(polarDevice.readFile(path))
                // Only the first exercise target is checked for a route.
                favouriteTarget.getExerciseTarget(0).hasRoute()
            } catch (e: InvalidProtocolBufferException) {
                Logger.warn("FavouriteArabicaDev", "Error when checking target route value", e)
                false
            } catch (e: DeviceRecoverableException) {
                Logger.warn("FavouriteArabicaDev", "Error when reading favourite with folder index: $folderIndex", e)
                false
            }
        }
    }

    override suspend fun getPlannedRouteCount(): Int {
        return withContext(Dispatchers.IO) {
            try {
                val plannedRoutesList = polarDevice.getSettingsEntry(routePath)
                // Counts every entry under the routes root; entries under the segment root are not
                // included.
                plannedRoutesList.entries.size
            } catch (e: DeviceRecoverableException) {
                Logger.warn("FavouriteArabicaDev", "Error when getting planned route count", e)
                0
            }
        }
    }

    override suspend fun deletePlannedRoutes(): Boolean {
        return withContext(Dispatchers.IO) {
            // The segment root's result is ignored, so the returned value reflects only the routes
            // root.
            deleteFavourite(stravaSegmentPath)
            deleteFavourite(routePath)
        }
    }

    override suspend fun writePlannedRoute(
        plannedRouteProto: ByteArray,
        folderIndex: Int,
        isLegacyRouteProto: Boolean,
        isStravaSegment: Boolean
    ): Boolean {
        return withContext(Dispatchers.IO) {
            // A legacy proto always goes under the routes root, even when the segment flag is set.
            // For example, legacy false and segment true with index 4 gives "/U/0/STRAVA/4/".
            val path =
                if (!isLegacyRouteProto && isStravaSegment) stravaSegmentPath + folderIndex + separator
                else routePath + folderIndex + separator
            deleteFavourite(path)
            Logger.verbose("FavouriteArabicaDev", "writePlannedRoute to folder $path")
            try {
                // The file name depends on the flags: the legacy name if legacy is set, otherwise
                // the segment name for segments, otherwise the second route name.
                if (isLegacyRouteProto) polarDevice.writeFile(path + routeName, plannedRouteProto)
                else if (isStravaSegment) polarDevice.writeFile(path + stravaName, plannedRouteProto)
                else polarDevice.writeFile(path + route2Name, plannedRouteProto)
                true
            } catch (e: DeviceRecoverableException) {
                Logger.warn("FavouriteArabicaDev", "Error when writing planned route to: $path.", e)
                false
            }
        }
    }

    override suspend fun writeInstructions(instructionsProto: ByteArray, folderIndex: Int): Boolean {
        return withContext(Dispatchers.IO) {
            val path = routePath + folderIndex + separator
            try {
                // Instructions are only added to an existing route folder, and nothing is deleted
                // before writing.
                if (polarDevice.hasFile(path)) {
                    polarDevice.writeFile(path + instructionsName, instructionsProto)
                    true
                } else {
                    Logger.info("FavouriteArabicaDev", "Missing folder for route $path, no instructions are written!")
                    false
                }
            } catch (e: DeviceRecoverableException) {
                Logger.warn("FavouriteArabicaDev", "writeInstructions to folder $path failed.", e)
                false
            }
        }
    }
}
