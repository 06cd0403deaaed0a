/*
 * A row titled with the same resource that getFitnessLevelTextResId returns for VERY_LOW.
 */
package fi.velvotro.polarflow.activity.main.training.tests

class VeryLowTestResultItem(
    baselineText: String,
    countValue: String,
    highlighted: Boolean
) : BaseTestResultItem(
    2131952948,
    baselineText = baselineText,
    countValue = countValue,
    highlighted = highlighted
)
