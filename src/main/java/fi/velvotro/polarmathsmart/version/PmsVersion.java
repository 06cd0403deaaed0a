package fi.velvotro.polarmathsmart.version;

/**
 * Defines an interface for PMS version.
 */
public interface PmsVersion {

    /**
     * Get PMS version.
     *
     * @return {@link PmsVersionInfo} containing PMS version.
     */
    PmsVersionInfo getPmsVersion();
}
