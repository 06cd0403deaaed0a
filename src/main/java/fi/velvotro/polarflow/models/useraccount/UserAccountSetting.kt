/*
 * Gson-mapped name and value pair; the value can be reassigned, the name cannot.
 */
package fi.velvotro.polarflow.models.useraccount

import com.google.gson.annotations.SerializedName

data class UserAccountSetting(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    var value: String,
)
