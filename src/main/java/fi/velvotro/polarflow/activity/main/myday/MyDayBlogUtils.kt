/*
 * Chooses a blog post to recommend on My Day, and provides type checks and a filter over lists of
 * My Day items. getRecommendedPost prefers unread, not yet recommended posts from this week, then
 * any such unread post, then a random one.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.models.blog.BlogPost
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import kotlin.random.Random
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

abstract class MyDayBlogUtils {
    companion object {
        val trainingAndCardioTypes = listOf(MyDayDataType.TRAINING_TARGET, MyDayDataType.CARDIO_LOAD)
        private val dateFormatter = ISODateTimeFormat.dateHourMinuteSecond()

        /**
         * Returns null only for an empty list. Example: unread A (last week, new), B (this week,
         * already recommended) and C (this week, new) give C. If C had also been recommended, A
         * comes next, and if all three had been, one is picked at random.
         */
        fun List<BlogPost>.getRecommendedPost(): BlogPost? {
            if (isEmpty()) {
                return null
            }

            // 1) filter out read posts
            // 2) prefer posts that have not been recommendations before
            // 3) if all have been recommendations, then choose a random post
            val unreadPosts = filter { !it.isRead }
            // Posts dated on or after this Monday count as this week, including posts with future
            // dates.
            val startOfWeek = LocalDate.now().withDayOfWeek(DateTimeConstants.MONDAY)
            // Dates must match the pattern yyyy-MM-ddTHH:mm:ss or parsing throws. Pair order keeps
            // the list order for the firstOrNull below.
            val itemsDateMap = unreadPosts.map { LocalDate.parse(it.date, dateFormatter) to it }
            val unreadPostsThisWeek = itemsDateMap.filter { !it.first.isBefore(startOfWeek) }.map { it.second }
            return if (unreadPosts.isNotEmpty()) {
                unreadPostsThisWeek.firstOrNull { !it.isShownAsRecommended }
                        ?: unreadPosts.firstOrNull { !it.isShownAsRecommended }
                        ?: (if (unreadPosts.size == 1) unreadPosts[0] else unreadPosts[Random.nextInt(unreadPosts.size)])
            } else {
                // When no post is unread, the same not-yet-recommended-then-random rule runs over
                // all posts.
                firstOrNull { !it.isShownAsRecommended } ?: (if (size == 1) this[0] else this[Random.nextInt(size)])
            }
        }

        /**
         * This check and the next one both return true for an empty list.
         */
        fun List<MyDayData>.hasOnlyBlogData() = all { it.type == MyDayDataType.BLOG }

        fun List<MyDayData>.hasOnlyTrainingOrCardio(): Boolean = all { trainingAndCardioTypes.contains((it.type)) }

        /**
         * Works on a copy, so the caller's list keeps its message items.
         */
        fun List<MyDayData>.withoutMyDayMessages(): MutableList<MyDayData> {
            val updatedData = toMutableList()
            return updatedData.apply {
                removeAll { it.type == MyDayDataType.MY_DAY_MESSAGE }
            }
        }
    }
}
