/*
 * Retrofit interface for consent endpoints, with JSON bodies. The three reads emit a
 * ConsentsResponse as an RxJava Single, and the update completes as a Completable with no body.
 * User-specific calls put the numeric user id into the path, and the language-dependent reads
 * forward an Accept-Language header.
 */
package fi.velvotro.polarflow.data.consents;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Body;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import fi.velvotro.polarflow.models.useraccount.ConsentUpdate;
import fi.velvotro.polarflow.models.useraccount.ConsentsResponse;

public interface ConsentApi {
    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root.
     */
    @Headers({"Accept: application/json"})
    @GET("v2/consents/v2")
    Single<ConsentsResponse> getApplicationConsents(@Header("Accept-Language") String acceptLanguage);

    /**
     * Device id and firmware version are sent as query parameters.
     */
    @Headers({"Accept: application/json"})
    @GET("/v2/users/{id}/consents/check-device-consents")
    Single<ConsentsResponse> getDeviceConsents(@Path("id") long userId, @Query("device_id") String deviceId, @Query("device_fw_version") String deviceFirmwareVersion);

    @Headers({"Accept: application/json"})
    @GET("/v2/users/{id}/consents/view-current-consents")
    Single<ConsentsResponse> getUserConsents(@Path("id") long userId, @Header("Accept-Language") String acceptLanguage);

    @Headers({"Content-Type: application/json"})
    @POST("/v2/users/{id}/consents/save")
    Completable updateConsents(@Path("id") long userId, @Body ConsentUpdate consentUpdate);
}
