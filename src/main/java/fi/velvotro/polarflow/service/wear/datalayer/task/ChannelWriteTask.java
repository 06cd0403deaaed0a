package fi.velvotro.polarflow.service.wear.datalayer.task;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * A DataLayer channel task to write files identified by the given path over the given channel.
 * Requires that a write path exists also on the remote device.
 */
public class ChannelWriteTask extends AbstractProducerChannelTask<Boolean>  {

    public ChannelWriteTask(GoogleApiClient client, final String nodeId, final String path,
                            final byte[] data) {
        super(client, nodeId, path, data);
    }

    /**
     * The data is written over a channel opened on "/write" plus the given path. The remote device
     * must handle that path.
     */
    @Override
    public String getChannelPathPrefix() {
        return "/write";
    }

    @Override
    protected Boolean performOperation() {
        return writeData();
    }
}
