/*
 * Builds a result tile with no glyph resource, the duration title, a minute unit label and the
 * given duration string as its value.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.R

class DurationResultItem(durationValue: String) : TestResultItem(
        valueRes = null,
        titleRes = R.string.running_and_cycling_test_feedback_tile_header_duration,
        labelRes = R.string.unit_Minute,
        countValue = durationValue
)
