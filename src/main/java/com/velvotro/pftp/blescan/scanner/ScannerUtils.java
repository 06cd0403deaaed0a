package com.velvotro.pftp.blescan.scanner;

import android.content.Context;

import scanner.ScanControl;
import scanner.Scanner;

/**
 * Enum with no constants, so it cannot be instantiated; it only holds the static factory.
 */
public enum ScannerUtils {;

    public static Scanner getScanner(ScanControl stateMachine, Context context) {
        return new BleScannerImpl(stateMachine, context);
    }
}
