/*
 * Receives the Bluetooth stack's GATT server events and applies them to the shared state of one
 * GattServer. Connection changes create or tear down the per-device PFTPController set and
 * broadcast connect or disconnect intents. Read requests are answered with empty data or the
 * parameters bytes, and characteristic writes are forwarded to the matching controller. CCC
 * descriptor writes record whether the client enabled notifications and may schedule the
 * ready-for-sync broadcast.
 */
package com.velvotro.pftp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.content.Intent;

import com.velvotro.pftp.jni.PFTPController;

class GattServerCallback extends BluetoothGattServerCallback {

    final GattServer gattServer;

    GattServerCallback(GattServer gattServer) {
        this.gattServer = gattServer;
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, final int status, int newState) {
        PftpLog.d(BluetoothService.TAG, String.format(
                "GattServer: onConnectionStateChange: device %s '%s' status %d newState %d",
                device.getAddress(), device.getName(), status, newState));

        // While advertising with no current device, the first device whose state changes is
        // adopted as the peer, both here and in the service.
        if (gattServer.mBluetoothService.isAdvertising() && gattServer.mCurrentDevice == null) {
            gattServer.mBluetoothService.setCurrentDevice(device);

            gattServer.mCurrentDevice = device;
        }

        // Connection events for any other device fall through with no effect.
        if (gattServer.mCurrentDevice != null && device.equals(gattServer.mCurrentDevice)) {

            if (newState == BluetoothGatt.STATE_CONNECTED) {
                PftpLog.d(BluetoothService.TAG, "GattServer: Device connected");

                String deviceAddress = device.getAddress();

                // Replaces any earlier controller set for this address with a fresh one built on
                // the characteristics of the current service.
                gattServer.mPFTPControllers.put(
                        deviceAddress,
                        PFTPController.PFTPControllers(gattServer.mBluetoothService, gattServer, deviceAddress,
                                gattServer.mDataMTUCharacteristics,
                                gattServer.mH2DNotificationsCharacteristics, gattServer.mD2HNotificationsCharacteristics));

                gattServer.mBroadcastManager.sendBroadcast(new Intent("com.velvotro.pftp.DEVICE_CONNECTED"));
                // ReadyForSyncRunnable broadcasts only while this is true.
                gattServer.mConnected = true;
            } else if(newState == BluetoothGatt.STATE_DISCONNECTED) {
                PftpLog.d(BluetoothService.TAG, "GattServer: Device disconnected");

                String deviceAddress = device.getAddress();

                // The controllers are fetched, and keepConnectionAlive runs, before the map entry
                // is removed, because both look up mPFTPControllers; after the removal those
                // lookups would return null.
                PFTPController dataMTUController = gattServer.getDataMTUController(deviceAddress);
                PFTPController d2HNController = gattServer.getD2HNotificationController(deviceAddress);
                PFTPController h2DNController = gattServer.getH2DNotificationController(deviceAddress);

                gattServer.keepConnectionAlive(deviceAddress, false);
                gattServer.mPFTPControllers.remove(deviceAddress);

                // Each controller is emptied and destroyed separately, and a missing one is
                // skipped.
                if (dataMTUController != null) {
                    dataMTUController.clearOperationQueue();
                    dataMTUController.destroy();
                }
                if (d2HNController != null) {
                    d2HNController.clearOperationQueue();
                    d2HNController.destroy();
                }
                if (h2DNController != null) {
                    h2DNController.clearOperationQueue();
                    h2DNController.destroy();
                }

                Intent intent = new Intent("com.velvotro.pftp.DEVICE_DISCONNECTED");
                intent.putExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS", deviceAddress);

                gattServer.mBroadcastManager.sendBroadcast(intent);
                gattServer.mConnected = false;
                // Clearing these lets the next advertised connection be adopted and sends
                // keep-alive selection back to data MTU; the removeCallbacks cancels any pending
                // ready-for-sync broadcast.
                gattServer.mCurrentDevice = null;
                gattServer.mH2DNotificationsEnabled = false;

                gattServer.timer.removeCallbacks(gattServer.broadcastReadyForSyncRunnable);
            }
        }
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, final int requestId, final int offset, BluetoothGattCharacteristic characteristic) {
        BluetoothGattServer blueGattServer = gattServer.getGattServer();
        if (blueGattServer != null) {
            if (characteristic.getService().getUuid().equals(GattServer.UUID_PFTP_SERVICE) && characteristic.getUuid().equals(GattServer.UUID_PFTP_DATA_MTU_CHAR)) {
                PftpLog.d(BluetoothService.TAG, "-> Reading PFTP Data MTU characteristics.");

                // A read of the data MTU characteristic returns an empty value and asks for an
                // immediate ready-for-sync broadcast, which is posted only if its CCC already
                // enables notifications.
                blueGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, new byte[]{});

                gattServer.sendReadyForSync(0);

            } else if (characteristic.getService().getUuid().equals(GattServer.UUID_PFTP_SERVICE) && characteristic.getUuid().equals(GattServer.UUID_PFTP_H2D_NOTIFICATIONS_CHAR)) {
                PftpLog.d(BluetoothService.TAG, "-> Reading PFTP H2D Notifications characteristics. !!!!!!");
                blueGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, new byte[]{});

            } else if (characteristic.getService().getUuid().equals(GattServer.UUID_PFTP_SERVICE) && characteristic.getUuid().equals(GattServer.UUID_PFTP_D2H_NOTIFICATIONS_CHAR)) {
                PftpLog.d(BluetoothService.TAG, "-> Reading PFTP D2H Notifications characteristics. !!!!!!");
                blueGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, new byte[]{});

            } else if (characteristic.getService().getUuid().equals(GattServer.UUID_PFTP_SERVICE) && characteristic.getUuid().equals(GattServer.UUID_PFTP_PARAMETERS_CHAR)) {
                PftpLog.d(BluetoothService.TAG, "-> Reading PFTP parameters characteristics. Bytes: " + Utils.bytesToHex(gattServer.mPFTPParametersResponse));
                // The whole five-byte array is sent whatever the offset. Reads of characteristics
                // outside these four get no response.
                blueGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, gattServer.mPFTPParametersResponse);
            }
        }
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        // Writes from devices without a controller set are dropped, and this method sends no
        // response for any write.
        if (gattServer.mPFTPControllers.containsKey(device.getAddress())) {
            PFTPController c = gattServer.mPFTPControllers.get(device.getAddress()).get(characteristic.getUuid());
            PftpLog.extra(PFTPController.TAG, String.format("[%s] Read %d bytes: %s", gattServer.getCharacteristicTag(characteristic.getUuid()), value.length, Utils.bytesToHex(value)));
            // The flag is true only for writes to the D2H characteristic.
            c.writeRequestReceived(value, characteristic.getUuid().equals(GattServer.UUID_PFTP_D2H_NOTIFICATIONS_CHAR));
        }
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        BluetoothGattServer blueGattServer = gattServer.getGattServer();
        if (blueGattServer != null) {
            if (descriptor.getCharacteristic().getService().getUuid().equals(GattServer.UUID_PFTP_SERVICE) && descriptor.getCharacteristic().getUuid().equals(GattServer.UUID_PFTP_DATA_MTU_CHAR) && descriptor.getUuid().equals(GattServer.UUID_CCC)) {
                PftpLog.d(BluetoothService.TAG, "-> Writing to DataMTU Characteristics CCC: " + Utils.bytesToHex(value));
                // Stored so sendReadyForSync can test it later; the reply echoes the written bytes
                // with success.
                descriptor.setValue(value);

                blueGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, value);

                // For a device whose name passes isDeviceLoopOne, ready-for-sync is scheduled 7000
                // ms ahead. Writing a disabling value schedules nothing, because sendReadyForSync
                // checks the value just stored.
                if (gattServer.mCurrentDevice == null) {
                    PftpLog.w(BluetoothService.TAG, "mCurrentDevice is null");
                } else if (gattServer.isDeviceLoopOne(gattServer.mCurrentDevice.getName()))
                    gattServer.sendReadyForSync(7000L);

                // A first byte of zero means notifications were switched off, which is announced
                // as syncing disabled.
                if (value != null && value.length > 0 && value[0] == 0x0) {
                    PftpLog.d(BluetoothService.TAG, "-> Writing to DataMTU Characteristics CCC: " + Utils.bytesToHex(value));
                    Intent intent = new Intent("com.velvotro.pftp.DEVICE_SYNCING_DISABLED");
                    gattServer.mBroadcastManager.sendBroadcast(intent);
                }

            } else if (descriptor.getCharacteristic().getService().getUuid().equals(GattServer.UUID_PFTP_SERVICE) && descriptor.getCharacteristic().getUuid().equals(GattServer.UUID_PFTP_H2D_NOTIFICATIONS_CHAR) && descriptor.getUuid().equals(GattServer.UUID_CCC)) {
                PftpLog.d(BluetoothService.TAG, "-> Writing to H2D Notifications Characteristics CCC: " + Utils.bytesToHex(value));
                descriptor.setValue(value);

                blueGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, value);

                // Enabled only when the first byte equals the first byte of the
                // enable-notification value; keepConnectionAlive uses this flag to pick the H2D
                // controller.
                gattServer.mH2DNotificationsEnabled = (value != null && value.length > 0
                        && value[0] == BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0]);
            } else {
                PftpLog.d(BluetoothService.TAG, "-> GATT_WRITE_NOT_PERMITTED: " + Utils.bytesToHex(value));
                // Any other descriptor is refused with GATT_WRITE_NOT_PERMITTED, echoing the
                // request's offset and value.
                blueGattServer.sendResponse(device, requestId, BluetoothGatt.GATT_WRITE_NOT_PERMITTED, offset, value);
            }
        }
    }
}
