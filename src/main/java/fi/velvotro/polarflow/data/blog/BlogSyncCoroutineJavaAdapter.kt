package fi.velvotro.polarflow.data.blog

import kotlinx.coroutines.runBlocking

/**
 * Lets Java callers run the suspending blog sync by blocking the calling thread until it finishes.
 */
class BlogSyncCoroutineJavaAdapter(private val sync: BlogSync) {
    fun startBlogSync() {
        runBlocking {
            sync.startBlogSync()
        }
    }
}
