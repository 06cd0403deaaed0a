/*
 * Retrofit definition for a POST that triggers a server-side user data update for one user.
 */
package fi.velvotro.polarflow.data.userdataupdate;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import fi.velvotro.polarflow.models.userdataupdate.UserDataUpdateSyncRequest;
import fi.velvotro.polarflow.models.userdataupdate.UserDataUpdateSyncResponse;

import kotlin.coroutines.Continuation;

public interface UserDataUpdateApi {
    /**
     * The JSON headers are fixed on every call. userId fills the {id} path segment and the request
     * is serialized as the body. Returning Response keeps the HTTP status available instead of
     * throwing on a non-2xx reply.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("v2/users/{id}/update-user-data")
    Object triggerUserDataUpdateSync(
            @Path("id") long userId,
            @Body UserDataUpdateSyncRequest request,
            Continuation<? super Response<UserDataUpdateSyncResponse>> continuation
    );
}
