package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.models.blog.BlogPost as LegacyBlogPost
import fi.velvotro.polarflow.models.myday.SortedMyDayDataContainer

/**
 * Combine transform that pairs the data load results with blog posts.
 */
internal class CollectMyDayDataPairer {
    /**
     * Returns both inputs unchanged as a pair, so the later consumer receives the latest data list
     * and blog posts together.
     */
    suspend fun invoke(
        sortedMyDayData: List<SortedMyDayDataContainer>,
        blogPosts: List<LegacyBlogPost>,
    ): Pair<List<SortedMyDayDataContainer>, List<LegacyBlogPost>> {
        return Pair(sortedMyDayData, blogPosts)
    }
}
