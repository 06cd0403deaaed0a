/*
 * Declares Retrofit endpoints that read and write a user's general preferences as protobuf, both
 * on one path keyed by user id and device id.
 */
package fi.velvotro.polarflow.data.userpreferences_data;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import fi.velvotro.remote.representation.protobuf.Preferences;

import kotlin.coroutines.Continuation;

public interface UserPreferencesApi {
    /**
     * Returns the full Response so callers can check the HTTP status before they use the protobuf
     * body.
     */
    @GET("/v2/users/{id}/localization-settings")
    @Headers({"Accept: application/x-protobuf"})
    Object getPreferences(@Path("id") long userId, @Query("deviceid") String deviceId, Continuation<? super Response<Preferences.PbGeneralPreferences>> continuation);

    /**
     * Returns the decoded body itself, so a non-success status is thrown as an exception instead
     * of being returned.
     */
    @Headers({"Accept: application/x-protobuf", "Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    @POST("/v2/users/{id}/localization-settings")
    Object updatePreferences(@Path("id") long userId, @Query("deviceid") String deviceId, @Body Preferences.PbGeneralPreferences pbGeneralPreferences, Continuation<? super Preferences.PbGeneralPreferences> continuation);
}
