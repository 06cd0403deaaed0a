/*
 * Declares the Retrofit endpoints for the sport catalogue, single sport and sub-sport definitions,
 * sport media, per-user fitness levels and the device sport list. The Accept header on each call
 * picks JSON or protobuf, so the same sport path returns a parsed Sport.PbSport when protobuf is
 * requested. Most calls return a Response so callers must check the status themselves.
 * getSportMediaObjectList and postSportFitnessLevel return the body or Unit directly, so Retrofit
 * throws an HttpException on a non-2xx reply instead.
 */
package fi.velvotro.polarflow.data.sports_data

import fi.velvotro.polarflow.models.sports.DeviceSportRemoteReferenceList
import fi.velvotro.polarflow.models.sports.SportFitnessLevelApiModel
import fi.velvotro.polarflow.models.sports.SportMediaObjectList
import fi.velvotro.polarflow.models.sports.SportRemoteReferenceList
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

interface SportApi {

    /**
     * An empty default is still sent as "product_model_name=" because Retrofit omits a query
     * parameter only when its value is null.
     */
    @GET("v2/sports/")
    @Headers("Accept: application/json")
    suspend fun getSportsList(
        @Query("product_model_name") modelId: String = ""
    ): Response<SportRemoteReferenceList>

    /**
     * The whole target comes from the caller's url, which is resolved against the base URL.
     */
    @GET
    @Headers("Accept: application/json")
    suspend fun getSubSportsList(
        @Url url: String
    ): Response<SportRemoteReferenceList>

    @GET("v2/sports/{sportId}")
    @Headers("Accept: application/x-protobuf")
    suspend fun getSportProto(
        @Path("sportId") sportId: Long
    ): Response<Sport.PbSport>

    @GET("v2/sports/{multisportId}/sub-sports/{subsportId}")
    @Headers("Accept: application/x-protobuf")
    suspend fun getSubSportProto(
        @Path("multisportId") sportId: Long,
        @Path("subsportId") subSportId: Long,
        @Query("product_model_name") modelId: String = ""
    ): Response<Sport.PbSport>

    /**
     * encoded = true leaves slashes in url unescaped, so a multi-segment relative path such as
     * "v2/sports/5" is inserted unchanged.
     */
    @GET("{url}")
    @Headers("Accept: application/x-protobuf")
    suspend fun getSportProtoFromUrl(
        @Path("url", encoded = true) url: String
    ): Response<Sport.PbSport>

    /**
     * The VIDEO filter is fixed in the path, so no other media type can be requested through this
     * call.
     */
    @GET("v2/sports/{sportId}/sport-medias/list?type=VIDEO")
    @Headers("Accept: application/json")
    suspend fun getSportMediaObjectList(
        @Path("sportId") sportId: Long
    ): SportMediaObjectList

    @Headers(
        "Content-Type: application/json"
    )
    @POST("v2/users/{userId}/sports/{sportId}/fitness-level")
    suspend fun postSportFitnessLevel(
        @Path("userId") userId: Long,
        @Path("sportId") sportId: Long,
        @Body sportFitnessLevelApiModel: SportFitnessLevelApiModel
    )

    @GET("v2/users/{userId}/sports/{sportId}/fitness-level")
    @Headers("Accept: application/json")
    suspend fun getSportFitnessLevel(
        @Path("userId") userId: Long,
        @Path("sportId") sportId: Long
    ): Response<SportFitnessLevelApiModel>

    @Headers(
        "Content-Type: application/x-protobuf",
        "Accept: application/json"
    )
    /**
     * This is a POST because the request carries a protobuf body that the caller must build, while
     * the reply is JSON.
     */
    @POST("v2/users/{userId}/sports/list-for-device")
    suspend fun getDeviceSportList(
        @Path("userId") userId: Long,
        @Body body: RequestBody
    ): Response<DeviceSportRemoteReferenceList>
}
