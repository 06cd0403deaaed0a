/*
 * Final holder class for two private constants: a log tag string and a phase limit of 200.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget;

public final class PhaseRepeatDataKt {

    private static final String TAG = "PhaseRepeat";
    private static final int TRAINING_SESSION_TARGET_MAX_PHASES = 200;
}
