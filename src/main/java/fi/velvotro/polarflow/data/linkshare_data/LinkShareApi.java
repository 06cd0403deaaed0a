/*
 * Declares the Retrofit HTTP contract for creating, reading, checking and revoking content-share
 * tokens under /v2/users/{userId}. Every method ends with a Continuation, so Kotlin callers use it
 * as a suspending call. Each call completes with a Retrofit Response, and the caller must inspect
 * its status and body.
 */
package fi.velvotro.polarflow.data.linkshare_data;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import fi.velvotro.polarflow.models.linkshare_models.GetUserContentShareIdList;
import fi.velvotro.polarflow.models.linkshare_models.UserContentShareTokenResponse;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface LinkShareApi {
    /**
     * Creates a token for one content item identified by the content-type and content-id query
     * values. The GET below uses the same path and parameters.
     */
    @Headers({"Accept: application/json"})
    @POST("/v2/users/{userId}/content-share")
    Object createContentShareToken(@Path("userId") long userId, @Query("content-type") String contentType, @Query("content-id") String contentId, Continuation<? super Response<UserContentShareTokenResponse>> continuation);

    @Headers({"Accept: application/json"})
    @GET("/v2/users/{userId}/content-share")
    Object getContentShareToken(@Path("userId") long userId, @Query("content-type") String contentType, @Query("content-id") String contentId, Continuation<? super Response<UserContentShareTokenResponse>> continuation);

    /**
     * Sends the id list as a JSON body and parses the reply into the same list type, which is why
     * both JSON headers are set.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("/v2/users/{userId}/content-share/status")
    Object getUserContentShareIdStatuses(@Path("userId") long userId, @Body GetUserContentShareIdList getUserContentShareIdList, Continuation<? super Response<GetUserContentShareIdList>> continuation);

    /**
     * Revokes every token of one content type. The response maps to Unit, so only the status code
     * carries the outcome.
     */
    @POST("/v2/users/{userId}/content-share/invalidate-all")
    Object invalidateAllUserContentShareTokens(@Path("userId") long userId, @Query("content-type") String contentType, Continuation<? super Response<Unit>> continuation);

    /**
     * Revokes a single token, narrowed by both content-type and content-id.
     */
    @POST("/v2/users/{userId}/content-share/invalidate")
    Object invalidateUserContentShareToken(@Path("userId") long userId, @Query("content-type") String contentType, @Query("content-id") String contentId, Continuation<? super Response<Unit>> continuation);
}
