/*
 * Declares a Retrofit endpoint that POSTs a user's test preferences as protobuf to a per-user
 * settings path and, as a suspending call, yields the protobuf the server returns.
 */
package fi.velvotro.polarflow.data.testpreferences;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import fi.velvotro.remote.representation.protobuf.UserTestPreferences;

import kotlin.coroutines.Continuation;

public interface UserTestPreferencesApi {
    /**
     * Both protobuf headers must match the body's wire format; the {userId} path segment is filled
     * from the long userId argument.
     */
    @Headers({"Accept: application/x-protobuf", "Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    @POST("/v2/users/{userId}/settings/test-preferences")
    Object postUserTestPreferences(@Path("userId") long userId, @Body UserTestPreferences.PbUserTestPreferences pbUserTestPreferences, Continuation<? super UserTestPreferences.PbUserTestPreferences> continuation);
}
