/*
 * A row with a fixed title that shows the given count as its value.
 */
package fi.velvotro.polarflow.activity.main.training.tests

class CountTestResultItem(countValue: String) : TestResultItem(
    null,
    2131953418,
    null,
    countValue
)
