package fi.velvotro.polarflow.data.errorlog;

import http.Body;
import http.Headers;
import http.Post;

import reactive.AsyncChain;

import fi.velvotro.polarflow.data.devicetelemetry.TelemetryCategoryInquiryResponse;
import fi.velvotro.polarflow.data.devicetelemetry.TelemetryCategorySendResponse;
import fi.velvotro.remote.representation.protobuf.Device;
import fi.velvotro.remote.representation.protobuf.TrainingComputerTelemetry;

/**
 * Retrofit-style endpoint pair for device error logs: first ask whether the server wants a log,
 * then upload it as protobuf telemetry.
 */
public interface ErrorLogApi {
    /**
     * Replies come back as JSON while request bodies are serialized protobuf messages.
     */
    @Headers({"Accept: application/json", "Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    @Post("/v2/tclogs/telemetry/accepted?telemetryCategory=error_log")
    AsyncChain<TelemetryCategoryInquiryResponse> inquiryErrorLogs(@Body Device.PbDeviceInfo pbDeviceInfo);

    @Headers({"Accept: application/json", "Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    @Post("/v2/tclogs/telemetry")
    AsyncChain<TelemetryCategorySendResponse> sendErrorLog(@Body TrainingComputerTelemetry.PbTrainingComputerTelemetry pbTrainingComputerTelemetry);
}
