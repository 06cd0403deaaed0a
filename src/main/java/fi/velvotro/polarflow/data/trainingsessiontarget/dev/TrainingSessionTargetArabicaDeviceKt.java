/*
 * Holds one private TAG string constant; the class declares no other members.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.dev;

public final class TrainingSessionTargetArabicaDeviceKt {
    private static final String TAG = "TrainingSessionTargetArabicaDevice";
}
