package scanner;

import com.velvotro.pftp.blescan.ObserverRegistry;

/**
 * What the scanner asks of the scan controller: timers for the next state event, the scan permission and the
 * observers that found devices go to.
 */
public interface ScanControl {
    void configureScan(int state, long scanTime);

    void stopScan();

    void scheduleStop(long intervalInMilliseconds);

    boolean isScanning();

    ObserverRegistry getScanner();
}
