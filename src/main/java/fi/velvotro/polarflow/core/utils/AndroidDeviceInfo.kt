/*
 * Answers DeviceInfo queries from the static android.os.Build fields: the id is the manufacturer,
 * the model and device names come straight across, and the type is the SDK level.
 */
package fi.velvotro.polarflow.core.utils

import android.os.Build

public class AndroidDeviceInfo : DeviceInfo {
  override fun getDeviceId(): String = Build.MANUFACTURER

  override fun getDeviceModel(): String = Build.MODEL

  override fun getDeviceName(): String = Build.DEVICE

  /**
   * CompanionDeviceHelper compares this SDK level against thresholds such as 27, 31 and 33.
   */
  override fun getDeviceType(): Int = Build.VERSION.SDK_INT

  override fun toString(): String =
      "Manufacturer: ${getDeviceId()} Model: ${getDeviceModel()} Name: ${getDeviceName()} Version: ${getDeviceType()}"
}
