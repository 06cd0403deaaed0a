/*
 * Declares a Retrofit suspend endpoint that fetches a user's cardio load history between two dates
 * as a protobuf message.
 */
package fi.velvotro.polarflow.data.cardioload_data;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import fi.velvotro.remote.representation.protobuf.CardioLoadHistory;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface CardioLoadApi {
    /**
     * Wrapping the body in Response lets callers inspect HTTP error statuses instead of catching
     * exceptions.
     */
    @Headers({"Accept: application/x-protobuf"})
    @GET("v2/users/{userid}/training-load/history")
    Object getCardioLoadHistoryProto(@Path("userid") long userId, @Query("from") String from, @Query("to") String to, Continuation<? super Response<CardioLoadHistory.PbCardioLoadHistory>> continuation);
}
