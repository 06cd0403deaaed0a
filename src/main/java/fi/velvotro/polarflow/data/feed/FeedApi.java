/*
 * Retrofit interface for the feed endpoints under /v2/users/{userid}/feed-items: reading single
 * items, comments, likes and paged reference lists, and adding comments, likes and visibility
 * changes. Retrofit builds the implementation and puts each @Path argument into its URL template.
 * Reads that return a body use RxJava Single, and writes with no response body use Completable.
 * addFeedItemComment alone returns a Call, so it runs only when a caller executes or enqueues it.
 */
package fi.velvotro.polarflow.data.feed;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FeedApi {

    /**
     * The comment text goes as a JSON body, and Call<Void> means the caller gets only the response
     * status, not a body to decode.
     */
    @POST("/v2/users/{userid}/feed-items/{feeditemid}/comments")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<Void> addFeedItemComment(@Path("userid") long userId,
                                  @Path("feeditemid") String feedItemId,
                                  @Body FeedCommentText commentText);

    /**
     * Completable signals only success or error; no response body is read.
     */
    @DELETE("/v2/users/{userid}/feed-items/{feeditemid}/comments/{commentid}")
    Completable deleteComment(@Path("userid") long userId,
                              @Path("feeditemid") String feedItemId,
                              @Path("commentid") String commentId);

    @DELETE("/v2/users/{userid}/feed-items/{feeditemid}/like")
    Completable deleteLike(@Path("userid") long userId,
                           @Path("feeditemid") String feedItemId);

    /**
     * pictureSize is sent as a query parameter as is; Retrofit leaves out a query parameter whose
     * value is null.
     */
    @GET("/v2/users/{userid}/feed-items/{feeditemid}")
    @Headers("Accept: application/json")
    Single<FeedItemData> getFeedItem(@Path("userid") long userId,
                                @Path("feeditemid") String feedItemId,
                                @Query("pictureSize") String pictureSize);

    @GET("/v2/users/{userid}/feed-items/{feeditemid}/comments/{commentid}")
    @Headers("Accept: application/json")
    Single<FeedCommentData> getFeedItemComment(@Path("userid") long userId,
                                          @Path("feeditemid") String feedItemId,
                                          @Path("commentid") String commentId,
                                          @Query("pictureSize") String pictureSize);

    /**
     * Returns references to comments rather than full comment data, and unlike the single-comment
     * call takes no pictureSize.
     */
    @GET("/v2/users/{userid}/feed-items/{feeditemid}/comments")
    @Headers("Accept: application/json")
    Single<FeedCommentReferenceDataList> getFeedItemComments(@Path("userid") long userId,
                                                        @Path("feeditemid") String feedItemId);

    /**
     * Every query argument is a nullable object type, and Retrofit drops null query values from
     * the URL, so to, index, limit, type and owner can each be left out independently for paging
     * or filtering.
     */
    @GET("/v2/users/{userid}/feed-items/v2")
    @Headers("Accept: application/json")
    Single<FeedReferenceDataList> getFeedReferenceList(@Path("userid") long userId,
                                                  @Query("to") String date,
                                                  @Query("index") Long index,
                                                  @Query("limit") Integer limit,
                                                  @Query("type") String type,
                                                  @Query("owner") String owner);

    /**
     * Same path as deleteLike with "likes" rather than "like": this reads the list of liking
     * users, while the singular path adds or removes the caller's own like.
     */
    @GET("/v2/users/{userid}/feed-items/{feeditemid}/likes")
    @Headers("Accept: application/json")
    Single<FeedUserDataList> getLikes(@Path("userid") long userId,
                                 @Path("feeditemid") String feedItemId,
                                 @Query("pictureSize") String pictureSize);

    @POST("/v2/users/{userid}/feed-items/{feeditemid}/like")
    Completable likeFeedItem(@Path("userid") long userId,
                             @Path("feeditemid") String feedItemId);

    /**
     * Visibility is changed by a POST to the item's own path with a JSON body, not to a sub-path.
     */
    @Headers("Content-Type: application/json")
    @POST("/v2/users/{userid}/feed-items/{feeditemid}")
    Completable updateVisibility(@Path("userid") long userId,
                                 @Path("feeditemid") String feedItemId,
                                 @Body FeedVisibility feedVisibility);
}
