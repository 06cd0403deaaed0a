/*
 * Declares the HTTP calls for assisted GPS data as a Retrofit interface whose methods are Kotlin
 * suspend functions, each taking a trailing Continuation. Three calls build paths from the user id
 * and device UUID and choose the response format with the Accept header. Two calls take a full URL
 * and return the raw body.
 */
package fi.velvotro.polarflow.data.gps;

import fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface AssistedGpsApi {
   /**
    * With userId 42 and deviceUuid "abc", the path becomes
    * /v2/users/42/v2/training-computer-devices/abc/assisted-gps/almanac-info. Because of the
    * leading slash, it resolves against the host root.
    */
   @GET("/v2/users/{userId}/v2/training-computer-devices/{deviceUuid}/assisted-gps/almanac-info")
   @Headers("Accept: application/x-protobuf")
   Object getAlmanacInfoProto(@Path("userId") long userId, @Path("deviceUuid") String deviceUuid,
         Continuation<? super Response<GPSAlmanacInfo.PbGPSAlmanacInfo>> continuation);

   /**
    * Returning Response means non-2xx replies do not throw, so callers must check isSuccessful
    * before reading the body.
    */
   @GET("/v2/users/{userId}/v2/training-computer-devices/{deviceUuid}/assisted-gps")
   @Headers("Accept: application/json")
   Object getAssistedGpsInfo(@Path("userId") long userId, @Path("deviceUuid") String deviceUuid,
         Continuation<? super Response<AssistedGpsRemoteReference>> continuation);

   @GET("/v2/users/{userId}/v2/training-computer-devices/{deviceUuid}/assisted-gps/lle")
   @Headers("Accept: application/json")
   Object getAssistedGpsLleInfo(@Path("userId") long userId, @Path("deviceUuid") String deviceUuid,
         Continuation<? super Response<AssistedGpsLleRemoteReference>> continuation);

   @GET
   @Headers("Accept: application/x-ublox-alp")
   Object getUbloxData(@Url String url, Continuation<? super Response<ResponseBody>> continuation);

   @GET
   @Headers("Accept: application/zip")
   Object getZippedData(@Url String url, Continuation<? super Response<ResponseBody>> continuation);
}
