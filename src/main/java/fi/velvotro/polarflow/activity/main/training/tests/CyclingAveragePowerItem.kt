package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.R

/**
 * The average power row of a cycling performance test's test period, in watts.
 */
class CyclingAveragePowerItem(averagePower: Int) :
    TestResultItem(R.string.glyph_power, R.string.average_power, R.string.training_analysis_unit_watt, averagePower.toString())
