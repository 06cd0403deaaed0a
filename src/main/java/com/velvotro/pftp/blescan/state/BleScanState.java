/*
 * Base for every scan state: on entry it sets BleScannerLog's level to the state's depth, it logs
 * entry, exit and each event by name, and it calls the machine's checkNotMainThread. Its
 * handleEvent always returns false, so each subclass calls super first and then runs its own
 * switch, letting an event pass down the class chain. startScan and stopScan forward to the
 * machine scanner's setSyncEnabled and onReady, and the registry accessors supply the addresses to
 * scan and whether scanning is needed.
 */
package com.velvotro.pftp.blescan.state;

import com.velvotro.pftp.blescan.BleScannerLog;
import com.velvotro.pftp.blescan.ObserverRegistry;
import com.velvotro.pftp.blescan.ScanStateMachine;
import com.velvotro.pftp.statemachine.State;

import java.util.List;

public abstract class BleScanState extends State {
    /**
     * Depth of top-level states; NestedState adds one.
     */
    private static final int LOG_LEVEL = 1;
    private final ScanStateMachine mStateMachine;

    public BleScanState(ScanStateMachine stateMachine) {
        super(stateMachine);
        mStateMachine = stateMachine;
    }

    @Override
    public void entry() {
        // Set first, so later logs, including the scanner's nestedLogLevel, derive from this
        // state's depth.
        BleScannerLog.setLogLevel(getLogLevel());
        BleScannerLog.d(getClass().getSimpleName() + " - ENTRY");
        mStateMachine.checkNotMainThread();
    }

    @Override
    public void exit() {
        BleScannerLog.d(getClass().getSimpleName() + " - EXIT", getLogLevel());
        mStateMachine.checkNotMainThread();
    }

    protected int getLogLevel() {
        return LOG_LEVEL;
    }

    protected ObserverRegistry getObserverHolder() {
        return mStateMachine.getRegistry();
    }

    protected List<String> getScannedMacAddressList() {
        return mStateMachine.getRegistry().getAddresses();
    }

    @Override
    public boolean handleEvent(int event) {
        BleScannerLog.d(getClass().getSimpleName() + " - " + stateEventToString(event), getLogLevel());
        mStateMachine.checkNotMainThread();
        return false;
    }

    protected boolean isBackgroundScanNeeded() {
        return mStateMachine.getRegistry().needsBackgroundScan();
    }

    protected boolean isScanningNeeded() {
        return mStateMachine.getRegistry().isForegroundScanNeeded();
    }

    protected void logStateEvent(final String message) {
        BleScannerLog.d(message, getLogLevel() + 1);
    }

    protected void startScan(boolean foreground) {
        mStateMachine.getScanner().setSyncEnabled(foreground);
    }

    protected void stopScan() {
        mStateMachine.getScanner().onReady();
    }

    /**
     * Names event codes for logging only; codes outside 0 to 9 print as UNKNOWN.
     */
    private String stateEventToString(int event) {
        switch (event) {
            case 0:
                return "OBSERVER_REGISTERED";
            case 1:
                return "OBSERVER_UPDATED";
            case 2:
                return "OBSERVER_UNREGISTERED";
            case 3:
                return "TO_FOREGROUND";
            case 4:
                return "TO_BACKGROUND";
            case 5:
                return "BLUETOOTH_SCAN_PERMISSION_GRANTED";
            case 6:
                return "BACKGROUND_SCAN_NEED_CHANGED";
            case 7:
                return "START_CONNECTING";
            case 8:
                return "STOP_CONNECTING";
            case 9:
                return "RESTART_SCAN";
            default:
                return "UNKNOWN";
        }
    }
}
