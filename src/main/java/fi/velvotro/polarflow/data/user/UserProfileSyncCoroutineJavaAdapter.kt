/*
 * Lets non-suspending callers run the user sync, blocking the calling thread until it finishes.
 */
package fi.velvotro.polarflow.data.user

import kotlinx.coroutines.runBlocking

class UserProfileSyncCoroutineJavaAdapter(val sync: UserSync) {
    fun syncCurrentUser() {
        runBlocking { sync.syncCurrentUser() }
    }
}
