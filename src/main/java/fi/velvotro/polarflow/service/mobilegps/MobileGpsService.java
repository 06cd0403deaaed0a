/*
 * Tracks the phone's GPS position during a measurement for a connected training computer and
 * passes it on as device updates. Fixes and satellite status arrive through GpsListener.
 * handleLocation filters them by accuracy and GpsValidator checks, updates speed, distance and the
 * shared MobileGpsPrefs, and posts GpsUpdateRunnable jobs with the current DeviceManager to a
 * worker HandlerThread. A ten-second watchdog on the main handler replays the last fix or reports
 * missing signal or disabled GPS when fixes stop. Each start command can reset the measurement and
 * shows a foreground notification once a remote phone-model config arrives or fails, and local
 * broadcasts stop the service.
 */
package fi.velvotro.polarflow.service.mobilegps;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import catalogue.DeviceCatalogue;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.location.LocationFilterUtils;
import fi.velvotro.polarflow.core.utils.AndroidDeviceInfo;
import fi.velvotro.polarflow.core.utils.ForegroundServiceKt;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.remoteconfig_models.ProblematicPhoneModelsConfig;
import fi.velvotro.polarflow.util.PhoneUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import protocol.PftpNotification;

import validation.GpsValidator;

public class MobileGpsService extends InjectableService {

    private static final String LOG_IDENTIFIER = "MobileGpsService";

    private final IBinder binder = new LocalBinder();
    private androidx.localbroadcastmanager.content.LocalBroadcastManager mLBM = null;
    /**
     * The worker thread and its handler only run GpsUpdateRunnable jobs. Both stay null when
     * location permission is missing, which is why every post checks mWorkerHandler first.
     */
    private HandlerThread mHandlerThread = null;
    private Handler mWorkerHandler = null;
    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * service, which for an Android service is the main thread.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Set in onCreate only when permission is granted. It stays 0 otherwise, and onDestroy relies
     * on that to skip analytics.
     */
    private long mStartTime;
    private GpsListener mGpsListener;

    /**
     * Accumulated metres and blended speed in km/h for the current measurement. A start payload
     * resets both to 0.
     */
    private float mDistance = 0.0f;
    private float mSpeed = 0.0f;
    private LocationManager locationManager;

    /**
     * True while the last GNSS status counted at least three satellites. Only the satellite
     * callback changes it.
     */
    private boolean hasGpsSignal;
    private boolean mIsGpsEnabled = false;
    /**
     * Wall-clock start of the measurement, where 0 means unset. buildGpsDataParams fills it on the
     * first fix it sends if no start payload set it.
     */
    private long mMeasurementStartTime = 0;
    private int mSatelliteCount = 0;

    /**
     * Time of the last accepted fix, where 0 means none yet. While it is 0, handleLocation skips
     * the distance check and adds no distance.
     */
    private long mLastLocationTime = 0;
    /**
     * Running speed blend. It is reset to 0 after any rejected fix, so the next blend starts again
     * from zero.
     */
    private float mSmoothedSpeed = 0f;

    /**
     * Minimum update distance in metres and interval in milliseconds for GPS requests. A start
     * payload can replace them, but only with positive values.
     */
    private float mMinDistance = 2;
    private long mMinInterval = 1000;

    /**
     * Remote-config subscription from the latest start command, disposed in onDestroy.
     */
    private Disposable mLocationSubscription;
    /**
     * Used in getTrainingComputerModel to turn the model extra into a marketing name.
     */
    DeviceCatalogue mDeviceRepository;
    /**
     * Passed to every GpsUpdateRunnable as the device the update is for.
     */
    DeviceManager currentDevice;

    /**
     * Watchdog that runs 10 s after the last fix, provider change or its own previous run. It
     * always reschedules itself, so it keeps firing every 10 s until onDestroy removes it.
     */
    private final Runnable gpsCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Disabled GPS comes first: code 3 is sent even when a last fix exists.
            if (!mIsGpsEnabled) {
                Logger.debug(LOG_IDENTIFIER, "Gps not enabled, send GPS update: 'No GPS permission'");

                if (mWorkerHandler != null) {
                    mWorkerHandler.post(new GpsUpdateRunnable(currentDevice, null, 3));
                }
            } else if (hasGpsSignal && lastLocation != null) {
                // Replays the last accepted fix, marked as repeated for the speed check. Because
                // the fix is compared with itself, distanceTo adds 0 m, so only speed and the fix
                // time stamp can change.
                handleLocation(lastLocation, true);
            } else {
                Logger.debug(LOG_IDENTIFIER, "No GPS signal in last 10 seconds, notifying device");
                if (mWorkerHandler != null) {
                    mWorkerHandler.post(new GpsUpdateRunnable(currentDevice, null, 2));
                }
            }
            mainHandler.postDelayed(gpsCheckRunnable, 10000);
        }

    };

    /**
     * Removes any notification still shown under id 111. It is called from onCreate, before
     * onStartCommand posts the foreground notification.
     */
    private void cancelNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(111);

    }

    /**
     * Stops the service on either transport's stop-measurement action or disconnect action. It is
     * registered only through LocalBroadcastManager in onCreate, so only broadcasts sent inside
     * the app reach it.
     */
    private final BroadcastReceiver measurementStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Returning here keeps a null action out of the String switch, which would throw on
            // null.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            Logger.debug(LOG_IDENTIFIER, "mBroadcastReceiver:" + intent.getAction());
            switch (intent.getAction()) {
                case "com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_STOP_GPS_MEASUREMENT":
                case "com.velvotro.pftp.DEVICE_DISCONNECTED":
                case "fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_NOTIFICATION_STOP_GPS_MEASUREMENT":
                case "com.velvotro.pftp.ALLERO_DISCONNECTED":
                    Logger.verbose(LOG_IDENTIFIER, "Stopping service");
                    stopSelf();
                    break;
            }
        }
    };

    /**
     * Snapshots the current fix and counters into a GPS data message. It needs lastLocation to be
     * non-null, which handleLocation ensures by assigning it before calling this. Accuracy and
     * altitude are set only when the fix carries them.
     */
    private PftpNotification.PbPFtpGPSDataParams.Builder buildGpsDataParams() {
        PftpNotification.PbPFtpGPSDataParams.Builder params = PftpNotification.PbPFtpGPSDataParams.newBuilder();
        params.setLatitude(lastLocation.getLatitude());
        params.setLongitude(lastLocation.getLongitude());
        params.setSpeed(mSpeed);
        params.setDistance(mDistance);
        params.setSatelliteAmount(mSatelliteCount);
        if (lastLocation.hasAccuracy()) {
            params.setHorizontalAccuracy(lastLocation.getAccuracy());
        }

        if (lastLocation.hasAltitude()) {
            float altitude = (float) lastLocation.getAltitude();
            params.setAltitude(altitude);
        }


        // Example: a start at 1,000,000 ms with now at 1,004,500 ms gives an offset of 4500 ms. If
        // no start was recorded, this call sets it to now and the offset is 0.
        long currentTime = System.currentTimeMillis();
        if (mMeasurementStartTime == 0) {
            mMeasurementStartTime = currentTime;
        }
        params.setTimeOffset((int) (currentTime - mMeasurementStartTime));
        return params;
    }

    /**
     * Receives location updates, provider changes and satellite status for this service
     */
    private class GpsListener extends GnssStatus.Callback implements LocationListener {

        /**
         * Each fix pushes the watchdog back another 10 s, so the watchdog only fires once fixes
         * stop coming.
         */
        @Override
        public void onLocationChanged(Location location) {
            handleLocation(location, false);
            mainHandler.removeCallbacks(gpsCheckRunnable);
            mainHandler.postDelayed(gpsCheckRunnable, 10000);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Logger.debug(LOG_IDENTIFIER, "onStatusChanged: " + status);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Logger.debug(LOG_IDENTIFIER, "onProviderEnabled: " + provider);
            // Only the GPS provider matters, since location updates are requested from it alone.
            if (provider.equals(LocationManager.GPS_PROVIDER)) {
                mIsGpsEnabled = true;
                mainHandler.removeCallbacks(gpsCheckRunnable);
                mainHandler.postDelayed(gpsCheckRunnable, 10000);
            }

        }

        @Override
        public void onProviderDisabled(String provider) {
            Logger.debug(LOG_IDENTIFIER, "onProviderDisabled: " + provider);
            if (provider.equals(LocationManager.GPS_PROVIDER)) {
                mIsGpsEnabled = false;
                Logger.debug(LOG_IDENTIFIER, "onProviderDisabled Gps not enabled");
                if (mWorkerHandler != null) {
                    mWorkerHandler.post(new GpsUpdateRunnable(currentDevice,
                            null,
                            3));
                }
                mainHandler.removeCallbacks(gpsCheckRunnable);
                mainHandler.postDelayed(gpsCheckRunnable, 10000);
                // Removes the foreground notification, but the service keeps running and the
                // watchdog keeps sending code 3 every 10 s.
                stopForeground(true);
            }
        }

        @Override
        public void onSatelliteStatusChanged(final GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            mSatelliteCount = GpsValidator.countSatellites(status);
            // Example: 2 counted satellites gives no signal, while 3 or more gives signal.
            boolean satelliteAmountEnoughForPosition = mSatelliteCount >= 3;
            // Acts only on a change, so losing signal sends one code 2 update rather than one per
            // status callback. Regaining signal sends nothing here and waits for the next fix.
            if (hasGpsSignal != satelliteAmountEnoughForPosition) {
                hasGpsSignal = satelliteAmountEnoughForPosition;
                if (!hasGpsSignal) {
                    Logger.debug(LOG_IDENTIFIER, "GPS lost, connected satellites: " + mSatelliteCount);
                    if (mWorkerHandler != null) {
                        mWorkerHandler.post(new GpsUpdateRunnable(currentDevice, null, 2));
                    }
                }
            }
        }
    }

    /**
     * Returned by onBind. It declares no methods, so bound clients get no API through it.
     */
    public class LocalBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent arg0) {
        Logger.debug(LOG_IDENTIFIER, "onBind()");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(LOG_IDENTIFIER, "onCreate()");


        cancelNotification();

        // Without fine location permission the service stops at once and sets nothing up.
        // locationManager, mLBM and the worker handler then stay null, and onDestroy and
        // onStartCommand check for that.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            mHandlerThread = new HandlerThread("MobileGpsServiceThread");
            mHandlerThread.start();
            Looper mServiceLooper = mHandlerThread.getLooper();
            if (mServiceLooper != null) {
                mWorkerHandler = new Handler(mServiceLooper);
            }
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            mGpsListener = new GpsListener();
            // One listener receives both GNSS status and location updates. Updates start with the
            // defaults of 1000 ms and 2 m until a start payload changes them.
            locationManager.registerGnssStatusCallback(mGpsListener);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, mMinInterval, mMinDistance, mGpsListener);
            // Set before any provider callback arrives; only onProviderDisabled clears it again.
            mIsGpsEnabled = true;
            if (mWorkerHandler != null) {
                Logger.debug(LOG_IDENTIFIER, "onCreate() Gps enabled");
                // An initial code 2 update, the same code the watchdog sends while no usable fix
                // exists.
                mWorkerHandler.post(new GpsUpdateRunnable(currentDevice, null, 2));
            }
            mainHandler.postDelayed(gpsCheckRunnable, 10000);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.velvotro.pftp.DEVICE_DISCONNECTED");
            intentFilter.addAction("com.velvotro.pftp.ALLERO_DISCONNECTED");
            intentFilter.addAction("com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_STOP_GPS_MEASUREMENT");
            intentFilter.addAction("fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_NOTIFICATION_STOP_GPS_MEASUREMENT");
            mLBM = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
            mLBM.registerReceiver(measurementStopReceiver, intentFilter);
            // Used only for the run-length analytics in onDestroy, not for the measurement time
            // offset.
            mStartTime = System.currentTimeMillis();
        } else {
            Logger.debug(LOG_IDENTIFIER, "No location permission at the start of service");
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        Logger.debug(LOG_IDENTIFIER, "onDestroy()");
        // mLBM, locationManager and the worker handler are all null after a start without
        // permission, hence each check.
        if (mLBM != null) {
            mLBM.unregisterReceiver(measurementStopReceiver);
        }

        if (locationManager != null) {
            locationManager.removeUpdates(mGpsListener);
            locationManager.unregisterGnssStatusCallback(mGpsListener);
        }
        mGpsListener = null;

        // The watchdog and any queued device updates are dropped before the worker thread quits,
        // so no queued GpsUpdateRunnable runs after teardown.
        mainHandler.removeCallbacks(gpsCheckRunnable);
        if (mWorkerHandler != null) {
            mWorkerHandler.removeCallbacksAndMessages(null);
            mWorkerHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
        // Clears the stored position, accuracy, speed, distance and start time that handleLocation
        // and onStartCommand wrote.
        MobileGpsPrefs.getInstance().clear();

        // Example: a 12-minute run lasts 720,000 ms, which meets the 600,000 ms threshold, so the
        // event is tracked. A run whose mStartTime stayed 0 is excluded by the first condition.
        long durationMs = System.currentTimeMillis() - mStartTime;
        if (mStartTime > 0 && durationMs >= 10L * 60 * 1000) {
            BaseApplication.getInstance().getAnalytics().trackEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_MOBILE_GPS, null);
        }

        if (mLocationSubscription != null && !mLocationSubscription.isDisposed()) {
            mLocationSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(LOG_IDENTIFIER, "onStartCommand() mGpsPermissionEnabled:" + mIsGpsEnabled);
        // Either transport's start payload resets speed, distance and start time. If both extras
        // are present, the ALLERO payload wins.
        if (intent != null && (intent.hasExtra("com.velvotro.pftp.KEY_PFTP_DH_NOTIFICATION_DATA")
                || intent.hasExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_NOTIFICATION_DATA"))) {

            // A payload that fails to parse skips the whole reset, so speed, distance and
            // thresholds keep their previous values.
            try {
                PftpNotification.PbPftpStartGPSMeasurement params = null;
                if (intent.hasExtra("com.velvotro.pftp.KEY_PFTP_DH_NOTIFICATION_DATA")) {
                    Logger.debug(LOG_IDENTIFIER, "onStartCommand() KEY_PFTP_DH_NOTIFICATION_DATA");
                    params = PftpNotification.PbPftpStartGPSMeasurement.parseFrom(intent.getByteArrayExtra("com.velvotro.pftp.KEY_PFTP_DH_NOTIFICATION_DATA"));
                }
                if (intent.hasExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_NOTIFICATION_DATA")) {
                    params = PftpNotification.PbPftpStartGPSMeasurement.parseFrom(intent.getByteArrayExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_NOTIFICATION_DATA"));
                    Logger.debug(LOG_IDENTIFIER, "onStartCommand() KEY_ALLERO_DH_NOTIFICATION_DATA");
                }

                // Starts a fresh measurement and writes the zeroed values and the new start time
                // to MobileGpsPrefs.
                mMeasurementStartTime = System.currentTimeMillis();
                mSpeed = 0;
                mDistance = 0;
                MobileGpsPrefs.getInstance().setDistance(mDistance);
                MobileGpsPrefs.getInstance().setSpeed(mSpeed);
                MobileGpsPrefs.getInstance().setStartTime(mMeasurementStartTime);

                boolean updateLocationManager = false;
                if (params != null) {
                    if (params.hasMinimumInterval()) {
                        // Only a positive value that differs from the current one is taken, and it
                        // triggers a new request. Example: 1000 against the default 1000 changes
                        // nothing, while 2000 sets the interval and marks the request for renewal.
                        if (params.getMinimumInterval() != mMinInterval && params.getMinimumInterval() > 0) {
                            mMinInterval = params.getMinimumInterval();
                            updateLocationManager = true;
                        }
                        Logger.debug(LOG_IDENTIFIER, "onStartCommand() min interval:" + mMinInterval);
                    }
                    if (params.hasAccuracy()) {
                        // The payload accuracy doubles as the minimum update distance in metres,
                        // under the same rule: it must be positive and different.
                        if (params.getAccuracy() != mMinDistance && params.getAccuracy() > 0) {
                            mMinDistance = params.getAccuracy();
                            updateLocationManager = true;
                        }
                        Logger.debug(LOG_IDENTIFIER, "onStartCommand() min distance:" + mMinDistance);
                    }
                    // A position from the payload seeds lastLocation so the watchdog has a fix to
                    // replay. mLastLocationTime stays 0, so the first real fix adds no distance
                    // from this seed.
                    if (params.hasLatitude() && params.hasLongitude()) {
                        lastLocation = new Location("");
                        lastLocation.setLongitude(params.getLongitude());
                        lastLocation.setLatitude(params.getLatitude());

                        if (params.hasAccuracy()) {
                            lastLocation.setAccuracy(params.getAccuracy());
                            MobileGpsPrefs.getInstance().setHorizontalAccuracy(params.getAccuracy());
                        }

                        MobileGpsPrefs.getInstance().setLongitude(lastLocation.getLongitude());
                        MobileGpsPrefs.getInstance().setLatitude(lastLocation.getLatitude());
                        Logger.debug(LOG_IDENTIFIER, "onStartCommand() continue from known location. Long:" + lastLocation.getLongitude() +
                                " Lat:" + lastLocation.getLatitude() + " Accuracy: " + lastLocation.getAccuracy());

                    }
                }
                // Calling requestLocationUpdates again with the same listener replaces the earlier
                // request. locationManager is null when onCreate lacked permission.
                if (updateLocationManager && locationManager != null) {
                    try {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, mMinInterval, mMinDistance, mGpsListener);
                    } catch (SecurityException e) {
                        Logger.warn(LOG_IDENTIFIER, "Missing Fine location permission", e);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                Logger.warn(LOG_IDENTIFIER, "PbPftpStartGPSMeasurement parsing failed", e);
            }
        }
        // Runs on every start, with or without a payload. The foreground notification appears only
        // when this config request succeeds or fails, which happens within the 4 s timeout.
        mLocationSubscription = fetchProblematicPhoneConfig(
                getTrainingComputerModel(intent),
                getTrainingComputerImageResource(intent)
        );
        // Sticky restarts deliver a null intent, which skips the reset and builds the notification
        // with an empty model name and no large icon.
        return START_STICKY;
    }

    /**
     * Builds the notification on the channel whose id is the channel description formatted with
     * the model name, the same id createNotificationChannel registers. When the config flags this
     * phone model, it adds a link action to the troubleshooting URI and expanded help text. A null
     * config, as on the error path, skips that check.
     */
    private NotificationCompat.Builder buildNotification(
            final String trainingComputer,
            final int trainingComputerImageRes,
            final ProblematicPhoneModelsConfig problematicPhoneModelsConfig) {

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, getString(R.string.gps_notification_channel_description, trainingComputer))
                        .setShowWhen(false)
                        .setPriority(NotificationCompat.PRIORITY_MIN)
                        .setColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.polar_cyan))
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentTitle(getString(R.string.gps_notification_title, trainingComputer))
                        .setContentIntent(PendingIntent.getActivity(getBaseContext(), 0,
                                new Intent(getBaseContext(), MainActivity.class), PendingIntent.FLAG_IMMUTABLE));
        if (problematicPhoneModelsConfig != null) {
            final PhoneUtils.Companion phoneChecker = PhoneUtils.Companion;
            final AndroidDeviceInfo deviceInfo = new AndroidDeviceInfo();
            if (phoneChecker.isProblematicPhoneModel(deviceInfo, problematicPhoneModelsConfig)) {
                Logger.debug(LOG_IDENTIFIER, "Build notification for problematic phone " + trainingComputer);
                final Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
                openUrlIntent.setData(phoneChecker.getTroubleshootingUri());
                final PendingIntent openUrlPendingIntent = PendingIntent.getActivity(this, 0, openUrlIntent, PendingIntent.FLAG_IMMUTABLE);
                builder.addAction(
                                R.drawable.ic_polar,
                                getString(R.string.link),
                                openUrlPendingIntent
                        )
                        .setContentText(getString(R.string.poor_understanding_link))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(getString(R.string.poor_understanding_link)));
            }
        }
        // Resource id 0, the default when no extra was given, leaves the large icon unset.
        if (trainingComputerImageRes > 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), trainingComputerImageRes));
        }
        return builder;
    }

    /**
     * Creates the channel before subscribing so the notification has its channel when a callback
     * posts it. Success and failure both call startForegroundCompat with id 101, so the service
     * goes foreground either way. A config slower than 4 s takes the error path.
     */
    private Disposable fetchProblematicPhoneConfig(
            final String trainingComputer,
            final int trainingComputerImageRes) {

        createNotificationChannel(trainingComputer);

        return BaseApplication
                .getInstance()
                .getRemoteConfig()
                .getProblematicPhoneModelsConfig()
                .timeout(4, TimeUnit.SECONDS)
                .subscribe(problematicPhoneModelsConfig -> showProblematicPhoneNotification(trainingComputer, trainingComputerImageRes, problematicPhoneModelsConfig),
                        throwable -> showProblematicPhoneError(trainingComputer, trainingComputerImageRes, throwable));
    }

    private void createNotificationChannel(
            final String trainingComputer) {

        // Channel id and name are the same formatted string, giving one low-importance channel per
        // model name.
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            final String channelId = getString(R.string.gps_notification_channel_description, trainingComputer);
            notificationManager.createNotificationChannel(new NotificationChannel(
                    channelId,
                    channelId,
                    NotificationManager.IMPORTANCE_LOW
            ));
        }
    }

    private int getTrainingComputerImageResource(
            final Intent intent) {

        return intent != null
                && intent.hasExtra("fi.velvotro.polarflow.service.mobilegpsservice.EXTRA_TRAINING_COMPUTER_IMAGE_RESOURCE")
                ? intent.getIntExtra("fi.velvotro.polarflow.service.mobilegpsservice.EXTRA_TRAINING_COMPUTER_IMAGE_RESOURCE", 0) : 0;
    }

    /**
     * Returns the marketing name that mDeviceRepository gives for the model extra, or an empty
     * string when the intent, the extra or its value is missing.
     */
    private String getTrainingComputerModel(
            final Intent intent) {

        String model = "";
        if (intent != null && intent.hasExtra("fi.velvotro.polarflow.service.mobilegpsservice.EXTRA_TRAINING_COMPUTER_MODEL")) {
            final String deviceType = intent.getStringExtra("fi.velvotro.polarflow.service.mobilegpsservice.EXTRA_TRAINING_COMPUTER_MODEL");
            if (deviceType != null) {
                model = mDeviceRepository.getDevice(deviceType).getMarketingName();
            }
        }
        return model;
    }

    private void showProblematicPhoneNotification(
            final String trainingComputer,
            final int trainingComputerImageRes,
            final ProblematicPhoneModelsConfig problematicPhoneModelsConfig
    ) {
        final NotificationCompat.Builder notificationBuilder = buildNotification(
                trainingComputer,
                trainingComputerImageRes,
                problematicPhoneModelsConfig
        );

        ForegroundServiceKt.startForegroundCompat(this, 101, notificationBuilder.build());
    }

    /**
     * Builds the same notification without the troubleshooting check, so a timeout or config error
     * still puts the service in the foreground.
     */
    private void showProblematicPhoneError(
            final String trainingComputer,
            final int trainingComputerImageRes,
            final Throwable throwable
    ) {
        Logger.warn(LOG_IDENTIFIER, "Couldn't get information about problematic phones. Reason " + throwable);

        final NotificationCompat.Builder notificationBuilder = buildNotification(
                trainingComputer,
                trainingComputerImageRes,
                null
        );

        ForegroundServiceKt.startForegroundCompat(this, 101, notificationBuilder.build());
    }

    private Location lastLocation;

    /**
     * Accepts a fix only when its accuracy is known, lies between 0 and 25 m, and passes
     * GpsValidator's distance and speed checks. An accepted fix updates speed, distance,
     * lastLocation and MobileGpsPrefs and sends code 1 with a data payload. A rejected fix resets
     * the speed blend. isRepeated marks watchdog replays for the speed check.
     */
    void handleLocation(Location location, boolean isRepeated) {
        // Example: an accuracy of 12 m goes on to validation, while 30 m or a fix without accuracy
        // takes the else branch and sends code 2.
        if (location.hasAccuracy() && location.getAccuracy() <= 25 && location.getAccuracy() >= 0) {
            long currentTime = System.currentTimeMillis();
            boolean validDistance = true;
            float currentDistance = 0.f;
            // Distance is checked and counted only against a previous accepted fix with a time
            // stamp. The first fix, including the first after a seeded start location, adds 0 m.
            if (lastLocation != null && mLastLocationTime != 0) {
                long timeDiff = currentTime - mLastLocationTime;
                validDistance = GpsValidator.isDistanceValid(timeDiff, lastLocation, location);
                currentDistance = location.distanceTo(lastLocation);
            }

            boolean validSpeed = GpsValidator.isSpeedValid(location, isRepeated);

            if (validDistance && validSpeed) {
                // Converts metres per second to km/h, so 5 m/s becomes 18 km/h.
                // LocationFilterUtils.blendAccuracy then blends it with the running value.
                final float currentSpeed = location.getSpeed() * 3.6f;
                // mSpeed and mSmoothedSpeed share the blended result. After a rejection only
                // mSmoothedSpeed is zeroed, so mSpeed keeps its last value until the next accepted
                // fix.
                mSmoothedSpeed = mSpeed = LocationFilterUtils.blendAccuracy(mSmoothedSpeed, currentSpeed);
                // distanceTo returns metres, so mDistance is the sum in metres between consecutive
                // accepted fixes.
                mDistance += currentDistance;

                lastLocation = location;
                mLastLocationTime = currentTime;

                MobileGpsPrefs.getInstance().setLatitude(lastLocation.getLatitude());
                MobileGpsPrefs.getInstance().setLongitude(lastLocation.getLongitude());
                MobileGpsPrefs.getInstance().setHorizontalAccuracy(location.hasAccuracy() ? location.getAccuracy() : -1);
                MobileGpsPrefs.getInstance().setSpeed(mSpeed);
                MobileGpsPrefs.getInstance().setDistance(mDistance);

                if (mWorkerHandler != null) {
                    // buildGpsDataParams runs here, before the post, so the worker gets the values
                    // just set rather than reading the fields later.
                    mWorkerHandler.post(new GpsUpdateRunnable(
                            currentDevice,
                            buildGpsDataParams(),
                            1));
                }
                Logger.debug(LOG_IDENTIFIER, "Location: lat:" + lastLocation.getLatitude() + ", long:" + lastLocation.getLongitude() +
                        ", speed:" + mSpeed + ", distance:" + mDistance +
                        ", accuracy:" + (location.hasAccuracy() ? location.getAccuracy() : -1));
            } else {
                mSmoothedSpeed = 0;
                Logger.warn(LOG_IDENTIFIER, "Validation failed. Distance validation: " + validDistance +
                        ". Speed validation: " + validSpeed);
            }
        } else {
            // An inaccurate fix also restarts the speed blend and sends code 2, as a loss of
            // signal does.
            mSmoothedSpeed = 0;
            Logger.debug(LOG_IDENTIFIER, "Inaccurate location:" + location);

            if (mWorkerHandler != null) {
                mWorkerHandler.post(new GpsUpdateRunnable(currentDevice, null, 2));
            }
        }
    }
}
