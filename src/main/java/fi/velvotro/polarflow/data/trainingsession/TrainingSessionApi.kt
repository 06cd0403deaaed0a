/*
 * Declares suspend Retrofit calls for one user's training sessions: listing and paging session
 * references, reading the change log, and fetching, creating, finalizing and deleting sessions. It
 * also reads or writes each part of an exercise: laps, samples, route, zones, statistics and
 * related data. Uploads carry protobuf bytes that the caller serializes into a raw RequestBody,
 * except the sport update, which sends a typed JSON object. Reads come back either as decoded
 * protobuf messages or as JSON list types. Calls that return a plain type throw on an HTTP error.
 * Calls wrapped in Response leave the status check and a possibly null body to the caller. Every
 * path starts from userId, and exercise-level paths nest exerciseId under trainingSessionId.
 */
package fi.velvotro.polarflow.data.trainingsession

import fi.velvotro.polarflow.data.trainingsession.sync.ExerciseReferences
import fi.velvotro.polarflow.data.trainingsession.sync.ExerciseSport
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionChangeLogList
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionRemoteList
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
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API definition for training session server interactions.
 */
interface TrainingSessionApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative paths used by most other calls here. Because
     * the return type is not wrapped in Response, a non-2xx status throws instead of returning.
     * fromDate and toDate are sent exactly as the caller formats them. Kotlin fills in the
     * default, so filter is always present in the query, as filter=false unless given.
     */
    @Headers("Accept: application/json")
    @GET("/v2/users/{userId}/training-sessions/list")
    suspend fun getTrainingSessionList(
        @Path("userId") userId: Long,
        @Query("fromDate") fieldFrom: String,
        @Query("toDate") fieldTo: String,
        @Query("filter") filter: Boolean = false
    ): TrainingSessionRemoteList

    /**
     * Returns the whole session as one protobuf message. The caller must check isSuccessful first,
     * since body() is null when the status is an error.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}")
    suspend fun getTrainingSessionProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long
    ): Response<TrainingSession.PbTrainingSession>

    /**
     * Fetches only the session's identifier message. The finalize default is still sent, so a
     * plain call puts finalize=false in the query.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/id")
    suspend fun getIdentifier(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Query("finalize") finalize: Boolean = false
    ): Response<Identifier.PbIdentifier>

    /**
     * Unlike the other protobuf reads, this call declares no Accept header, so decoding into
     * PbTrainingSession relies on the registered converter alone. success is always sent, false
     * unless the caller passes true.
     */
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/finalizeAndReturnSession")
    suspend fun postFinalizeTrainingSession(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Query("success") success: Boolean = false
    ): Response<TrainingSession.PbTrainingSession>

    // get client changelog
    @Headers("Accept: application/json")
    @GET("/v2/users/{userId}/training-sessions/change-logs")
    suspend fun getTrainingSessionChangeLogs(
        @Path("userId") userId: Long,
        @Query("since") since: String = "1970-01-01T00:00:00.000Z"
    ): Response<TrainingSessionChangeLogList>

    /**
     * Also root-relative, like the list call. With every default the query is amount=50,
     * since=1970-01-01T00:00:00.000Z and index=0, which asks for references from the Unix epoch
     * onward. To read another page the caller passes a different index; what that index counts is
     * set by the server.
     */
    @Headers("Accept: application/json")
    @GET("/v2/users/{userId}/training-sessions/list-paginated")
    suspend fun getTrainingSessionReferencesPaginated(
        @Path("userId") userId: Long,
        @Query("amount") amount: Int = 50,
        @Query("since") since: String = "1970-01-01T00:00:00.000Z",
        @Query("index") index: Int = 0
    ): Response<TrainingSessionRemoteList>

    /**
     * Response<Unit> discards any body, so only the status code tells whether the delete worked. A
     * failed delete does not throw here.
     */
    @DELETE("v2/users/{userId}/training-sessions/{trainingSessionId}")
    suspend fun deleteTrainingSession(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long
    ): Response<Unit>

    /**
     * Creates a session from bytes the caller has already serialized. Retrofit applies the
     * declared Content-Type to the raw RequestBody, so the bytes are sent labelled as protobuf
     * whatever media type they were built with. The second header is the device-info flag, which
     * appears on every upload here except finalize and the sport update.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/create")
    suspend fun postTrainingSession(
        @Path("userId") userId: Long,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * Posts to the noteAndFeeling sub-path rather than replacing the whole session. lastModified
     * travels as an unparsed query string, so its format is entirely up to the caller.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/noteAndFeeling")
    suspend fun updateTrainingSessionProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Query("lastModified") lastModified: String,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * GET and POST share this period-data path and are told apart only by HTTP method. The read
     * side decodes PbGenericPeriod.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/period-data")
    suspend fun getGenericPeriodProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long
    ): Response<GenericPeriod.PbGenericPeriod>

    /**
     * Write side of period-data. The GET above decodes PbGenericPeriod from this same path.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/period-data")
    suspend fun postGenericPeriodProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * Reads the physical data stored with this session as PbUserPhysData. body() is null on an
     * error status.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/physical-information")
    suspend fun getPhysicalInformationProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long
    ): Response<PhysData.PbUserPhysData>

    /**
     * Uploads physical information to the same path the read above uses.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/physical-information")
    suspend fun postPhysicalInformation(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * The path nests exerciseId under trainingSessionId, so both ids are needed for every
     * exercise-level call. Auto laps decode as PbAutoLaps, separately from the manual laps
     * endpoint further down.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/autolaps")
    suspend fun getExerciseAutoLapsProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long
    ): Response<ExerciseLap.PbAutoLaps>

    /**
     * Uploads auto laps for one exercise. Like the other uploads that return Response<Unit>, a
     * failure shows only in the status and does not throw.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/autolaps")
    suspend fun postExerciseAutoLapsProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * Reads one exercise's base record. Its write counterpart posts to exercises/create, not to
     * this base path.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/base")
    suspend fun getExerciseBaseProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long
    ): Response<Training.PbExerciseBase>

    /**
     * The path carries no exerciseId. Because Response<Unit> discards the body, any id the server
     * assigns is not returned by this call; getExerciseReferences lists the session's exercises.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/create")
    suspend fun postExerciseBaseProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * Root-relative path with a plain return type, so an HTTP error throws rather than returning.
     * The JSON response is decoded into ExerciseReferences.
     */
    @GET("/v2/users/{userId}/training-sessions/{trainingSessionId}/exercises")
    @Headers("Accept: application/json")
    suspend fun getExerciseReferences(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long
    ): ExerciseReferences

    /**
     * Manual laps, decoded as PbLaps. This is distinct from the autolaps path above, although both
     * message types come from ExerciseLap.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/laps")
    suspend fun getExerciseLapsProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long
    ): Response<ExerciseLap.PbLaps>

    /**
     * Uploads manual laps to the same laps path the read above uses.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/laps")
    suspend fun postExerciseLapsProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * Phase repetition data decodes as PbPhaseRepetitions. The read and write method names differ,
     * but both use the phase-repetitions path.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/phase-repetitions")
    suspend fun getExercisePhaseRepsProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long
    ): Response<ExercisePhaseStats.PbPhaseRepetitions>

    /**
     * Uploads phase repetitions to the same path the read above uses.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/phase-repetitions")
    suspend fun postExercisePhaseRepetitionsProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * Reads RR intervals for the exercise as PbExerciseRRIntervals. Transition RR samples use a
     * separate POST-only path at the end of this interface.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/rrsamples")
    suspend fun getExerciseRRSamlpesProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long
    ): Response<ExerciseRRSamples.PbExerciseRRIntervals>

    /**
     * Uploads RR samples for the exercise itself, not its transition.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/rrsamples")
    suspend fun postExerciseRRSamplesProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * Reads route samples. body() is null when the status is not successful.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/route")
    suspend fun getExerciseRouteSamplesProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long
    ): Response<ExerciseRouteSamples.PbExerciseRouteSamples>

    /**
     * Uploads route samples. The transition route has its own path below.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/route")
    suspend fun postExerciseRouteSamplesProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * Reads the exercise's sample series as PbExerciseSamples.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/samples")
    suspend fun getExerciseSamplesProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long
    ): Response<ExerciseSamples.PbExerciseSamples>

    /**
     * Uploads exercise samples; transition samples go to the transition/samples path instead.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/samples")
    suspend fun postExerciseSamplesProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * Reads exercise statistics as PbExerciseStatistics.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/statistics")
    suspend fun getExerciseStatsProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long
    ): Response<ExerciseStatistics.PbExerciseStatistics>

    /**
     * Uploads statistics to the same path that getExerciseStatsProto reads.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/statistics")
    suspend fun postExerciseStatisticsProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * Reads swimming samples as PbSwimmingSamples.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/swimming-samples")
    suspend fun getSwimmingSamplesProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long
    ): Response<SwimmingSamples.PbSwimmingSamples>

    /**
     * Uploads swimming samples to the swimming-samples path the read above uses.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/swimming-samples")
    suspend fun postExerciseSwimSamplesProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * Reads target info for the exercise as PbExerciseTargetInfo.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/target")
    suspend fun getTargetInfoProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long
    ): Response<ExerciseTargetInfo.PbExerciseTargetInfo>

    /**
     * Uploads target info to the same target path.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/target")
    suspend fun postExerciseTargetInfoProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * Reads recorded zones as PbRecordedZones.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/zones")
    suspend fun getExerciseZonesProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long
    ): Response<Zones.PbRecordedZones>

    /**
     * Uploads zones to the same zones path.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/zones")
    suspend fun postExerciseZonesProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * The only upload with a typed body: ExerciseSport is serialized by the registered JSON
     * converter rather than arriving as a caller-built RequestBody. It also sends no device-info
     * header.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/sport")
    suspend fun postExerciseSport(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long,
        @Body body: ExerciseSport
    ): Response<Unit>

    /**
     * Transition data sits under a transition/ sub-path. This interface has only POSTs for the
     * three transition paths and no reads.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/transition/samples")
    suspend fun postExerciseTransSamplesProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * Uploads transition RR samples, kept apart from the exercise's own rrsamples path.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/transition/rrsamples")
    suspend fun postExerciseTransRRSamplesProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long,
        @Body body: RequestBody
    ): Response<Unit>

    /**
     * Uploads transition route samples, the last of the three transition endpoints.
     */
    @Headers("Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true")
    @POST("v2/users/{userId}/training-sessions/{trainingSessionId}/exercises/{exerciseId}/transition/route")
    suspend fun postExerciseTransRouteProto(
        @Path("userId") userId: Long,
        @Path("trainingSessionId") trainingSessionId: Long,
        @Path("exerciseId") exerciseId: Long,
        @Body body: RequestBody
    ): Response<Unit>
}
