package voicefeedback

/**
 * Time source of the voice feedback engine (queue order of equal-priority speech).
 */
interface SystemClock {
    fun elapsedRealtime(): Long
}

/** [SystemClock] on Android's monotonic clock. */
class SystemClockImpl : SystemClock {
    override fun elapsedRealtime(): Long = android.os.SystemClock.elapsedRealtime()
}
