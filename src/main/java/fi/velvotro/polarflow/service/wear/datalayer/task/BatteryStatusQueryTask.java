/*
 * Asks a peer node for its battery status by sending the GET_BATTERY_STATUS message with no
 * payload through the inherited performTransaction. The reply is parsed as a
 * PbPFtpBatteryStatusResult, and the result is null when the reply is null, empty or fails to
 * parse.
 */
package fi.velvotro.polarflow.service.wear.datalayer.task;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.util.FlowLog;

import protocol.PftpResponse;

/**
 * Query training computer battery status
 */
public class BatteryStatusQueryTask extends
        MessageTransactionTask<PftpResponse.PbPFtpBatteryStatusResult> {

    private static final String TAG = BatteryStatusQueryTask.class.getSimpleName();

    public BatteryStatusQueryTask(GoogleApiClient googleApiClient, String nodeId) {
        super(googleApiClient, nodeId, "/MESSAGE/GET_BATTERY_STATUS", null);
    }

    public BatteryStatusQueryTask(Context context, String nodeId) {
        super(context, nodeId, "/MESSAGE/GET_BATTERY_STATUS", null);
    }

    @Override
    protected PftpResponse.PbPFtpBatteryStatusResult performOperation() {
        PftpResponse.PbPFtpBatteryStatusResult batteryStatusResult = null;
        byte[] batteryStatusResultBytes = performTransaction();
        // A null or empty reply is logged as a failed query and skips parsing entirely.
        if (batteryStatusResultBytes != null && batteryStatusResultBytes.length > 0) {
            try {
                batteryStatusResult = PftpResponse.PbPFtpBatteryStatusResult
                        .parseFrom(batteryStatusResultBytes);
                FlowLog.d(TAG, "GET_BATTERY_STATUS query succeeded, status: "
                        + batteryStatusResult.getBatteryStatus() + "%");
            } catch (InvalidProtocolBufferException e) {
                FlowLog.e(TAG, "Failed to parse PbPFtpBatteryStatusResult", e);
            }
        } else {
            FlowLog.w(TAG, "GET_BATTERY_STATUS query failed");
        }
        return batteryStatusResult;
    }
}
