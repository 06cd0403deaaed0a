/*
 * Turns a stream of targets into a stream of summary lists by routing each upstream element
 * through MappingCollector. Each element triggers a fresh range query, so three upstream emissions
 * produce three lists.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.joda.time.LocalDate
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetSummary

private class MappedFlow(
  private val upstream: Flow<TrainingSessionTarget>,
  private val dao: TrainingSessionTargetSugarDao,
  private val fromDate: LocalDate,
  private val toDate: LocalDate,
) : Flow<List<TrainingSessionTargetSummary>> {
  override suspend fun collect(collector: FlowCollector<List<TrainingSessionTargetSummary>>) {
    upstream.collect(MappingCollector(collector, dao, fromDate, toDate))
  }
}
