/*
 * Builds a result row that shows a given text value and label under a fixed question-mark icon and
 * heading.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import androidx.annotation.StringRes
import fi.velvotro.polarflow.R

class TextActionItem(value: String, @StringRes labelId: Int) : TestResultItem(
    valueRes = R.string.icon_questionmark,
    titleRes = R.string.performance_test_result_heading,
    labelRes = labelId,
    countValue = value
)
