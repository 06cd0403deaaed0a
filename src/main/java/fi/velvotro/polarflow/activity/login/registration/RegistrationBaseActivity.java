/*
 * Common base for registration screens that turns off sync on resume and hides the toolbar.
 * isDeviceMatch checks whether a message comes from a given device. It first compares the bundle's
 * device id with the identifier; only when no id is present does it compare the bundle's MAC
 * address with the identifier converted by MacAddressUtils.toMacAddress. A bundle with neither
 * value is logged and treated as no match.
 */
package fi.velvotro.polarflow.activity.login.registration;

import android.os.Bundle;
import android.os.Message;

import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.MacAddressUtils;

public abstract class RegistrationBaseActivity extends BaseActivity {

    boolean isDeviceMatch(Message msg, String deviceIdentifier) {
        Bundle bundle = msg.getData();
        // A present id decides the result by itself, even when a MAC address is also in the
        // bundle.
        String stringId = bundle.getString("intent_device_id");
        if (stringId != null) {
            //matched by device id
            return stringId.equals(deviceIdentifier);
        } else {
            String bundleAddress = bundle.getString("intent_device_mac_address");
            if (bundleAddress != null) {
                //matched by mac address
                return bundleAddress.equals(MacAddressUtils.toMacAddress(deviceIdentifier));
            } else {
                //error, neither device id nor mac address found
                AppLogger.error("RegistrationBaseActivity", "Could not found device id nor mac address from Bundle");
                return false;
            }
        }
    }

    @Override
    public boolean allowSyncOnResume() {
        return false;
    }

    @Override
    protected boolean shouldShowToolBar() {
        return false;
    }
}
