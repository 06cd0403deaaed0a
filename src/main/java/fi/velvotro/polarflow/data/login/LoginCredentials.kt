/*
 * Gson model mapping a username and password to JSON fields of the same names.
 */
package fi.velvotro.polarflow.data.login

import com.google.gson.annotations.SerializedName

data class LoginCredentials(
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String
)
