/*
 * Exposes the preference repository's reads and writes as plain blocking calls by running each
 * repository call inside runBlocking, so callers outside coroutines get the result directly; each
 * call holds the calling thread until it finishes.
 */
package fi.velvotro.polarflow.data.userpreferences_data

import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import kotlinx.coroutines.runBlocking

class UserPreferencesRepositoryJavaAdapter(val repository: UserPreferencesRepository) {

    fun getLanguage() = runBlocking { repository.getLanguageCode() }

    fun getStarDayOfWeek() = runBlocking { repository.getStartDayOfWeek() }

    fun is12HourTimeFormat() = runBlocking { repository.is12HourTimeFormat() }

    fun isImperial() = runBlocking { repository.isImperial() }

    /**
     * Setters return whatever the repository setter returns, because the expression body takes its
     * type from the runBlocking block.
     */
    fun setIsImperial(isImperial: Boolean) = runBlocking { repository.setIsImperial(isImperial) }

    fun setLanguage(languageCode: String) = runBlocking { repository.setLanguage(languageCode) }

    fun setTimeFormat(use12HoursTimeFormat: Boolean) = runBlocking { repository.setIs12HourTimeFormat(use12HoursTimeFormat) }
}
