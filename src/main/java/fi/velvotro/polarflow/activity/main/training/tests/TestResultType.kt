/*
 * Numbers the kinds of test result; intents and fragment arguments carry the value.
 */
package fi.velvotro.polarflow.activity.main.training.tests

enum class TestResultType(val value: Int) {
    JUMP_CONTINUOUS(0), JUMP_COUNTER(1), JUMP_SQUAT(2), FITNESS(3), ORTHOSTATIC(4);

    companion object {
        fun fromValue(value: Int): TestResultType {
            // Matches on ordinal, which equals value in the declared order. An unknown number such
            // as 7 makes first throw NoSuchElementException.
            return values().first { it.ordinal == value }
        }
    }
}
