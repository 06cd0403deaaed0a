/*
 * Declares a jump-test result row with the jump icon, title and unit string resources.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.R

class JumpTestResultItem(value: String) : TestResultItem(R.string.icon_jump, R.string.jump_test_result_item_title, R.string.jump_test_result_unit, value)
