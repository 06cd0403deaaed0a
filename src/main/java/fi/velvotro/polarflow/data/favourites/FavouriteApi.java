/*
 * Declares the Retrofit HTTP endpoints for one user's favourite training session targets; Retrofit
 * builds the implementation and fills each {placeholder} from the matching @Path argument. Every
 * call is a suspend function that takes a trailing Continuation. Single targets and identifiers
 * travel as protobuf, while lists and device updates use JSON, as their Accept and Content-Type
 * headers state. Methods typed Response<Unit> hand the HTTP status back to the caller. Methods
 * typed with a bare body throw Retrofit's HttpException on a non-2xx reply.
 */
package fi.velvotro.polarflow.data.favourites;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import fi.velvotro.polarflow.models.favourites.DeviceFavouriteTrainingSessionTargets;
import fi.velvotro.polarflow.models.favourites.FavouriteTrainingSessionTargetReferences;
import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;

import kotlin.Unit;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface FavouriteApi {
    /**
     * The body is a protobuf message, so the Content-Type header must stay protobuf for the server
     * to parse it. A second custom header is sent with it.
     */
    @Headers({"Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    @POST("/v2/users/{userId}/training-session-targets/favourites/create")
    Object createFavouriteTrainingSessionTarget(@Path("userId") long userId, @Body TrainingSessionTarget.PbTrainingSessionTarget pbTrainingSessionTarget, Continuation<? super Response<Unit>> continuation);

    /**
     * Has no headers and no body; the target is chosen only by userId and ecosystemId in the path.
     */
    @DELETE("/v2/users/{userId}/training-session-targets/favourites/{ecosystemId}")
    Object deleteFavouriteTrainingSessionTarget(@Path("userId") long userId, @Path("ecosystemId") long ecosystemId, Continuation<? super Response<Unit>> continuation);

    /**
     * Uses the same path as the single-target GET and DELETE below and above. Only the HTTP method
     * tells edit apart from fetch or delete.
     */
    @Headers({"Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    @POST("/v2/users/{userId}/training-session-targets/favourites/{ecosystemId}")
    Object editFavouriteTrainingSessionTarget(@Path("userId") long userId, @Path("ecosystemId") long ecosystemId, @Body TrainingSessionTarget.PbTrainingSessionTarget pbTrainingSessionTarget, Continuation<? super Response<Unit>> continuation);

    /**
     * The reply is decoded as a protobuf Identifier, so the Accept header must ask for protobuf.
     */
    @GET("/v2/users/{userId}/training-session-targets/favourites/{ecosystemId}/id")
    @Headers({"Accept: application/x-protobuf"})
    Object getFavouriteId(@Path("userId") long userId, @Path("ecosystemId") long ecosystemId, Continuation<? super Identifier.PbIdentifier> continuation);

    @GET("/v2/users/{userId}/training-session-targets/favourites/{ecosystemId}")
    @Headers({"Accept: application/x-protobuf"})
    Object getFavouriteTrainingSessionTarget(@Path("userId") long userId, @Path("ecosystemId") long ecosystemId, Continuation<? super TrainingSessionTarget.PbTrainingSessionTarget> continuation);

    /**
     * Both limit and refreshPartnerData go in the query string. The JSON reply is mapped to the
     * reference-list model.
     */
    @GET("/v2/users/{userId}/training-session-targets/favourites/list")
    @Headers({"Accept: application/json"})
    Object getFavouritesList(@Path("userId") long userId, @Query("limit") int limit, @Query("refreshPartnerData") boolean refreshPartnerData, Continuation<? super FavouriteTrainingSessionTargetReferences> continuation);

    /**
     * Here deviceId is a query parameter, whereas initialize puts deviceId in the path.
     */
    @GET("/v2/users/{userId}/training-session-targets/favourites/listForDevice")
    @Headers({"Accept: application/json"})
    Object getFavouritesListForDevice(@Path("userId") long userId, @Query("deviceId") String deviceId, @Query("refreshPartnerData") boolean refreshPartnerData, Continuation<? super FavouriteTrainingSessionTargetReferences> continuation);

    @POST("/v2/users/{userId}/training-session-targets/favourites/device/{deviceId}/initialize")
    Object initialize(@Path("userId") long userId, @Path("deviceId") String deviceId, Continuation<? super Response<Unit>> continuation);

    /**
     * The declared result is plain Unit rather than Response<Unit>, so a failed status reaches the
     * caller as an exception, not a status code.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/v2/users/{userId}/training-session-targets/favourites/update")
    Object postFavouritesListForDevice(@Path("userId") long userId, @Query("deviceId") String deviceId, @Body DeviceFavouriteTrainingSessionTargets deviceFavouriteTrainingSessionTargets, Continuation<? super Unit> continuation);

    /**
     * Sits under a partner-data path instead of the favourites prefix the other endpoints share,
     * and sends no body.
     */
    @POST("/v2/users/{userId}/partner-data/routes/refresh")
    Object refreshPartnerData(@Path("userId") long userId, Continuation<? super Response<Unit>> continuation);
}
