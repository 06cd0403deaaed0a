/*
 * Declares Retrofit endpoints for a user's hypnograms: calculate, fetch, list, look up an
 * identifier, upload, delete and revert an edit. Each trailing Continuation parameter marks a
 * Kotlin suspend function that resolves to a Retrofit Response. Every path is scoped by the
 * numeric user id substituted into {userId}.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.Response;

public interface HypnogramApi {

    /**
     * Sends the calculation input labeled as JSON and asks for the analysis result as protobuf.
     */
    @Headers({
            "Accept: application/x-protobuf",
            "Content-Type: application/json"
    })
    @POST("/v2/users/{userId}/sleep/hypnograms/calculate")
    Object calculateHypnogram(@Path("userId") long userId, @Body HypnogramCalculateData hypnogramCalculateData, Continuation<? super Response<SleepanalysisResult.PbSleepAnalysisResult>> continuation);

    /**
     * Deletes by hypnogramId; the response carries no body, so only its status matters.
     */
    @DELETE("/v2/users/{userId}/sleep/hypnograms/{hypnogramId}")
    Object deleteHypnogram(@Path("userId") long userId, @Path("hypnogramId") long hypnogramId, Continuation<? super Response<Unit>> continuation);

    /**
     * Returns one sleep analysis result in protobuf, addressed by ecosystemId.
     */
    @GET("/v2/users/{userId}/sleep/hypnograms/{ecosystemId}")
    @Headers("Accept: application/x-protobuf")
    Object getHypnogram(@Path("userId") long userId, @Path("ecosystemId") long ecosystemId, Continuation<? super Response<SleepanalysisResult.PbSleepAnalysisResult>> continuation);

    /**
     * Lists hypnograms between the from and to query strings; Retrofit leaves out a query
     * parameter whose value is null.
     */
    @GET("/v2/users/{userId}/sleep/hypnograms/list")
    @Headers("Accept: application/json")
    Object getHypnogramList(@Path("userId") long userId, @Query("from") String from, @Query("to") String to, Continuation<? super Response<HypnogramRemoteList>> continuation);

    /**
     * Returns only the protobuf identifier of the hypnogram addressed by ecosystemId.
     */
    @GET("/v2/users/{userId}/sleep/hypnograms/{ecosystemId}/id")
    @Headers("Accept: application/x-protobuf")
    Object getIdentifier(@Path("userId") long userId, @Path("ecosystemId") long ecosystemId, Continuation<? super Response<Identifier.PbIdentifier>> continuation);

    /**
     * Uploads a ready-built protobuf body with a device-info header and returns the stored
     * identifier.
     */
    @Headers({
            "Accept: application/x-protobuf",
            "Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    })
    @POST("/v2/users/{userId}/sleep/hypnograms")
    Object postHypnogram(@Path("userId") long userId, @Body RequestBody requestBody, Continuation<? super Response<Identifier.PbIdentifier>> continuation);

    /**
     * Asks the server to undo a sleep edit and returns the resulting analysis.
     */
    @Headers("Accept: application/x-protobuf")
    @POST("/v2/users/{userId}/sleep/hypnograms/{hypnogramId}/revert-sleep-edit")
    Object revertHypnogram(@Path("userId") long userId, @Path("hypnogramId") long hypnogramId, Continuation<? super Response<SleepanalysisResult.PbSleepAnalysisResult>> continuation);
}
