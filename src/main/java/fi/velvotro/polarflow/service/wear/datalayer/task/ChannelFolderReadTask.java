package fi.velvotro.polarflow.service.wear.datalayer.task;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.util.FlowLog;

import protocol.PftpResponse;

/**
 * A DataLayer channel task to read files identified by the given folder path over the given channel.
 * Requires that a list path exists also on the remote device.
 */
public class ChannelFolderReadTask extends AbstractConsumerChannelTask<PftpResponse.PbPFtpDirectory> {

    private static final String TAG = ChannelFolderReadTask.class.getSimpleName();

    public ChannelFolderReadTask(GoogleApiClient client, String nodeId, String path) {
        super(client, nodeId, path);
    }

    /**
     * Never returns null. A null read and an unparsable payload both give an empty directory, so
     * callers cannot tell a failed read from an empty folder.
     */
    @Override
    protected PftpResponse.PbPFtpDirectory performOperation() {
        PftpResponse.PbPFtpDirectory directory;

        try {
            final byte[] bytes = readData();
            if (bytes != null) {
                directory = PftpResponse.PbPFtpDirectory.parseFrom(bytes);
            } else {
                directory = PftpResponse.PbPFtpDirectory.newBuilder().build();
            }
        } catch (InvalidProtocolBufferException e) {
            FlowLog.e(TAG, "", e);
            directory = PftpResponse.PbPFtpDirectory.newBuilder().build();
        }

        return directory;
    }

    @Override
    public String getChannelPathPrefix() {
        return "/list";
    }
}
