/*
 * Mutable holder for one blog post's text fields, link, image address, read and recommendation
 * flags and an optional decoded image; every field has a default, so a no-argument instance can be
 * built.
 */
package fi.velvotro.polarflow.data.blog

import android.graphics.Bitmap

data class BlogPost (var date: String = "",
                     var modified: String = "",
                     var header: String = "",
                     var excerpt: String = "",
                     var link: String = "",
                     var imageUri: String = "",
                     var isRead: Boolean = false,
                     var image: Bitmap? = null,
                     var isShownAsRecommended: Boolean = false)
