package apprate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.db.AppRateHelper;
import fi.velvotro.polarflow.db.UserDataRepository;

/**
 * Asks the user once to rate the app in the store (MainActivity shows it when AppRateHelper says
 * so). Any answer marks the dialog shown, so it is not asked again.
 */
public class AppRateDialogFragment extends DialogFragment
{
    private static final String TAG = "AppRateDialogFragment";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_rate_dialog_title)
                .setMessage(R.string.app_rate_dialog_message)
                .setPositiveButton(R.string.app_rate_dialog_rate, (dialog, which) -> onRate())
                .setNegativeButton(R.string.app_rate_dialog_later, (dialog, which) -> markShown())
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
        markShown();
    }

    private void onRate()
    {
        AppRateHelper helper = markShown();
        String packageName = getActivity().getPackageName();
        try
        {
            startActivity(new Intent(Intent.ACTION_VIEW, helper.buildMarketUri(packageName)));
        }
        catch (ActivityNotFoundException e)
        {
            // No store app: the store page opens in a browser instead.
            Logger.debug(TAG, "No market app, opening the store web page", e);
            Uri webUri = helper.buildPlayStoreUri(packageName);
            startActivity(new Intent(Intent.ACTION_VIEW, webUri));
        }
    }

    private AppRateHelper markShown()
    {
        AppRateHelper helper = UserDataRepository.getInstance().getAppRateHelper();
        helper.setAppRateDialogShown();
        return helper;
    }
}
