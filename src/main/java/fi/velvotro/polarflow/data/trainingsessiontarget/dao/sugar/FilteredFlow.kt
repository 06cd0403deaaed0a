/*
 * Wraps a target flow so that each collection passes its elements through FilteringCollector with
 * the fixed date range; nothing is read from upstream until collect is called.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.joda.time.LocalDate
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget

private class FilteredFlow(
  private val upstream: Flow<TrainingSessionTarget>,
  private val fromDate: LocalDate,
  private val toDate: LocalDate,
) : Flow<TrainingSessionTarget> {
  override suspend fun collect(collector: FlowCollector<TrainingSessionTarget>) {
    upstream.collect(FilteringCollector(collector, fromDate, toDate))
  }
}
