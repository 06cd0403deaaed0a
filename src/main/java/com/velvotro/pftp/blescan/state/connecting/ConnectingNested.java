/*
 * Shared base of the two connecting sub-states, with Connecting as parent. On STOP_CONNECTING it
 * asks the registry how many callbacks remain and leaves connecting only when none do. It then
 * goes to the scanning or idling state on the side chosen by isForegroundConnection, depending on
 * whether the registry needs that kind of scan.
 */
package com.velvotro.pftp.blescan.state.connecting;

import com.velvotro.pftp.blescan.ScanStateMachine;
import com.velvotro.pftp.blescan.state.NestedState;
import com.velvotro.pftp.blescan.state.background.BackgroundIdling;
import com.velvotro.pftp.blescan.state.background.BackgroundScanning;
import com.velvotro.pftp.blescan.state.foreground.ForegroundIdling;
import com.velvotro.pftp.blescan.state.foreground.ForegroundScanning;
import com.velvotro.pftp.statemachine.State;

abstract class ConnectingNested extends NestedState {
    ConnectingNested(ScanStateMachine stateMachine) {
        super(stateMachine);
    }

    /**
     * No-argument overload, separate from the inherited changeState(Class): foreground chooses
     * ForegroundScanning or ForegroundIdling by isScanningNeeded, background chooses
     * BackgroundScanning or BackgroundIdling by isBackgroundScanNeeded.
     */
    private void changeState() {
        if (isForegroundConnection()) {
            changeState(isScanningNeeded() ? ForegroundScanning.class : ForegroundIdling.class);
        } else {
            changeState(isBackgroundScanNeeded() ? BackgroundScanning.class : BackgroundIdling.class);
        }
    }

    abstract boolean isForegroundConnection();

    @Override
    protected Class<? extends State> getParentStateClass() {
        return Connecting.class;
    }

    @Override
    public boolean handleEvent(int event) {
        if (!super.handleEvent(event)) {
            switch (event) {
                case 8: // STOP_CONNECTING
                    final int observerCount = getObserverHolder().countCallbacks();

                    logStateEvent(observerCount + " observers connecting");
                    // Handled either way: with a count of 1 it stays in connecting, and only at 0
                    // does it leave.
                    if (observerCount == 0) {
                        changeState();
                    }
                    return true;

                default:
                    return false;
            }
        }
        return true;
    }
}
