package fi.velvotro.polarflow.models.linkshare_models

import com.google.gson.annotations.SerializedName

/**
 * Data class for storing the content share ids of one content type.
 *
 * @property contentType the type of content
 * @property contentIds the list of share ids for the content type
 */
data class GetUserContentShareIdList(
    @field:SerializedName("contentType")
    val contentType: String,

    @field:SerializedName("contentIds")
    val contentIds: List<String>
)
