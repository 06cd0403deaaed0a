/*
 * Holds account settings in an in-memory name/value list that can be saved to preferences as JSON
 * and loaded back, and reads or writes single settings remotely through the API using the current
 * user's id. The cache and the remote calls are separate: remote results are never written into
 * the cache here. Remote failures are logged and returned as status -1 or false instead of being
 * thrown. The nested adapter exposes both remote calls as blocking functions.
 */
package fi.velvotro.polarflow.data.useraccountsettings

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.useraccountsettings.sharedpreferences.UserAccountSettingsPreferencesProvider
import fi.velvotro.polarflow.models.useraccount.UserAccountSetting
import fi.velvotro.polarflow.models.useraccount.UserAccountSettingGetResponse
import kotlinx.coroutines.runBlocking

class UserAccountSettingsRepository(
    private val api: UserAccountSettingsApi,
    private val preferences: UserAccountSettingsPreferencesProvider,
    private val gson: Gson,
    private val user: CurrentUserProvider
) {
    /**
     * Keeps one entry per name as long as entries are added only through putSettingToCache, and
     * lives only in memory until saveCacheToPreferences runs.
     */
    private val settingsCache = mutableListOf<UserAccountSetting>()

    fun getAllSettingsFromCache(): List<UserAccountSetting> {
        // Returns the backing list itself, so later puts or clears show through to the caller.
        return settingsCache
    }
    suspend fun getRemoteAccountSetting(settingName: String): UserAccountSettingGetResponse {
        val userId = user.getUserId()
        try {
            return api.getAccountSetting(userId, settingName).let {
                // A 204 means no value and gives a null body. Other codes are logged and also give
                // a null body but keep their code, so callers tell the cases apart by code.
                when (it.code()) {
                    200 -> UserAccountSettingGetResponse(it.body(), it.code())
                    204 -> UserAccountSettingGetResponse(null, it.code())
                    else -> {
                        writeLog(userId, settingName, "Failed to get account setting", it.code())
                        UserAccountSettingGetResponse(null, it.code())
                    }
                }
            }
        } catch (e: Exception) {
            writeLog(userId, settingName, "Exception thrown when getting account setting", -1)
        }
        // Reached only when the call threw; -1 marks that there is no HTTP status.
        return UserAccountSettingGetResponse(null, -1)
    }
    suspend fun setRemoteAccountSetting(setting: UserAccountSetting): Boolean {
        val userId = user.getUserId()
        try {
            return api.setAccountSetting(userId, setting).let {
                // Only 204 counts as success, so even a 200 returns false.
                if (it.code() != 204) {
                    writeLog(userId, setting.name, "Failed to set account setting", it.code())
                    return@let false
                } else {
                    return@let true
                }
            }
        } catch (e: Exception) {
            writeLog(userId, setting.name, "Exception thrown when setting account setting", -1)
        }
        return false
    }

    fun clearCache() {
        settingsCache.clear()
        // Clears the persisted copy as well as the in-memory list.
        preferences.clear()
    }
    fun getSettingFromCache(name: String): String? {
        return settingsCache.firstOrNull { it.name == name }?.value
    }

    fun putSettingToCache(name: String, value: String) {
        val existingItem =  settingsCache.firstOrNull { it.name == name }
        if (existingItem != null) {
            // Changes the existing object in place, so it keeps its position in the list.
            existingItem.value = value
        } else {
            settingsCache.add(UserAccountSetting(name, value))
        }
    }



    fun restoreCacheFromPreferences() {
        val type = object : TypeToken<List<UserAccountSetting>>() {}.type
        // If nothing is stored, the current cache is left untouched; otherwise the decoded list
        // replaces it completely.
        preferences.userAccountSettings?.let {
            settingsCache.clear()
            settingsCache.addAll(gson.fromJson(it, type))
        }
    }

    fun saveCacheToPreferences() {
        // Writes the whole list in the JSON shape that restoreCacheFromPreferences decodes.
        val json = gson.toJson(settingsCache)
        preferences.userAccountSettings = json
    }
    private fun writeLog(userId: Long, settingName: String, message: String, status: Int) {
        Logger.warn("UserAccountSettingsRepository", "$message. UserId: $userId, Setting: $settingName Status: $status")
    }

    companion object {
        const val ACCOUNT_SETTING_TELEMETRY_DISABLED = "telemetry_disabled"
        const val RD_REFUSAL_CONTENT_URL = "http://www.vendor.example/%s/legal/privacy-notice#toc10"
    }

    class UserAccountSettingsRepositoryCoroutineJavaAdapter(
        private val repository: UserAccountSettingsRepository
    ) {
        fun getRemoteAccountSetting(settingName: String): UserAccountSettingGetResponse {
            // runBlocking holds the calling thread until the request and any logging finish.
            return runBlocking { repository.getRemoteAccountSetting(settingName) }
        }

        fun setRemoteAccountSetting(setting: UserAccountSetting): Boolean {
            return runBlocking { repository.setRemoteAccountSetting(setting) }
        }
    }

}
