/*
 * Retrofit definition of one GET call that returns a user's muscle load history as protobuf,
 * limited by the from and to query strings. Kotlin coroutines can call it as a suspending
 * function.
 */
package fi.velvotro.polarflow.data.muscleload;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import fi.velvotro.remote.representation.protobuf.MuscleLoadHistory;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface MuscleLoadApi {
    @Headers({"Accept: application/x-protobuf"})
    @GET("/v2/users/{userid}/training-load/muscle-load-history")
    Object getMuscleLoadHistoryProto(@Path("userid") long userid, @Query("from") String from, @Query("to") String to, Continuation<? super Response<MuscleLoadHistory.PbMuscleLoadHistory>> continuation);
}
