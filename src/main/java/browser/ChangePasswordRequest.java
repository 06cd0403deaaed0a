package browser;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens the account server's change-password page in a Custom Tab, so the user stays signed in to
 * the same browser session while changing the password.
 */
public final class ChangePasswordRequest {
    private final CustomTabsIntent customTabsIntent;

    private ChangePasswordRequest(CustomTabsIntent customTabsIntent) {
        this.customTabsIntent = customTabsIntent;
    }

    public void launch(Activity activity, Uri changePasswordUri) {
        customTabsIntent.launchUrl(activity, changePasswordUri);
    }

    public static final class Builder {
        private final CustomTabsIntent.Builder tabsBuilder = new CustomTabsIntent.Builder();

        public ChangePasswordRequest build() {
            return new ChangePasswordRequest(tabsBuilder.build());
        }
    }
}
