package fi.velvotro.polarflow.sync

/**
 * State of the service (cloud) sync as the sync executors publish it and BaseActivity shows it
 * in its progress bar.
 */
sealed class ServiceSyncStatus {
    object Idle : ServiceSyncStatus()
    open class NoInternetConnection : ServiceSyncStatus()
    object NoConnection : NoInternetConnection()
    open class InProgress(val progress: Int) : ServiceSyncStatus()
    class Progress(progress: Int) : InProgress(progress)
    open class Finished(val success: Boolean) : ServiceSyncStatus()
    object Completed : Finished(true)
    object Failed : Finished(false)
    object Cancelled : ServiceSyncStatus()
}
