/*
 * Onboarding steps in order; isAtMost compares ordinals, so NEW_USER.isAtMost(DEFAULT_MESSAGE) is
 * true, and reordering the constants changes its results.
 */
package fi.velvotro.polarflow.models.myday

enum class MyDayOnBoardingState {
    NEW_USER,
    EXISTING_USER,
    FIRST_ITEM_BOOKED,
    DEFAULT_MESSAGE,
    SETTINGS_MESSAGE,
    ON_BOARDING_SHOWN;

    fun isAtMost(state: MyDayOnBoardingState) = this.ordinal <= state.ordinal
}
