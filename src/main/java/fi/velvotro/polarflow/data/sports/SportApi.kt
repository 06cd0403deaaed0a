/*
 * Declares the Retrofit endpoints for the sport catalogue, per-user fitness levels and device
 * sport lists. The Accept header picks the reply format: lists and fitness data come back as JSON,
 * while single sport definitions come back as protobuf PbSport messages.
 */
package fi.velvotro.polarflow.data.sports

import fi.velvotro.remote.representation.protobuf.Sport
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import fi.velvotro.polarflow.models.sports.SportFitnessLevelApiModel
import fi.velvotro.polarflow.models.sports.SportMediaObjectList

interface SportApi {

    /**
     * The default empty string still sends product_model_name with an empty value, since Retrofit
     * leaves out only null query values.
     */
    @Headers("Accept: application/json")
    @GET("v2/sports/")
    suspend fun getSportsList(
        @Query("product_model_name") productModelName: String = ""
    ): Response<SportRemoteReferenceList>

    @Headers("Accept: application/json")
    @GET
    suspend fun getSubSportsList(@Url url: String): Response<SportRemoteReferenceList>

    @Headers("Accept: application/x-protobuf")
    @GET("v2/sports/{sportId}")
    suspend fun getSportProto(
        @Path("sportId") sportId: Long
    ): Response<Sport.PbSport>

    @Headers("Accept: application/x-protobuf")
    @GET("v2/sports/{multisportId}/sub-sports/{subsportId}")
    suspend fun getSubSportProto(
        @Path("multisportId") multisportId: Long,
        @Path("subsportId") subsportId: Long,
        @Query("product_model_name") productModelName: String = ""
    ): Response<Sport.PbSport>

    /**
     * Returns the body directly rather than a Response, so a non-2xx reply surfaces as a thrown
     * HttpException instead of a status the caller checks.
     */
    @Headers("Accept: application/json")
    @GET("v2/sports/{sportId}/sport-medias/list?type=VIDEO")
    suspend fun getSportMediaObjectList(
        @Path("sportId") sportId: Long
    ): SportMediaObjectList

    @Headers("Accept: application/json")
    @GET("v2/users/{userId}/sports/{sportId}/fitness-level")
    suspend fun getSportFitnessLevel(
        @Path("userId") userId: Long,
        @Path("sportId") sportId: Long
    ): Response<SportFitnessLevelApiModel>

    @Headers("Content-Type: application/json")
    @POST("v2/users/{userId}/sports/{sportId}/fitness-level")
    suspend fun postSportFitnessLevel(
        @Path("userId") userId: Long,
        @Path("sportId") sportId: Long,
        @Body body: SportFitnessLevelApiModel
    )

    /**
     * Despite its name this is a POST: the request body is protobuf bytes and the reply is JSON.
     */
    @Headers("Content-Type: application/x-protobuf", "Accept: application/json")
    @POST("v2/users/{userId}/sports/list-for-device")
    suspend fun getDeviceSportList(
        @Path("userId") userId: Long,
        @Body body: RequestBody
    ): Response<DeviceSportRemoteReferenceList>

    /**
     * encoded = true keeps slashes in url unescaped, so a multi-segment path can be substituted
     * whole.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("{url}")
    suspend fun getSportProtoFromUrl(@Path("url", encoded = true) url: String): Response<Sport.PbSport>
}
