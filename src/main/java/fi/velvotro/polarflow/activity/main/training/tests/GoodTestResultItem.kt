/*
 * A row titled with the same resource that getFitnessLevelTextResId returns for GOOD.
 */
package fi.velvotro.polarflow.activity.main.training.tests

class GoodTestResultItem(
    baselineText: String,
    countValue: String,
    highlighted: Boolean
) : BaseTestResultItem(
    2131952944,
    baselineText = baselineText,
    countValue = countValue,
    highlighted = highlighted
)
