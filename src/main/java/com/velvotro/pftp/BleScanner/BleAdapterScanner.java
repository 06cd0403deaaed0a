/*
 * Scans for Bluetooth LE devices with the adapter-level start/stop API and switches the radio on
 * and off in cycles. startScanner posts startBleScanRunnable, which starts a scan and schedules
 * stopBleScanRunnable; that one stops the scan and schedules the start again. The two runnables
 * keep alternating on the shared handler while isScannerActive() holds. Each on or off length is
 * read from the foreground or background period pair, chosen by scanMode at that step. Each
 * advertisement is wrapped in a ScanInfo and passed to handleScanResult, and scanStarted records
 * whether an adapter scan is running.
 */
package com.velvotro.pftp.BleScanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.calterex.btsmart.ScanInfo;
import com.velvotro.pftp.PftpLog;
import com.velvotro.pftp.Utils;

public class BleAdapterScanner extends BleScannerWrapper {
    private static final String TAG = BleAdapterScanner.class.getSimpleName();
    /**
     * Indexes into the period arrays: SCAN_ON picks the scan length and SCAN_OFF the pause length.
     */
    private static final int SCAN_ON = 0, SCAN_OFF = 1;
    // Scan on/off periods in ms: foreground scans 2 s and pauses 4 s, background scans 2 s and pauses 8 s
    static final long[] mScanPeriodsForeground = new long[]{2000L, 4000L};
    static final long[] mScanPeriodsBackground = new long[]{2000L, 8000L};

    Runnable startBleScanRunnable = new Runnable() {
        @Override
        public void run() {
            if(isScannerActive()) {
                startLeScan();
                // Every mode other than background, off included, uses the foreground pair, so the
                // stop is posted 2000 ms after the start in either mode.
                getHandler().postDelayed(stopBleScanRunnable, scanMode != ScanMode.SCAN_MODE_BACKGROUND ? mScanPeriodsForeground[SCAN_ON] : mScanPeriodsBackground[SCAN_ON]);
            }
        }
    };

    Runnable stopBleScanRunnable = new Runnable() {
        @Override
        public void run() {
            if(isScannerActive()) {
                stopLeScan();
                // The next start follows after 4000 ms in foreground or 8000 ms in background; if
                // isScannerActive() is false the cycle ends because nothing is reposted.
                getHandler().postDelayed(startBleScanRunnable, scanMode != ScanMode.SCAN_MODE_BACKGROUND ? mScanPeriodsForeground[SCAN_OFF] : mScanPeriodsBackground[SCAN_OFF]);
            }
        }
    };

    private BluetoothAdapter.LeScanCallback mDeviceLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            handleScanResult(new ScanInfo(device.getName(), device.getAddress(), 0, rssi, scanRecord), device, this);
        }
    };

    @Override
    protected void scanModeChanged(ScanMode previousScanMode) {}

    @Override
    public void stopScanner() {
        super.stopScanner();
        PftpLog.d(TAG, "Stop scanner");
        // Pending runnables are removed first so that a queued start cannot restart the scan after
        // the stop below.
        clearHandler();
        stopLeScan();
    }

    @Override
    public void startScanner() {
        PftpLog.d(TAG, "Start scanner");
        // Clearing first keeps a repeated call from running two interleaved start/stop cycles on
        // the handler.
        clearHandler();
        getHandler().post(startBleScanRunnable);
    }

    @Override
    public void stopScan() {
        super.stopScan();
        stopLeScan();
    }


    final void stopLeScan() {
        // Captured before the flag is reset, so a stop is sent only for a scan this class started,
        // and not while Bluetooth is off.
        boolean scanWasStarted = scanStarted && isBluetoothEnabled();
        scanStarted = false;
        if(scanWasStarted) {
            PftpLog.d(TAG, "BluetoothService.stopLeScan");
            try {
                mBluetoothAdapter.stopLeScan(mDeviceLeScanCallback);
            } catch (Exception e) {
                PftpLog.e(TAG, "Scan stopping failed: " + Utils.exceptionToString(e));
            }
        }
    }

    final void startLeScan() {
        // A failed or skipped start leaves scanStarted false, so the matching stopLeScan sends
        // nothing, but the cycle continues because the stop runnable is posted anyway.
        if(shouldScan() && scanMode != ScanMode.SCAN_MODE_OFF && isBluetoothEnabled()) {
            PftpLog.d(TAG, "BluetoothService.startLeScan");
            try {
                mBluetoothAdapter.startLeScan(mDeviceLeScanCallback);
                scanStarted = true;
            } catch (Exception e) {
                PftpLog.e(TAG, "Scan starting failed: " + Utils.exceptionToString(e));
            }
        }
    }

    private void clearHandler() {
        Handler handler = getHandler();
        handler.removeCallbacks(startBleScanRunnable);
        handler.removeCallbacks(stopBleScanRunnable);
    }
}
