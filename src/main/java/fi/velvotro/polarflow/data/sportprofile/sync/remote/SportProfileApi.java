/*
 * Retrofit endpoints for a user's sport profiles on the remote service, written as Kotlin suspend
 * signatures that take a Continuation and return Object. Every path is scoped by userId. Profile
 * bodies travel as protobuf PbSportProfile messages, while the reference list and the reorder call
 * use JSON. Each call yields a Retrofit Response, so callers must check the status and a possibly
 * null body themselves.
 */
package fi.velvotro.polarflow.data.sportprofile.sync.remote;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import fi.velvotro.remote.representation.protobuf.SportProfile;

import kotlin.Unit;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface SportProfileApi {

    /**
     * Retrofit leaves a null deviceId out of the URL instead of sending an empty parameter.
     */
    @GET("/v2/users/{userId}/sport-profiles/{profileId}")
    @Headers({"Accept: application/x-protobuf"})
    Object getSportProfile(@Path("userId") long userId, @Path("profileId") long profileId, @Query("deviceid") String deviceId, Continuation<? super Response<SportProfile.PbSportProfile>> continuation);

    @GET("/v2/users/{userId}/sport-profiles/default/{sportId}")
    @Headers({"Accept: application/x-protobuf"})
    Object getDefaultSportProfile(@Path("userId") long userId, @Path("sportId") long sportId, Continuation<? super Response<SportProfile.PbSportProfile>> continuation);

    /**
     * limit is sent as a query parameter, and the JSON response is read into
     * SportProfileReferencesResponse.
     */
    @GET("/v2/users/{userId}/sport-profiles/list/uris")
    @Headers({"Accept: application/json"})
    Object getSportProfileReferences(@Path("userId") long userId, @Query("limit") int limit, Continuation<? super Response<SportProfileReferencesResponse>> continuation);

    /**
     * Create sends a protobuf body and expects no content back, hence Response<Unit>; the update
     * endpoint below instead returns a profile message.
     */
    @POST("/v2/users/{userId}/sport-profiles/create")
    @Headers({"Accept: application/x-protobuf", "Content-Type: application/x-protobuf"})
    Object createSportProfile(@Path("userId") long userId, @Body SportProfile.PbSportProfile pbSportProfile, Continuation<? super Response<Unit>> continuation);

    @POST("/v2/users/{userId}/sport-profiles/update")
    @Headers({"Accept: application/x-protobuf", "Content-Type: application/x-protobuf"})
    Object updateSportProfile(@Path("userId") long userId, @Query("deviceid") String deviceId, @Body SportProfile.PbSportProfile profile, Continuation<? super Response<SportProfile.PbSportProfile>> continuation);

    @POST("/v2/users/{userId}/sport-profiles/reorder")
    @Headers({"Content-Type: application/json"})
    Object reorderSportProfiles(@Path("userId") long userId, @Body SportProfileReorderRequest sportProfileReorderRequest, Continuation<? super Response<SportProfileReorderResponse>> continuation);

    /**
     * Delete sets no Accept header and leaves the response body type open.
     */
    @DELETE("/v2/users/{userId}/sport-profiles/{profileId}")
    Object deleteSportProfile(@Path("userId") long userId, @Path("profileId") long profileId, Continuation<? super Response<?>> continuation);
}
