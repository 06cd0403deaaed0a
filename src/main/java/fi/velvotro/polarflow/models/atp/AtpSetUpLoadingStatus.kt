/*
 * Sealed set of setup loading states; every state is a singleton except
 * WorkoutPreviewPeriodLoaded, which carries its loaded WorkoutData.
 */
package fi.velvotro.polarflow.models.atp

sealed class AtpSetUpLoadingStatus {
    data object Loading : AtpSetUpLoadingStatus()

    data object PrefilledProfileUnavailable : AtpSetUpLoadingStatus()

    data object PrefilledProfileAvailable : AtpSetUpLoadingStatus()

    data object Error : AtpSetUpLoadingStatus()

    data object Offline : AtpSetUpLoadingStatus()

    data object ProgramStarting : AtpSetUpLoadingStatus()

    data object ProgramStarted : AtpSetUpLoadingStatus()

    data object SuggestedProgramsLoaded : AtpSetUpLoadingStatus()

    /**
     * As a data class, two instances are equal when their WorkoutData values are equal.
     */
    data class WorkoutPreviewPeriodLoaded(val workoutData: WorkoutData) : AtpSetUpLoadingStatus()
}
