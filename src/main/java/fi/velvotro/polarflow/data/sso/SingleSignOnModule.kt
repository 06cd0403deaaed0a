/*
 * Supplies single sign-on dependencies: the manager also serves as the access token provider, and
 * the API comes from Retrofit.
 */
package fi.velvotro.polarflow.data.sso

import app.repository.AccessTokenProvider

import retrofit2.Retrofit

object SingleSignOnModule {

    fun provideLoginMediatorInterface(singleSignOnManager: SingleSignOnManager): AccessTokenProvider = singleSignOnManager

    fun provideSingleSignOnApi(retrofit: Retrofit): SingleSignOnApi = retrofit.create(SingleSignOnApi::class.java)
}
