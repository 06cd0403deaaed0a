/*
 * Links the app to a Bluetooth device through the system companion device manager, removes that
 * link again, checks location services and asks for notification-listener access. associate
 * requires location to be on, then builds a single-device request and picks a path by the SDK
 * level from deviceInfo. Level 33 and up reads myAssociations and uses AssociationCallback; lower
 * levels read the plain address list and use LegacyAssociationCallback. Both paths skip an address
 * that is already associated, can first demand BLUETOOTH_CONNECT and an existing bond, and pass
 * the system IntentSender to the caller, who must launch it to show the pairing dialog.
 */
package fi.velvotro.polarflow.core.utils

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.companion.AssociationInfo
import android.companion.AssociationRequest
import android.companion.CompanionDeviceManager
import android.content.ComponentName
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import java.util.Locale

public object CompanionDeviceHelper {

  /**
   * Supplies the SDK level for every version check in this object.
   */
  private var deviceInfo: DeviceInfo = AndroidDeviceInfo()

  /**
   * Returns false when location is off or the address is already associated. Otherwise it returns
   * true, also when it stops early to ask for permission or because the device is not bonded, so
   * true does not mean a dialog was shown.
   */
  @JvmStatic
  public fun associate(
      deviceMacAddress: String,
      activity: Activity,
      checkBondState: Boolean,
      startIntentForResultCallback: (IntentSender) -> Unit,
      bluetoothConnectionPermissionCallback: () -> Unit,
      associationFailedCallback: () -> Unit,
      logTag: String,
  ): Boolean {
    if (!isLocationEnabled(activity)) return false
    return startAssociation(
        deviceMacAddress,
        activity,
        checkBondState,
        startIntentForResultCallback,
        bluetoothConnectionPermissionCallback,
        associationFailedCallback,
        logTag)
  }

  private fun startAssociation(
      deviceMacAddress: String,
      activity: Activity,
      checkBondState: Boolean,
      startIntentForResultCallback: (IntentSender) -> Unit,
      bluetoothConnectionPermissionCallback: () -> Unit,
      associationFailedCallback: () -> Unit,
      logTag: String
  ): Boolean {
    val companionDeviceManager =
        activity.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
    val associationRequest = CompanionRequestFactory.createAssociationRequest(deviceMacAddress)
    // myAssociations with MAC addresses and the executor-based associate overload are used from
    // level 33; for example, level 32 takes the legacy branch.
    return if (deviceInfo.getDeviceType() >= 33) {
      associateNewApi(
          deviceMacAddress,
          activity,
          companionDeviceManager,
          associationRequest,
          checkBondState,
          startIntentForResultCallback,
          bluetoothConnectionPermissionCallback,
          associationFailedCallback,
          logTag)
    } else {
      associateLegacyApi(
          deviceMacAddress,
          activity,
          companionDeviceManager,
          associationRequest,
          checkBondState,
          startIntentForResultCallback,
          bluetoothConnectionPermissionCallback,
          associationFailedCallback,
          logTag)
    }
  }

  @JvmStatic
  public fun disassociate(deviceMacAddress: String, activity: Activity, logTag: String) {
    disassociateLegacy(deviceMacAddress, activity, logTag)
  }

  private fun disassociateLegacy(deviceMacAddress: String, activity: Activity, logTag: String) {
    val companionDeviceManager =
        activity.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
    if (this.deviceInfo.getDeviceType() >= 33) {
      this.disassociateFromMyAssociations(deviceMacAddress, companionDeviceManager, logTag)
    } else {
      // Addresses are lower-cased with Locale.ROOT on both sides, so "AA:BB" and "aa:bb" match; if
      // none matches, nothing is removed and nothing is logged.
      val legacyDeviceMacAddresses =
          companionDeviceManager.associations.map { it.lowercase(Locale.ROOT) }
      if (legacyDeviceMacAddresses.none { it == deviceMacAddress.lowercase(Locale.ROOT) }) {
        return
      }
      // Exceptions from the system call are logged and swallowed, so the caller is not told
      // whether removal worked.
      try {
        Logger.verbose(logTag, "companionDeviceManager disassociate: $deviceMacAddress")
        companionDeviceManager.disassociate(deviceMacAddress)
      } catch (e: Exception) {
        Logger.warn(logTag, "Failed to disassociate: $deviceMacAddress", e)
      }
    }
  }

  /**
   * On SDK 33 and up, associations are removed by numeric id, so the matching AssociationInfo is
   * first looked up by its MAC address; no match is a silent no-op.
   */
  private fun disassociateFromMyAssociations(
      deviceMacAddress: String,
      companionDeviceManager: CompanionDeviceManager,
      logTag: String
  ) {
    val associationInfo =
        companionDeviceManager.myAssociations.firstOrNull {
          // An entry with no address becomes the string "null" here and so never matches a real
          // address.
          it.deviceMacAddress.toString().lowercase(Locale.ROOT) ==
              deviceMacAddress.lowercase(Locale.ROOT)
        }
    if (associationInfo != null) {
      try {
        Logger.verbose(logTag, "companionDeviceManager disassociate: $associationInfo")
        companionDeviceManager.disassociate(associationInfo.id)
      } catch (e: Exception) {
        Logger.warn(logTag, "Failed to disassociate: $deviceMacAddress", e)
      }
    }
  }

  private fun associateNewApi(
      deviceMacAddress: String,
      activity: Activity,
      companionDeviceManager: CompanionDeviceManager,
      associationRequest: AssociationRequest,
      checkBondState: Boolean,
      startIntentForResultCallback: (IntentSender) -> Unit,
      bluetoothConnectionPermissionCallback: () -> Unit,
      associationFailedCallback: () -> Unit,
      logTag: String
  ): Boolean {
    val myDeviceAssociationMacAddresses =
        companionDeviceManager.myAssociations.map { it.deviceMacAddress.toString().lowercase() }
    // An existing association makes the call return false before any permission or bond check.
    if (myDeviceAssociationMacAddresses.any { it == deviceMacAddress.lowercase() }) return false

    if (checkBondState) {
      // Without BLUETOOTH_CONNECT the caller is asked to obtain it and the method returns true,
      // but no association is attempted in this call.
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) !=
          PackageManager.PERMISSION_GRANTED) {
        bluetoothConnectionPermissionCallback.invoke()
        return true
      }

      val bluetoothAdapter =
          (activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
      // Any state other than BOND_NONE, including BOND_BONDING, counts as bonded.
      val isDeviceBonded =
          bluetoothAdapter.getRemoteDevice(deviceMacAddress).bondState != BluetoothDevice.BOND_NONE
      // An unbonded device ends the attempt with true and only a log line; neither callback fires.
      if (!isDeviceBonded) {
        Logger.verbose(logTag, "Device to associate is not bonded $deviceMacAddress")
        return true
      }
    }
    // Callbacks run directly on the thread that delivers them
    companionDeviceManager.associate(
        associationRequest,
        { runnable -> runnable.run() },
        AssociationCallback(logTag, startIntentForResultCallback, associationFailedCallback))
    // True here means only that the request was submitted; the outcome arrives later through
    // AssociationCallback.
    return true
  }

  private fun associateLegacyApi(
      deviceMacAddress: String,
      activity: Activity,
      companionDeviceManager: CompanionDeviceManager,
      associationRequest: AssociationRequest,
      checkBondState: Boolean,
      startIntentForResultCallback: (IntentSender) -> Unit,
      bluetoothConnectionPermissionCallback: () -> Unit,
      associationFailedCallback: () -> Unit,
      logTag: String
  ): Boolean {
    val legacyDeviceMacAddresses =
        companionDeviceManager.associations.map { it.lowercase(Locale.ROOT) }
    // Same early false as the new path, but matched against the plain address strings from
    // associations.
    if (legacyDeviceMacAddresses.any { it == deviceMacAddress.lowercase(Locale.ROOT) }) {
      return false
    }

    if (checkBondState) {
      // The runtime permission check applies only from level 31, so on this path it covers levels
      // 31 and 32.
      if (this.deviceInfo.getDeviceType() >= 31 &&
          ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) !=
              PackageManager.PERMISSION_GRANTED) {
        bluetoothConnectionPermissionCallback.invoke()
        return true
      }

      val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
      val isDeviceBonded =
          bluetoothAdapter.getRemoteDevice(deviceMacAddress).bondState != BluetoothDevice.BOND_NONE
      if (!isDeviceBonded) {
        Logger.verbose(logTag, "Device to associate is not bonded $deviceMacAddress")
        return true
      }
    }

    // Results arrive through LegacyAssociationCallback's onDeviceFound or onFailure.
    companionDeviceManager.associate(
        associationRequest, LegacyAssociationCallback(logTag, startIntentForResultCallback, associationFailedCallback), null)
    return true
  }

  @JvmStatic
  public fun isLocationEnabled(context: Context): Boolean {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
        (this.deviceInfo.getDeviceType() >= 31 &&
            manager.isProviderEnabled(LocationManager.FUSED_PROVIDER))
  }

  @JvmStatic
  public fun requestNotificationAccess(activity: Activity, component: ComponentName, logTag: String): Boolean {
    return try {
      val companionDeviceManager =
          activity.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
      val notificationManager =
          activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      // From level 27 the grant is checked through NotificationManager, below it through the
      // companion manager; either way the request goes through the companion manager.
      if (this.deviceInfo.getDeviceType() >= 27) {
        if (!notificationManager.isNotificationListenerAccessGranted(component)) {
          Logger.verbose(logTag, "Requesting notification access for $component")
          companionDeviceManager.requestNotificationAccess(component)
        }
      } else {
        if (!companionDeviceManager.hasNotificationAccess(component)) {
          Logger.verbose(logTag, "Requesting notification access for $component")
          companionDeviceManager.requestNotificationAccess(component)
        }
      }
      true
    } catch (e: Exception) {
      Logger.warn(logTag, "Error when requesting notification access for: $component", e)
      false
    }
  }

  /**
   * Relays results on SDK 33 and up: a pending IntentSender goes to the caller to launch, a
   * failure goes to the failure callback, and a created association is only logged.
   */
  private class AssociationCallback(
      private val logTag: String,
      private val startIntentForResultCallback: (IntentSender) -> Unit,
      private val associationFailedCallback: () -> Unit,
  ) : CompanionDeviceManager.Callback() {

    override fun onAssociationCreated(associationInfo: AssociationInfo) {
      Logger.verbose(logTag, "onAssociationCreated associationInfo: $associationInfo")
    }

    override fun onAssociationPending(intentSender: IntentSender) {
      Logger.verbose(logTag, "onAssociationPending: intentSender: $intentSender")
      startIntentForResultCallback.invoke(intentSender)
    }

    override fun onFailure(error: CharSequence?) {
      Logger.warn(logTag, "associate onFailure: $error")
      associationFailedCallback.invoke()
    }
  }

  /**
   * Counterpart for levels below 33, where the system reports the matched device through
   * onDeviceFound instead of onAssociationPending.
   */
  private class LegacyAssociationCallback(
      private val logTag: String,
      private val startIntentForResultCallback: (IntentSender) -> Unit,
      private val associationFailedCallback: () -> Unit
  ) : CompanionDeviceManager.Callback() {

    override fun onDeviceFound(intentSender: IntentSender) {
      Logger.verbose(logTag, "onDeviceFound legacy: intentSender: $intentSender")
      startIntentForResultCallback.invoke(intentSender)
    }

    override fun onFailure(error: CharSequence?) {
      Logger.warn(logTag, "companionDeviceManager associate onFailure: $error")
      associationFailedCallback.invoke()
    }

    override fun onAssociationCreated(associationInfo: AssociationInfo) {
      Logger.verbose(logTag, "onAssociationCreated legacy: associationInfo: $associationInfo")
      super.onAssociationCreated(associationInfo)
    }
  }
}
