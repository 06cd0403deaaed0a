/*
 * Holds a single private string constant named TAG.
 */
package fi.velvotro.polarflow.data.atp;

public final class AtpRateDataKt {
    private static final String TAG = "AtpRateData";
}
