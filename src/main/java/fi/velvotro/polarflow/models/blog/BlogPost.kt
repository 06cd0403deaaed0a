/*
 * Mutable blog post model whose fields default to empty text, false or null, so only id is
 * required.
 */
package fi.velvotro.polarflow.models.blog

import android.graphics.Bitmap

data class BlogPost(
    val id: Int,
    var date: String = "",
    var modified: String = "",
    var header: String = "",
    var excerpt: String = "",
    var link: String = "",
    var imageUri: String = "",
    var isRead: Boolean = false,
    var image: Bitmap? = null,
    var isShownAsRecommended: Boolean = false
)
