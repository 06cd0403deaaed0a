/*
 * Declares the Retrofit HTTP endpoints for one user's fitness tests. They fetch a single test or
 * its identifier as protobuf, list test references by date interval or by page as JSON, read
 * change logs since a point, create a test from a protobuf body, and delete a test. Each method
 * ends in a Continuation and returns Object, which is how a Kotlin suspend function looks from
 * Java, so callers await it inside a coroutine. Every path is scoped by the userid segment, so the
 * caller must pass the id of the user whose data is meant.
 */
package fi.velvotro.polarflow.data.fitnesstest;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import data.FitnessTestResult;

import fi.velvotro.polarflow.models.fitnesstest.FitnessTestChangeLogList;
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestReferenceList;
import fi.velvotro.remote.representation.protobuf.Identifier;

import kotlin.Unit;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface FitnessTestApi {
    @GET("/v2/users/{userid}/tests/fitness-tests/{fitnesstestid}")
    @Headers("Accept: application/x-protobuf")
    Object getFitnessTest(
            @Path("userid") long userId,
            @Path("fitnesstestid") long fitnessTestId,
            Continuation<? super FitnessTestResult.PbFitnessTestResult> continuation
    );

    /**
     * fromDate and toDate go out as raw query strings, and nothing here checks their format, so
     * callers must send what the server expects. onlyNewest is sent on every call, as true or
     * false.
     */
    @GET("/v2/users/{userid}/tests/fitness-tests/list-interval")
    @Headers("Accept: application/json")
    Object getFitnessTestReferencesInRange(
            @Path("userid") long userId,
            @Query("fromDate") String fromDate,
            @Query("toDate") String toDate,
            @Query("onlyNewest") boolean onlyNewest,
            Continuation<? super FitnessTestReferenceList> continuation
    );

    @GET("/v2/users/{userid}/tests/fitness-tests/change-logs")
    @Headers("Accept: application/json")
    Object getFitnessTestChangeLogs(
            @Path("userid") long userId,
            @Query("since") String since,
            Continuation<? super FitnessTestChangeLogList> continuation
    );

    @GET("/v2/users/{userid}/tests/fitness-tests/{fitnesstestid}/id")
    @Headers("Accept: application/x-protobuf")
    Object getFitnessTestIdentifier(
            @Path("userid") long userId,
            @Path("fitnesstestid") long fitnessTestId,
            Continuation<? super Identifier.PbIdentifier> continuation
    );

    /**
     * Returns Response<Unit> rather than a body, so a non-2xx status comes back as a response to
     * inspect instead of being thrown. The body is serialized by the Retrofit converter for its
     * protobuf type.
     */
    @POST("/v2/users/{userid}/tests/fitness-tests/create")
    @Headers({"Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    Object createFitnessTest(
            @Path("userid") long userId,
            @Body FitnessTestResult.PbFitnessTestResult pbFitnessTestResult,
            Continuation<? super Response<Unit>> continuation
    );

    @DELETE("/v2/users/{userid}/tests/fitness-tests/{fitnesstestid}")
    @Headers({"Content-Type: application/json"})
    Object deleteFitnessTest(
            @Path("userid") long userId,
            @Path("fitnesstestid") long fitnessTestId,
            Continuation<? super Response<Unit>> continuation
    );

    @GET("/v2/users/{userid}/tests/fitness-tests/list-paginated")
    @Headers("Accept: application/json")
    Object getFitnessTestReferencesPaginated(
            @Path("userid") long userId,
            @Query("amount") int amount,
            @Query("since") String since,
            Continuation<? super FitnessTestReferenceList> continuation
    );
}
