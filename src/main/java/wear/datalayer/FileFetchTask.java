/*
 * Reads a file's bytes from a node over a channel on /read plus the suffix and returns them
 * unparsed in a ByteArrayWrapper.
 */
package wear.datalayer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

import com.velvotro.pftp.PftpUtils.ByteArrayWrapper;

public class FileFetchTask extends ConsumerChannelTask {
    public FileFetchTask(GoogleApiClient googleApiClient, CapabilityApi capabilityApi, MessageApi messageApi, ChannelApi channelApi, String nodeId, String suffix) {
        super(googleApiClient, capabilityApi, messageApi, channelApi, nodeId, suffix);
    }

    @Override
    public String getPath() {
        return "/read";
    }

    @Override
    protected ByteArrayWrapper execute() {
        // readBytes gives an empty array, never null, when every read attempt fails.
        return new ByteArrayWrapper(readBytes());
    }
}
