/*
 * Immutable snapshot of a fitness test's phase, progress and start-time key, sent through the test
 * flow as a TestsHolder. equals and hashCode cover all three fields, so snapshots with the same
 * values are equal.
 */
package fi.velvotro.polarflow.service.tests

class FitnessTestState(
    val currentTestState: TestState,
    val progress: Int,
    // start time as an ISO date-time string
    val testNaturalKey : String
) : TestsHolder() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FitnessTestState) return false

        if (currentTestState != other.currentTestState) return false
        if (progress != other.progress) return false
        if (testNaturalKey != other.testNaturalKey) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, with the usual multiplier of 31, so
        // equal states get equal hashes.
        var result = currentTestState.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + testNaturalKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "FitnessTestState(currentTestState=$currentTestState, progress=$progress, testNaturalKey=$testNaturalKey)"
    }
}
