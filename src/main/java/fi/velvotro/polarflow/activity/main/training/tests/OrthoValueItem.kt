/*
 * Orthostatic result label row that passes the value as its only text argument.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.R

class OrthoValueItem(orthoValue: String) : TestResultItem(
    2131953117,
    R.string.orthostatic_test_result_label,
    2131955510,
    orthoValue)
