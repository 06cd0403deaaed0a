/*
 * Overrides the browser's showContent hook to choose between two contents. The licence branch
 * reads a bundled text asset into a text view, reveals its scroll container and hides the progress
 * bar itself, because no page load will run onPageFinished. The terms branch gets the phone locale
 * provider from the application, builds the terms URL from it and loads that URL into the
 * inherited web view.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.view.View;
import android.widget.TextView;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.TermsUrlProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import locale.PhoneLocaleProvider;

/**
 * Support menu's licence and terms pages: with EXTRA_SHOW_LICENSE true the bundled licence
 * agreement (assets/eula.txt), otherwise the terms of use page for the phone's language.
 */
public class SettingsLicenseAndTermsActivity extends SettingsBrowserActivity
{
    private static final String TAG = "SettingsLicenseAndTerms";

    public static final String EXTRA_SHOW_LICENSE = "show_license";

    @Override
    protected void showContent()
    {
        if (getIntent().getBooleanExtra(EXTRA_SHOW_LICENSE, false))
        {
            TextView text = findViewById(R.id.settings_browser_text);
            text.setText(readLicense());
            findViewById(R.id.settings_browser_text_scroll).setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        else
        {
            PhoneLocaleProvider localeProvider = BaseApplication.getInstance().getDependency(PhoneLocaleProvider.class);
            webView.loadUrl(new TermsUrlProvider(localeProvider).getTermsOfUseUrl());
        }
    }

    private String readLicense()
    {
        StringBuilder builder = new StringBuilder();
        // readLine drops each line terminator and a '\n' is appended in its place, so CRLF lines
        // come out as LF and non-empty text ends with a newline. On an IOException the warning is
        // logged and the text read so far is returned, which may be empty.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("eula.txt"), StandardCharsets.UTF_8)))
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                builder.append(line).append('\n');
            }
        }
        catch (IOException e)
        {
            Logger.warn(TAG, "Could not read the licence text", e);
        }
        return builder.toString();
    }
}
