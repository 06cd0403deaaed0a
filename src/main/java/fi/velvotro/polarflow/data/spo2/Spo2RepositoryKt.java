/*
 * Holds only a private log tag constant for the SpO2 repository.
 */
package fi.velvotro.polarflow.data.spo2;

public final class Spo2RepositoryKt {
    private static final String TAG = "Spo2Repository";
}
