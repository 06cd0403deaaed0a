/*
 * Broadcasts a ready-for-sync intent with the current device's MAC address when GattServer's
 * handler runs it.
 */
package com.velvotro.pftp;

import android.content.Intent;

class ReadyForSyncRunnable implements Runnable {

    final GattServer gattServer;

    ReadyForSyncRunnable(GattServer gattServer) {
        this.gattServer = gattServer;
    }

    @Override
    public void run() {
        // Checked at run time because a delayed post may fire after a disconnect has cleared these
        // fields.
        if (gattServer.mConnected && gattServer.mCurrentDevice != null) {

            Intent intent = new Intent("com.velvotro.pftp.DEVICE_READY_FOR_SYNC");
            intent.putExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS", gattServer.mCurrentDevice.getAddress());
            gattServer.mBroadcastManager.sendBroadcast(intent);
        }
    }
}
