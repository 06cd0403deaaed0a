/*
 * Runs the screen that updates a sensor device's firmware. onCreate resolves the target device
 * from the launching intent, registers a receiver for the update service's status broadcasts and
 * draws the view that matches the current phase. The update button binds the service on first use;
 * the other buttons send it actions or leave. Each status broadcast moves the phase or action
 * field and redraws through one of the set...View methods, and each of those methods starts by
 * hiding every widget through hideAllViews. Only action and phase survive recreation, and
 * onDestroy unregisters the receiver, unbinds and stops the service and releases the device
 * connection.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.device.runtime.DeviceUpdateData;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.DeviceUpdateHelper;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.FirmwareUpdateInfo;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.service.fwupdate.SensorDeviceUpdateService;
import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import catalogue.DeviceCatalogue;
import androidx.core.content.ContextCompat;

public class SensorDeviceUpdateActivity extends SensorDeviceUpdateActivityBase {
   /**
    * Last action sent to the service or last action-type status received. onOkClicked compares it
    * with the not-started status, and it is saved and restored across recreation.
    */
   private String action;
   /**
    * Current phase, held as a status broadcast action. initialiseView picks the screen from it,
    * and the progress case of the receiver draws only while it equals the updating status, so it
    * must never be null when a broadcast arrives.
    */
   private String phase;
   private ImageView deviceImage;
   private PolarGlyphView deviceGlyph;
   private TextView titleText;
   private TextView subtitleText;
   private TextView messageText;
   private TextView detailText;
   private TextView supportLinkText;
   private TextView learnMoreText;
   private Button primaryButton;
   private Button cancelButton;
   private Button laterButton;
   private Button okButton;
   private Button tryAgainButton;
   private Button deleteButton;
   private ProgressBar progressBar;
   private ProgressBar searchProgressBar;
   private SensorDeviceUpdateService service;
   private Intent serviceIntent;
   /**
    * Counts try-again presses. Once it reaches 2, setErrorView switches the generic failure
    * message to a different text.
    */
   private int retryCount = 0;
   /**
    * Set only by the updating and finalizing views and cleared by hideAllViews, so back navigation
    * is blocked exactly while one of those two views is on screen.
    */
   private boolean updateInProgress = false;
   /**
    * Set by the battery error broadcast and never cleared here, so every later error view keeps
    * the battery layout.
    */
   private boolean batteryLow = false;
   private FirmwareUpdateInfo firmwareUpdateInfo = null;
   /**
    * Queue of DeviceUuid values built in onCreate from the launch extra;
    * getUpdateAvailableSensorDevice consumes it one device at a time.
    */
   private List availableDevices = null;
   private UserDevice updateDevice = null;
   /**
    * Service action named by the last error broadcast. It picks the retry action and the message
    * text that setErrorView shows.
    */
   private String failedAction = null;
   DeviceCatalogue deviceCatalogue;
   DeviceManager deviceConnection;
   DeviceRepository deviceRepository;
   Analytics analytics;
   /**
    * Carries only the ten-second booting fallback, so removeCallbacksAndMessages(null) on it
    * cancels exactly that and nothing else.
    */
   private final Handler handler = new Handler();
   /**
    * Set when Update is pressed before the service is bound, so that onServiceConnected sends
    * START once the binder arrives and then clears it.
    */
   private boolean bindRequested = false;
   /**
    * Turns each status broadcast into changes of phase or action and a redraw. It is registered in
    * onCreate only when a target device was found.
    */
   private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         String receivedAction = intent.getAction();
         Logger.debug("SensorDeviceUpdateActivity", String.format("mReceiver: %s mCurrentStatus: %s", receivedAction, SensorDeviceUpdateActivity.this.phase));
         // A broadcast without an action cannot match any case, so it is dropped before the
         // switch.
         if (receivedAction == null) {
            return;
         }

         int progressPercent;
         switch (receivedAction) {
         case "fi.velvotro.polarflow.service.fwupdate.STATUS_REMOTE_UPDATE_COMPLETED":
         case "fi.velvotro.polarflow.service.fwupdate.STATUS_UPTODATE":
            // Remote completion and up-to-date both end on the remote-complete view. They reset
            // the postponement counter to 0, so canShowUpdatePopup allows the popup again.
            SensorDeviceUpdateActivity.this.phase = receivedAction;
            SensorDeviceUpdateActivity.this.setRemoteUpdatingCompleteView();
            UserDataRepository.getInstance().setDeviceUpdateAvailableCounter(0);
            break;
         case "fi.velvotro.polarflow.service.fwupdate.STATUS_SEARCHING":
            SensorDeviceUpdateActivity.this.phase = receivedAction;
            SensorDeviceUpdateActivity.this.setSearchingView(false);
            break;
         case "fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS":
            // Progress is drawn only while the phase is updating; progress arriving during
            // searching or finalizing is dropped. Example: an extra of 45 formats the title with
            // "45" and sets the bar to 45.
            if (intent.hasExtra("fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS_PERCENT") && SensorDeviceUpdateActivity.this.phase.equals("fi.velvotro.polarflow.service.fwupdate.STATUS_UPDATING")) {
               progressPercent = intent.getIntExtra("fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS_PERCENT", 0);
               Logger.info("SensorDeviceUpdateActivity", String.format(Locale.ROOT, "mReceiver STATUS_DATA_PROGRESS_PERCENT:%d", progressPercent));
               SensorDeviceUpdateActivity.this.titleText.setText(SensorDeviceUpdateActivity.this.getString(2131955534, new Object[]{Integer.toString(progressPercent)}));
               SensorDeviceUpdateActivity.this.progressBar.setProgress(progressPercent);
            }
            break;
         case "fi.velvotro.polarflow.service.fwupdate.STATUS_ERROR":
         case "fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP_FAILED":
            if (intent.hasExtra("fi.velvotro.polarflow.service.fwupdate.extra.ONGOING_ACTION")) {
               SensorDeviceUpdateActivity.this.failedAction = intent.getStringExtra("fi.velvotro.polarflow.service.fwupdate.extra.ONGOING_ACTION");
               Logger.info("SensorDeviceUpdateActivity", String.format("STATUS_ERROR for action: %s", SensorDeviceUpdateActivity.this.failedAction));
            }

            // Cancels the 10 second booting fallback, so it cannot replace the error view.
            SensorDeviceUpdateActivity.this.handler.removeCallbacksAndMessages(null);
            SensorDeviceUpdateActivity.this.phase = receivedAction;
            SensorDeviceUpdateActivity.this.setErrorView();
            break;
         case "fi.velvotro.polarflow.service.fwupdate.STATUS_DELETE_RECORD":
            // Only action changes, not phase, so initialiseView never redraws this view after
            // recreation.
            SensorDeviceUpdateActivity.this.action = receivedAction;
            SensorDeviceUpdateActivity.this.setTrainingFoundView();
            break;
         case "fi.velvotro.polarflow.service.fwupdate.STATUS_NOT_STARTED":
         case "fi.velvotro.polarflow.service.fwupdate.STATUS_DOWNLOAD":
            // These two statuses only record action and phase; the screen is left as it is.
            SensorDeviceUpdateActivity.this.action = receivedAction;
            SensorDeviceUpdateActivity.this.phase = receivedAction;
            break;
         case "fi.velvotro.polarflow.service.fwupdate.STATUS_COMPLETED":
            SensorDeviceUpdateActivity.this.phase = receivedAction;
            // Shows 100 at once and switches to the complete view 1.5 seconds later. The delay
            // runs on a fresh Handler, so the field handler's removeCallbacksAndMessages calls do
            // not cancel it.
            SensorDeviceUpdateActivity.this.titleText.setText(SensorDeviceUpdateActivity.this.getString(2131955522, new Object[]{"100"}));
            SensorDeviceUpdateActivity.this.progressBar.setProgress(100);
            new Handler().postDelayed(() -> {
               SensorDeviceUpdateActivity.this.setUpdatingCompleteView();
            }, 1500L);
            UserDataRepository.getInstance().setDeviceUpdateAvailableCounter(0);
            break;
         case "fi.velvotro.polarflow.service.fwupdate.STATUS_BOOTING":
            SensorDeviceUpdateActivity.this.action = receivedAction;
            // Falls back to the searching view unless the boot-up status arrives in time
            SensorDeviceUpdateActivity.this.handler.postDelayed(() -> {
               SensorDeviceUpdateActivity.this.setSearchingView(true);
            }, 10000L);
            // The finalizing view pins the title and bar at 91 until boot-up reports a percentage.
            SensorDeviceUpdateActivity.this.setFinalizingView();
            break;
         case "fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP":
            // Boot-up cancels the pending searching fallback. With a percentage it only moves the
            // title and bar and keeps the phase; without one it records the phase and redraws the
            // finalizing view, which resets the bar to 91.
            SensorDeviceUpdateActivity.this.handler.removeCallbacksAndMessages(null);
            if (intent.hasExtra("fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS_PERCENT")) {
               progressPercent = intent.getIntExtra("fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS_PERCENT", 0);
               Logger.info("SensorDeviceUpdateActivity", String.format(Locale.ROOT, "SensorDeviceUpdateService STATUS_BOOT_UP: %d", progressPercent));
               SensorDeviceUpdateActivity.this.titleText.setText(SensorDeviceUpdateActivity.this.getString(2131955522, new Object[]{Integer.toString(progressPercent)}));
               SensorDeviceUpdateActivity.this.progressBar.setProgress(progressPercent);
            } else {
               SensorDeviceUpdateActivity.this.phase = receivedAction;
               SensorDeviceUpdateActivity.this.setFinalizingView();
            }
            break;
         case "fi.velvotro.polarflow.service.fwupdate.STATUS_BATTERY_ERROR":
            // The flag makes setErrorView choose the battery layout, which offers only OK.
            SensorDeviceUpdateActivity.this.batteryLow = true;
            SensorDeviceUpdateActivity.this.phase = receivedAction;
            SensorDeviceUpdateActivity.this.setErrorView();
            break;
         case "fi.velvotro.polarflow.service.fwupdate.STATUS_UPDATING":
            SensorDeviceUpdateActivity.this.phase = receivedAction;
            SensorDeviceUpdateActivity.this.setUpdatingView();
            break;
         default:
            break;
         }

      }
   };
   /**
    * Receives the binder after bindService in onUpdateClicked. It hands the service the device
    * connection and the current device, then sends START if the update button asked for the bind.
    */
   private final ServiceConnection serviceConnection = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName className, IBinder binder) {
         Logger.debug("SensorDeviceUpdateActivity", "SensorDeviceUpdateService Connected");
         SensorDeviceUpdateActivity.this.service = ((SensorDeviceUpdateService.LocalBinder)binder).getService();
         SensorDeviceUpdateActivity.this.service.initialize(SensorDeviceUpdateActivity.this.deviceConnection, SensorDeviceUpdateActivity.this.updateDevice);
         if (SensorDeviceUpdateActivity.this.bindRequested) {
            SensorDeviceUpdateActivity.this.bindRequested = false;
            SensorDeviceUpdateActivity.this.sendServiceAction("fi.velvotro.polarflow.service.fwupdate.action.START");
         }

      }

      @Override
      public void onServiceDisconnected(ComponentName className) {
         // Clearing the reference makes the button handlers treat the service as unbound again.
         SensorDeviceUpdateActivity.this.service = null;
         Logger.debug("SensorDeviceUpdateActivity", "SensorDeviceUpdateService Disconnected");
      }
   };

   /**
    * Walks the queue in order and returns the first UUID the repository resolves to a device,
    * removing that UUID and recording it as the current firmware-update device. UUIDs that resolve
    * to null stay queued. Example: with queue [A, B] and A unknown, it returns B and leaves [A].
    * It returns null for a null or exhausted queue. The removal comes right before the return, so
    * the for-each iterator never advances after the list changes.
    */
   private UserDevice getUpdateAvailableSensorDevice() {
      Logger.debug("SensorDeviceUpdateActivity", String.format("getUpdateAvailableSensorDevice, update available devices list: %s", this.availableDevices));
      if (this.availableDevices != null) {
         for (DeviceUuid mDeviceUuid : (List<DeviceUuid>) this.availableDevices) {
            UserDevice mUserDevice = this.deviceRepository.getDeviceBlocking(mDeviceUuid);
            if (mUserDevice != null) {
               this.availableDevices.remove(mDeviceUuid);
               UserDataRepository.getInstance().setFirmwareUpdateCurrentDevice(mDeviceUuid);
               return mUserDevice;
            }
         }
      }

      return null;
   }

   /**
    * Looks up every widget, then draws the view for the current phase. Phases not listed, such as
    * booting, battery error or download, leave the widgets in their current state. onOkClicked
    * calls this again after switching to the next device.
    */
   private void initialiseView() {
      Logger.debug("SensorDeviceUpdateActivity", "initialiseView: entry ");
      this.deviceImage = (ImageView)this.findViewById(2131365594);
      this.deviceGlyph = (PolarGlyphView)this.findViewById(2131365593);
      this.titleText = (TextView)this.findViewById(2131365609);
      this.subtitleText = (TextView)this.findViewById(2131365610);
      this.messageText = (TextView)this.findViewById(2131365596);
      this.detailText = (TextView)this.findViewById(2131365597);
      this.supportLinkText = (TextView)this.findViewById(2131365595);
      this.learnMoreText = (TextView)this.findViewById(2131365598);
      this.primaryButton = (Button)this.findViewById(2131365591);
      this.cancelButton = (Button)this.findViewById(2131365586);
      this.laterButton = (Button)this.findViewById(2131365588);
      this.okButton = (Button)this.findViewById(2131365589);
      this.tryAgainButton = (Button)this.findViewById(2131365590);
      this.deleteButton = (Button)this.findViewById(2131365587);
      this.progressBar = (ProgressBar)this.findViewById(2131365600);
      this.searchProgressBar = (ProgressBar)this.findViewById(2131365607);
      switch(this.phase) {
      case "fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP_FAILED":
         this.setErrorView();
         break;
      case "fi.velvotro.polarflow.service.fwupdate.STATUS_COMPLETED":
         this.setUpdatingCompleteView();
         break;
      case "fi.velvotro.polarflow.service.fwupdate.STATUS_ERROR":
         this.setErrorView();
         break;
      case "fi.velvotro.polarflow.service.fwupdate.STATUS_NOT_STARTED":
         this.setInitView();
         break;
      case "fi.velvotro.polarflow.service.fwupdate.STATUS_SEARCHING":
         this.setSearchingView(false);
         break;
      case "fi.velvotro.polarflow.service.fwupdate.STATUS_UPDATING":
         this.setUpdatingView();
      }

   }

   /**
    * 8 is View.GONE. Clearing updateInProgress here means every view except the updating and
    * finalizing ones lets back navigation through again.
    */
   private void hideAllViews() {
      this.deviceImage.setVisibility(8);
      this.deviceGlyph.setVisibility(8);
      this.titleText.setVisibility(8);
      this.subtitleText.setVisibility(8);
      this.messageText.setVisibility(8);
      this.detailText.setVisibility(8);
      this.supportLinkText.setVisibility(8);
      this.learnMoreText.setVisibility(8);
      this.progressBar.setVisibility(8);
      this.searchProgressBar.setVisibility(8);
      this.primaryButton.setVisibility(8);
      this.cancelButton.setVisibility(8);
      this.laterButton.setVisibility(8);
      this.okButton.setVisibility(8);
      this.tryAgainButton.setVisibility(8);
      this.deleteButton.setVisibility(8);
      this.updateInProgress = false;
   }

   /**
    * When unbound, it binds with flag 1 (BIND_AUTO_CREATE) and defers START to onServiceConnected
    * through bindRequested; otherwise it sends START at once.
    */
   private void onUpdateClicked(View view) {
      Logger.debug("SensorDeviceUpdateActivity", String.format("button Update: %s", this.service));
      if (this.service == null) {
         this.bindRequested = true;
         Logger.debug("SensorDeviceUpdateActivity", String.format("SensorDeviceUpdateActivity: Bound to SensorDeviceUpdateService: %s", this.bindService(this.serviceIntent, this.serviceConnection, 1)));
      } else {
         this.sendServiceAction("fi.velvotro.polarflow.service.fwupdate.action.START");
      }

   }

   /**
    * Raises the postponement counter before leaving. canShowUpdatePopup allows the popup only
    * while the counter is below 1, so one Later suppresses the list-launched popup until a
    * completion status resets the counter to 0.
    */
   private void onLaterClicked(View view) {
      Logger.debug("SensorDeviceUpdateActivity", "button Later");
      int deviceUpdateCounter = UserDataRepository.getInstance().getDeviceUpdateAvailableCounter();
      UserDataRepository.getInstance().setDeviceUpdateAvailableCounter(deviceUpdateCounter + 1);
      this.onBackPressed();
   }

   private void onCancelClicked(View view) {
      Logger.debug("SensorDeviceUpdateActivity", "button Cancel");
      this.onBackPressed();
   }

   /**
    * When action holds the not-started status, set by that broadcast or restored state, this takes
    * the next queued device. It disconnects the current connection, swaps updateDevice and its
    * firmware info, reinitialises the service and redraws. In every other case, including an empty
    * queue, it leaves the screen.
    */
   private void onOkClicked(View view) {
      Logger.debug("SensorDeviceUpdateActivity", String.format("button Ok action: %s", this.action));
      if (this.action.equals("fi.velvotro.polarflow.service.fwupdate.STATUS_NOT_STARTED")) {
         UserDevice device = this.getUpdateAvailableSensorDevice();
         if (device != null) {
            Logger.info("SensorDeviceUpdateActivity", String.format("device: %s has update available", device.getUuid()));
            this.deviceConnection.disconnect();
            this.updateDevice = device;
            this.firmwareUpdateInfo = device.getFirmwareUpdateInfo();
            DeviceUpdateData.INSTANCE.setUpdatedDevice(this.updateDevice.getUuid());
            this.service.initialize(this.deviceConnection, this.updateDevice);
            this.initialiseView();
         } else {
            this.onBackPressed();
         }
      } else {
         this.onBackPressed();
      }

   }

   private void onTryAgainClicked(View view) {
      Logger.debug("SensorDeviceUpdateActivity", String.format("button Try again: %s FAIL action: %s", this.service, this.failedAction));
      // Nothing happens if the service is not bound. failedAction is null when no error broadcast
      // named the failed action.
      if (this.service != null) {
         // Retries without downloading by default; only a failure in the download action restarts
         // with the full START. Example: a failedAction of WRITE_UPDATE gives
         // START_WITHOUT_DOWNLOAD. Setting action directly here has the same effect as
         // sendServiceAction.
         this.action = "fi.velvotro.polarflow.service.fwupdate.action.START_WITHOUT_DOWNLOAD";
         if ("fi.velvotro.polarflow.service.fwupdate.action.DOWNLOAD".equals(this.failedAction)) {
            this.action = "fi.velvotro.polarflow.service.fwupdate.action.START";
         }

         this.service.startAction(this.action);
         ++this.retryCount;
      }

   }

   /**
    * Asks the service to delete the record reported by the delete-record status. Nothing happens
    * when the service is unbound.
    */
   private void onDeleteClicked(View view) {
      Logger.debug("SensorDeviceUpdateActivity", String.format("button Delete: %s service: %s", this.action, this.service));
      if (this.service != null) {
         this.service.startAction("fi.velvotro.polarflow.service.fwupdate.action.DELETE_RECORD");
      }

   }

   private void onSupportLinkClicked(View view) {
      // Picks one of two support pages depending on whether the model is H10, and does nothing
      // without a device. The start call is passed as a callback to BrowserLauncher together with
      // the root view.
      if (this.updateDevice != null) {
         Uri uri = Uri.parse(this.updateDevice.getDeviceModel() == DeviceModel.H10 ? "https://support.example/en/h10-heart-rate-sensor" : "https://support.example/en/h9-heart-rate-sensor");
         Intent intent = new Intent("android.intent.action.VIEW", uri);
         BrowserLauncher.launchBrowser(this.mRootView, () -> {
            this.startActivity(intent);
            return null;
         });
      }

   }

   /**
    * Attached only in setInitView, for devices that FormatUtils flags as problem devices.
    */
   private void onCompatibilityLinkClicked(View view) {
      Uri uri = Uri.parse("https://support.example/en/android-compatibility-notice");
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      BrowserLauncher.launchBrowser(this.mRootView, () -> {
         this.startActivity(intent);
         return null;
      });
   }

   /**
    * Looks up the analytics event for the device spec in the catalogue and tracks it only when
    * that spec has a defined event.
    */
   private void sendAnalytics(Bundle analyticsParameters) {
      if (this.updateDevice != null) {
         Analytics.AnalyticsEvents event = this.deviceCatalogue.getAnalyticsEvent(this.updateDevice.getDeviceSpec());
         if (event != Analytics.AnalyticsEvents.ANALYTICS_EVENT_NOT_DEFINED) {
            this.analytics.trackEvent(event, analyticsParameters);
         }
      }

   }

   /**
    * learnMoreText is not wired here; setInitView attaches its listener only when it shows the
    * note.
    */
   private void setClickListeners() {
      this.primaryButton.setOnClickListener((view) -> {
         this.onUpdateClicked(view);
      });
      this.laterButton.setOnClickListener((view) -> {
         this.onLaterClicked(view);
      });
      this.cancelButton.setOnClickListener((view) -> {
         this.onCancelClicked(view);
      });
      this.okButton.setOnClickListener((view) -> {
         this.onOkClicked(view);
      });
      this.tryAgainButton.setOnClickListener((view) -> {
         this.onTryAgainClicked(view);
      });
      this.deleteButton.setOnClickListener((view) -> {
         this.onDeleteClicked(view);
      });
      this.supportLinkText.setOnClickListener((view) -> {
         this.onSupportLinkClicked(view);
      });
   }

   /**
    * The image comes from the device spec; the image view keeps its previous image when no device
    * is set.
    */
   private void showDeviceImage() {
      if (this.updateDevice != null) {
         this.deviceImage.setImageResource(this.updateDevice.getDeviceSpec().getDeviceImageResource());
      }

   }

   /**
    * Re-reads the firmware info from the device, which must be set; if the info is null, every
    * widget stays hidden. When bound, it sends a failure analytics event (last argument false).
    */
   private void setErrorView() {
      this.hideAllViews();
      this.firmwareUpdateInfo = this.updateDevice.getFirmwareUpdateInfo();
      if (this.firmwareUpdateInfo == null) {
         Logger.warn("SensorDeviceUpdateActivity", "setErrorView: mDeviceSwInfo is null");
      } else {
         if (this.service != null) {
            this.sendAnalytics(DeviceUpdateHelper.getFirmwareUpdateAnalyticsParameters(this.firmwareUpdateInfo.getDeviceName(), this.service.getFirmwareVersion(), this.firmwareUpdateInfo.getFirmwareVersion(), false));
         }
         // 0 is View.VISIBLE. A battery failure gets a glyph, title and message with only OK;
         // other failures get Later and Try again.
         this.deviceGlyph.setVisibility(0);
         this.deviceImage.setVisibility(0);
         this.titleText.setVisibility(0);
         this.messageText.setVisibility(0);
         if (this.batteryLow) {
            Logger.debug("SensorDeviceUpdateActivity", "setErrorView: battery low");
            this.deviceGlyph.setGlyph(this.getResources().getString(2131953072));
            this.titleText.setText(2131953011);
            this.messageText.setText(2131955518);
            this.okButton.setVisibility(0);
         } else {
            Logger.debug("SensorDeviceUpdateActivity", "setErrorView");
            this.deviceGlyph.setGlyph(this.getResources().getString(2131953062));
            this.titleText.setText(2131953034);
            this.laterButton.setVisibility(0);
            this.tryAgainButton.setVisibility(0);
            // A failed write gets its own text when DeviceUpdateHelper.isMultipartFirmwareUpdate
            // reports true for the local package. Otherwise retryCount 0 or 1 gets one text and 2
            // or more another. Example: after two try-agains, retryCount is 2, so the later text
            // shows.
            if ("fi.velvotro.polarflow.service.fwupdate.action.WRITE_UPDATE".equals(this.failedAction) && DeviceUpdateHelper.isMultipartFirmwareUpdate(new File(DeviceUpdateHelper.getLocalPackagePath()))) {
               this.messageText.setText(2131955519);
            } else if (this.retryCount < 2) {
               this.messageText.setText(2131955521);
            } else {
               this.messageText.setText(2131955520);
            }
         }

      }
   }

   /**
    * Pins the title and bar at 91 instead of reading the service, so booting always starts from
    * that point. setMax(100) keeps the bar in percent. Setting updateInProgress blocks back
    * navigation.
    */
   private void setFinalizingView() {
      Logger.debug("SensorDeviceUpdateActivity", "setFinalizingView");
      this.hideAllViews();
      this.deviceImage.setVisibility(0);
      this.titleText.setVisibility(0);
      this.progressBar.setVisibility(0);
      this.messageText.setVisibility(0);
      this.showDeviceImage();
      int progressPercent = 91;
      this.titleText.setText(this.getString(2131955522, new Object[]{"91"}));
      this.progressBar.setProgress(progressPercent);
      this.progressBar.setMax(100);
      this.messageText.setText(2131955537);
      this.updateInProgress = true;
   }

   /**
    * First screen, with Update and Later. firmwareUpdateInfo must be non-null, since the message
    * is formatted from its name and the device id taken from its UUID.
    */
   private void setInitView() {
      Logger.debug("SensorDeviceUpdateActivity", "setInitView");
      this.hideAllViews();
      this.deviceImage.setVisibility(0);
      this.titleText.setVisibility(0);
      this.subtitleText.setVisibility(0);
      this.messageText.setVisibility(0);
      this.detailText.setVisibility(0);
      this.supportLinkText.setVisibility(0);
      this.primaryButton.setVisibility(0);
      this.laterButton.setVisibility(0);
      this.showDeviceImage();
      this.titleText.setText(2131955525);
      this.subtitleText.setText(2131953036);
      this.messageText.setText(this.getString(2131955523, new Object[]{this.firmwareUpdateInfo.getDeviceName(), (new DeviceUuid(this.firmwareUpdateInfo.getUuid())).getDeviceId()}));
      this.detailText.setText(2131955542);
      this.supportLinkText.setText(2131955548);
      // For devices flagged by FormatUtils.isProblemDevice, this also shows a compatibility note.
      // The note names the description, or the device name when the description is null, and links
      // to onCompatibilityLinkClicked.
      if (FormatUtils.isProblemDevice(this.updateDevice, null)) {
         this.learnMoreText.setVisibility(0);
         String name = this.firmwareUpdateInfo.getDeviceDescription() != null ? this.firmwareUpdateInfo.getDeviceDescription() : this.firmwareUpdateInfo.getDeviceName();
         this.learnMoreText.setText(FormatUtils.htmlToSpanned(this.getString(2131953941, new Object[]{name})));
         this.learnMoreText.setOnClickListener((view) -> {
            this.onCompatibilityLinkClicked(view);
         });
      }

   }

   /**
    * Used for remote completion and up-to-date. OK is the only way on, and it either moves to the
    * next queued device or leaves, depending on action.
    */
   private void setRemoteUpdatingCompleteView() {
      Logger.debug("SensorDeviceUpdateActivity", "setRemoteUpdatingCompleteView: entry ");
      this.hideAllViews();
      this.deviceImage.setVisibility(0);
      this.messageText.setVisibility(0);
      this.okButton.setVisibility(0);
      this.messageText.setText(this.getString(2131955541, new Object[]{this.firmwareUpdateInfo.getDeviceDescription() != null ? this.firmwareUpdateInfo.getDeviceDescription() : this.firmwareUpdateInfo.getDeviceName(), (new DeviceUuid(this.firmwareUpdateInfo.getUuid())).getDeviceId()}));
      this.showDeviceImage();
   }

   /**
    * showGlyph true is the booting fallback: it adds the glyph and hides Cancel. False is the
    * normal searching state, where Cancel stays visible. The title uses the description, or the
    * name when the description is null, plus the device id.
    */
   private void setSearchingView(boolean showGlyph) {
      Logger.debug("SensorDeviceUpdateActivity", String.format("setSearchingView: %s", showGlyph));
      this.hideAllViews();
      this.deviceImage.setVisibility(0);
      this.titleText.setVisibility(0);
      this.searchProgressBar.setVisibility(0);
      this.messageText.setVisibility(0);
      this.cancelButton.setVisibility(0);
      if (showGlyph) {
         this.deviceGlyph.setVisibility(0);
         this.deviceGlyph.setGlyph(this.getResources().getString(2131953062));
         this.cancelButton.setVisibility(8);
      }

      this.showDeviceImage();
      this.titleText.setText(this.getString(2131955538, new Object[]{this.firmwareUpdateInfo.getDeviceDescription() != null ? this.firmwareUpdateInfo.getDeviceDescription() : this.firmwareUpdateInfo.getDeviceName(), (new DeviceUuid(this.firmwareUpdateInfo.getUuid())).getDeviceId()}));
      this.messageText.setText(2131955537);
   }

   /**
    * Offers Delete next to the Later button, which gets a different label. The message takes the
    * marketing name from the device spec and the id from the device UUID rather than from the
    * firmware info.
    */
   private void setTrainingFoundView() {
      Logger.debug("SensorDeviceUpdateActivity", "setTrainingFoundView");
      this.hideAllViews();
      this.deviceGlyph.setVisibility(0);
      this.deviceImage.setVisibility(0);
      this.titleText.setVisibility(0);
      this.messageText.setVisibility(0);
      this.deviceGlyph.setGlyph(this.getResources().getString(2131953062));
      this.titleText.setText(2131955544);
      this.messageText.setText(this.getString(2131955543, new Object[]{this.updateDevice.getDeviceSpec().getMarketingName(), this.updateDevice.getUuid().getDeviceId()}));
      this.laterButton.setVisibility(0);
      this.laterButton.setText(2131952115);
      this.deleteButton.setVisibility(0);
   }

   /**
    * When bound, it sends success analytics (last argument true) with the service's firmware
    * version and the device's own firmware version, whereas setErrorView passes the firmware
    * info's version. It draws nothing if the firmware info is null.
    */
   private void setUpdatingCompleteView() {
      Logger.debug("SensorDeviceUpdateActivity", "setUpdatingCompleteView: entry ");
      this.hideAllViews();
      this.firmwareUpdateInfo = this.updateDevice.getFirmwareUpdateInfo();
      if (this.firmwareUpdateInfo == null) {
         Logger.warn("SensorDeviceUpdateActivity", "setUpdatingCompleteView: mDeviceSwInfo is null");
      } else {
         if (this.service != null) {
            this.sendAnalytics(DeviceUpdateHelper.getFirmwareUpdateAnalyticsParameters(this.firmwareUpdateInfo.getDeviceName(), this.service.getFirmwareVersion(), this.updateDevice.getFirmwareVersion(), true));
         }
         this.deviceImage.setVisibility(0);
         this.titleText.setVisibility(0);
         this.messageText.setVisibility(0);
         this.okButton.setVisibility(0);
         this.titleText.setText(2131953010);
         String deviceName = this.firmwareUpdateInfo.getDeviceDescription() != null ? this.firmwareUpdateInfo.getDeviceDescription() : this.firmwareUpdateInfo.getDeviceName();
         this.messageText.setText(this.getString(2131953033, new Object[]{deviceName}));
         this.showDeviceImage();
      }
   }

   /**
    * Seeds the title and bar from the service's percentage when bound, otherwise from 0. Progress
    * broadcasts then advance them, and updateInProgress blocks back navigation.
    */
   private void setUpdatingView() {
      Logger.debug("SensorDeviceUpdateActivity", "setUpdatingView");
      this.hideAllViews();
      this.deviceImage.setVisibility(0);
      this.titleText.setVisibility(0);
      this.progressBar.setVisibility(0);
      this.messageText.setVisibility(0);
      int progressPercent = 0;
      if (this.service != null) {
         progressPercent = this.service.getProgressPercent();
      }

      this.progressBar.setProgress(progressPercent);
      this.showDeviceImage();
      this.titleText.setText(this.getString(2131955534, new Object[]{Integer.toString(progressPercent)}));
      this.progressBar.setMax(100);
      this.messageText.setText(2131955537);
      this.updateInProgress = true;
   }

   /**
    * This and the two overrides below turn off sync on resume, the sync progress view and the
    * toolbar for this screen.
    */
   @Override
   public boolean allowSyncOnResume() {
      return false;
   }

   @Override
   public void onBackPressed() {
      Logger.info("SensorDeviceUpdateActivity", "onBackPressed");
      if (this.updateInProgress) {
         Logger.warn("SensorDeviceUpdateActivity", "User tried to close this activity when close is disabled.");
      } else {
         if (this.service != null) {
            this.sendServiceAction("fi.velvotro.polarflow.service.fwupdate.action.STOP_SESSION");
         }

         super.onBackPressed();
      }

   }

   @Override
   protected boolean shouldShowSyncProgressView() {
      return false;
   }

   @Override
   protected boolean shouldShowToolBar() {
      return false;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131560305);
      // 128 is FLAG_KEEP_SCREEN_ON; onDestroy clears it.
      this.getWindow().addFlags(128);
      if (EntityManager.getCurrentUser() == null) {
         Logger.error("SensorDeviceUpdateActivity", "EntityManager.getCurrentUser() is null, finishing activity");
         this.finish();
      } else {
         // Restored state supplies only action and phase; a fresh start begins at not-started.
         if (savedInstanceState != null) {
            this.action = savedInstanceState.getString("fi.velvotro.polarflow.activity.main.fwupdate.STATE_ACTION");
            this.phase = savedInstanceState.getString("fi.velvotro.polarflow.activity.main.fwupdate.STATE_PHASE");
         } else {
            this.action = "fi.velvotro.polarflow.service.fwupdate.action.NOT_STARTED";
            this.phase = "fi.velvotro.polarflow.service.fwupdate.STATUS_NOT_STARTED";
         }

         Bundle extras = this.getIntent().getExtras();
         if (extras != null) {
            DeviceUuid mDeviceUuid;
            // Two launch modes: a list of device UUIDs, from which the first resolvable one is
            // taken, or a single device UUID.
            if (extras.containsKey("fi.velvotro.polarflow.activity.main.fwupdate.extra.AVAILABLE_UPDATE_DEVICES")) {
               Logger.info("SensorDeviceUpdateActivity", "EXTRA_AVAILABLE_UPDATE_DEVICES");
               List uudiStrings = extras.getStringArrayList("fi.velvotro.polarflow.activity.main.fwupdate.extra.AVAILABLE_UPDATE_DEVICES");
               if (uudiStrings != null) {
                  this.availableDevices = new ArrayList(uudiStrings.size());
                  for (String uuid : (List<String>) uudiStrings) {
                     this.availableDevices.add(new DeviceUuid(uuid));
                  }
               }

               if (this.availableDevices != null) {
                  this.updateDevice = this.getUpdateAvailableSensorDevice();
                  // The popup is dropped once the counter has reached its limit, after the first
                  // device was already taken from the queue.
                  if (!canShowUpdatePopup()) {
                     Logger.info("SensorDeviceUpdateActivity", String.format(Locale.ROOT, "show device update popup max count achieved: %d", UserDataRepository.getInstance().getDeviceUpdateAvailableCounter()));
                     this.finish();
                     return;
                  }
               }
            } else if (extras.containsKey("fi.velvotro.polarflow.activity.main.fwupdate.extra.UPDATE_DEVICE_UUID")) {
               Logger.info("SensorDeviceUpdateActivity", "EXTRA_UPDATE_DEVICE_ID");
               // A null UUID string leaves updateDevice null, which ends the screen below.
               String mDeviceIdString = extras.getString("fi.velvotro.polarflow.activity.main.fwupdate.extra.UPDATE_DEVICE_UUID");
               if (mDeviceIdString != null) {
                  mDeviceUuid = new DeviceUuid(mDeviceIdString);
                  UserDataRepository.getInstance().setFirmwareUpdateCurrentDevice(mDeviceUuid);
                  this.updateDevice = this.deviceRepository.getDeviceBlocking(mDeviceUuid);
               }
            }
         } else {
            Logger.warn("SensorDeviceUpdateActivity", "No updated device found");
            this.finish();
         }

         if (this.updateDevice != null) {
            // Flag 4 is RECEIVER_NOT_EXPORTED, so the receiver is not open to other apps. It is
            // registered only when a device resolved.
            IntentFilter statusIntentFilter = createStatusIntentFilter();
            ContextCompat.registerReceiver(this, this.statusReceiver, statusIntentFilter, 4);
            Logger.info("SensorDeviceUpdateActivity", String.format("mUpdateDevice: %s", this.updateDevice));
            this.firmwareUpdateInfo = this.updateDevice.getFirmwareUpdateInfo();
            DeviceUpdateData.INSTANCE.setUpdatedDevice(this.updateDevice.getUuid());
            this.initialiseView();
            this.setClickListeners();
            // The intent is built here, but the service is bound only when Update is pressed.
            this.serviceIntent = new Intent(this, SensorDeviceUpdateService.class);
         } else {
            Logger.warn("SensorDeviceUpdateActivity", "No updated device found");
            this.finish();
         }

      }
   }

   @Override
   protected void onDestroy() {
      // Clears the current-device markers set in onCreate and getUpdateAvailableSensorDevice.
      UserDataRepository.getInstance().setFirmwareUpdateCurrentDevice(null);
      Logger.debug("SensorDeviceUpdateActivity", String.format("onDestroy mReceiver: %s", this.statusReceiver));

      // unregisterReceiver throws IllegalArgumentException for a receiver that was never
      // registered, as when onCreate finished without a device; the catch absorbs that and skips
      // the unbind.
      try {
         if (this.statusReceiver != null) {
            this.unregisterReceiver(this.statusReceiver);
         }

         // The service is unbound and stopped if it connected or a bind is still pending at
         // destroy time.
         if (this.service != null || this.bindRequested) {
            this.unbindService(this.serviceConnection);
            this.stopService(this.serviceIntent);
         }
      } catch (Exception e) {
         Logger.info("SensorDeviceUpdateActivity", "onDestroy already unregistered");
      }

      DeviceUpdateData.INSTANCE.setUpdatedDevice(null);
      // The connection is disconnected before it is destroyed.
      if (this.deviceConnection != null) {
          this.deviceConnection.disconnect();
          this.deviceConnection.destroy();
      }

      this.getWindow().clearFlags(128);
      super.onDestroy();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      Logger.debug("SensorDeviceUpdateActivity", "onSaveInstanceState");
      outState.putString("fi.velvotro.polarflow.activity.main.fwupdate.STATE_ACTION", this.action);
      outState.putString("fi.velvotro.polarflow.activity.main.fwupdate.STATE_PHASE", this.phase);
   }

   /**
    * Records the action before forwarding it. It needs a bound service: onBackPressed and
    * onUpdateClicked check for one, and onServiceConnected has just set it.
    */
   private void sendServiceAction(String action) {
      this.action = action;
      this.service.startAction(action);
   }

   /**
    * True only while the counter is below 1. Example: after one Later the counter is 1 and this
    * returns false.
    */
   public static boolean canShowUpdatePopup() {
      return UserDataRepository.getInstance().getDeviceUpdateAvailableCounter() < 1;
   }

   /**
    * Lists the same fourteen statuses the receiver's switch handles, so each case can be reached
    * and no status is registered without a case.
    */
   private static IntentFilter createStatusIntentFilter() {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_SEARCHING");
      intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_UPDATING");
      intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_COMPLETED");
      intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_ERROR");
      intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS");
      intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_BOOTING");
      intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP");
      intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_REMOTE_UPDATE_COMPLETED");
      intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_UPTODATE");
      intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_BATTERY_ERROR");
      intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_DELETE_RECORD");
      intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_NOT_STARTED");
      intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP_FAILED");
      intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_DOWNLOAD");
      return intentFilter;
   }
}
