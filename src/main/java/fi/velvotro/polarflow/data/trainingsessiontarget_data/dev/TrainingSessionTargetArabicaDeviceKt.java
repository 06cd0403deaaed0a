/*
 * Holds one private log tag string and nothing else; it has no methods.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget_data.dev;

public final class TrainingSessionTargetArabicaDeviceKt {
    private static final String TAG = "TrainingSessionTargetArabicaDevice";
}
