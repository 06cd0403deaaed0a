/*
 * Foreground connecting sub-state: TO_BACKGROUND switches to ConnectingBackground without leaving
 * connecting, and its true flag sends the exit on STOP_CONNECTING to a foreground state.
 */
package com.velvotro.pftp.blescan.state.connecting;

import com.velvotro.pftp.blescan.ScanStateMachine;

public class ConnectingForeground extends ConnectingNested {
    public ConnectingForeground(ScanStateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    boolean isForegroundConnection() {
        return true;
    }

    @Override
    public boolean handleEvent(int event) {
        if (!super.handleEvent(event)) {
            switch (event) {
                case 4: // TO_BACKGROUND
                    changeState(ConnectingBackground.class);
                    return true;

                default:
                    return false;
            }
        }
        return true;
    }
}
