/*
 * Declares Retrofit endpoints for a user's sleep scores: identifier lookup, single score, history,
 * dated list and upload. Each trailing Continuation parameter makes the method a Kotlin suspend
 * function that returns a Retrofit Response. The user id fills {userId} in every path.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import fi.velvotro.polarflow.models.sleep.sleepscore.SleepScoreRemoteList;
import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.SleepScore;
import fi.velvotro.remote.representation.protobuf.SleepScoreHistory;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.Response;

public interface SleepScoreApi {

    /**
     * Returns only the protobuf identifier of the score addressed by ecosystemId.
     */
    @GET("/v2/users/{userId}/sleep/scores/{ecosystemId}/id")
    @Headers("Accept: application/x-protobuf")
    Object getIdentifier(@Path("userId") long userId, @Path("ecosystemId") long ecosystemId, Continuation<? super Response<Identifier.PbIdentifier>> continuation);

    /**
     * Returns the full protobuf score for one ecosystemId.
     */
    @GET("/v2/users/{userId}/sleep/scores/{ecosystemId}")
    @Headers("Accept: application/x-protobuf")
    Object getSleepScore(@Path("userId") long userId, @Path("ecosystemId") long ecosystemId, Continuation<? super Response<SleepScore.PbSleepScore>> continuation);

    /**
     * Fetches score history up to the lastDate query string, as protobuf.
     */
    @GET("/v2/users/{userId}/sleep/scores/history")
    @Headers("Accept: application/x-protobuf")
    Object getSleepScoreHistory(@Path("userId") long userId, @Query("lastDate") String lastDate, Continuation<? super Response<SleepScoreHistory.PbSleepScoreHistory>> continuation);

    /**
     * Lists scores between from and to as JSON; a null query value is dropped from the URL.
     */
    @GET("/v2/users/{userId}/sleep/scores/list")
    @Headers("Accept: application/json")
    Object getSleepScoreList(@Path("userId") long userId, @Query("from") String from, @Query("to") String to, Continuation<? super Response<SleepScoreRemoteList>> continuation);

    /**
     * Uploads a prebuilt protobuf body with a device-info header and returns the stored
     * identifier.
     */
    @Headers({
            "Accept: application/x-protobuf",
            "Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    })
    @POST("/v2/users/{userId}/sleep/scores")
    Object postSleepScore(@Path("userId") long userId, @Body RequestBody requestBody, Continuation<? super Response<Identifier.PbIdentifier>> continuation);
}
