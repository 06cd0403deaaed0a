/*
 * Eight running performance grades, ordered from NONE up to ELITE.
 */
package fi.velvotro.polarmathsmart.types;

public enum RunningPerformanceLevel {
    NONE,
    VERY_LOW,
    LOW,
    FAIR,
    MODERATE,
    GOOD,
    VERY_GOOD,
    ELITE
}
