/*
 * Forwards error-log calls to ErrorLogApi, one asking about error logs for a device and one
 * sending a telemetry log, and makes each returned Single subscribe on SchedulerProvider's IO
 * scheduler.
 */
package fi.velvotro.polarflow.data.errorlog

import io.reactivex.rxjava3.core.Single
import fi.velvotro.polarflow.data.devicetelemetry.TelemetryCategoryInquiryResponse
import fi.velvotro.polarflow.data.devicetelemetry.TelemetryCategorySendResponse
import fi.velvotro.remote.representation.protobuf.Device
import fi.velvotro.remote.representation.protobuf.TrainingComputerTelemetry
import providers.SchedulerProvider

class ErrorLogRepository(private val api: ErrorLogApi) {

    /**
     * subscribeOn does not change the thread results arrive on, so callers needing another thread
     * must add observeOn.
     */
    fun inquiryErrorLogsAccepted(deviceInfo: Device.PbDeviceInfo): Single<TelemetryCategoryInquiryResponse> {
        // subscribeOn
        return api.inquiryErrorLogs(deviceInfo)
                .subscribeOn(SchedulerProvider.ioScheduler())
    }

    /**
     * The telemetry message goes to the API as given, unchecked.
     */
    fun sendErrorLog(errorLog: TrainingComputerTelemetry.PbTrainingComputerTelemetry): Single<TelemetryCategorySendResponse> {
        // subscribeOn
        return api.sendErrorLog(errorLog)
                .subscribeOn(SchedulerProvider.ioScheduler())
    }
}
