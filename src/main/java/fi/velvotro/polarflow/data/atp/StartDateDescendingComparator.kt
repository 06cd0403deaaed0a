/*
 * Orders periods by start date with the latest first, by comparing the second argument's start
 * date against the first's. Equal start dates compare as zero.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.PeriodWithWeeks

internal class StartDateDescendingComparator : Comparator<PeriodWithWeeks> {
    override fun compare(
        periodA: PeriodWithWeeks,
        periodB: PeriodWithWeeks
    ): Int =
        compareValues(
            periodB.trainingProgramPeriod.startDate,
            periodA.trainingProgramPeriod.startDate
        )
}
