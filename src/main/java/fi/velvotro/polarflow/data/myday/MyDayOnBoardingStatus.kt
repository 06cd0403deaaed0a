/*
 * Pairs an onboarding state with the date it last changed.
 */
package fi.velvotro.polarflow.data.myday

import org.joda.time.LocalDate

class MyDayOnBoardingStatus(val onBoardingState: MyDayOnBoardingState, val lastModified: LocalDate)
