/*
 * Retrofit interface for the remote device endpoints. Each method is a Kotlin suspend function,
 * seen from Java as taking a trailing Continuation and returning Object, and it yields a retrofit
 * Response around the body. The settings and user-identifier calls use protobuf messages, declared
 * through their Content-Type and Accept headers. The firmware check posts a
 * SyncTransportProto.DataBatch and decodes a FirmwareUpdateInfoResponse with whatever converter
 * the Retrofit instance has.
 */
package fi.velvotro.polarflow.data.device.sync;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.velvotro.sync.transport_messages.SyncTransportProto;

import fi.velvotro.polarflow.models.device.FirmwareUpdateInfoResponse;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;
import fi.velvotro.remote.representation.protobuf.UserIds;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface DeviceApi {

    /**
     * Each path starts with a slash, so Retrofit resolves it from the host root of the base URL
     * and drops any path the base URL carries.
     */
    @Headers({"Content-Type: application/x-protobuf", "Accept: application/x-protobuf"})
    @POST("/v2/users/{userId}/v2/training-computer-devices/{uuid}/settings")
    Object postSettings(@Path("userId") long userId, @Path("uuid") String uuid, @Body UserDeviceSettings.PbUserDeviceSettings settings, Continuation<? super Response<UserDeviceSettings.PbUserDeviceSettings>> continuation);

    @Headers({"Accept: application/x-protobuf"})
    @GET("/v2/users/{userId}/v2/training-computer-devices/{uuid}/useridentifier")
    Object getUserIdProto(@Path("userId") long userId, @Path("uuid") String uuid, Continuation<? super Response<UserIds.PbUserIdentifier>> continuation);

    @Headers({"Accept: application/x-protobuf"})
    @GET("/v2/users/{userId}/v2/training-computer-devices/{uuid}/settings")
    Object getDeviceSettings(@Path("userId") long userId, @Path("uuid") String uuid, Continuation<? super Response<UserDeviceSettings.PbUserDeviceSettings>> continuation);

    /**
     * This call sets no Headers annotation, so the configured converters alone decide the body and
     * response formats.
     */
    @POST("/v2/users/{userId}/software/check-firmwares")
    Object getFirmwareUpdateInfo(@Path("userId") long userId, @Body SyncTransportProto.DataBatch dataBatch, Continuation<? super Response<FirmwareUpdateInfoResponse>> continuation);
}
