/*
 * Forwards alert requests to FindMyPhoneRepository: starting sets its status true with the given
 * duration, and the active flag is read straight from it.
 */
package fi.velvotro.polarflow.activity.main.findmyphone

import androidx.lifecycle.ViewModel
import fi.velvotro.polarflow.data.findmyphone.FindMyPhoneRepository

class FindMyPhoneViewModel(
	private val findMyPhoneRepository: FindMyPhoneRepository
) : ViewModel() {
	fun startPhoneAlert(duration: Int) = findMyPhoneRepository.setPhoneAlertStatus(true, duration)
	fun observePhoneAlertActive() = findMyPhoneRepository.isPhoneAlertActive
	fun setPhoneAlertStoppedFromPhone() = findMyPhoneRepository.setPhoneAlertStoppedFromPhone()
}
