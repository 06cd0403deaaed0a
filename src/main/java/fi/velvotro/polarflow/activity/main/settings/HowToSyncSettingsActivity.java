/*
 * Fills the how-to-sync screen from one UserDevice. onCreate reads a device uuid from the intent
 * and looks the device up in the first list of user devices, off the main thread. It hands the
 * match to showDevice, or hands over the current device when there is no uuid or no match.
 * showDevice stores the device, and the sync support link later reads it to pick its URL.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.device.spec.DeviceSpec;
import fi.velvotro.polarflow.models.device.spec.DeviceSupportLinks;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Tells how to sync one device (its picture, name and the model's sync instructions) and links to
 * the model's sync support page. The device comes as its uuid (EXTRA_DEVICE_UUID, or the device
 * settings' EXTRA_DEVICE_ID); without one the current device is shown.
 */
public class HowToSyncSettingsActivity extends HowToSyncSettingsActivityBase
{
    private static final String TAG = "HowToSyncSettingsActivity";

    public static final String EXTRA_DEVICE_UUID = "fi.velvotro.polarflow.activity.main.settings.extra_device_uuid";
    public static final String EXTRA_DEVICE_ID = "fi.velvotro.polarflow.activity.main.settings.extra_device_id";

    // Bound by HowToSyncSettingsActivity_ViewBinding.
    TextView syncSupport;
    TextView howToSync;
    ImageView deviceImage;
    TextView deviceName;

    /**
     * Null until showDevice runs, for instance while the lookup is pending or after it failed;
     * onSyncSupportClick then opens the general sync help page.
     */
    private UserDevice device;

    @Override
    protected boolean shouldShowToolBar()
    {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.how_to_sync_settings_activity);
        // Binding must follow setContentView so the views exist, and must come before the next
        // line, which already uses syncSupport.
        ButterKnife.bind(this);
        // ORs the underline flag into the existing paint flags, so flags already set on the text
        // stay set.
        syncSupport.setPaintFlags(syncSupport.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        String uuid = getIntent().getStringExtra(EXTRA_DEVICE_UUID);
        if (uuid == null)
        {
            uuid = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        }
        if (uuid == null)
        {
            showDevice(currentDeviceProvider.get());
            return;
        }
        // The lambdas below need an effectively final copy, because uuid may have been reassigned
        // above.
        final String deviceUuid = uuid;
        // Only the first emitted device list is searched, so later changes to the list do not
        // redraw the screen. An empty Maybe (no device with that uuid) completes and shows the
        // current device. An error is only logged and leaves the views unset.
        addDisposable(Lifecycle.Event.ON_DESTROY, devicesJavaAdapter.getDevicesFlowable()
                .firstElement()
                .flatMap(devices -> io.reactivex.rxjava3.core.Maybe.fromOptional(
                        devices.stream().filter(d -> deviceUuid.equals(d.getUuid().getUuid())).findFirst()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDevice,
                        e -> Logger.warn(TAG, "Could not load device " + deviceUuid, e),
                        () -> showDevice(currentDeviceProvider.get())));
    }

    private void showDevice(UserDevice userDevice)
    {
        device = userDevice;
        // The device is stored before the views are filled. The spec gives the marketing name, the
        // picture for the device's colour, and sync text that depends on whether the model
        // supports auto sync.
        DeviceSpec spec = userDevice.getDeviceSpec();
        deviceName.setText(spec.getMarketingName());
        deviceImage.setImageResource(spec.getDeviceImageByColor(userDevice.getColor()));
        howToSync.setText(spec.getHowToSyncText(this, spec.supportsAutoSync()));
    }

    /**
     * Opens the model's sync support page, or the general sync help when the model has none.
     */
    void onSyncSupportClick()
    {
        String url = device != null ? device.getDeviceSpec().getSupportLinks().getSyncSupportUrl() : "";
        if (url.isEmpty())
        {
            // The general help URL is the base support URL, the general sync path and the two
            // suffixes, concatenated in that order.
            url = DeviceSupportLinks.BASE_SUPPORT_URL + DeviceSupportLinks.GENERAL_SYNC_SUPPORT
                    + DeviceSupportLinks.BLREDIR_SUFFIX + DeviceSupportLinks.UTM_SUFFIX;
        }
        Intent intent = new Intent(this, SettingsBrowserActivity.class);
        intent.putExtra(SettingsBrowserActivity.EXTRA_URL, url);
        startActivity(intent);
    }
}
