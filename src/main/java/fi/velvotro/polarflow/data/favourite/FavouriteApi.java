/*
 * Declares the HTTP endpoints for a user's favourite training-session targets and planned routes,
 * for use through Retrofit. Each method ends with a Continuation parameter, which is how a Kotlin
 * suspend function looks from Java, so the Object return is either the result or the
 * coroutine-suspended marker. List calls ask for JSON, while single targets, ids, routes and
 * instructions ask for protobuf, so the Retrofit instance needs converters for both formats.
 * Methods typed Response<Unit> hand the HTTP status to the caller. The others deliver a decoded
 * body, and Retrofit throws on a non-2xx reply.
 */
package fi.velvotro.polarflow.data.favourite;

import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.Route;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FavouriteApi {

    /**
     * Fetches the favourites list for one device. Retrofit URL-encodes deviceId into the query
     * string and sends refreshPartnerData as the text true or false.
     */
    @GET("/v2/users/{userId}/training-session-targets/favourites/listForDevice")
    @Headers("Accept: application/json")
    Object getFavouritesListForDevice(
        @Path("userId") long userId,
        @Query("deviceId") String deviceId,
        @Query("refreshPartnerData") boolean refreshPartnerData,
        Continuation<? super FavouriteTrainingSessionTargetReferences> continuation
    );

    /**
     * Sends the device's favourites as a JSON body. The result is plain Unit rather than a
     * Response, so a non-2xx reply reaches the caller as an exception.
     */
    @POST("/v2/users/{userId}/training-session-targets/favourites/update")
    @Headers("Content-Type: application/json")
    Object postFavouritesListForDevice(
        @Path("userId") long userId,
        @Query("deviceId") String deviceId,
        @Body DeviceFavouriteTrainingSessionTargets deviceFavouritePbLists,
        Continuation<? super Unit> continuation
    );

    /**
     * Uses the same reply type as the device list, but is capped by limit instead of filtered by
     * device.
     */
    @GET("/v2/users/{userId}/training-session-targets/favourites/list")
    @Headers("Accept: application/json")
    Object getFavouritesList(
        @Path("userId") long userId,
        @Query("limit") int limit,
        @Query("refreshPartnerData") boolean refreshPartnerData,
        Continuation<? super FavouriteTrainingSessionTargetReferences> continuation
    );

    /**
     * Puts the numeric ecosystemId in the path and decodes the protobuf reply into an identifier
     * message.
     */
    @GET("/v2/users/{userId}/training-session-targets/favourites/{ecosystemId}/id")
    @Headers("Accept: application/x-protobuf")
    Object getFavouriteId(
        @Path("userId") long userId,
        @Path("ecosystemId") long ecosystemId,
        Continuation<? super Identifier.PbIdentifier> continuation
    );

    @GET("/v2/users/{userId}/training-session-targets/favourites/{ecosystemId}")
    @Headers("Accept: application/x-protobuf")
    Object getFavouriteTrainingSessionTarget(
        @Path("userId") long userId,
        @Path("ecosystemId") long ecosystemId,
        Continuation<? super TrainingSessionTarget.PbTrainingSessionTarget> continuation
    );

    /**
     * Create and edit both send a protobuf body plus a custom header. Their Response wrapper lets
     * callers check the status without catching an exception.
     */
    @Headers({
        "Content-Type: application/x-protobuf",
        "Polar-Send-Device-Info: true"
    })
    @POST("/v2/users/{userId}/training-session-targets/favourites/create")
    Object createFavouriteTrainingSessionTarget(
        @Path("userId") long userId,
        @Body TrainingSessionTarget.PbTrainingSessionTarget trainingSessionTarget,
        Continuation<? super Response<Unit>> continuation
    );

    @Headers({
        "Content-Type: application/x-protobuf",
        "Polar-Send-Device-Info: true"
    })
    @POST("/v2/users/{userId}/training-session-targets/favourites/{ecosystemId}")
    Object editFavouriteTrainingSessionTarget(
        @Path("userId") long userId,
        @Path("ecosystemId") long ecosystemId,
        @Body TrainingSessionTarget.PbTrainingSessionTarget trainingSessionTarget,
        Continuation<? super Response<Unit>> continuation
    );

    /**
     * Sets no Accept header; the caller reads only the status from the Response.
     */
    @DELETE("/v2/users/{userId}/training-session-targets/favourites/{ecosystemId}")
    Object deleteFavouriteTrainingSessionTarget(
        @Path("userId") long userId,
        @Path("ecosystemId") long ecosystemId,
        Continuation<? super Response<Unit>> continuation
    );

    @GET("/v2/users/{userId}/planned-routes/list")
    @Headers("Accept: application/json")
    Object getPlannedRoutesList(
        @Path("userId") long userId,
        @Query("limit") int limit,
        @Query("refreshPartnerData") boolean refreshPartnerData,
        Continuation<? super PlannedRouteReferences> continuation
    );

    /**
     * routeId is a string path segment, so Retrofit URL-encodes it. The segment-route call below
     * passes a numeric id as a query parameter instead.
     */
    @GET("/v2/users/{userId}/planned-routes/{routeId}")
    @Headers("Accept: application/x-protobuf")
    Object getRegularPlannedRouteProto(
        @Path("userId") long userId,
        @Path("routeId") String routeId,
        Continuation<? super Route.PbPlannedRoute> continuation
    );

    @GET("/v2/users/{userId}/planned-routes/strava-segment-routes")
    @Headers("Accept: application/x-protobuf")
    Object getStravaSegmentPlannedRouteProto(
        @Path("userId") long userId,
        @Query("segmentId") long stravaSegmentId,
        Continuation<? super Route.PbPlannedRoute> continuation
    );

    @GET("/v2/users/{userId}/planned-routes/{routeId}/instructions")
    @Headers("Accept: application/x-protobuf")
    Object getRegularPlannedRouteInstructionsProto(
        @Path("userId") long userId,
        @Path("routeId") String routeId,
        Continuation<? super Route.PbDirectionInstruction> continuation
    );
}
