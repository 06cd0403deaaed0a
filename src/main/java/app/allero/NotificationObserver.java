/*
 * Turns device-to-host notifications into app events, chosen by the numeric notification id. Some
 * ids become local broadcasts carrying the device MAC and raw payload. Others go to the injected
 * inactivity alert manager, REST API event handler or exercise status bus, and the rest are only
 * logged. The notification consumer and the static error and completion actions are handed out
 * through getters for subscribing to a notification stream, and all collaborators are fixed at
 * construction.
 */
package app.allero;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;
import android.content.Intent;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvotro.alromex.api.ble.model.gatt.client.allero.BleAlleRoUtils;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import fi.velvotro.polarflow.core.device.restapi.RestApiEventHandler;
import fi.velvotro.polarflow.core.deviceaccess.ExerciseStatusEventBus;
import fi.velvotro.polarflow.core.inactivityalert.InactivityAlertManager;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.SyncTriggers;

import protocol.PftpNotification;

public class NotificationObserver {
    private static final String TAG = "NotificationObserver";
    /**
     * ON_COMPLETED and ON_ERROR are static and only log, so every observer returns the same two
     * objects from its getters.
     */
    public static final Action ON_COMPLETED = () -> logCompleted();
    public static final Consumer ON_ERROR = new Consumer() {
        @Override
        public void accept(Object error) {
            handleError((Throwable) error);
        }
    };
    /**
     * This initializer runs before the constructor assigns the fields. The consumer reads them
     * through NotificationObserver.this at call time, so they are set for any notification
     * arriving after construction.
     */
    final Consumer notificationConsumer = new Consumer() {
        public void onNotification(BleAlleRoUtils.AlleRoNotification notification) {
            // An id matching no branch below reaches the final else and is only logged.
            if (notification.id == 2) {
                Logger.debug(NotificationObserver.TAG, "Sent INTENT_ALLERO_NOTIFICATION_IDLING");
                // This intent carries no extras, so receivers cannot tell which device went idle.
                Intent alleroNotificationIdling = new Intent("com.velvotro.pftp.INTENT_ALLERO_NOTIFICATION_IDLING");
                LocalBroadcastManager.getInstance(NotificationObserver.this.context).sendBroadcast(alleroNotificationIdling);
            } else if (notification.id == 8) {
                Logger.debug(NotificationObserver.TAG, "Device notifies: AUTOSYNC_STATUS_VALUE");
            } else if (notification.id == 3) {
                Logger.debug(NotificationObserver.TAG, "Device notifies: BATTERY_STATUS_VALUE");
            } else if (notification.id == 0) {
                Logger.debug(NotificationObserver.TAG, "Device notifies: FILESYSTEM_MODIFIED_VALUE");
            } else if (notification.id == 4) {
                Logger.debug(NotificationObserver.TAG, "Device notifies: INACTIVITY_ALERT_VALUE");
                // The raw parameter bytes go to the manager undecoded, together with this
                // observer's device UUID.
                NotificationObserver.this.inactivityAlertManager.handleInactivityAlertNotification(NotificationObserver.this.deviceUuid, notification.parameters.toByteArray());
            } else if (notification.id == 1) {
                Logger.debug(NotificationObserver.TAG, "Device notifies: INTERNAL_TEST_EVENT_VALUE");
            } else if (notification.id == 9) {
                Logger.debug(NotificationObserver.TAG, "Device notifies: PNS_DH_NOTIFICATION_RESPONSE_VALUE");
                Intent intent = new Intent("fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_NOTIFICATION_RESPONSE")
                        .putExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS", NotificationObserver.this.deviceMac);
                byte[] payload = notification.parameters.toByteArray();
                // The data extra is put only when the payload is non-empty, so receivers must
                // treat a missing key as no data; the MAC extra is always present.
                if (payload.length > 0) {
                    intent.putExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_NOTIFICATION_DATA", payload);
                }
                LocalBroadcastManager.getInstance(NotificationObserver.this.context).sendBroadcast(intent);
            } else if (notification.id == 10) {
                Logger.debug(NotificationObserver.TAG, "Device notifies: PNS_SETTINGS_VALUE");
                Intent intent = new Intent("fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_NOTIFICATION_PNS_SETTINGS")
                        .putExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS", NotificationObserver.this.deviceMac);
                byte[] payload = notification.parameters.toByteArray();
                if (payload.length > 0) {
                    intent.putExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_NOTIFICATION_DATA", payload);
                }
                LocalBroadcastManager.getInstance(NotificationObserver.this.context).sendBroadcast(intent);
            } else if (notification.id == 7) {
                Logger.debug(NotificationObserver.TAG, "Device notifies: SYNC_REQUIRED_VALUE");
                // syncTriggers stays null when the parameters are empty or fail to parse. The
                // ready intent is sent either way, then without the triggers extra, so a parse
                // error does not suppress the sync signal.
                SyncTriggers syncTriggers = null;
                try {
                    byte[] protobufBytes = notification.parameters.toByteArray();
                    if (protobufBytes.length > 0) {
                        syncTriggers = AlleroUtils.toSyncTriggers(PftpNotification.PbPFtpSyncRequiredParams.parseFrom(protobufBytes));
                    }
                } catch (InvalidProtocolBufferException e) {
                    Logger.warn(NotificationObserver.TAG, "Error when parsing PbPFtpSyncRequiredParams from SYNC_REQUIRED", e);
                }
                AlleroUtils.sendDeviceReadyIntent(NotificationObserver.this.context, NotificationObserver.this.deviceUuid, NotificationObserver.this.deviceMac, syncTriggers);
            } else if (notification.id == 5) {
                Logger.debug(NotificationObserver.TAG, "Device notifies: TRAINING_SESSION_STATUS_VALUE");
            } else if (notification.id == 11) {
                Logger.debug(NotificationObserver.TAG, "Device notifies: START_GPS_MEASUREMENT_VALUE");
                // Unlike the DH response intents, this one carries no MAC extra.
                Intent intent = new Intent("fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_NOTIFICATION_START_GPS_MEASUREMENT");
                byte[] payload = notification.parameters.toByteArray();
                if (payload.length > 0) {
                    intent.putExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_NOTIFICATION_DATA", payload);
                }
                LocalBroadcastManager.getInstance(NotificationObserver.this.context).sendBroadcast(intent);
            } else if (notification.id == 12) {
                Logger.debug(NotificationObserver.TAG, "Device notifies: STOP_GPS_MEASUREMENT_VALUE");
                LocalBroadcastManager.getInstance(NotificationObserver.this.context).sendBroadcast(new Intent("fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_NOTIFICATION_STOP_GPS_MEASUREMENT"));
            } else if (notification.id == 16 || notification.id == 15 || notification.id == 17) {
                NotificationObserver.this.showMediaControl(notification.id);
                LocalBroadcastManager.getInstance(NotificationObserver.this.context).sendBroadcast(new Intent("fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_NOTIFICATION_MEDIA_CONTROL")
                        .putExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS", NotificationObserver.this.deviceMac).putExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_NOTIFICATION_ID", notification.id).putExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_NOTIFICATION_DATA", notification.parameters.toByteArray()));
            } else if (notification.id == 18) {
                Logger.debug(NotificationObserver.TAG, "Device notifies: REST_API_EVENT");
                Intent intent = new Intent("fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_REST_API_EVENT");
                byte[] payloadData = notification.parameters.toByteArray();
                intent.putExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_REST_API_EVENT", payloadData);
                // The broadcast goes out before the handler is called, so it is already sent if
                // handleNotification throws; the payload extra is set even when empty.
                LocalBroadcastManager.getInstance(NotificationObserver.this.context).sendBroadcast(intent);
                NotificationObserver.this.restApiEventHandler.handleNotification(payloadData);
            } else if (notification.id == 19) {
                Logger.debug(NotificationObserver.TAG, "Device notifies: EXERCISE_STATUS_VALUE");
                byte[] payloadData2 = notification.parameters.toByteArray();
                // The bus receives the device id string, not the MAC used in the broadcasts.
                NotificationObserver.this.exerciseStatusEventBus.postEvent(payloadData2, NotificationObserver.this.deviceUuid.getDeviceId());
            } else {
                Logger.debug(NotificationObserver.TAG, "non handled notification with id: " + notification.id);
            }
        }

        @Override
        public void accept(Object obj) {
            // A stream item that is not an AlleRoNotification throws ClassCastException here.
            onNotification((BleAlleRoUtils.AlleRoNotification) obj);
        }
    };
    private final Context context;
    private final DeviceUuid deviceUuid;
    private final String deviceMac;
    private final RestApiEventHandler restApiEventHandler;
    private final InactivityAlertManager inactivityAlertManager;
    private final ExerciseStatusEventBus exerciseStatusEventBus;

    /**
     * Stores all collaborators as given; context is used for a LocalBroadcastManager lookup on
     * each broadcasting notification.
     */
    public NotificationObserver(Context context, DeviceUuid deviceUuid, String deviceMac, RestApiEventHandler restApiEventHandler, InactivityAlertManager inactivityAlertManager, ExerciseStatusEventBus exerciseStatusEventBus) {
        this.context = context;
        this.deviceUuid = deviceUuid;
        this.deviceMac = deviceMac;
        this.restApiEventHandler = restApiEventHandler;
        this.inactivityAlertManager = inactivityAlertManager;
        this.exerciseStatusEventBus = exerciseStatusEventBus;
    }

    public Action getOnCompletedAction() {
        return ON_COMPLETED;
    }

    public Consumer getOnErrorAction() {
        return ON_ERROR;
    }

    public Consumer getNotificationConsumer() {
        return this.notificationConsumer;
    }

    private static void logCompleted() {
        Logger.info(TAG, "onCompleted");
    }

    private static void handleError(Throwable e) {
        Logger.error(TAG, "onError: " + e);
    }

    private void showMediaControl(int notificationId) {
        // forNumber returns null for a number outside the generated enum, so an unknown id logs
        // nothing here; the second call fetches the same value for its name.
        if (PftpNotification.PbPFtpDevToHostNotification.forNumber(notificationId) != null) {
            Logger.debug(TAG, "Media control command received: " + PftpNotification.PbPFtpDevToHostNotification.forNumber(notificationId).name());
        }
    }
}
