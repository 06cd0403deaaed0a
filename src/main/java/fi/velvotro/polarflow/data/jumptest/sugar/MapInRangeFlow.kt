/*
 * Flow that turns a date flow into a flow of reference lists: collecting it collects upstream, and
 * for each emitted date it emits the DAO's references for the range given at construction.
 */
package fi.velvotro.polarflow.data.jumptest.sugar

import fi.velvotro.polarflow.data.jumptest.JumpTestLocalReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.joda.time.DateTime
import org.joda.time.LocalDate

private class MapInRangeFlow(
    private val upstream: Flow<LocalDate>,
    private val dao: JumpTestSugarDao,
    private val fromDateTime: DateTime,
    private val toDateTime: DateTime
) : Flow<List<JumpTestLocalReference>> {
    /**
     * It emits one list per upstream date, so an upstream flow that completes without dates yields
     * no list at all.
     */
    override suspend fun collect(collector: FlowCollector<List<JumpTestLocalReference>>) {
        return upstream.collect(MapInRangeCollector(collector, dao, fromDateTime, toDateTime))
    }
}
