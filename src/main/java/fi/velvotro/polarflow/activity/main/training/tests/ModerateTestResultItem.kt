/*
 * A row titled with the same resource that getFitnessLevelTextResId returns for MODERATE.
 */
package fi.velvotro.polarflow.activity.main.training.tests

class ModerateTestResultItem(
    baselineText: String,
    countValue: String,
    highlighted: Boolean
) : BaseTestResultItem(
    2131952946,
    baselineText = baselineText,
    countValue = countValue,
    highlighted = highlighted
)
