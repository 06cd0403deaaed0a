/*
 * Static logging helpers under one tag that indent each message by two spaces per level; the enum
 * has no constants and serves only as a holder.
 */
package com.velvotro.pftp.blescan;

import fi.velvotro.polarflow.core.utils.Logger;

public enum BleScannerLog {
  ;

  /**
   * Set through setLogLevel and used as the indentation for d(String).
   */
  private static int sLogLevel=0;
  private static final String TAG = "BleScanner";

  public static void d(String string, int indentationLevel) {
    Logger.debug(TAG, getLogString(string, indentationLevel));
  }

  public static void e(String string, int indentationLevel) {
    Logger.error(TAG, getLogString(string, indentationLevel));
  }

  public static void w(String string, int indentationLevel) {
    Logger.warn(TAG, getLogString(string, indentationLevel));
  }

  public static void d(String string) {
    Logger.debug(TAG, getLogString(string, sLogLevel));
  }

  public static void e(String string, int indentationLevel, Throwable throwable) {
    Logger.error(TAG, getLogString(string, indentationLevel), throwable);
  }

  /**
   * Unlike the other helpers, this one adds no indentation.
   */
  public static void w(String string) {
    Logger.warn(TAG, string);
  }

  public static int getLogLevel() {
    return sLogLevel;
  }

  // Indents the message by two spaces per level
  private static String getLogString(String string, int indentationLevel) {
    // Right-aligns the message in a field two characters per level wider than the message, so
    // "abc" at level 2 gets width 7 and becomes four spaces followed by "abc".
    return String.format("%1$" + (indentationLevel * 2 + string.length()) + "s", string);
  }

  public static void i(String string, int n) {
    Logger.info(TAG, BleScannerLog.getLogString(string, n));
  }

  public static void setLogLevel(int logLevel) {
    sLogLevel = logLevel;
  }
}
