package fi.velvotro.polarflow.models.sync.datasynchronizer;

import org.joda.time.DateTime;

/**
 * Placeholder reference: the epoch as its time and zero for the identifier, ecosystem id and last
 * modified.
 */
public final class EmptyReference implements DataReference {
    public static final EmptyReference INSTANCE = new EmptyReference();

    private EmptyReference() {

    }

    @Override
    public DateTime getDateTime() { return new DateTime(0L); }

    @Override
    public long getIdentifier() {
        return 0L;
    }

    @Override
    public long getEcosystemId() {
        return 0L;
    }

    @Override
    public long getLastModified() {
        return 0L;
    }
}
