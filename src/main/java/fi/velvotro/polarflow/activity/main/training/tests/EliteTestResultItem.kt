/*
 * A row titled with the same resource that getFitnessLevelTextResId returns for ELITE.
 */
package fi.velvotro.polarflow.activity.main.training.tests

class EliteTestResultItem(
    baselineText: String,
    countValue: String,
    highlighted: Boolean
) : BaseTestResultItem(
    2131952942,
    baselineText = baselineText,
    countValue = countValue,
    highlighted = highlighted
)
