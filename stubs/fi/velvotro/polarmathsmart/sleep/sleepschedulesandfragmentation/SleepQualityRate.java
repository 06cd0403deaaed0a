// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation;

public enum SleepQualityRate {
    ANSWER_NOT_AVAILABLE,
    SLEEP_POORLY,
    SLEEP_RATHER_POORLY,
    SLEEP_NOT_POORLY_NOR_WELL,
    SLEEP_RATHER_WELL,
    SLEEP_WELL
}
