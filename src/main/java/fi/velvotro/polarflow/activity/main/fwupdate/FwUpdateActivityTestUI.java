/*
 * Test screen for firmware update actions, with one button per operation and the latest result
 * shown in a single status TextView. Most buttons call startServiceAction, which this class
 * overrides to post an "ongoing" message on the UI thread before delegating to FwUpdateActivity.
 * The other buttons call helpers that send a factory reset or a sync stop, read phone or device
 * battery state, or start a full sync. Status updates from elsewhere arrive as a local broadcast,
 * which statusReceiver writes into the same TextView. onCreate marks a firmware update as ongoing
 * in DeviceUpdateStore and registers the receiver, and onDestroy undoes both, so the two must stay
 * paired.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvotro.pftp.jni.PFTPException;

import fi.velvotro.polarflow.service.sync.DeviceSyncService;
import fi.velvotro.polarflow.db.DeviceUpdateStore;
import fi.velvotro.polarflow.util.AppLog;

import protocol.PftpResponse;

public class FwUpdateActivityTestUI extends FwUpdateActivity
{
    private static final String LOG_TAG = "Temp FwUpdateActivityTestUI";

    /**
     * The single output line for every action. Each handler overwrites it, so only the latest
     * message is visible.
     */
    private TextView statusText;

    /**
     * Written by statusReceiver and getBatteryStatusResult. A factory reset that is sent sets the
     * status to 1, while a failed send or a received broadcast sets it to 0.
     */
    private int fwUpdateStatusCode;
    private int fwUpdateErrorCode;

    private Button rfsRequestButton, makeBackupButton, restoreBackupButton, deleteBackupButton,
            fetchFwPackageButton, sendFwPackageButton, sendStopSyncButton, makeFullSyncButton, sendLanguageButton,
            sendBleImageButton, getBatteryLevelButton, getDeviceBatteryLevelButton, getDeviceChargingStatusButton,
            sendTouchImageButton, fetchLanguageButton, cleanTempLanguageButton, cleanTempFwPackageButton, queryLanguageButton;

    /**
     * Set to true on every tap of the RFS button, before the connection check, so it is true even
     * when nothing was sent.
     */
    private boolean rfsRequested = false;

    /**
     * Result of registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast. It is
     * a snapshot taken once in onCreate, so initViews reports the phone battery as it was then,
     * not as it is when tapped.
     */
    private Intent batteryStatusIntent;

    /**
     * Static, so every instance of this screen shares one service and one store, and they are
     * fetched only on the first onCreate.
     */
    private static DeviceSyncService syncManager;
    private static DeviceUpdateStore database;

    private String actionString;

    /**
     * LocalBroadcastManager delivers on the main thread, so this can set statusText directly. A
     * missing status extra reads as 1. The message joins the action text and the code with no
     * separator, so action text "done" with code 0 displays "MESSAGE: done0".
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("fi.velvotro.polarflow.activity.main.fwupdate.UPDATE_FWUPDATE_STATUS")) {  //catches only its one related broadcasts
                AppLog.log(LOG_TAG, "Broadcast ACTION_UPDATE_FWUPDATE_STATUS received");
                fwUpdateErrorCode = intent
                        .getIntExtra("fi.velvotro.polarflow.activity.main.fwupdate.FWUPDATE_STATUS_VALUE", 1);
                actionString = intent
                        .getStringExtra("fi.velvotro.polarflow.activity.main.fwupdate.FWUPDATE_ACTION_STRING");
                // Any received broadcast resets the status code to 0, whatever its error code.
                fwUpdateStatusCode = 0;
                statusText.setText("MESSAGE: " + actionString + fwUpdateErrorCode);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before the findViewById calls below; otherwise they return
        // null.
        setContentView(fi.velvotro.polarflow.R.layout.activity_fw_update_test_ui);

        statusText = (TextView) findViewById(fi.velvotro.polarflow.R.id.fwUpdateTextView);

        // Buttons are bound by layout ID; the listeners below, not the field names, decide what
        // each button does.
        rfsRequestButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateSendRFSRequestButton);
        makeBackupButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateMakeBackupButton);
        restoreBackupButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateRestoreBackupButton);
        deleteBackupButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateDeleteBackupButton);
        fetchFwPackageButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateFetchFwPackageButton);
        sendFwPackageButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateSendFwPackageButton);
        sendStopSyncButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateSendStopSyncButton);
        makeFullSyncButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateMakeFullSyncButton);
        sendLanguageButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateSendLangButton);
        sendBleImageButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateSendBleImageButton);
        getBatteryLevelButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateGetBatteryLevelButton);
        getDeviceBatteryLevelButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateGetDeviceBatteryLevelButton);
        sendTouchImageButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateSendTouchImageButton);
        getDeviceChargingStatusButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateGetDeviceChargingStatusButton);
        fetchLanguageButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateFetchLanguageButton);
        cleanTempLanguageButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateCleanTempLangButton);
        cleanTempFwPackageButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateCleanTempFwPackageButton);
        queryLanguageButton = (Button) findViewById(fi.velvotro.polarflow.R.id.fwUpdateQueryLangButton);
        //Registering a local broadcast receiver for fw update status
        IntentFilter filter = new IntentFilter();
        // Only this one action is delivered to statusReceiver. The unregister in onDestroy must
        // stay paired with this register.
        filter.addAction("fi.velvotro.polarflow.activity.main.fwupdate.UPDATE_FWUPDATE_STATUS");
        LocalBroadcastManager.getInstance(FwUpdateActivityTestUI.this).registerReceiver(statusReceiver, filter);

        batteryStatusIntent = this.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Fetched lazily; a later instance reuses the objects already held in the static fields.
        if (syncManager == null)
        {
            syncManager = DeviceSyncService.getInstance(this);
        }

        if (database == null)
        {
            database = DeviceUpdateStore.getInstance();
        }
        // Kept true for the whole life of this screen and reset only in onDestroy.
        database.setFirmwareUpdateOngoing(true);
        AppLog.log(LOG_TAG, "setFirmwareUpdateOngoing to true ");

        // Full sync goes through the overridden startFullSync, which sets the status text first.
        makeFullSyncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFullSync();
            }
        });
        // The RFS button runs getBatteryStatusResult, which sends a factory reset when a device is
        // connected.
        rfsRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBatteryStatusResult();
            }
        });

        // Each of these buttons passes a fixed action string to the overridden startServiceAction,
        // which shows it as ongoing and then hands it to FwUpdateActivity.
        makeBackupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.MAKE_BACKUP");
            }
        });

        restoreBackupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.RESTORE_BACKUP");
            }
        });

        deleteBackupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.DELETE_BACKUP");
            }
        });

        fetchFwPackageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.FETCH_FW_PACKAGE");
            }
        });

        sendFwPackageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs on a background thread; the overridden startServiceAction posts its
                // statusText update to the UI thread.
                Thread testNameThread = new Thread(new Runnable() { //Run this on a new thread
                    @Override
                    public void run() {

                        startServiceAction("fi.velvotro.polarflow.service.fwupdate.SEND_FW_PACKAGE");

                    }
                });
                testNameThread.start();
            }
        });

        sendLanguageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.SEND_LANGUAGE_PACKAGE");
            }
        });

        // Stop sync runs setPhoneBatteryLowView. The message below is shown at once, whether or
        // not sendSyncStop threw.
        sendStopSyncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPhoneBatteryLowView();
                statusText.setText("MESSAGE: Stop sync sent to the device");
            }
        });

        sendBleImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.SEND_BLE_PACKAGE");
            }
        });

        sendTouchImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.SEND_TOUCH_PACKAGE");
            }
        });

        // The battery level button runs initViews, which shows the phone's own battery percent.
        getBatteryLevelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initViews();
            }
        });

        // The device battery button runs getFwVersion, which asks the sync service for the device
        // battery status.
        getDeviceBatteryLevelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFwVersion();
            }
        });

        fetchLanguageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.FETCH_LANG_PACKAGE");
            }
        });

        cleanTempLanguageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.CLEAN_TEMP_LANGUAGES");
            }
        });

        cleanTempFwPackageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.CLEAN_TEMP_FW_PACKAGE");
            }
        });

        queryLanguageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.QUERY_LANGUAGE_UPDATES");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // database is non-null here because onCreate always sets it. Unregistering stops further
        // broadcasts from writing to this screen's views.
        LocalBroadcastManager.getInstance(FwUpdateActivityTestUI.this).unregisterReceiver(statusReceiver);
        database.setFirmwareUpdateOngoing(false);
        AppLog.log(LOG_TAG, "setFirmwareUpdateOngoing to false ");
    }

    private void getBatteryStatusResult() {

        // Sends a factory reset only when syncManager reports a connected device; with no device,
        // nothing is sent and the codes are unchanged. PFTPException and any other exception are
        // both logged and set error 1 and status 0, and the generic branch also prints the stack
        // trace.
        AppLog.log(LOG_TAG, " sendRFS: Entry ");

        rfsRequested = true;

        if (syncManager.isDeviceConnected()) //if device connected
        {
            try {
                syncManager.sendFactoryReset(true);
                fwUpdateStatusCode = 1;
                AppLog.log(LOG_TAG, "sendRFS: factory reset sent ");
            } catch (PFTPException e) {
                AppLog.log(LOG_TAG, "sendRFS: PFTPException " + e.getMessage());
                fwUpdateErrorCode = 1;
                fwUpdateStatusCode = 0;
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.log(LOG_TAG, "sendRFS: Exception " + e.getMessage());
                fwUpdateErrorCode = 1;
                fwUpdateStatusCode = 0;
            }

        }
    }

    @Override
    public void startServiceAction(String actionString)
    {//override to update the status text view
            // Status text is updated on the UI thread (the send button calls this from a
            // background thread), so it shows even if the action fails.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The actionString parameter shadows the field of the same name, so the text
                    // shows the requested action and the field set by statusReceiver is left
                    // alone.
                    statusText.setText(" MESSAGE: "+ actionString +" ongoing ");
                }
            });
            super.startServiceAction(actionString);
    }
    @Override
    public void startFullSync()
    {
        // Called on the UI thread from its button, so statusText can be set directly before
        // delegating.
        statusText.setText(" MESSAGE: Making full sync ");

        super.startFullSync();
    }

    private PftpResponse.PbPFtpBatteryStatusResult getFwVersion() {

        // Shows the result object's string form followed by "%" and returns it. It runs on
        // whichever thread calls it, which is the UI thread from its button.
        PftpResponse.PbPFtpBatteryStatusResult fwVersion = syncManager.requestDeviceBatteryStatus();
        statusText.setText("MESSAGE: Device battery status: " + fwVersion + "%");
        return fwVersion;
    }

    private int initViews() {

        // Reads the battery snapshot taken in onCreate. Charging or full is only logged.
        int batteryStatusReceived = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = batteryStatusReceived == BatteryManager.BATTERY_STATUS_CHARGING;
        boolean isFull = batteryStatusReceived == BatteryManager.BATTERY_STATUS_FULL;

        if (isCharging) {
            AppLog.log(LOG_TAG, "BATTERY_STATUS_CHARGING ");
        } else if (isFull) {
            AppLog.log(LOG_TAG, "BATTERY_STATUS_FULL ");
        }

        // A missing level reads as 0 and a missing scale as 100. The percent uses integer
        // division, so level 45 of scale 100 gives 45 and level 2 of scale 3 gives 66.
        int level = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

        int batteryPercent = (level * 100) / scale;
        statusText.setText("MESSAGE: Local battery percent " + batteryPercent + "%");
        return batteryPercent;
    }

    private void setPhoneBatteryLowView()
    {
        try
        {
            // Sends a sync stop and only prints any exception, so the delayed check below is
            // always scheduled.
            AppLog.log(LOG_TAG, "sendSyncStop ");
            syncManager.sendSyncStop(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The Handler binds to the calling thread's Looper, which is the main thread when called
        // from its click listener. After 30000 ms it shows whether the device is still connected.
        final Handler showViewHandler = new Handler();
        showViewHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                statusText.setText("MESSAGE: Device connected " + syncManager.isDeviceConnected());
            }
        }, 30000);
    }
}
