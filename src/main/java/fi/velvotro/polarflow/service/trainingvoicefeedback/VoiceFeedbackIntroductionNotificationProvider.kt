/*
 * Publishes an in-app introduction card for training voice feedback through a state flow that
 * starts empty. On construction, a coroutine reads the first stored settings value and then posts
 * a card. The card carries the current on/off flag and two callbacks: one toggles and persists the
 * flag, and the other closes the card. A close by the user marks the introduction as shown and
 * clears the card after a short delay. hideNotification clears the card at once and cancels the
 * whole scope.
 */
package fi.velvotro.polarflow.service.trainingvoicefeedback

import fi.velvotro.polarflow.core.notifications.inappnotification.InAppNotificationSource
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository
import fi.velvotro.polarflow.models.notifications.inappnotification.EmptyNotification
import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationType
import fi.velvotro.polarflow.models.notifications.inappnotification.VoiceFeedbackIntroductionNotification
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class VoiceFeedbackIntroductionNotificationProvider(
    private val repository: VoiceFeedbackRepository,
    private val dispatcher: CoroutineDispatcher
) : InAppNotificationSource {
    /**
     * Typed as Any so it can hold either EmptyNotification or the introduction card; collectors
     * only ever see the latest value.
     */
    private val notificationState = MutableStateFlow<Any>(EmptyNotification)
    private var voiceFeedbackOn = false

    private val scope = CoroutineScope(dispatcher)

    init {
        scope.launch {
            // Only the first emitted settings value is read, so later changes in the repository do
            // not refresh the card.
            voiceFeedbackOn = repository.getVoiceFeedbackSettings().first().voiceFeedbackOn
            updateVoiceFeedbackIntroductionNotification()
        }
    }

    override fun getNotificationType(): InAppNotificationType =
        InAppNotificationType.VOICE_FEEDBACK_INTRODUCTION

    override fun getNotificationFlow(): Flow<Any> = notificationState

    fun hideNotification() {
        closeNotification(isUserIntended = false)
    }

    private fun closeNotification(isUserIntended: Boolean) {
        if (isUserIntended) {
            scope.launch {
                repository.setIntroductionShown()
                // The card stays visible for 700 ms after the introduction is recorded as shown,
                // then it is cleared while the provider's scope stays alive.
                delay(700L)
                notificationState.value = EmptyNotification
                // Cancels the scope of this launched coroutine only
                cancel()
            }
        } else {
            notificationState.value = EmptyNotification
            // Once the scope is cancelled, the toggle and close callbacks of any card still held
            // by a collector launch nothing.
            scope.cancel()
        }
    }

    private fun switchVoiceFeedback() {
        scope.launch {
            // The flag is flipped before it is persisted, so the card republished below already
            // shows the new state before the delayed close clears it.
            voiceFeedbackOn = !voiceFeedbackOn

            repository.setVoiceFeedBackEnabled(voiceFeedbackOn)
            updateVoiceFeedbackIntroductionNotification()
            closeNotification(true)
        }
    }

    private fun updateVoiceFeedbackIntroductionNotification() {
        notificationState.value = VoiceFeedbackIntroductionNotification(
            voiceFeedbackOn,
            ::switchVoiceFeedback,
            { closeNotification(true) }
        )
    }
}
