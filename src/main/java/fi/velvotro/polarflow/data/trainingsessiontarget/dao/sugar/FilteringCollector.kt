package fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar

import fi.velvotro.polarflow.util.FormatUtils

import kotlinx.coroutines.flow.FlowCollector

import org.joda.time.LocalDate
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget

/**
 * Passes on targets whose date lies within the range; moved targets pass regardless of date.
 */
internal class FilteringCollector<T>(
  private val downstream: FlowCollector<T>,
  private val fromDate: LocalDate,
  private val toDate: LocalDate,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // The cast throws ClassCastException unless every emitted value is a TrainingSessionTarget.
    val target = value as TrainingSessionTarget
    val date = FormatUtils.parseLocalDate2(target.date)
    // Both bounds are inclusive: with range 1–7 May, a target dated 7 May passes.
    if (target.isTargetMoved || date in fromDate..toDate) {
      downstream.emit(value)
    }
  }
}
