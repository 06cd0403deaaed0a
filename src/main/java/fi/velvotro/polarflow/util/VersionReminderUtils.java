/*
 * Checks whether a newer app version should be advertised and, if so, shows a snackbar whose
 * action opens the store page. observeUpdates runs the reminder check off the main thread and
 * hands each result back to the main thread. There, showUpdateSnackbar acts only on true.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.remoteconfig.VersionReminderProvider;
import fi.velvotro.polarflow.core.utils.AppStoreLauncher;
import fi.velvotro.polarflow.core.utils.Logger;

import snackbar.CustomSnackbar;

public abstract class VersionReminderUtils {
    /**
     * The view argument is unused; the store page opened is the one for this app's package name.
     */
    private static void openPlayStore(Context context, View v) {
        Logger.verbose("VersionUtils", "Launching Play store");
        AppStoreLauncher.INSTANCE.openStorePage(context.getPackageName(), context);
    }

    private static void showUpdateSnackbar(Context context,
                                           ViewGroup container,
                                           Boolean available) {
        if (available) {
            Logger.debug("VersionUtils", "New version available, showing a snackbar");
            CustomSnackbar.make(context,
                    container, -2)
                    .setIcon(R.drawable.ic_snackbar_link)
                    .setText(R.string.new_update_txt)
                    .setAction(R.string.new_update_link, v -> openPlayStore(context, v))
                    .show();
        }
    }

    /**
     * The provider comes through Hilt from BaseApplication.instance, not from the passed context.
     * A failed check is only logged at debug level, so no snackbar appears.
     */
    public static void observeUpdates(@NonNull Context context,
                                      @NonNull ViewGroup snackbarViewContainer) {
        VersionReminderProviderHolder holder =
                dagger.hilt.android.EntryPointAccessors.fromApplication(BaseApplication.instance, VersionReminderProviderHolder.class);
        VersionReminderProvider reminder = holder.getVersionReminderProvider();
        reminder.shouldShowReminderRx()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(available -> showUpdateSnackbar(context, snackbarViewContainer, available),
                        error -> Logger.debug("VersionUtils", "Version reminder check failed: " + error));
    }

    public interface VersionReminderProviderHolder {
        VersionReminderProvider getVersionReminderProvider();
    }
}
