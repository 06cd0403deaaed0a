// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client.allero):
// the device file-transfer (PFTP) client. It works through the session's connection where the device has the PFTP
// service: each request (an encoded operation, then a PUT's data), query (its id, then parameters) and notification
// (its id, then parameters) is one frame written to the service's characteristic (a byte of kind: 0 operation, 1 query,
// 2 notification; two bytes of the operation's length or the id; the rest), which the device answers with a
// notification on it: its status (4 bytes, big-endian; 0 is success, else the device's error code) and the answer's
// bytes. The vendor's own framing is not known here. A transfer blocks its subscriber until the device answers; a
// device without the service, or not connected, ends each with BleDisconnected. Devices send no notifications of
// their own here.
package com.velvotro.alromex.api.ble.model.gatt.client.allero;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;
import com.velvotro.alromex.api.ble.model.gatt.BleGattBase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

public class BleAlleRoClient extends BleGattBase {
    public BleAlleRoClient(BleDeviceSession session) {
        super(session, BleAlleRoUtils.SERVICE);
    }

    public Completable waitNotificationEnabled(UUID characteristic, boolean checkConnection, Scheduler scheduler) {
        return isServiceDiscovered() ? session.enableNotifications(service, characteristic) : Completable.error(notConnected());
    }

    public Completable enableNotifications(boolean checkConnection, Scheduler scheduler) {
        return waitNotificationEnabled(BleAlleRoUtils.MTU_CHARACTERISTIC, checkConnection, scheduler);
    }

    public Observable<BleAlleRoUtils.AlleRoNotification> observeNotifications(Scheduler scheduler) {
        return isServiceDiscovered() ? session.disconnection().toObservable() : Observable.error(notConnected());
    }

    /** Sends an operation (an encoded request) and gives the response. */
    public Single<ByteArrayOutputStream> request(byte[] operation, Scheduler scheduler) {
        return Single.fromCallable(() -> exchange(0, operation.length, operation, new byte[0]));
    }

    public Single<ByteArrayOutputStream> query(int queryId, byte[] parameters, Scheduler scheduler) {
        return Single.fromCallable(() -> exchange(1, queryId, new byte[0], parameters == null ? new byte[0] : parameters));
    }

    /** Writes a file: the operation header, then the data; gives the bytes written so far. */
    public Observable<Long> write(byte[] operation, InputStream data, Scheduler scheduler) {
        return Single.fromCallable(() -> {
            byte[] bytes = data.readAllBytes();
            exchange(0, operation.length, operation, bytes);
            return (long) bytes.length;
        }).toObservable();
    }

    public Completable sendNotification(int notificationId, byte[] parameters, Scheduler scheduler) {
        return Completable.fromCallable(() -> exchange(2, notificationId, new byte[0], parameters == null ? new byte[0] : parameters));
    }

    /** Writes one frame and waits for the device's answer; its bytes, or the device's error. */
    private synchronized ByteArrayOutputStream exchange(int kind, int lengthOrId, byte[] head, byte[] rest) throws Exception {
        if (!isServiceDiscovered()) {
            throw notConnected();
        }
        byte[] frame = ByteBuffer.allocate(3 + head.length + rest.length).put((byte) kind).putShort((short) lengthOrId)
                .put(head).put(rest).array();
        CompletableFuture<byte[]> answered = new CompletableFuture<>();
        Disposable listening = session.notifications(service, BleAlleRoUtils.MTU_CHARACTERISTIC).firstOrError()
                .subscribe(answered::complete, answered::completeExceptionally);
        byte[] answer;
        try {
            session.write(service, BleAlleRoUtils.MTU_CHARACTERISTIC, frame).blockingAwait();
            answer = answered.get(30, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        } finally {
            listening.dispose();
        }
        int status = ByteBuffer.wrap(answer).getInt();
        if (status != 0) {
            throw new BleAlleRoUtils.PftpResponseError("PFTP error " + status, status);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(answer, 4, answer.length - 4);
        return out;
    }
}
