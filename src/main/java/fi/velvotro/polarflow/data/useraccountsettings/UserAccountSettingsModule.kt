/*
 * Factory functions that wire the account-settings stack. Retrofit generates the API, a Context
 * backs the preferences provider, and the repository combines the API, preferences, Gson and
 * current-user provider. The Java adapter wraps a repository built elsewhere. Nothing is cached,
 * so each call builds a new instance and callers must keep the results to share them.
 */
package fi.velvotro.polarflow.data.useraccountsettings

import android.content.Context
import com.google.gson.Gson
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.useraccountsettings.sharedpreferences.UserAccountSettingsPreferences
import fi.velvotro.polarflow.data.useraccountsettings.sharedpreferences.UserAccountSettingsPreferencesProvider
import retrofit2.Retrofit

internal object UserAccountSettingsModule {

    fun provideAccountSettingsRepository(
        api: UserAccountSettingsApi,
        preferences: UserAccountSettingsPreferencesProvider,
        gson: Gson,
        user: CurrentUserProvider
    ): UserAccountSettingsRepository {
        return UserAccountSettingsRepository(api, preferences, gson, user)
    }

    /**
     * The adapter receives the repository rather than creating one, so callers should pass the
     * instance the rest of the app uses.
     */
    fun provideAccountSettingsRepositoryCoroutineJavaAdapter(
        repository: UserAccountSettingsRepository
    ): UserAccountSettingsRepository.UserAccountSettingsRepositoryCoroutineJavaAdapter {
        return UserAccountSettingsRepository.UserAccountSettingsRepositoryCoroutineJavaAdapter(repository)
    }

    /**
     * The base URL and converters come from the given Retrofit instance.
     */
    fun provideUserAccountSettingsApi(retrofit: Retrofit): UserAccountSettingsApi {
        return retrofit.create(UserAccountSettingsApi::class.java)
    }

    fun provideUserAccountSettingsPreferencesProvider(
        context: Context
    ): UserAccountSettingsPreferencesProvider {
        return UserAccountSettingsPreferences(context)
    }
}
