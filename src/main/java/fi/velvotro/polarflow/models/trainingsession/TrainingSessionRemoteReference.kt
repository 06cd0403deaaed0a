/*
 * Gson fills this reference from a remote training session record using the SerializedName keys,
 * and the class exposes it through the DataReference contract used by the data synchronizer.
 * Fields missing from the payload keep their defaults, where -1 marks an unset number. The deleted
 * and usesChangeLogs fields have no SerializedName, so Gson matches them by their field names.
 */
package fi.velvotro.polarflow.models.trainingsession

import com.google.gson.annotations.SerializedName

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference

import org.joda.time.DateTime

data class TrainingSessionRemoteReference(
        @SerializedName("id")
        val id: Long = 0L,
        @SerializedName("naturalKey")
        val naturalKey: String = "",
        @SerializedName("created")
        val created: String = "",
        @SerializedName("modified")
        val modified: String = "",
        @SerializedName("url")
        val url: String = "",
        @SerializedName("syncToTrainingComputer")
        val syncToTrainingComputer: Boolean = false,
        @SerializedName("trainingTargetId")
        val trainingTargetId: Long = -1,
        @SerializedName("sportId")
        val sportId: Int = -1,
        @SerializedName("duration")
        val duration: String = "",
        @SerializedName("cardioLoad")
        val cardioLoad: Float = -1.0f,
        @SerializedName("cardioLoadInterpretation")
        val cardioLoadInterpretation: Int = -1,
        @SerializedName("muscleLoad")
        val muscleLoad: Float = -1.0f,
        @SerializedName("muscleLoadInterpretation")
        val muscleLoadInterpretation: Int = -1,
        @SerializedName("perceivedLoad")
        val perceivedLoad: Float = -1.0f,
        @SerializedName("perceivedLoadInterpration")
        val perceivedLoadInterpretation: Int = -1,
        @SerializedName("rpe")
        val rpe: Int = -1,
        @SerializedName("test")
        val test: TrainingSessionTest = TrainingSessionTest("", "", -1, "", "", -1, -1),
        val deleted: Boolean = false,
        val usesChangeLogs: Boolean = false
) : DataReference {

    // The server-side id serves as the ecosystem identifier.
    override val ecosystemId: Long get() {
        return id
    }

    // Reports the deleted flag as given; nothing here derives it.
    override val isDeleted: Boolean get() {
        return deleted
    }

    // Joda parses modified as an ISO date-time and sets milliseconds to zero before returning
    // epoch millis, so 10:00:00.750 and 10:00:00.000 compare equal.
    override val lastModified: Long get() {
        return DateTime.parse(modified).withMillisOfSecond(0).millis
    }

    override fun syncWithDevice(): Boolean {
        return syncToTrainingComputer
    }

    // The naturalKey must hold a parseable ISO timestamp, which becomes the session time with
    // milliseconds zeroed.
    override val dateTime: DateTime get() {
        return DateTime.parse(naturalKey).withMillisOfSecond(0)
    }

    override fun usesChangeLogs(): Boolean {
        return usesChangeLogs
    }

}
