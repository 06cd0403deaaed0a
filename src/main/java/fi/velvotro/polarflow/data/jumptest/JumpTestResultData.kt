/*
 * Immutable record of one jump test: its type, start time, jump count, continuous-jump duration
 * and the recorded jumps.
 */
package fi.velvotro.polarflow.data.jumptest

data class JumpTestResultData(
        val id: Long = -1,
        val hasEcosystemId: Boolean,
        val startTime: String,
        val testType: JumpTestType,
        val contJumpDurationSeconds: Int,
        val jumpCount: Int,
        val jumps: List<Jump>
)
