/*
 * Asks a node to delete a file by opening a Data Layer channel whose path is "/delete" followed by
 * the given path. Nothing is written or read over the channel here. The result reflects only
 * whether the open succeeded: true needs both a success status and a non-null Channel.
 */
package fi.velvotro.polarflow.service.wear.datalayer.task;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.ChannelApi;

import fi.velvotro.polarflow.util.FlowLog;

import java.util.concurrent.TimeUnit;

/**
 * A DataLayer channel task to delete files identified by the given path over the given channel.
 * Requires that a delete path exists also on the remote device.
 */
public class ChannelDeleteTask extends AbstractDataLayerTask<Boolean> implements ChannelPrefix {

    private static final String TAG = ChannelDeleteTask.class.getSimpleName();
    private final String mNodeId;
    private final String mPath;

    public ChannelDeleteTask(GoogleApiClient client, final String nodeId, final String path) {
        super(client);
        mNodeId = nodeId;
        mPath = path;
    }

    @Override
    protected Boolean performOperation() {
        return deleteData();
    }

    private boolean deleteData() {
        // Establish a Channel to a target node
        ChannelApi.OpenChannelResult openChannelResult
                = mChannelApi.openChannel(mGoogleApiClient, mNodeId, getChannelPathPrefix() + mPath)
                .await(5000, TimeUnit.MILLISECONDS);

        // The open waits at most 5000 ms, and a timeout arrives here as a non-success status.
        Status status = openChannelResult.getStatus();
        // Uses 0 for success and 13 for both failure branches; callers only see whether it equals
        // 0.
        int result;

        if (status.isSuccess()) {
            Channel channel = openChannelResult.getChannel();

            // A success status with a null channel still counts as failure.
            if (null != channel) {
                result = 0;
            } else {
                FlowLog.e(TAG, "Channel is null");
                result = 13;
            }
        } else {
            result = 13;
            FlowLog.e(TAG, "Cannot open channel(status=" + status + ")");
        }

        return result == 0;
    }

    /**
     * Joined with mPath by plain concatenation, so path "/a/b" gives channel path "/delete/a/b".
     */
    @Override
    public String getChannelPathPrefix() {
        return "/delete";
    }
}
