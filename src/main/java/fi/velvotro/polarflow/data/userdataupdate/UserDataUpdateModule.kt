/*
 * Builds the UserDataUpdateApi client from the given Retrofit instance.
 */
package fi.velvotro.polarflow.data.userdataupdate

import retrofit2.Retrofit

object UserDataUpdateModule {
    fun provideUserDataUpdateApi(
        retrofit: Retrofit
    ): UserDataUpdateApi = retrofit.create(UserDataUpdateApi::class.java)
}
