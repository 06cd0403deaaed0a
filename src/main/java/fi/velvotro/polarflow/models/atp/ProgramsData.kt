/*
 * Bundles the programs state, capability and free-trial eligibility flags, and optional
 * progress-card data.
 */
package fi.velvotro.polarflow.models.atp

data class ProgramsData(
    val programsState: ProgramsState,
    val hasCapability: Boolean,
    val isEligibleForFreeTrial: Boolean,
    val programProgressCardData: ProgramProgressCardData?
)
