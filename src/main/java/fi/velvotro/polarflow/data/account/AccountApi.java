/*
 * Retrofit endpoint that POSTs to the email-verification resend path with a JSON Accept header,
 * returning a Response whose body is Unit.
 */
package fi.velvotro.polarflow.data.account;

import retrofit2.http.Headers;
import retrofit2.http.POST;

import kotlin.Unit;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface AccountApi {

    @POST("/v2/accounts/email/send-email-verification")
    @Headers("Accept: application/json")
    Object resendEmailVerification(Continuation<? super Response<Unit>> continuation);
}
