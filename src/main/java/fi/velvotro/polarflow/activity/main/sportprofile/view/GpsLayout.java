/*
 * Shows a device's GPS recording options and an altitude switch in a sport profile screen, and
 * writes each choice the user makes into a GpsAndAltitudeBuilder. updateContent must run first. It
 * stores the builder, the location status provider and the device's feature flags and string maps,
 * then builds either the phone-as-GPS layout or the recording-rate selector. The selector listener
 * and both switch callbacks then read those fields and update the builder. They keep altitude tied
 * to GPS when the device cannot measure altitude without it. Selector indices refer to positions
 * in mGpsSettingList, so that list and the items given to the selector must stay in the same
 * order.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import app.binding.SwitchSelectorGlyphBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sportprofile.builder.GpsAndAltitudeBuilder;
import fi.velvotro.polarflow.models.device.DeviceFeatures;
import fi.velvotro.polarflow.models.device.GpsSetting;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GpsLayout extends LinearLayout {

    private static final String TAG = "GpsLayout";

    /**
     * Reports the phone's location setting and location permission state, and asks for either to
     * be turned on; updateOnPhoneLocationSettingChange queries the setting before the permission.
     */
    public interface LocationAndPermissionSettingsStatusProvider {
        boolean isPhoneLocationSettingEnabled();

        boolean isLocationPermissionEnabled();

        void requestPhoneLocationSettingOn();

        void requestLocationPermissionOn();
    }

    private SwitchSelectorGlyphBinding mBinding;
    private GpsAndAltitudeBuilder mBuilder;
    /**
     * Selectable GPS settings in display order, rebuilt by updateGpsLayout; index i here is item i
     * of the segmented selector.
     */
    private final List<GpsSetting> mGpsSettingList = new ArrayList<>();
    /**
     * String resource ids for each setting, taken from the device features in updateContent; a
     * setting with no entry gets empty text through getLocalizedText.
     */
    private Map<GpsSetting, Integer> mRecordingInfoStrings;
    private Map<GpsSetting, Integer> mRecordingAccuracyStrings;
    /**
     * When false, altitude recording follows the GPS state: turning GPS off also turns altitude
     * off and disables its switch.
     */
    private boolean mSupportsNonGpsAltitudeMeasuring = false;
    private boolean mSupportsMobileGps = false;
    private LocationAndPermissionSettingsStatusProvider mPhoneLocationAndPermissionStatusProvider;

    public GpsLayout(Context context) {
        super(context);
        init(context);
    }

    public GpsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GpsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns an empty string for a null id, so a setting without a mapped resource still gets a
     * label instead of unboxing null.
     */
    private String getLocalizedText(Integer stringId) {
        if (stringId == null) {
            return "";
        } else {
            return getContext().getString(stringId);
        }
    }

    private void init(Context context) {
        Logger.debug(TAG, "init()");
        LayoutInflater inflater = LayoutInflater.from(context);
        // The binding is inflated and attached to this layout. The listener is registered here,
        // before updateContent has set mBuilder, so selector changes depend on updateContent
        // having run first.
        mBinding = SwitchSelectorGlyphBinding.inflate(inflater, this, true);
        mBinding.segmentedSelector.setOnValueChangedListener(mOnRecordingRateTypeChanged);
    }

    // OnValueChangedListener
    private final SegmentedSelector.OnValueChangedListener mOnRecordingRateTypeChanged = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(int value) {
            // value is the selected index; it is looked up in mGpsSettingList to get the model
            // setting and then its proto form.
            Types.PbGPSSetting pbGpsSetting = GpsSetting.toProto(mGpsSettingList.get(value));
            mBuilder.setGpsSetting(pbGpsSetting);
            if (!mSupportsNonGpsAltitudeMeasuring) {
                // Without separate altitude sensing, any GPS setting other than GPS_OFF turns
                // altitude on, and GPS_OFF turns it off.
                Types.PbAltitudeSetting pbAltitudeSetting = pbGpsSetting != Types.PbGPSSetting.GPS_OFF
                        ? Types.PbAltitudeSetting.ALTITUDE_ON
                        : Types.PbAltitudeSetting.ALTITUDE_OFF;
                mBuilder.setAltitudeSetting(pbAltitudeSetting);
            }
        }
    };

    /**
     * Joins the info texts of the non-OFF settings into one string for the second switch's info
     * glyph, and hides the glyph when the result is empty.
     */
    private void setGpsInfoText() {
        // Add empty row between parts
        final String separator = System.lineSeparator();

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mGpsSettingList.size(); i++) {
            GpsSetting gpsSetting = mGpsSettingList.get(i);
            if (!gpsSetting.equals(GpsSetting.OFF)) {
                String infoText = getLocalizedText(mRecordingInfoStrings.get(gpsSetting));
                sb.append(infoText);
                // Two line separators leave a blank line between entries, and none follow the last
                // index, so three settings give text1, blank line, text2, blank line, text3.
                if (i < mGpsSettingList.size() - 1) {
                    sb.append(separator);
                    sb.append(separator);
                }
            }
        }

        String infoText = sb.toString();
        if (!infoText.isEmpty()) {
            mBinding.secondSwitch.setInfoText(infoText);
            mBinding.secondSwitch.setInfoGlyphVisibility(VISIBLE);
        } else {
            mBinding.secondSwitch.setInfoGlyphVisibility(GONE);
        }
    }

    /**
     * Returns false when the device has no GPS, and updateContent then hides the layout. Otherwise
     * it fills mGpsSettingList, labels the selector items and selects the builder's current
     * setting.
     */
    private boolean updateGpsLayout(DeviceFeatures deviceFeatures) {
        if (!deviceFeatures.supportsGps()) {
            return false;
        }

        boolean supportsAccurateGps = deviceFeatures.supportsHighAccuracyGps();
        boolean supportsNormalGps = deviceFeatures.supportsMediumAccuracyGps();
        boolean supportsLightGps = deviceFeatures.supportsPowerSaveGps();
        // Only when all three levels are supported is OFF left out of the list and offered through
        // the second switch instead; otherwise OFF becomes the first selector item.
        boolean canBeDisabled = supportsAccurateGps && supportsNormalGps && supportsLightGps;

        mGpsSettingList.clear();
        if (!canBeDisabled) {
            mGpsSettingList.add(GpsSetting.OFF);
        }
        // Each supported level adds one entry, so a device with only high and power-save support
        // gets the list [OFF, ON_NORMAL, ON_LONG].
        if (supportsAccurateGps) {
            mGpsSettingList.add(GpsSetting.ON_NORMAL);
        }
        if (supportsNormalGps) {
            mGpsSettingList.add(GpsSetting.ON_MEDIUM);
        }
        if (supportsLightGps) {
            mGpsSettingList.add(GpsSetting.ON_LONG);
        }

        if (canBeDisabled) {
            setGpsInfoText();
        }

        final String[] values = new String[mGpsSettingList.size()];
        for (int i = 0; i < values.length; ++i) {
            GpsSetting gpsSetting = mGpsSettingList.get(i);
            Integer stringId = mRecordingAccuracyStrings.get(gpsSetting);
            values[i] = getLocalizedText(stringId);
        }

        GpsSetting gpsSetting = GpsSetting.toModel(mBuilder.getGpsSetting());
        // indexOf gives -1 when the builder's setting is not in the list; Math.max below turns
        // that into index 0.
        int selectedIndex = mGpsSettingList.indexOf(gpsSetting);

        mBinding.segmentedSelector.setVisibility(View.VISIBLE);
        mBinding.valueView.setVisibility(View.VISIBLE);

        if (canBeDisabled) {
            mBinding.secondSwitch.setHeader(R.string.sport_profile_sampling_rate);
            mBinding.secondSwitch.setSwitchVisibility(View.VISIBLE);
            // With GPS off, the switch is unchecked and the selector shows its first item, because
            // OFF has no entry of its own in this list.
            if (gpsSetting == GpsSetting.OFF) {
                mBinding.secondSwitch.setChecked(false);
                mBinding.segmentedSelector.setItems(0, values);
            } else {
                mBinding.secondSwitch.setChecked(true);
                mBinding.segmentedSelector.setItems(Math.max(selectedIndex, 0), values);
            }
        } else {
            // Here OFF is a selector item, so the switch is hidden but kept checked, which keeps
            // the altitude switch enabled in updateContent.
            mBinding.secondSwitch.setSwitchVisibility(View.GONE);
            mBinding.secondSwitch.setChecked(true);
            mBinding.segmentedSelector.setItems(Math.max(selectedIndex, 0), values);
        }
        return true;
    }

    /**
     * Phone-as-GPS mode is only on or off, so the selector and value view are hidden and the
     * switch is checked unless the builder's GPS setting is GPS_OFF.
     */
    private void updateMobileGpsLayout() {
        mBinding.secondSwitch.setHeader(R.string.use_as_gps);
        mBinding.secondSwitch.setSwitchVisibility(VISIBLE);
        mBinding.secondSwitch.setChecked(mBuilder.getGpsSetting() != Types.PbGPSSetting.GPS_OFF);
        mBinding.segmentedSelector.setVisibility(View.GONE);
        mBinding.valueView.setVisibility(View.GONE);

        // Also shows the footer that prompts for the location setting or permission when either is
        // missing.
        updateOnPhoneLocationSettingChange();
    }

    public void onAltitudeSwitchCheckedChanged(SwitchLayout v, boolean isChecked) {
        Logger.debug(TAG, "onAltitudeSwitchCheckedChanged to " + isChecked);

        Types.PbAltitudeSetting pbAltitudeSetting = isChecked
                ? Types.PbAltitudeSetting.ALTITUDE_ON
                : Types.PbAltitudeSetting.ALTITUDE_OFF;
        mBuilder.setAltitudeSetting(pbAltitudeSetting);
    }

    /**
     * In phone-as-GPS mode, checking stores GPS_ON_NORMAL; otherwise it stores the setting
     * currently selected in the segmented selector. Unchecking stores GPS_OFF in both cases.
     */
    public void onGpsRecordingRateSwitchCheckedChanged(SwitchLayout v, boolean isChecked) {
        Logger.debug(TAG, "onGpsRecordingRateSwitchCheckedChanged to " + isChecked);

        if (mSupportsMobileGps) {
            mBuilder.setGpsSetting(isChecked ? Types.PbGPSSetting.GPS_ON_NORMAL : Types.PbGPSSetting.GPS_OFF);
        } else {
            mBuilder.setGpsSetting(isChecked ? GpsSetting.toProto(mGpsSettingList.get(mBinding.segmentedSelector.getSelectedItem())) : Types.PbGPSSetting.GPS_OFF);
        }

        if (!mSupportsNonGpsAltitudeMeasuring) {
            Logger.debug(TAG, "onAltitudeSwitchCheckedChanged to " + isChecked);

            Types.PbAltitudeSetting pbAltitudeSetting = isChecked
                    ? Types.PbAltitudeSetting.ALTITUDE_ON
                    : Types.PbAltitudeSetting.ALTITUDE_OFF;
            mBuilder.setAltitudeSetting(pbAltitudeSetting);

            // Turning GPS off dims, disables and unchecks the altitude switch. Turning it on
            // re-enables the switch and reads the builder, which was just set to ALTITUDE_ON, so
            // the switch ends up checked.
            if (!isChecked) {
                mBinding.switchLayout.setAlpha(0.5f);
                mBinding.switchLayout.setEnabled(false);
                mBinding.switchLayout.setChecked(false);
            } else {
                mBinding.switchLayout.setAlpha(1.0f);
                mBinding.switchLayout.setEnabled(true);
                mBinding.switchLayout.setChecked(mBuilder.getAltitudeSetting() == Types.PbAltitudeSetting.ALTITUDE_ON);
            }
        }
    }

    /**
     * Must be called before the other public methods or the listeners, because it sets mBuilder
     * and the status provider. Calling it again rebuilds the view from the new builder and device.
     */
    public void updateContent(GpsAndAltitudeBuilder builder, UserDevice userDevice, LocationAndPermissionSettingsStatusProvider locationAndPermissionSettingsStatusProvider) {
        mBuilder = builder;
        mPhoneLocationAndPermissionStatusProvider = locationAndPermissionSettingsStatusProvider;
        final DeviceFeatures deviceFeatures = userDevice.getFeatures();

        mRecordingInfoStrings = deviceFeatures.getRecordingInfoStrings();
        mRecordingAccuracyStrings = deviceFeatures.getRecordingAccuracyStrings();
        mSupportsNonGpsAltitudeMeasuring = deviceFeatures.supportsNonGpsAltitudeMeasuring();
        mSupportsMobileGps = deviceFeatures.supportsMobileAsGps();

        boolean hasGpsSettings = false;
        if (mSupportsMobileGps) {
            updateMobileGpsLayout();
            hasGpsSettings = true;
        } else {
            hasGpsSettings = updateGpsLayout(deviceFeatures);
        }

        // The altitude switch is usable only if altitude works without GPS or the GPS switch is
        // checked; when disabled it is drawn at half opacity.
        mBinding.switchLayout.setEnabled(mSupportsNonGpsAltitudeMeasuring || mBinding.secondSwitch.isChecked());
        if (mBinding.switchLayout.isEnabled()) {
            mBinding.switchLayout.setAlpha(1.0f);
        } else {
            mBinding.switchLayout.setAlpha(0.5f);
        }

        mBinding.switchLayout.setChecked(mBuilder.getAltitudeSetting() == Types.PbAltitudeSetting.ALTITUDE_ON);

        // The whole layout is hidden only for a device with neither GPS nor phone-as-GPS support.
        if (!hasGpsSettings) {
            this.setVisibility(GONE);
        } else {
            mBinding.switchLayout.setVisibility(View.VISIBLE);
            mBinding.secondSwitch.setVisibility(View.VISIBLE);
            this.setVisibility(VISIBLE);
        }
    }

    /**
     * The phone location setting is checked before the permission, and only the first missing one
     * is reported. Tapping the footer title asks the provider to turn that one on. When both are
     * present, the footer content is hidden.
     */
    public void updateOnPhoneLocationSettingChange() {
        if (!mPhoneLocationAndPermissionStatusProvider.isPhoneLocationSettingEnabled()) {
            mBinding.contentLayout.setVisibility(View.VISIBLE);
            mBinding.footerValue.setText(getResources().getString(R.string.sport_prof_use_as_gps_no_location_phone));
            mBinding.footerTitle.setOnClickListener(e -> {
                mPhoneLocationAndPermissionStatusProvider.requestPhoneLocationSettingOn();
            });
        } else if (!mPhoneLocationAndPermissionStatusProvider.isLocationPermissionEnabled()) {
            mBinding.contentLayout.setVisibility(View.VISIBLE);
            mBinding.footerValue.setText(getResources().getString(R.string.sport_prof_use_as_gps_no_location_permission));
            mBinding.footerTitle.setOnClickListener(e -> {
                mPhoneLocationAndPermissionStatusProvider.requestLocationPermissionOn();
            });
        } else {
            mBinding.contentLayout.setVisibility(View.GONE);
        }
    }
}
