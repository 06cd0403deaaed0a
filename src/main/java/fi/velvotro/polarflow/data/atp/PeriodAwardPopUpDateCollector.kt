/*
 * From each emitted list of periods, picks the start date that drives a period award pop-up, or
 * null. If any confirmed period still lacks an award, no date is given. Otherwise the first
 * confirmed, awarded period still inside its grace window supplies its start date.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramPeriod
import fi.velvotro.polarflow.models.atp.PeriodState
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

class PeriodAwardPopUpDateCollector(private val unsafeFlow: FlowCollector<LocalDate?>): FlowCollector<List<AdaptiveTrainingProgramPeriod>> {

    override suspend fun emit(value: List<AdaptiveTrainingProgramPeriod>) {
        val confirmedPeriodWithoutAwardExistsInWeek = value.find {
            it.periodState == PeriodState.CONFIRMED && it.awardType == null
        } != null

        // This check comes first, so an unawarded confirmed period suppresses the date even when
        // an awarded one is also in the list.
        if (confirmedPeriodWithoutAwardExistsInWeek) {
            unsafeFlow.emit(null)
            return
        }

        // An awarded period stays eligible for the pop-up until four days after its end date
        val confirmedPeriodWithAwardCurrentAndGracePeriodDeliveredDate = value.find {
            // For an end date on day 10, the cutoff is day 14, so the period qualifies through day
            // 13 and not on day 14. The current date comes from the default time zone.
            it.periodState == PeriodState.CONFIRMED && it.awardType != null &&
                    LocalDate(it.endDate).plusDays(4).isAfter(LocalDate.now())
        }?.startDate

        // Null also goes out when no period qualifies. When several qualify, the first in list
        // order wins.
        unsafeFlow.emit(confirmedPeriodWithAwardCurrentAndGracePeriodDeliveredDate)
    }
}
