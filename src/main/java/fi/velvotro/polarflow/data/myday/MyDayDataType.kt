/*
 * Enumerates the kinds of My Day data, each with a fixed integer value and the Polar features it
 * depends on. Values run from 0 to 21 in declaration order, so value equals ordinal for every
 * entry; reordering or inserting entries would break that match.
 */
package fi.velvotro.polarflow.data.myday

import fi.velvotro.polarflow.models.sync.PolarFeatureType

enum class MyDayDataType(val value: Int) {
    BLOG(0) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.BLOG)
    },
    CARDIO_LOAD(1) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.TRAINING_SESSIONS)
    },
    /**
     * The cycling, running and walking tests and cardio load depend only on training sessions.
     */
    CYCLING_TEST(2) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.TRAINING_SESSIONS)
    },
    DAILY_ACTIVITY(3) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.DAILY_ACTIVITY_GOAL, PolarFeatureType.DAILY_ACTIVITY_SAMPLES)
    },
    FITNESS_TEST(4) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.FITNESS_TEST)
    },
    /**
     * Returns an empty list: this entry, the other parent entries and MY_DAY_MESSAGE depend on no
     * feature.
     */
    HEART_RATE_TRACKING_PARENT(5) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf()
    },
    /**
     * The daily heart-rate highest and lowest both need training sessions plus automatic samples.
     */
    HEART_RATE_HIGHEST_DAY(6) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.TRAINING_SESSIONS, PolarFeatureType.AUTOMATIC_SAMPLES)
    },
    HEART_RATE_LOWEST_DAY(7) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.TRAINING_SESSIONS, PolarFeatureType.AUTOMATIC_SAMPLES)
    },
    /**
     * Depends on the hypnogram plus automatic samples, rather than on training sessions.
     */
    HEART_RATE_LOWEST_SLEEP(8) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.HYPNOGRAM, PolarFeatureType.AUTOMATIC_SAMPLES)
    },
    INACTIVITY_ALERT(9) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.DAILY_ACTIVITY_SAMPLES)
    },
    JUMP_TEST(10) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.JUMP_TEST)
    },
    /**
     * Needs three features, the most of any entry: hypnogram, sleep score and nightly recharge.
     */
    NIGHTLY_RECHARGE(11) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.HYPNOGRAM, PolarFeatureType.SLEEP_SCORE, PolarFeatureType.NIGHTLY_RECHARGE)
    },
    MY_DAY_MESSAGE(12) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf()
    },
    ORTHOSTATIC_TEST(13) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.ORTHOSTATIC_TEST)
    },
    RUNNING_TEST(14) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.TRAINING_SESSIONS)
    },
    SLEEP_PARENT(15) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf()
    },
    SLEEP_SCORE(16) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.HYPNOGRAM, PolarFeatureType.SLEEP_SCORE)
    },
    SLEEP_TIME(17) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.HYPNOGRAM)
    },
    /**
     * Training result and training target share the same two features.
     */
    TRAINING_RESULT(18) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.TRAINING_SESSION_TARGETS, PolarFeatureType.TRAINING_SESSIONS)
    },
    TRAINING_TARGET(19) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.TRAINING_SESSION_TARGETS, PolarFeatureType.TRAINING_SESSIONS)
    },
    TEST_RESULT_PARENT(20) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf()
    },
    WALKING_TEST(21) {
        override fun getRelatedPolarFeatures(): List<PolarFeatureType> = listOf(PolarFeatureType.TRAINING_SESSIONS)
    };

    /**
     * Each entry overrides this with a fixed list; an empty list means the type depends on no
     * feature.
     */
    abstract fun getRelatedPolarFeatures(): List<PolarFeatureType>
}
