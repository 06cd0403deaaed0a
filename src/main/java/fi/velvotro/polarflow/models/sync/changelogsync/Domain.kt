package fi.velvotro.polarflow.models.sync.changelogsync

sealed class Domain(val domainId: Int) {

    companion object {
        /**
         * Maps known ids to their fixed domain objects; any unlisted id becomes Generic carrying
         * that id, so lookup never fails.
         */
        fun fromId(id: Int): Domain {
            return when (id) {
                4 -> Alertness
                5 -> CircadianBedtime
                9 -> SleepSkinTemp
                10 -> Ecg
                11 -> Spo2
                12 -> RouteData
                13 -> RouteSegmentData
                14 -> UserDeviceDomain
                else -> Generic(id)
            }
        }
    }

    /**
     * Defaults to true; subclasses may override it to refuse time-frame sync.
     */
    open fun allowTimeFrameSync(): Boolean {
        return true
    }

    /**
     * Appends the numeric domain id, so Generic domains with different ids stay distinguishable.
     */
    override fun toString(): String {
        return super.toString() + " domainId: " + domainId
    }
}
