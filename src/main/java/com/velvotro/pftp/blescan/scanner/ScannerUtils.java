/*
 * Constant-free enum holding a factory that exposes the package-private BleScannerImpl as a new
 * SessionListener on each call.
 */
package com.velvotro.pftp.blescan.scanner;

import android.content.Context;

import app.device.BleScanController;
import app.device.SessionListener;

public enum ScannerUtils {;

    public static SessionListener getScanner(BleScanController stateMachine, Context context) {
        return new BleScannerImpl(stateMachine, context);
    }
}
