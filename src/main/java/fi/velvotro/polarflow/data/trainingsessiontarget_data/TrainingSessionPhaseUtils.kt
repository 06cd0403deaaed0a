/*
 * Expands a phase list into the order in which the phases run, writing each repetition out as its
 * own entry. A jump phase sends iteration back to an earlier phase. A SparseIntArray keyed by the
 * jumping phase's index counts how many jumps back have happened.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget_data

import android.util.SparseIntArray

import fi.velvotro.remote.representation.protobuf.ExercisePhase.PbPhase

object TrainingSessionPhaseUtils {

    fun parsePhases(phases: List<PbPhase>) : List<PhaseData> {
        val phaseDataList = mutableListOf<PhaseData>()
        val repeatCounts = SparseIntArray()

        var phaseIndex = 0
        while (phaseIndex < phases.size) {
            val pbPhase = phases[phaseIndex]

            // A phase without a jump index repeats in place repeatCount + 1 times. A jumping phase
            // is added once per pass, and its repeatCount counts jumps instead.
            val loopCount = if(pbPhase.hasJumpIndex()) 1 else pbPhase.repeatCount + 1
            for (i in 0..<loopCount) {
                phaseDataList.add(PhaseData(pbPhase, phaseIndex))
            }

            // jumpIndex is one-based. Example: phases A, B, C where C has jumpIndex 2 and
            // repeatCount 2 give A, B, C, B, C, B, C. The first visit to C stores 1 and jumps
            // back, the second stores 2 and jumps back, and the third finds 2 >= 2 and moves past
            // C.
            if (pbPhase.jumpIndex > 0 && pbPhase.repeatCount > 0) {
                val currentCount = repeatCounts.get(phaseIndex, -1)

                // After the increment below, iteration continues from index jumpIndex - 1
                if (currentCount == -1) {
                    repeatCounts.put(phaseIndex, 1)
                    phaseIndex = pbPhase.jumpIndex - 2
                } else if (currentCount >= pbPhase.repeatCount) {
                    // Removing the counter lets an outer jump that returns before this phase run
                    // this inner loop in full again, so it does not pass straight through.
                    repeatCounts.delete(phaseIndex)
                } else {
                    repeatCounts.put(phaseIndex, currentCount + 1)
                    phaseIndex = pbPhase.jumpIndex - 2
                }
            }
            ++phaseIndex
        }
        return phaseDataList
    }

    /**
     * mIndex is the phase's position in the input list, so repeated entries share both the same
     * PbPhase and the same index.
     */
    class PhaseData(val mPhase: PbPhase, val mIndex: Int)
}
