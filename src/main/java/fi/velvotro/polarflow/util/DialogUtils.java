/*
 * Builds the app's standard dialogs and runs a location check. The confirmation dialog is a
 * two-button dialog whose title and message are picked by an integer code. The spinner dialog is
 * non-cancelable and uses a custom layout. The location check tells whether location is switched
 * off system-wide. The caller supplies the confirm action, while the cancel button is wired to a
 * private handler. Nothing is stored between calls.
 */
package fi.velvotro.polarflow.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.location.LocationManager;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.login.LoginActivity;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

public abstract class DialogUtils {
    /**
     * Codes 0, 1, 3, 4, 5 and 6 each select their own title and message; any other code, such as 2
     * or 7, falls through to the sign-off texts. The dialog is created but not shown.
     */
    public static AlertDialog createAlertDialog(@NonNull final DialogInterface.OnClickListener confirmListener, @NonNull final Context context, final int dialogContent) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

        if (dialogContent == 0) {
            alertDialogBuilder.setTitle(R.string.wearlink_leave_restricted_title);
            alertDialogBuilder.setMessage(R.string.wearlink_leave_restricted_message);
        }
        else if (dialogContent == 1) {
            alertDialogBuilder.setTitle(R.string.discard_dialog_title);
            alertDialogBuilder.setMessage(R.string.discard_dialog_message);
        }
        else if (dialogContent == 3) {
            alertDialogBuilder.setTitle(R.string.discard_dialog_title);
            alertDialogBuilder.setMessage(R.string.confirm_dialog_message);
        }
         else if (dialogContent == 4) {
            alertDialogBuilder.setTitle(R.string.discard_dialog_title);
            alertDialogBuilder.setMessage(R.string.discard_changes_dialog_message);
        }
        else if (dialogContent == 5) {
            alertDialogBuilder.setTitle(R.string.delete_dialog_title);
            alertDialogBuilder.setMessage(R.string.delete_dialog_message);
        }
        else if (dialogContent == 6) {
            alertDialogBuilder.setTitle(R.string.active_route_dialog_title);
            alertDialogBuilder.setMessage(R.string.active_route_delete_message);
        }
        else {
            alertDialogBuilder.setTitle(R.string.sign_off_dialog_title);
            alertDialogBuilder.setMessage(R.string.sign_off_dialog_text);
        }

        alertDialogBuilder.setPositiveButton(R.string.dialog_ok, confirmListener);
        alertDialogBuilder.setNegativeButton(R.string.dialog_btn_cancel, DialogUtils::cancelDialog);

        return alertDialogBuilder.create();
    }

    /**
     * Returns false when the system has no location service. It returns true only when the GPS,
     * network and fused providers are all disabled, and then only if the context is a
     * LoginActivity or the current device has a known model.
     */
    public static boolean isLocationServiceOff(@NonNull Context context, @NonNull CurrentDeviceProvider currentDeviceProvider) {
        boolean locationServiceOff = false;
        final LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // If all providers are disabled and permissions were granted in settings by user, location services were disabled -> show dialog.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.FUSED_PROVIDER)) {
            boolean generalActivityWithDevice = !(context instanceof LoginActivity) && currentDeviceProvider.get().getDeviceModel() != DeviceModel.UNKNOWN;  // get current device if we're not in login activity
            locationServiceOff = context instanceof LoginActivity || generalActivityWithDevice;
        }
        return locationServiceOff;
    }

    /**
     * Matches the DialogInterface.OnClickListener signature so it can be passed as a method
     * reference; cancel() notifies any cancel listener before dismissing.
     */
    private static void cancelDialog(final DialogInterface dialog, @SuppressWarnings("unused") final int whichButton) {
        dialog.cancel();
    }

    /**
     * Returns a dialog that is already showing and cannot be cancelled by back or outside touches,
     * so the caller must dismiss it.
     */
    public static ProgressDialog createProgressDialog(@NonNull Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        progressDialog.setCancelable(false);
        // Set after show(), so the custom layout replaces the content the dialog builds when it is
        // first shown.
        progressDialog.setContentView(R.layout.progress_dialog);
        Window dialogWindow = progressDialog.getWindow();
        if (dialogWindow != null){
            // A transparent window background lets only the custom layout's own drawing appear.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        ((ProgressBar) progressDialog.findViewById(R.id.progress_bar)).getIndeterminateDrawable().setColorFilter(androidx.core.content.ContextCompat.getColor(context,R.color.drink_cup_red_color), PorterDuff.Mode.SRC_IN);
        return progressDialog;
    }
}
