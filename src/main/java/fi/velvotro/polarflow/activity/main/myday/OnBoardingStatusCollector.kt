/*
 * Reacts to each on-boarding status by storing it on the view model and deciding whether to keep
 * listening. New-user and default-message states are stored and the data list is reassigned to
 * itself; a settings message older than today cancels the collecting scope; a shown state clears
 * any stored status and cancels the scope; other states are just stored.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.myday.MyDayOnBoardingState
import fi.velvotro.polarflow.models.myday.MyDayOnBoardingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

class OnBoardingStatusCollector(private val model: MyDayViewModel, private val scope: CoroutineScope) :
    FlowCollector<MyDayOnBoardingStatus> {

    override suspend fun emit(value: MyDayOnBoardingStatus) {
        handleStatus(value)
    }

    private suspend fun handleStatus(status: MyDayOnBoardingStatus) {
        Logger.debug("MyDayViewModel", "Collected on-boarding: ${status.onBoardingState}")
        when (status.onBoardingState) {
            MyDayOnBoardingState.NEW_USER,
            MyDayOnBoardingState.DEFAULT_MESSAGE,
            -> {
                model.onBoardingStatus = status
                model.myDayDataList = model.myDayDataList
            }
            MyDayOnBoardingState.SETTINGS_MESSAGE -> {
                // Cancels only when lastModified is an earlier day than today; cancel does not
                // throw here, so the status is still stored below.
                if (status.lastModified.isBefore(LocalDate.now()))
                    scope.cancel("OnBoarding already shown. Cancelled collecting on-boarding status")
                model.onBoardingStatus = status
            }
            MyDayOnBoardingState.ON_BOARDING_SHOWN -> {
                // Clears and reassigns only when a status was stored, so an already-empty status
                // leaves the list untouched.
                if (model.onBoardingStatus != null) {
                    model.onBoardingStatus = null
                    model.myDayDataList = model.myDayDataList
                }
                scope.cancel("OnBoarding already shown. Cancelled collecting on-boarding status")
            }
            else -> model.onBoardingStatus = status
        }
    }
}
