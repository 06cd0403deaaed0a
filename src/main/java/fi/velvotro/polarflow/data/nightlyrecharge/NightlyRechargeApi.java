/*
 * Retrofit declarations for the per-user nightly recovery endpoints, covering posting a status,
 * fetching history, a single status, its identifier and graph samples, and listing results or
 * graph references over a date span. Each method is a Kotlin suspend function seen from Java: the
 * trailing Continuation receives the Response, so callers can read the HTTP status before the
 * decoded body. Most calls exchange protobuf messages, and the two list calls accept JSON.
 */
package fi.velvotro.polarflow.data.nightlyrecharge;

import fi.velvotro.remote.representation.mobile.protobuf.NightlyRecoveryGraphs;
import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.NightlyRecovery;
import fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NightlyRechargeApi {

    /**
     * The body is already-encoded protobuf bytes; the reply carries the identifier assigned to the
     * posted status.
     */
    @Headers({"Accept: application/x-protobuf", "Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    @POST("v2/users/{userId}/nightly-recoveries")
    Object postNightlyRecoveryStatus(@Path("userId") long userId, @Body RequestBody data, Continuation<? super Response<Identifier.PbIdentifier>> continuation);

    /**
     * lastDate is sent as a plain string, so the caller decides the date format.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/nightly-recoveries/history")
    Object getNightlyRecoveryHistory(@Path("userId") long userId, @Query("lastDate") String lastDate, Continuation<? super Response<NightlyRecoveryHistory.PbNightlyRecoveryHistory>> continuation);

    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/nightly-recoveries/{id}")
    Object getNightlyRecoveryStatus(@Path("userId") long userId, @Path("id") long id, Continuation<? super Response<NightlyRecovery.PbNightlyRecoveryStatus>> continuation);

    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/nightly-recoveries/{id}/id")
    Object getIdentifier(@Path("userId") long userId, @Path("id") long id, Continuation<? super Response<Identifier.PbIdentifier>> continuation);

    /**
     * The leading slash makes Retrofit resolve this path against the base URL's host root rather
     * than appending it to the base URL's path, unlike the earlier calls.
     */
    @Headers("Accept: application/json")
    @GET("/v2/users/{userId}/nightly-recoveries/list")
    Object getNightlyRechargeList(@Path("userId") long userId, @Query("from") String from, @Query("to") String to, Continuation<? super Response<NightlyRechargeRemoteList>> continuation);

    @Headers("Accept: application/x-protobuf")
    @GET("/v2/users/{userId}/nightly-recoveries/{graphId}/graph")
    Object getNightlyRechargeGraphData(@Path("userId") long userId, @Path("graphId") long graphId, Continuation<? super Response<NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse>> continuation);

    /**
     * Shares NightlyRechargeRemoteList with the list call, so one parser handles both result
     * references and graph references.
     */
    @Headers("Accept: application/json")
    @GET("/v2/users/{userId}/nightly-recoveries/graph-list")
    Object getNightlyRechargeGraphReferences(@Path("userId") long userId, @Query("from") String from, @Query("to") String to, Continuation<? super Response<NightlyRechargeRemoteList>> continuation);
}
