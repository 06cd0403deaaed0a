/*
 * Blocks the calling thread until repository.startBlogSync returns, so callers without coroutines
 * can start the sync.
 */
package fi.velvotro.polarflow.data.blog

import kotlinx.coroutines.runBlocking
import fi.velvotro.polarflow.data.blog_data.BlogRepository

class BlogCoroutineJavaAdapter(private val repository: BlogRepository) {

        fun startBlogSync() {
            runBlocking {
                repository.startBlogSync()
            }
        }
}
