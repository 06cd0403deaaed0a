/*
 * Declares the two Retrofit POST endpoints that error-log upload uses as a pair: the first asks
 * the server whether error-log telemetry is wanted for a device, and the second uploads it. Both
 * send protobuf bodies, expect JSON, and deliver one reply through an RxJava Single.
 */
package fi.velvotro.polarflow.data.errorlog;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.rxjava3.core.Single;

import fi.velvotro.polarflow.data.devicetelemetry.TelemetryCategoryInquiryResponse;
import fi.velvotro.polarflow.data.devicetelemetry.TelemetryCategorySendResponse;
import fi.velvotro.remote.representation.protobuf.Device;
import fi.velvotro.remote.representation.protobuf.TrainingComputerTelemetry;

public interface ErrorLogApi {
    /**
     * The telemetry category is fixed in the query string, so this request only ever asks about
     * error logs.
     */
    @Headers({"Accept: application/json", "Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    @POST("/v2/tclogs/telemetry/accepted?telemetryCategory=error_log")
    Single<TelemetryCategoryInquiryResponse> inquiryErrorLogs(@Body Device.PbDeviceInfo pbDeviceInfo);

    @Headers({"Accept: application/json", "Content-Type: application/x-protobuf", "Polar-Send-Device-Info: true"})
    @POST("/v2/tclogs/telemetry")
    Single<TelemetryCategorySendResponse> sendErrorLog(@Body TrainingComputerTelemetry.PbTrainingComputerTelemetry pbTrainingComputerTelemetry);
}
