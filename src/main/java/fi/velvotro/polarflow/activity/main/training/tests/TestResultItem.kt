/*
 * Holds the text resources and strings of a test result item. valueRes and labelRes are var, which
 * lets the subclasses' init blocks set labelRes after this constructor runs.
 */
package fi.velvotro.polarflow.activity.main.training.tests

abstract class TestResultItem(
    var valueRes: Int?,
    val titleRes: Int,
    var labelRes: Int?,
    val countValue: String,
    val tagText: String? = null,
    val fallbackRes: Int? = null,
    val topicText: String? = null,
    val isHighlighted: Boolean = false,
    val subRes: Int? = null,
    val extraRes: Int? = null,
    val extraText: String? = null,
    val iconRes: Int? = null
)
