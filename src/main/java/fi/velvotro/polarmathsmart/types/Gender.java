package fi.velvotro.polarmathsmart.types;

/**
 * Gender
 *
 * User gender
 */

public enum Gender {
    /**
     * Declaration order defines ordinal().
     */
    MALE,
    FEMALE;

}
