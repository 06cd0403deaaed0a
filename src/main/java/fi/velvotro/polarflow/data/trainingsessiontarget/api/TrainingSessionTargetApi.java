/*
 * Declares the Retrofit endpoints for training session targets under one user-scoped path: create,
 * fetch, update, delete, list references and fetch change logs. Each method takes a Continuation,
 * which makes it a Kotlin suspend call whose Object return is either the result or the coroutine
 * suspension marker. Target payloads travel as protobuf in both directions, while the list and
 * change-log endpoints ask for JSON. Every path needs the numeric user id, and the single-target
 * calls also need the numeric targetId.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.api;

import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface TrainingSessionTargetApi {
    /**
     * Sends the target as a protobuf body along with the device-info header and expects no body
     * back. The result is wrapped in Response, so the caller can read the status and headers
     * instead of getting an exception on a non-2xx reply.
     */
    @Headers({
            "Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true",
            "Accept: application/x-protobuf"
    })
    @POST("/v2/users/{id}/training-session-targets/create")
    Object createTarget(
            @Path("id") long userId,
            @Body TrainingSessionTarget.PbTrainingSessionTarget targetProto,
            Continuation<? super Response<Void>> continuation);

    /**
     * Same target path as getTarget with "/id" appended; it returns only the protobuf identifier
     * record, not the full target.
     */
    @GET("/v2/users/{id}/training-session-targets/{targetId}/id")
    @Headers("Accept: application/x-protobuf")
    Object getIdentifier(
            @Path("id") long userId,
            @Path("targetId") long targetId,
            Continuation<? super Identifier.PbIdentifier> continuation);

    /**
     * Shares its path with getTarget and updateTargetWithProto, and only the HTTP verb tells them
     * apart. It sets no Accept header and discards any body.
     */
    @DELETE("/v2/users/{id}/training-session-targets/{targetId}")
    Object deleteTarget(
            @Path("id") long userId,
            @Path("targetId") long targetId,
            Continuation<? super Unit> continuation);

    /**
     * Sends an update as a POST to the target's own path, not a PUT. Like createTarget it returns
     * a Response, so failure shows up as a status code rather than a thrown error.
     */
    @Headers({
            "Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    })
    @POST("/v2/users/{id}/training-session-targets/{targetId}")
    Object updateTargetWithProto(
            @Path("id") long userId,
            @Path("targetId") long targetId,
            @Body TrainingSessionTarget.PbTrainingSessionTarget targetProto,
            Continuation<? super Response<Unit>> continuation);

    /**
     * All three filters are passed through as plain query strings with no formatting here, so
     * callers must supply the form the server expects. The reply is parsed as JSON into
     * RemoteTrainingTargetReferences.
     */
    @GET("/v2/users/{id}/training-session-targets/list")
    @Headers("Accept: application/json")
    Object getReferences(
            @Path("id") long userId,
            @Query("fromDate") String fromDate,
            @Query("toDate") String toDate,
            @Query("done") String done,
            Continuation<? super RemoteTrainingTargetReferences> continuation);

    @GET("/v2/users/{id}/training-session-targets/{targetId}")
    @Headers("Accept: application/x-protobuf")
    Object getTarget(
            @Path("id") long userId,
            @Path("targetId") long targetId,
            Continuation<? super TrainingSessionTarget.PbTrainingSessionTarget> continuation);

    /**
     * Asks for changes after the "since" query value; the JSON reply is parsed into
     * TrainingTargetChangeLogs.
     */
    @GET("/v2/users/{id}/training-session-targets/change-logs")
    @Headers("Accept: application/json")
    Object getChangeLogs(
            @Path("id") long userId,
            @Query("since") String since,
            Continuation<? super TrainingTargetChangeLogs> continuation);
}
