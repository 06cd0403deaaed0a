/*
 * Gson-mapped reference that identifies an entry only by its numeric id.
 */
package fi.velvotro.polarflow.models.useraccount

import com.google.gson.annotations.SerializedName

data class SportReference(
    @SerializedName("id")
    val id: Long
)
