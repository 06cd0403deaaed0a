/*
 * Gson-mapped description and content pair, equal and hashed by description alone, so a Set keeps
 * one entry per description whatever its content.
 */
package fi.velvotro.polarflow.data.consents

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("description") var description: String,
    @SerializedName("content") var content: String
) {
    /**
     * Equals only based on Metadata description
     */
    override fun equals(other: Any?): Boolean {
        // Any non-Metadata argument, null included, yields false.
        return when (other) {
            is Metadata -> this.description == other.description
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return description.hashCode()
    }
}
