/*
 * Task that forwards filename, node and data to ProducerChannelTask, reports "/write" as its path,
 * and on execution returns the result of writeData.
 */
package wear.datalayer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.MessageApi;

public class WriteMessageTask extends ProducerChannelTask {

    public WriteMessageTask(final GoogleApiClient client, final CapabilityApi capaApi, final MessageApi msgApi,
            final ChannelApi chanApi, final String filename, final String nodeId, final byte[] data) {
        super(client, capaApi, msgApi, chanApi, filename, nodeId, data);
    }

    @Override
    public String getPath() {
        return "/write";
    }

    @Override
    protected Boolean execute() {
        return writeData();
    }

}
