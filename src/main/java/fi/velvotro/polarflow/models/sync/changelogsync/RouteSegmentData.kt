package fi.velvotro.polarflow.models.sync.changelogsync

/**
 * Singleton domain with id 13 that, like RouteData, opts out of time-frame sync.
 */
object RouteSegmentData : Domain(13) {

    override fun allowTimeFrameSync(): Boolean {
        return false
    }
}
