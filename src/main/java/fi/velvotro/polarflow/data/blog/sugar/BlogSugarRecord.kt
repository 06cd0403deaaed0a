/*
 * Stores blog posts as Sugar ORM records and turns them back into BlogPost values, keeping each
 * post's read state and whether it was shown as recommended.
 */
package fi.velvotro.polarflow.data.blog.sugar

import com.orm.SugarRecord
import fi.velvotro.polarflow.data.blog.BlogPost

class BlogSugarRecord : SugarRecord {
    var date: String = ""
    var modified: String = ""
    var header: String = ""
    var excerpt: String = ""
    var link: String = ""
    var imageUri: String = ""
    var isRead: Boolean = false
    /**
     * The BlogPost constructor does not set this, so it stays false until assigned elsewhere.
     */
    var isShownAsRecommended: Boolean = false

    /**
     * The no-argument constructor is there for Sugar to create instances when loading rows.
     */
    constructor() : super()

    constructor(blogPost: BlogPost) : this() {
        date = blogPost.date
        modified = blogPost.modified
        header = blogPost.header
        excerpt = blogPost.excerpt
        link = blogPost.link
        imageUri = blogPost.imageUri
        isRead = blogPost.isRead
    }

    fun toBlogPost(): BlogPost {
        // The recommended flag is passed by name, so it comes back even though the BlogPost
        // constructor never copied it in.
        return BlogPost(date, modified, header, excerpt, link, imageUri, isRead, isShownAsRecommended = isShownAsRecommended)
    }
}
