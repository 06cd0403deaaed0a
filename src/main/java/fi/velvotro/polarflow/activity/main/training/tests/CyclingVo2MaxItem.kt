package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.R

/**
 * The VO2max estimate row of a cycling performance test.
 */
class CyclingVo2MaxItem(vo2Max: Int) :
    TestResultItem(R.string.icon_vo2max, R.string.performance_test_vo2max, R.string.fit_test_result_vo2max_unit, vo2Max.toString())
