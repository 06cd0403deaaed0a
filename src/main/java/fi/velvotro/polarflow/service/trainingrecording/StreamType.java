/*
 * Kinds of data stream, from HR through DURATION.
 */
package fi.velvotro.polarflow.service.trainingrecording;

public enum StreamType {
    HR,
    SPEED,
    LOCATION,
    DISTANCE,
    DURATION
}
