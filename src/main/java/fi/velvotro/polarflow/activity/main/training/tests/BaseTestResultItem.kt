package fi.velvotro.polarflow.activity.main.training.tests

import androidx.annotation.StringRes

/**
 * Result row for one fitness level. When highlighted, it swaps in a marker value and label to show
 * the user's own level.
 */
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
    highlighted = highlighted
) {
    init {
        if (highlighted) {
            setValueRes(2131953080)
            setLabelRes(2131952949)
        }
    }
}
