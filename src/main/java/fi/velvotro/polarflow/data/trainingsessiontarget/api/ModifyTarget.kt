package fi.velvotro.polarflow.data.trainingsessiontarget.api

import com.google.gson.annotations.SerializedName

data class ModifyTarget(
    @SerializedName("newStartTime")
    var newStartTime: String,
    @SerializedName("newName")
    val newName: String?
) {
    /**
     * Runs only through the constructor and trims every trailing 'Z', so "10:00:00ZZ" becomes
     * "10:00:00". Later assignments to the var are not trimmed.
     */
    init {
        // Strip trailing 'Z' characters from the start time
        this.newStartTime = newStartTime.trimEnd('Z')
    }
}
