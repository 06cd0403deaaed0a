/*
 * Graph flags: decimal values, and whether to draw sleep or alertness.
 */
package fi.velvotro.polarflow.activity.main.sleep.view.trends

data class GraphInstructions(
    val valuesUsesDecimal: Boolean,
    val drawSleep: Boolean = false,
    val drawAlertness: Boolean = false
)
