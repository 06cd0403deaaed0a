package fi.velvotro.polarflow.widgets.workers

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import fi.velvotro.polarflow.models.widgetmodels.ActivityDataModelsKt

/**
 * Runs at midnight (scheduled by WidgetUtils.scheduleMidnightReset) and tells the widget receivers
 * that the day has changed.
 *
 * Both widget types share one unique midnight work, so the reset goes to every widget receiver of
 * the app; each receiver reschedules the next reset itself while it has an active session.
 */
class MidnightWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val intent = Intent(ActivityDataModelsKt.WIDGET_UPDATE_ACTION).apply {
            // Limited to this app, so only its own widget providers receive the reset.
            setPackage(applicationContext.packageName)
            putExtra(ActivityDataModelsKt.WIDGET_RESET_EXTRA, "")
        }
        applicationContext.sendBroadcast(intent)
        return Result.success()
    }
}
