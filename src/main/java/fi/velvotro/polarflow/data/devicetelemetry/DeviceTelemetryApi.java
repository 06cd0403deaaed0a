/*
 * Declares two Retrofit suspend calls that post device data as protobuf and ask for a JSON reply.
 * One call asks whether telemetry is accepted for a device, and the other uploads a telemetry
 * file.
 */
package fi.velvotro.polarflow.data.devicetelemetry;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import fi.velvotro.remote.representation.protobuf.Device;
import fi.velvotro.remote.representation.protobuf.TrainingComputerTelemetry;

import kotlin.coroutines.Continuation;

public interface DeviceTelemetryApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path on the
     * base URL is dropped.
     */
    @POST("/v2/tclogs/telemetry")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    })
    Object sendDeviceTelemetryFile(
            @Body TrainingComputerTelemetry.PbTrainingComputerTelemetry telemetry,
            Continuation<? super TelemetryCategorySendResponse> continuation
    );

    @POST("/v2/tclogs/telemetry/accepted?telemetryCategory=telemetry")
    @Headers({
            "Accept: application/json",
            "Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    })
    Object inquiryDeviceTelemetry(
            @Body Device.PbDeviceInfo deviceInfo,
            Continuation<? super TelemetryCategoryInquiryResponse> continuation
    );
}
