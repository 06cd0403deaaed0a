/*
 * Declares four Retrofit endpoints for device registration, each written as a Kotlin suspend
 * function seen from Java: an Object return plus a trailing Continuation that receives the
 * Retrofit Response. Registration posts raw protobuf device info, and the user identifier is
 * fetched as protobuf for a user and device id. Secure identification first gets a JSON
 * verification token, then posts the signed data as JSON and expects an empty Unit response.
 */
package fi.velvotro.polarflow.data.deviceregistration;

import fi.velvotro.remote.representation.protobuf.UserIds;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import okhttp3.RequestBody;

import retrofit2.Response;

public interface DeviceRegistrationApi {
    @Headers({
            "Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    })
    @POST("/v2/users/{userId}/training-computer-devices/register")
    Object postDeviceInfoProto(
            @Path("userId") long userId,
            @Body RequestBody data,
            Continuation<? super Response<DeviceRegistrationPostResponse>> continuation
    );

    @Headers({
            "Accept: application/x-protobuf"
    })
    @GET("/v2/users/{userId}/training-computer-devices/{deviceId}/useridentifier")
    Object getUserIdProto(@Path("userId") long userId,
                          @Path("deviceId") String deviceId,
                          Continuation<? super Response<UserIds.PbUserIdentifier>> continuation
    );

    @Headers({
            "Accept: application/json",
    })
    @GET("/v2/users/{userId}/devices/verification-token")
    Object getSecureDeviceIdentificationToken(
            @Path("userId") long userId,
            Continuation<? super Response<DeviceSecureIdentificationRegisterToken>> continuation

    );

    @Headers({
            "Content-Type: application/json",
    })
    @POST("/v2/users/{userId}/devices/record-owner")
    Object postSignedIdentificationData(
            @Path("userId") long userId,
            @Body DeviceSecureIdentificationSignedData signedDeviceIdentification,
            Continuation<? super Response<Unit>> continuation

    );
}
