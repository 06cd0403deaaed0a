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
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import protocol.PftpRequest.PbPFtpOperation;
import protocol.PftpResponse.PbPFtpBatteryStatusResult;
import protocol.PftpResponse.PbPFtpDirectory;
import protocol.PftpResponse.PbPFtpEntry;
import protocol.PftpResponse.PbRequestRecordingStatusResult;

/**
 * Stand-in for a heart-rate sensor (a device: not rebuilt), as the phone's Bluetooth sees it on the host. It advertises
 * its name, the heart rate and battery services and the maker's data (company 107); it takes the phone's GATT connection
 * (Robolectric's GATT, which it drives as the remote device) with its Heart Rate (0x180D), Battery (0x180F, a level that
 * it notifies) and Device Information (0x180A) services; once the phone has turned the Heart Rate Measurement
 * notifications on, it sends measurements (flags, 8-bit heart rate, contact detected, RR intervals in 1/1024 s) as the
 * Bluetooth SIG's Heart Rate Service gives them. It can fall silent, or disconnect.
 * With files (withFiles) it also has the maker's file-transfer (PFTP) service, as the BLE SDK's stand-in frames it
 * (BleAlleRoClient): a GET answers a file or a directory's listing (103 for a missing path), a PUT stores, a REMOVE
 * removes; queries answer its battery (8) and that it records nothing (16), and take a firmware write's preparation (12) and a sync's start (13); a firmware image (.IMG) is refused with 209
 * (battery too low) below 10 % battery. A restart (restart) drops the connection and comes back with the new firmware.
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
    private final Map<String, byte[]> files = new TreeMap<>();
    private BluetoothGattService transfer;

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
        // a copy: a scan's callback may stop or start scans while the report goes round
        for (ShadowBluetoothLeScanner.ScanParams scan : new java.util.ArrayList<>(
                shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans())) {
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
        if (transfer != null) {
            link.addDiscoverableService(transfer);
            link.allowCharacteristicNotification(transfer.getCharacteristics().get(0));
        }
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

    /** Gives the sensor its file-transfer service holding the files (path and bytes; a directory's path ends in "/"). */
    public HeartRateSensor withFiles(Map<String, byte[]> given) {
        files.putAll(given);
        BluetoothGattCharacteristic frames = new BluetoothGattCharacteristic(
                UUID.nameUUIDFromBytes("PFTP MTU characteristic".getBytes()), BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                boolean set = super.setValue(value);
                if (gatt != null && value != null && value.length > 2) {
                    shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, this, answer(value));
                }
                return set;
            }
        };
        frames.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIGURATION,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        transfer = new BluetoothGattService(UUID.nameUUIDFromBytes("PFTP service".getBytes()), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        transfer.addCharacteristic(frames);
        return this;
    }

    /** The sensor's files (path and bytes), sorted by path. */
    public Map<String, byte[]> files() {
        synchronized (files) {
            return new TreeMap<>(files);
        }
    }

    /**
     * The sensor restarts into new firmware: the connection drops, its device information file carries the version
     * (as it was written there by the firmware that it installed), and it takes the phone's next connection.
     */
    public boolean restart(byte[] deviceInformation, long timeoutMillis) throws InterruptedException {
        disconnect();
        synchronized (files) {
            files.put("/DEVICE.BPB", deviceInformation);
        }
        return connect(timeoutMillis);
    }

    /** The answer to a file-transfer frame: its status (4 bytes) and bytes. */
    private byte[] answer(byte[] frame) {
        ByteBuffer in = ByteBuffer.wrap(frame);
        int kind = in.get();
        int lengthOrId = in.getShort() & 0xFFFF;
        byte[] head = new byte[kind == 0 ? lengthOrId : 0];
        in.get(head);
        byte[] data = new byte[in.remaining()];
        in.get(data);
        if (kind == 1) {
            return lengthOrId == 8 ? status(0, PbPFtpBatteryStatusResult.newBuilder().setBatteryStatus(level.getValue()[0]).build().toByteArray())
                    : lengthOrId == 16 ? status(0, PbRequestRecordingStatusResult.newBuilder().build().toByteArray())
                    : lengthOrId == 12 || lengthOrId == 13 ? status(0, null) : status(101, null);
        } else if (kind == 2) {
            return status(0, null);
        }
        PbPFtpOperation operation;
        try {
            operation = PbPFtpOperation.parseFrom(head);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            return status(101, null);
        }
        String path = operation.getPath();
        synchronized (files) {
            boolean exists = path.equals("/") || files.containsKey(path)
                    || path.endsWith("/") && files.keySet().stream().anyMatch(key -> key.startsWith(path));
            switch (operation.getCommand()) {
                case PUT:
                    if (path.endsWith(".IMG") && (level.getValue()[0] & 0xFF) < 10) {
                        return status(209, null);
                    }
                    files.put(path, data);
                    return status(0, null);
                case REMOVE:
                    files.keySet().removeIf(key -> key.equals(path) || path.endsWith("/") && key.startsWith(path));
                    return status(exists ? 0 : 103, null);
                default:
                    if (!exists) {
                        return status(103, null);
                    } else if (!path.endsWith("/")) {
                        return status(0, files.get(path));
                    }
                    PbPFtpDirectory.Builder listing = PbPFtpDirectory.newBuilder();
                    files.forEach((name, bytes) -> {
                        String rest = name.startsWith(path) ? name.substring(path.length()) : "";
                        if (!rest.isEmpty()) {
                            listing.addEntries(PbPFtpEntry.newBuilder().setName(rest).setSize(bytes.length));
                        }
                    });
                    return status(0, listing.build().toByteArray());
            }
        }
    }

    private static byte[] status(int code, byte[] bytes) {
        byte[] body = bytes == null ? new byte[0] : bytes;
        return ByteBuffer.allocate(4 + body.length).putInt(code).put(body).array();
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
