/*
 * Child state of Foreground that keeps a scan running for as long as it is active. Entry starts
 * the scan and exit stops it, so any change away from this state stops the scan first. That
 * includes a move to the sibling ForegroundIdling, where Foreground stays on the stack.
 */
package com.velvotro.pftp.blescan.state.foreground;

import com.velvotro.pftp.blescan.ScanStateMachine;
import com.velvotro.pftp.blescan.state.NestedState;
import com.velvotro.pftp.blescan.state.background.BackgroundIdling;
import com.velvotro.pftp.blescan.state.background.BackgroundScanning;
import com.velvotro.pftp.statemachine.State;

/**
 * Nested state for foreground scanning state
 */
public class ForegroundScanning extends NestedState {

    public ForegroundScanning(final ScanStateMachine scanStateMachine) {
        super(scanStateMachine);
    }

    @Override
    public void entry() {
        super.entry();
        startScan(true);
    }

    @Override
    public void exit() {
        stopScan();
        super.exit();
    }

    @Override
    protected Class<? extends State> getParentStateClass() {
        return Foreground.class;
    }

    @Override
    public boolean handleEvent(final int eventFlag) {
        if (super.handleEvent(eventFlag)) {
            return true;
        }

        switch (eventFlag) {
            case 4:
                changeState(isBackgroundScanNeeded() ? BackgroundScanning.class : BackgroundIdling.class);
                return true;
            case 2:
                // Event 2 moves to idling only when no observer still needs scanning; it is
                // reported as handled either way, so Foreground never sees it.
                if (!isScanningNeeded()) {
                    changeState(ForegroundIdling.class);
                } else {
                    logStateEvent("Scan is still needed by some observer");
                }
                return true;
            case 9:
            case 5:
                // Events 9 and 5 restart the scan in place, so neither exit nor entry runs.
                startScan(true);
                return true;
            default:
                return false;
        }
    }
}
