package fi.velvotro.polarflow.models.sync.changelogsync;

/**
 * Domain for an arbitrary id; unlike the singletons, many instances can exist.
 */
public final class Generic extends Domain {
    public Generic(int domainId){
        super(domainId, null);
    }

    /**
     * Two Generic instances with the same id are equal, so they collapse in sets and maps.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Generic) {
            Generic other = (Generic)obj;
            return other.getDomainId() == this.getDomainId();
        }

        return false;
    }

    @Override
    public int hashCode(){
        return getDomainId();
    }
}
