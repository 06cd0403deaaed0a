/*
 * Builds the request CompanionDeviceHelper submits: a filter on one exact Bluetooth address, in
 * single-device mode so the system offers just that match.
 */
package fi.velvotro.polarflow.core.utils

import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter

public object CompanionRequestFactory {

  public fun createAssociationRequest(deviceMacAddress: String): AssociationRequest {
    val deviceFilter =
        BluetoothDeviceFilter.Builder().setAddress(deviceMacAddress).build()
    return AssociationRequest.Builder()
        .addDeviceFilter(deviceFilter)
        .setSingleDevice(true)
        .build()
  }
}
