/*
 * Lets Java code call the suspending LinkShareRepository methods by running each one inside
 * runBlocking. The calling thread waits until the Boolean result comes back. Each method passes
 * its arguments through unchanged.
 */
package fi.velvotro.polarflow.data.linkshare

import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDateTime

class LinkShareRepositoryCoroutineJavaAdapter(private val repository: LinkShareRepository) {

    /**
     * The caller is blocked while this runs, and an interrupt of the waiting thread comes out as
     * InterruptedException.
     */
    @Throws(InterruptedException::class)
    fun disableAllSharedLinks() : Boolean {
        return runBlocking {
            return@runBlocking repository.disableAllLinks()
        }
    }

    @Throws(InterruptedException::class)
    fun disableSharedLink(dateTime: String, contentType: LinkShareContentType) : Boolean {
        return runBlocking {
            return@runBlocking repository.disableLink(dateTime, contentType)
        }
    }

    @Throws(InterruptedException::class)
    fun getLinkStatuses(from: LocalDateTime, to: LocalDateTime, contentTypes: List<LinkShareContentType>) : Boolean {
        return runBlocking {
            return@runBlocking repository.getLinkStatuses(from, to, contentTypes)
        }
    }

}
