/*
 * Retrofit endpoints for a user's notifications and follow requests. The trailing Continuation
 * parameter makes each one a Kotlin suspend function returning the decoded body or Unit.
 */
package fi.velvotro.polarflow.data.notifications;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NotificationApi {
    /**
     * Accepting a follow request POSTs to the follows path, and declining sends DELETE to that
     * same path.
     */
    @POST("/v2/users/{userid}/follows/{senderid}")
    Object followRequestAccepted(@Path("userid") long userId, @Path("senderid") String senderId, Continuation<? super Unit> continuation);

    @DELETE("/v2/users/{userid}/follows/{senderid}")
    Object followRequestDeclined(@Path("userid") long userId, @Path("senderid") String senderId, Continuation<? super Unit> continuation);

    @Headers("Accept: application/json")
    @GET("/v2/users/{userid}/notifications/{notificationid}")
    Object getNotificationItem(@Path("userid") long userId, @Path("notificationid") String notificationId, @Query("pictureSize") String pictureSize, Continuation<? super NotificationItemData> continuation);

    @Headers("Accept: application/json")
    @GET("/v2/users/{userid}/notifications")
    Object getNotificationsList(@Path("userid") long userId, @Query("limit") int limit, Continuation<? super NotificationReferences> continuation);

    @Headers("Content-Type: application/json")
    @POST("/v2/users/{userid}/notifications/{notificationid}")
    Object updateNotificationReadState(@Path("userid") long userId, @Path("notificationid") String notificationId, @Body NotificationReadState notificationReadState, Continuation<? super Unit> continuation);
}
