/*
 * Declares a fitness-test result row with the VO2max icon, title and unit string resources.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.R

class FitnessTestResultItem(value: String) : TestResultItem(R.string.icon_vo2max, R.string.fitness_test_result_item_title, R.string.fit_test_result_vo2max_unit, value)
