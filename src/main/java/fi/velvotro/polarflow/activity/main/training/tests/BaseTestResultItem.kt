/*
 * Shared base for the fitness-level result rows: it passes the title, count and baseline text to
 * TestResultItem.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import androidx.annotation.StringRes

abstract class BaseTestResultItem(
    @StringRes titleRes: Int,
    baselineText: String,
    countValue: String,
    highlighted: Boolean
) : TestResultItem(
    null,
    titleRes,
    null,
    countValue,
    baselineText,
    null,
    isHighlighted = highlighted
) {
    /**
     * This block runs after the super constructor, so highlighted rows replace valueRes and
     * labelRes that the superclass has already set.
     */
    init {
        if (highlighted) {
            valueRes = 2131953080
            labelRes = 2131952949
        }
    }
}
