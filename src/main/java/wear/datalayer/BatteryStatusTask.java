/*
 * Asks a node for its battery status through a message transaction on /MESSAGE/GET_BATTERY_STATUS
 * and parses the reply bytes as a PbPFtpBatteryStatusResult protobuf, returning null when there is
 * no usable reply.
 */
package wear.datalayer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;
import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.core.utils.Logger;

import protocol.PftpResponse.PbPFtpBatteryStatusResult;

public class BatteryStatusTask extends MessageTransactionTask {
    BatteryStatusTask(GoogleApiClient googleApiClient, CapabilityApi capabilityApi, MessageApi messageApi, ChannelApi channelApi, String nodeId) {
        super(googleApiClient, capabilityApi, messageApi, channelApi, nodeId, "/MESSAGE/GET_BATTERY_STATUS", null);
    }

    @Override
    protected PbPFtpBatteryStatusResult execute() {
        PbPFtpBatteryStatusResult pbPFtpBatteryStatusResult = null;
        // performTransaction comes from MessageTransactionTask; a null or empty reply counts as a
        // failed query.
        byte[] response = performTransaction();
        if (response != null && response.length > 0) {
            try {
                pbPFtpBatteryStatusResult = PbPFtpBatteryStatusResult.parseFrom(response);
                Logger.debug("BatteryStatusQueryTask", "GET_BATTERY_STATUS query succeeded, status: " + pbPFtpBatteryStatusResult.getBatteryStatus() + "%");
            } catch (InvalidProtocolBufferException e) {
                // A parse failure is only logged, so the caller gets null here just as when no
                // reply comes back.
                Logger.error("BatteryStatusQueryTask", "Failed to parse PbPFtpBatteryStatusResult", e);
            }
        } else {
            Logger.warn("BatteryStatusQueryTask", "GET_BATTERY_STATUS query failed");
        }
        return pbPFtpBatteryStatusResult;
    }
}
