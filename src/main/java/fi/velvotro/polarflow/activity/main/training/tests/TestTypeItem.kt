/*
 * Declares a test-type row whose unit slot holds the caller's key resource.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.R

class TestTypeItem(value: String, key: Int) : TestResultItem(R.string.icon_tests, R.string.test_type_item_title, key, value)
