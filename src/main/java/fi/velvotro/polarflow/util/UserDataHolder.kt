/*
 * Reports user-data readiness by returning the repository's strict-mode flag.
 */
package fi.velvotro.polarflow.util

import fi.velvotro.polarflow.db.UserDataRepository

class UserDataHolder(private val userData: UserDataRepository) {

    fun isUserDataReady(): Boolean {
        return userData.isStrictModeEnabled()
    }
}
