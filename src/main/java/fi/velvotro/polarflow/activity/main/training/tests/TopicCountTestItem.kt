package fi.velvotro.polarflow.activity.main.training.tests

/**
 * Test result item that shows a count for a topic.
 *
 * @param isFirstTime Selects which label is shown
 */
class TopicCountTestItem(
    countValue: String,
    topicTextParam: String,
    isFirstTime: Boolean
) : TestResultItem(
    valueRes = null,
    titleRes = 2131953452,
    labelRes = null,
    countValue = countValue,
    topicText = topicTextParam
) {
    /**
     * labelRes is passed as null to the super constructor and only set here, because it depends on
     * isFirstTime.
     */
    init {
        val labelRes: Int = when (isFirstTime) {
            true -> 2131955508
            false -> 2131953426
        }
        this.labelRes = labelRes
    }
}
