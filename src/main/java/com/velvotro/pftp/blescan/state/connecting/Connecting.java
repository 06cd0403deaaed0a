/*
 * Top-level state for the time observers are connecting: entry stops the scan and posts the
 * registry's callbacks to a Handler, and exit clears those callbacks.
 */
package com.velvotro.pftp.blescan.state.connecting;

import android.os.Handler;

import com.velvotro.pftp.blescan.ScanStateMachine;
import com.velvotro.pftp.blescan.state.BleScanState;
import com.velvotro.pftp.statemachine.State;

public class Connecting extends BleScanState {
    public Connecting(ScanStateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    public void entry() {
        super.entry();

        stopScan();
        // Handler() binds to the current thread's Looper, so entry must run on a thread that has
        // one; the callbacks run after entry returns.
        new Handler().post(() -> getObserverHolder().invokeCallbacks());
    }

    @Override
    public void exit() {
        getObserverHolder().clearCallbacks();

        super.exit();
    }

    @Override
    protected Class<? extends State> getParentStateClass() {
        return null;
    }
}
