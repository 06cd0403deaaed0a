/*
 * Child state of Foreground that waits without scanning. Events 0 and 1 start foreground scanning
 * and event 4 leaves for the background branch. Any other event returns false, so the state
 * machine offers it to Foreground next.
 */
package com.velvotro.pftp.blescan.state.foreground;

import com.velvotro.pftp.blescan.ScanStateMachine;
import com.velvotro.pftp.blescan.state.NestedState;
import com.velvotro.pftp.blescan.state.background.BackgroundIdling;
import com.velvotro.pftp.blescan.state.background.BackgroundScanning;
import com.velvotro.pftp.statemachine.State;

/**
 * Nested state for foreground idling state
 */
public class ForegroundIdling extends NestedState {

    public ForegroundIdling(final ScanStateMachine scanStateMachine) {
        super(scanStateMachine);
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
            case 0:
            case 1:
                changeState(ForegroundScanning.class);
                return true;
            case 4:
                // The target depends on isBackgroundScanNeeded, so event 4 lands in either
                // background scanning or background idling.
                changeState(isBackgroundScanNeeded() ? BackgroundScanning.class : BackgroundIdling.class);
                return true;
            default:
                return false;
        }
    }
}
