/*
 * Ordered onboarding stages; isAtMost compares declaration order, e.g.
 * NEW_USER.isAtMost(DEFAULT_MESSAGE) is true.
 */
package fi.velvotro.polarflow.data.myday

enum class MyDayOnBoardingState() {
    NEW_USER, EXISTING_USER, FIRST_ITEM_BOOKED, DEFAULT_MESSAGE, SETTINGS_MESSAGE, ON_BOARDING_SHOWN;

    fun isAtMost(state: MyDayOnBoardingState) = this.ordinal <= state.ordinal
}
