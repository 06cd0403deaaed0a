/*
 * A row titled with the same resource that getFitnessLevelTextResId returns for LOW.
 */
package fi.velvotro.polarflow.activity.main.training.tests

class LowTestResultItem(
    baselineText: String,
    countValue: String,
    highlighted: Boolean
) : BaseTestResultItem(
    2131952945,
    baselineText = baselineText,
    countValue = countValue,
    highlighted = highlighted
)
