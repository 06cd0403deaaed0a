/*
 * Declares a placeholder row with the orthostatic icon, info text and no unit resource.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.R

class TestEmptyItem(value: String) : TestResultItem(R.string.icon_orthostatic, R.string.ortho_result_info, null, value)
