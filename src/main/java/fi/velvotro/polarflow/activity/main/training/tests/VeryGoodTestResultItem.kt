/*
 * A row titled with the same resource that getFitnessLevelTextResId returns for VERY_GOOD.
 */
package fi.velvotro.polarflow.activity.main.training.tests

class VeryGoodTestResultItem(
    baselineText: String,
    countValue: String,
    highlighted: Boolean
) : BaseTestResultItem(
    2131952947,
    baselineText = baselineText,
    countValue = countValue,
    highlighted = highlighted
)
