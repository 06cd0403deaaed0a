/*
 * Gives a collector the route as a list of map coordinates that grows as new locations arrive,
 * re-emitting the list after each one.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import com.google.android.gms.maps.model.LatLng
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.TrainingRecordingUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.runningFold

class RoutePointsFlow(private val viewModel: TrainingRecordingWorkoutViewModel) {
    suspend fun collectInto(collector: FlowCollector<List<LatLng>>) {
        val existingRoute = viewModel.loadExistingLocationDataOf().toMutableList()

        // Starts from the stored route and appends every new location to the same list
        viewModel.locationDataFlowOf()
            .runningFold(existingRoute) { routePoints, locationItem ->
                TrainingRecordingUtils.addRoutePoint(routePoints, viewModel.toLatLngOf(locationItem))
                // The same list object is returned and emitted every time, so later appends change
                // lists that were already emitted.
                routePoints
            }
            .also { collector.emitAll(it) }

    }
}
