/*
 * Decides when to show the NPS rating query for an active training program, and records the user's
 * answers or cancellation through AtpRepository. shouldShowFitnessProgramNPSQuery is the main
 * check. It needs remote NPS config and a program start date, makes sure default query data
 * exists, then requires the start-based delay to have passed, the long query to be unanswered and
 * a network connection. The setters only log and forward to the repository.
 */
package fi.velvotro.polarflow.data.atp

import network.NetworkConnectionStatusProvider
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.remoteconfig_models.NpsQueryConfig
import org.joda.time.LocalDate

class AtpRateData(
    private val atpRepository: AtpRepository,
    remoteConfig: RemoteConfig
) {
    /**
     * Read once at construction, so later remote config changes are not seen by this instance;
     * when it is null, both public date-based checks return false.
     */
    private val npsConfig: NpsQueryConfig? = remoteConfig.npsQueryConfig

    private suspend fun ensureNPSFitnessProgramQueryDataExists() {
        if (atpRepository.getAdaptiveTrainingProgramNPSQueryData() == null) {
            Logger.debug(TAG, "Creating default NPS Fitness Program Query Data")
            atpRepository.createDefaultNpsAtpRateData()
        }
    }

    /**
     * Uses the long-term delay once the short query is answered, otherwise the free-trial delay.
     * isAfter is strict, so with a delay of 14 days and start day S, the result first becomes true
     * on S+15.
     */
    private suspend fun hasEnoughDaysAfterFitnessProgramStart(
        programStartDate: LocalDate,
        npsQueryConfig: NpsQueryConfig
    ): Boolean {
        val now = LocalDate.now()
        return when (atpRepository.isNpsAtpShortQueryAnswered()) {
            // checks from user 'flag' if user have answered a short query
            true -> {
                now.isAfter(programStartDate.plusDays(npsQueryConfig.fitnessProgramLongTermDelayDays))
            }
            false -> {
                now.isAfter(programStartDate.plusDays(npsQueryConfig.fitnessProgramFreeTrialDelayDays))
            }
        }
    }

    private suspend fun isNPSFitnessProgramLongQueryAnswered(): Boolean {
        return atpRepository.isNpsAtpLongQueryAnswered()
    }

    /**
     * Unlike the display check, this ignores the answered flags and only tests the long-term
     * delay; it returns false without config or a start date.
     */
    suspend fun isLongTermFitnessProgramSurvey(): Boolean {
        val programStartDate = atpRepository.getActiveProgramStartDate()
        if (programStartDate == null || npsConfig == null) return false
        return LocalDate.now().isAfter(programStartDate.plusDays(npsConfig.fitnessProgramLongTermDelayDays))
    }

    suspend fun isNPSFitnessProgramQueryCancelled(): Boolean {
        return atpRepository.isNpsAtpQueryCancelled()
    }

    suspend fun setNPSFitnessProgramLongQueryAnswered() {
        Logger.debug(TAG, "NPS FitnessProgram Long Query Answered")
        atpRepository.setNpsAtpLongQueryAnswered()
    }

    suspend fun setNPSFitnessProgramQueryCancelled() {
        Logger.debug(TAG, "NPS Fitness Program Query Cancelled")
        atpRepository.setNpsAtpQueryCancelled()
    }

    suspend fun setNPSFitnessProgramShortQueryAnswered() {
        Logger.debug(TAG, "NPS FitnessProgram Short Query Answered")
        atpRepository.setNpsAtpShortQueryAnswered()
    }

    suspend fun shouldShowFitnessProgramNPSQuery(
        networkConnectionStatusProvider: NetworkConnectionStatusProvider
    ): Boolean {
        val programStartDate = atpRepository.getActiveProgramStartDate()
        if (npsConfig == null || programStartDate == null) return false

        // Runs only after config and start date are confirmed, and before any flag is read, so the
        // flag checks below work on existing query data.
        ensureNPSFitnessProgramQueryDataExists()

        // The required delay after the program start depends on whether the short query was answered
        if (!hasEnoughDaysAfterFitnessProgramStart(programStartDate, npsConfig)) {
            return false
        }
        // The && short-circuits, so the network is checked only when the long query is still
        // unanswered.
        return !isNPSFitnessProgramLongQueryAnswered() && networkConnectionStatusProvider.isConnected()
    }

    companion object {
        private const val TAG = "AtpRateData"
    }
}
