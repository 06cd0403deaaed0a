/*
 * Sums seconds for each activity class and exposes the totals, merging the continuous and
 * intermittent levels for moderate and vigorous. The constructor adds the same seconds value once
 * for each listed class, so a repeated class counts again. Every total is stored at slot zero of
 * its array; the indexed getters read a given slot, and the matching properties call them with
 * slot zero.
 */
package fi.velvotro.polarflow.models.activity

/**
 * Example: seconds = 60 with classes [LIGHT, LIGHT, SLEEP] gives light = 120 and sleep = 60, and
 * every other total is 0.
 */
class ActivityTimes(seconds: Int, activityClasses: List<ActivityClass>) {
    /**
     * Each array has length one, so count is 1 and any index other than zero throws.
     */
    private val nonWearSecondsArray = LongArray(1)
    private val sleepSecondsArray = LongArray(1)
    private val sedentarySecondsArray = LongArray(1)
    private val lightSecondsArray = LongArray(1)
    private val continuousModerateSecondsArray = LongArray(1)
    private val intermittentModerateSecondsArray = LongArray(1)
    private val continuousVigorousSecondsArray = LongArray(1)
    private val intermittentVigorousSecondsArray = LongArray(1)
    /**
     * This is a fixed constant that is not derived from the constructor arguments.
     */
    val timePeriodInSeconds = 86400L

    init {
        // Each listed class adds the given number of seconds to its total
        for (activityClass in activityClasses) {
            when (activityClass) {
                // Seconds are widened to Long before each addition, so the running totals do not
                // overflow Int.
                ActivityClass.NON_WEAR -> nonWearSecondsArray[DATAPOINT_INDEX] += seconds.toLong()
                ActivityClass.SLEEP -> sleepSecondsArray[DATAPOINT_INDEX] += seconds.toLong()
                ActivityClass.SEDENTARY -> sedentarySecondsArray[DATAPOINT_INDEX] += seconds.toLong()
                ActivityClass.LIGHT -> lightSecondsArray[DATAPOINT_INDEX] += seconds.toLong()
                ActivityClass.CONTINUOUS_MODERATE -> continuousModerateSecondsArray[DATAPOINT_INDEX] += seconds.toLong()
                ActivityClass.INTERMITTENT_MODERATE -> intermittentModerateSecondsArray[DATAPOINT_INDEX] += seconds.toLong()
                ActivityClass.CONTINUOUS_VIGOROUS -> continuousVigorousSecondsArray[DATAPOINT_INDEX] += seconds.toLong()
                ActivityClass.INTERMITTENT_VIGOROUS -> intermittentVigorousSecondsArray[DATAPOINT_INDEX] += seconds.toLong()
            }
        }
    }

    fun getLight(index: Int): Long {
        return lightSecondsArray[index]
    }

    fun getModerate(index: Int): Long {
        // Example: 30 continuous seconds plus 45 intermittent seconds returns 75.
        return continuousModerateSecondsArray[index] + intermittentModerateSecondsArray[index]
    }

    val light: Long
        get() = getLight(DATAPOINT_INDEX)

    val moderate: Long
        get() = getModerate(DATAPOINT_INDEX)

    fun getSedentary(index: Int): Long {
        return sedentarySecondsArray[index]
    }

    val sedentary: Long
        get() = getSedentary(DATAPOINT_INDEX)

    fun getSleep(index: Int): Long {
        return sleepSecondsArray[index]
    }

    val sleep: Long
        get() = getSleep(DATAPOINT_INDEX)

    fun getVigorous(index: Int): Long {
        return continuousVigorousSecondsArray[index] + intermittentVigorousSecondsArray[index]
    }

    val vigorous: Long
        get() = getVigorous(DATAPOINT_INDEX)

    val count: Int
        get() = nonWearSecondsArray.size

    /**
     * Non-wear has no indexed getter and no property, so this method reads slot zero directly.
     */
    fun getNonWear(): Long {
        return nonWearSecondsArray[DATAPOINT_INDEX]
    }

    companion object {
        private const val DATAPOINT_INDEX = 0
        private const val TIME_PERIOD_FULL_DAY = -1
    }
}
