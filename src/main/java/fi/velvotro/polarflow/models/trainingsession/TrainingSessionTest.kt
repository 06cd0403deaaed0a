/*
 * Describes one fitness-test result read from JSON by Gson, with each property bound to the key
 * named in its SerializedName annotation.
 */
package fi.velvotro.polarflow.models.trainingsession

import com.google.gson.annotations.SerializedName

/**
 * The JSON key vo2maxFitnessClass fills walkingTestFitnessClass. The -1 defaults take effect when
 * Kotlin code calls this constructor without those arguments.
 */
data class TrainingSessionTest(@SerializedName("testType") val testType: String,
                               @SerializedName("startTime") val startTime: String,
                               @SerializedName("vo2max") val vo2max: Int = -1,
                               @SerializedName("runningTestCategory") val runningTestCategory: String,
                               @SerializedName("walkingTestCategory") val walkingTestCategory: String,
                               @SerializedName("ftp") val ftp: Int = -1,
                               @SerializedName("vo2maxFitnessClass") val walkingTestFitnessClass: Int = -1)
