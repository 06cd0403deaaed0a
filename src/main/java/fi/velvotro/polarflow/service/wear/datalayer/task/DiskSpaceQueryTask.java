/*
 * Queries a node's disk space as a message transaction on "/MESSAGE/GET_DISK_SPACE" with no
 * request payload, then parses the reply as a PbPFtpDiskSpaceResult. MessageTransactionTask adds
 * the transaction ID, waits for the matching reply and strips the ID; this class only decodes. The
 * result is null when no reply arrives, the reply is empty or parsing fails.
 */
package fi.velvotro.polarflow.service.wear.datalayer.task;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.util.FlowLog;

import protocol.PftpResponse;

public class DiskSpaceQueryTask extends MessageTransactionTask<PftpResponse.PbPFtpDiskSpaceResult> {

    private static final String TAG = DiskSpaceQueryTask.class.getSimpleName();

    public DiskSpaceQueryTask(GoogleApiClient client,
                              final String nodeId) {
        // With a null payload, the request body is just the four-byte transaction ID.
        super(client, nodeId, "/MESSAGE/GET_DISK_SPACE", null);
    }

    public DiskSpaceQueryTask(Context context,
                              final String nodeId) {
        super(context, nodeId, "/MESSAGE/GET_DISK_SPACE", null);
    }

    @Override
    protected PftpResponse.PbPFtpDiskSpaceResult performOperation() {
        PftpResponse.PbPFtpDiskSpaceResult result = null;
        byte[] response = performTransaction();
        // performTransaction returns an empty array on timeout, send failure or listener failure.
        // A genuine reply with an empty body is therefore also treated as a failed query.
        if (response != null && response.length > 0) {
            try {
                result = PftpResponse.PbPFtpDiskSpaceResult.parseFrom(response);
                FlowLog.d(TAG, "GET_DISK_SPACE query succeeded " + resultToString(result));
            } catch (InvalidProtocolBufferException e) {
                FlowLog.e(TAG, "Failed to parse PbPFtpDiskSpaceResult", e);
            }

        } else {
            FlowLog.w(TAG, "GET_DISK_SPACE query failed");
        }
        return result;
    }

    /**
     * Builds a log string such as "(fragmentSize=F, totalFragments=T, freeFragments=R)" from the
     * three fields.
     */
    private static String resultToString(PftpResponse.PbPFtpDiskSpaceResult result) {
        StringBuilder builder = new StringBuilder();
        builder.append("(fragmentSize=");
        builder.append(result.getFragmentSize());
        builder.append(", totalFragments=");
        builder.append(result.getTotalFragments());
        builder.append(", freeFragments=");
        builder.append(result.getFreeFragments());
        builder.append(")");
        return builder.toString();
    }
}
