/*
 * Describes the remote HTTP endpoints for a user's training session targets, all under
 * /v2/users/{id}/training-session-targets with the user id as the first path argument. Listings
 * and change logs come back as JSON, while single targets, identifiers, creation and updates use
 * protobuf bodies. Every method is a Kotlin suspend function as seen from Java, taking a
 * Continuation and returning Object.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget_data.api;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import fi.velvotro.polarflow.models.trainingsessiontarget.RemoteTrainingTargetReferences;
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetChangeLogs;
import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;

import kotlin.Unit;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface TrainingSessionTargetApi {
    /**
     * All three filters are plain strings, so the date format and the done value are the caller's
     * choice; Retrofit leaves out any query parameter whose value is null.
     */
    @GET("/v2/users/{id}/training-session-targets/list")
    @Headers({"Accept: application/json"})
    Object getReferences(
            @Path("id") long userId,
            @Query("fromDate") String fromDate,
            @Query("toDate") String toDate,
            @Query("done") String done,
            Continuation<? super RemoteTrainingTargetReferences> continuation);

    @GET("/v2/users/{id}/training-session-targets/{targetId}/id")
    @Headers({"Accept: application/x-protobuf"})
    Object getIdentifier(
            @Path("id") long userId,
            @Path("targetId") long targetId,
            Continuation<? super Identifier.PbIdentifier> continuation);

    @GET("/v2/users/{id}/training-session-targets/{targetId}")
    @Headers({"Accept: application/x-protobuf"})
    Object getTarget(
            @Path("id") long userId,
            @Path("targetId") long targetId,
            Continuation<? super TrainingSessionTarget.PbTrainingSessionTarget> continuation);

    @DELETE("/v2/users/{id}/training-session-targets/{targetId}")
    Object deleteTarget(
            @Path("id") long userId,
            @Path("targetId") long targetId,
            Continuation<? super Unit> continuation);

    @GET("/v2/users/{id}/training-session-targets/change-logs")
    @Headers({"Accept: application/json"})
    Object getChangeLogs(
            @Path("id") long userId,
            @Query("since") String since,
            Continuation<? super TrainingTargetChangeLogs> continuation);

    /**
     * Returning Response<Void> means a non-2xx reply arrives as a Response to inspect instead of
     * being thrown, and no body is parsed.
     */
    @Headers({"Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true", "Accept: application/x-protobuf"})
    @POST("/v2/users/{id}/training-session-targets/create")
    Object createTarget(
            @Path("id") long userId,
            @Body TrainingSessionTarget.PbTrainingSessionTarget pbTrainingSessionTarget,
            Continuation<? super Response<Void>> continuation);

    /**
     * Unlike create, this names no Accept type and posts to the target's own path; the Response
     * wrapper again leaves status checking to the caller.
     */
    @Headers({"Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    @POST("/v2/users/{id}/training-session-targets/{targetId}")
    Object updateTargetWithProto(
            @Path("id") long userId,
            @Path("targetId") long targetId,
            @Body TrainingSessionTarget.PbTrainingSessionTarget pbTrainingSessionTarget,
            Continuation<? super Response<Unit>> continuation);
}
