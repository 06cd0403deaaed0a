package fi.velvotro.polarflow.activity.main.myday.compose

import fi.velvotro.polarflow.data.blog.MyDayBlogData
import fi.velvotro.polarflow.models.blog.BlogPost

/**
 * The blog card of My Day: the recommended post and whether the sync notice goes with it.
 */
data class MyDayBlogItem(
    val blogPost: BlogPost,
    val showSyncNotice: Boolean,
) : MyDayComposeMarker {

    /** The address the card opens. */
    val link2: String get() = blogPost.link

    companion object {
        @JvmStatic
        fun create(data: MyDayBlogData): MyDayBlogItem = MyDayBlogItem(data.blogPost, data.showSyncNotice)
    }
}
