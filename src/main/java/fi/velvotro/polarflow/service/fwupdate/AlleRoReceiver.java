/*
 * Turns the local AlleRo broadcasts into updates of the service's fields and actions. On
 * SENSOR_CONNECTED it waits one second, then polls each second on the main thread until the device
 * connection is up or the time runs out. After that it publishes true on connectedSubject and, in
 * a waiting status, clears the pending timeouts and starts the next action. WRITE_PROGRESS adds
 * per-file offset deltas into a running total and broadcasts a percent while updating.
 * SENSOR_DISCONNECTED publishes false, and BATTERY_TOO_LOW starts BATTERY_ERROR.
 */
package fi.velvotro.polarflow.service.fwupdate;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import fi.velvotro.polarflow.core.utils.Logger;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Turns local AlleRo broadcasts into service state. It sets connectedSubject, moves waiting states
 * forward, tracks write progress and reports low battery.
 */
class AlleRoReceiver extends BroadcastReceiver {
    private static final String TAG = "SensorDeviceUpdateService";

    /**
     * The receiver keeps no state of its own. It reads and writes the service's package-private
     * fields directly: status, handler, packageFetched, the two write offsets and
     * connectedSubject.
     */
    final SensorDeviceUpdateService service;

    AlleRoReceiver(SensorDeviceUpdateService service) {
        this.service = service;
    }

    /**
     * elapsedSeconds is the tick count of the interval, starting at 0 one second after
     * subscription.
     */
    private boolean isReadyOrExpired(Long elapsedSeconds) {
        // Stops polling once connected, or after 30 one-second ticks even if still not connected.
        // onAlleRoConnected then still marks the link as up.
        return service.deviceConnection.isConnected() || (elapsedSeconds >= 30L);
    }

    private Completable createReadyPoll() {
        // The poll runs on the main thread, the same thread on which the service's result handlers
        // run.
        return Observable.interval(1L, TimeUnit.SECONDS, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .takeUntil(this::isReadyOrExpired)
                .ignoreElements();
    }

    private void onAlleRoConnected() {
        // True is published before the status check, so any step waiting on connectedSubject
        // (fetch, session, file read, write) can go ahead even when the status matches neither
        // case below.
        service.connectedSubject.onNext(Boolean.TRUE);
        if (Objects.equals(service.status, "fi.velvotro.polarflow.service.fwupdate.STATUS_WAITING")) {
            Logger.info(TAG, "mAlleRoReceiver waiting first AlleRo connection");
            // This clears the 60 s timeout posted by ACTION_WAIT_CONNECT_AFTER_WRITE, so it cannot
            // raise ERROR after the device is back.
            service.handler.removeCallbacksAndMessages(null);
            // On the first connection after START the package is not fetched yet, so DOWNLOAD
            // runs. After a non-final file write packageFetched is true, so a new session starts
            // instead.
            if (service.packageFetched) {
                service.startAction("fi.velvotro.polarflow.service.fwupdate.action.START_INITIAL_SESSION");
            } else {
                service.startAction("fi.velvotro.polarflow.service.fwupdate.action.DOWNLOAD");
            }
        } else if (Objects.equals(service.status, "fi.velvotro.polarflow.service.fwupdate.STATUS_BOOTING")) {
            Logger.info(TAG, "mAlleRoReceiver waiting AlleRo connection after STATUS_BOOTING");
            // This clears the 60 s BOOTING timeout before BOOT_UP continues the flow.
            service.handler.removeCallbacksAndMessages(null);
            service.startAction("fi.velvotro.polarflow.service.fwupdate.action.BOOT_UP");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(TAG, String.format("mAlleRoReceiver: %s status: %s", intent.getAction(), service.status));
        final String action = intent.getAction();
        // A broadcast without an action throws here instead of reaching the empty else.
        Objects.requireNonNull(action);
        // In STATUS_ERROR a connection neither sets connectedSubject nor moves the flow on.
        if (Objects.equals(action, "fi.velvotro.polarflow.service.sync.allero.action.SENSOR_CONNECTED")
                && !Objects.equals(service.status, "fi.velvotro.polarflow.service.fwupdate.STATUS_ERROR")) {
            try {
                // Wait a second, then poll until the device is connected or 30 seconds have passed
                service.disposables.add(
                        io.reactivex.rxjava3.core.Completable.timer(1000L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                .andThen(io.reactivex.rxjava3.core.Completable.defer(this::createReadyPoll))
                                .subscribe(this::onAlleRoConnected));
            } catch (Exception e) {
                Logger.exception(TAG, "Exception when sleeping in onReceive ACTION_SENSOR_CONNECTED", e);
            }
        } else if (Objects.equals(intent.getAction(), "fi.velvotro.polarflow.service.sync.allero.action.WRITE_PROGRESS")
                && !Objects.equals(service.status, "fi.velvotro.polarflow.service.fwupdate.STATUS_ERROR")) {
            Logger.debug(TAG, "mAlleRoReceiver ACTION_WRITE_PROGRESS");
            final BaseBundle extras = intent.getExtras();
            Objects.requireNonNull(extras);
            if (extras.containsKey("fi.velvotro.polarflow.service.sync.allero.extra.WRITE_PROGRESS_OFFSET")) {
                long longExtra = intent.getLongExtra("fi.velvotro.polarflow.service.sync.allero.extra.WRITE_PROGRESS_OFFSET", 0L);
                Long offset = Long.valueOf(longExtra);
                // Each file's offset restarts at 0 because startWriteUpdate resets
                // lastWriteOffset, so only the delta is added. Example: offsets 300 then 700 add
                // 300 and 400, giving a total of 700. If the next file then reports 200, the delta
                // is 200 and the total becomes 900.
                long intermediateOffset = offset - service.lastWriteOffset;
                service.lastWriteOffset = offset;
                service.totalWriteOffset += intermediateOffset;
                Logger.warn(TAG, String.format(Locale.ROOT, "mAlleRoReceiver getUpdatePackageSize: %d total offset: %d",
                        service.getUpdatePackageSize(), service.totalWriteOffset));
                // Progress is broadcast only in STATUS_UPDATING. A write that runs while the
                // status stays STATUS_BOOT_UP updates the counters silently.
                if (Objects.equals(service.status, "fi.velvotro.polarflow.service.fwupdate.STATUS_UPDATING")) {
                    Logger.debug(TAG, "mAlleRoReceiver sent STATUS_DATA_PROGRESS");
                    Intent i = new Intent("fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS");
                    i.setPackage(service.getApplicationContext().getPackageName());
                    i.putExtra("fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS_PERCENT", service.getProgressPercent());
                    service.sendBroadcast(i);
                    return;
                }
                return;
            }
            return;
        } else if (Objects.equals(intent.getAction(), "fi.velvotro.polarflow.service.sync.allero.action.SENSOR_DISCONNECTED")) {
            Logger.info(TAG, "mAlleRoReceiver ACTION_DEVICE_DISCONNECTED");
            // Publishing false makes later waits on connectedSubject hold until the next
            // SENSOR_CONNECTED.
            service.connectedSubject.onNext(Boolean.FALSE);
            return;
        } else if (Objects.equals(intent.getAction(), "fi.velvotro.polarflow.service.allero.operation.BATTERY_TOO_LOW")) {
            Logger.info(TAG, "mAlleRoReceiver ACTION_BATTERY_TOO_LOW");
            service.startAction("fi.velvotro.polarflow.service.fwupdate.action.BATTERY_ERROR");
            return;
        } else {
            return;
        }
    }
}
