package fi.velvotro.polarflow.models.sync.changelogsync

/**
 * Singleton domain with id 12 that opts out of time-frame sync.
 */
object RouteData : Domain(12) {

    override fun allowTimeFrameSync(): Boolean {
        return false
    }
}
