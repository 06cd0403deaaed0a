/*
 * Retrofit endpoints that read, write and delete a user's account setting under one path, choosing
 * the setting by a "name" query on get and delete.
 */
package fi.velvotro.polarflow.data.useraccountsettings

import fi.velvotro.polarflow.models.useraccount.UserAccountSetting
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserAccountSettingsApi {

    /**
     * This path starts with "/", so Retrofit resolves it from the host root, while the other two
     * relative paths append to the base URL's path.
     */
    @Headers("Accept: application/json")
    @GET("/v2/users/{userId}/settings/account")
    suspend fun getAccountSetting(
        @Path("userId") userId: Long,
        @Query("name") key: String = ""
    ): Response<UserAccountSetting>

    @Headers("Content-Type: application/json")
    @POST("v2/users/{userId}/settings/account")
    suspend fun setAccountSetting(
        @Path("userId") userId: Long,
        @Body userAccountSetting: UserAccountSetting
    ): Response<Unit>

    @DELETE("v2/users/{userId}/settings/account")
    suspend fun deleteAccountSetting(
        @Path("userId") userId: Long,
        @Query("name") key: String = ""
    ): Response<Unit>
}
