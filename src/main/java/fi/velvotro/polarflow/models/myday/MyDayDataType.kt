/*
 * Lists the kinds of My Day items, each with a time-based sorting priority and the
 * PolarFeatureType values it relates to through relatedPolarFeatures. Entries with priority -1 are
 * the parent entries and have no place in time-based order. The companion's getTimeBaseSortedTypes
 * drops them and orders the rest by their number, so the position of a constant in this list has
 * no effect on that order.
 */
package fi.velvotro.polarflow.models.myday

import fi.velvotro.polarflow.models.sync.PolarFeatureType

/**
 * The non-negative priorities run from 0 to 27 with each used once, so sorting by them gives one
 * fixed order with no ties; adding a type with a taken number makes the relative order of the two
 * depend on declaration order.
 */
enum class MyDayDataType(val timeBasedSortingPriority: Int) {
    /**
     * Priority 0 puts this first in time-based order; its empty feature list means no feature sync
     * type relates to it.
     */
    DEVICE_INFORMATION(0) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = emptyList()
    },
    /**
     * Each getter calls listOf, so every read of relatedPolarFeatures builds a new list rather
     * than sharing one instance.
     */
    DAILY_ACTIVITY(10) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.DAILY_ACTIVITY_GOAL, PolarFeatureType.DAILY_ACTIVITY_SAMPLES)
    },
    NIGHTLY_RECHARGE(3) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.HYPNOGRAM, PolarFeatureType.SLEEP_SCORE, PolarFeatureType.NIGHTLY_RECHARGE)
    },
    ALERTNESS(4) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.ALERTNESS)
    },
    // Parent and child item logic
    ATP_STATUS_PARENT(-1) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM)
    },
    ATP_START_COUNTDOWN_MESSAGE(5) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM)
    },
    ATP_WEEK_AWARD(6) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.TRAINING_SESSION_TARGETS, PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM)
    },
    ATP_PROGRAM_STATUS(7) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.TRAINING_SESSION_TARGETS, PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM)
    },
    ATP_STOPPED_PROGRAM(8) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.TRAINING_SESSION_TARGETS, PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM)
    },
    CARDIO_LOAD(9) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.TRAINING_SESSIONS)
    },
    /**
     * Declared after CARDIO_LOAD (9) but with priority 1, so it sorts second, right after
     * DEVICE_INFORMATION.
     */
    TRAINING_RESULT(1) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.TRAINING_SESSION_TARGETS, PolarFeatureType.TRAINING_SESSIONS)
    },
    TRAINING_TARGET(11) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.TRAINING_SESSION_TARGETS, PolarFeatureType.TRAINING_SESSIONS)
    },
    SLEEP_SKIN_TEMPERATURE(14) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.SLEEP_SKIN_TEMPERATURE)
    },
    // Test types
    TEST_RESULT_PARENT(-1) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = emptyList()
    },
    /**
     * Several types list TRAINING_SESSIONS, among them CARDIO_LOAD, TRAINING_RESULT,
     * TRAINING_TARGET, this and the running, walking and heart-rate day entries, so one feature
     * can be related to many types.
     */
    CYCLING_TEST(20) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.TRAINING_SESSIONS)
    },
    FITNESS_TEST(19) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.FITNESS_TEST)
    },
    JUMP_TEST(18) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.JUMP_TEST)
    },
    ORTHOSTATIC_TEST(17) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.ORTHOSTATIC_TEST)
    },
    ECG(15) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.ECG)
    },
    RUNNING_TEST(21) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.TRAINING_SESSIONS)
    },
    WALKING_TEST(22) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.TRAINING_SESSIONS)
    },
    // sleep related values
    SLEEP_PARENT(-1) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = emptyList()
    },
    SLEEP_SCORE(12) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = emptyList()
    },
    SLEEP_TIME(13) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.HYPNOGRAM, PolarFeatureType.SLEEP_SCORE)
    },
    SPO2(16) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.SPO2)
    },
    /**
     * Priority -1, like the other parent entries, removes this from getTimeBaseSortedTypes
     * entirely; its empty list ties it to no feature.
     */
    HEART_RATE_TRACKING_PARENT(-1) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = emptyList()
    },
    HEART_RATE_HIGHEST_DAY(23) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.TRAINING_SESSIONS, PolarFeatureType.AUTOMATIC_SAMPLES)
    },
    HEART_RATE_LOWEST_DAY(24) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.TRAINING_SESSIONS, PolarFeatureType.AUTOMATIC_SAMPLES)
    },
    HEART_RATE_LOWEST_SLEEP(25) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.HYPNOGRAM, PolarFeatureType.AUTOMATIC_SAMPLES)
    },
    INACTIVITY_ALERT(26) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.DAILY_ACTIVITY_SAMPLES)
    },
    BLOG(27) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = listOf(PolarFeatureType.BLOG)
    },
    /**
     * Declared last yet priority 2 places it third in time-based order; the semicolon closes the
     * constant list so that members can follow.
     */
    MY_DAY_MESSAGE(2) {
        override val relatedPolarFeatures: List<PolarFeatureType>
            get() = emptyList()
    };

    /**
     * Related feature sync types.
     */
    abstract val relatedPolarFeatures: List<PolarFeatureType>

    /**
     * For example, the sorted result begins DEVICE_INFORMATION (0), TRAINING_RESULT (1),
     * MY_DAY_MESSAGE (2), NIGHTLY_RECHARGE (3) and ends with BLOG (27), holding 28 of the 32
     * constants. values() returns a fresh array on each call, so the filter and sort run again on
     * every call.
     */
    companion object {
        /**
         * Types that have a time based sorting priority (not -1), sorted by that priority.
         */
        fun getTimeBaseSortedTypes() = values().filter { it.timeBasedSortingPriority != -1 }.sortedBy { it.timeBasedSortingPriority }
    }
}
