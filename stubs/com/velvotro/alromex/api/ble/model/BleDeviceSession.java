// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model):
// a device found in a scan (its advertisement and Bluetooth device) and its session. Opening it connects the device
// through the phone's Bluetooth GATT (connectGatt); the session is open once the device's services are discovered,
// and closed when either side disconnects. Its clients read characteristics and follow their notifications through
// the connection and write them (with the device's response), one GATT request at a time; each request and stream ends with BleDisconnected once it is down.
package com.velvotro.alromex.api.ble.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;

import com.velvotro.alromex.api.ble.exceptions.BleDisconnected;
import com.velvotro.alromex.api.ble.model.gatt.BleGattBase;
import com.velvotro.alromex.api.ble.model.gatt.client.BleBattClient;
import com.velvotro.alromex.api.ble.model.gatt.client.BleDisClient;
import com.velvotro.alromex.api.ble.model.gatt.client.BleHrClient;
import com.velvotro.alromex.api.ble.model.gatt.client.BleHtsClient;
import com.velvotro.alromex.api.ble.model.gatt.client.BlePfcClient;
import com.velvotro.alromex.api.ble.model.gatt.client.BlePsdClient;
import com.velvotro.alromex.api.ble.model.gatt.client.BleSonovaClient;
import com.velvotro.alromex.api.ble.model.gatt.client.allero.BleAlleRoClient;
import com.velvotro.alromex.api.ble.model.gatt.client.allero.BleAlleRoUtils;
import com.velvotro.alromex.api.ble.model.gatt.client.pmd.BlePMDClient;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

import advertisement.AdvertisementData;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import kotlin.Pair;

public class BleDeviceSession {
    public enum DeviceSessionState {
        SESSION_CLOSED, SESSION_OPENING, SESSION_OPEN, SESSION_CLOSING
    }

    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final AdvertisementData advertisementContent;
    private final BluetoothDevice bluetoothDevice;
    private final Map<UUID, BleGattBase> clients = new HashMap<>();
    private final Queue<Runnable> requests = new ArrayDeque<>();
    private boolean requesting;
    private volatile DeviceSessionState sessionState = DeviceSessionState.SESSION_CLOSED;
    private Consumer<DeviceSessionState> stateListener;
    private volatile BluetoothGatt gatt;
    // Of the current connection: its discovered services, and each (characteristic, value) the device notifies.
    private BehaviorSubject<List<UUID>> discovered;
    private PublishSubject<Pair<UUID, byte[]>> changes;
    // The request waiting for its answer: the characteristic or descriptor it reads or writes.
    private SingleEmitter<byte[]> pending;
    private UUID pendingUuid;

    public BleDeviceSession(AdvertisementData advertisementContent, BluetoothDevice bluetoothDevice) {
        this.advertisementContent = advertisementContent;
        this.bluetoothDevice = bluetoothDevice;
    }

    public String getAddress() {
        return advertisementContent.getAddress();
    }

    public String getName() {
        return advertisementContent.getName();
    }

    public String getPolarDeviceId() {
        return advertisementContent.getPolarDeviceId();
    }

    public String getPolarDeviceType() {
        return advertisementContent.getPolarDeviceType();
    }

    public AdvertisementData getAdvertisementContent() {
        return advertisementContent;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public DeviceSessionState getSessionState() {
        return sessionState;
    }

    /** The client of the given service, made once per session; null for a service the SDK has no client of. */
    public synchronized BleGattBase fetchClient(UUID serviceUuid) {
        return clients.computeIfAbsent(serviceUuid, uuid ->
                BleHrClient.HR_SERVICE.equals(uuid) ? new BleHrClient(this)
                : BleBattClient.BATTERY_SERVICE.equals(uuid) ? new BleBattClient(this)
                : BleDisClient.DIS_SERVICE.equals(uuid) ? new BleDisClient(this)
                : BleHtsClient.HTS_SERVICE.equals(uuid) ? new BleHtsClient(this)
                : BlePfcClient.PFC_SERVICE.equals(uuid) ? new BlePfcClient()
                : BlePsdClient.PSD_SERVICE.equals(uuid) ? new BlePsdClient()
                : BlePMDClient.PMD_SERVICE.equals(uuid) ? new BlePMDClient()
                : BleSonovaClient.SONOVA_SERVICE.equals(uuid) ? new BleSonovaClient()
                : BleAlleRoUtils.SERVICE.equals(uuid) ? new BleAlleRoClient(this)
                : null);
    }

    /** The services of the device once they are discovered; BleDisconnected if the session is not opening or open. */
    public Single<List<UUID>> monitorServicesDiscovered(boolean checkConnection) {
        BehaviorSubject<List<UUID>> services = discovered;
        return services == null ? Single.error(new BleDisconnected()) : services.firstOrError();
    }

    /** Opens the session (the host does, for openSession): connects the device; each state change goes to the listener. */
    public synchronized void open(Context context, Consumer<DeviceSessionState> listener) {
        if (sessionState != DeviceSessionState.SESSION_CLOSED) {
            return;
        }
        stateListener = listener;
        discovered = BehaviorSubject.create();
        changes = PublishSubject.create();
        setState(DeviceSessionState.SESSION_OPENING);
        gatt = bluetoothDevice.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
    }

    /** Disconnects the device (the host does, for closeSession); the session is then closed. */
    public void close() {
        BluetoothGatt link = gatt;
        if (link != null) {
            setState(DeviceSessionState.SESSION_CLOSING);
            link.disconnect();
            closed(link);
        }
    }

    public boolean isConnected() {
        return sessionState == DeviceSessionState.SESSION_OPEN;
    }

    /** Whether the device notifies or indicates the characteristic's value. */
    public boolean notifies(UUID service, UUID characteristic) {
        BluetoothGattCharacteristic found = characteristic(service, characteristic);
        return found != null && (found.getProperties()
                & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0;
    }

    /** The characteristics of a discovered service; none if the device lacks it. */
    public List<UUID> characteristics(UUID service) {
        List<UUID> uuids = new ArrayList<>();
        BluetoothGatt link = gatt;
        BluetoothGattService found = link == null ? null : link.getService(service);
        if (found != null) {
            for (BluetoothGattCharacteristic characteristic : found.getCharacteristics()) {
                uuids.add(characteristic.getUuid());
            }
        }
        return uuids;
    }

    /** Reads the characteristic's value. */
    public Single<byte[]> read(UUID service, UUID characteristic) {
        return request(characteristic, link -> link.readCharacteristic(characteristic(service, characteristic)));
    }

    /**
     * Each value the characteristic notifies (or indicates, if it only indicates), once the client configuration
     * descriptor has turned them on.
     */
    public Observable<byte[]> notifications(UUID service, UUID characteristic) {
        PublishSubject<Pair<UUID, byte[]>> values = changes;
        BluetoothGattCharacteristic found = characteristic(service, characteristic);
        if (values == null || found == null) {
            return Observable.error(new BleDisconnected());
        }
        // Listening starts before the descriptor is written, so no value sent right after is missed.
        return values.filter(value -> value.getFirst().equals(characteristic)).map(Pair::getSecond)
                .mergeWith(enableNotifications(service, characteristic));
    }

    /** Turns the characteristic's notifications (or indications, if it only indicates) on through its client configuration. */
    public Completable enableNotifications(UUID service, UUID characteristic) {
        BluetoothGattCharacteristic found = characteristic(service, characteristic);
        if (found == null) {
            return Completable.error(new BleDisconnected());
        }
        byte[] enable = (found.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        BluetoothGattDescriptor configuration = found.getDescriptor(CLIENT_CONFIGURATION);
        return request(CLIENT_CONFIGURATION, link -> link.setCharacteristicNotification(found, true)
                && configuration != null && link.writeDescriptor(configuration, enable) == BluetoothStatusCodes.SUCCESS)
                .ignoreElement();
    }

    /** Writes the characteristic's value (with the device's response). */
    public Completable write(UUID service, UUID characteristic, byte[] value) {
        return request(characteristic, link -> link.writeCharacteristic(characteristic(service, characteristic), value,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothStatusCodes.SUCCESS).ignoreElement();
    }

    /** Ends with BleDisconnected once the connection is down. */
    public Completable disconnection() {
        PublishSubject<Pair<UUID, byte[]>> values = changes;
        return values == null ? Completable.error(new BleDisconnected()) : values.ignoreElements();
    }

    private BluetoothGattCharacteristic characteristic(UUID service, UUID characteristic) {
        BluetoothGatt link = gatt;
        BluetoothGattService found = link == null ? null : link.getService(service);
        return found == null ? null : found.getCharacteristic(characteristic);
    }

    private void setState(DeviceSessionState state) {
        sessionState = state;
        stateListener.accept(state);
    }

    /** The connection is down: the GATT client is closed, what waits on it ends, and the session is closed. */
    private void closed(BluetoothGatt link) {
        BehaviorSubject<List<UUID>> services;
        PublishSubject<Pair<UUID, byte[]>> values;
        synchronized (this) {
            if (gatt != link) {
                return;
            }
            gatt = null;
            services = discovered;
            values = changes;
            discovered = null;
            changes = null;
        }
        link.close();
        SingleEmitter<byte[]> waiting;
        synchronized (requests) {
            waiting = pending;
            pending = null;
        }
        if (waiting != null) {
            waiting.tryOnError(new BleDisconnected());
            next();
        }
        services.onError(new BleDisconnected());
        values.onError(new BleDisconnected());
        setState(DeviceSessionState.SESSION_CLOSED);
    }

    /** A GATT request, started once the one before has been answered; its answer's value. */
    private Single<byte[]> request(UUID uuid, Predicate<BluetoothGatt> start) {
        return Single.create(emitter -> enqueue(() -> {
            BluetoothGatt link = gatt;
            if (link == null) {
                emitter.tryOnError(new BleDisconnected());
                next();
                return;
            }
            synchronized (requests) {
                pending = emitter;
                pendingUuid = uuid;
            }
            if (!start.test(link)) {
                answer(uuid, null, new IOException("GATT request not started: " + uuid));
            }
        }));
    }

    private void enqueue(Runnable request) {
        synchronized (requests) {
            requests.add(request);
            if (requesting) {
                return;
            }
            requesting = true;
        }
        next();
    }

    private void next() {
        Runnable request;
        synchronized (requests) {
            request = requests.poll();
            requesting = request != null;
        }
        if (request != null) {
            request.run();
        }
    }

    private void answer(UUID uuid, byte[] value, Throwable error) {
        SingleEmitter<byte[]> emitter;
        synchronized (requests) {
            if (pending == null || !pendingUuid.equals(uuid)) {
                return;
            }
            emitter = pending;
            pending = null;
        }
        // The next request may start first: whoever gets the answer may make (and wait on) another.
        next();
        if (error == null) {
            emitter.onSuccess(value);
        } else {
            emitter.tryOnError(error);
        }
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt link, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                link.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                closed(link);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt link, int status) {
            BehaviorSubject<List<UUID>> services = discovered;
            if (services == null) {
                return;
            }
            List<UUID> uuids = new ArrayList<>();
            for (BluetoothGattService service : link.getServices()) {
                uuids.add(service.getUuid());
            }
            services.onNext(uuids);
            setState(DeviceSessionState.SESSION_OPEN);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt link, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            answer(characteristic.getUuid(), value, status == BluetoothGatt.GATT_SUCCESS ? null
                    : new IOException("GATT read failed: " + status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt link, BluetoothGattCharacteristic characteristic, int status) {
            answer(characteristic.getUuid(), new byte[0], status == BluetoothGatt.GATT_SUCCESS ? null
                    : new IOException("GATT write failed: " + status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt link, BluetoothGattDescriptor descriptor, int status) {
            answer(descriptor.getUuid(), descriptor.getValue(), status == BluetoothGatt.GATT_SUCCESS ? null
                    : new IOException("GATT write failed: " + status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt link, BluetoothGattCharacteristic characteristic, byte[] value) {
            PublishSubject<Pair<UUID, byte[]>> values = changes;
            if (values != null) {
                values.onNext(new Pair<>(characteristic.getUuid(), value));
            }
        }
    };
}
