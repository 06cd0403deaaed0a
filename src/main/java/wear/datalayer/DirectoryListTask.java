/*
 * Reads a directory listing from a node over a channel on /list plus the suffix and parses it as a
 * PbPFtpDirectory protobuf.
 */
package wear.datalayer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;
import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.core.utils.Logger;

import protocol.PftpResponse.PbPFtpDirectory;

public class DirectoryListTask extends ConsumerChannelTask {
    public DirectoryListTask(GoogleApiClient googleApiClient, CapabilityApi capabilityApi, MessageApi messageApi, ChannelApi channelApi, String nodeId, String suffix) {
        super(googleApiClient, capabilityApi, messageApi, channelApi, nodeId, suffix);
    }

    @Override
    public String getPath() {
        return "/list";
    }

    @Override
    protected PbPFtpDirectory execute() {
        PbPFtpDirectory pbPFtpDirectory;
        try {
            byte[] data = readBytes();
            if (data != null) {
                // Zero bytes from a failed read parse to an empty message, but call() still throws
                // then because of the stored status.
                pbPFtpDirectory = PbPFtpDirectory.parseFrom(data);
            } else {
                pbPFtpDirectory = PbPFtpDirectory.newBuilder().build();
            }
            return pbPFtpDirectory;
        } catch (InvalidProtocolBufferException e) {
            // Bytes that do not parse give an empty directory instead of an error, since the parse
            // failure does not touch the status.
            Logger.error("ChannelFolderReadTask", "", e);
            return PbPFtpDirectory.newBuilder().build();
        }
    }
}
