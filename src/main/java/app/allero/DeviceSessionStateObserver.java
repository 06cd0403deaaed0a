/*
 * Filters a stream of (session, state) pairs down to one target device and passes matching changes
 * to listeners. The three callback fields fit RxJava's onNext, onError and onComplete roles.
 * onNext unpacks each kotlin Pair and calls the listeners only when the session's device id equals
 * the target's, while errors and completion are only logged. The target and listeners are fixed at
 * construction.
 */
package app.allero;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;

import kotlin.Pair;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.common.DeviceUuid;

public class DeviceSessionStateObserver {
    private DeviceUuid targetDevice;
    private SessionStateListener[] listeners;
    /**
     * Each item is cast to kotlin Pair, so an item of another type throws ClassCastException
     * inside accept.
     */
    Consumer onNextAction = new Consumer() {
        @Override
        public void accept(Object pair) {
            DeviceSessionStateObserver.this.handleState((Pair) pair);
        }
    };
    Consumer onErrorAction = new Consumer() {
        @Override
        public void accept(Object th) {
            handleError((Throwable) th);
        }
    };
    Action onCompletedAction = () -> handleCompleted();

    public interface SessionStateListener {
        void onSessionStateChanged(BleDeviceSession bleDeviceSession, BleDeviceSession.DeviceSessionState deviceSessionState);
    }

    private void handleState(Pair sessionStateObject) {
        BleDeviceSession session = (BleDeviceSession) sessionStateObject.getFirst();
        BleDeviceSession.DeviceSessionState state = (BleDeviceSession.DeviceSessionState) sessionStateObject.getSecond();
        // Pairs with a null session or state are dropped without logging.
        if (session == null || state == null) {
            return;
        }
        String deviceID = session.getPolarDeviceId();
        Logger.debug("DeviceSessionStateObserver", "Received device status: " + deviceID + " interesting device " + this.targetDevice + " session: " + session + " state: " + state);
        // Device ids are compared ignoring case, so "a1b2" and "A1B2" count as the same device.
        if (deviceID.equalsIgnoreCase(this.targetDevice.getDeviceId())) {
            // Listeners run in the order given, on the emitting thread; one that throws stops the
            // rest for that item, since the exception leaves accept.
            for (SessionStateListener listener : this.listeners) {
                listener.onSessionStateChanged(session, state);
            }
        }
    }

    /**
     * The varargs array is stored as passed, and with no listeners matches are only logged.
     * targetDevice must be non-null, as handleState calls getDeviceId on it.
     */
    DeviceSessionStateObserver(DeviceUuid targetDevice, SessionStateListener... listeners) {
        Logger.info("DeviceSessionStateObserver", "DeviceSessionStateObserver targetDevice: " + targetDevice);
        this.targetDevice = targetDevice;
        this.listeners = listeners;
    }

    private static void handleCompleted() {
        Logger.info("DeviceSessionStateObserver", "onCompleted");
    }

    private static void handleError(Throwable e) {
        Logger.error("DeviceSessionStateObserver", "onError: " + e);
    }
}
