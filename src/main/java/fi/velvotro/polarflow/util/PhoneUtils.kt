/*
 * Decides from a remote list whether the device's manufacturer, model and API value mark it as a
 * problematic phone, and logs the answer. It also supplies two fixed help-page URIs and a
 * manufacturer check.
 */
package fi.velvotro.polarflow.util

import android.net.Uri
import fi.velvotro.polarflow.core.utils.DeviceInfo
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.remoteconfig_models.ProblematicPhoneModelsConfig
import java.util.NoSuchElementException

abstract class PhoneUtils {

    companion object {
        /**
         * Is given phone model in list of problematic models.
         * @param androidDevice Device to be checked
         * @param phoneConfig list of problematic models
         * @return is given phone in problematic list or not.
         */
        private fun isProblematicModel(androidDevice: DeviceInfo, phoneConfig: ProblematicPhoneModelsConfig): Boolean {
            // Manufacturer matches getDeviceId() and model matches getDeviceModel(), both ignoring
            // case. An empty modelInfo or apiVersions list means every model or version matches. A
            // missing manufacturer or model makes first throw NoSuchElementException, which is
            // caught as false.
            return try {
                phoneConfig.manufacturers.first { it.manufacturer.equals(androidDevice.getDeviceId(), true) }.let { problematicManufacturer ->
                    if (problematicManufacturer.modelInfo.isEmpty()) {
                        return@let true
                    }
                    problematicManufacturer.modelInfo.first { androidDevice.getDeviceModel().equals(it.modelName, true) }
                        .let { problematicModel ->
                            if (problematicModel.apiVersions.isEmpty()) {
                                return@let true
                            }
                            // This return leaves isProblematicModel directly. Only the first
                            // matching manufacturer and model entries are checked: a
                            // getDeviceType() value found in their apiVersions gives true, any
                            // other value false.
                            return problematicModel.apiVersions.contains(androidDevice.getDeviceType())
                        }
                }
            } catch (e: NoSuchElementException) {
                false
            }
        }

        fun getTroubleshootingUri(): Uri {
            return Uri.parse("https://support.example/en/huawei-honor-connectivity")
        }

        fun getPowerSavingUri(): Uri {
            return Uri.parse("https://support.example/en/disable-power-saving")
        }

        fun isProblematicPhoneModel(androidDevice: DeviceInfo, config: ProblematicPhoneModelsConfig): Boolean {
            val isProblematic = isProblematicModel(androidDevice, config)
            Logger.info("PhoneUtils", "isProblematic: $isProblematic $androidDevice")
            return isProblematic
        }

        fun isHuaweiDevice(androidDevice: DeviceInfo) = "HUAWEI".equals(androidDevice.getDeviceId(), ignoreCase = true)
    }
}
