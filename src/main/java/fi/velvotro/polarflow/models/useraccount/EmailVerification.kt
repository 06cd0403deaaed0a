/*
 * Gson-mapped email verification details: a resend link and a usage-denial value, both unparsed
 * strings.
 */
package fi.velvotro.polarflow.models.useraccount

import com.google.gson.annotations.SerializedName

data class EmailVerification(

    @SerializedName("accountVerificationResendLink")
    val accountVerificationResendLink: String,

    @SerializedName("unverifiedAccountUsageDeniedAfter")
    val unverifiedAccountUsageDeniedAfter: String
)
