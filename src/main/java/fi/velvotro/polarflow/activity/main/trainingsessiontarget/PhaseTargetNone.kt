/*
 * A target state with no data; the private constructor makes the static instance field its only
 * object.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget

class PhaseTargetNone private constructor() : TrainingSessionTargetState() {
    companion object {
        @JvmField
        val instance = PhaseTargetNone()
    }
}
