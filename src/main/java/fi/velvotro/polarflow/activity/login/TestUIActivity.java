/*
 * Debug screen for testers: it switches the backend remote URL, exports the app database to
 * Downloads, toggles LeakCanary and a forced firmware update flag, clears the FTU blacklist, fires
 * an in-app message event, forces a crash and opens the wear test UI. onCreate wires every widget.
 * A URL picked from the list or typed into the edit box is written to the "remote_url" preferences
 * by changeRemoteUrl, which also sets remoteUrlChanged. When that flag is set, onPause starts
 * LoginActivity in a new task and then ends the whole process. The preferences and that flag are
 * the state the handlers share.
 */
package fi.velvotro.polarflow.activity.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import com.squareup.leakcanary.LeakCanary;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.ActivityInjector;
import fi.velvotro.polarflow.config.FlowUrlProvider;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.util.DebugUtils;
import fi.velvotro.polarflow.util.PermissionUtils;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class TestUIActivity extends fi.velvotro.polarflow.activity.BaseActivity {

    EditText remoteUrlEdit;

    Button exportDatabaseButton;

    Button wearTestUiButton;

    Button crashButton;

    SharedPreferences prefs;

    /**
     * Set by changeRemoteUrl and by turning LeakCanary off. It is never cleared, so once true,
     * every later onPause of this instance restarts the process.
     */
    private boolean remoteUrlChanged = false;

    RecyclerView remoteUrlsList;

    Switch forceFwUpdateSwitch;

    Button fiamCampaignButton;

    private static final String REMOTE_URL_PREF_KEY = "remoteurl";

    /**
     * Action of the rationale snackbar shown by requestStoragePermission. It asks for the same
     * permission directly, with the same request code.
     */
    private View.OnClickListener permissionClickListener = this::onPermissionButtonClick;

    /**
     * Immutable pair of the label shown in the list and the URL that gets stored when the entry is
     * chosen.
     */
    private static class RemoteUrlEntry {
        final String name;
        final String url;

        private String getUrl() {
            return this.url;
        }

        private String getName() {
            return this.name;
        }

        private RemoteUrlEntry(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }

    /**
     * Holds a fixed list of URL entries. addRemoteUrl does not notify the RecyclerView, so the
     * caller must call notifyDataSetChanged after adding entries, as onCreate does.
     */
    static class RemoteUrlAdapter extends RecyclerView.Adapter<RemoteUrlAdapter.RemoteUrlViewHolder> {

        private final List<RemoteUrlEntry> remoteUrls = new ArrayList<>();
        /**
         * May stay null. dispatchItemClick then ignores clicks.
         */
        private Consumer<RemoteUrlEntry> itemClickListener;

        void addRemoteUrl(RemoteUrlEntry url) {
            remoteUrls.add(url);
        }

        @Override
        public void onBindViewHolder(@NonNull RemoteUrlViewHolder holder, int i) {
            holder.bind(remoteUrls.get(i));
        }

        @NonNull
        @Override
        public RemoteUrlViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new RemoteUrlViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.test_ui_remote_list_item, viewGroup, false));
        }

        void setItemClickListener(Consumer<RemoteUrlEntry> consumer) {
            this.itemClickListener = consumer;
        }

        @Override
        public int getItemCount() {
            return remoteUrls.size();
        }

        public class RemoteUrlViewHolder extends RecyclerView.ViewHolder {

            final TextView header;
            final TextView urlText;

            public RemoteUrlViewHolder(@NonNull View itemView) {
                super(itemView);
                header = itemView.findViewById(R.id.remoteUrlHeader);
                urlText = itemView.findViewById(R.id.remoteUrl);
            }

            /**
             * Consumer.accept is declared to throw Exception, so the catch is required. A failing
             * listener only prints its stack trace, and the click has no further effect.
             */
            private void dispatchItemClick(final RemoteUrlEntry remoteUrlEntry, View view) {
                try {
                    if (itemClickListener != null) {
                        itemClickListener.accept(remoteUrlEntry);
                    }
                } catch (final Exception ioe) {
                    ioe.printStackTrace();
                }
            }

            public void bind(final RemoteUrlEntry remoteUrlEntry) {
                header.setText(remoteUrlEntry.getName());
                urlText.setText(remoteUrlEntry.getUrl());
                // The listener is replaced on every bind because recycled holders are rebound to
                // different entries. Capturing the entry here keeps each click tied to the row's
                // current data.
                itemView.setOnClickListener(v -> dispatchItemClick(remoteUrlEntry, v));
            }
        }
    }

    /**
     * Puts the URL into the edit box as well as the preferences. When onPause compares the edited
     * text with FlowUrlProvider.getBaseUrl(), the two match and the URL is not written a second
     * time.
     */
    private void applyRemoteUrl(final RemoteUrlEntry remoteUrlEntry) {
        remoteUrlEdit.setText(remoteUrlEntry.getUrl());
        changeRemoteUrl(remoteUrlEntry.getUrl());
    }

    /**
     * Acts only when focus is lost. The system service can be null, in which case nothing happens.
     */
    private void hideKeyboardOnFocusLost(View v, boolean hasFocus) {
        // Hide keyboard
        if (!hasFocus) {
            final InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * Copies the app's SQLite file into the public Downloads folder, under the same file name.
     */
    private void exportDatabase(View v) {
        final String INTERNAL_DATABASE_NAME = "mva.db";

        // Without WRITE_EXTERNAL_STORAGE nothing is copied. The permission is requested instead,
        // and the user has to press the button again after granting it.
        if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Starts from the built-in name so that a failed meta-data lookup still leaves a
            // usable value.
            String databaseName = INTERNAL_DATABASE_NAME;
            // Get database name from the meta data.
            try {
                ApplicationInfo app = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                databaseName = bundle.getString("DATABASE");
            } catch (PackageManager.NameNotFoundException nnfe) {
                nnfe.printStackTrace();
            }

            // A missing or empty "DATABASE" meta-data value falls back to "mva.db". For example,
            // if no such key is declared, getString returns null and the file copied is mva.db.
            if (databaseName == null || databaseName.isEmpty())
                databaseName = INTERNAL_DATABASE_NAME;

            final File sourceDbFile = getDatabasePath(databaseName);
            // FileOutputStream truncates an existing file of that name in Downloads, so repeated
            // exports overwrite the previous copy.
            final File targetDbFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                               databaseName);

            // Try-with-resources closes both streams, and with them their channels, even when the
            // copy throws.
            try (final FileInputStream in = new FileInputStream(sourceDbFile);
                final FileOutputStream out = new FileOutputStream(targetDbFile)) {
                final FileChannel sourceChannel = in.getChannel();
                final FileChannel targetChannel = out.getChannel();

                // Copies from position 0 up to the source's size as read at this moment.
                sourceChannel.transferTo(0, sourceChannel.size(), targetChannel);

                Toast.makeText(this, "Exported to " + Environment.DIRECTORY_DOWNLOADS + "/" + databaseName, Toast.LENGTH_SHORT).show();
            } catch (final IOException ioe) {
                AppLog.error(TestUIActivity.class.getSimpleName(), "Exception", ioe);
                Toast.makeText(this, "Export failed", Toast.LENGTH_SHORT).show();
            }
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Starts the screen through an action string rather than a class, so whichever activity
     * declares that action handles it.
     */
    private void openWearTestUi(View v) {
        Intent intent = new Intent("fi.velvotro.polarflow.action.WEAR_TEST_UI");
        startActivity(intent);
    }

    /**
     * Requests storage permission. This requires user interaction
     */
    private void requestStoragePermission() {
        // True when the user has denied the permission before but did not block further requests.
        // In that case a snackbar explains the need, and its action asks again. Otherwise the
        // system dialog is requested at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Show snackbar that explains the reason for using the feature.
            final Snackbar snackbar = PermissionUtils.createPermissionSnackbar(findViewById(R.id.test_ui_activity_relative_layout),
                                                       permissionClickListener,
                                                       R.string.polar_flow_storage_use_permission,
                                                       this);
            snackbar.show();
        } else {
            // Request permissions
            int responseId = 7;
            // Uses the same request code, 7, as onPermissionButtonClick.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, responseId);
        }
    }

    /**
     * commit() writes synchronously, unlike apply(). onPause may call Runtime.exit right after
     * this, so an asynchronous write could be lost.
     */
    private void changeRemoteUrl(final String newUrl) {
        AppLog.debug(TestUIActivity.class.getSimpleName(), "Changing remote URL to " + newUrl);
        // FlowUrlProvider reads the remote URL from these preferences on each call, so the commit
        // below is what sets it.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REMOTE_URL_PREF_KEY, newUrl);
        editor.commit();
        remoteUrlChanged = true;
    }

    private void onPermissionButtonClick(final View view) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
    }

    /**
     * Enabling installs LeakCanary into the running application immediately. Disabling only stores
     * the setting and sets the restart flag, so it takes effect in the fresh process started by
     * onPause.
     */
    private void onLeakCanaryToggled(final CompoundButton button, final boolean isChecked) {
        DebugUtils.setLeakCanaryEnabled(TestUIActivity.this, isChecked);
        if (isChecked) {
            LeakCanary.install(TestUIActivity.this.getApplication());
        }
        else {
            remoteUrlChanged = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_ui_activity);

        // Private preferences file shared with FlowUrlProvider, stored under the key
        // REMOTE_URL_PREF_KEY.
        prefs = getSharedPreferences("remote_url", Context.MODE_PRIVATE);
        remoteUrlEdit = findViewById(R.id.remote_url);
        remoteUrlsList = findViewById(R.id.remote_urls_list);
        exportDatabaseButton = findViewById(R.id.exportDatabaseButton);

        wearTestUiButton = findViewById(R.id.wear_test_ui_button);

        crashButton = findViewById(R.id.crash_button);
        // Throws from the click handler, so the exception is not caught and the app crashes.
        crashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                throw new RuntimeException("Test crash");
            }
        });

        fiamCampaignButton = findViewById(R.id.trigger_fiam_campaign);
        // Fires a named event through the application's in-app messaging instance. Any campaign
        // tied to that event name can then display.
        fiamCampaignButton.setOnClickListener(v -> BaseApplication.getInstance().getInAppMessaging().triggerEvent("test_in_app_message_campaign"));

        forceFwUpdateSwitch = findViewById(R.id.force_fw_update);
        // The stored value is applied before the listener is attached, so initialising the switch
        // does not write the same value back.
        forceFwUpdateSwitch.setChecked(UserData.getUserData().getForceFwUpdate());
        forceFwUpdateSwitch.setOnCheckedChangeListener((v, isChecked) -> {
            UserData.getUserData().setForceFwUpdate(isChecked);
        });

        final Switch leakCanaryBtn = findViewById(R.id.enable_leakcanary);
        // Same order as for the firmware switch: the saved state is shown first, then
        // onLeakCanaryToggled reacts only to user changes.
        leakCanaryBtn.setChecked(DebugUtils.isLeakCanaryEnabled(TestUIActivity.this));
        leakCanaryBtn.setOnCheckedChangeListener(TestUIActivity.this::onLeakCanaryToggled);

        final Button clearFtuBtn = findViewById(R.id.clear_ftu_blacklist);
        clearFtuBtn.setOnClickListener(v -> {
            UserData.getUserData().clearFtuBlacklist();
        });

        // Entries appear in the list in the order they are added here.
        RemoteUrlAdapter url_adapter = new RemoteUrlAdapter();
        url_adapter.addRemoteUrl(new RemoteUrlEntry("Production", "https://www.prod-remote.example/v2"));
        url_adapter.addRemoteUrl(new RemoteUrlEntry("Pre-Production", "https://pre-remote.staging.example/v2"));
        url_adapter.addRemoteUrl(new RemoteUrlEntry("Testing Internal", "https://dn-1078-remote.internal.example/v2"));
        url_adapter.addRemoteUrl(new RemoteUrlEntry("Testing External", "https://dn-1078-remote.external.example/v2"));
        url_adapter.addRemoteUrl(new RemoteUrlEntry("Nightly", "https://dn-1123-remote.internal.example/v2"));
        url_adapter.addRemoteUrl(new RemoteUrlEntry("EU-GDPR Sandbox", "https://ds-1357-remote.internal.example/v2"));
        url_adapter.addRemoteUrl(new RemoteUrlEntry("DS-1350 Sandbox Internal", "https://ds-1350-remote.internal.example/v2"));
        url_adapter.addRemoteUrl(new RemoteUrlEntry("DS-1350 Sandbox External", "https://ds-1350-remote.external.example/v2"));
        url_adapter.addRemoteUrl(new RemoteUrlEntry("Strava support Sandbox", "https://ds-1313-remote.external.example/v2"));
        url_adapter.addRemoteUrl(new RemoteUrlEntry("Maintenance and Enhancements Sandbox", "https://ds-1371-remote.internal.example/v2"));
        url_adapter.addRemoteUrl(new RemoteUrlEntry("Les Mills updates", "http://ds-1372-1375.internal.example:8080/v2"));
        url_adapter.addRemoteUrl(new RemoteUrlEntry("Privacy Sandbox", "https://ds-1356-remote.internal.example/v2"));
        url_adapter.addRemoteUrl(new RemoteUrlEntry("Team DC Sandbox", "https://ds-1393-remote.internal.example/v2"));
        url_adapter.addRemoteUrl(new RemoteUrlEntry("AC/DC Teams External", "https://ds-1383-remote.external.example/v2"));
        // Tapping a row fills the edit box and stores the URL at once. The restart happens on the
        // next pause.
        url_adapter.setItemClickListener(this::applyRemoteUrl);

        remoteUrlsList.setAdapter(url_adapter);
        remoteUrlsList.setLayoutManager(new LinearLayoutManager(this));
        // Needed because addRemoteUrl does not notify the adapter itself.
        url_adapter.notifyDataSetChanged();

        // Shows the URL in use, which onPause later compares with the edited text.
        remoteUrlEdit.setText(FlowUrlProvider.getBaseUrl());
        // Hides the soft keyboard when the URL field loses focus.
        remoteUrlEdit.setOnFocusChangeListener((View v, boolean hasFocus) -> {hideKeyboardOnFocusLost(v, hasFocus);});

        exportDatabaseButton.setOnClickListener((View v) -> {exportDatabase(v);});

        // Shown unconditionally here, whatever the layout's default visibility.
        wearTestUiButton.setVisibility(View.VISIBLE);
        wearTestUiButton.setOnClickListener((View v) -> {openWearTestUi(v);});

        // Only reports BLE support. The rest of the screen works the same either way.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            AppLog.debug("Test UI: Temp: ", "Ble not supported!");
            Toast.makeText(this, "Ble not supported", Toast.LENGTH_SHORT).show();
        }

        else {
            AppLog.debug("Test UI: Temp: ", "Ble supported!");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the activity, which still passes through onPause, so a changed
        // URL causes the restart there.
        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        // Ending the process discards all in-memory state. The relaunched login screen then starts
        // in a fresh process that reads the stored URL.
        super.onPause();
        // The URL text is saved only when it differs from the URL in use, so a pause without
        // changes does not relaunch login or exit the process.
        final String editedUrl = remoteUrlEdit.getText().toString();
        // Typing a URL and leaving the screen therefore counts as a change. For example, editing
        // ".../v2" to ".../v3" stores ".../v3" and sets the flag.
        if (!editedUrl.equals(FlowUrlProvider.getBaseUrl())) {
            changeRemoteUrl(editedUrl);
        }
        if (remoteUrlChanged) {
            // Relaunch the login screen and end the current process
            Intent intent = new Intent(TestUIActivity.this, LoginActivity.class);
            // Forwards this activity's intent extras to the login screen.
            intent.putExtras(getIntent());
            // Required because the intent is started from the application context, which has no
            // task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
            // Exits right after startActivity. The launch request has already been handed to the
            // system, and the login screen then opens in a new process.
            Runtime.getRuntime().exit(0);
        }
    }

    /**
     * No members of its own: only BaseActivity's are injected.
     */
    @Override
    protected void inject() {
        ((ActivityInjector) generatedComponent()).injectMembers(this);
    }

    @Override
    protected boolean shouldShowSyncProgressView() {
        // This screen does not show a sync progress view.
        return false;
    }

    @Override
    protected boolean shouldShowToolBar() { return true; }

    @Override
    public boolean allowSyncOnResume() {
        // Resuming this screen does not start a sync.
        return false;
    }
}
