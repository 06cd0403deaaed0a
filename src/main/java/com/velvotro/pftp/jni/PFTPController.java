/*
 * Connects a native protocol library to one Bluetooth GATT characteristic on Android. Public
 * methods build protobuf requests and wrap them in tasks. A runner thread takes those tasks one at
 * a time, in order, and calls the native methods. Each native result starts with a 4-byte
 * big-endian status, which executeOperation checks and then strips. Bytes sent out go to the GATT
 * client through writeMethod, while bytes from the device are queued by queueDeviceData and handed
 * out by readMethod. A handler thread posts periodic keep-alive advertisements, and a listener
 * thread turns device notifications into local broadcasts. Read results are cached by path;
 * successful writes and removals patch that cache, and sync stop or a reset clears it.
 */
package com.velvotro.pftp.jni;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvotro.pftp.PftpGattManager;
import com.velvotro.pftp.PftpUtils;

import fi.velvotro.polarflow.core.utils.Logger;

import fi.velvotro.remote.representation.protobuf.Types;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import protocol.PftpNotification;
import protocol.PftpNotification.PbFirmwareUpdateAvailableParams;
import protocol.PftpNotification.PbPFtpGPSDataParams;
import protocol.PftpNotification.PbPFtpStopSyncParams;
import protocol.PftpRequest;
import protocol.PftpRequest.PbPFtpSetLocalTimeParams;
import protocol.PftpRequest.PbPFtpSetSystemTimeParams;
import protocol.PftpResponse.PbPFtpDirectory;
import protocol.PftpResponse.PbPFtpEntry;

import static protocol.PftpRequest.PbPFtpOperation.Command.GET;
import static protocol.PftpRequest.PbPFtpOperation.Command.PUT;
import static protocol.PftpRequest.PbPFtpOperation.Command.REMOVE;

/**
 * One instance serves one characteristic. Each instance starts two threads of its own, the
 * operation runner and the keep-alive looper, and shutdown stops both.
 */
public class PFTPController {

    static { System.loadLibrary("pftpGradle"); }

    private static final long SYNC_START_SLEEP_TIME = 200L; //0.2s
    private static final long KEEP_ALIVE_NOTIFICATION_DELAY = 8000L; // 8000 ms = 8 sec

    /**
     * Maps the notification id taken from the first 4 bytes of a received notification to the
     * broadcast action that receiveNotification sends. Any id not in the map, such as 6 or
     * anything above 12, is only logged.
     */
    private static final Map<Integer, String> PFTP_NOTIFICATIONS_MAPPING = Collections.unmodifiableMap(
            new HashMap<Integer, String>() { {
                put(0, "com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_FILESYSTEM_MODIFIED");
                put(1, "com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_INTERNAL_TEST_EVENT");
                put(2, "com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_IDLING");
                put(3, "com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_BATTERY_STATUS");
                put(4, "com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_INACTIVITY_ALERT");
                put(5, "com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_TRAINING_SESSION_STATUS");
                put(8, "com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_AUTOSYNC_STATUS");
                put(7, "com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_SYNC_REQUIRED");
                put(9, "com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_RESPONSE");
                put(10, "com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_PNS_SETTINGS");
                put(11, "com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_START_GPS_MEASUREMENT");
                put(12, "com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_STOP_GPS_MEASUREMENT");
            } }
    );

    /**
     * The code treats every byte array these native calls return as a 4-byte big-endian status
     * followed by an optional payload, and parses it with readStatus and stripHeader.
     */
    private native byte[] query(int queryId, byte[] parameters);
    private native byte[] read(byte[] bytes);

    private native byte[] write(byte[] params, byte[] device);

    private native byte[] advertise(int notificationId, byte[] parameters);
    private native byte[] transmitnotification(int notificationId, byte[] parameters);
    private native void receivenotification();

    private final Context context;
    private final PftpGattManager client;
    private final String deviceAddress;
    private final BluetoothGattCharacteristic characteristic;
    private boolean keepAliveEnabled = false;
    private Handler keepAliveHandler = null;
    private final Thread keepAliveThread;

    /**
     * Set by queueDeviceData when it starts a listener. ReceiveNotificationOperation clears it
     * after the native receive returns, so at most one listener is started at a time and a later
     * queueDeviceData can start the next one.
     */
    private boolean receivingNotifications;

    /**
     * Buffers device bytes between queueDeviceData and readMethod. With a capacity of 10000, add
     * in queueDeviceData throws IllegalStateException once the queue is full.
     */
    private LinkedBlockingQueue deviceResponseQueue = new LinkedBlockingQueue<byte[]>(10000);
    /**
     * Holds a capacity of one, so only the newest notification is kept. It is filled by
     * notificationParserMethod and polled by ReceiveNotificationOperation.
     */
    private LinkedBlockingQueue notificationQueue = new LinkedBlockingQueue<byte[]>(1);

    /**
     * Keys are hex strings of a serialized GET operation for a path, as made by cacheKey. Values
     * keep the 4-byte status header, so a cache hit looks exactly like a native read result.
     */
    private Hashtable cache = new Hashtable<String, byte[]>();

    /**
     * Runs on the keep-alive looper thread. Because executeOperation blocks until the runner has
     * processed the advertisement, that thread waits for each keep-alive in turn.
     */
    private Runnable keepAliveRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                sendKeepAliveNotification();
                // The runnable reposts itself every KEEP_ALIVE_NOTIFICATION_DELAY, but only while
                // keep-alive is enabled and the client still reports a connection. If either check
                // fails, the chain ends until scheduleKeepAlive is called again.
                if (isActive() && client.isClientConnected()) {
                    keepAliveHandler.postDelayed(keepAliveRunnable, KEEP_ALIVE_NOTIFICATION_DELAY);
                }
            } catch (Exception e) {
                // executeOperation passes these on without declaring them
                if (!(e instanceof InterruptedException
                        || e instanceof ExecutionException
                        || e instanceof CancellationException)) {
                    Logger.warn("PFTPController", "Keep-alive notification failed", e);
                }
                e.printStackTrace();
            }
        }
    };

    /**
     * Gives the keep-alive thread its own Looper. keepAliveHandler is assigned on that thread,
     * after the constructor has already returned, so for a short time it can still be null.
     * Callers therefore check it for null.
     */
    private Runnable handlerThreadRunnable = new Runnable() {

        @Override
        public void run() {
            // prepare must come first. new Handler() attaches to the Looper of the current thread,
            // and loop then blocks until stopHandlerLooper quits it.
            Looper.prepare();
            keepAliveHandler = new Handler();
            Looper.loop();
        }
    };

    private final OperationRunner operationRunner;

    /**
     * Builds one controller per characteristic, keyed by characteristic UUID. If two
     * characteristics share a UUID, the later controller replaces the earlier one in the table.
     */
    public static Hashtable createControllers(Context context, PftpGattManager client, String deviceAddress, BluetoothGattCharacteristic... bluetoothGattCharacteristics) {
        Hashtable controllers = new Hashtable();
        for (BluetoothGattCharacteristic characteristic : bluetoothGattCharacteristics) {
            controllers.put(characteristic.getUuid(), new PFTPController(context, client, deviceAddress, characteristic));
        }
        return controllers;
    }

    private PFTPController(Context context, PftpGattManager client, String deviceAddress, BluetoothGattCharacteristic characteristic) {
        this.context = context;
        this.client = client;
        this.characteristic = characteristic;
        this.deviceAddress = deviceAddress;

        // The runner thread is started here, so operations can be queued as soon as the
        // constructor returns.
        this.operationRunner = new OperationRunner(context);
        this.operationRunner.start();

        keepAliveThread = new Thread(handlerThreadRunnable, "PFTPController-KeepAliveThread");
        keepAliveThread.start();
    }

    /**
     * Packs the id in front of the payload in big-endian order, giving the same layout that
     * receiveNotification later decodes. For example, id 3 with a 5-byte payload becomes 9 bytes:
     * 00 00 00 03 followed by the payload. The method always returns true.
     */
    public boolean notificationParserMethod(int id, byte[] payload) {
        ByteBuffer buffer = ByteBuffer.allocate(payload.length + 4);
        buffer.putInt(id).put(payload);
        // notificationQueue holds one element. An element that was never polled is stale, so it
        // is dropped and the newest notification is kept.
        notificationQueue.clear();
        notificationQueue.offer(buffer.array());
        return true;
    }

    public byte[] readD2HNotificationMethod() {
        throw new RuntimeException("Should not be used.");
    }

    public byte[] readH2DNotificationMethod() {
        throw new RuntimeException("Should not be used.");
    }

    /**
     * Blocks for at most timeoutMs. It returns null when nothing arrives in time or when the wait
     * is interrupted, so callers must handle null.
     */
    public byte[] readMethod(int timeoutMs) {
        byte[] result = null;
        try {
            result = (byte[]) deviceResponseQueue.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Logger.info("PFTPController", "Reading from device interrupted while waiting.");
            e.printStackTrace();
        }
        return result;
    }

    public boolean writeH2DNotificationMethod(byte[] data) {
        throw new RuntimeException("Should not be used.");
    }

    /**
     * Passes the result of the GATT client's notifyCharacteristicChanged straight back for this
     * controller's characteristic.
     */
    public boolean writeMethod(byte[] data) {
        return client.notifyCharacteristicChanged(characteristic, data);
    }

    private boolean isActive() {
        return this.keepAliveEnabled;
    }

    public void shutdown() {
        // The looper is quit before the runner is stopped. quitSafely lets messages that are
        // already due finish and drops delayed ones, so no later keep-alive is posted into a
        // runner that has stopped.
        stopHandlerLooper();

        this.operationRunner.stop();
    }

    /**
     * REMOVE goes through ReadOperation, so on success it also updates the cache. The method
     * returns true unless executeOperation throws.
     */
    public boolean deleteEntry(String path) {
        Logger.info("PFTPController", "PFTPController.deleteEntry(" + path + ")");

        byte[] removeOperationBytes = PftpRequest.PbPFtpOperation.newBuilder()
                .setPath(path)
                .setCommand(REMOVE).build().toByteArray();

        executeOperation(
                new OperationTask(new ReadOperation(removeOperationBytes), OperationTask.READ)
        );

        return true;
    }

    /**
     * Query 8 takes no parameters. The caller gets the payload with the status header already
     * removed.
     */
    public byte[] readBatteryStatus() {
        Logger.info("PFTPController", "PFTPController.readBatteryStatus()");

        return executeOperation(
                new OperationTask(new QueryOperation(8, null), OperationTask.QUERY)
        );
    }

    /**
     * Enabling (re)starts the 8-second cycle through scheduleKeepAlive. Disabling removes every
     * pending callback and message from the handler. If the handler does not exist yet, either
     * request is only logged, and nothing is scheduled or cancelled.
     */
    public void setKeepAliveEnabled(boolean enabled) {
        this.keepAliveEnabled = enabled;
        if (enabled) {
            scheduleKeepAlive();
        } else {
            if (keepAliveHandler != null) {
                keepAliveHandler.removeCallbacks(keepAliveRunnable);
                keepAliveHandler.removeCallbacksAndMessages(null);
            } else {
                Logger.debug("PFTPController", "KeepAlive handler is null");
            }
        }
    }

    /**
     * A cache hit in ReadOperation returns the stored bytes without any device round trip. Either
     * way, the status header is stripped before the data is returned.
     */
    public byte[] loadData(String path) {
        Logger.info("PFTPController", "PFTPController.loadData(" + path + ")");

        byte[] readOperationBytes = PftpRequest.PbPFtpOperation.newBuilder()
                .setPath(path)
                .setCommand(GET).build().toByteArray();

        byte[] response = executeOperation(
                new OperationTask(new ReadOperation(readOperationBytes), OperationTask.READ)
        );

        return response;
    }

    public void sendFwUpdateAvailableNotification(boolean isMandatory) {
        Logger.info("PFTPController", "PFTPController.sendFWUpdateAvailableNotification, isMandatory ? " + isMandatory);

        byte[] parameters = PbFirmwareUpdateAvailableParams.newBuilder()
                .setMandatory(isMandatory).build().toByteArray();

        executeOperation(
                new OperationTask(new AdvertiseOperation(13, parameters, 0L), OperationTask.ADVERTISE)
        );
    }

    public void sendFactoryResetNotification(boolean OTAFWupdate) {
        Logger.info("PFTPController", "PFTPController.sendFactoryResetNotification()");
        // Keep-alive is turned off before the reset is advertised, so no keep-alive gets posted
        // afterwards. The cache is cleared after the reset because cached listings no longer match
        // the device.
        setKeepAliveEnabled(false);

        byte[] parameters = PftpNotification.PbPFtpFactoryResetParams.newBuilder()
                .setSleep(false)
                .setOtaFwupdate(OTAFWupdate).build().toByteArray();

        executeOperation(
                new OperationTask(new AdvertiseOperation(2, parameters, 0L), OperationTask.ADVERTISE)
        );

        cache.clear();
    }

    public void sendGpsDataNotification(PbPFtpGPSDataParams pbPFtpGPSDataParams) {
        Logger.info("PFTPController", "PFTPController.PbPFtpGPSDataParams(): " + pbPFtpGPSDataParams.toString());
        executeOperation(
                new OperationTask(new AdvertiseOperation(14, pbPFtpGPSDataParams.toByteArray(), 0L), OperationTask.ADVERTISE)
        );
    }

    public void sendGpsLost() {
        Logger.info("PFTPController", "PFTPController.sendGPSLost()");
        executeOperation(
                new OperationTask(new AdvertiseOperation(15, null, 0L), OperationTask.ADVERTISE)
        );
    }

    public void sendGpsNoPermission() {
        Logger.info("PFTPController", "PFTPController.sendGPSNoPermission()");
        executeOperation(
                new OperationTask(new AdvertiseOperation(16, null, 0L), OperationTask.ADVERTISE)
        );
    }

    public void sendInitializeSessionNotification() {
        Logger.info("PFTPController", "PFTPController.sendInitializeSessionNotification()");
        executeOperation(
                new OperationTask(new AdvertiseOperation(8, null, 0L), OperationTask.ADVERTISE)
        );
    }

    public void sendKeepAliveNotification() {
        Logger.info("PFTPController", "PFTPController.sendKeepAliveNotification()");
        executeOperation(
                new OperationTask(new AdvertiseOperation(5, null, 0L), OperationTask.ADVERTISE)
        );
    }

    /**
     * Uses the transmitnotification native entry point instead of advertise, but is still queued
     * with the ADVERTISE type.
     */
    public void sendNotification(PftpNotification.PbPftpPnsHDNotification pbPftpPnsHDNotification) {
        Logger.info("PFTPController", "PFTPController.sendNotification(): " + pbPftpPnsHDNotification.getNotificationId() + ", " + pbPftpPnsHDNotification.toString());
        Logger.info("PFTPController", "PFTPController.sendNotification(" + pbPftpPnsHDNotification.getCategoryId().name() + ")");
        executeOperation(
                new OperationTask(new TransmitNotificationOperation(7, pbPftpPnsHDNotification.toByteArray(), 0L), OperationTask.ADVERTISE)
        );
    }

    /**
     * Sends the same advertisement id as sendFactoryResetNotification, but with factory defaults
     * off and both sleep and hibernate set to the sleep argument.
     */
    public void sendResetNotification(boolean sleep) {
        Logger.info("PFTPController", "PFTPController.sendResetNotification()");
        setKeepAliveEnabled(false);

        byte[] parameters = PftpNotification.PbPFtpFactoryResetParams.newBuilder()
                .setSleep(sleep)
                .setOtaFwupdate(false)
                .setDoFactoryDefaults(false)
                .setHibernate(sleep).build().toByteArray();

        executeOperation(
                new OperationTask(new AdvertiseOperation(2, parameters, 0L), OperationTask.ADVERTISE)
        );

        cache.clear();
    }

    public void sendSyncStartNotification() {
        Logger.info("PFTPController", "PFTPController.sendSyncStartNotification()");
        // The LOCK task sleeps SYNC_START_SLEEP_TIME after the advertisement. The client's
        // keep-alive for this device is switched on only after the task has completed.
        executeOperation(
                new OperationTask(new AdvertiseOperation(0, null, SYNC_START_SLEEP_TIME), OperationTask.LOCK)
        );
        client.setKeepAlive(deviceAddress, true);
    }

    public void sendSyncStopNotification(boolean completed) {
        Logger.info("PFTPController", "PFTPController.sendSyncStopNotification(" + completed + ")");
        // The client keep-alive is switched off before the stop is queued. The UNLOCK type makes
        // OperationLoop cancel the READ-typed tasks that are current or still queued before this
        // task runs.
        client.setKeepAlive(deviceAddress, false);

        byte[] parameters = PbPFtpStopSyncParams.newBuilder().setCompleted(completed).build().toByteArray();

        executeOperation(
                new OperationTask(new AdvertiseOperation(PftpNotification.PbPFtpHostToDevNotification.STOP_SYNC.getNumber(), parameters, 0L), OperationTask.UNLOCK)
        );

        // Clears the cache after sync stop, so the next sync reads every path from the device
        // again.
        cache.clear();
    }

    public void sendTerminateSessionNotification() {
        Logger.info("PFTPController", "PFTPController.sendTerminateSessionNotification()");
        executeOperation(
                new OperationTask(new AdvertiseOperation(9, null, 0L), OperationTask.ADVERTISE)
        );
    }

    /**
     * A null or empty data array is logged as a folder. On status 0, WriteOperation records the
     * path in the cache.
     */
    public boolean writeData(String path, byte[] data) {
        Logger.info("PFTPController", "PFTPController.writeData(" + path + ") " + (data != null && data.length > 0 ? "[" + data.length + " bytes]" : "[folder]"));

        byte[] writeOperationBytes = PftpRequest.PbPFtpOperation.newBuilder()
                .setPath(path)
                .setCommand(PUT).build().toByteArray();

        executeOperation(
                new OperationTask(new WriteOperation(writeOperationBytes, data), OperationTask.WRITE)
        );
        return true;
    }

    /**
     * Query 3 carries date, time and time-zone offset. The method returns true unless
     * executeOperation throws.
     */
    public boolean writeLocalTime(Types.PbLocalDateTime localDateTime) {
        Logger.info("PFTPController", "PFTPController.writeLocalTime(" + localDateTime.toString() + ")");

        byte[] parameters = PbPFtpSetLocalTimeParams.newBuilder()
                .setDate(localDateTime.getDate())
                .setTime(localDateTime.getTime())
                .setTzOffset(localDateTime.getTimeZoneOffset()).build().toByteArray();

        executeOperation(
                new OperationTask(new QueryOperation(3, parameters), OperationTask.QUERY)
        );

        return true;
    }

    public boolean writeSystemTime(Types.PbSystemDateTime systemDateTime) {
        Logger.info("PFTPController", "PFTPController.writeSystemTime(" + systemDateTime.toString() + ")");

        // The trusted flag is always set to true, whatever the caller passes in.
        byte[] parameters = PbPFtpSetSystemTimeParams.newBuilder()
                .setDate(systemDateTime.getDate())
                .setTime(systemDateTime.getTime())
                .setTrusted(true).build().toByteArray();

        executeOperation(
                new OperationTask(new QueryOperation(1, parameters), OperationTask.QUERY)
        );

        return true;
    }

    public void queueDeviceData(byte[] data, boolean startReceiveNotifications) {
        // The bytes are queued before any listener is started, so readMethod can see them even
        // while the notification listener is being set up.
        deviceResponseQueue.add(data);

        if (startReceiveNotifications && !receivingNotifications) {
            receivingNotifications = true;
            receiveNotification();
        }
    }

    /**
     * Runs on a new thread because operation.get() blocks until the runner reaches the
     * NOTIFICATION task and the native receive returns. The listener then decodes the id and
     * broadcasts a local intent carrying the device address and any payload.
     */
    private void receiveNotification() {
        Logger.info("PFTPController", "PFTPController.receiveNotification()");

        new Thread(new Runnable() {
            @Override
            public void run() {
                PftpUtils.ByteArrayWrapper response = null;
                // The NOTIFICATION type makes handleResponse skip status handling. The first 4
                // bytes here are a notification id, not a status.
                OperationTask operation = new OperationTask(new ReceiveNotificationOperation(), OperationTask.NOTIFICATION);
                operationRunner.enqueue(operation);
                try {
                    response = new PftpUtils.ByteArrayWrapper((byte[]) operation.get());
                } catch (InterruptedException e) {
                    Logger.warn("PFTPController", "Exception when receiving notification", e);
                } catch (ExecutionException e) {
                    Logger.warn("PFTPController", "Exception when receiving notification", e);
                } catch (CancellationException e) {
                    Logger.warn("PFTPController", "Exception when receiving notification", e);
                }

                // A null wrapper means get() threw. Null bytes mean the one-second poll in
                // ReceiveNotificationOperation timed out. Fewer than 4 bytes is too short to hold
                // an id.
                if (response == null) {
                    Logger.debug("PFTPController", "Exception occurred while receiving d2h notification");
                } else if (response.bytes == null) {
                    Logger.debug("PFTPController", "No bytes received while receiving d2h notification");
                } else if (response.bytes.length < 4) {
                    Logger.debug("PFTPController", "Not enough bytes in received d2h notification: " + response.bytes.length + " bytes.");
                } else {
                    // notification id is encoded as first 4 bytes
                    int id = readStatusCode(response.bytes);
                    String intent = PFTP_NOTIFICATIONS_MAPPING.get(id);
                    if (intent == null) {
                        Logger.debug("PFTPController", "Unknown notification type: " + id);
                    } else {
                        Logger.info("PFTPController", "Sending notification intent: " + PftpNotification.PbPFtpDevToHostNotification.forNumber(id).name());
                        Intent intencja = new Intent(intent);
                        intencja.putExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS", deviceAddress);

                        // The payload extra is added only when bytes follow the 4-byte id. With
                        // exactly 4 bytes, stripHeader returns an empty array and the extra is
                        // left out.
                        byte[] payload = stripHeader(response.bytes);
                        if (payload.length > 0) {
                            intencja.putExtra("com.velvotro.pftp.KEY_PFTP_DH_NOTIFICATION_DATA", payload);
                        }

                        LocalBroadcastManager.getInstance(context).sendBroadcast(intencja);
                    }
                }
            }
        }).start();
    }

    /**
     * Any pending callback is removed before reposting, so calling this twice leaves one cycle
     * instead of two running in parallel.
     */
    private void scheduleKeepAlive() {
        if (keepAliveHandler == null) {
            Logger.debug("PFTPController", "KeepAlive handler is null");
        } else {
            keepAliveHandler.removeCallbacks(keepAliveRunnable);
            keepAliveHandler.postDelayed(keepAliveRunnable, KEEP_ALIVE_NOTIFICATION_DELAY);
        }
    }

    private void stopHandlerLooper() {
        if (keepAliveHandler != null) {
            Looper hLooper = keepAliveHandler.getLooper();
            if (hLooper != null) {
                // Quitting the Looper lets the keep-alive thread's loop() return, and the thread
                // then ends.
                hLooper.quitSafely();
            }
        }
    }

    /**
     * Enqueues the task and then blocks the calling thread until the runner completes it. Status 0
     * or 1 counts as success, and only the payload is returned. For example, 00 00 00 01 followed
     * by 3 bytes returns those 3 bytes, and 00 00 00 00 alone returns an empty array. A null or
     * short response reads as -1 and throws PFTPException, as does any other status.
     */
    private byte[] executeOperation(OperationTask o) {
        try {
            operationRunner.enqueue(o);
            byte[] response = (byte[]) o.get();

            int status = readStatus(response);
            if (status != 0 && status != 1) {
                PFTPException e = new PFTPException(status);
                Logger.info("PFTPController", "Error: " + e.getMessage());
                throw e;
            }

            return stripHeader(response);
        } catch (Throwable t) {
            // checked exceptions of get() are passed on undeclared
            throw PFTPController.<RuntimeException>sneakyThrow(t);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler asks for no throws
     * clause. The cast is erased at runtime, and the original Throwable, checked or not,
     * propagates unchanged. The RuntimeException return type lets callers write throw, so the
     * compiler knows that path ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private byte[] stripHeader(byte[] nativeResult) {
        // A response of 4 bytes or fewer has no payload, so an empty array is returned rather than
        // null.
        if (nativeResult.length <= 4) {
            return new byte[0];
        } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(nativeResult, 4, nativeResult.length - 4);
            byte[] bytes = new byte[nativeResult.length - 4];
            byteBuffer.get(bytes);
            return bytes;
        }
    }

    private int readStatus(byte[] nativeResult) {
        return readStatusCode(nativeResult);
    }

    /**
     * Reads the first 4 bytes as a big-endian int, ByteBuffer's default order. For example, 00 00
     * 00 D0 gives 208. The value -1 is returned for null or fewer than 4 bytes, so callers treat a
     * missing header as a failure status.
     */
    private int readStatusCode(byte[] nativeResult) {
        if (nativeResult == null || nativeResult.length < 4) {
            return -1;
        }

        final ByteBuffer byteBuffer = ByteBuffer.wrap(nativeResult, 0, 4);
        return byteBuffer.getInt(0);
    }

    /**
     * Patches the cached parent listing by removing the deleted entry, and then drops the path's
     * own cache entry. For a folder, that means the whole cached subtree. Any exception, including
     * a protobuf parse failure, is logged and never reaches the removal's caller.
     */
    private void removeCacheEntry(String path) {
        String cacheKey = cacheKey(path);
        String parentPathKey = cacheKey(PftpUtils.getParentPath(path));
        boolean isDirectory = path.endsWith("/");
        try {
            if (cache.containsKey(parentPathKey)) {
                byte[] rawEntry = (byte[]) cache.get(parentPathKey);
                // Only a cached listing with status 0 is parsed as a directory. Other cached
                // statuses are left untouched.
                if (readStatus(rawEntry) == 0) {
                    String deletedEntryName = PftpUtils.getLastPathSegment(path);
                    PbPFtpDirectory folderEntries = PbPFtpDirectory.parseFrom(stripHeader(rawEntry));
                    int i = folderEntries.getEntriesCount();
                    int deletedEntryIndex = -1;
                    // The loop does not stop at the first match, so if names repeat, the last
                    // matching index is removed.
                    for (int n = 0; n < i; ++n) {
                        PbPFtpEntry entry = folderEntries.getEntries(n);
                        if ( entry.getName().equals(deletedEntryName) ) {
                            deletedEntryIndex = n;
                        }
                    }
                    if (deletedEntryIndex >= 0) {
                        PbPFtpDirectory updatedParent = PbPFtpDirectory.newBuilder(folderEntries).removeEntries(deletedEntryIndex).build();
                        byte[] cp = updatedParent.toByteArray();
                        int statusLen = 4;

                        // The rebuilt listing is stored behind a zero status header, matching the
                        // layout that ReadOperation returns on a cache hit.
                        ByteBuffer cacheItem = ByteBuffer.allocate(cp.length + statusLen);
                        byte[] status = new byte[] { 0x00, 0x00, 0x00, 0x00 };
                        cacheItem.put(status).put(cp);
                        cache.put(parentPathKey, cacheItem.array());
                        Logger.info("PFTP-CACHE", "Updated folder " + PftpUtils.getParentPath(path) + " cache content.");
                    }
                }
            }
            // A trailing slash marks a folder. Folders are cleared recursively through their
            // cached listing, while files just lose their own key.
            if (isDirectory) {
                removeChildEntriesFromCache(path);
            } else {
                cache.remove(cacheKey);
                Logger.info("PFTP-CACHE", "Removed entry " + path + " from cache.");
            }
        } catch (Exception e) {
            Logger.error("PFTPController", "Failed to update cache for deleted entry: " + path, e);
        }
    }

    /**
     * Runs after a successful PUT. It adds or replaces the entry in the cached parent listing, if
     * there is one, and then caches the written content itself behind a zero status header.
     */
    private void updateCacheEntry(String path, byte[] data) {
        String newEntryName = PftpUtils.getLastPathSegment(path);
        // Only a slash-terminated path with null data is cached as an empty directory listing. Any
        // other write is stored as file bytes.
        final boolean isEmptyFolder = path.endsWith("/") && data == null;
        String cacheKey = cacheKey(path);
        String parentPathKey = cacheKey(PftpUtils.getParentPath(path));
        try {
            if (cache.containsKey(parentPathKey)) {
                byte[] rawEntry = (byte[]) cache.get(parentPathKey);
                if (readStatus(rawEntry) == 0) {
                    PbPFtpDirectory oldParent = PbPFtpDirectory.parseFrom(stripHeader(rawEntry));
                    // Folders, and writes with null data, are listed with size 0. Otherwise the
                    // size is the data length. For example, a 10-byte write is listed with size 10
                    // and cached as 14 bytes: 4 zero status bytes and then the 10 data bytes.
                    int idx = path.endsWith("/") || data == null? 0 : data.length;
                    PbPFtpEntry newEntry = PbPFtpEntry.newBuilder().setName(newEntryName).setSize(idx).build();
                    // An existing entry with the same name is replaced, otherwise the new entry is
                    // appended to the cached parent listing.
                    PbPFtpDirectory.Builder parentBuilder = PbPFtpDirectory.newBuilder(oldParent);
                    int existingIndex = -1;
                    for (int n = 0; n < oldParent.getEntriesCount(); ++n) {
                        if (oldParent.getEntries(n).getName().equals(newEntryName)) {
                            existingIndex = n;
                        }
                    }
                    if (existingIndex >= 0) {
                        parentBuilder.setEntries(existingIndex, newEntry);
                    } else {
                        parentBuilder.addEntries(newEntry);
                    }
                    PbPFtpDirectory updatedParent = parentBuilder.build();
                    byte[] cp = updatedParent.toByteArray();
                    int statusLen = 4;
                    ByteBuffer cacheItem = ByteBuffer.allocate(cp.length + statusLen);
                    byte[] status = new byte[] { 0x00, 0x00, 0x00, 0x00 };
                    cacheItem.put(status).put(cp);
                    cache.put(parentPathKey, cacheItem.array());
                    Logger.info("PFTP-CACHE", "Update folder " + PftpUtils.getParentPath(path) + " cache content.");
                }
            }

            if (isEmptyFolder) {
                PbPFtpDirectory emptyFolder = PbPFtpDirectory.newBuilder().build();
                byte[] cp = emptyFolder.toByteArray();
                int statusLen = 4;
                ByteBuffer cacheItem = ByteBuffer.allocate(cp.length + statusLen);
                byte[] status = new byte[] { 0x00, 0x00, 0x00, 0x00 };
                cacheItem.put(status).put(cp);
                cache.put(cacheKey, cacheItem.array());
                Logger.info("PFTP-CACHE", "Put " + path + " to cache (empty folder).");
            } else {
                // Here data may be a non-empty array on a slash-terminated path. That case is also
                // stored as raw bytes, not as a directory listing.
                int statusLen = 4;
                ByteBuffer cacheItem = ByteBuffer.allocate((data != null? data.length : 0) + statusLen);
                byte[] status = new byte[] { 0x00, 0x00, 0x00, 0x00 };
                cacheItem.put(status).put(data);
                cache.put(cacheKey, cacheItem.array());
                Logger.info("PFTP-CACHE", "Put " + path + " to cache (file).");
            }
        } catch (Exception e) {
            Logger.error("PFTP-CACHE", "Failed to update cache with new entry: " + path, e);
        }
    }

    /**
     * Walks the cached listing depth-first. It removes each child's key, recurses into children
     * whose names end in a slash, and finally removes the folder itself. Children of a folder
     * whose listing is not cached, or whose status is not 0, stay in the cache.
     */
    private void removeChildEntriesFromCache(String folderPath) {
        try {
            String cacheKey = cacheKey(folderPath);
            byte[] rawEntry = (byte[]) cache.get(cacheKey);
            if (rawEntry != null) {
                if (readStatus(rawEntry) == 0) {
                    PbPFtpDirectory directory = PbPFtpDirectory.parseFrom(stripHeader(rawEntry));
                    int entriesCount = directory.getEntriesCount();
                    for (int i = 0; i < entriesCount; ++i) {
                        PbPFtpEntry entry = directory.getEntries(i);
                        // Entry names are appended directly to folderPath, so folderPath is
                        // expected to end with a slash.
                        String entryPath = folderPath + entry.getName();
                        if (entryPath.endsWith("/")) {
                            removeChildEntriesFromCache(entryPath);
                        }
                        if (cache.containsKey(cacheKey(entryPath))) {
                            cache.remove(cacheKey(entryPath));
                            Logger.debug("PFTP-CACHE", "Removed entry " + entryPath + " from cache.");
                        }
                    }
                    cache.remove(cacheKey(folderPath));
                    Logger.debug("PFTP-CACHE", "Removed folder " + folderPath + " from cache.");
                }
            }
        } catch (Exception e) {
            Logger.debug("PFTPController", "Failed to remove child entries of " + folderPath + " from cache.");
        }
    }

    /**
     * Cancels the running task and every queued one. Callers blocked in executeOperation then get
     * a CancellationException.
     */
    public void stopOperations() {
        operationRunner.cancelAll();
    }

    public void clearCache() {
        cache.clear();
    }

    /**
     * Produces the same key that ReadOperation derives from a GET request for this path, so the
     * cache helpers and loadData's reads share entries.
     */
    private String cacheKey(String path) {
        byte[] operationBytes = PftpRequest.PbPFtpOperation.newBuilder()
                .setPath(path)
                .setCommand(GET)
                .build().toByteArray();
        return PftpUtils.toHex(operationBytes);
    }

    /**
     * Purpose of this class is to handle operations
     * which sequence is important.
     */
    private static class OperationRunner {

        /**
         * Serves as both a FIFO and a stack. enqueue adds tasks at the tail, while enqueueFirst
         * pushes a task that must be retried onto the head, so it runs next.
         */
        private LinkedBlockingDeque queue = new LinkedBlockingDeque();
        private Thread thread;
        private Context context;
        /**
         * Read from other threads by cancelAll and cancelPendingOperations, which use it to cancel
         * the task in progress.
         */
        private OperationTask currentOperation = null;
        /**
         * Checked once per loop pass. When false, the loop thread exits after its current task,
         * and stop and registerIdleReceiver rely on this to end it.
         */
        boolean running;

        // if we get INTENT_PFTP_DH_NOTIFICATION_IDLING pending operations should be continued
        BroadcastReceiver idleReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.info("PFTPController", "INTENT_PFTP_DH_NOTIFICATION_IDLING -> continue executing file operations");
                // The receiver unregisters itself before restarting, so one idle notification
                // resumes the queue only once.
                LocalBroadcastManager.getInstance(OperationRunner.this.context).unregisterReceiver(idleReceiver);
                start();
            }
        };

        OperationRunner(Context context) {
            this.context = context;
        }

        // READ and WRITE share a value, so both kinds are cancelled
        private void cancelPendingOperations() {
            if (currentOperation != null && currentOperation.type == OperationTask.READ) {
                currentOperation.cancel(true);
            }
            Iterator it =  queue.iterator();
            while (it.hasNext()) {
                OperationTask task = (OperationTask) it.next();
                if (task.type == OperationTask.READ) {
                    task.cancel(true);
                }
            }
        }

        void enqueue(OperationTask o) {
            queue.add(o);
        }

        void enqueueFirst(OperationTask o) {
            queue.push(o);
        }

        /**
         * Cancelled tasks stay in the queue. The loop still takes them, but FutureTask.run does
         * nothing for a cancelled task, so they are simply drained.
         */
        void cancelAll() {
            if (currentOperation != null) {
                currentOperation.cancel(true);
            }
            Iterator it =  queue.iterator();
            while (it.hasNext()) {
                OperationTask task = (OperationTask) it.next();
                task.cancel(true);
            }
        }

        private class OperationLoop implements Runnable {
            @Override
            public void run() {
                while (running) {
                    try {
                        // take blocks while the queue is empty. An interrupt from stop ends the
                        // wait, and the running check then ends the loop.
                        currentOperation = (OperationTask) queue.take();
                        // stopping the sync cancels pending file operations
                        if (currentOperation.type == OperationTask.UNLOCK) {
                            cancelPendingOperations();
                        }
                        // Runs the task on this thread. The native call therefore happens here,
                        // and the caller blocked in get() is released only once set completes the
                        // future.
                        currentOperation.run();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    currentOperation = null;
                }
            }
        }

        /**
         * Interrupting wakes the loop from take, so it can see running is false and exit. The idle
         * receiver is also unregistered, so it cannot restart the loop later.
         */
        public void stop() {
            running = false;
            if (thread != null && thread.isAlive()) {
                thread.interrupt();
            }
            LocalBroadcastManager.getInstance(context).unregisterReceiver(idleReceiver);
        }

        public void start() {
            running = true;
            // start makes a new thread only when none is alive. Calling it again while the loop
            // is running only sets running back to true.
            if (thread == null || !thread.isAlive()) {
                thread = new Thread(new OperationLoop(), "OperationRunner-QueueThread");
                thread.start();
            }
        }

        public void registerIdleReceiver() {
            // Clearing running makes the OperationLoop thread leave its while loop after the
            // current task. The idle receiver's start() later starts a new loop thread, and that
            // thread picks up the re-queued task first.
            running = false;
            LocalBroadcastManager.getInstance(context).registerReceiver(idleReceiver, new IntentFilter("com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_IDLING"));
        }
    }

    /**
     * A FutureTask that reads the status of a native result before completing. Some statuses put
     * the task back at the head of the queue instead of completing it, so its caller keeps waiting
     * in get().
     */
    private class OperationTask extends FutureTask {

        /**
         * Decides which tasks the runner treats specially: UNLOCK triggers cancellation, READ
         * marks the tasks that get cancelled, and NOTIFICATION skips status handling.
         */
        public int type;

        public OperationTask(Callable callable, int type) {
            super(callable);
            this.type = type;
        }

        /**
         * FutureTask.run passes the callable's result to set. Status 208 and status 2 return
         * without completing the future, which lets the same task run again. Status 202 broadcasts
         * SYSTEM_BUSY and still completes, so executeOperation then throws for that status.
         */
        protected void handleResponse(byte[] value) {
            if (value != null && value.length >= 4 && type != OperationTask.NOTIFICATION) {
                int status = readStatus(value);
                if (status == 208) {
                    Logger.info("PFTPController", "WAIT_FOR_IDLING_VALUE");
                    // For 208, the task is pushed to the head and the loop is stopped until the
                    // device reports idling. The task is then the first one the new loop thread
                    // takes.
                    operationRunner.enqueueFirst(this);
                    operationRunner.registerIdleReceiver();
                    return;
                } else if (status == 2) {
                    Logger.info("PFTPController", "TRY_AGAIN");
                    // For 2, the task is pushed back to the head and retried at once, with no
                    // delay and no limit on retries.
                    operationRunner.enqueueFirst(this);
                    return;
                } else if (status == 202) {
                    Logger.info("PFTPController", "SYSTEM_BUSY");
                    Intent intencja = new Intent("com.velvotro.pftp.SYSTEM_BUSY");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intencja);
                }
            }
            super.set(value);
        }

        @Override
        protected void set(Object value) {
            handleResponse((byte[]) value);
        }

        public final static int READ = 0;
        public final static int WRITE = 0;
        public final static int ADVERTISE = 1;
        public final static int QUERY = 1;
        public final static int LOCK = 2;
        public final static int UNLOCK = 3;
        public final static int NOTIFICATION = 4; // status codes are not checked for these

    }

    private class QueryOperation implements Callable {

        private int id;
        private byte[] parameters;

        QueryOperation(int id, byte[] parameters) {
           this.id = id;
           this.parameters = parameters;
        }

        @Override
        public byte[] call() {
            return query(this.id, this.parameters);
        }
    }

    /**
     * Serves GET and REMOVE requests. The cache is checked first, using the hex of the serialized
     * request as its key.
     */
    private class ReadOperation implements Callable {

        private byte[] parameters;

        ReadOperation(byte[] parameters) {
            this.parameters = parameters;
        }

        @Override
        public byte[] call() throws InvalidProtocolBufferException {
            byte[] response;
            String cacheKey = PftpUtils.toHex(parameters);
            if (cache.containsKey(cacheKey)) {
                response = (byte[]) cache.get(cacheKey);
                Logger.verbose("PFTPController", String.format("Read %d bytes from cache: %s", response.length, PftpUtils.toHex(response)));
                return response;
            } else {
                // On a miss, the native read runs. Status 0 or 103 updates the cache, and any
                // other status is returned without touching it.
                response = read(parameters);
                int status = readStatus(response);
                if (status == 0 || status == 103) {
                    PftpRequest.PbPFtpOperation operation = PftpRequest.PbPFtpOperation.parseFrom(parameters);
                    PftpRequest.PbPFtpOperation.Command command = operation.getCommand();
                    String path = operation.getPath();
                    // For REMOVE, the cached parent listing and the path's GET entry are updated
                    // through removeCacheEntry. Every other command stores the full
                    // status-prefixed response under its request key.
                    if (command == PftpRequest.PbPFtpOperation.Command.REMOVE) {
                        Logger.info("PFTP-CACHE", "Remove " + path + " from cache:");
                        removeCacheEntry(path);
                        cache.remove(cacheKey);
                    } else {
                        Logger.info("PFTP-CACHE", "Put " + path + " to cache.");
                        cache.put(cacheKey, response);
                    }
                }
                return response;
            }
        }
    }

    /**
     * Runs the native write for a PUT and returns the raw status-prefixed response. Only status 0
     * records the written data in the cache.
     */
    private class WriteOperation implements Callable {

        private byte[] parameters;
        private byte[] device;

        WriteOperation(byte[] parameters, byte[] device) {
            this.parameters = parameters;
            this.device = device;
        }

        @Override
        public byte[] call() throws InvalidProtocolBufferException {
            byte[] response = write(parameters, device);
            int status = readStatus(response);
            if (status == 0) {
                PftpRequest.PbPFtpOperation operation = PftpRequest.PbPFtpOperation.parseFrom(parameters);
                String path = operation.getPath();
                updateCacheEntry(path, device);
            }
            return response;
        }
    }

    /**
     * Calls the native advertise, then sleeps for waitTime while still holding the runner thread,
     * which holds back the next queued task. A waitTime of 0 returns right away.
     */
    private class AdvertiseOperation implements Callable {

        private int id;
        private byte[] parameters;
        private long waitTime;

        AdvertiseOperation(int id, byte[] parameters, long waitTime) {
            this.id = id;
            this.parameters = parameters;
            this.waitTime = waitTime;
        }

        @Override
        public byte[] call() throws InterruptedException {
            byte[] result = advertise(this.id, this.parameters);
            Thread.sleep(this.waitTime);
            return result;
        }
    }

    /**
     * Works like AdvertiseOperation but uses the transmitnotification native entry point. It logs
     * the parameter length before the call.
     */
    private class TransmitNotificationOperation implements Callable {

        private int id;
        private byte[] parameters;
        private long waitTime;

        TransmitNotificationOperation(int id, byte[] parameters, long waitTime) {
            this.id = id;
            this.parameters = parameters;
            this.waitTime = waitTime;
        }

        @Override
        public byte[] call() throws InterruptedException {
            Logger.info("PFTPController", "TransmitNotificationOperation.call(): notification id: " + id + ", params: " + parameters.length + " bytes");
            byte[] result = transmitnotification(this.id, this.parameters);
            Thread.sleep(this.waitTime);
            return result;
        }
    }

    /**
     * Blocks in the native receive, then waits up to one second for notificationParserMethod to
     * fill the single-slot queue. It returns null if nothing arrives in time.
     */
    private class ReceiveNotificationOperation implements Callable {

        @Override
        public byte[] call() throws InterruptedException {
            Logger.info("PFTPController", "ReceiveNotificationOperation: called");
            receivenotification();
            Logger.info("PFTPController", "ReceiveNotificationOperation: receivenotification() returned");
            // The flag is cleared before the poll, so a queueDeviceData call that arrives during
            // the one-second wait can already start the next listener.
            receivingNotifications = false;
            return (byte[]) notificationQueue.poll(1000L, TimeUnit.MILLISECONDS);
        }
    }
}
