/*
 * Converts between the favourite target models: it finds the newest modification time in a
 * reference list, flattens references into device id lists, turns planned route references into
 * route ids, and writes a device id list to one string and reads it back. favouriteIdsToString and
 * stringToFavouriteIdList form a pair, so the ", " and " " separators must match in both.
 */
package fi.velvotro.polarflow.data.favourites

import fi.velvotro.polarflow.models.favourites.DeviceFavouriteTrainingSessionTargets
import fi.velvotro.polarflow.models.favourites.FavouriteTrainingSessionId
import fi.velvotro.polarflow.models.favourites.FavouriteTrainingSessionTargetReference
import fi.velvotro.polarflow.models.favourites.FavouriteTrainingSessionTargetReferences
import fi.velvotro.polarflow.models.favourites.PlannedRouteReferences
import fi.velvotro.polarflow.models.favourites.RouteEcosystemId

import org.joda.time.DateTime

/**
 * Function extracts the latest last modified time within FavouriteTrainingSessionTargetReferences.
 */
fun FavouriteTrainingSessionTargetReferences.getLatestLastModified(): String {
    // Entries with no time give 0 and are skipped. For the rest, the running newest time is parsed
    // again on each comparison, so the container's own time must be parseable once any entry has a
    // time.
    var navLastModTime = this.modified

    for (fav in this.references) {
        if (fav.getLastModified() > 0) {
            // Compares against the newest time seen so far, starting from the container's time.
            if (fav.getLastModified() > DateTime.parse(navLastModTime).millis) {
                navLastModTime = fav.modified ?: navLastModTime
            }
        }
    }

    return navLastModTime
}

/**
 * Function extracts the latest last modified time within DeviceFavouriteTrainingSessionTargets.
 */
fun DeviceFavouriteTrainingSessionTargets.getLatestLastModified(): String {
    var navLastModTime = this.modified
    for (fav in this.favouriteIds) {
        // Blank entry times are skipped, and the rest are compared in milliseconds, so when two
        // times are equal the one found first stays.
        if (fav.modified.isBlank()) continue
        if (DateTime.parse(fav.modified).millis > DateTime.parse(navLastModTime).millis) {
            navLastModTime = fav.modified
        }
    }
    return navLastModTime
}

/**
 * Helper function to string format ids.
 */
fun DeviceFavouriteTrainingSessionTargets.favouriteIdsToString(): String {
    return this.favouriteIds.joinToString() {
        "${it.id} ${it.modified}"
    }
}

fun FavouriteTrainingSessionTargetReference.getLastModified(): Long {
    val modified = this.modified
    return if (modified.isNullOrEmpty())
        0
    else
        DateTime.parse(modified).millis
}

/**
 * A missing id falls back to the Strava reference id, marked with true; if both are missing, the
 * whole mapping throws.
 */
fun PlannedRouteReferences.getRouteIdList(): List<RouteEcosystemId> {
    return this.references.map {
        if (it.id.isNullOrEmpty()) {
            val stravaReference
                    = it.stravaReference ?: throw IllegalArgumentException("id and stravaRouteReference.id can't be both null!")
            RouteEcosystemId(stravaReference.id.toString(), true)
        } else {
            RouteEcosystemId(it.id, false, it.modified ?: "", it.instructionUrl)
        }
    }
}

/**
 * Empty input gives an empty list. Otherwise "12 A, 7" gives ids 12 and 7 with modified times "A"
 * and "". Tokens after the second are ignored, and a non-numeric id makes toLong throw.
 */
fun stringToFavouriteIdList(favouriteIdList: String): List<FavouriteTrainingSessionId> {
    return if (favouriteIdList.isEmpty()) emptyList() else favouriteIdList.split(", ").map {
        var trainingTargetId = ""
        var lastModified = ""
        for ((idx, str) in it.split(" ").withIndex()) {
            if (idx == 0) {
                trainingTargetId = str
            }
            if (idx == 1) {
                lastModified = str
            }
        }

        FavouriteTrainingSessionId(trainingTargetId.toLong(), lastModified)
    }
}

fun FavouriteTrainingSessionTargetReferences.toDeviceFavouriteTrainingSessionTargets(): DeviceFavouriteTrainingSessionTargets {
    return DeviceFavouriteTrainingSessionTargets(
            this.modified,
            this.references.map {
                FavouriteTrainingSessionId(
                        it.id,
                        it.modified ?: ""
                )
            })
}
