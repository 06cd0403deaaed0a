/*
 * Orders training program weeks by start date, earliest first, so sorting a week list with it
 * gives chronological order.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramWeek

class AtpDiaryDataComparator : Comparator<AdaptiveTrainingProgramWeek> {

    override fun compare(currentItem: AdaptiveTrainingProgramWeek, newItem: AdaptiveTrainingProgramWeek) =
        compareValues(currentItem.startDate, newItem.startDate)
}
