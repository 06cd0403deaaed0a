/*
 * Holds one exercise reference entry mapped by Gson, with JSON keys set through SerializedName.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin adds a no-argument constructor.
 */
data class ExerciseReference(
        @SerializedName("url")
        val url: String = "",
        @SerializedName("created")
        val created: String = "",
        @SerializedName("id")
        val id: Long = 0,
        @SerializedName("modified")
        val modified: String = "",
        @SerializedName("startTime")
        val startTime: String = ""
)
