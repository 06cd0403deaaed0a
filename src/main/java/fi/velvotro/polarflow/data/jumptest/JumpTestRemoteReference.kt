/*
 * Gson-mapped server record for one jump test, with the type kept as a raw string and the results
 * in a nested data object.
 */
package fi.velvotro.polarflow.data.jumptest

import com.google.gson.annotations.SerializedName

data class JumpTestRemoteReference(

    @SerializedName("id")
    val id: Long,

    @SerializedName("naturalKey")
    val naturalKey: String,

    @SerializedName("created")
    val created: String,

    @SerializedName("modified")
    val modified: String,

    @SerializedName("jumpTestType")
    val jumpTestType: String,

    @SerializedName("jumpTestData")
    val jumpTestData: JumpTestRemoteReferenceTypeData
)
