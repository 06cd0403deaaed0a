/*
 * Base for sub-states, whose log depth is one above BleScanState's, giving 2, so their lines sit
 * below those of top-level states.
 */
package com.velvotro.pftp.blescan.state;

import com.velvotro.pftp.blescan.ScanStateMachine;

public abstract class NestedState extends BleScanState {
    public NestedState(ScanStateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    public int getLogLevel() {
        return super.getLogLevel() + 1;
    }
}
