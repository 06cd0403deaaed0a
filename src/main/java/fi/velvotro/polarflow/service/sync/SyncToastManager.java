/*
 * Shows long toasts about syncing with the current training computer, about linking to a remote
 * service and about sharing results. Device-related methods read the current training computer
 * from EntityManager and choose a message by its device type, showing nothing when there is none
 * or the type is -1. The other methods show a fixed message or pick one of two by a boolean. Every
 * method is static and needs only a Context for resources.
 */
package fi.velvotro.polarflow.service.sync;

import android.content.Context;
import android.widget.Toast;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.core.device.DeviceManager;

public class SyncToastManager
{
    //##################################################
    //##############PRODUCT RELATED####################
    //##################################################

    public static boolean showPressProductButtonToSyncToast(Context context)
    {
        // Returns true when the device type is one this method handles, even if no toast appears
        // (type 7, or type 8 without BLE support), and false with no current training computer or
        // for type -1. For example, type 3 reaches the last branch, shows the back-button message
        // and returns true.
        TrainingComputer currentTC = EntityManager.getCurrentTrainingComputer();
        if (currentTC != null) {
            String modelName = currentTC.getModelName();
            int iDeviceType = currentTC.getDeviceType();

            // Types 0 and 5 get the press-button message filled with the model name.
            if (iDeviceType == 0 ||
                    iDeviceType == 5) {
                Toast.makeText(context,
                        String.format(context.getString(R.string.press_product_button_to_start_sync_toast),
                                modelName),
                        Toast.LENGTH_LONG).show();
                return true;
            } else if (iDeviceType == 7) {
                // Do nothing
                return true;
            } else if (iDeviceType == 8) {
                // Type 8 shows a menu hint instead of the model name, and only where the device
                // manager reports BLE support.
                if (DeviceManager.getInstance(context).supportsBle()) {
                    Toast.makeText(context, String.format(context.getString(R.string.select_v650_menu_to_start_sync_toast),
                                    context.getString(R.string.v650_mobile_sync_menu_text)),
                            Toast.LENGTH_LONG).show();
                }
                return true;
            } else if (iDeviceType != -1) {
                Toast.makeText(context,
                        String.format(context.getString(R.string.press_product_back_button_to_start_sync_toast),
                                modelName),
                        Toast.LENGTH_LONG).show();
                return true;
            }
        }
        return false;
    }

    public static void showSyncingWithProductToast(Context context)
    {
        TrainingComputer currentTC = EntityManager.getCurrentTrainingComputer();
        if (currentTC != null) {
            String modelName = currentTC.getModelName();
            int iDeviceType = currentTC.getDeviceType();

            // No toast for type 7 or -1, the same types for which no press-button message is
            // shown.
            if (iDeviceType != -1 &&
                    iDeviceType != 7) {
                Toast.makeText(context, String.format(context.getString(R.string.sync_progress_text),
                                modelName),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    public static void showSyncingWithProductBatteryToast(Context context)
    {
        TrainingComputer currentTC = EntityManager.getCurrentTrainingComputer();
        // Only type 0 reports battery status here.
        if (currentTC != null && currentTC.getDeviceType() == 0) {
            String modelName = currentTC.getModelName();
            int batteryStatus = currentTC.getBatteryStatusForUI();

            // Status 0, 1 and 2 choose the low, OK and full messages; any other value shows
            // nothing.
            switch (batteryStatus) {
                case 0:
                    Toast.makeText(context,
                            String.format(context.getString(R.string.
                                            sync_battery_status_text_low),
                                    modelName),
                            Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(context,
                            String.format(context.getString(R.string.
                                            sync_battery_status_text_ok),
                                    modelName),
                            Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(context,
                            String.format(context.getString(R.string.
                                            sync_battery_status_text_full),
                                    modelName),
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    public static void showDeviceSyncNeededToast(Context context, boolean settingsChanged)
    {
        // settingsChanged picks the changed-settings message over the general sync-needed one.
        if (settingsChanged) {
            Toast.makeText(context, context.getString(R.string.settings_changed_sync_device),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, context.getString(R.string.settings_device_sync_needed),
                    Toast.LENGTH_LONG).show();
        }
    }

    //##################################################
    //##################FACEBOOK RELATED################
    //##################################################
    public static void showFacebookShareStatusToast(Context context, boolean success)
    {
        if (success) {
            Toast.makeText(context, context.getString(R.string.share_facebook_successful_toast),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, context.getString(R.string.share_facebook_fail_toast),
                    Toast.LENGTH_LONG).show();
        }
    }

    public static void showSetupCompletedToast(Context context)
    {
        TrainingComputer currentTC = EntityManager.getCurrentTrainingComputer();
        if (currentTC != null) {
            int iDeviceType = currentTC.getDeviceType();
            if (iDeviceType != -1) {
                // getString with a format argument inserts the model name directly, unlike the
                // String.format calls above.
                Toast.makeText(context, context.getString(R.string.registration_device_setup_completed,
                                currentTC.getModelName()),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    public static void showServiceQueryFailed(Context context)
    {
        // These service toasts show fixed strings and read no device state.
        Toast.makeText(context, context.getString(R.string.service_query_failed), Toast.LENGTH_LONG)
                .show();
    }

    public static void serviceUnlinkSuccess(Context context)
    {
        Toast.makeText(context, context.getString(R.string.service_unlink_successful), Toast
                .LENGTH_LONG).show();
    }

    public static void serviceUnlinkFailure(Context context)
    {
        Toast.makeText(context, context.getString(R.string.service_unlink_failed), Toast
                .LENGTH_LONG).show();
    }

    public static void serviceLinkSuccess(Context context)
    {
        Toast.makeText(context, context.getString(R.string.service_link_successful), Toast
                .LENGTH_LONG).show();
    }

    public static void serviceLinkCancelled(Context context)
    {
        Toast.makeText(context, context.getString(R.string.service_link_cancelled), Toast
                .LENGTH_LONG).show();
    }
}
