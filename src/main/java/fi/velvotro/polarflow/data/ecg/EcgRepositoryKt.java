/*
 * Holds a private tag string, reachable only from inside this class.
 */
package fi.velvotro.polarflow.data.ecg;

public final class EcgRepositoryKt {
    private static final String TAG = "EcgRepository";
}
