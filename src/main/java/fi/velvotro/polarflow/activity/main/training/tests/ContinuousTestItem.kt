package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.R

/**
 *  Continuous test item
 */
class ContinuousTestItem(orthoValue: String) :
    TestResultItem(
        2131953117,
        R.string.continuous_test,
        R.string.jump_test_good_job, orthoValue
    )
