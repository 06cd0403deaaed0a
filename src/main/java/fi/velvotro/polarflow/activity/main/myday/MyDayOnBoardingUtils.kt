/*
 * Helpers that test My Day item lists by type and choose a blog post to recommend. The list checks
 * and removeMessages look only at item types, while pickBlogPost weighs read state, post date and
 * whether a post was already shown as recommended.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.models.blog.BlogPost
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import kotlin.random.Random
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

class MyDayOnBoardingUtils {

    companion object {

        private val dateTimeFormatter: DateTimeFormatter = ISODateTimeFormat.dateHourMinuteSecond()

        val onboardingDataTypes = listOf(
            MyDayDataType.TRAINING_TARGET,
            MyDayDataType.CARDIO_LOAD
        )

        fun List<MyDayData>.isOnlyBlog(): Boolean {
            return all { it.type == MyDayDataType.BLOG }
        }

        /**
         * Also true for an empty list, since all holds when there are no items.
         */
        fun List<MyDayData>.isWithoutOnboardingData(): Boolean {
            return all { it.type in onboardingDataTypes }
        }

        fun List<BlogPost>.pickBlogPost(): BlogPost? {
            if (isEmpty()) {
                return null
            }
            val unReadBlogs = filter { !it.isRead }
            // Posts dated on or after this Monday count as this week's.
            val monday = LocalDate.now().withDayOfWeek(DateTimeConstants.MONDAY)
            // Every post is kept, also several on the same date, in list order.
            val currentWeekBlogs = unReadBlogs.filter {
                LocalDate.parse(it.date, dateTimeFormatter).isBefore(monday).not()
            }

            // Order of choice: an unread post from this week not yet shown as recommended, then
            // any unread post not yet shown, then a random unread post; with nothing unread, the
            // first post not yet shown, else a random post.
            return when {
                unReadBlogs.isNotEmpty() ->
                    currentWeekBlogs.firstOrNull { it.isShownAsRecommended.not() }
                        ?: unReadBlogs.firstOrNull { it.isShownAsRecommended.not() }
                        ?: if (unReadBlogs.size == 1) unReadBlogs[0] else unReadBlogs[Random.nextInt(unReadBlogs.size)]
                else ->
                    firstOrNull { it.isShownAsRecommended.not() }
                        ?: if (size == 1) this[0] else this[Random.nextInt(this.size)]
            }
        }

        /**
         * Copies the items first, so the receiver list is left unchanged.
         */
        fun List<MyDayData>.removeMessages(): List<MyDayData> {
            return mutableListOf<MyDayData>().apply {
                addAll(this@removeMessages)
                removeAll { it.type == MyDayDataType.MY_DAY_MESSAGE }
            }
        }
    }
}
