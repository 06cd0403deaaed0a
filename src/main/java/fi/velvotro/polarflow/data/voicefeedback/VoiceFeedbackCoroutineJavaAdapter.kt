/*
 * Exposes voice feedback repository calls to callers that do not use coroutines: one method blocks
 * and returns a plain boolean, and the other turns a combined settings-and-support flow into an
 * RxJava Observable.
 */
package fi.velvotro.polarflow.data.voicefeedback

import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSettings
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSettingsAndSupport
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.runBlocking

class VoiceFeedbackCoroutineJavaAdapter(private val repository: VoiceFeedbackRepository, private val dispatcherProvider: DispatcherSet) {
    // Introduction is shown only for supporting devices where it has not been seen and voice feedback is still off
    fun getShouldShowIntroduction(deviceUuid: DeviceUuid): Boolean {
        // runBlocking holds the calling thread until both suspending reads below have completed.
        return runBlocking {
            val vfSupportedByDevice = repository.isVoiceFeedbackSupportedByDevice(deviceUuid)
            // first() takes only the settings present now and stops collecting, so later changes
            // do not affect this answer.
            val volatileSettings = repository.getVoiceFeedbackSettings().first()
            vfSupportedByDevice && !volatileSettings.introductionShown && !volatileSettings.voiceFeedbackOn
        }
    }

    fun getVoiceFeedbackSettingsAndSupport(deviceUuid: DeviceUuid): Observable<VoiceFeedbackSettingsAndSupport> {
        // combine emits nothing until both flows have emitted once, then emits a new pair whenever
        // either side changes.
        val flow = repository.getVoiceFeedbackCapability(deviceUuid)
            .combine(repository.getVoiceFeedbackSettings()) { isVoiceFeedbackSupportedByDevice: Boolean, voiceFeedbackSettings: VoiceFeedbackSettings ->
                VoiceFeedbackSettingsAndSupport(
                    voiceFeedbackSettings, isVoiceFeedbackSupportedByDevice
                )
            }
        // The Observable collects the flow on the io dispatcher of the injected DispatcherSet.
        return flow.asObservable(dispatcherProvider.io())
    }
}
