/*
 * Collects the date source through RangeMapCollector on each collection, so every upstream date
 * produces a fresh reference list for the fixed DateTime bounds; those bounds must be non-null
 * once dates arrive.
 */
package fi.velvotro.polarflow.data.orthostatictest.sugar

import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestLocalReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime
import org.joda.time.LocalDate

class RangeMapFlow(
    private val source: Flow<LocalDate>,
    private val dao: OrthostaticTestSugarDao,
    private val fromDateTime: DateTime?,
    private val toDateTime: DateTime?
) : Flow<List<OrthostaticTestLocalReference>> {

    override suspend fun collect(collector: FlowCollector<List<OrthostaticTestLocalReference>>) {
        source.collect(RangeMapCollector(collector, dao, fromDateTime, toDateTime))
    }
}
