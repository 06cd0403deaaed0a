/*
 * Keeps one status subscription, which startTracking opens on FwUpdateService's sync stream only
 * for a qualifying device and which dispose ends. Each status goes to onStatusChanged; a stream
 * error goes to logStatusError, after which no more statuses arrive. A second qualifying
 * startTracking replaces the stored subscription, so dispose reaches only the latest one.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import io.reactivex.rxjava3.disposables.Disposable;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.VersionUtils;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.service.fwupdate.FwUpdateService;
import fi.velvotro.remote.representation.protobuf.Structures;

/**
 * Listens to firmware update statuses of OH1 devices below version 2.0.0 and logs an analytics event
 * when the status is SENDING_FILES.
 */
public class FwUpdateAnalytics {
    private final Analytics analytics;
    private final FwUpdateService fwUpdateService;
    private Disposable statusSubscription;

    public FwUpdateAnalytics(Analytics analytics, FwUpdateService fwUpdateService) {
        this.analytics = analytics;
        this.fwUpdateService = fwUpdateService;
    }

    public void dispose() {
        // statusSubscription is still null when startTracking never subscribed, for example for a
        // device that is not an OH1.
        if (statusSubscription != null && !statusSubscription.isDisposed()) {
            statusSubscription.dispose();
        }
    }

    public void startTracking(UserDevice device) {
        if (isOh1BelowVersion2(device)) {
            Logger.debug("FwUpdateAnalytics", "Analytics activated to listen OH1 update status");

            statusSubscription = fwUpdateService.getSyncStream()
                    .subscribe(status -> onStatusChanged((UpdateStatus) status),
                            throwable -> logStatusError((Throwable) throwable)
                    );
        }
    }

    private void onStatusChanged(UpdateStatus status) {
        // Each SENDING_FILES emission logs one event, so the same status sent twice logs twice.
        if (status.equals(UpdateStatus.SENDING_FILES)) {
            Logger.debug("FwUpdateAnalytics", "Send OH1 update status to Analytics");
            analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_DEVICE_FWU_OH1);
        }
    }

    private static void logStatusError(Throwable throwable) {
        Logger.warn("FwUpdateAnalytics", "UpdateStatus failed!", throwable);
    }

    private boolean isOh1BelowVersion2(UserDevice device) {
        // A null version short-circuits to false before parseVersion runs, and only a
        // compareVersions result of exactly -1 counts as below 2.0.0.
        return device.getDeviceModel() == DeviceModel.OH1
                && device.getDeviceVersion() != null
                && -1 == VersionUtils.compareVersions(
                VersionUtils.parseVersion(device.getDeviceVersion()),
                Structures.PbVersion.newBuilder().setMajor(2).setMinor(0).setPatch(0).build()
        );
    }
}
