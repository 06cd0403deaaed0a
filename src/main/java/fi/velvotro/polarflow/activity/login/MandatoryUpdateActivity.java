/*
 * Sends the user to this app's store listing and keeps them from going back into the app. The
 * button builds the listing URI from the running package name, so no app id is written into the
 * code, and a back callback is registered when the activity is created.
 */
package fi.velvotro.polarflow.activity.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import fi.velvotro.polarflow.R;

/**
 * Shown instead of the app when this version must be updated (BaseActivity.checkMandatoryUpdate,
 * MandatoryUpdateHandler): the only way on is the store page; back leaves the app.
 */
public class MandatoryUpdateActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandatory_update);
        findViewById(R.id.mandatory_update_button).setOnClickListener(view -> {
            final String packageName = getPackageName();
            try {
                // The market scheme is only handled when a store app is installed; without one,
                // startActivity throws ActivityNotFoundException and the same listing is opened as
                // a web page instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        });
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // finishAffinity closes this activity together with the activities below it in the
                // task, so back cannot return to a screen that needs the update.
                finishAffinity();
            }
        });
    }
}
