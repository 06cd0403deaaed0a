/*
 * Drives one BLE device search for the scan state machine: setSyncEnabled subscribes to the host's
 * search Observable on the io scheduler, each found session is counted and passed to the state
 * machine's scanner through propagateSession, and any error, including the 30-second emission
 * timeout, asks the state machine to fire RESTART_SCAN after 4000 ms. onReady disposes the
 * subscription and tells the state machine to stop. setSyncEnabled calls stopSearch before
 * subscribing again, so the earlier subscription is disposed rather than overwritten.
 * startOperation and attachAnalytics supply the listener and analytics sink that the error path
 * uses.
 */
package com.velvotro.pftp.blescan.scanner;

import io.reactivex.rxjava3.core.Observable;

import android.content.Context;
import android.text.format.DateUtils;

import app.device.BleScanController;
import app.device.SessionListener;
import app.scan.ConnectionStateListener;

import com.velvotro.alromex.api.ble.exceptions.BleNotAvailableInDevice;
import com.velvotro.alromex.api.ble.exceptions.BleStartScanError;
import com.velvotro.alromex.api.ble.model.BleDeviceSession;
import com.velvotro.pftp.blescan.BleScannerLog;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import com.velvotro.alromex.api.ble.BleDeviceListener;

import fi.velvotro.polarflow.core.analytics.AnalyticsSink;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

class BleScannerImpl implements SessionListener {

    /**
     * Null when the host reports BLE unavailable; setSyncEnabled and startScanning check it, so
     * startSearch is reached only with a host.
     */
    private BleDeviceListener bleDevice;

    private final Action completeAction = this::logCompleted;
    /**
     * Disposable for the current search; null before the first search and after stopSearch.
     */
    private Disposable searchSubscription;

    private final DeviceCounter deviceCounter = new DeviceCounter();

    /**
     * Runs on the io scheduler for each emitted session: counts it for the periodic log, then
     * hands it to the state machine's scanner.
     */
    private final Consumer<BleDeviceSession> scanResultObserver = new Consumer<BleDeviceSession>() {
        @Override
        public void accept(BleDeviceSession session) {
            deviceCounter.onDeviceFound();
            getStateMachine().getScanner().propagateSession(session);
        }
    };

    private final Consumer<Throwable> scanErrorObserver = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            BleScannerLog.e("Observer.onError -> restart scan in " +
                    4000L + " ms", nestedLogLevel(), throwable);
            // event 9 = RESTART_SCAN
            getStateMachine().configureScan(9, 4000L);
            // Only a BleStartScanError, and only while the listener is not running, resets the
            // listener and flushes analytics; other errors just schedule the restart.
            // startOperation and attachAnalytics must have run before such an error arrives.
            if (throwable instanceof BleStartScanError) {
                if (!listener.isRunning()) {
                    listener.reset();
                    analytics.flush();
                }
            }
        }
    };
    private AnalyticsSink analytics;
    private ConnectionStateListener listener;
    private final BleScanController stateMachine;

    /**
     * Resolves the BLE host once; BleNotAvailableInDevice leaves bleDevice null instead of failing
     * construction, so the scanner exists but never searches.
     */
    BleScannerImpl(BleScanController stateMachine, Context context) {
        try {
            bleDevice = com.velvotro.pftp.blescan.BleScanController.getBleHost(context);
        } catch (BleNotAvailableInDevice e) {
            BleScannerLog.w("Ble not available in device", nestedLogLevel());
            bleDevice = null;
        }
        this.stateMachine = stateMachine;
    }

    /**
     * One above BleScannerLog's current level, which BleScanState.entry sets from the active
     * state's depth, so scanner lines sit one level under the state's own lines.
     */
    private int nestedLogLevel() {
        return BleScannerLog.getLogLevel() + 1;
    }

    private BleScanController getStateMachine() {
        return stateMachine;
    }

    @Override
    public void onReady() {
        // Stops both the local search and, through stopScan, the state machine's scan.
        stopSearch();
        getStateMachine().stopScan();
    }

    @Override
    public void setSyncEnabled(boolean foregroundScan) {
        BleScannerLog.d("startScan(); foreground == " + foregroundScan);
        // Returns early, leaving any current search untouched, when the state machine reports it
        // is not scanning.
        if (!getStateMachine().isScanning()) {
            BleScannerLog.d("Bluetooth scan permission not granted -> scan is not started", nestedLogLevel());
            return;
        }
        if (bleDevice == null) {
            BleScannerLog.w("Device does not support bluetooth -> scan is not started", nestedLogLevel());
            return;
        }
        // A background scan first calls stopScan, then asks the state machine to stop after 25
        // minutes (25 × 60000 = 1,500,000 ms); a foreground scan gets no such scheduled stop.
        if (!foregroundScan) {
            getStateMachine().stopScan();
            final long MAX_SCAN_DURATION = DateUtils.MINUTE_IN_MILLIS * 25;
            getStateMachine().scheduleStop(MAX_SCAN_DURATION);
        }
        // The foreground flag selects scan mode 0, background selects mode 1.
        bleDevice.setScanMode(!foregroundScan ? 1 : 0);
        // Disposes any running search before subscribing, so only one subscription stays live.
        stopSearch();
        BleScannerLog.d("Start scanning " + getStateMachine().getScanner().getAddresses().toString(), nestedLogLevel());
        startScanning();
    }

    private void logCompleted() {
        BleScannerLog.d("Observer.onCompleted", nestedLogLevel());
    }

    @Override
    public void startOperation(ConnectionStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void attachAnalytics(AnalyticsSink analytics) {
        this.analytics = analytics;
    }

    /**
     * Unlike setSyncEnabled, it neither sets the scan mode nor disposes an existing subscription;
     * startSearch overwrites searchSubscription directly.
     */
    public void startScanning() {
        if (bleDevice == null) {
            BleScannerLog.w("Device does not support bluetooth -> scan is not started", nestedLogLevel());
            return;
        }
        startSearch();
    }

    private void startSearch() {
        // search(false) yields a raw Observable; emissions go to scanResultObserver, errors to
        // scanErrorObserver and completion to completeAction.
        final Observable observable = bleDevice.search(false);
        BleScannerLog.d("Searching for devices started", nestedLogLevel());

        // If nothing is emitted for 30 seconds, the timeout routes to scanErrorObserver, which
        // schedules a restart.
        this.searchSubscription = observable
                .timeout(30, TimeUnit.SECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        scanResultObserver,
                        scanErrorObserver,
                        completeAction
                );
    }

    /**
     * Can be called repeatedly: it disposes and logs only for a live subscription, and clears the
     * field in every case.
     */
    private void stopSearch() {
        if (searchSubscription != null && !searchSubscription.isDisposed()) {
            searchSubscription.dispose();
            BleScannerLog.d("Searching for devices stopped", nestedLogLevel());
        }
        searchSubscription = null;
    }

    /**
     * Logs how many sessions arrived per window of just over 10 s. Example: the first session at T
     * starts the window; sessions at T+4000 and T+11000 raise foundCount to 3, the interval 11000
     * exceeds 10000, so it logs "3 devices found in last 11000 ms", sets foundCount to 0 and
     * restarts the window at T+11000.
     */
    private class DeviceCounter {
        private long lastBatchTime = 0L;
        private int foundCount = 0;

        private void onDeviceFound() {
            foundCount++;
            long currentTime = System.currentTimeMillis();
            // lastBatchTime 0 means no session seen yet, so the first call only opens the window.
            if (lastBatchTime > 0) {
                long interval = currentTime - lastBatchTime;
                if (interval > 10 * 1000) {
                    BleScannerLog.d(foundCount + " devices found in last "
                            + interval + " ms", nestedLogLevel());
                    foundCount = 0;
                    lastBatchTime = currentTime;
                }
            } else {
                lastBatchTime = currentTime;
            }
        }
    }
}
