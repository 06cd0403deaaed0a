/*
 * Retrofit interface with one JSON POST that registers a new user; the Continuation parameter
 * makes it a suspending call yielding a Response with a Unit body.
 */
package fi.velvotro.polarflow.data.registration;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface RegistrationApi {

    @POST("/v2/register/v2/user")
    @Headers({"Content-Type: application/json"})
    Object registerNewUser(@Body RegistrationCredentials credentials, Continuation<? super Response<Unit>> continuation);
}
