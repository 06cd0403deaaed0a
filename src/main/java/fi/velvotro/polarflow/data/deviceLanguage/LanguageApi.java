/*
 * Retrofit interface for server-side language resources. It posts device info as protobuf to
 * obtain language download URLs, lists the languages a training computer supports by user id and
 * device UUID, and downloads a zip file from a given path. Each call returns an RxJava Single.
 */
package fi.velvotro.polarflow.data.deviceLanguage;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Single;

import fi.velvotro.polarflow.models.device.DeviceLanguageUrls;
import fi.velvotro.polarflow.data.deviceLanguage.DeviceLanguages;
import fi.velvotro.remote.representation.protobuf.Device;

import okhttp3.ResponseBody;

public interface LanguageApi {

    /**
     * The body is sent as protobuf while the response is requested as JSON.
     */
    @POST("/v2/users/{userid}/software/langs")
    @Headers({"Accept: application/json", "Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    Single<DeviceLanguageUrls> getDeviceLanguageUrls(@Path("userid") long userId, @Body Device.PbDeviceInfo request);

    /**
     * Retrieve language names that are available on the given trainingcomputer device.
     */
    @GET("/v2/users/{userid}/v2/training-computer-devices/{uuid}/languages")
    @Headers({"Accept: application/json"})
    Single<DeviceLanguages> getSupportedLanguagesForDevice(@Path("userid") long userId, @Path("uuid") String uuid);

    /**
     * encoded = true inserts the url as is, so the slashes in a multi-segment path are not
     * percent-encoded.
     */
    @GET("{url}")
    @Headers("Accept: application/zip")
    Single<ResponseBody> getLanguageFile(@Path(value = "url", encoded = true) String url);
}
