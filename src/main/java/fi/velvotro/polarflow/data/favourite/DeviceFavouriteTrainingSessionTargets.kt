/*
 * Holds a device-side set of favourite ids with a top-level modified stamp. It turns the ids into
 * text and back, and finds the newest stamp across the set and its entries. favouriteIdsToString
 * and stringToFavouriteIdList form a round trip: ids 3 and 7 with stamps m1 and m2 become "3 m1, 7
 * m2" and parse back to the same pairs.
 */
package fi.velvotro.polarflow.data.favourite

import com.google.gson.annotations.SerializedName

import fi.velvotro.polarflow.util.DateTimeUtils

data class DeviceFavouriteTrainingSessionTargets(
    @SerializedName("modified")
    val modified: String, // datetime format
    @SerializedName("favouriteTrainingSessionTargetReferences")
    val favouriteIds: List<FavouriteTrainingSessionId>
) {

    fun favouriteIdsToString(): String {
        return favouriteIds.joinToString { "${it.id} ${it.modified}" }
    }

    fun getLatestLastModified(): String {
        var latestLastModified = modified
        favouriteIds.forEach {
            // Entries with a blank stamp are skipped, and the rest are compared as milliseconds
            // from DateTimeUtils, not as text.
            if (it.modified.isNotBlank() && DateTimeUtils.dateTimeStringToMillis(it.modified) > DateTimeUtils.dateTimeStringToMillis(latestLastModified)) {
                latestLastModified = it.modified
            }
        }
        return latestLastModified
    }

    companion object {
        // Parses the format produced by favouriteIdsToString: "id modified, id modified, ..."
        fun stringToFavouriteIdList(favouriteIdList: String): List<FavouriteTrainingSessionId> {
            // Empty input gives an empty list instead of one entry with an empty id, which toLong
            // would reject.
            if (favouriteIdList.isEmpty()) return emptyList()

            val list = mutableListOf<FavouriteTrainingSessionId>()

            val entries = favouriteIdList.split(", ")

            for (entry in entries) {
                var id = ""
                var modified = ""
                // Only the first two space-separated tokens are read, and a missing second token
                // leaves modified as empty text.
                entry.split(" ").forEachIndexed { i, value ->
                    if (i == 0) {
                        id = value
                    }
                    if (i == 1) {
                        modified = value
                    }
                }
                // toLong throws NumberFormatException when the id token is not a number.
                list.add(FavouriteTrainingSessionId(id.toLong(), modified))
            }
            return list
        }
    }
}
