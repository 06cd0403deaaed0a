package fi.velvotro.polarflow.core.device.ftu

import android.bluetooth.BluetoothDevice

/**
 * Outcome of the companion device association that precedes FTU pairing; DeviceFtuManager starts
 * scanning on NotNeeded or on Succeeded for the FTU device, and reports pairing failed on Failed.
 */
sealed class AssociationResult {
    data object NotNeeded : AssociationResult()
    data class Succeeded(val device: BluetoothDevice) : AssociationResult()
    data object Failed : AssociationResult()
}
