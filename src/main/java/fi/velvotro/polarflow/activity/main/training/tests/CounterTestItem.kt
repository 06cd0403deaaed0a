package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.R

/**
 *  Counter test item
 */
class CounterTestItem(value: String, labelRes: Int) :
    TestResultItem(
        2131953090,
        R.string.elite_test_fixed_leg_recovery_test, labelRes, value
    )
