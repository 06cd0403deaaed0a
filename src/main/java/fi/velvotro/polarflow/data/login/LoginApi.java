/*
 * Declares a single Retrofit suspend endpoint that posts JSON login credentials and returns the
 * wrapped login response.
 */
package fi.velvotro.polarflow.data.login;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginApi {

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's own path.
     */
    @POST("v2/login/user/associateToApp")
    @Headers("Content-Type: application/json")
    Object loginAndAssociate(@Body LoginCredentials loginCredentials,
            Continuation<? super Response<LoginResponse>> continuation);
}
