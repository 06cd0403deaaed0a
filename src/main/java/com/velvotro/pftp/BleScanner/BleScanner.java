/*
 * Scans for Bluetooth LE devices through BluetoothLeScanner and rebuilds the filter list and
 * settings on every start. startScan, stopScan and scanModeChanged all lead into startScanIfNeeded
 * and stopScanIfNeeded, which use the scanStarted flag to skip double starts and stops. Foreground
 * mode uses balanced settings with no filters. Background mode uses low-power settings, and with a
 * valid device address it filters on that address plus two manufacturer-data filters. Failed
 * starts schedule a retry through tryAgain, and trying under tryAgainLock keeps at most one retry
 * pending.
 */
package com.velvotro.pftp.BleScanner;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import androidx.annotation.Nullable;

import com.calterex.btsmart.ScanInfo;
import com.velvotro.pftp.BluetoothService;
import com.velvotro.pftp.PftpLog;
import com.velvotro.pftp.Utils;

import java.util.ArrayList;
import java.util.List;

@TargetApi(21)
public class BleScanner extends BleScannerWrapper {
    static final String TAG = BleScanner.class.getSimpleName();

    /**
     * Delay in ms before tryAgainRunnable retries a failed start.
     */
    private static final int SCAN_RESTART_DELAY = 4000;
    final ScanSettings mScanSettingsLowPower = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build();
    final ScanSettings mScanSettingsBalanced = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();
    /**
     * Shared by startScanIfNeeded and onScanFailed; cleared and refilled on each start, so the
     * restart in onScanFailed reuses the filters of the last start.
     */
    final List<ScanFilter> mScanFilters = new ArrayList<>();

    // Manufacturer data filters for 13 and 11 byte payloads
    private static final ScanFilter mScanFilterManufacturerId = new ScanFilter.Builder().setManufacturerData(107, new byte[13], new byte[13]).build();
    private static final ScanFilter mScanFilterManufacturerIdShort = new ScanFilter.Builder().setManufacturerData(107, new byte[11], new byte[11]).build();

    /**
     * True while a retry is posted on the handler; read and written only under tryAgainLock.
     */
    boolean trying = false;
    final Object tryAgainLock = new Object();
    private Runnable tryAgainRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (tryAgainLock) {
                // Cleared before retrying so that a failure inside startScanIfNeeded can schedule
                // another retry.
                trying = false;
            }
            startScanIfNeeded();
        }
    };

    ScanCallback mDeviceScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice bluetoothDevice = result.getDevice();
            ScanRecord scanRecord = result.getScanRecord();
            // A result without a scan record gets an empty byte array instead of null.
            ScanInfo scanInfo = new ScanInfo(bluetoothDevice.getName(), bluetoothDevice.getAddress(), 0, result.getRssi(), scanRecord != null ? scanRecord.getBytes() : new byte[0]);
            handleScanResult(scanInfo, bluetoothDevice, null);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batch results are only logged; with the default report delay kept by both settings
            // objects, results arrive one by one through onScanResult.
            PftpLog.i(TAG, "onBatchScanResults");
        }

        @Override
        public void onScanFailed(int errorCode) {
            PftpLog.e(TAG, "Scan failed with error code: " + errorCode);
            // After any failure no scan is counted as running, so the flag is reset before either
            // recovery path.
            scanStarted = false;
            // Every error code other than already-started is retried after SCAN_RESTART_DELAY,
            // 4000 ms.
            if (errorCode != ScanCallback.SCAN_FAILED_ALREADY_STARTED) {
                PftpLog.e(BluetoothService.TAG, "Try to scan again in " + SCAN_RESTART_DELAY + " ms.");
                tryAgain();
            } else {
                // A scan is already running: stop it and start again with the current settings
                final BluetoothLeScanner bluetoothLeScanner = getLeScanner();
                if (bluetoothLeScanner != null) {
                    PftpLog.i(TAG, "onScanFailed: Flush pending scan results and Stop scan");
                    try {
                        bluetoothLeScanner.flushPendingScanResults(mDeviceScanCallback);
                        bluetoothLeScanner.stopScan(mDeviceScanCallback);
                        PftpLog.i(TAG, "onScanFailed: Start scan with mode: " + scanMode.name());
                        // The filters left from the last startScanIfNeeded are reused rather than
                        // rebuilt.
                        bluetoothLeScanner.startScan(mScanFilters, scanMode == ScanMode.SCAN_MODE_FOREGROUND ? mScanSettingsBalanced : mScanSettingsLowPower, mDeviceScanCallback);
                        scanStarted = true;
                    } catch (NullPointerException ne) {
                        PftpLog.e(BluetoothService.TAG, Utils.exceptionToString(ne));
                        tryAgain();
                    } catch (IllegalStateException ise) {
                        // An IllegalStateException is logged without a retry, the same as in
                        // startScanIfNeeded.
                        PftpLog.e(BluetoothService.TAG, Utils.exceptionToString(ise));
                    }
                }
            }
        }
    };

    @Override
    public void startScan(String deviceMacAddress) {
        // In background the filter holds the device address, so a null or changed address stops
        // the running scan. Otherwise startScanIfNeeded would see scanStarted and keep the old
        // filter; for example, switching from one address to another restarts the scan with the
        // new filter.
        if (scanMode == ScanMode.SCAN_MODE_BACKGROUND && (deviceMacAddress == null || !deviceMacAddress.equals(this.deviceMacAddress))) {
            stopScanIfNeeded();
        }

        // Runs between the stop and the restart, so startScanIfNeeded sees whatever state the
        // superclass updates.
        super.startScan(deviceMacAddress);

        startScanIfNeeded();
    }

    @Override
    public void stopScan() {
        super.stopScan();
        stopScanIfNeeded();
    }

    @Override
    protected void scanModeChanged(ScanMode previousScanMode) {
        // Turning off always stops; in other modes nothing happens unless shouldScan() holds.
        if (scanMode == ScanMode.SCAN_MODE_OFF) stopScanIfNeeded();
        else if (shouldScan()) {
            // Coming from off, no scan is running, so a start is enough. Between foreground and
            // background the scan is stopped and restarted, because settings and filters are fixed
            // at start time.
            if (previousScanMode == ScanMode.SCAN_MODE_OFF) {
                startScanIfNeeded();
            } else {
                stopScanIfNeeded();
                startScanIfNeeded();
            }
        }
    }

    @Override
    public void stopScanner() {
        PftpLog.d(TAG, "Stop scanner");
        super.stopScanner();
        synchronized (tryAgainLock) {
            // Removes a pending retry and resets trying under the lock, so that a retry cannot
            // restart the scan after stopScanner.
            getHandler().removeCallbacks(tryAgainRunnable);
            trying = false;
        }
        stopScanIfNeeded();
    }

    /**
     * Scanning begins from startScan and scanModeChanged, so nothing is scheduled here.
     */
    @Override
    public void startScanner() {
        // nothing to do here..
        PftpLog.d(TAG, "Start scanner");
    }

    final void startScanIfNeeded() {
        // All four conditions must hold: scanStarted blocks a second start while one runs, and a
        // call with Bluetooth off does nothing and schedules no retry.
        if (isBluetoothEnabled() && shouldScan() && !scanStarted && scanMode != ScanMode.SCAN_MODE_OFF) {
            final BluetoothLeScanner bluetoothLeScanner = getLeScanner();
            if (bluetoothLeScanner != null) {
                PftpLog.i(TAG, "Start scan with mode: " + scanMode.name());
                mScanFilters.clear();
                // checkBluetoothAddress rejects null and anything not in uppercase colon-separated
                // form, so a background scan without a valid address runs with an empty filter
                // list.
                if (scanMode == ScanMode.SCAN_MODE_BACKGROUND && BluetoothAdapter.checkBluetoothAddress(deviceMacAddress)) {
                    PftpLog.i(TAG, "Add scan filter for device: " + deviceMacAddress);
                    mScanFilters.add(new ScanFilter.Builder().setDeviceAddress(deviceMacAddress).build());
                    mScanFilters.add(mScanFilterManufacturerId);
                    mScanFilters.add(mScanFilterManufacturerIdShort);
                }
                try {
                    bluetoothLeScanner.startScan(mScanFilters, scanMode == ScanMode.SCAN_MODE_FOREGROUND ? mScanSettingsBalanced : mScanSettingsLowPower, mDeviceScanCallback);
                    // Set only after startScan returns; a later asynchronous failure arrives
                    // through onScanFailed, which resets it.
                    scanStarted = true;
                } catch (NullPointerException ne) {
                    PftpLog.e(BluetoothService.TAG, Utils.exceptionToString(ne));
                    // A NullPointerException is retried, while an IllegalStateException below is
                    // only logged.
                    tryAgain();
                } catch (IllegalStateException ise) {
                    PftpLog.e(BluetoothService.TAG, Utils.exceptionToString(ise));
                }
            } else {
                PftpLog.w(BluetoothService.TAG, "Could not get BluetoothLeScanner. Try to scan again in " + SCAN_RESTART_DELAY + " ms.");
                // getLeScanner returns null when mBluetoothAdapter is null or when the adapter
                // gives no scanner, and both cases retry.
                tryAgain();
            }
        }
    }

    private void stopScanIfNeeded() {
        // The flag is reset even when no stop is sent, so that the next startScanIfNeeded is not
        // blocked.
        boolean scanWasStarted = scanStarted && isBluetoothEnabled();
        scanStarted = false;
        final BluetoothLeScanner bluetoothLeScanner = getLeScanner();
        if (scanWasStarted && bluetoothLeScanner != null) {
            PftpLog.i(TAG, "Stop scan");
            try {
                // Flushing first hands results still held by the stack to the callback before the
                // scan stops.
                bluetoothLeScanner.flushPendingScanResults(mDeviceScanCallback);
                bluetoothLeScanner.stopScan(mDeviceScanCallback);
            } catch (NullPointerException | IllegalStateException e) {
                PftpLog.e(BluetoothService.TAG, Utils.exceptionToString(e));
            }
        }
    }

    @Nullable
    final BluetoothLeScanner getLeScanner() {
        // Fetched from the adapter on each call rather than cached; null when there is no adapter
        // or the adapter returns none.
        BluetoothLeScanner bluetoothLeScanner = null;
        if (mBluetoothAdapter != null) {
            PftpLog.i(TAG, "Making new BluetoothLeScanner");
            bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        }
        return bluetoothLeScanner;
    }

    final void tryAgain() {
        synchronized (tryAgainLock) {
            // Collapses repeated failures into one pending retry; for example, three failures
            // within 4000 ms post a single tryAgainRunnable.
            if (!trying) {
                trying = true;
                getHandler().postDelayed(tryAgainRunnable, SCAN_RESTART_DELAY);
            }
        }
    }
}
