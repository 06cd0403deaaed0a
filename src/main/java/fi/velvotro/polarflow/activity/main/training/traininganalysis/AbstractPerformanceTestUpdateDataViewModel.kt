package fi.velvotro.polarflow.activity.main.training.traininganalysis

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import org.joda.time.DateTime

abstract class AbstractPerformanceTestUpdateDataViewModel(
    val physInfoRepository: UserPhysicalInformationRepository
) : ViewModel() {

    companion object {
        private const val TAG = "RunningTestUpdateDataViewModel"
    }

    // Each call builds a new LiveData that loads the locally stored physical information
    fun getUserPhysicalInformation() = liveData {
        emit(physInfoRepository.getLocalPhysicalInformation())
    }

    /**
     * Parses the timestamp and stores its epoch millis before recording the flag. If parsing
     * throws IllegalArgumentException, the flag is never set and only a warning is logged.
     */
    fun updateSessionStartTime(sessionStartDateTime: String, appLinkReceived: Boolean) {
        try {
            setSessionStartMillis(DateTime.parse(sessionStartDateTime).millis)
            setSessionStartTimeFlag(appLinkReceived)
        } catch (e: IllegalStateException) {
            Logger.warn(TAG, "Unable to update timestamp to user data.", e)
        } catch (e: IllegalArgumentException) {
            Logger.warn(TAG, "Unable to update timestamp to user data.", e)
        }
    }

    /**
     * Subclasses decide where the parsed start time in epoch milliseconds is kept.
     */
    abstract fun setSessionStartMillis(millis: Long)
    abstract fun setSessionStartTimeFlag(flag: Boolean)
}
