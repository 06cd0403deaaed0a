package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.R

/**
 * The average cadence row of a cycling performance test's test period, in revolutions per
 * minute.
 */
class CyclingAverageCadenceItem(averageCadence: Int) :
    TestResultItem(R.string.glyph_average, R.string.training_display_cadence, R.string.training_analysis_unit_rpm, averageCadence.toString())
