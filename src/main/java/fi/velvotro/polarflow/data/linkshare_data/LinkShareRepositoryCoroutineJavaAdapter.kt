/*
 * Lets non-coroutine callers use the suspend repository calls by running each one inside
 * runBlocking and returning its Boolean directly.
 */
package fi.velvotro.polarflow.data.linkshare_data

import fi.velvotro.polarflow.models.linkshare_models.LinkShareContentType
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDateTime

class LinkShareRepositoryCoroutineJavaAdapter(private val repository: LinkShareRepository) {
    fun disableAllSharedLinks(): Boolean {
        // runBlocking holds the calling thread until the suspend call completes, and any exception
        // it throws reaches the caller.
        return runBlocking {
            repository.disableAllLinks()
        }
    }

    fun disableSharedLink(dateTime: String, contentType: LinkShareContentType): Boolean {
        return runBlocking {
            repository.disableLink(dateTime, contentType)
        }
    }

    fun getLinkStatuses(
        from: LocalDateTime,
        to: LocalDateTime,
        contentTypes: List<LinkShareContentType>
    ): Boolean {
        return runBlocking {
            repository.getLinkStatuses(from, to, contentTypes)
        }
    }
}
