/*
 * Stores, for cycling, running and walking, a last update time and a fully-updated flag in its own
 * SharedPreferences file. Each public getter and setter pair maps to one fixed key through the
 * private read and write helpers. A missing value reads as 0 or false, so "never updated" and "not
 * fully updated" look the same as the defaults. All instances open the same file by name, so they
 * share state.
 */
package fi.velvotro.polarflow.db

import android.content.Context
import android.content.SharedPreferences

class PerformanceTestData(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PERFORMANCE_TEST_PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * An absent key returns false rather than throwing, so callers cannot tell "never set" from
     * "set to false".
     */
    private fun readBoolean(key: String) =  prefs.getBoolean(key, false)

    /**
     * An absent key returns 0L, the value a caller sees before any update time was stored.
     */
    private fun readLong(key: String) =  prefs.getLong(key, 0L)

    /**
     * apply makes the new value visible to reads at once and persists it asynchronously; a crash
     * right after can lose it.
     */
    private fun writeBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    private fun writeLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    /**
     * The value is stored as given; no unit or range is checked here.
     */
    fun setCyclingUpdateTime(value: Long) {
        writeLong(PERFORMANCE_TEST_CYCLING_UPDATE_TIME_KEY, value)
    }

    fun setRunningUpdateTime(value: Long) {
        writeLong(PERFORMANCE_TEST_RUNNING_UPDATE_TIME_KEY, value)
    }

    fun setWalkingUpdateTime(value: Long) {
        writeLong(PERFORMANCE_TEST_WALKING_UPDATE_TIME_KEY, value)
    }

    fun getCyclingUpdateTime(): Long {
        return readLong(PERFORMANCE_TEST_CYCLING_UPDATE_TIME_KEY)
    }

    fun getRunningUpdateTime(): Long {
        return readLong(PERFORMANCE_TEST_RUNNING_UPDATE_TIME_KEY)
    }

    fun getWalkingUpdateTime(): Long {
        return readLong(PERFORMANCE_TEST_WALKING_UPDATE_TIME_KEY)
    }

    /**
     * The flag is separate from the update time, so one can change without the other.
     */
    fun setCyclingFullyUpdated(update: Boolean) {
        writeBoolean(PERFORMANCE_TEST_CYCLING_FULLY_UPDATED_KEY, update)
    }

    fun isCyclingFullyUpdated(): Boolean {
        return readBoolean(PERFORMANCE_TEST_CYCLING_FULLY_UPDATED_KEY)
    }

    fun setRunningFullyUpdated(update: Boolean) {
        writeBoolean(PERFORMANCE_TEST_RUNNING_FULLY_UPDATED_KEY, update)
    }

    fun isRunningFullyUpdated(): Boolean {
        return readBoolean(PERFORMANCE_TEST_RUNNING_FULLY_UPDATED_KEY)
    }

    fun setWalkingFullyUpdated(update: Boolean) {
        writeBoolean(PERFORMANCE_TEST_WALKING_FULLY_UPDATED_KEY, update)
    }

    fun isWalkingFullyUpdated(): Boolean {
        return readBoolean(PERFORMANCE_TEST_WALKING_FULLY_UPDATED_KEY)
    }

    /**
     * The key strings are the stored format; renaming one makes previously saved values
     * unreadable.
     */
    companion object {
        private const val PERFORMANCE_TEST_PREFS_NAME = "UserData3.PerformanceTest"
        private const val PERFORMANCE_TEST_CYCLING_UPDATE_TIME_KEY = "cycling_performance_test_update_time"
        private const val PERFORMANCE_TEST_RUNNING_UPDATE_TIME_KEY = "running_performance_test_update_time"
        private const val PERFORMANCE_TEST_WALKING_UPDATE_TIME_KEY = "walking_performance_test_update_time"
        private const val PERFORMANCE_TEST_CYCLING_FULLY_UPDATED_KEY = "cycling_performance_test_fully_updated"
        private const val PERFORMANCE_TEST_RUNNING_FULLY_UPDATED_KEY = "running_performance_test_fully_updated"
        private const val PERFORMANCE_TEST_WALKING_FULLY_UPDATED_KEY = "walking_performance_test_fully_updated"
    }
}
