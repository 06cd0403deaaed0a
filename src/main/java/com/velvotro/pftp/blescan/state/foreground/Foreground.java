/*
 * Root state of the foreground branch: it returns no parent, so building the state chain stops
 * here. It also handles event 7 when a nested state passes it up, moving to the connecting state.
 */
package com.velvotro.pftp.blescan.state.foreground;

import com.velvotro.pftp.blescan.ScanStateMachine;
import com.velvotro.pftp.blescan.state.BleScanState;
import com.velvotro.pftp.blescan.state.connecting.ConnectingForeground;
import com.velvotro.pftp.statemachine.State;

/**
 * Parent state for foreground state
 */
public class Foreground extends BleScanState {

    public Foreground(final ScanStateMachine scanStateMachine) {
        super(scanStateMachine);
    }

    @Override
    protected Class<? extends State> getParentStateClass() {
        return null;
    }

    @Override
    public boolean handleEvent(final int eventFlag) {
        // The base class gets the first chance, and the switch below runs only if it declines.
        if (super.handleEvent(eventFlag)) {
            return true;
        }

        switch (eventFlag) {
            case 7:
                changeState(ConnectingForeground.class);
                return true;
            default:
                return false;
        }
    }
}
