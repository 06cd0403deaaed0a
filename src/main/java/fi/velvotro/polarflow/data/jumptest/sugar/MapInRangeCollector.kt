/*
 * Collector that uses each incoming date only as a trigger: for every date it asks the DAO for the
 * references in a fixed date-time range and sends that list downstream.
 */
package fi.velvotro.polarflow.data.jumptest.sugar

import fi.velvotro.polarflow.data.jumptest.JumpTestLocalReference

import kotlinx.coroutines.flow.FlowCollector

import org.joda.time.DateTime
import org.joda.time.LocalDate

internal class MapInRangeCollector(
    private val downstream: FlowCollector<List<JumpTestLocalReference>>,
    private val dao: JumpTestSugarDao,
    private val fromDateTime: DateTime,
    private val toDateTime: DateTime
) :
    FlowCollector<LocalDate> {
    /**
     * The range comes from the constructor, not from the value, so a repeated date still runs a
     * new query and emits another list.
     */
    override suspend fun emit(value: LocalDate) {
        downstream.emit(dao.getJumpTestListReferencesInRange(fromDateTime, toDateTime))
    }
}
