/*
 * Declares Retrofit suspend endpoints for share tokens on a user's content. Content is named by a
 * content-type and content-id pair in the query string. Every method returns a Response, so
 * callers read the HTTP status themselves rather than catching exceptions on non-2xx replies.
 */
package fi.velvotro.polarflow.data.linkshare;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import fi.velvotro.polarflow.models.linkshare_models.GetUserContentShareIdList;
import fi.velvotro.polarflow.models.linkshare_models.UserContentShareTokenResponse;

public interface LinkShareApi {

    /**
     * This GET and the POST below use the same path, query values and JSON reply type, and differ
     * only in the HTTP method.
     */
    @Headers("Accept: application/json")
    @GET("/v2/users/{userId}/content-share")
    Object getContentShareToken(
        @Path("userId") long userId,
        @Query("content-type") String contentType,
        @Query("content-id") String contentId,
        Continuation<? super Response<UserContentShareTokenResponse>> continuation
    );

    @Headers("Accept: application/json")
    @POST("/v2/users/{userId}/content-share")
    Object createContentShareToken(
        @Path("userId") long userId,
        @Query("content-type") String contentType,
        @Query("content-id") String contentId,
        Continuation<? super Response<UserContentShareTokenResponse>> continuation
    );

    /**
     * Sets no Accept header because the reply body is Unit.
     */
    @POST("/v2/users/{userId}/content-share/invalidate")
    Object invalidateUserContentShareToken(
        @Path("userId") long userId,
        @Query("content-type") String contentType,
        @Query("content-id") String contentId,
        Continuation<? super Response<Unit>> continuation
    );

    /**
     * Takes only the content type, with no content id.
     */
    @POST("/v2/users/{userId}/content-share/invalidate-all")
    Object invalidateAllUserContentShareTokens(
        @Path("userId") long userId,
        @Query("content-type") String contentType,
        Continuation<? super Response<Unit>> continuation
    );

    /**
     * The request body and the reply share one model type, and both are sent as JSON.
     */
    @Headers({
        "Accept: application/json",
        "Content-Type: application/json"
    })
    @POST("/v2/users/{userId}/content-share/status")
    Object getUserContentShareIdStatuses(
        @Path("userId") long userId,
        @Body GetUserContentShareIdList list,
        Continuation<? super Response<GetUserContentShareIdList>> continuation
    );
}
