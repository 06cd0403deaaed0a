package fi.velvotro.polarflow.data.orthostatictest

import com.google.gson.annotations.SerializedName

/**
 * One test of the server's orthostatic test list. The natural key is the test's ISO 8601 start
 * time; Gson does not enforce the non-null types, so a missing JSON field can still leave them null.
 */
data class OrthostaticTestRemoteReference(

    @SerializedName("id")
    val id: Long,

    @SerializedName("naturalKey")
    val naturalKey: String,

    @SerializedName("created")
    val created: String,

    @SerializedName("modified")
    val modified: String,

    @SerializedName("recoveredStatus")
    val recoveredStatus: String?
)
