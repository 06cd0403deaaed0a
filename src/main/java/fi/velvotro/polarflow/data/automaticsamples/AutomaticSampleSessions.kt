/*
 * Groups the heart rate sample batches recorded on one calendar date.
 */
package fi.velvotro.polarflow.data.automaticsamples

import org.joda.time.LocalDate

data class AutomaticSampleSessions(val date: LocalDate, val heartRateSamples: List<AutomaticHeartRateSamples>)
