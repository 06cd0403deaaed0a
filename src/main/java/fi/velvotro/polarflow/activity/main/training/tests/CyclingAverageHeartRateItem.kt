package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.R

/**
 * The average heart rate row of a cycling performance test's test period, in beats per minute.
 */
class CyclingAverageHeartRateItem(averageHeartRate: Int) :
    TestResultItem(R.string.glyph_heartrate, R.string.average_heart_rate, R.string.training_analysis_bpm, averageHeartRate.toString())
