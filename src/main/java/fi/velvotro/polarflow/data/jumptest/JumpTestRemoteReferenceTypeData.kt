/*
 * Gson-mapped result values nested inside a remote jump test reference; every field is nullable,
 * so a missing JSON key becomes null.
 */
package fi.velvotro.polarflow.data.jumptest

import com.google.gson.annotations.SerializedName

data class JumpTestRemoteReferenceTypeData(

    @SerializedName("bestJump")
    val bestJump: Double?,

    @SerializedName("averageJump")
    val averageJump: Double?,

    @SerializedName("recoveredStatus")
    val recoveredStatus: String?,

    @SerializedName("jumpPowerAvg")
    val jumpPowerAvg: Double?
)
