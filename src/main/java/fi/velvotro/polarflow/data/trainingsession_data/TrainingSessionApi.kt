/*
 * Declares the Retrofit HTTP endpoints for a user's training sessions and their exercises,
 * addressed by userId, trainingSessionId and exerciseId path values. Listing and change-log calls
 * read JSON into app models, while per-session and per-exercise reads fetch single protobuf
 * messages. Uploads send RequestBody bytes the caller has already encoded and get back only status
 * and headers. The interface holds no state; Retrofit builds the implementation, and every call is
 * independent.
 */
package fi.velvotro.polarflow.data.trainingsession_data

import fi.velvotro.polarflow.data.trainingsession.sync.ExerciseReferences
import fi.velvotro.polarflow.data.trainingsession.sync.ExerciseSport
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionChangeLogList
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionRemoteList
import fi.velvotro.remote.representation.protobuf.ExerciseLap
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats
import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples
import fi.velvotro.remote.representation.protobuf.ExerciseSamples
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo
import fi.velvotro.remote.representation.protobuf.GenericPeriod
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.PhysData
import fi.velvotro.remote.representation.protobuf.SwimmingSamples
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.Zones
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import okhttp3.RequestBody

/**
 * Every method is a suspend function, so Retrofit runs the request without blocking the caller's
 * thread and resumes it with the result, or throws on a network or conversion failure.
 */
interface TrainingSessionApi {

    /**
     * Returns the decoded body directly, so a non-2xx status surfaces as an HttpException rather
     * than as a value to inspect. fromDate and toDate are sent as the caller's strings, only
     * URL-encoded. includeMultisport goes out as filter=true or filter=false, and is false when
     * omitted. The leading slash resolves this path from the host root, not relative to any path
     * in the base URL.
     */
    @GET("/v2/users/{userId}/training-sessions/list")
    @Headers("Accept: application/json")
    suspend fun getTrainingSessionList(@Path("userId") userId: Long,
                                       @Query("fromDate") fromDate: String,
                                       @Query("toDate") toDate: String,
                                       @Query("filter") includeMultisport: Boolean = false): TrainingSessionRemoteList

    /**
     * Unlike the plain list, this returns Response, so HTTP errors come back as a value with
     * status and headers instead of an exception. With no arguments it sends amount=50, index=0
     * and since set to the Unix epoch start in ISO-8601 UTC, giving
     * ?amount=50&since=1970-01-01T00:00:00.000Z&index=0.
     */
    @GET("/v2/users/{userId}/training-sessions/list-paginated")
    @Headers("Accept: application/json")
    suspend fun getTrainingSessionReferencesPaginated(@Path("userId") userId: Long,
                                                      @Query("amount") amount: Int = 50,
                                                      @Query("since") since: String = "1970-01-01T00:00:00.000Z",
                                                      @Query("index") index: Int = 0): Response<TrainingSessionRemoteList>

    /**
     * Reads change-log entries newer than since, and the default epoch timestamp asks for the log
     * from the start. Response.body() is null when the call did not succeed, so callers must check
     * isSuccessful before reading it.
     */
    @GET("/v2/users/{userId}/training-sessions/change-logs")
    @Headers("Accept: application/json")
    suspend fun getTrainingSessionChangeLogs(@Path("userId") userId: Long,
                                             @Query("since") since: String = "1970-01-01T00:00:00.000Z"): Response<TrainingSessionChangeLogList>

    /**
     * Another body-typed call: a failing status throws instead of returning, and a configured
     * converter must map the JSON reply to ExerciseReferences.
     */
    @GET("/v2/users/{userId}/training-sessions/{trainingSessionId}/exercises")
    @Headers("Accept: application/json")
    suspend fun getExerciseReferences(@Path("userId") userId: Long,
                                      @Path("trainingSessionId") trainingSessionId: Long): ExerciseReferences

    /**
     * From here on paths have no leading slash, so Retrofit resolves them relative to the base
     * URL's path. The Accept header asks for protobuf, and the Retrofit instance needs a converter
     * able to parse PbIdentifier from those bytes. finalize is sent as finalize=false unless the
     * caller passes true.
     */
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/id")
    @Headers("Accept: application/x-protobuf")
    suspend fun getIdentifier(@Path("userId") userId: Long,
                              @Path("trainingSessionId") trainingSessionId: Long,
                              @Query("finalize") finalize: Boolean = false): Response<Identifier.PbIdentifier>

    /**
     * Reads period data for the whole session. As with every Response-typed read here, an error
     * status leaves body() null rather than throwing.
     */
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/period-data")
    @Headers("Accept: application/x-protobuf")
    suspend fun getGenericPeriodProto(@Path("userId") userId: Long,
                                      @Path("trainingSessionId") trainingSessionId: Long): Response<GenericPeriod.PbGenericPeriod>

    /**
     * Physical information is addressed per session, so only userId and trainingSessionId appear
     * in the path, with no exercise id.
     */
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/physical-information")
    @Headers("Accept: application/x-protobuf")
    suspend fun getPhysicalInformationProto(@Path("userId") userId: Long,
                                            @Path("trainingSessionId") trainingSessionId: Long): Response<PhysData.PbUserPhysData>

    /**
     * Same path as deleteTrainingSession; only the HTTP verb tells the two apart, so changing the
     * verb changes the operation.
     */
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}")
    @Headers("Accept: application/x-protobuf")
    suspend fun getTrainingSessionProto(@Path("userId") userId: Long,
                                        @Path("trainingSessionId") trainingSessionId: Long): Response<TrainingSession.PbTrainingSession>

    /**
     * The exercise reads from here to getTargetInfoProto share one path shape,
     * .../exercises/{exerciseId}/<part>, and differ only in the last segment and the protobuf type
     * parsed from the reply.
     */
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/autolaps")
    @Headers("Accept: application/x-protobuf")
    suspend fun getExerciseAutoLapsProto(@Path("userId") userId: Long,
                                         @Path("trainingSessionId") trainingSessionId: Long,
                                         @Path("exerciseId") exerciseId: Long): Response<ExerciseLap.PbAutoLaps>

    /**
     * Each Long path value is written with its decimal toString, so a trainingSessionId of 7 and
     * an exerciseId of 42 give .../training-sessions/7/exercises/42/base.
     */
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/base")
    @Headers("Accept: application/x-protobuf")
    suspend fun getExerciseBaseProto(@Path("userId") userId: Long,
                                     @Path("trainingSessionId") trainingSessionId: Long,
                                     @Path("exerciseId") exerciseId: Long): Response<Training.PbExerciseBase>

    /**
     * Laps and autolaps are separate parts with separate message types, PbLaps here and PbAutoLaps
     * for the autolaps segment, and each has its own upload.
     */
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/laps")
    @Headers("Accept: application/x-protobuf")
    suspend fun getExerciseLapsProto(@Path("userId") userId: Long,
                                     @Path("trainingSessionId") trainingSessionId: Long,
                                     @Path("exerciseId") exerciseId: Long): Response<ExerciseLap.PbLaps>

    /**
     * Returns PbPhaseRepetitions; the matching upload is postExercisePhaseRepetitionsProto with
     * the same last segment.
     */
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/phase-repetitions")
    @Headers("Accept: application/x-protobuf")
    suspend fun getExercisePhaseRepsProto(@Path("userId") userId: Long,
                                          @Path("trainingSessionId") trainingSessionId: Long,
                                          @Path("exerciseId") exerciseId: Long): Response<ExercisePhaseStats.PbPhaseRepetitions>

    /**
     * RR intervals are read from rrsamples; the transition variant of this part exists here only
     * as an upload, under transition/rrsamples.
     */
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/rrsamples")
    @Headers("Accept: application/x-protobuf")
    suspend fun getExerciseRRSamlpesProto(@Path("userId") userId: Long,
                                          @Path("trainingSessionId") trainingSessionId: Long,
                                          @Path("exerciseId") exerciseId: Long): Response<ExerciseRRSamples.PbExerciseRRIntervals>

    /**
     * The route comes back as one PbExerciseRouteSamples message for the exercise, since this call
     * takes no paging parameters.
     */
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/route")
    @Headers("Accept: application/x-protobuf")
    suspend fun getExerciseRouteSamplesProto(@Path("userId") userId: Long,
                                             @Path("trainingSessionId") trainingSessionId: Long,
                                             @Path("exerciseId") exerciseId: Long): Response<ExerciseRouteSamples.PbExerciseRouteSamples>

    /**
     * Samples have uploads at both samples and transition/samples, but only this non-transition
     * path can be read through this interface.
     */
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/samples")
    @Headers("Accept: application/x-protobuf")
    suspend fun getExerciseSamplesProto(@Path("userId") userId: Long,
                                        @Path("trainingSessionId") trainingSessionId: Long,
                                        @Path("exerciseId") exerciseId: Long): Response<ExerciseSamples.PbExerciseSamples>

    /**
     * Statistics, zones and target info each have a POST at the same path, so a read and a write
     * of one part differ only by verb and body.
     */
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/statistics")
    @Headers("Accept: application/x-protobuf")
    suspend fun getExerciseStatsProto(@Path("userId") userId: Long,
                                      @Path("trainingSessionId") trainingSessionId: Long,
                                      @Path("exerciseId") exerciseId: Long): Response<ExerciseStatistics.PbExerciseStatistics>

    /**
     * The reply is parsed as PbRecordedZones, so the converter must map this path's bytes to that
     * message type.
     */
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/zones")
    @Headers("Accept: application/x-protobuf")
    suspend fun getExerciseZonesProto(@Path("userId") userId: Long,
                                      @Path("trainingSessionId") trainingSessionId: Long,
                                      @Path("exerciseId") exerciseId: Long): Response<Zones.PbRecordedZones>

    /**
     * Swimming samples use a dedicated message type, PbSwimmingSamples, separate from the general
     * samples part.
     */
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/swimming-samples")
    @Headers("Accept: application/x-protobuf")
    suspend fun getSwimmingSamplesProto(@Path("userId") userId: Long,
                                        @Path("trainingSessionId") trainingSessionId: Long,
                                        @Path("exerciseId") exerciseId: Long): Response<SwimmingSamples.PbSwimmingSamples>

    /**
     * Last of the protobuf reads; like the others it sets Accept but no Content-Type, since a GET
     * sends no body.
     */
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/target")
    @Headers("Accept: application/x-protobuf")
    suspend fun getTargetInfoProto(@Path("userId") userId: Long,
                                   @Path("trainingSessionId") trainingSessionId: Long,
                                   @Path("exerciseId") exerciseId: Long): Response<ExerciseTargetInfo.PbExerciseTargetInfo>

    /**
     * No Accept header is set, and the Unit return tells Retrofit to discard any reply body, so
     * success is judged only from the status through isSuccessful.
     */
    @DELETE("v2/users/{userId}/training-sessions/{trainingSessionId}")
    suspend fun deleteTrainingSession(@Path("userId") userId: Long,
                                      @Path("trainingSessionId") trainingSessionId: Long): Response<Unit>

    /**
     * The Kotlin parameter status is sent as the success query value, false when omitted, e.g.
     * ?success=true. No body is declared, so Retrofit posts an empty one. With no Accept header,
     * parsing the returned PbTrainingSession depends on the configured converters recognising that
     * type.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/finalizeAndReturnSession")
    suspend fun postFinalizeTrainingSession(@Path("userId") userId: Long,
                                            @Path("trainingSessionId") trainingSessionId: Long,
                                            @Query("success") status: Boolean = false): Response<TrainingSession.PbTrainingSession>

    /**
     * Uploads note and feeling as bytes the caller has already serialized, with lastModified sent
     * as a query string exactly as given. Retrofit applies the Content-Type from these headers to
     * the body, overriding the RequestBody's own media type. Like the other protobuf uploads here,
     * it also sends the device-info header set to true.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/noteAndFeeling")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun updateTrainingSessionProto(@Path("userId") userId: Long,
                                                       @Path("trainingSessionId") trainingSessionId: Long,
                                                       @Query("lastModified") lastModified: String,
                                                       @Body noteAndFeeling: RequestBody): Response<Unit>

    /**
     * Only userId is in the path, unlike every other session call. The Unit result carries no
     * created id back, only status and headers.
     */
    @POST("v2/users/{userId}/training-sessions/create")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postTrainingSession(@Path("userId") userId: Long,
                                            @Body session: RequestBody): Response<Unit>

    /**
     * Creates an exercise under the given trainingSessionId from caller-encoded bytes; like
     * postTrainingSession it yields status only.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/create")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postExerciseBaseProto(@Path("userId") userId: Long,
                                        @Path("trainingSessionId") trainingSessionId: Long,
                                        @Body exerciseBase: RequestBody): Response<Unit>

    /**
     * The only upload with a typed body: whichever configured converter accepts ExerciseSport
     * turns it into the request body, and the header labels it JSON. It does not send the
     * device-info header that the protobuf uploads carry.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/sport")
    @Headers("Content-Type: application/json")
    suspend fun postExerciseSport(@Path("userId") userId: Long,
                                  @Path("trainingSessionId") trainingSessionId: Long,
                                  @Path("exerciseId") exerciseId: Long,
                                  @Body exerciseSport: ExerciseSport): Response<Unit>

    /**
     * The uploads from here to postExerciseSwimSamplesProto each post one pre-encoded part to
     * .../exercises/{exerciseId}/<part>. A RequestBody is sent as is without any check of its
     * content, so the caller must encode the message that matches the path.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/laps")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postExerciseLapsProto(@Path("userId") userId: Long,
                                        @Path("trainingSessionId") trainingSessionId: Long,
                                        @Path("exerciseId") exerciseId: Long,
                                        @Body exerciseLaps: RequestBody): Response<Unit>

    /**
     * Pairs with getExerciseAutoLapsProto at the same autolaps path, with raw bytes in place of
     * the parsed PbAutoLaps.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/autolaps")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postExerciseAutoLapsProto(@Path("userId") userId: Long,
                                           @Path("trainingSessionId") trainingSessionId: Long,
                                           @Path("exerciseId") exerciseId: Long,
                                           @Body exerciseAutoLaps: RequestBody): Response<Unit>

    /**
     * Mirrors getExercisePhaseRepsProto at the phase-repetitions path.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/phase-repetitions")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postExercisePhaseRepetitionsProto(@Path("userId") userId: Long,
                                                  @Path("trainingSessionId") trainingSessionId: Long,
                                                  @Path("exerciseId") exerciseId: Long,
                                                  @Body exercisePhaseRepetitions: RequestBody): Response<Unit>

    /**
     * Posts RR intervals to the same rrsamples path that getExerciseRRSamlpesProto reads.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/rrsamples")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postExerciseRRSamplesProto(@Path("userId") userId: Long,
                                           @Path("trainingSessionId") trainingSessionId: Long,
                                           @Path("exerciseId") exerciseId: Long,
                                           @Body exerciseRRSamples: RequestBody): Response<Unit>

    /**
     * Posts route samples to the path read by getExerciseRouteSamplesProto.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/route")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postExerciseRouteSamplesProto(@Path("userId") userId: Long,
                                              @Path("trainingSessionId") trainingSessionId: Long,
                                              @Path("exerciseId") exerciseId: Long,
                                              @Body exerciseRouteSamples: RequestBody): Response<Unit>

    /**
     * Posts the exercise's own samples, as opposed to the transition samples posted further on.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/samples")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postExerciseSamplesProto(@Path("userId") userId: Long,
                                         @Path("trainingSessionId") trainingSessionId: Long,
                                         @Path("exerciseId") exerciseId: Long,
                                         @Body exerciseSamples: RequestBody): Response<Unit>

    /**
     * The three transition uploads insert a transition segment before rrsamples, route and
     * samples. This lets the same kinds of data be posted for a transition separately from the
     * exercise's own, and none of them has a GET counterpart in this interface.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/transition/rrsamples")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postExerciseTransRRSamplesProto(@Path("userId") userId: Long,
                                                @Path("trainingSessionId") trainingSessionId: Long,
                                                @Path("exerciseId") exerciseId: Long,
                                                @Body exerciseTransRRSamples: RequestBody): Response<Unit>

    /**
     * Transition counterpart of postExerciseRouteSamplesProto; only the extra transition segment
     * differs.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/transition/route")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postExerciseTransRouteProto(@Path("userId") userId: Long,
                                            @Path("trainingSessionId") trainingSessionId: Long,
                                            @Path("exerciseId") exerciseId: Long,
                                            @Body exerciseTransRouteSamples: RequestBody): Response<Unit>

    /**
     * Transition counterpart of postExerciseSamplesProto; the body is again caller-encoded bytes.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/transition/samples")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postExerciseTransSamplesProto(@Path("userId") userId: Long,
                                              @Path("trainingSessionId") trainingSessionId: Long,
                                              @Path("exerciseId") exerciseId: Long,
                                              @Body exerciseTransSamples: RequestBody): Response<Unit>

    /**
     * Writes to the same statistics path that getExerciseStatsProto reads.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/statistics")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postExerciseStatisticsProto(@Path("userId") userId: Long,
                                            @Path("trainingSessionId") trainingSessionId: Long,
                                            @Path("exerciseId") exerciseId: Long,
                                            @Body exerciseStatistics: RequestBody): Response<Unit>

    /**
     * Writes to the zones path read by getExerciseZonesProto.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/zones")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postExerciseZonesProto(@Path("userId") userId: Long,
                                       @Path("trainingSessionId") trainingSessionId: Long,
                                       @Path("exerciseId") exerciseId: Long,
                                       @Body exerciseZones: RequestBody): Response<Unit>

    /**
     * Posts swimming samples to the swimming-samples path, the upload side of
     * getSwimmingSamplesProto.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/swimming-samples")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postExerciseSwimSamplesProto(@Path("userId") userId: Long,
                                             @Path("trainingSessionId") trainingSessionId: Long,
                                             @Path("exerciseId") exerciseId: Long,
                                             @Body exerciseSwimSamples: RequestBody): Response<Unit>

    /**
     * Period data and physical information are posted per session with no exerciseId, mirroring
     * getGenericPeriodProto and getPhysicalInformationProto.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/period-data")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postGenericPeriodProto(@Path("userId") userId: Long,
                                       @Path("trainingSessionId") trainingSessionId: Long,
                                       @Body genericPeriodSamples: RequestBody): Response<Unit>

    /**
     * The path matches getPhysicalInformationProto, though this method name has no Proto suffix;
     * the body is still sent with the protobuf Content-Type.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/physical-information")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postPhysicalInformation(@Path("userId") userId: Long,
                                        @Path("trainingSessionId") trainingSessionId: Long,
                                        @Body physicalInformationRequest: RequestBody): Response<Unit>

    /**
     * Last exercise part upload; target info pairs with getTargetInfoProto at the same target
     * path.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/target")
    @Headers("Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    )
    suspend fun postExerciseTargetInfoProto(@Path("userId") userId: Long,
                                            @Path("trainingSessionId") trainingSessionId: Long,
                                            @Path("exerciseId") exerciseId: Long,
                                            @Body exerciseTargetInfo: RequestBody): Response<Unit>
}
