/*
 * Shows long toasts about the user's current training device: sync GPS accuracy, device name,
 * battery level, model, and whether the device is supported. The device-specific methods read the
 * device from a given CurrentDeviceProvider or UserDevice and stay silent for an UNKNOWN model.
 * checkDeviceSupported instead pulls both providers from the application's Hilt graph through the
 * DeviceProvider entry point. A static flag, switched by disableToasts and enableToasts, is shared
 * process-wide but consulted only by checkDeviceSupported.
 */
package app.background;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.device.CurrentDeviceManager;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.UserDevice;

import dagger.hilt.android.EntryPointAccessors;

public abstract class DeviceToasts {
    /**
     * Static, so disabling affects every caller until enableToasts runs; starts true.
     */
    private static boolean toastsEnabled = true;

    /**
     * Hilt entry point that checkDeviceSupported resolves from the application context to reach
     * the device manager and current device provider.
     */
    public interface DeviceProvider {
        CurrentDeviceManager getDeviceManager();

        CurrentDeviceProvider getDeviceProvider();
    }

    public static void disableToasts() {
        toastsEnabled = false;
    }

    public static void enableToasts() {
        toastsEnabled = true;
    }

    /**
     * Picks the good or bad accuracy message from the flag, and shows it even when toasts are
     * disabled.
     */
    public static void showLocationToast(Context context, boolean locationAccuracy) {
        if (locationAccuracy) {
            Toast.makeText(context, context.getString(R.string.polar_flow_sync_gps_results_accuracy_good), 1).show();
        } else {
            Toast.makeText(context, context.getString(R.string.polar_flow_sync_gps_results_accuracy_bad), 1).show();
        }
    }

    /**
     * Returns false, with no toast, when toasts are disabled or the model is UNKNOWN; otherwise
     * returns true after the model branch. LOOP and LOOP2 get a not-supported message, and WEAR,
     * OH1 and WOLFI pass silently. V650 gets a Bluetooth not-fully-supported message only when the
     * manager supports BLE, Kona OS devices get a not-supported message, and any other known model
     * gets the remaining message. Example: a V650 without BLE support shows nothing and returns
     * true.
     */
    public static boolean checkDeviceSupported(Activity activity) {
        if (!toastsEnabled) {
            return false;
        }
        DeviceProvider dp = EntryPointAccessors.fromApplication(activity.getApplicationContext(), DeviceProvider.class);
        UserDevice userDevice = dp.getDeviceProvider().get();
        if (userDevice.getDeviceModel() == DeviceModel.UNKNOWN) {
            return false;
        }
        String marketingName = userDevice.getDeviceSpec().getMarketingName();
        DeviceModel model = userDevice.getDeviceModel();
        boolean isKonaBasedDevice = userDevice.getDeviceSpec().isKonaOsDevice();
        if (model == DeviceModel.LOOP || model == DeviceModel.LOOP2) {
            Toast.makeText(activity, String.format(activity.getString(R.string.polar_flow_loop_not_supported_by_flow), marketingName), 1).show();
            return true;
        } else if (model == DeviceModel.WEAR || model == DeviceModel.OH1 || model == DeviceModel.WOLFI) {
            return true;
        } else {
            if (model == DeviceModel.V650) {
                if (dp.getDeviceManager().supportsBle()) {
                    Toast.makeText(activity, String.format(activity.getString(R.string.polar_flow_device_not_fully_supported_by_flow), activity.getString(R.string.polar_flow_product_name_bluetooth)), 1).show();
                }
            } else if (isKonaBasedDevice) {
                Toast.makeText(activity, String.format(activity.getString(R.string.polar_flow_device_not_supported_by_flow), marketingName), 1).show();
            } else {
                DeviceModel deviceModel = DeviceModel.UNKNOWN;
                if (model != deviceModel) {
                    Toast.makeText(activity, String.format(activity.getString(2131953982), marketingName), 1).show();
                } else {
                    return false;
                }
            }
            return true;
        }
    }

    public static void showToast(Context context, String toastMessage) {
        Toast.makeText(context, toastMessage, 1).show();
    }

    /**
     * Same message as showDeviceName, but the device is read from the provider at call time.
     */
    public static void showDeviceNameToast(Context context, CurrentDeviceProvider deviceProvider) {
        UserDevice userDevice = deviceProvider.get();
        if (userDevice.getDeviceModel() != DeviceModel.UNKNOWN) {
            Toast.makeText(context, context.getString(R.string.polar_flow_device_name_in_use, userDevice.getDeviceSpec().getMarketingName()), 1).show();
        }
    }

    public static void showDeviceName(Context context, UserDevice currentDevice) {
        if (currentDevice.getDeviceModel() != DeviceModel.UNKNOWN) {
            Toast.makeText(context, context.getString(R.string.polar_flow_device_name_in_use, currentDevice.getDeviceSpec().getMarketingName()), 1).show();
        }
    }

    /**
     * Only LOOP reports battery here, not LOOP2; a percentage of -1 suppresses the toast, while 80
     * is passed as the string "80" into the message.
     */
    public static void showBatteryToast(Context context, CurrentDeviceProvider deviceProvider) {
        UserDevice userDevice = deviceProvider.get();
        if (userDevice.getDeviceModel() == DeviceModel.LOOP) {
            int batteryRemaining = userDevice.getBatteryStatusPercent();
            if (batteryRemaining != -1) {
                Toast.makeText(context, context.getString(R.string.polar_flow_loop_battery_remaining, Integer.toString(batteryRemaining)), 1).show();
            }
        }
    }

    /**
     * Skips UNKNOWN and WEAR, and fills the marketing name in with String.format rather than
     * getString arguments.
     */
    public static void showDeviceModelToast(Context context, CurrentDeviceProvider deviceProvider) {
        UserDevice userDevice = deviceProvider.get();
        DeviceModel model = userDevice.getDeviceModel();
        if (model != DeviceModel.UNKNOWN && model != DeviceModel.WEAR) {
            String toastMessage = String.format(context.getString(R.string.polar_flow_your_training_computer_is), userDevice.getDeviceSpec().getMarketingName());
            Toast.makeText(context, toastMessage, 1).show();
        }
    }
}
