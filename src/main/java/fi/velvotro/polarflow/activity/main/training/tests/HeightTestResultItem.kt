/*
 * A row with a fixed title that shows the given height as its value. Init then sets labelRes to
 * one resource when highlighted and to another otherwise.
 */
package fi.velvotro.polarflow.activity.main.training.tests

class HeightTestResultItem(
    heightValue: String,
    highlighted: Boolean
) : TestResultItem(
    null,
    2131953417,
    null,
    heightValue
) {
    init {
        val labelRes = if (highlighted) {
            2131955508
        } else {
            if (highlighted) {
                throw NoWhenBranchMatchedException()
            }
            2131953426
        }
        this.labelRes = labelRes
    }
}
