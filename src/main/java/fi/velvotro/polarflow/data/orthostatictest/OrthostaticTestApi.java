/*
 * Retrofit description of the orthostatic-test web endpoints for one user, addressed by the userId
 * path value. Each method takes a Continuation, so Kotlin callers use it as a suspend function.
 * Uploads of results and RR samples send protobuf bodies; the two list calls read JSON into
 * OrthostaticTestLists; the identifier and single-result calls read protobuf.
 */
package fi.velvotro.polarflow.data.orthostatictest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples;
import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.OrthostaticTestResult;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface OrthostaticTestApi {
    /**
     * Attaches RR interval samples to an existing test; both ids must already be known, so the
     * test is normally created first.
     */
    @Headers({"Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    @POST("v2/users/{userId}/tests/orthostatic-tests/{testId}/rrsamples")
    Object postRrSamplesToOrthostaticTest(@Path("userId") long j, @Path("testId") long j2, @Body ExerciseRRSamples.PbExerciseRRIntervals pbExerciseRRIntervals, Continuation<? super Unit> continuation);

    /**
     * Returns the raw Response so the caller can check the status code and headers, since the body
     * is Void.
     */
    @Headers({"Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    @POST("v2/users/{userId}/tests/orthostatic-tests/create")
    Object postOrCreateOrthostaticTest(@Path("userId") long j, @Body OrthostaticTestResult.PbOrthostaticTestResult pbOrthostaticTestResult, Continuation<? super Response<Void>> continuation);

    /**
     * Pages through test references: amount caps the page size and since is a string start point.
     */
    @GET("v2/users/{userId}/tests/orthostatic-tests/list-paginated")
    @Headers({"Accept: application/json"})
    Object getOrthostaticTestReferencesPaginated(@Path("userId") long j, @Query("amount") int i, @Query("since") String str, Continuation<? super OrthostaticTestLists> continuation);

    /**
     * Unlike the paginated call, this one is bounded by both a fromDate and a toDate string.
     */
    @GET("v2/users/{userId}/tests/orthostatic-tests/list")
    @Headers({"Accept: application/json"})
    Object getOrthostaticTestListInRange(@Path("userId") long j, @Query("fromDate") String str, @Query("toDate") String str2, Continuation<? super OrthostaticTestLists> continuation);

    /**
     * Fetches only the identifier record for a test, without its full result.
     */
    @GET("v2/users/{userId}/tests/orthostatic-tests/{testId}/identifier")
    @Headers({"Accept: application/x-protobuf"})
    Object getOrthostaticTestIdentifierProtoBytes(@Path("userId") long j, @Path("testId") long j2, Continuation<? super Identifier.PbIdentifier> continuation);

    @GET("v2/users/{userId}/tests/orthostatic-tests/{testId}")
    @Headers({"Accept: application/x-protobuf"})
    Object getOrthostaticTestResultProto(@Path("userId") long j, @Path("testId") long j2, Continuation<? super OrthostaticTestResult.PbOrthostaticTestResult> continuation);
}
