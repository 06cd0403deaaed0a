/*
 * Listens on the local broadcast bus for a start-GPS-measurement request from either of two sync
 * stacks. It answers by starting the mobile GPS service or, when GPS is off or fine location
 * permission is missing, by telling the device to stop GPS. start must run first: it stores the
 * device provider and manager, caches the current device and registers the receiver, and onReceive
 * relies on those fields. The cached device is refreshed from the provider only while its model is
 * UNKNOWN, so a device known at start is reused for every later request.
 */
package app.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import app.notification.GpsNotification;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.device.CurrentDeviceManager;
import fi.velvotro.polarflow.core.utils.ForegroundServiceKt;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.service.mobilegps.MobileGpsService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.ContextCompat;

public class GpsMeasurementReceiver {
    private UserDevice userDevice;
    private CurrentDeviceProvider deviceProvider;
    /**
     * Read on an executor thread in sendNoGpsPermission as well as on the receiver thread.
     */
    private CurrentDeviceManager deviceManager;
    /**
     * Both PFTP and ALLERO start actions are handled the same way; they must match the filter built
     * in start().
     */
    private final BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
        // Runs on the single-thread executor; any failure from sendGpsStop is logged and the
        // worker thread's interrupt flag is set instead of the exception propagating.
        private void sendNoGpsPermission() {
            try {
                GpsMeasurementReceiver.this.deviceManager.sendGpsStop();
            } catch (Exception e) {
                Logger.warn("ConnectionService", "Error when sending no gps permission to device", e);
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                Logger.debug("ConnectionService", "mGpsMeasurementReceiver: " + intent.getAction());
                if ("com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_START_GPS_MEASUREMENT".equals(intent.getAction()) || "fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_NOTIFICATION_START_GPS_MEASUREMENT".equals(intent.getAction())) {
                    // The keys are the platform's LOCATION_SERVICE and GPS_PROVIDER names, and the
                    // permission check below compares against PERMISSION_GRANTED, which is 0.
                    LocationManager locationManager = (LocationManager) context.getSystemService("location");
                    // Without a location manager neither the service start nor the stop message
                    // happens.
                    if (locationManager == null) {
                        Logger.debug("ConnectionService", "No location manager available");
                        return;
                    }
                    boolean gpsEnabled = locationManager.isProviderEnabled("gps");
                    boolean gpsPermissionGiven = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
                    if (gpsEnabled && gpsPermissionGiven) {
                        // Retries the provider in case the device was still unknown when start
                        // ran.
                        if (GpsMeasurementReceiver.this.userDevice.getDeviceModel() == DeviceModel.UNKNOWN) {
                            GpsMeasurementReceiver gpsMeasurementReceiver = GpsMeasurementReceiver.this;
                            gpsMeasurementReceiver.userDevice = gpsMeasurementReceiver.deviceProvider.get();
                        }
                        Intent mobileGpsServiceIntent = new Intent(context, MobileGpsService.class);
                        // Copies every extra from the broadcast so the service sees the request
                        // data, then adds the model name and the image resource for the device's
                        // color.
                        mobileGpsServiceIntent.putExtras(intent);
                        mobileGpsServiceIntent.putExtra("fi.velvotro.polarflow.service.mobilegpsservice.EXTRA_TRAINING_COMPUTER_MODEL", GpsMeasurementReceiver.this.userDevice.getModelName());
                        mobileGpsServiceIntent.putExtra("fi.velvotro.polarflow.service.mobilegpsservice.EXTRA_TRAINING_COMPUTER_IMAGE_RESOURCE", GpsMeasurementReceiver.this.userDevice.getDeviceSpec().getDeviceImageByColor(GpsMeasurementReceiver.this.userDevice.getColor()));
                        Logger.debug("ConnectionService", "Start mobile GPS service");
                        // If the foreground service cannot be started, a notification carrying the
                        // same intent is shown instead; either way handling ends here.
                        if (!ForegroundServiceKt.startForegroundServiceSafely(context, BaseApplication.s(), mobileGpsServiceIntent)) {
                            new GpsNotification(context, mobileGpsServiceIntent).showGpsNotification();
                            return;
                        }
                        return;
                    }
                    Logger.debug("ConnectionService", "No GPS or location permission not granted");
                    // notify the device off the receiver thread
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.submit(() -> sendNoGpsPermission());
                    // Accepts no further tasks but lets the submitted stop message finish, after
                    // which the worker thread ends.
                    executor.shutdown();
                }
            }
        }
    };

    /**
     * Registration goes through LocalBroadcastManager, so only broadcasts sent inside this process
     * reach the receiver.
     */
    public void start(Context context, CurrentDeviceProvider deviceProvider, CurrentDeviceManager deviceManager) {
        Logger.debug("ConnectionService", "Service created");
        this.deviceManager = deviceManager;
        this.deviceProvider = deviceProvider;
        this.userDevice = deviceProvider.get();
        IntentFilter gpsMeasurementFilter = new IntentFilter();
        gpsMeasurementFilter.addAction("com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_START_GPS_MEASUREMENT");
        gpsMeasurementFilter.addAction("fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_NOTIFICATION_START_GPS_MEASUREMENT");
        LocalBroadcastManager.getInstance(context).registerReceiver(this.gpsReceiver, gpsMeasurementFilter);
    }
}
