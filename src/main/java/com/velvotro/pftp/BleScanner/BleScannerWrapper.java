/*
 * Picks one BLE scanner implementation by platform level, keeps it as a shared instance, and
 * tracks the state that decides whether and how it should scan. init stores the adapter, target
 * address, listener and foreground flag, derives a scan mode and then asks the subclass to start.
 * Later calls to startScan, setDeviceConnected and updateScanMode(boolean) recompute the mode, and
 * the subclass hook scanModeChanged runs only when the mode actually differs. Subclasses pass each
 * result to handleScanResult, which forwards it to the listener if one is set.
 */
package com.velvotro.pftp.BleScanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.CallSuper;

import com.calterex.btsmart.ScanInfo;
import com.velvotro.pftp.BluetoothService;
import com.velvotro.pftp.PftpLog;

public abstract class BleScannerWrapper {

    private static final String TAG = BleScannerWrapper.class.getSimpleName();

    private static BleScannerWrapper instance = null;

    /**
     * Creates the shared instance on first call, choosing BleScanner on LOLLIPOP (API 21) or later
     * and BleAdapterScanner below it. Every later call returns that same object, so the settings
     * from init persist across callers.
     */
    public static BleScannerWrapper getInstance() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            PftpLog.d(TAG, "Sdk version " + Build.VERSION.SDK_INT + " -> scan using BluetoothLeScanner");
            if (instance == null) {
                instance = new BleScanner();
            }
        } else {
            PftpLog.d(TAG, "Sdk version " + Build.VERSION.SDK_INT + " -> scan using BluetoothAdapter");
            if (instance == null) {
                instance = new BleAdapterScanner();
            }
        }

        return instance;
    }

    protected enum ScanMode {
        /**
         * Scanning should be active when host apk is on foreground.
         */
        SCAN_MODE_FOREGROUND,

        /**
         * Scanning should be active when host apk is on background.
         */
        SCAN_MODE_BACKGROUND,

        /**
         * Scanning should be off and inactive.
         */
        SCAN_MODE_OFF,
    }

    /**
     * Stays BACKGROUND only until init calls setScanMode, which replaces it with the mode derived
     * from the constructor arguments.
     */
    protected ScanMode scanMode = ScanMode.SCAN_MODE_BACKGROUND;
    protected BluetoothAdapter mBluetoothAdapter = null;
    protected String deviceMacAddress = null;
    protected boolean scanStarted = false;

    private boolean deviceConnected = false;
    private boolean scannerActive = false;
    private boolean applicationAtForeground = false;
    private boolean shouldScan = false;
    /**
     * Null until init or setScanCallbackListener runs; while it is null, handleScanResult drops
     * results.
     */
    private ScanCallbackListener mScanCallbackListener = null;
    private Handler mScanHandler = null;

    public BleScannerWrapper() {
    }

    /**
     * Initializes BLE scanner and starts it.
     *
     * @param mBluetoothAdapter  Bluetooth adapter.
     * @param listener Listener which is called when ble scan callback is triggered.
     * @param applicationAtForeground True if host apk is on foreground, otherwise false.
     */
    public void init(BluetoothAdapter mBluetoothAdapter, String deviceMacAddress, ScanCallbackListener listener,
                     boolean applicationAtForeground, boolean shouldScan) {
        PftpLog.d(TAG, "Initialize ble scanner");
        // scannerActive is set before startScanner runs, so the subclass already sees
        // isScannerActive() as true when it starts.
        scannerActive = true;
        this.mBluetoothAdapter = mBluetoothAdapter;
        this.applicationAtForeground = applicationAtForeground;
        this.shouldScan = shouldScan;
        this.deviceMacAddress = deviceMacAddress;
        setScanMode();
        setScanCallbackListener(listener);
        startScanner();
    }

    public abstract void startScanner();

    @CallSuper
    public void stopScanner() {
        shouldScan = false;
        scannerActive = false;
    }

    /**
     * Stores the new target before recomputing the mode. For example, setting an address while in
     * the background and disconnected can move the mode from OFF to BACKGROUND, which triggers
     * scanModeChanged.
     */
    @CallSuper
    public void startScan(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
        shouldScan = true;
        updateScanMode();
    }

    /**
     * Only clears the flag. The mode is not recomputed, so scanModeChanged is not called from
     * here.
     */
    @CallSuper
    public void stopScan() {
        shouldScan = false;
    }

    public void setScanCallbackListener(ScanCallbackListener listener) {
        mScanCallbackListener = listener;
    }

    public void updateScanMode(boolean applicationAtForeground) {
        this.applicationAtForeground = applicationAtForeground;
        updateScanMode();
    }

    /**
     * Creates the Handler on the main looper on first use, so posted work runs on the UI thread
     * whichever thread asked for it.
     */
    protected Handler getHandler() {
        if (mScanHandler == null) {
            mScanHandler = new Handler(Looper.getMainLooper());
        }
        return mScanHandler;
    }

    protected boolean isScannerActive() {
        return scannerActive;
    }

    protected boolean shouldScan() {
        return shouldScan;
    }

    /**
     * The previous mode is captured before setScanMode overwrites it, because scanModeChanged
     * receives the old value and is skipped when nothing changed.
     */
    private void updateScanMode() {
        ScanMode prevScanMode = scanMode;
        setScanMode();
        if (prevScanMode != scanMode) {
            PftpLog.d(BluetoothService.TAG, "Scan mode changed from " + prevScanMode.name() + " to " + scanMode.name());
            scanModeChanged(prevScanMode);
        }
    }

    protected abstract void scanModeChanged(ScanMode prevScanMode);

    /**
     * Foreground always wins, whatever the connection state. In the background, the mode is
     * BACKGROUND only when no device is connected and an address is known. For example,
     * connected=true gives OFF, and so does address=null. shouldScan plays no part in this choice.
     */
    private void setScanMode() {
        if (applicationAtForeground) {
            scanMode = ScanMode.SCAN_MODE_FOREGROUND;
        } else {
            scanMode = !deviceConnected && deviceMacAddress != null  ? ScanMode.SCAN_MODE_BACKGROUND : ScanMode.SCAN_MODE_OFF;
        }
    }

    public void setDeviceConnected(boolean connected) {
        deviceConnected = connected;
        updateScanMode();
    }

    /**
     * Define whether Bluetooth is on or off.
     *
     * @return True if Bluetooth is on, otherwise false.
     */
    protected boolean isBluetoothEnabled() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    /**
     * Subclasses pass each scan result through here. When no listener is set, the result is
     * dropped.
     */
    protected void handleScanResult(ScanInfo advertisement, BluetoothDevice device, BluetoothAdapter.LeScanCallback callback) {
        if (mScanCallbackListener != null) {
            mScanCallbackListener.scanCallbackTriggered(advertisement, device, callback);
        }
    }

    public interface ScanCallbackListener {

        /**
         * Called when a scan result is handled.
         *
         * @param advertisement BLE advertisement.
         * @param device        BluetoothDevice containing information about the remote device.
         * @param scanCallback  LeScanCallback related to the result.
         */
        void scanCallbackTriggered(ScanInfo advertisement, BluetoothDevice device, BluetoothAdapter.LeScanCallback scanCallback);
    }
}
