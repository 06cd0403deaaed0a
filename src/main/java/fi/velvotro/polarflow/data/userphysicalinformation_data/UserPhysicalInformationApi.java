/*
 * Declares Retrofit endpoints for a user's physical-information settings. The two reads hit the
 * same path and differ only in the Accept header, protobuf or JSON, and so in the type the body is
 * decoded to.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformationRemoteReference;
import fi.velvotro.remote.representation.protobuf.PhysData;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface UserPhysicalInformationApi {
    @GET("/v2/users/{userId}/settings/physical-information")
    @Headers({"Accept: application/x-protobuf"})
    Object getUserPhysicalInformationProto(@Path("userId") long userId, Continuation<? super PhysData.PbUserPhysData> continuation);

    @GET("/v2/users/{userId}/settings/physical-information")
    @Headers({"Accept: application/json"})
    Object getPhysicalInformationReference(@Path("userId") long userId, Continuation<? super PhysicalInformationRemoteReference> continuation);

    @POST("/v2/users/{id}/settings/physical-information")
    @Headers({"Accept: application/x-protobuf", "Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    Object updatePhysicalInformation(@Path("id") long id, @Body PhysData.PbUserPhysData pbUserPhysData, Continuation<? super Response<PhysData.PbUserPhysData>> continuation);
}
