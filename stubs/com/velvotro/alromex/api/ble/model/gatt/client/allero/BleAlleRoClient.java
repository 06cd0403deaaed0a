// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client.allero):
// the watch file-transfer (PFTP) client. Not connected: each request, query, write and notification ends with
// BleDisconnected.
package com.velvotro.alromex.api.ble.model.gatt.client.allero;

import com.velvotro.alromex.api.ble.model.gatt.BleGattBase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.UUID;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

public class BleAlleRoClient extends BleGattBase {
    public Completable waitNotificationEnabled(UUID characteristic, boolean checkConnection, Scheduler scheduler) {
        return Completable.error(notConnected());
    }

    public Completable enableNotifications(boolean checkConnection, Scheduler scheduler) {
        return Completable.error(notConnected());
    }

    public Observable<BleAlleRoUtils.AlleRoNotification> observeNotifications(Scheduler scheduler) {
        return Observable.error(notConnected());
    }

    /** Sends an operation (an encoded request) and gives the response. */
    public Single<ByteArrayOutputStream> request(byte[] operation, Scheduler scheduler) {
        return Single.error(notConnected());
    }

    public Single<ByteArrayOutputStream> query(int queryId, byte[] parameters, Scheduler scheduler) {
        return Single.error(notConnected());
    }

    /** Writes a file: the operation header, then the data; gives the bytes written so far. */
    public Observable<Long> write(byte[] operation, InputStream data, Scheduler scheduler) {
        return Observable.error(notConnected());
    }

    public Completable sendNotification(int notificationId, byte[] parameters, Scheduler scheduler) {
        return Completable.error(notConnected());
    }
}
