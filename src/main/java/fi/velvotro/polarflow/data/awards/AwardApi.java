/*
 * Retrofit interface for training-program weekly awards and event completed awards on the remote
 * service. Both list endpoints ask for JSON and map it to remote list types. The single-award and
 * identifier endpoints ask for protobuf messages. A single POST uploads an event award as a
 * protobuf body. Every method is a Kotlin suspend function, and each one wraps its result in a
 * Response, so HTTP error statuses reach the caller as values rather than as exceptions.
 */
package fi.velvotro.polarflow.data.awards;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import fi.velvotro.remote.representation.protobuf.EventAward;
import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.WeeklyAward;

import okhttp3.RequestBody;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface AwardApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path on
     * the base URL; the single-award paths below have no slash and resolve relative to the base
     * URL.
     */
    @GET("/v2/users/{userId}/awards/training-program-weekly-awards/list")
    @Headers({"Accept: application/json"})
    Object getWeeklyAwardList(
            @Path("userId") long userAwardListId,
            @Query("localtime") String localTime,
            @Query("from") String fromLatestAward,
            @Query("to") String toLatestAward,
            Continuation<? super Response<WeeklyAwardRemoteList>> continuation
    );

    /**
     * Unlike the weekly list, this list takes no localtime query, only the from and to bounds.
     */
    @GET("/v2/users/{userId}/awards/event-training-program-completed-awards/list")
    @Headers({"Accept: application/json"})
    Object getEventAwardList(
            @Path("userId") long userAwardListId,
            @Query("from") String from,
            @Query("to") String to,
            Continuation<? super Response<EventAwardRemoteList>> continuation
    );

    /**
     * The caller must build a RequestBody that already holds protobuf bytes, because Retrofit
     * sends it as is with the declared content type and a device-info header.
     */
    @Headers({"Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    @POST("/v2/users/{userId}/awards/event-training-program-completed-awards/create")
    Object postEventAward(
            @Path("userId") long userId,
            @Body RequestBody requestBody,
            Continuation<? super Response<Unit>> continuation
    );

    /**
     * Returns the full weekly award as a protobuf message, while the /id variant below returns
     * only its PbIdentifier.
     */
    @GET("v2/users/{userId}/awards/training-program-weekly-awards/{id}")
    @Headers({"Accept: application/x-protobuf"})
    Object getWeeklyAward(
            @Path("userId") long userId,
            @Path("id") long id,
            Continuation<? super Response<WeeklyAward.PbTrainingProgramWeeklyAward>> continuation
    );

    @GET("v2/users/{userId}/awards/event-training-program-completed-awards/{id}")
    @Headers({"Accept: application/x-protobuf"})
    Object getEventAward(
            @Path("userId") long userId,
            @Path("id") long id,
            Continuation<? super Response<EventAward.PbEventTrainingProgramCompletedAward>> continuation
    );

    /**
     * Fetches only the identifier message for one weekly award, the same type that AwardDao stores
     * through saveWeeklyAwardIdentifier.
     */
    @GET("v2/users/{userId}/awards/training-program-weekly-awards/{id}/id")
    @Headers({"Accept: application/x-protobuf"})
    Object getWeeklyAwardIdentifier(
            @Path("userId") long userId,
            @Path("id") long id,
            Continuation<? super Response<Identifier.PbIdentifier>> continuation
    );

    @GET("v2/users/{userId}/awards/event-training-program-completed-awards/{id}/id")
    @Headers({"Accept: application/x-protobuf"})
    Object getEventAwardIdentifier(
            @Path("userId") long userId,
            @Path("id") long id,
            Continuation<? super Response<Identifier.PbIdentifier>> continuation
    );
}
