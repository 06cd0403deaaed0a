/*
 * Drives spoken training feedback from a provider. While the provider reports feedback as
 * available, it binds the voice feedback service and collects four streams from it: training
 * state, unit preference, feedback items and locale. Each feedback item becomes queued speech. A
 * separate collector tracks whether the app is in the foreground; together with the training
 * state, this decides, through the notification controller's listeners, when the bound service is
 * promoted to or removed from foreground. Three coroutine scopes keep these lifetimes apart:
 * feature collectors, the provider's availability stream and the app foreground stream.
 * setTrainingVoiceFeedbackProvider must run before anything is spoken, because it creates the
 * speaker token the service connection reads, and destroy ends all three scopes.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

import android.app.Notification
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Observer
import audio.AudioSpeakerToken
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.notifications.inappnotification.InAppNotificationObserver
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.startForegroundCompat
import fi.velvotro.polarflow.core.utils.ForegroundServiceStarter.startForegroundServiceSafely
import fi.velvotro.polarflow.core.voicefeedback.audio.VoiceFeedbackInterface
import fi.velvotro.polarflow.core.voicefeedback.audio.VoiceFeedbackService
import fi.velvotro.polarflow.core.voicefeedback.audio.VoiceFeedbackServiceImplementation
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedback
import fi.velvotro.polarflow.models.notifications.inappnotification.VoiceFeedbackNotification
import fi.velvotro.polarflow.models.voicefeedback.TrainingAppState
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import notifications.ForegroundServiceCallback
import java.util.Locale
import java.util.concurrent.TimeUnit

class TrainingVoiceFeedbackHandler(private val context: Context,
                                   private val userPreferencesRepository: UserPreferencesRepository,
                                   private val dispatcherProvider: DispatcherSet,
                                   private val trainingVoiceFeedbackNotificationProvider: TrainingVoiceFeedbackController,
                                   private val foregroundServiceNotification: ForegroundServiceCallback) {

    /**
     * Holds the four feature collectors started by enableVoiceFeedback; disableVoiceFeedback
     * cancels only its children, so the scope stays usable for the next enable.
     */
    private val scope = CoroutineScope(dispatcherProvider.defaultDispatcher)
    /**
     * Holds the availability collection for the current provider; replacing the provider cancels
     * its children before launching a new one.
     */
    private val providerScope = CoroutineScope(dispatcherProvider.defaultDispatcher)
    private val foregroundStateScope = CoroutineScope(dispatcherProvider.defaultDispatcher)

    private var ttsEnabled = true
    private var muted = false
    private var voiceFeedbackEnabled = false
    private var serviceForeground = false
    /**
     * Starts outside training with sport id 0, so no notification or foreground promotion happens
     * until the provider reports an active state.
     */
    private var trainingAppState = TrainingAppState("NOT_IN_TRAINING", 0)
    private var appInForeground = true
    private var trainingVoiceFeedbackProvider: TrainingVoiceFeedbackState? = null
    private var inAppNotificationObserver: InAppNotificationObserver? = null
    /**
     * Copied from the provider; when true, the service state is observed and disabling waits for
     * the current utterance before unregistering.
     */
    private var finishOngoingFeedback = false
    /**
     * Pending while the service state reports true and completed when it turns false, so awaiting
     * it waits out speech already in progress.
     */
    private var speakJob: CompletableDeferred<Boolean>? = null
    private var destroyJob: Job? = null
    private var ttsLocale: Locale? = null

    var voiceFeedbackService: VoiceFeedbackInterface? = null
    /**
     * Set only by setTrainingVoiceFeedbackProvider; the connection callback reads it, which holds
     * because binding happens only after that provider's availability stream emits true.
     */
    lateinit var audioSpeakerToken: AudioSpeakerToken

    private val voiceFeedbackServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
            Logger.verbose(TAG, "Voice Feedback bound $audioSpeakerToken")
            // The observer is added here, in the connection callback on the main thread, only when
            // the provider asked to finish ongoing feedback.
            val newVoiceFeedbackService = (binder as VoiceFeedbackService.ServiceProvider).service
            if (finishOngoingFeedback) {
                newVoiceFeedbackService.state.observeForever(foregroundStateObserver)
            }
            voiceFeedbackService = newVoiceFeedbackService
            // A mute toggled before binding completes is honoured here, because the token is
            // registered only when not muted.
            if (!muted) {
                newVoiceFeedbackService.register(audioSpeakerToken)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Logger.verbose(TAG, "Voice Feedback unbound")
            // Without unregistering here, the token would stay registered with a service instance
            // this handler no longer references.
            voiceFeedbackService?.unregister(audioSpeakerToken)
            voiceFeedbackService = null
        }
    }

    private val foregroundStateObserver = Observer<Boolean> { updateSpeakJob(it) }

    /**
     * For example, state true completes any previous deferred and creates a fresh one; a following
     * false completes that fresh one, so a later await returns at once.
     */
    private fun updateSpeakJob(isForeground: Boolean) {
        if (isForeground) {
            with(speakJob) {
                this?.complete(true)
            }
            speakJob = CompletableDeferred()
        } else {
            with(speakJob) {
                this?.complete(true)
            }
        }
    }

    private fun isLanguageInitialized() = ttsLocale != null

    fun isServiceBound() = voiceFeedbackService != null

    private fun ensureForegroundService() {
        val foregroundServiceIntent = Intent(context, VoiceFeedbackServiceImplementation::class.java)
        // The app foreground flag is passed along; when starting fails, the user is shown a
        // notification asking to allow the foreground service instead.
        val startingForegroundSucceeded = startForegroundServiceSafely(context, appInForeground, foregroundServiceIntent)
        if (!startingForegroundSucceeded) {
            foregroundServiceNotification.showAllowForegroundServiceNotification(foregroundServiceIntent)
        }
    }

    private fun stopForegroundService() {
        // Stopping is deferred: the controller decides when to invoke this listener, and only then
        // is the flag cleared and the notification removed.
        trainingVoiceFeedbackNotificationProvider.setStateListener {
            serviceForeground = false
            (voiceFeedbackService as? Service)?.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        }
    }

    /**
     * Compares against lowercased constants, so only exactly lowercase state strings such as
     * "exercise" count as active.
     */
    private fun isActiveTrainingState() =
            trainingAppState.state == EXEWAIT.lowercase() ||
                    trainingAppState.state == EXERCISE.lowercase() ||
                    trainingAppState.state == PAUSED.lowercase() ||
                    trainingAppState.state == TRANSITION.lowercase()

    private fun requestForegroundNotification() {
        // Promotion is deferred until the controller hands over a notification through this
        // listener.
        trainingVoiceFeedbackNotificationProvider.setFeedbackListener {
            startForegroundWithNotification(it)
        }
    }

    private fun startForegroundWithNotification(notification: Notification) {
        // The flag is set even when the service is not a Service instance, so no second request is
        // made for this foreground period.
        serviceForeground = true
        (voiceFeedbackService as? Service)?.let {
            ensureForegroundService()
            startForegroundCompat(it, trainingVoiceFeedbackNotificationProvider.feedbackId, notification)
        }
    }

    private fun updateForegroundState() {
        if (isActiveTrainingState()) {
            // Within training, promotion is needed only in the background; for example,
            // backgrounding during "exercise" with no foreground service requests a notification,
            // and returning to the app stops it.
            if (appInForeground && serviceForeground) {
                stopForegroundService()
            } else if (!appInForeground && !serviceForeground) {
                requestForegroundNotification()
            }
        } else if (serviceForeground) {
            stopForegroundService()
        }
    }

    private fun refreshNotification() {
        if (isActiveTrainingState()) {
            updateVoiceFeedbackNotification()
        } else {
            trainingVoiceFeedbackNotificationProvider.cancel()
        }
    }

    private suspend fun speakFeedback(feedback: VoiceFeedback, audioTag: VoiceFeedbackSource) {
        try {
            // If the language wait timed out, ttsLocale!! throws here; the catch logs it and the
            // feedback item is dropped.
            val text = feedback.toSpeech(
                    context,
                    ttsLocale!!,
                    ttsEnabled,
                    trainingAppState.sportId,
                    audioTag
            )
            speakText(text, feedback.priority)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to convert voice feedback to speech: $feedback", e)
        }
    }

    private fun bindVoiceFeedbackService() {
        val voiceFeedbackServiceIntent =
                Intent(context, VoiceFeedbackServiceImplementation::class.java)
        context.bindService(
                voiceFeedbackServiceIntent,
                voiceFeedbackServiceConnection,
                Context.BIND_AUTO_CREATE)
    }

    private fun enableVoiceFeedback(audioTag: VoiceFeedbackSource) {
        Logger.verbose(TAG, "enableVoiceFeedback")
        voiceFeedbackEnabled = true
        muted = false
        // Binding is asynchronous; the collectors started below wait for the connection before
        // speaking or setting the language.
        bindVoiceFeedbackService()
        inAppNotificationObserver?.addProvider(trainingVoiceFeedbackNotificationProvider)
        refreshNotification()

        // Each stream gets its own child coroutine, so a suspension in one collector, such as
        // waiting for binding, does not hold up the others.
        scope.launch {
            launch {
                collectTrainingState()
            }
            launch {
                collectUsedUnits()
            }
            launch {
                collectVoiceFeedback(audioTag)
            }
            launch {
                collectLocale()
            }
        }
    }

    private suspend fun disableVoiceFeedback() {
        Logger.verbose(TAG, "disableVoiceFeedback")
        if (!voiceFeedbackEnabled) {
            voiceFeedbackEnabled = false
            return
        }
        // Cancelling the collectors first stops new speech from being queued while the remaining
        // teardown steps run.
        scope.coroutineContext.cancelChildren()
        // A local copy is taken because the connection callback can clear the field while this
        // function suspends.
        val voiceFeedbackService = voiceFeedbackService
        if (finishOngoingFeedback && voiceFeedbackService != null && voiceFeedbackService.isInitialized()) {
            speakJob?.let {
                Logger.verbose(TAG, "Waiting for speak to finish with: $audioSpeakerToken")
                // Suspends until updateSpeakJob completes the deferred, meaning the service
                // reported its speaking state as false.
                awaitAll(it)
            }
            speakJob = null
            withContext(dispatcherProvider.mainDispatcher) {
                voiceFeedbackService.unregister(audioSpeakerToken)
            }
            Logger.verbose(TAG, "Waiting for speak finished with: $audioSpeakerToken")
        }
        this.voiceFeedbackService?.unregister(audioSpeakerToken)
        // Observer removal is moved to the main dispatcher, the thread the connection callback
        // added the observer on.
        withContext(dispatcherProvider.mainDispatcher) {
            voiceFeedbackService?.state?.removeObserver(foregroundStateObserver)
        }
        if (isServiceBound()) {
            // unbindService can throw, so the failure is logged and the remaining teardown still
            // runs.
            try {
                context.unbindService(voiceFeedbackServiceConnection)
            } catch (e: Exception) {
                Logger.warn(TAG, "Exception when unbinding voiceFeedbackServiceConnection!", e)
            }
            this.voiceFeedbackService = null
        }
        trainingVoiceFeedbackNotificationProvider.cancel()
        stopForegroundService()
        inAppNotificationObserver?.removeProvidersOfType(trainingVoiceFeedbackNotificationProvider.notificationType)
        voiceFeedbackEnabled = false
    }

    fun setApplicationForegroundStateProvider(applicationForegroundStateProvider: TrainingVoiceFeedbackSource) {
        // Only one foreground state source is collected at a time; a new one replaces the previous
        // collector.
        foregroundStateScope.coroutineContext.cancelChildren()
        foregroundStateScope.launch {
            collectApplicationForegroundState(applicationForegroundStateProvider)
        }
    }

    fun setInAppNotificationObserver(observer: InAppNotificationObserver) {
        this.inAppNotificationObserver = observer
        // An observer set while feedback is already enabled still gets the provider; otherwise
        // enableVoiceFeedback adds it later.
        if (voiceFeedbackEnabled) {
            observer.addProvider(trainingVoiceFeedbackNotificationProvider)
        }
    }

    fun setTrainingVoiceFeedbackProvider(provider: TrainingVoiceFeedbackState,
                                         source: VoiceFeedbackSource) {
        // Drops the previous provider's availability collection before the token and finish flag
        // are overwritten.
        providerScope.coroutineContext.cancelChildren()
        trainingVoiceFeedbackProvider = provider
        // The token name includes the provider's audio tag, so each provider speaks under its own
        // token.
        audioSpeakerToken = AudioSpeakerToken("${TAG}_with_${provider.audioTag}")
        finishOngoingFeedback = provider.shouldFinishOngoingFeedback()
        Logger.debug(TAG, "setTrainingVoiceFeedbackProvider audioSpeakerToken: $audioSpeakerToken")
        providerScope.launch {
            trainingVoiceFeedbackProvider!!.voiceFeedbackState
                    .distinctUntilChanged()
                    .collect(providerAvailabilityCollector(source, this))
        }
    }

    /**
     * Follows the provider's training state; a failing state stream counts as not in training.
     * Leaving training waits until the speech engine has gone quiet, so the last cue is not cut.
     */
    private suspend fun collectTrainingState() {
        trainingVoiceFeedbackProvider!!.trainingAppState
                .filterNotNull()
                .distinctUntilChanged()
                .catch { trainingAppState = TrainingAppState("NOT_IN_TRAINING", 0) }
                .onEach {
                    if (it.state.equals("NOT_IN_TRAINING", true)) {
                        // Polls every 300 ms while the service state reports true, delaying the
                        // non-training state and the notification cancel it triggers.
                        delay(300)
                        while (voiceFeedbackService?.state?.value == true) {
                            delay(300)
                        }
                    }
                }
                .collect {
                    // The state is stored before refreshing, because both refreshNotification and
                    // updateForegroundState read it.
                    trainingAppState = it
                    refreshNotification()
                    updateForegroundState()
                }
    }

    /** Units are spoken metric unless the user has chosen another system. */
    private suspend fun collectUsedUnits() {
        userPreferencesRepository.getUsedUnitsFlow()
                .distinctUntilChanged()
                .collect { ttsEnabled = it == SystemOfMeasurement.METRIC }
    }

    /** Each feedback is spoken once the service is bound and the language is set. */
    private suspend fun collectVoiceFeedback(source: VoiceFeedbackSource) {
        // Items are handled one at a time; while one waits for binding or language, later items
        // queue behind it.
        trainingVoiceFeedbackProvider!!.voiceFeedback.collect { feedback ->
            if (feedback == null) return@collect
            if (!isServiceBound()) {
                // The wait returns after at most five seconds even when unbound; speakText then
                // skips the item because the service is null.
                waitVoiceFeedbackServiceBinding()
            }
            if (!isLanguageInitialized()) {
                waitForLanguageInitialization()
            }
            speakFeedback(feedback, source)
        }
    }

    private suspend fun collectLocale() {
        trainingVoiceFeedbackProvider!!.locale.collect { locale ->
            if (locale == null) return@collect
            try {
                if (!isServiceBound()) {
                    // After a timed-out wait the locale is still stored, so later feedback can be
                    // converted, but setLanguage reaches no service.
                    waitVoiceFeedbackServiceBinding()
                }
                updateLanguage(locale)
            } catch (exception: Exception) {
                Logger.error(TAG, "Failed to update voice feedback language", exception)
            }
        }
    }

    private suspend fun collectApplicationForegroundState(applicationForegroundStateProvider: TrainingVoiceFeedbackSource) {
        applicationForegroundStateProvider.feedbackFlow.collect {
            // Stored before updating, because updateForegroundState reads the new value.
            appInForeground = it
            updateForegroundState()
        }
    }

    /**
     * Enables feedback for the source while the provider reports it available; on false, one
     * disable runs at a time.
     */
    private fun providerAvailabilityCollector(source: VoiceFeedbackSource, scope: CoroutineScope) =
            FlowCollector<Boolean> { available ->
                if (available) {
                    enableVoiceFeedback(source)
                } else if (destroyJob == null) {
                    // Joining inside the collector holds back the next availability value until
                    // teardown finishes; a false arriving while a destroy runs is ignored.
                    destroyJob = scope.launch {
                        disableVoiceFeedback()
                    }
                    try {
                        destroyJob?.join()
                    } finally {
                        destroyJob = null
                    }
                }
            }

    private suspend fun waitForLanguageInitialization() {
        try {
            // Polls every 50 ms for up to 5000 ms; on timeout the error is logged and the function
            // returns normally, so the caller continues anyway.
            withTimeout(TimeUnit.SECONDS.toMillis(SERVICE_BINDING_TIMEOUT_SECONDS)) {
                while (!isLanguageInitialized()) {
                    delay(50)
                }
            }
        } catch (e: TimeoutCancellationException) {
            Logger.error(TAG, "Voice feedback language was not initialized in " +
                    "$SERVICE_BINDING_TIMEOUT_SECONDS seconds", e)
        }
    }

    private suspend fun waitVoiceFeedbackServiceBinding() {
        try {
            withTimeout(TimeUnit.SECONDS.toMillis(SERVICE_BINDING_TIMEOUT_SECONDS)) {
                while (!isServiceBound()) {
                    delay(50)
                }
            }
        } catch (e: TimeoutCancellationException) {
            Logger.error(TAG, "Voice feedback service was not bound in " +
                    "$SERVICE_BINDING_TIMEOUT_SECONDS seconds", e)
        }
    }

    private fun speakText(text: String, priority: Int) {
        if (text.isNotBlank()) {
            // Only priority 1 maps to HIGH; every other value, including 0 or negatives, is queued
            // as DEFAULT.
            val p = if (priority == 1) VoiceFeedbackInterface.Priority.HIGH else VoiceFeedbackInterface.Priority.DEFAULT
            Logger.debug(TAG, "Text to speech: '$text' priority: $p")
            voiceFeedbackService?.enqueueSpeech(
                    audioSpeakerToken,
                    text,
                    trainingAppState.state == InternalTestModeState,
                    p
            )
        }
    }

    /**
     * Passed as the notification's action; refreshing afterwards re-shows the notification with
     * the new muted value.
     */
    private fun toggleMute() {
        muted = !muted
        if (muted) {
            voiceFeedbackService?.unregister(audioSpeakerToken)
        } else {
            voiceFeedbackService?.register(audioSpeakerToken)
        }
        refreshNotification()
    }

    private fun updateLanguage(language: Locale) {
        // Stored before the service call, so language counts as initialized even when no service
        // is bound yet.
        ttsLocale = language
        Logger.verbose(TAG, "update language: $language")
        voiceFeedbackService?.setLanguage(language)
    }

    private fun updateVoiceFeedbackNotification() {
        Logger.verbose(TAG, "updateVoiceFeedbackNotification, isMuted: $muted")
        trainingVoiceFeedbackNotificationProvider.showNotification(
                VoiceFeedbackNotification(
                        muted,
                        this::toggleMute
                ))
    }

    fun destroy() {
        Logger.debug(TAG, "destroy")
        // Runs inside providerScope; a disable already in progress is not started again, and the
        // final cancelChildren also cancels this coroutine and any running availability collector.
        providerScope.launch {
            if (destroyJob == null) {
                destroyJob = launch {
                    disableVoiceFeedback()
                }
                try {
                    destroyJob?.join()
                } finally {
                    destroyJob = null
                }
            }
            scope.cancel()
            foregroundStateScope.cancel()
            providerScope.coroutineContext.cancelChildren()
        }
    }
}

private const val TAG = "TrainingVoiceFeedbackHandler"
/**
 * Shared by both the binding wait and the language wait.
 */
private const val SERVICE_BINDING_TIMEOUT_SECONDS = 5L
/**
 * Stored uppercase but compared lowercased in isActiveTrainingState.
 */
private const val EXEWAIT = "EXEWAIT"
private const val EXERCISE = "EXERCISE"
private const val PAUSED = "PAUSED"
private const val TRANSITION = "TRANSITION"
private const val InternalTestModeState = "internal_test_mode"
