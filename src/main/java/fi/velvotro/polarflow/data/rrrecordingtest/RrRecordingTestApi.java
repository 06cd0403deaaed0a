/*
 * Declares the Retrofit suspend calls for RR recording tests: one uploads a test result, and two
 * act on a test already on the server by its ecosystem id, fetching its identifier or attaching RR
 * interval samples. Protobuf bodies are sent with an x-protobuf content type and a device-info
 * header.
 */
package fi.velvotro.polarflow.data.rrrecordingtest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples;
import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.RRRecordingTestResult;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface RrRecordingTestApi {

    /**
     * Only the HTTP status comes back, because the body is discarded as Void, so this call does
     * not give the new test's ecosystem id.
     */
    @POST("v2/users/{userId}/tests/rr-recordings/create")
    @Headers({"Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    Object postRrRecordingTest(
            @Path("userId") long userId,
            @Body RRRecordingTestResult.PbRRRecordingTestResult pbRRRecordingTestResult,
            Continuation<? super Response<Void>> continuation
    );

    /**
     * This call resolves straight to the parsed protobuf with no Response wrapper, so a non-2xx
     * status surfaces as an exception.
     */
    @GET("v2/users/{userId}/tests/rr-recordings/{ecoSystemId}/identifier")
    @Headers({"Accept: application/x-protobuf"})
    Object getRrRecordingTestIdentifierProtoBytes(
            @Path("userId") long userId,
            @Path("ecoSystemId") long ecoSystemId,
            Continuation<? super Identifier.PbIdentifier> continuation
    );

    @POST("v2/users/{userId}/tests/rr-recordings/{ecoSystemId}/rrsamples")
    @Headers({"Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    Object postRrSamplesToRrRecordingTest(
            @Path("userId") long userId,
            @Path("ecoSystemId") long ecoSystemId,
            @Body ExerciseRRSamples.PbExerciseRRIntervals pbExerciseRRIntervals,
            Continuation<? super Response<Void>> continuation
    );

}
