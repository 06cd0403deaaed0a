/*
 * Retrofit interface that reads and writes a user's general preferences on the remote service as
 * protobuf messages. Both calls use the same localization-settings path keyed by user id and pass
 * the device id as a query parameter. Each returns an RxJava Single that emits the server's
 * PbGeneralPreferences.
 */
package fi.velvotro.polarflow.data.userpreferences;

import io.reactivex.rxjava3.core.Single;

import fi.velvotro.remote.representation.protobuf.Preferences;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserPreferencesApi {
    /**
     * Protobuf is declared for both the request body and the response, and the third header is set
     * only on this write call.
     */
    @Headers({"Accept: application/x-protobuf", "Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    @POST("/v2/users/{id}/localization-settings")
    Single<Preferences.PbGeneralPreferences> updatePreferences(@Path("id") long userId, @Query("deviceid") String deviceId, @Body Preferences.PbGeneralPreferences pbGeneralPreferences);

    /**
     * The read call sends no body, so only the Accept header is needed.
     */
    @Headers({"Accept: application/x-protobuf"})
    @GET("/v2/users/{id}/localization-settings")
    Single<Preferences.PbGeneralPreferences> getPreferences(@Path("id") long userId, @Query("deviceid") String deviceId);
}
