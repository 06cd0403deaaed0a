package fi.velvotro.polarflow.activity.main.share;

/**
 * Controls availability of the social media sharing feature.
 */
public abstract class SharingFeatures {

    /**
     * Returns whether sharing should be available for the user.
     *
     * @return always {@code true}
     */
    public static boolean isSharingSupported() {
        // Sharing is never switched off here, so callers' unsupported paths are never taken.
        return true;
    }
}
