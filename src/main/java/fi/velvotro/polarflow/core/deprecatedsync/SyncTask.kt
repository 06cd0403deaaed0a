package fi.velvotro.polarflow.core.deprecatedsync

import catalogue.DeviceCatalogue
import fi.velvotro.polarflow.core.deprecatedsync.syncsequence.SyncSequenceCancellationException
import fi.velvotro.polarflow.core.sync.SyncTask as SuspendSyncTask
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs either as a Callable or through the suspend call, which stores the availability flags
 * before delegating.
 */
abstract class SyncTask : SuspendSyncTask, Callable<SyncTaskResult> {

    /**
     * Application-wide objects the entity sync tasks look up for themselves.
     */
    interface SyncComponents {
        fun getDeviceCatalogue(): DeviceCatalogue
    }

    private val cancelled = AtomicBoolean(false)
    @JvmField
    var isRemoteAvailable: Boolean = false
    @JvmField
    var deviceAvailable: Boolean = false

    /**
     * Get name of the sync task
     */
    abstract override fun getName(): String

    /**
     * The task name as a property, used by Kotlin subclasses as their log tag. Open: the Kotlin tasks under the Java
     * LegacySyncTask override it, and their getter then overrides taskName() too.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    open val name: String
        @JvmName("taskName") get() = getName()

    /**
     * Launches the given sync task through SyncManager
     * using the current device and remote availability.
     *
     * @param syncTask sync task
     */
    protected open fun launchSyncTask(syncTask: SyncTask): SyncTaskFuture? {
        // Passes this task's own flags, which are only set by the suspend call.
        return launchSyncTask(syncTask, deviceAvailable, isRemoteAvailable)
    }

    /**
     * Launches the given sync task through SyncManager.
     *
     * @param syncTask sync task
     * @param deviceAvailable whether the device is available
     * @param remoteAvailable whether remote is available
     */
    protected open fun launchSyncTask(
        syncTask: SyncTask,
        deviceAvailable: Boolean,
        remoteAvailable: Boolean
    ): SyncTaskFuture? {
        // Passes this task as the parent of the launched task.
        return SyncManager.launchWithChecks(
            syncTask,
            this,
            deviceAvailable,
            remoteAvailable
        )
    }

    val isCancelled: Boolean
        get() = cancelled.get()

    override suspend fun call(isRemoteAvailable: Boolean, deviceAvailable: Boolean): SyncTaskResult =
        this.run {
            this.isRemoteAvailable = isRemoteAvailable
            this.deviceAvailable = deviceAvailable
            call()
        }

    /**
     * Instructs SyncTask to cancel. Returns true only for the call that cancelled it.
     */
    fun cancel(): Boolean {
        // getAndSet makes only the first caller see false, so onCancelled runs at most once even
        // under concurrent calls.
        val cancelled = !this.cancelled.getAndSet(true)
        if (cancelled) {
            onCancelled()
        }
        return cancelled
    }

    open fun onCancelled() {
        // general impl does nothing
    }

    /**
     * Always returns false.
     */
    fun cancelCurrent(): Boolean {
        return false
    }

    open fun canCauseDeviceSyncFail(): Boolean {
        return false
    }

    /**
     * Check if two sync tasks overlap.
     */
    open fun overlapsWith(other: SyncTask): Boolean {
        // Default overlap is equality; subclasses can widen it to detect conflicting tasks.
        return this == other
    }

    @Throws(CancellationException::class)
    open fun throwIfCancelled() {
        // Also treats thread interruption as cancellation, so interrupted worker threads stop at
        // the next check.
        if (this.isCancelled || Thread.currentThread().isInterrupted) {
            throw SyncSequenceCancellationException(
                "${getName()} cancelled",
                false
            )
        }
    }
    open fun print() {}
}
