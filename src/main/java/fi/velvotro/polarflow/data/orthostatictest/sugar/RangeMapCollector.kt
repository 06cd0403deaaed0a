/*
 * Turns each incoming date, whatever its value, into a dao query for references between the two
 * DateTime bounds and emits that list downstream.
 */
package fi.velvotro.polarflow.data.orthostatictest.sugar

import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestLocalReference
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime
import org.joda.time.LocalDate

class RangeMapCollector(
    private val collector: FlowCollector<List<OrthostaticTestLocalReference>>,
    private val dao: OrthostaticTestSugarDao,
    private val fromDateTime: DateTime?,
    private val toDateTime: DateTime?
) : FlowCollector<LocalDate> {

    override suspend fun emit(value: LocalDate) {
        // Both bounds must be non-null when a date arrives, else !! throws.
        collector.emit(
            dao.getOrthostaticTestListReferencesInRange(fromDateTime!!, toDateTime!!)
        )
    }
}
