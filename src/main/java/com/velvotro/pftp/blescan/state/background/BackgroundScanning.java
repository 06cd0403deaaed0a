/*
 * Background sub-state that keeps a background scan running from entry to exit and records in
 * mScannedMacs the address list the last restart used. Registering or updating an observer
 * restarts the scan only if the registry's list differs from that record. Permission grant and
 * RESTART_SCAN always restart it, losing the background need drops to BackgroundIdling, and
 * TO_FOREGROUND leaves for a foreground state.
 */
package com.velvotro.pftp.blescan.state.background;

import com.velvotro.pftp.blescan.ScanStateMachine;
import com.velvotro.pftp.blescan.state.NestedState;
import com.velvotro.pftp.blescan.state.foreground.ForegroundIdling;
import com.velvotro.pftp.blescan.state.foreground.ForegroundScanning;
import com.velvotro.pftp.statemachine.State;

import java.util.ArrayList;
import java.util.List;

public class BackgroundScanning extends NestedState {
    /**
     * Address list used by the last startScanning call; the plain startScan in entry does not fill
     * it.
     */
    private final List<String> mScannedMacs = new ArrayList<>();

    public BackgroundScanning(ScanStateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    public void entry() {
        super.entry();

        // Runs after super.entry, so the log level is set and the thread check done before
        // scanning starts.
        startScan(false);
    }

    @Override
    public void exit() {
        stopScan();

        super.exit();
    }

    @Override
    protected Class<? extends State> getParentStateClass() {
        return Background.class;
    }

    @Override
    public boolean handleEvent(int event) {
        if (!super.handleEvent(event)) {
            List<String> addresses;

            switch (event) {
                case 0: // OBSERVER_REGISTERED
                case 1: // OBSERVER_UPDATED
                    addresses = getScannedMacAddressList();
                    // Treated as unchanged when the sizes match and each registry address is
                    // already recorded, so order is ignored: recorded [A,B] against new [B,A]
                    // keeps the scan, while new [A,C] restarts it.
                    if (addresses.size() == mScannedMacs.size()) {
                        boolean found = true;

                        for (String address : addresses) {
                            if (!mScannedMacs.contains(address)) {
                                found = false;
                                break;
                            }
                        }

                        if (!found) {
                            startScanning(addresses);
                        }
                    } else {
                        startScanning(addresses);
                    }
                    break;

                case 5: // BLUETOOTH_SCAN_PERMISSION_GRANTED
                case 9: // RESTART_SCAN
                    startScanning(getScannedMacAddressList());
                    break;

                case 2: // OBSERVER_UNREGISTERED
                case 6: // BACKGROUND_SCAN_NEED_CHANGED
                    if (!isBackgroundScanNeeded()) {
                        changeState(BackgroundIdling.class);
                    } else {
                        logStateEvent("Scan is still needed by some observer");
                    }
                    break;

                case 3: // TO_FOREGROUND
                    changeState(isScanningNeeded() ? ForegroundScanning.class : ForegroundIdling.class);
                    break;

                default:
                    return false;
            }
        }

        return true;
    }

    private void startScanning(final List<String> addresses) {
        mScannedMacs.clear();
        mScannedMacs.addAll(addresses);
        startScan(false);
    }
}
