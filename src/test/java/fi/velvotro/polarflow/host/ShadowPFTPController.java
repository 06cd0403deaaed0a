package fi.velvotro.polarflow.host;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;

import com.velvotro.pftp.jni.PFTPController;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import protocol.PftpRequest.PbPFtpOperation;
import protocol.PftpRequest.PbPFtpSetLocalTimeParams;
import protocol.PftpRequest.PbPFtpSetSystemTimeParams;
import protocol.PftpResponse.PbPFtpBatteryStatusResult;
import protocol.PftpResponse.PbPFtpDirectory;
import protocol.PftpResponse.PbPFtpEntry;

/**
 * The host's stand-in watch behind the PFTP native library (libpftpGradle, absent; Robolectric instruments
 * com.velvotro.pftp.jni, robolectric.properties): the native methods of PFTPController answer as the library does
 * after its exchange with a watch, a status (4 bytes, big-endian, as readStatus reads it; 0 is success, the other
 * codes those of PFTPException) and the answer's bytes. The watch holds a file system that a test fills (a path and
 * its bytes; a path ending in "/" is a directory, listed as a PbPFtpDirectory whose sub-directories end in "/"): a
 * GET answers the entry or, for a missing one, 103 (no such file or directory), a REMOVE removes it, a PUT stores a
 * file (its directory must exist) or makes a directory (104 if it exists). Queries: 1 and 3 set the watch's system
 * and local time, 8 answers its battery status; the notices the app advertises and the notifications it transmits
 * are kept, in order, as are the paths read. A system update that a test gives (updatesTo) is installed when a sync ends with
 * its image written. A notification that the watch sends comes on the link's D2H characteristic (send), one byte
 * of id and then its data, which the library hands to notificationParserMethod. One watch for the process: a test that follows another in it
 * starts with reset().
 */
@Implements(value = PFTPController.class, isInAndroidSdk = false)
public class ShadowPFTPController {

    private static final Map<String, byte[]> FILES = new TreeMap<>();
    private static final List<Object[]> NOTICES = new CopyOnWriteArrayList<>();
    private static final List<byte[]> NOTIFICATIONS = new CopyOnWriteArrayList<>();
    private static final List<String> READS = new CopyOnWriteArrayList<>();
    private static volatile PbPFtpSetSystemTimeParams systemTime;
    private static volatile PbPFtpSetLocalTimeParams localTime;
    private static volatile int battery = 80;
    private static volatile byte[] update;
    private static volatile int restarts;

    @RealObject
    private PFTPController link;

    /** Empties the watch and forgets what the app sent it. */
    public static void reset() {
        synchronized (FILES) {
            FILES.clear();
        }
        NOTICES.clear();
        NOTIFICATIONS.clear();
        READS.clear();
        systemTime = null;
        localTime = null;
        battery = 80;
        update = null;
        restarts = 0;
    }

    /** Puts a file (or, with a path ending in "/" and no bytes, a directory) on the watch. */
    public static void put(String path, byte[] bytes) {
        synchronized (FILES) {
            FILES.put(path, bytes == null ? new byte[0] : bytes.clone());
        }
    }

    /** The bytes of the watch's file at the path, null if there is none. */
    public static byte[] file(String path) {
        synchronized (FILES) {
            return FILES.get(path);
        }
    }

    /** The paths on the watch, sorted. */
    public static List<String> paths() {
        synchronized (FILES) {
            return new ArrayList<>(FILES.keySet());
        }
    }

    /** The paths that the app read (GET) from the watch, in order. */
    public static List<String> reads() {
        return READS;
    }

    /** The system time (UTC) that the app last set on the watch, null if none. */
    public static PbPFtpSetSystemTimeParams systemTime() {
        return systemTime;
    }

    /** The local time that the app last set on the watch, null if none. */
    public static PbPFtpSetLocalTimeParams localTime() {
        return localTime;
    }

    /** The watch's battery level (percent). */
    public static void setBattery(int percent) {
        battery = percent;
    }

    /**
     * The device information (/DEVICE.BPB) that the watch reports once it has installed a system update: a sync that
     * ends (the app's stop-sync notice) with a system image (/SYSUPDAT.IMG) written has the watch install it and restart.
     */
    public static void updatesTo(byte[] deviceInfo) {
        update = deviceInfo;
    }

    /** How many times the watch has restarted to install a system update. */
    public static int restarts() {
        return restarts;
    }

    /** The notices that the app advertised to the watch, in order: the notice's id and its parameters (or null). */
    public static List<Object[]> notices() {
        return NOTICES;
    }

    /** The notifications (PbPftpPnsHDNotification bytes) that the app transmitted to the watch, in order. */
    public static List<byte[]> notifications() {
        return NOTIFICATIONS;
    }

    /** The watch sends a notification (its id and data) over its link, written to the D2H characteristic of the phone's server. */
    public static void send(BluetoothGattServer server, BluetoothDevice watch, int id, byte[] data) {
        android.bluetooth.BluetoothGattCharacteristic d2h = server.getService(UUID.nameUUIDFromBytes("PFTP service".getBytes()))
                .getCharacteristic(UUID.nameUUIDFromBytes("PFTP D2H characteristic".getBytes()));
        byte[] frame = ByteBuffer.allocate(1 + data.length).put((byte) id).put(data).array();
        org.robolectric.Shadows.shadowOf(server).getGattServerCallback().onCharacteristicWriteRequest(watch, 1, d2h, false, false, 0, frame);
    }

    @Implementation
    protected byte[] read(byte[] request) throws Exception {
        PbPFtpOperation operation = PbPFtpOperation.parseFrom(request);
        String path = operation.getPath();
        synchronized (FILES) {
            if (operation.getCommand() == PbPFtpOperation.Command.REMOVE) {
                if (!exists(path)) {
                    return answer(103, null);
                }
                FILES.keySet().removeIf(key -> key.equals(path) || path.endsWith("/") && key.startsWith(path));
                return answer(0, null);
            }
            READS.add(path);
            if (!exists(path)) {
                return answer(103, null);
            }
            if (!path.endsWith("/")) {
                return answer(0, FILES.get(path));
            }
            Map<String, Long> entries = new LinkedHashMap<>();
            for (Map.Entry<String, byte[]> file : FILES.entrySet()) {
                String rest = file.getKey().startsWith(path) ? file.getKey().substring(path.length()) : "";
                if (!rest.isEmpty()) {
                    int slash = rest.indexOf('/');
                    entries.putIfAbsent(slash < 0 ? rest : rest.substring(0, slash + 1), slash < 0 ? (long) file.getValue().length : 0L);
                }
            }
            PbPFtpDirectory.Builder directory = PbPFtpDirectory.newBuilder();
            entries.forEach((name, size) -> directory.addEntries(PbPFtpEntry.newBuilder().setName(name).setSize(size)));
            return answer(0, directory.build().toByteArray());
        }
    }

    @Implementation
    protected byte[] write(byte[] request, byte[] data) throws Exception {
        String path = PbPFtpOperation.parseFrom(request).getPath();
        synchronized (FILES) {
            String parent = path.substring(0, path.lastIndexOf('/', path.length() - 2) + 1);
            if (!exists(parent)) {
                return answer(103, null);
            }
            if (path.endsWith("/") && exists(path)) {
                return answer(104, null);
            }
            FILES.put(path, data == null ? new byte[0] : data.clone());
            return answer(0, null);
        }
    }

    @Implementation
    protected byte[] query(int id, byte[] parameters) throws Exception {
        switch (id) {
            case 1:
                systemTime = PbPFtpSetSystemTimeParams.parseFrom(parameters);
                return answer(0, null);
            case 3:
                localTime = PbPFtpSetLocalTimeParams.parseFrom(parameters);
                return answer(0, null);
            case 8:
                return answer(0, PbPFtpBatteryStatusResult.newBuilder().setBatteryStatus(battery).build().toByteArray());
            default:
                return answer(101, null);
        }
    }

    @Implementation
    protected byte[] advertise(int notificationId, byte[] parameters) {
        NOTICES.add(new Object[] {notificationId, parameters});
        if (notificationId == protocol.PftpNotification.PbPFtpHostToDevNotification.STOP_SYNC.getNumber() && update != null
                && file("/SYSUPDAT.IMG") != null) {
            put("/DEVICE.BPB", update);
            update = null;
            restarts++;
        }
        return answer(0, null);
    }

    @Implementation
    protected byte[] transmitnotification(int notificationId, byte[] parameters) {
        NOTIFICATIONS.add(parameters);
        return answer(0, null);
    }

    @Implementation
    protected void receivenotification() {
        byte[] frame = link.readMethod(1000);
        if (frame != null && frame.length > 0) {
            link.notificationParserMethod(frame[0], java.util.Arrays.copyOfRange(frame, 1, frame.length));
        }
    }

    /** Whether the path is on the watch: the root, a file, or a directory (made, or holding files). */
    private static boolean exists(String path) {
        if (path.equals("/") || FILES.containsKey(path)) {
            return true;
        }
        return path.endsWith("/") && FILES.keySet().stream().anyMatch(key -> key.startsWith(path));
    }

    private static byte[] answer(int status, byte[] bytes) {
        byte[] body = bytes == null ? new byte[0] : bytes;
        return ByteBuffer.allocate(4 + body.length).putInt(status).put(body).array();
    }
}
