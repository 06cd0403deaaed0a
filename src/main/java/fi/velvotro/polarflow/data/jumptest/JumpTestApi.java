/*
 * Declares the Retrofit endpoints for a user's jump tests under
 * v2/users/{userId}/tests/jump-tests. Each method takes a Continuation and returns Object, which
 * is the Java form of a Kotlin suspending call. Single tests and identifiers travel as protobuf.
 * Date-range and paginated lists come back as JSON parsed into JumpTestLists.
 */
package fi.velvotro.polarflow.data.jumptest;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.JumpTest;

import kotlin.Unit;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface JumpTestApi {

    /**
     * Sends the PbJumpTest as a protobuf body and sets a custom header flag to true. The
     * Response<Void> result lets the caller check the HTTP status without reading a body.
     */
    @POST("v2/users/{userId}/tests/jump-tests/create")
    @Headers({"Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    Object postJumpTest(@Path("userId") long userId, @Body JumpTest.PbJumpTest jtresProto,
                        Continuation<? super Response<Void>> continuation);

    @GET("v2/users/{userId}/tests/jump-tests/list")
    @Headers({"Accept: application/json"})
    Object getJumpTestListInRange(@Path("userId") long userId, @Query("fromDate") String from, @Query("toDate") String to,
                                  Continuation<? super JumpTestLists> continuation);

    @GET("v2/users/{userId}/tests/jump-tests/list-paginated")
    @Headers({"Accept: application/json"})
    Object getJumpTestReferencesPaginated(@Path("userId") long userId, @Query("amount") int amount, @Query("since") String since,
                                          Continuation<? super JumpTestLists> continuation);

    @GET("v2/users/{userId}/tests/jump-tests/{testId}")
    @Headers({"Accept: application/x-protobuf"})
    Object getJumpTestResultProto(@Path("userId") long userId, @Path("testId") long testId, Continuation<? super JumpTest.PbJumpTest> continuation);

    @GET("v2/users/{userId}/tests/jump-tests/{testId}/identifier")
    @Headers({"Accept: application/x-protobuf"})
    Object getJumpTestIdentifierProtoBytes(@Path("userId") long userId, @Path("testId") long testId,
                                                     Continuation<? super Identifier.PbIdentifier> continuation);

    @DELETE("/v2/users/{userid}/tests/jump-tests/{testId}")
    Object deleteJumpTest(@Path("userid") long userId, @Path("testId") long testId, Continuation<? super Response<Unit>> continuation);

}
