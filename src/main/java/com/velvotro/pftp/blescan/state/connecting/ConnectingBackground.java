/*
 * Background connecting sub-state: TO_FOREGROUND switches to ConnectingForeground without leaving
 * connecting, and its false flag sends the exit on STOP_CONNECTING to a background state.
 */
package com.velvotro.pftp.blescan.state.connecting;

import com.velvotro.pftp.blescan.ScanStateMachine;

public class ConnectingBackground extends ConnectingNested {
    public ConnectingBackground(ScanStateMachine stateMachine) {
        super(stateMachine);
    }

    @Override
    boolean isForegroundConnection() {
        return false;
    }

    @Override
    public boolean handleEvent(int event) {
        if (!super.handleEvent(event)) {
            switch (event) {
                case 3: // TO_FOREGROUND
                    changeState(ConnectingForeground.class);
                    return true;

                default:
                    return false;
            }
        }
        return true;
    }
}
