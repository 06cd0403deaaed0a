/*
 * Exposes the repository's suspending queries and deletion as ordinary blocking methods by
 * wrapping each call in runBlocking on the calling thread. Each method waits until the repository
 * call finishes and hands back its result as is, so exceptions from the repository reach the
 * caller directly. Calling these from a thread that must stay responsive stalls that thread for
 * the whole query.
 */
package fi.velvotro.polarflow.data.orthostatictest

import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime

/**
 * Blocking wrappers around the suspending repository calls, for callers that cannot use coroutines.
 */
class OrthostaticTestCoroutineJavaAdapter(
    val repository: OrthostaticTestRepository
) {

    fun getOrthostaticTestListReferences(limit: Int): List<OrthostaticTestLocalReference> {
        return runBlocking {
            repository.getOrthostaticTestListReferences(limit)
        }
    }

    /**
     * Unlike the limit-only overload, this one may return null, passed through from the
     * repository.
     */
    fun getOrthostaticTestListReferences(limit: Int, from: DateTime): List<OrthostaticTestLocalReference>? {
        return runBlocking {
            repository.getOrthostaticTestListReferences(limit, from)
        }
    }

    fun deleteOrthostaticTestsBefore(dateTime: DateTime) {
        runBlocking {
            repository.deleteOrthostaticTestsBefore(dateTime)
        }
    }

    fun getOrthostaticTestListReferenceByDate(dateTime: DateTime): OrthostaticTestLocalReference? {
        return runBlocking {
            repository.getOrthostaticTestListReferenceByDate(dateTime)
        }
    }

    fun getOrthostaticTestListReferencesInRange(
        from: DateTime,
        to: DateTime
    ): List<OrthostaticTestLocalReference> {
        return runBlocking {
            repository.getOrthostaticTestListReferencesInRange(from, to)
        }
    }
}
