package fi.velvotro.polarflow.activity.main.training.tests

import androidx.annotation.StringRes
import fi.velvotro.polarflow.R

/**
 * FTP result row of a cycling test; the fixed icon, heading, unit and extra value unit come from
 * the arguments passed here, and only the value, extra value and titles vary.
 */
class ResultValueActionItem(
    hrValue: Int,
    additionalValue: String,
    @StringRes explanationId: Int?,
    @StringRes hrMaxTitleId: Int
) : TestResultItem(
    R.string.glyph_power,
    R.string.functional_threshold_power,
    R.string.training_analysis_unit_watt,
    hrValue.toString(),
    null,
    null,
    null,
    false,
    explanationId,
    hrMaxTitleId,
    additionalValue,
    R.string.training_analysis_unit_watt_kg
)
