/*
 * Converts each list of adaptive training programs received from upstream into archived program
 * card data and passes the result downstream. The archived programs card flow creates this
 * collector and collects its upstream with it.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgram
import fi.velvotro.polarflow.models.atp.ArchivedProgramCardData
import kotlinx.coroutines.flow.FlowCollector

internal class ArchivedProgramsCardCollector(
    private val downstream: FlowCollector<List<ArchivedProgramCardData>>,
) :
    FlowCollector<List<AdaptiveTrainingProgram>> {

    /**
     * Programs missing a start or end level are dropped first, so the non-null assertions in the
     * mapping cannot throw. A list with no complete programs is still emitted, as an empty list.
     */
    override suspend fun emit(value: List<AdaptiveTrainingProgram>) {
        downstream.emit(
            value
                .filter { it.startLevel != null && it.endLevel != null }
                .map { adaptiveTrainingProgram ->
                    ArchivedProgramCardData(
                        uuid = adaptiveTrainingProgram.programIdentifier,
                        startDate = adaptiveTrainingProgram.startDate,
                        endDate = adaptiveTrainingProgram.endDate,
                        startLevel = adaptiveTrainingProgram.startLevel!!,
                        endLevel = adaptiveTrainingProgram.endLevel!!,
                    )
                },
        )
    }
}
