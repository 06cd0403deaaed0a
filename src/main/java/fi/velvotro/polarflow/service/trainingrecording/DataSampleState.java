/*
 * Validity state of a recorded sample, including samples measured during a pause.
 */
package fi.velvotro.polarflow.service.trainingrecording;

public enum DataSampleState {
    VALID,
    INVALID,
    MEASURED_DURING_PAUSE
}
