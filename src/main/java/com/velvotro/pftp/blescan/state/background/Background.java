/*
 * Top-level background state whose only own transition sends START_CONNECTING to
 * ConnectingBackground; every other event returns false after the base class logs it.
 */
package com.velvotro.pftp.blescan.state.background;

import com.velvotro.pftp.blescan.ScanStateMachine;
import com.velvotro.pftp.blescan.state.BleScanState;
import com.velvotro.pftp.blescan.state.connecting.ConnectingBackground;
import com.velvotro.pftp.statemachine.State;

public class Background extends BleScanState {
    public Background(ScanStateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    protected Class<? extends State> getParentStateClass() {
        return null;
    }

    @Override
    public boolean handleEvent(int event) {
        if (!super.handleEvent(event)) {
            switch (event) {
                case 7: // START_CONNECTING
                    changeState(ConnectingBackground.class);
                    return true;

                default:
                    return false;
            }
        }
        return true;
    }
}
