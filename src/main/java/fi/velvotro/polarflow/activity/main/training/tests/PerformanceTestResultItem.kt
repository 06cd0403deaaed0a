/*
 * Declares a performance-test row with the generic test icon and title and unit resources chosen
 * by the caller.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import androidx.annotation.StringRes
import fi.velvotro.polarflow.R

class PerformanceTestResultItem(
    @StringRes key: Int,
    value: String,
    units: Int
) : TestResultItem(R.string.icon_tests, key, units, value)
