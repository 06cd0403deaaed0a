/*
 * Wraps ErrorLogApi so that both the inquiry and the send calls pass through b with the network
 * scheduler.
 */
package fi.velvotro.polarflow.data.errorlog

import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.scheduler.RxSchedulers
import fi.velvotro.remote.representation.protobuf.Device
import fi.velvotro.remote.representation.protobuf.TrainingComputerErrorLog
import io.reactivex.Single

class ErrorLogService(private val api: ErrorLogApi) : BaseService() {

    fun inquiryErrorLogsAccepted(deviceInfo: Device.PbDeviceInfo): Single<ErrorLogInquiryResponse> {
        return api.inquiryErrorLogs(deviceInfo)
                .b(RxSchedulers.network())
                .onErrorReturnItem(ErrorLogInquiryResponse(false, "", emptyList()))
    }

    fun sendErrorLog(errorLog: TrainingComputerErrorLog.PbTrainingComputerErrorLog): Single<ErrorLogSendResponse> {
        // Unlike the inquiry, failures are not replaced and reach the subscriber.
        return api.sendErrorLog(errorLog).b(RxSchedulers.network())
    }
}
