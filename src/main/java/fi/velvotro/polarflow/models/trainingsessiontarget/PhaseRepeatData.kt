/*
 * Models a repeat block where the phase at 1-based index jumpFrom jumps back to jumpTo, running
 * that span repeatCount times. The companion builds these blocks from a phase list's jump indexes
 * and repeat counts. It then uses them to count how many phases the list expands to, and the
 * largest repeat count that keeps that total within 200.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

import fi.velvotro.polarflow.core.utils.Logger

class PhaseRepeatData(
    val jumpFrom: Int, // index starting from 1
    val jumpTo: Int, // index starting from 1
    repeatCount: Int,
    val repeatNestLevel: PhaseRepeatNestLevel
) {
    var repeatCount: Int = repeatCount
    set(value) {
        validateRepeatCount(value)
        field = value
    }

    init {
        validateRepeat()
    }

    fun getPhasesCountInRepeat(): Int {
        // Inclusive span length; e.g. jumpFrom 5 and jumpTo 3 give 3 phases.
        return jumpFrom - (jumpTo - 1)
    }

    fun getTotalAmountOfPhasesInRepeat(): Int {
        return getPhasesCountInRepeat() * repeatCount
    }

  private fun validateRepeat() {
    }

    enum class PhaseRepeatNestLevel {
        LEVEL_INNER,
        LEVEL_OUTER
    }

    companion object {
        private const val TAG = "PhaseRepeat"

        private fun isPhaseInsideRepeat(repeat: PhaseRepeatData, phaseIndex: Int): Boolean {
           return phaseIndex in repeat.jumpTo..repeat.jumpFrom
        }

        private fun isPhaseInsideRepeats(repeats: List<PhaseRepeatData>, phaseIndex: Int): Boolean {
            for (r in repeats) {
                if (isPhaseInsideRepeat(r, phaseIndex)) {
                    return true
                }
            }
            return false
        }

        private fun validateRepeatCount(count: Int) {
        }

        fun getAmountOfPhasesInPhasesData(phases: List<PhaseTargetData>): Int {
            var sum = 0
            val repeats = getRepeatsFromPhasesData(phases)
            var i = 0
            if (repeats.isEmpty()) {
                sum = phases.size
            } else {
                // Uses a 1-based index. Non-jumping phases inside a repeat add nothing, because
                // the jumping phase adds its whole span times repeatCount plus one. E.g. for five
                // phases where phase 4 jumps to 2 with repeatCount 2, phases 1 and 5 add 1 each
                // and phase 4 adds 3 × 3, for a total of 11.
                for (phase in phases) {
                    i++
                    if (isPhaseInsideRepeats(repeats, i)) {
                        if (phase.nextPhaseJumpIndex <= 0) {
                            continue
                        }
                        val phases = (i - phase.nextPhaseJumpIndex + 1)
                        sum += (phase.repeatCount + 1) * phases
                    } else {
                        sum++
                    }
                }
            }
            Logger.debug(TAG, "getAmountOfPhases found $sum phases")
            return sum
        }

        fun getMaxAllowedRepeatCount(repeat: PhaseRepeatData, phases: List<PhaseTargetData>): Int {

            val repeatsInPhasesData = getAmountOfPhasesInPhasesData(phases)
            // Subtracts the phases outside this repeat from 200, then splits the rest into whole
            // passes. E.g. a total of 11 with this repeat at 9 gives 198 / 3 = 66.
            val allowedAmount = (200 - (repeatsInPhasesData - repeat.getTotalAmountOfPhasesInRepeat()))
            return allowedAmount / repeat.getPhasesCountInRepeat()
        }
        fun getRepeatByJumpFromIndex(index: Int, repeats: List<PhaseRepeatData>): PhaseRepeatData? {
            return repeats.find { it.jumpFrom == index }
        }

        fun getRepeatsFromPhasesData(phases: List<PhaseTargetData>): List<PhaseRepeatData> {
            val repeats = mutableListOf<PhaseRepeatData>()
            var parentRepeat: PhaseRepeatData? = null
            var i = 0

            for (e in phases) {
                i++
                if ((e.nextPhaseJumpIndex <= 0) || (e.repeatCount <= 0)) {
                    continue
                }

                // OUTER when the jump lands at or before the jumpFrom of the repeat added last.
                val nestLevel = if (parentRepeat != null && e.nextPhaseJumpIndex <= parentRepeat.jumpFrom) {
                    PhaseRepeatNestLevel.LEVEL_OUTER
                } else {
                    PhaseRepeatNestLevel.LEVEL_INNER
                }
                // The stored count is the phase's repeatCount plus one, which includes the first
                // pass.
                parentRepeat = PhaseRepeatData(i, e.nextPhaseJumpIndex, e.repeatCount + 1, nestLevel)

                repeats.add(parentRepeat)
            }
            return repeats.toList()
        }
    }
}
