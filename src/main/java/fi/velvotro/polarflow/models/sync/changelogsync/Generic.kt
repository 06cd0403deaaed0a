package fi.velvotro.polarflow.models.sync.changelogsync

/**
 * Domain for an arbitrary id; unlike the singletons, many instances can exist.
 */
class Generic(domainId: Int) : Domain(domainId) {

    /**
     * Two Generic instances with the same id are equal, so they collapse in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Generic) {
            return other.domainId == this.domainId
        }

        return false
    }

    override fun hashCode(): Int {
        return domainId
    }
}
