/*
 * Sealed set of states for the period award pop-up: loading, two failure states with a flag,
 * loaded, and program continuing or continued.
 */
package fi.velvotro.polarflow.models.atp

sealed class AtpPeriodAwardPopUpLoadingStatus {

    data object Loading : AtpPeriodAwardPopUpLoadingStatus()

    /**
     * Error and Offline are the only states holding data, a finish flag, and equality compares
     * that flag.
     */
    data class Error(val finish: Boolean) : AtpPeriodAwardPopUpLoadingStatus()

    data class Offline(val finish: Boolean) : AtpPeriodAwardPopUpLoadingStatus()

    data object Loaded : AtpPeriodAwardPopUpLoadingStatus()

    data object ProgramContinuing : AtpPeriodAwardPopUpLoadingStatus()

    data object ProgramContinued : AtpPeriodAwardPopUpLoadingStatus()
}
