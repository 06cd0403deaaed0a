package fi.velvotro.polarflow.activity.main.training.tests

import androidx.annotation.StringRes
import fi.velvotro.polarflow.R

/**
 * Text result row with a question mark icon and the common test result heading.
 */
class TextActionItem(value: String, @StringRes labelId: Int) : TestResultItem(
    iconId = R.string.icon_questionmark,
    headingId = R.string.performance_test_result_heading,
    labelId = labelId,
    value = value
)
