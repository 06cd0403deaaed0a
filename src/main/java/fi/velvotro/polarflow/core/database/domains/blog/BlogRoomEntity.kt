/*
 * Converts blog posts between the BlogPost model and rows of the blog_posts table, keyed by id,
 * copying all nine fields one to one in each direction. Dates stay as strings in both forms, and a
 * LocalDateTime extension produces that string form.
 */
package fi.velvotro.polarflow.core.database.domains.blog

import androidx.room.Entity
import fi.velvotro.polarflow.models.blog.BlogPost
import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat

@Entity(
    tableName = "blog_posts",
    primaryKeys = ["id"]
)
data class BlogRoomEntity(
    val id: Int,
    val date: String,
    val modified: String,
    val header: String,
    val excerpt: String,
    val link: String,
    val imageUri: String,
    val isRead: Boolean,
    val isShownAsRecommended: Boolean
) {
    fun toBlogPost(): BlogPost {
        return BlogPost(
            id = id,
            date = date,
            modified = modified,
            header = header,
            excerpt = excerpt,
            link = link,
            imageUri = imageUri,
            isRead = isRead,
            isShownAsRecommended = isShownAsRecommended
        )
    }
}

/**
 * Joda's dateHourMinuteSecond pattern is yyyy-MM-dd'T'HH:mm:ss, with no fraction of a second and
 * no zone.
 */
private val FORMATTER = ISODateTimeFormat.dateHourMinuteSecond()

fun LocalDateTime.toBlogDateString(): String {
    return this.toString(FORMATTER)
}

/**
 * Mirrors toBlogPost, so a field added to one mapping must be added to the other or it is lost on
 * a round trip.
 */
fun BlogPost.toRoomEntity(): BlogRoomEntity {
    return BlogRoomEntity(
        id = this.id,
        date = this.date,
        modified = this.modified,
        header = this.header,
        excerpt = this.excerpt,
        link = this.link,
        imageUri = this.imageUri,
        isRead = this.isRead,
        isShownAsRecommended = this.isShownAsRecommended
    )
}
