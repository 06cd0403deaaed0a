/*
 * Reports whether a data provider service is available or not.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public enum DataProviderServiceStatus {
    OK,
    UNAVAILABLE
}
