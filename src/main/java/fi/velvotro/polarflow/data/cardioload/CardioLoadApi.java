/*
 * Retrofit endpoint that fetches one user's training-load history between the from and to query
 * strings. It accepts protobuf and decodes it to PbCardioLoadHistory. The result is wrapped in a
 * Response, so callers can check the HTTP status before reading the body.
 */
package fi.velvotro.polarflow.data.cardioload;

import fi.velvotro.remote.representation.protobuf.CardioLoadHistory;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CardioLoadApi {
    @GET("v2/users/{userid}/training-load/history")
    @Headers({"Accept: application/x-protobuf"})
    Object getCardioLoadHistoryProto(@Path("userid") long userId, @Query("from") String from, @Query("to") String to, Continuation<? super Response<CardioLoadHistory.PbCardioLoadHistory>> continuation);
}
