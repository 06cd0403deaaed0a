package fi.velvotro.polarflow.activity.main.training.tests

import androidx.annotation.StringRes
import fi.velvotro.polarflow.R

/**
 * Heart rate result row; the fixed icon, unit and heading come from the arguments passed here, and
 * only the value, extra value and titles vary.
 */
class ResultValueActionItem(
    hrValue: Int,
    additionalValue: String,
    @StringRes explanationId: Int?,
    @StringRes hrMaxTitleId: Int
) : TestResultItem(
    R.string.icon_random_hr,
    R.string.sports_inst_hr_unit,
    R.string.favorite_heart_rate,
    hrValue.toString(),
    null,
    null,
    null,
    false,
    explanationId,
    hrMaxTitleId,
    additionalValue,
    R.string.palautumis_hr_result_additional_info_unit
)
