/*
 * Holds two private constants: a TAG string and a maximum phase count of 200.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data;

public final class PhaseRepeatDataKt {
    private static final String TAG = "PhaseRepeat";
    private static final int TRAINING_SESSION_TARGET_MAX_PHASES = 200;
}
