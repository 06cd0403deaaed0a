package fi.velvotro.polarflow.models.trainingsessiontarget

import com.google.gson.annotations.SerializedName

data class ModifyTarget(
    @SerializedName("newStartTime")
    var newStartTime: String,

    @SerializedName("newName")
    val newName: String?
) {
    /**
     * Runs after Gson sets fields too, so serialized start times never end in 'Z'.
     */
    init {
        // Strip any trailing 'Z' characters from the start time
        newStartTime = newStartTime.trimEnd('Z')
    }
}
