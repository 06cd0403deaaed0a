/*
 * Enumerates three kinds of detailed sleep data: stages, plus, or none.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram;

public enum DetailedSleepDataType {
    STAGES,
    PLUS,
    NODATA
}
