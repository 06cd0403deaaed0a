/*
 * A row titled with the same resource that getFitnessLevelTextResId returns for FAIR.
 */
package fi.velvotro.polarflow.activity.main.training.tests

class FairTestResultItem(
    baselineText: String,
    countValue: String,
    highlighted: Boolean
) : BaseTestResultItem(
    2131952943,
    baselineText = baselineText,
    countValue = countValue,
    highlighted = highlighted
)
