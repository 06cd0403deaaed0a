package app.device;

import com.velvotro.pftp.blescan.ObserverRegistry;

/**
 * Controller for BLE scanner.
 */
public interface BleScanController {

    /**
     * Set up a scan with given params.
     * @param receiverType receiver type
     * @param timeoutMillis scan time out
     */
    void configureScan(
            int receiverType,
            long timeoutMillis);

    /**
     * Stop current scan.
     */
    void stopScan();

    /**
     * Set a schedule to stop current scan when reach delay time.
     * @param delayInMillis delay time before scan stop
     */
    void scheduleStop(long delayInMillis);

    /**
     * Get current scanning state.
     * @return scanning is ongoing or not
     */
    boolean isScanning();

    /**
     * @return scan registry for observers
     */
    ObserverRegistry getScanner();
}
