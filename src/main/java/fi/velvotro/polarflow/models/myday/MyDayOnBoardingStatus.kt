/*
 * Plain holder of an onboarding state and a LocalDate; as a non-data class it compares by
 * identity.
 */
package fi.velvotro.polarflow.models.myday

import org.joda.time.LocalDate

class MyDayOnBoardingStatus(val onBoardingState: MyDayOnBoardingState, val lastModified: LocalDate)
