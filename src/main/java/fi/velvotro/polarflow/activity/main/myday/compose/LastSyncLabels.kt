/*
 * Turns a device's last synchronization time into a headline label plus an optional detail label,
 * and formats how long a running recording has lasted. Syncs on an earlier calendar day are
 * described in days, while syncs on the current date are described by elapsed time in minutes or
 * hours.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import android.content.Context
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.Clock
import fi.velvotro.polarflow.models.device.DeviceInformation
import org.joda.time.Days
import org.joda.time.LocalDate
import timeutil.DateTimeUtils

fun DeviceInformation.syncLabel(context: Context): Pair<String, String?> =
    buildSyncLabel(
        lastSyncMs = previousSynchronizationMillis,
        context = context,
    )

/**
 * Subtracts the recording's start time from the current clock time and lets DateTimeUtils format
 * the result.
 */
fun DeviceInformation.DeviceState.Recording.formatRecordingElapsed(): String =
    DateTimeUtils.formatElapsedHms(Clock.currentTimeMillis() - startTimeMillis)

private fun buildSyncLabel(
    lastSyncMs: Long?,
    context: Context,
): Pair<String, String?> {
    // With no sync on record, only the headline is shown and the detail is null.
    if (lastSyncMs == null) return context.getString(R.string.myday_no_synchronizations) to null
    // Compares calendar dates, not 24-hour spans. For example, a sync at 23:50 checked at 00:10
    // counts as one day and shows "yesterday".
    val days =
        Days.daysBetween(
            LocalDate(lastSyncMs),
            LocalDate(Clock.now),
        ).days
    val lastSync = context.getString(R.string.myday_last_synchronized)
    if (days == 1) return lastSync to context.getString(R.string.yesterday)
    if (days > 1) return lastSync to context.getString(R.string.myday_sync_days, days.toString())

    // Elapsed time in milliseconds: up to 90 s counts as recent, then minutes, one hour, hours.
    val syncTimeDiff = Clock.currentTimeMillis() - lastSyncMs
    // Only reached when the day count is zero or negative. Integer division truncates, so 150000
    // ms shows 2 minutes and 9000000 ms shows 2 hours. Exactly 90000 ms matches the first branch
    // because the first matching branch wins.
    return when {
        syncTimeDiff in 0L..90000L -> context.getString(R.string.last_sync_recently) to null
        syncTimeDiff in 90000L until 3600000L -> lastSync to context.getString(R.string.myday_sync_minutes, (Clock.currentTimeMillis() - lastSyncMs).div(60000).toString())
        // Each range ends where the next begins, so else only sees two hours or more, or a
        // negative difference.
        syncTimeDiff in 3600000L until 7200000L -> lastSync to context.getString(R.string.myday_sync_hour, "1")
        else -> lastSync to context.getString(R.string.myday_sync_hours, (Clock.currentTimeMillis() - lastSyncMs).div(3600000).toString())
    }
}
