/*
 * Turns the coroutine flows from FeatureStatusProvider, which say whether a feature can be shown
 * to the user, into RxJava Observables for three fixed feature types. Each method drops
 * consecutive repeated values before converting, so subscribers see only changes.
 */
package fi.velvotro.polarflow.core.remoteconfig

import fi.velvotro.polarflow.models.sync.PolarFeatureType
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.rx3.asObservable

class FeatureStatusRxProvider(
    private val featureStatusProvider: FeatureStatusProvider,
) {

    fun observeAlertness(): Observable<Boolean> {
        return featureStatusProvider.canBeShownToUserFlow(PolarFeatureType.ALERTNESS).distinctUntilChanged().asObservable()
    }

    fun observeAdaptiveTrainingProgram(): Observable<Boolean> {
        return featureStatusProvider.canBeShownToUserFlow(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM).distinctUntilChanged().asObservable()
    }

    fun observeSleepSkinTemperature(): Observable<Boolean> {
        return featureStatusProvider.canBeShownToUserFlow(PolarFeatureType.SLEEP_SKIN_TEMPERATURE).distinctUntilChanged().asObservable()
    }
}
