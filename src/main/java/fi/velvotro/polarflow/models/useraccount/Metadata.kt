/*
 * Mutable Gson-mapped description and content pair whose equality rests on description alone.
 */
package fi.velvotro.polarflow.models.useraccount

import com.google.gson.annotations.SerializedName

data class Metadata(
    @field:SerializedName("description") var description: String,
    @field:SerializedName("content") var content: String,
) : Cloneable {
    /**
     * Shallow copy; the String fields are immutable, so reassigning one leaves the other object
     * unchanged.
     */
    public override fun clone(): Metadata {
        return super.clone() as Metadata
    }

    /**
     * Equal descriptions with different content compare equal, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Metadata) return this.description == other.description
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return description.hashCode()
    }
}
