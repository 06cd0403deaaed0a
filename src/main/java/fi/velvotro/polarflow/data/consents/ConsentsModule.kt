/*
 * Supplies consent dependencies: a Retrofit-built ConsentApi, the given Context returned
 * unchanged, and a preferences provider keyed to the current user.
 */
package fi.velvotro.polarflow.data.consents

import android.content.Context
import fi.velvotro.polarflow.data.consents.preferences.ConsentsPreferencesProvider
import fi.velvotro.polarflow.data.consents.preferences.ConsentsSharedPreferences
import fi.velvotro.polarflow.data.user.UserRepository
import retrofit2.Retrofit

object ConsentsModule {

    fun provideConsentApi(retrofit: Retrofit): ConsentApi =
        retrofit.create(ConsentApi::class.java)

    fun provideApplicationContext(context: Context): Context =
        context

    /**
     * Each call builds a new ConsentsSharedPreferences, so its per-user preferences cache is not
     * shared between instances.
     */
    fun provideConsentsPreferencesProvider(
        context: Context,
        userRepository: UserRepository
    ): ConsentsPreferencesProvider = ConsentsSharedPreferences(context, userRepository)
}
