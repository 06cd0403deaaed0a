/*
 * Date and ecosystem flag are required vals, and every other field defaults to null. The type and
 * jump figures stay mutable vars.
 */
package fi.velvotro.polarflow.data.jumptest

data class JumpTestDeviceReference(
    val date: String,
    val hasEcosystemId: Boolean,
    val modified: String? = null,
    var jumpTestType: JumpTestType? = null,
    var bestJump: Double? = null,
    var averageJump: Double? = null,
    var jumpPowerAvg: Double? = null,
    var recoveredStatus: String? = null
)
