/*
 * Provides helpers for the two kinds of Glance home-screen widget, activity and training: action
 * parameter keys, intents that open app screens from a widget, checks for login and running
 * sessions, and WorkManager scheduling. refreshWidget enqueues a date-range sync whose range and
 * features depend on the widget type, then schedules a shared midnight reset job. cancelWidgetWork
 * cancels one type's tagged work and schedules the reset again for the other type if that type
 * still has widgets. Analytics, dispatchers and the current user come from WidgetServices through
 * EntryPointAccessors, not through constructor injection.
 */
package fi.velvotro.polarflow.widgets.utils

import app.dispatch.DispatcherSet
import androidx.glance.action.ActionParameters
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.session.GlanceSessionManager
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.models.widgetmodels.WidgetType
import fi.velvotro.polarflow.widgets.ActivityWidget
import fi.velvotro.polarflow.widgets.TrainingWidget
import fi.velvotro.polarflow.widgets.workers.MidnightWorker
import dagger.hilt.android.EntryPointAccessors
import timeutil.DateTimeUtils
import sync.SyncRequestFactory
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDate

internal object WidgetUtils {
    /**
     * The keys are private and reachable only through the getters below, so every caller gets the
     * same key object for each name.
     */
    private val activityWidgetDateKey = ActionParameters.Key<LocalDate>("activityWidgetDate")
    private val activityWidgetSizeKey = ActionParameters.Key<fi.velvotro.polarflow.models.widgetmodels.WidgetSize>("activityWidgetSize")
    private val startDayOfWeekKey = ActionParameters.Key<StartDayOfWeek>("startDayOfWeek")
    private val widgetSugarIdKey = ActionParameters.Key<Long>("widgetSugarId")
    private val widgetDateTimeKey = ActionParameters.Key<DateTime>("widgetDateTime")

    /**
     * isUserLoggedIn and sendAnalyticsEvent both look this up with
     * EntryPointAccessors.fromApplication, fetching it again on each call.
     */
    interface WidgetServices {
        val analytics: Analytics
        val dispatcherProvider: DispatcherSet
        val currentUserProvider: CurrentUserProvider
    }

    fun getWidgetDateTimeKey() = widgetDateTimeKey
    fun getActivityWidgetDateKey() = activityWidgetDateKey
    fun getActivityWidgetSizeKey() = activityWidgetSizeKey
    fun getStartDayOfWeekKey() = startDayOfWeekKey
    fun getWidgetSugarIdKey() = widgetSugarIdKey

    /**
     * Adds a fixed offset to the number and uses the result as one character code, so dayOfWeek 1
     * gives the character with code 58112.
     */
    fun codeToSymbol(dayOfWeek: Int): String = (dayOfWeek + 58111).toChar().toString()

    /**
     * scheduleMidnightReset adds this tag to its request, so cancelWidgetWork can cancel that work
     * by widget type.
     */
    private fun getWidgetTag(widgetType: WidgetType): String =
        when (widgetType) {
            WidgetType.ACTIVITY_WIDGET -> "ActivityWidgetTag"
            WidgetType.TRAINING_WIDGET -> "TrainingWidgetTag"
        }

    /**
     * A non-null trainingTargetId opens the target pager with that id; null opens the analysis
     * pager keyed by dateTime's string form. Both branches also add the week start, taken from
     * dateTime and startDayOfWeek, as epoch milliseconds.
     */
    fun createTrainingIntent(
        context: Context,
        dateTime: DateTime,
        startDayOfWeek: StartDayOfWeek,
        trainingTargetId: Long?,
    ): Intent =
        Intent().apply {
            if (trainingTargetId == null) {
                setClassName(context, "fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisPagerActivity")
                putExtra("intent_natural_key", dateTime.toString())
            } else {
                setClassName(context, "fi.velvotro.polarflow.activity.main.training.trainingtarget.TrainingTargetPagerActivity")
                putExtra("intent_training_target_id", trainingTargetId)
            }
            // A widget starts activities from a non-activity context, and Android requires
            // FLAG_ACTIVITY_NEW_TASK for that.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val startOfWeek = DateTimeUtils.weekStart(dateTime.toLocalDate(), startDayOfWeek).toDate()
            putExtra("intent_training_week_start", startOfWeek.time)
        }

    fun createPreviewMyDayIntent(
        context: Context,
        date: LocalDate,
    ): Intent =
        Intent().apply {
            setClassName(context.packageName, "fi.velvotro.polarflow.activity.main.myday.PreviewMyDayDataActivity")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("preview_my_day_data_type", MyDayDataType.DAILY_ACTIVITY)
            // Joda LocalDate is Serializable, so this call uses the Serializable putExtra
            // overload, and the receiver must read the value back the same way.
            putExtra("selected_date", date)
        }

    fun createLoginIntent(context: Context): Intent =
        Intent().apply {
            setClassName(context.packageName, "fi.velvotro.polarflow.activity.login.LoginActivity")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    /**
     * Gets every Glance id of the matching widget class and checks each one's session key under
     * GlanceSessionManager's lock. Returns false when no widgets of this type exist.
     */
    suspend fun hasActiveSession(
        context: Context,
        widgetType: WidgetType,
    ): Boolean {
        val cls =
            when (widgetType) {
                WidgetType.ACTIVITY_WIDGET -> ActivityWidget::class.java
                WidgetType.TRAINING_WIDGET -> TrainingWidget::class.java
            }
        val widgetManager = GlanceAppWidgetManager(context)
        val ids = widgetManager.getGlanceIds(cls)
        var hasActiveSession = false
        // Any widget with a running session makes the result true.
        ids.forEach { id ->
            val digits = id.toString().filter { it.isDigit() }
            // The key is built from only the digits in the id's text. If that text contains 17,
            // the key is appWidget-17.
            val sessionKey = "appWidget-$digits"
            GlanceSessionManager.runWithLock {
                // Once the result is true, the || skips isSessionRunning, but the lock is still
                // taken for each remaining id.
                hasActiveSession = hasActiveSession || isSessionRunning(context, sessionKey)
            }
        }
        return hasActiveSession
    }

    fun isUserLoggedIn(context: Context): Boolean {
        val logged = EntryPointAccessors.fromApplication(context, WidgetServices::class.java).currentUserProvider.isUserLoggedIn()
        return logged
    }

    /**
     * The sync goes into the queue first. The midnight reset then replaces whatever reset was
     * pending.
     */
    fun refreshWidget(
        context: Context,
        widgetType: WidgetType,
    ) {
        enqueueDateRangeSync(context, widgetType)
        scheduleMidnightReset(context, widgetType)
    }

    /**
     * For an activity widget, the range is the last seven days including today: on the 10th it
     * runs from the 4th to the 10th. For a training widget, it runs from one month back to one
     * month ahead, covering targets and sessions.
     */
    private fun enqueueDateRangeSync(
        context: Context,
        widgetType: WidgetType,
    ) {
        val start =
            when (widgetType) {
                WidgetType.ACTIVITY_WIDGET -> LocalDate.now().minusDays(6)
                WidgetType.TRAINING_WIDGET -> LocalDate.now().minusMonths(1)
            }
        val end =
            when (widgetType) {
                WidgetType.ACTIVITY_WIDGET -> LocalDate.now()
                WidgetType.TRAINING_WIDGET -> LocalDate.now().plusMonths(1)
            }
        val features =
            when (widgetType) {
                WidgetType.ACTIVITY_WIDGET -> listOf(PolarFeatureType.DAILY_ACTIVITY_SAMPLES)
                WidgetType.TRAINING_WIDGET -> listOf(PolarFeatureType.TRAINING_SESSION_TARGETS, PolarFeatureType.TRAINING_SESSIONS)
            }
        val request =
            SyncRequestFactory.createSyncRequest(
                features,
                start,
                end,
                true,
            )
        // The request is enqueued with plain enqueue, not as unique work, so each refresh adds
        // another sync request.
        WorkManager.getInstance(context).enqueue(request)
    }

    suspend fun cancelWidgetWork(
        context: Context,
        widgetType: WidgetType,
    ) {
        val workManager = WorkManager.getInstance(context)
        // The reset carries the tag of whichever type scheduled it last, so this can also cancel a
        // reset the other type still needs.
        workManager.cancelAllWorkByTag(getWidgetTag(widgetType))
        // The reset is shared, so it is scheduled again for the other type while it has widgets.
        val other = if (widgetType == WidgetType.ACTIVITY_WIDGET) WidgetType.TRAINING_WIDGET else WidgetType.ACTIVITY_WIDGET
        val otherCls = if (other == WidgetType.ACTIVITY_WIDGET) ActivityWidget::class.java else TrainingWidget::class.java
        if (GlanceAppWidgetManager(context).getGlanceIds(otherCls).isNotEmpty()) scheduleMidnightReset(context, other)
    }

    /**
     * The delay is the time until the next local midnight, truncated to whole seconds. At 22:30:00
     * it is 5400 seconds.
     */
    fun scheduleMidnightReset(
        context: Context,
        widgetType: WidgetType,
    ) {
        val now = Calendar.getInstance()
        val midnight =
            Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 24)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
        // If the computed time is not after now, one more day is added, so the delay is never
        // negative.
        if (midnight.before(now)) midnight.add(Calendar.HOUR_OF_DAY, 24)
        val delayMillis = midnight.timeInMillis - now.timeInMillis
        val delaySeconds = TimeUnit.MILLISECONDS.toSeconds(delayMillis)
        val constraints =
            Constraints
                .Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .build()
        val midnightRequest =
            OneTimeWorkRequest.Builder(MidnightWorker::class.java)
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .addTag(getWidgetTag(widgetType))
                .build()

        // Both widget types use one unique work name. With REPLACE, at most one reset is pending,
        // and it carries the tag of the type that called last.
        WorkManager
            .getInstance(context)
            .enqueueUniqueWork("MidnightResetWorker", ExistingWorkPolicy.REPLACE, midnightRequest)
    }

    /**
     * withContext waits for the child it launches, so this returns only after logSimpleEvent
     * finishes on the provided dispatcher.
     */
    suspend fun sendAnalyticsEvent(
        context: Context,
        events: Analytics.AnalyticsEvents,
    ) {
        val services = EntryPointAccessors.fromApplication(context, WidgetServices::class.java)
        withContext(services.dispatcherProvider.dispatcher()) {
            launch {
                services.analytics.logSimpleEvent(events)
            }
        }
    }
}
