/*
 * Fetches the user's external service statuses from the remote server, records the enabled flag of
 * four known services as tracker custom dimensions, and logs every service it receives. call makes
 * one proto request and waits for it, parses the body into a status list, and returns the logger's
 * success percentage. A success is counted only when a non-empty body arrives.
 */
package fi.velvotro.polarflow.service.thirdparty;

import com.android.volley.VolleyError;
import com.velvotro.pftp.Utils;

import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.http.FlowProtoResponse;
import fi.velvotro.polarflow.http.SimpleHttpProtoListener;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.TrackerUtils;
import fi.velvotro.remote.representation.mobile.protobuf.ExternalServiceStatuses;

public final class ExternalServicesSyncTask extends LegacySyncTask {
    private final String mStatusRequestUrl;

    public ExternalServicesSyncTask(User aUser) {
        // The URL is fixed at construction from the user's remote path, so later changes to the
        // user do not affect this task.
        mStatusRequestUrl = aUser.getRemotePath() + "/external-services";
    }

    @Override
    public Integer call() throws Exception {
        logger.newLine(getClass().getSimpleName())
                .newLine().append("Requesting external services statuses").append(mStatusRequestUrl);
        // The task is counted before the request, so a failed or empty request lowers the success
        // percentage.
        logger.addTaskCount();

        // A mutable holder lets the anonymous listener pass the response body out; an empty array
        // means nothing was received.
        final Utils.Bytes bytes = new Utils.Bytes(new byte[0]);

        try {
            // The request is awaited with get(); an exception there is only logged and leaves the
            // holder empty.
            remoteManager.getProto(mStatusRequestUrl, new SimpleHttpProtoListener() {
                @Override
                public void onResponse(FlowProtoResponse response) {
                    bytes.bytes = response.getData();
                    ret.setResult();
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    ret.setError(error);
                }
            }).get();
        } catch (Exception e) {
            logger.append("Error in request").put(e).print();
        }

        // Both a null body from getData and an empty or failed response end here without a success
        // count and without touching any dimension.
        if (bytes.bytes == null || bytes.bytes.length == 0) {
            return logger.getSuccessPercent();
        }

        logger.addSuccessCount();

        ExternalServiceStatuses.PbExternalServiceStatuses statuses =
                ExternalServiceStatuses.PbExternalServiceStatuses.parseFrom(bytes.bytes);
        for (ExternalServiceStatuses.PbExternalServiceStatus status : statuses.getServicesList()) {
            // Display names match exactly and are case-sensitive; each known name sets its own
            // fixed dimension index to "Yes" or "No", and any other name is only logged.
            switch (status.getDisplayName()) {
                case "Strava":
                    TrackerUtils.setCustomDimension(4, status.getEnabled() ? "Yes" : "No");
                    break;
                case "Nike":
                    TrackerUtils.setCustomDimension(6, status.getEnabled() ? "Yes" : "No");
                    break;
                case "TrainingPeaks":
                    TrackerUtils.setCustomDimension(5, status.getEnabled() ? "Yes" : "No");
                    break;
                case "MyFitnessPal":
                    TrackerUtils.setCustomDimension(3, status.getEnabled() ? "Yes" : "No");
                    break;
            }

            logger.newLine()
                    .append(status.getDisplayName())
                    .append(status.getEnabled() ? "Enabled" : "Disabled");
        }
        logger.print();
        return logger.getSuccessPercent();
    }
}
