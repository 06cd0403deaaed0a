/*
 * Favorable orthostatic deviation row in bpm. The baseline comes first in the constructor, but the
 * value is passed first.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.R

class OrthoDeviationItem(orthoBaseLine: String, orthoValue: String) : TestResultItem(
    2131953115,
    R.string.orthostatic_test_favorable_deviation,
    R.string.orthostatic_test_result_unit_bpm,
    orthoValue,
    orthoBaseLine)
