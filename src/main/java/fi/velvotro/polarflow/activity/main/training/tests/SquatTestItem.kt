package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.R

/**
 * Squat test item
 */
class SquatTestItem(value: String) :
    TestResultItem(
        2131953115,
        R.string.elite_test_squat_jump_test, R.string.the_latest_test_that_you_performed, value
    )
