/*
 * Re-queries the DAO for uncompleted targets in the range whenever an upstream element arrives.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar

import kotlinx.coroutines.flow.FlowCollector

import org.joda.time.LocalDate
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetSummary

internal class MappingCollector(
  private val downstream: FlowCollector<List<TrainingSessionTargetSummary>>,
  private val dao: TrainingSessionTargetSugarDao,
  private val fromDate: LocalDate,
  private val toDate: LocalDate,
) : FlowCollector<TrainingSessionTarget> {
  /**
   * The incoming target is ignored and only signals a reload. The whole current list is emitted
   * downstream each time.
   */
  override suspend fun emit(value: TrainingSessionTarget) {
    downstream.emit(dao.findUncompletedTargetsInRange(fromDate, toDate))
  }
}
