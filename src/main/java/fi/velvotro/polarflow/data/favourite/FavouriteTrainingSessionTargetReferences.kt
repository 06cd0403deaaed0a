/*
 * Holds a set of favourite references with its own created and modified stamps, finds the newest
 * modification among them, and converts the set into the device-side
 * DeviceFavouriteTrainingSessionTargets form.
 */
package fi.velvotro.polarflow.data.favourite

import com.google.gson.annotations.SerializedName

import fi.velvotro.polarflow.util.DateTimeUtils

data class FavouriteTrainingSessionTargetReferences(
    @SerializedName("id")
    val id: Long,
    @SerializedName("created")
    val created: String, // datetime format
    @SerializedName("modified")
    val modified: String, // datetime format
    @SerializedName("favouriteTrainingSessionTargetReferences")
    val references: List<FavouriteTrainingSessionTargetReference>
) {

    /**
     * References that report 0 are skipped, and any other reference wins only when its
     * milliseconds exceed the current stamp: a set stamp at t with references at t-1 and t+1
     * returns the t+1 reference's text.
     */
    fun getLatestLastModified(): String {
        var latestLastModified = modified
        references.forEach { ref ->
            if (ref.getLastModified() > 0) {
                if (ref.getLastModified() > DateTimeUtils.dateTimeStringToMillis(latestLastModified)) {
                    // modified is non-empty here because getLastModified returned above 0, so the
                    // elvis return only satisfies nullability.
                    latestLastModified = ref.modified ?: return@forEach
                }
            }
        }
        return latestLastModified
    }

    fun toDeviceFavouriteTrainingSessionTargets(): DeviceFavouriteTrainingSessionTargets {
        return DeviceFavouriteTrainingSessionTargets(
            modified = modified,
            favouriteIds = references.map { FavouriteTrainingSessionId(it.id, it.modified ?: "") }
        )
    }
}
