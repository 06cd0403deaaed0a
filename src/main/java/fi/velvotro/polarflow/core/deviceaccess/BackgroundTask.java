/*
 * A task is started with start, or run with an argument to get bytes back.
 */
package fi.velvotro.polarflow.core.deviceaccess;

public interface BackgroundTask {
  void start();

  byte[] run(Object args);
}
