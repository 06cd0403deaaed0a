/*
 * Numbers the three insight pages; fromValue returns the page for a number, or null when none
 * matches.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

enum class InsightPage(val value: Int) {
    BOOST(0),
    RHYTHM(1),
    STAGES(2);

    companion object {
        fun fromValue(value: Int): InsightPage? {
            return values().find { it.value == value }
        }
    }
}
