package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.models.myday.SortedMyDayDataContainer

/**
 * Hands the paired data load results over to the view model.
 */
internal class CollectMyDayDataApplier(
    private val model: MyDayViewModel,
) {
    suspend fun invoke(pair: Pair<List<SortedMyDayDataContainer>, List<LegacyBlogPost>>) {
        val (sortedMyDayData, blogPosts) = pair
        // Blog posts are set before the data list, so anything reacting to the data list already
        // sees these posts.
        model.setBlogPosts(blogPosts)
        model.setMyDayDataList(sortedMyDayData)
    }
}
