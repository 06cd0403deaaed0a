/*
 * Data type, with an id and a display name, listed by a consent definition.
 */
package fi.velvotro.polarflow.models.useraccount

import com.google.gson.annotations.SerializedName

data class ConsentDataType(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String
)
