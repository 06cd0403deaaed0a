package fi.velvotro.polarflow.activity.main.training.tests

/**
 * Test result item that shows an average value.
 *
 * @param isFirstTime Selects which label is shown
 */
class AverageTestItem(
    avgValue: String,
    isFirstTime: Boolean
) : TestResultItem(
    countValue = avgValue,
    valueRes = 2131953207,
    titleRes = 2131953419,
    labelRes = null
) {
    /**
     * labelRes starts as null and is chosen here; the label ids differ from the count items.
     */
    init {
        val labelRes: Int = when (isFirstTime) {
            true -> 2131953429
            false -> 2131953428
        }
        this.labelRes = labelRes
    }
}
