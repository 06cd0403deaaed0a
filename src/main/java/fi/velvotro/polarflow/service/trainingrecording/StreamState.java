/*
 * Run state of a data stream: running, paused or stopped.
 */
package fi.velvotro.polarflow.service.trainingrecording;

public enum StreamState {
    RUNNING,
    PAUSED,
    STOPPED
}
