package fi.velvotro.polarflow.activity.main.training.tests

/**
 * Test result item that shows a count together with a baseline text.
 *
 * @param isFirstTime Selects which label is shown
 */
class BaselineTestItem(
    countValue: String,
    baselineText: String,
    isFirstTime: Boolean
) : TestResultItem(
    countValue = countValue,
    valueRes = 2131953207,
    titleRes = 2131953454,
    labelRes = null,
    tagText = baselineText
) {
    /**
     * labelRes starts as null and is chosen here from isFirstTime.
     */
    init {
        val labelRes: Int = when (isFirstTime) {
            true -> 2131955508
            false -> 2131953426
        }
        this.labelRes = labelRes
    }
}
