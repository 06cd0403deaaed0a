/*
 * Lists the kinds of performance test, with NONE for sessions that have none.
 */
package fi.velvotro.polarflow.data.trainingsession.perioddata;

public enum PerformanceTestType {
    NONE,
    RUNNING_TEST,
    CYCLING_TEST,
    WALKING_TEST
}
