/*
 * Retrofit interface for a user's sleep score endpoints: it fetches a score or its identifier as
 * protobuf, lists score references for a from/to range as JSON, and posts a new score. The three
 * reads return RxJava Single values, while the post returns a Call that the caller must execute or
 * enqueue itself.
 */
package fi.velvotro.polarflow.data.sleepscore;

import fi.velvotro.remote.representation.protobuf.Identifier;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SleepScoreApi {
    @GET("/v2/users/{userId}/sleep/scores/{scoreId}")
    @Headers({"Accept: application/x-protobuf"})
    Single<fi.velvotro.remote.representation.protobuf.SleepScore.PbSleepScore> getSleepScore(@Path("userId") long userId, @Path("scoreId") long scoreId);

    @GET("/v2/users/{userId}/sleep/scores/{scoreId}/id")
    @Headers({"Accept: application/x-protobuf"})
    Single<Identifier.PbIdentifier> getSleepScoreIdentifier(@Path("userId") long userId, @Path("scoreId") long scoreId);

    /**
     * The from and to strings are passed into the query unchanged, so the caller sets their
     * format.
     */
    @GET("/v2/users/{userId}/sleep/scores/list")
    @Headers({"Accept: application/json"})
    Single<SleepScoreReferenceResponse> getSleepScoreReferences(@Path("userId") long userId, @Query("from") String from, @Query("to") String to);

    /**
     * Both the request body and the reply use protobuf, as the Accept and Content-Type headers
     * declare.
     */
    @POST("/v2/users/{userId}/sleep/scores")
    @Headers({"Accept: application/x-protobuf", "Content-Type: application/x-protobuf"})
    Call<Identifier.PbIdentifier> postSleepScore(@Path("userId") long userId, @Body fi.velvotro.remote.representation.protobuf.SleepScore.PbSleepScore pbSleepScore);
}
