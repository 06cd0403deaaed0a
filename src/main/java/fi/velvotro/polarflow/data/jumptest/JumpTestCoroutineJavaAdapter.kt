/*
 * Exposes each JumpTestRepository query through a plain method by running it inside runBlocking.
 * The calling thread waits until the repository work finishes, and the result then comes back
 * directly. No state is kept besides the repository reference.
 */
package fi.velvotro.polarflow.data.jumptest

import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime

class JumpTestCoroutineJavaAdapter(val repository: JumpTestRepository) {
    fun getJumpTestListReferences(limit: Int): List<JumpTestLocalReference> = runBlocking { repository.getJumpTestListReferences(limit) }

    /**
     * Same as the overload above, but also passes the from date to the repository.
     */
    fun getJumpTestListReferences(limit: Int, from: DateTime): List<JumpTestLocalReference> =
        runBlocking {
            repository.getJumpTestListReferences(
                limit,
                from
            )
        }

    /**
     * The return type is inferred from the repository call, so the caller gets exactly what it
     * returns.
     */
    fun deleteJumpTestsBefore(dateTime: DateTime) = runBlocking { repository.deleteJumpTestsBefore(dateTime) }

    /**
     * A null from the repository is handed straight back to the caller.
     */
    fun getJumpTestListReferenceByDate(dateTime: DateTime): JumpTestLocalReference? =
        runBlocking { repository.getJumpTestListReferenceByDate(dateTime) }

    fun getJumpTestListReferencesInRange(from: DateTime, to: DateTime): List<JumpTestLocalReference> =
        runBlocking { repository.getJumpTestListReferencesInRange(from, to) }

    fun getJumpTestResultByDate(dateTime: DateTime): JumpTestResultData? = runBlocking { repository.getJumpTestResultByDate(dateTime) }

    fun setJumpTestDeletedByStartTime(dateTime: DateTime): Boolean = runBlocking { repository.setJumpTestDeletedByStartTime(dateTime) }
}
