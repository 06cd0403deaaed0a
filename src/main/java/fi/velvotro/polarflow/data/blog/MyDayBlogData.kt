/*
 * Holds one blog post together with a flag saying whether a sync notice should be shown with it.
 */
package fi.velvotro.polarflow.data.blog

import fi.velvotro.polarflow.models.blog.BlogPost

data class MyDayBlogData(
    val blogPost: BlogPost,
    val showSyncNotice: Boolean
)
