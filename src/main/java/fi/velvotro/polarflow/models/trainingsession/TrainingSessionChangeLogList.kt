/*
 * Gson model that pairs a since string with a mutable list of training session change logs, under
 * the JSON names given in the annotations.
 */
package fi.velvotro.polarflow.models.trainingsession

import com.google.gson.annotations.SerializedName

data class TrainingSessionChangeLogList(@SerializedName("since") val since: String = "",
                                        @SerializedName("trainingSessionChangeLogs") val trainingSessionChangeLogs: MutableList<TrainingSessionChangeLog>)
