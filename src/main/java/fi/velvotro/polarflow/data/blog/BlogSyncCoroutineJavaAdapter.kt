/*
 * Lets callers that cannot suspend, such as Java code, run the suspending blog sync by blocking
 * the calling thread until it finishes.
 */
package fi.velvotro.polarflow.data.blog

import kotlinx.coroutines.runBlocking
import fi.velvotro.polarflow.data.blog_data.BlogSync

class BlogSyncCoroutineJavaAdapter(private val sync: BlogSync) {
    fun startBlogSync() {
        runBlocking {
            sync.startBlogSync()
        }
    }
}
