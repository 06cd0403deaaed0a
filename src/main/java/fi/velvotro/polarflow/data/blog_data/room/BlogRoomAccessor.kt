/*
 * Stores blog posts in Room behind the BlogDao interface, converting between BlogPost and Room
 * entities in both directions. Saving is a manual upsert keyed by post id. Date-range reads come
 * back as a Flow that re-maps each emitted entity list. Read and recommended flags are written by
 * id through dedicated DAO calls.
 */
package fi.velvotro.polarflow.data.blog_data.room

import fi.velvotro.polarflow.core.database.domains.blog.BlogRoomDao
import fi.velvotro.polarflow.core.database.domains.blog.toBlogDateString
import fi.velvotro.polarflow.core.database.domains.blog.toRoomEntity
import fi.velvotro.polarflow.data.blog_data.BlogDao
import fi.velvotro.polarflow.models.blog.BlogPost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class BlogRoomAccessor(private val roomDao: BlogRoomDao) : BlogDao {

    /**
     * When the id already exists, only modified, header, excerpt and link are passed to the
     * update. When it does not, the entity is inserted whole.
     */
    override suspend fun save(blogPost: BlogPost) {
        val entity = blogPost.toRoomEntity()
        val entityInDb = roomDao.findById(entity.id)
        if (entityInDb != null) {
            entity.id.let {
                roomDao.updateContent(
                    it,
                    entity.modified,
                    entity.header,
                    entity.excerpt,
                    entity.link
                )
            }
        } else {
            roomDao.insertBlogs(arrayOf(entity))
        }
    }

    override suspend fun save(list: List<BlogPost>) {
        for (blogPost in list) {
            // Each post does its own lookup and write, one after another.
            save(blogPost)
        }
    }

    override suspend fun checkHasDbBlogs(): Boolean {
        // Loads every row just to test whether any exist.
        return !roomDao.getAll().isEmpty()
    }

    override suspend fun delete(blogId: Int) {
        roomDao.deleteById(blogId)
    }

    override fun getBlogFlowInRange(fromDate: LocalDate, toDate: LocalDate): Flow<List<BlogPost>> {
        // The range is inclusive: from 00:00:00 on fromDate to 23:59:59 on toDate. So passing the
        // same day twice covers that whole day.
        val startDateInBlogFormat = fromDate.toLocalDateTime(LocalTime.MIDNIGHT).toBlogDateString()
        val endDateInBlogFormat = toDate.toLocalDateTime(LocalTime(23, 59, 59)).toBlogDateString()

        return roomDao.findInRange(startDateInBlogFormat, endDateInBlogFormat)
            .map { blogEntityList ->
                blogEntityList.map { it.toBlogPost() }
            }
    }

    override suspend fun load(blogId: Int): BlogPost? {
        val blogEntity = roomDao.findById(blogId)

        return blogEntity?.toBlogPost()
    }

    override suspend fun loadAll(): List<BlogPost>? {
        // Rows are sorted newest first by their stored date value. An empty table gives an empty
        // list, not null.
        return roomDao.getAll().sortedByDescending { it.date }.map { it.toBlogPost() }
    }

    override suspend fun setRead(blogId: Int, isRead: Boolean) {
        roomDao.setIsRead(blogId, isRead)
    }

    override suspend fun setShownAsRecommended(blogPost: BlogPost) {
        val blogRoomEntity = blogPost.toRoomEntity()
        // Only the post's id is used. This call can set the flag to true but never clears it.
        roomDao.setIsShownAsRecommended(blogRoomEntity.id, true)
    }
}
