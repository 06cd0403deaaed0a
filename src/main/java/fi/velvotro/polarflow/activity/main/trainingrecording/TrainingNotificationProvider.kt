/*
 * Keeps an ongoing Android notification for a training recording in step with the recording's
 * state, sport name, elapsed duration and distance. startTrainingNotifications must run first: it
 * sets up the low-importance channel, the manager and the builder, and publishes the builder
 * through LiveData. Until then, every repost is skipped, though incoming values are still stored.
 * Callers feed values through the exposed observer and flow collectors and set the state. Duration
 * samples and state changes repost the notification, while distance samples only store the value
 * for the next repost.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.trainingrecording_data.TrainingNotificationProviderInterface
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DistanceDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DurationDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.RecordingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timeutil.DateTimeUtils
import app.units.UnitConverter

class TrainingNotificationProvider internal constructor(
    applicationContext: Context,
    private val notificationId: Int,
    private val notificationBuilderProvider: (Context, String) -> NotificationCompat.Builder = { context, channel ->
        NotificationCompat.Builder(context, channel)
    }
) : TrainingNotificationProviderInterface {

    private val context: Context = applicationContext

    private lateinit var notificationManager: NotificationManager
    private lateinit var notificationBuilder: NotificationCompat.Builder

    private var notificationLiveData: MutableLiveData<NotificationCompat.Builder> = MutableLiveData()
    override fun getNotification(): LiveData<NotificationCompat.Builder> = notificationLiveData

    private var sportName: String = ""
    override fun getSportNameObserver(): Observer<String> = sportNameObserver

    private val sportNameObserver: Observer<String> = Observer { name ->
        sportName = name
    }

    private var duration: Long = 0L
    override fun getDurationCollector(): FlowCollector<DataSample> = durationCollector

    private val durationCollector: FlowCollector<DataSample> = object : FlowCollector<DataSample> {
        override suspend fun emit(value: DataSample) {
            // Samples are dropped unless recording is ONGOING, so the shown time stays frozen
            // while paused or stopped. The repost then runs on the main dispatcher, whatever
            // dispatcher the flow emits on.
            if (recordingState == RecordingState.ONGOING && value is DurationDataSample) {
                duration = value.value
                withContext(Dispatchers.Main) {
                    updateNotification()
                }
            }
        }
    }

    private var distance: Float = INITIAL_DISTANCE_VALUE
    private var imperialUnits: Boolean = false
    override fun getDistanceCollector(): FlowCollector<DataSample> = distanceCollector

    private val distanceCollector: FlowCollector<DataSample> = object : FlowCollector<DataSample> {
        override suspend fun emit(value: DataSample) {
            // Only the value is stored here, with no repost. The new distance first appears at the
            // next duration sample or state change, and samples that arrive while not ONGOING are
            // lost.
            if (recordingState == RecordingState.ONGOING && value is DistanceDataSample) {
                distance = value.value
            }
        }
    }

    private var recordingState: RecordingState = RecordingState.STOPPED
    override fun setRecordingState(recordingState: RecordingState) {
        // Setting the same state again does nothing, so no notification is reposted.
        if (this.recordingState != recordingState) {
            this.recordingState = recordingState
            updateNotification()
        }
    }

    override fun startTrainingNotifications(sportProfile: Int, useImperialUnits: Boolean) {
        imperialUnits = useImperialUnits
        val channelName = context.getString(R.string.training_notification_channel_name)
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Both the channel id and the channel name are the localized channel string, which is also
        // the id later passed to the builder.
        notificationManager.createNotificationChannel(NotificationChannel(
            channelName,
            channelName,
            NotificationManager.IMPORTANCE_LOW))

        // Tapping the notification opens the workout activity. FLAG_UPDATE_CURRENT reuses any
        // existing pending intent with request code 0 and replaces its extras.
        val resultPendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, TrainingRecordingWorkoutActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationColor = ContextCompat.getColor(context, R.color.py_yellow)
        notificationBuilder = notificationBuilderProvider(context, channelName)
            .setColor(notificationColor)
            .setSmallIcon(R.drawable.ic_stat_polar_flow)
            .setOngoing(true)
            .setContentIntent(resultPendingIntent)
            .setLargeIcon(RecordingIconProvider.getSensorIcon(sportProfile))
            .setContentTitle(getStateLabel())
        // The LiveData holds the same builder object that updateNotification later changes in
        // place. LiveData.setValue must be called on the main thread.
        notificationLiveData.value = notificationBuilder
    }

    private fun updateNotification() {
        // Calls made before startTrainingNotifications fall through silently, because the lateinit
        // fields would otherwise throw.
        if (isInitialized()) {
            notificationBuilder
                .setContentTitle(getStateLabel())
                .setContentText(buildContentText())
            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }

    private fun buildContentText(): String {
        return StringBuilder()
            .append(sportName)
            .append(" - ")
            .append(DateTimeUtils.formatElapsedHms(duration))
            .also { appendDistance(it) }
            .toString()
    }

    private fun appendDistance(stringBuilder: StringBuilder) {
        // While distance is still the -1 marker, the text is just "sport - time". After any
        // distance sample, " - " is appended, followed by the formatted distance with the unit
        // symbol added directly after it, with no space.
        if (distance != INITIAL_DISTANCE_VALUE) {
            stringBuilder
                .append(" - ")
                .append(UnitConverter.formatDistance(distance, imperialUnits))
                .append(context.getString(getUnitResId(imperialUnits)))
        }
    }

    @StringRes
    private fun getUnitResId(imperialUnits: Boolean) = when (imperialUnits) {
        true -> R.string.unit_symbol_mil
        false -> R.string.unit_symbol_km
    }

    // STOPPED and PAUSED share the paused label, so only ONGOING shows the running label.
    private fun getStateLabel(): String = when (recordingState) {
        RecordingState.STOPPED, RecordingState.PAUSED -> context.getString(R.string.recording_paused)
        RecordingState.ONGOING -> context.getString(R.string.recording_running)
    }

    // Both fields are assigned only in startTrainingNotifications, so this is false until that
    // call has run.
    private fun isInitialized() = ::notificationBuilder.isInitialized && ::notificationManager.isInitialized

    companion object {
        // Marks that no distance sample has been received yet.
        const val INITIAL_DISTANCE_VALUE: Float = -1.0F
    }
}
