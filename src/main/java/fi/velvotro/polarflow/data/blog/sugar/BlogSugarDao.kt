/*
 * Stores blog posts in a SugarRecord table keyed by their date string and serves them through
 * suspend calls that run on the IO dispatcher. Every per-post lookup goes through findByDate,
 * which logs and returns null when no row matches. Saving a post, deleting one or marking one as
 * shown as recommended posts to a shared event. getBlogFlowInRange emits the posts in a date range
 * once, then queries again on each such event, while setRead saves without posting.
 */
package fi.velvotro.polarflow.data.blog.sugar

import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.orm.SugarRecord
import fi.velvotro.polarflow.data.blog_data.BlogDao
import fi.velvotro.polarflow.models.blog.BlogPost
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.format.ISODateTimeFormat

class BlogSugarDao : BlogDao {

    /**
     * Takes the first row whose DATE equals the given string and ignores any further matches.
     */
    private fun findByDate(date: String): BlogSugarRecord? {
        return SugarRecord.find(BlogSugarRecord::class.java, "DATE = ?", date).firstOrNull()
                ?: run {
                    AppLogger.i(TAG, "Blog doesn't exist in db! date: $date")
                    return null
                }
    }

    /**
     * Shared by every range flow; each posted value makes their switchMap run a fresh query.
     */
    private val blogsUpdatedEvent = LiveEvent<Boolean>()

    private fun notifyBlogsUpdated() {
        if (blogsUpdatedEvent.hasActiveObservers()) {
            blogsUpdatedEvent.postValue(true)
        }
    }

    override suspend fun setRead(date: String, isRead: Boolean) {
        withContext(Dispatchers.IO) {
            findByDate(date)?.let {
                it.read = isRead
                it.save()
            }
        }
    }

    override suspend fun load(date: String): BlogPost? {
        return withContext(Dispatchers.IO) { findByDate(date)?.toBlogPost() }
    }

    /**
     * BETWEEN compares stored strings, so correct results depend on DATE values using the same ISO
     * layout as the bounds.
     */
    private fun findBlogsInRange(fromDateTime: String, toDateTime: String): List<BlogPost> {
        return SugarRecord.find(
                BlogSugarRecord::class.java,
                "DATE BETWEEN ? AND ?",
                fromDateTime,
                toDateTime
        ).map { it.toBlogPost() }
    }

    override fun getBlogFlowInRange(fromDate: LocalDate, toDate: LocalDate): Flow<List<BlogPost>> {
        return liveData {
            // Range bounds as ISO date-time strings, covering whole days
            val format = ISODateTimeFormat.dateHourMinuteSecond()
            val fromDateTime = fromDate.toLocalDateTime(LocalTime.MIDNIGHT).toString(format)
            // The from date becomes its midnight and the to date becomes 23:59:59, so posts on
            // both end days fall inside the range.
            val toDateTime = toDate.toLocalDateTime(LocalTime(23, 59, 59)).toString(format)

            // Emit existing data from db
            emit(withContext(Dispatchers.IO) { findBlogsInRange(fromDateTime, toDateTime) })

            // Listen to blogs updated and get the data after update
            emitSource(blogsUpdatedEvent.switchMap {
                liveData {
                    emit(withContext(Dispatchers.IO) { findBlogsInRange(fromDateTime, toDateTime) })
                }
            })
        }.asFlow()
    }

    override suspend fun save(blogs: List<BlogPost>) {
        // Each post is saved on its own, so a list of n posts can post n update events.
        blogs.forEach { save(it) }
    }

    override suspend fun save(post: BlogPost) {
        withContext(Dispatchers.IO) {
            // An existing row keeps its read and shownAsRecommended flags, and only modified,
            // header, excerpt and link are overwritten.
            findByDate(post.date)?.let {
                it.modified = post.modified
                it.header = post.header
                it.excerpt = post.excerpt
                it.link = post.link
                it.save()
            } ?: run {
                val blogRecord = BlogSugarRecord(post)
                SugarRecord.save(blogRecord)
            }
            notifyBlogsUpdated()
        }
    }

    override suspend fun loadAll(): List<BlogPost> {
        return withContext(Dispatchers.IO) {
            // Every row is loaded first, then sorted in memory by date string with the newest
            // first.
            SugarRecord.listAll(BlogSugarRecord::class.java).sortedByDescending { it.date }
                    .map { it.toBlogPost() }
        }
    }

    override suspend fun delete(date: String) {
        withContext(Dispatchers.IO) {
            findByDate(date)?.let {
                it.delete()
                notifyBlogsUpdated()
            }
        }
    }

    override suspend fun setShownAsRecommended(post: BlogPost) {
        withContext(Dispatchers.IO) {
            findByDate(post.date)?.let {
                it.shownAsRecommended = true
                it.save()
                notifyBlogsUpdated()
            }
        }
    }

    override suspend fun checkHasDbBlogs(): Boolean {
        return withContext(Dispatchers.IO) {
            // Loads all rows only to test whether any exist.
            SugarRecord.listAll(BlogSugarRecord::class.java).isNotEmpty()
        }
    }

    companion object {
        private const val TAG = "BlogSugarDao"
    }
}
