package fi.velvotro.polarflow.service.wear.datalayer.task;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.velvotro.pftp.Utils;

/**
 * A DataLayer channel task to read files identified by the given path over the given channel.
 * Requires that a read path exists also on the remote device.
 */
public class ChannelReadTask extends AbstractConsumerChannelTask<Utils.Bytes> {

    public ChannelReadTask(GoogleApiClient client, String nodeId, String path) {
        super(client, nodeId, path);
    }

    public ChannelReadTask(Context context, String nodeId, String path) {
        super(context, nodeId, path);
    }

    @Override
    protected Utils.Bytes performOperation() {
        // Unlike the folder read, there is no null check here. Whatever readData() returns is
        // wrapped unchanged.
        return new Utils.Bytes(readData());
    }

    @Override
    public String getChannelPathPrefix() {
        return "/read";
    }
}
