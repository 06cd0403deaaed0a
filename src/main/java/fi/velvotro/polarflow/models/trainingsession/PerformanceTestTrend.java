/*
 * Lists four trend constants as plain values with no attached data.
 */
package fi.velvotro.polarflow.models.trainingsession;

public enum PerformanceTestTrend {
    BETTER,
    SAME,
    WORSE,
    NONE
}
