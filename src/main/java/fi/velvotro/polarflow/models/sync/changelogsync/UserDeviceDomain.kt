package fi.velvotro.polarflow.models.sync.changelogsync

/**
 * Singleton domain with id 14 that opts out of time-frame sync.
 */
object UserDeviceDomain : Domain(14) {

    override fun allowTimeFrameSync(): Boolean {
        return false
    }
}
