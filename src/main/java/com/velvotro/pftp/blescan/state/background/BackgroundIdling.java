/*
 * Background sub-state with no scan running. Observer changes and background-need changes move it
 * to BackgroundScanning only when the registry needs a background scan, and TO_FOREGROUND picks
 * ForegroundScanning or ForegroundIdling by whether a foreground scan is needed.
 */
package com.velvotro.pftp.blescan.state.background;

import com.velvotro.pftp.blescan.ScanStateMachine;
import com.velvotro.pftp.blescan.state.NestedState;
import com.velvotro.pftp.blescan.state.foreground.ForegroundIdling;
import com.velvotro.pftp.blescan.state.foreground.ForegroundScanning;
import com.velvotro.pftp.statemachine.State;

public class BackgroundIdling extends NestedState {
    public BackgroundIdling(ScanStateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    protected Class<? extends State> getParentStateClass() {
        return Background.class;
    }

    @Override
    public boolean handleEvent(int event) {
        if (!super.handleEvent(event)) {
            switch (event) {
                case 0: // OBSERVER_REGISTERED
                case 1: // OBSERVER_UPDATED
                case 6: // BACKGROUND_SCAN_NEED_CHANGED
                    // These events count as handled even when no scan is needed and the state
                    // stays put.
                    if (isBackgroundScanNeeded()) {
                        changeState(BackgroundScanning.class);
                    }
                    return true;

                case 3: // TO_FOREGROUND
                    changeState(isScanningNeeded() ? ForegroundScanning.class : ForegroundIdling.class);
                    return true;

                default:
                    return false;
            }
        }
        return true;
    }
}
