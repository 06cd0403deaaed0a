/*
 * Starts six coroutines in the receiving scope: five setup routines and route-point collection. It
 * returns without waiting for any of them.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches all GPS observer coroutines for the training recording activity.
 */
internal fun kotlinx.coroutines.CoroutineScope.launchGpsObservers(
    activity: TrainingRecordingWorkoutActivity
) {
    // Each gets its own launch, so one suspended collector does not block the others.
    launch { setupGpsObservers1(activity) }
    launch { setupGpsObservers2(activity) }
    launch { setupGpsObservers3(activity) }
    launch { setupGpsObservers4(activity) }
    launch { setupGpsObservers5(activity) }
    launch { collectRoutePoints(activity) }
}
