package fi.velvotro.polarflow.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for a heart-rate sensor (a device: not rebuilt), as the phone's Bluetooth sees it on the host. It advertises
 * its name, the heart rate and battery services and the maker's data (company 107); it takes the phone's GATT connection
 * (Robolectric's GATT, which it drives as the remote device) with its Heart Rate (0x180D), Battery (0x180F, a level that
 * it notifies) and Device Information (0x180A) services; once the phone has turned the Heart Rate Measurement
 * notifications on, it sends measurements (flags, 8-bit heart rate, contact detected, RR intervals in 1/1024 s) as the
 * Bluetooth SIG's Heart Rate Service gives them. It can fall silent, or disconnect.
 */
public final class HeartRateSensor {
    private static final UUID CLIENT_CONFIGURATION = uuid(0x2902);

    public final String name;
    public final BluetoothDevice device;
    private final BluetoothGattCharacteristic measurement = characteristic(0x2A37, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BluetoothGattCharacteristic level = characteristic(0x2A19,
            BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BluetoothGattService[] services = {service(0x180D), service(0x180F), service(0x180A)};
    private BluetoothGatt gatt;

    /** A sensor named as it advertises ("Polar H10 1A2B3C4D": model and device id), at the given battery level. */
    public HeartRateSensor(String address, String name, int batteryLevel, String firmware) {
        this.name = name;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        services[0].addCharacteristic(measurement);
        level.setValue(new byte[] {(byte) batteryLevel});
        services[1].addCharacteristic(level);
        String[] information = {"Polar Electro Oy", name.split(" ")[1], firmware};
        int[] types = {0x2A29, 0x2A24, 0x2A26};
        for (int i = 0; i < types.length; i++) {
            BluetoothGattCharacteristic read = characteristic(types[i], BluetoothGattCharacteristic.PROPERTY_READ);
            read.setValue(information[i].getBytes(StandardCharsets.UTF_8));
            services[2].addCharacteristic(read);
        }
    }

    /** Advertises once: the radio reports it to each scan whose filters take it. Whether a scan took it. */
    public boolean advertise() {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        byte[] localName = name.getBytes(StandardCharsets.UTF_8);
        record.writeBytes(new byte[] {2, 0x01, 0x06, 5, 0x03, 0x0D, 0x18, 0x0F, 0x18, (byte) (1 + localName.length), 0x09});
        record.writeBytes(localName);
        record.writeBytes(new byte[] {16, (byte) 0xFF, 107, 0});
        record.writeBytes(new byte[13]);
        ScanResult advertisement = new ScanResult(device, ScanRecord.parseFromBytes(record.toByteArray()), -60,
                SystemClock.elapsedRealtimeNanos());
        boolean reported = false;
        for (ShadowBluetoothLeScanner.ScanParams scan :
                shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans()) {
            if (scan.scanFilters() == null || scan.scanFilters().isEmpty()
                    || scan.scanFilters().stream().anyMatch(filter -> filter.matches(advertisement))) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement);
                reported = true;
            }
        }
        return reported;
    }

    /**
     * Advertises until the phone connects (within the time), then takes the connection: its services are there to
     * discover. Whether the phone connected.
     */
    public boolean connect(long timeoutMillis) throws InterruptedException {
        BluetoothGatt[] asked = {null};
        if (!AppLauncher.idleUntil(() -> {
            if ((asked[0] = opened()) != null) {
                return true;
            }
            advertise();
            return false;
        }, timeoutMillis)) {
            return false;
        }
        gatt = asked[0];
        ShadowBluetoothGatt link = shadowOf(gatt);
        for (BluetoothGattService service : services) {
            link.addDiscoverableService(service);
        }
        measurement.getDescriptor(CLIENT_CONFIGURATION).setValue(null);
        link.allowCharacteristicNotification(measurement);
        link.allowCharacteristicNotification(level);
        link.notifyConnection(device.getAddress());
        return true;
    }

    /** Whether the phone has turned the heart rate notifications on (through their client configuration). */
    public boolean notifying() {
        return gatt != null && java.util.Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                measurement.getDescriptor(CLIENT_CONFIGURATION).getValue());
    }

    /** Sends a measurement: the heart rate and the RR intervals (ms) since the last one. */
    public void beat(int bpm, int... rrMs) {
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        value.write(0x16);
        value.write(bpm);
        for (int rr : rrMs) {
            int raw = Math.round(rr * 1024 / 1000f);
            value.write(raw & 0xFF);
            value.write(raw >> 8);
        }
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement, value.toByteArray());
    }

    /** Sends a measurement (the heart rate only) each second until the condition holds; whether it did in time. */
    public boolean beatUntil(int bpm, BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long[] next = {0};
        return AppLauncher.idleUntil(() -> {
            if (System.currentTimeMillis() >= next[0]) {
                beat(bpm);
                next[0] = System.currentTimeMillis() + 1000;
            }
            return condition.getAsBoolean();
        }, timeoutMillis);
    }

    /** The sensor goes out of reach: the connection drops. */
    public void disconnect() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }

    /** The phone's latest GATT connection to the sensor, while it is not closed. */
    private BluetoothGatt opened() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        BluetoothGatt latest = gatts.isEmpty() ? null : gatts.get(gatts.size() - 1);
        return latest != null && !shadowOf(latest).isClosed() && latest != gatt ? latest : null;
    }

    private static UUID uuid(int assigned) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", assigned));
    }

    private static BluetoothGattService service(int assigned) {
        return new BluetoothGattService(uuid(assigned), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    }

    private static BluetoothGattCharacteristic characteristic(int assigned, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid(assigned), properties,
                BluetoothGattCharacteristic.PERMISSION_READ);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIGURATION,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return characteristic;
    }
}
