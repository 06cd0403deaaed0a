/*
 * Models loops in a phased target, where a phase jumps back to an earlier phase for a set number
 * of passes. The companion derives these loops from a phase list using 1-based phase indices. It
 * then uses them to work out how many phases the target has once every loop is unrolled. From that
 * total it caps how many passes a single loop may have. Instances only hold the loop's bounds, its
 * pass count and its nesting level.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

import fi.velvotro.polarflow.util.AppLogger

class PhaseRepeatData(
    val jumpFrom: Int,
    val jumpTo: Int,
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

    enum class PhaseRepeatNestLevel {
        LEVEL_INNER,
        LEVEL_OUTER
    }

    companion object {
        private fun validateRepeatCount(repeatCount: Int) {
        }

        /**
         * Both bounds are inclusive: jumpTo is the first phase of the loop and jumpFrom is its
         * last.
         */
        private fun isPhaseInsideRepeat(repeat: PhaseRepeatData, phaseIndex: Int): Boolean {
            return (phaseIndex >= repeat.jumpTo) && (phaseIndex <= repeat.jumpFrom)
        }

        private fun isPhaseInsideRepeats(repeats: List<PhaseRepeatData>, phaseIndex: Int): Boolean {
            repeats.forEach {
                if (isPhaseInsideRepeat(it, phaseIndex)) {
                    return true
                }
            }
            return false
        }

        /**
         * Counts phases as if every loop were unrolled. A phase inside a loop adds nothing by
         * itself; the phase that jumps back adds the whole loop body times its passes. Example:
         * four phases, where phase 3 jumps to 2 with repeatCount 2. Phase 1 adds 1, phase 2 adds
         * 0, phase 3 adds (3-2+1)*(2+1)=6 and phase 4 adds 1, giving 8.
         */
        fun getAmountOfPhasesInPhasesData(phases: List<PhaseTargetData>): Int {
            var amountOfPhases: Int

            val repeats = getRepeatsFromPhasesData(phases)
            if (repeats.isEmpty()) {
                amountOfPhases = phases.size
            } else {
                var phaseIndex = 0
                amountOfPhases = 0
                phases.forEach { phase ->
                    phaseIndex += 1
                    if (isPhaseInsideRepeats(repeats, phaseIndex)) {
                        if (phase.nextPhaseJumpIndex > 0) {
                            val phasesInRepeat = phaseIndex - phase.nextPhaseJumpIndex + 1
                            val repeatCount = phase.repeatCount + 1
                            amountOfPhases += phasesInRepeat * repeatCount
                        }
                    } else {
                        amountOfPhases += 1
                    }
                }
            }
            AppLogger.a("PhaseRepeat", "getAmountOfPhases found $amountOfPhases phases")
            return amountOfPhases
        }

        /**
         * Subtracts this loop's own unrolled phases from the total, then divides the space left
         * under 200 by the loop's body length, using integer division. Example from the count
         * above: 8-6=2 phases come from elsewhere, so (200-2)/2 gives at most 99 passes.
         */
        fun getMaxAllowedRepeatCount(repeat: PhaseRepeatData, phases: List<PhaseTargetData>): Int {
            val amountOfPhasesAddedByOtherRepeats =
                getAmountOfPhasesInPhasesData(phases) - repeat.getTotalAmountOfPhasesInRepeat()
            val maxRepeatCount: Int =
                ((200 - amountOfPhasesAddedByOtherRepeats) / repeat.getPhasesCountInRepeat())
            return maxRepeatCount
        }

        fun getRepeatByJumpFromIndex(jumpFromIndex: Int, repeats: List<PhaseRepeatData>): PhaseRepeatData? {
            for (repeat: PhaseRepeatData in repeats) {
                if (repeat.jumpFrom == jumpFromIndex) {
                    return repeat
                }
            }
            return null
        }

        /**
         * Only phases with both a jump index and a repeat count above zero make a loop. jumpFrom
         * is the 1-based position of the jumping phase. A loop is OUTER when it jumps to or before
         * the end of the previous loop; for example, a loop ending at 3 followed by phase 5
         * jumping to 2 is outer.
         */
        fun getRepeatsFromPhasesData(phases: List<PhaseTargetData>): List<PhaseRepeatData> {
            val repeats = mutableListOf<PhaseRepeatData>()
            var previousRepeat: PhaseRepeatData? = null
            var currentIndex = 0
            phases.forEach { phase ->
                currentIndex += 1
                if (phase.nextPhaseJumpIndex > 0 && phase.repeatCount > 0) {
                    val level = if (previousRepeat != null && phase.nextPhaseJumpIndex <= previousRepeat!!.jumpFrom) {
                        PhaseRepeatNestLevel.LEVEL_OUTER
                    } else {
                        PhaseRepeatNestLevel.LEVEL_INNER
                    }
                    // The stored count is the proto value plus one, so it counts every pass
                    // including the first.
                    val currentRepeat = PhaseRepeatData(currentIndex, phase.nextPhaseJumpIndex, (phase.repeatCount + 1), level)
                    repeats.add(currentRepeat)
                    previousRepeat = currentRepeat
                }
            }
            return repeats.toList()
        }
    }

    /**
     * The count is inclusive, so a phase that jumps to itself gives 1.
     */
    fun getPhasesCountInRepeat(): Int {
        return (jumpFrom - jumpTo) + 1
    }

    fun getTotalAmountOfPhasesInRepeat(): Int {
        return getPhasesCountInRepeat() * repeatCount
    }

    // No repeat structure validation rules yet
    private fun validateRepeat() {
    }
}
