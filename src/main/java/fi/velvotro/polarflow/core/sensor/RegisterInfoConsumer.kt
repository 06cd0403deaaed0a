/*
 * Turns a batch of device-information records for a BLE session into a sensor registration record
 * and posts it through the service's pmdStatus holder. It acts only when a manufacturer-name
 * record contains one of two accepted vendor strings. The other fields are then collected from the
 * same list, with null characters stripped by the service. The device UUID comes from the
 * session's device ID or, when that is missing, from the hex system ID record.
 */
package fi.velvotro.polarflow.core.sensor

import com.velvotro.alromex.api.ble.model.BleDeviceSession

import deviceinfo.DisInfo

import gatt.DisCharacteristics

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sensor_model.SensorRegisterInfo

import io.reactivex.rxjava3.functions.Consumer

internal class RegisterInfoConsumer(
    private val session: BleDeviceSession,
    private val service: BluetoothSensorService
) : Consumer<List<DisInfo>> {

    override fun accept(disInfos: List<DisInfo>) = postRegisterInfo(disInfos)

    private fun postRegisterInfo(disInfos: List<DisInfo>) {
        if (disInfos.isEmpty())
            return

        // Matching uses contains(), so extra characters around the vendor text still count; with
        // no match the whole block is skipped and nothing is posted.
        disInfos.find { it.type == DisCharacteristics.MANUFACTURER_NAME.toString()
                && it.value.let { value -> value.contains("Polar Electro Oy") || value.contains("Sonova Consumer Hearing") } }
            ?.let {
                val sensorId = session.name
                val polarDeviceId = session.polarDeviceId
                // Starts from the session's device type and is replaced only by a model-number
                // record, while the other fields stay empty strings when their record is absent.
                var deviceType = session.polarDeviceType
                var manufacturer = ""
                var firmware = ""
                var serialNumber = ""
                var systemIdHex = ""

                // Records of the same type overwrite one another, so the last one in the list
                // wins.
                disInfos.forEach { disInfo ->

                    when (disInfo.type) {
                        DisCharacteristics.MANUFACTURER_NAME.toString() -> manufacturer = service.removeNullChars(disInfo.value)
                        DisCharacteristics.MODEL_NUMBER.toString() -> deviceType = service.removeNullChars(disInfo.value)
                        DisCharacteristics.FIRMWARE_REVISION.toString() -> firmware = service.removeNullChars(disInfo.value)
                        DisCharacteristics.SERIAL_NUMBER.toString() -> serialNumber = service.removeNullChars(disInfo.value)
                        "SYSTEM_ID_HEX" -> systemIdHex = service.removeNullChars(disInfo.value)
                    }
                }

                // A null or blank session device ID switches to the system ID, which stays an
                // empty string if no such record was in the batch.
                val deviceUuid = if (polarDeviceId.isNullOrBlank()) {
                    DeviceUuid.fromHexSystemId(systemIdHex)
                } else {
                    DeviceUuid.fromDeviceId(polarDeviceId)
                }

                Logger.verbose("BluetoothSensorService", "postSensorRegisterInfo(" + manufacturer + ", " + deviceUuid + ", " + deviceType + ", " + firmware + ", " + serialNumber + ")")

                // The session name is asserted non-null when building the record, so a nameless
                // session throws here instead of posting.
                service.pmdStatus.let { registerInfoLiveData ->

                    registerInfoLiveData.postValue(SensorRegisterInfo(manufacturer, sensorId!!, deviceUuid, deviceType, serialNumber, firmware))
                }
            }
    }
}
