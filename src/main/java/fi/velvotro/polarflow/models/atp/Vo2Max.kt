/*
 * Gson model pairing an integer value with its Validity.
 */
package fi.velvotro.polarflow.models.atp

import com.google.gson.annotations.SerializedName

data class Vo2Max(
    @SerializedName("value")
    val value: Int,

    @SerializedName("validity")
    val validity: Validity
)
