/*
 * A custom Android view for editing one kind of training zone in a sport profile: heart rate,
 * speed or power, fixed at inflation by a styled attribute. A host first passes a
 * TrainingZonesBuilder and a UserDevice to updateContent, which works out which features the
 * device and sport allow and then fills the widgets from the builder. Edits to the FTP, MAP and
 * MAS fields are checked by the check methods on every text change, focus loss and IME action.
 * Valid values are written back to the builder, which can rebuild default zone lists. Switch and
 * info callbacks update the builder, open dialogs, or ask the host SportProfileEditActivity to
 * open the zone-limit editor.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

import app.binding.TrainingZoneBinding;
import app.styleables.StyleableAttributes;
import app.units.PowerZoneCalculator;
import app.units.SpeedZoneUtils;
import app.units.UnitConverter;
import catalogue.DeviceCatalogue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.math.MathUtils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.activity.main.sportprofile.SportProfileEditActivity;
import fi.velvotro.polarflow.activity.main.sportprofile.view.SwitchLayout;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sportprofile.builder.TrainingZonesBuilder;
import fi.velvotro.polarflow.models.device.DeviceFeatures;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.ViewUtils;
import fi.velvotro.polarflow.view.dialog.DurationSelectDialog;
import fi.velvotro.remote.representation.protobuf.Types;

import input.filter.MaxDecimalsInputFilter;
import input.filter.MaxValueInputFilter;

import java.math.RoundingMode;
import java.util.Locale;

public class TrainingZonesLayout extends Hilt_TrainingZonesLayout
        implements ZoneLimitsValueLayout.OnZoneLimitValueClickedListener {
    /**
     * Log tag used by every Logger call in this view.
     */
    private static final String TAG = "TrainingZonesLayout";

    /**
     * Target of the learn-more button in the zone lock info dialog, opened through an ACTION_VIEW
     * intent.
     */
    private static final String ZONE_INFO_LEARN_MORE_URL = "https://support.example/en/zonelock-info";
    /**
     * Caps typed FTP values through a MaxValueInputFilter. The array is static, so every instance
     * shares the same filter objects.
     */
    private static final InputFilter[] FTP_VALUE_FILTERS = new InputFilter[]{new MaxValueInputFilter(600)};
    /**
     * Caps typed MAP values in the same way as the FTP filter.
     */
    private static final InputFilter[] MAP_VALUE_FILTERS = new InputFilter[]{new MaxValueInputFilter(800)};

    /**
     * Binding inflated in init. Every method after construction relies on it being set.
     */
    private TrainingZoneBinding mBinding;
    /**
     * Set from the device features for the current zone type. Decides whether the footer switch or
     * footer row is shown.
     */
    private boolean mZoneLockSupported = false;
    /**
     * Only ever set for the heart-rate type. Controls the visibility of the broadcasting switch.
     */
    private boolean mHrBroadcastingSupported = false;
    // 0: heart rate, 1: speed, 2: power
    private int mZoneType = 0;
    /**
     * Kept so updateContent(boolean) can ask the device spec whether zone lock is always on.
     */
    private UserDevice mDevice = null;
    /**
     * Builder that holds the edited zone settings. It is null until updateContent(builder, device,
     * ...) runs, so no other updateContent or check method may run before that.
     */
    private TrainingZonesBuilder mBuilder;
    /**
     * True only when the parent sport id is 1 and the device supports MAP. Switches the power UI
     * from the FTP field to the MAP field.
     */
    private boolean mIsMapSupported = false;
    /**
     * True only when the parent sport id is 1 and the device supports MAS. Shows the MAS header
     * and field for the speed type.
     */
    private boolean mIsMasSupported = false;
    /**
     * Source of the MAS, VO2max and weight values used for hints. It must be set through
     * setPhysicalInformation before updateContent runs for the power type, or for the speed type
     * when MAS is supported.
     */
    private PhysicalInformation mPhysicalInformation;
    /**
     * Created lazily by createInputMethodManager the first time the keyboard is shown or hidden.
     */
    private InputMethodManager mInputMethodManager = null;
    DeviceCatalogue deviceCatalogue;
    /**
     * Used in pace mode, where the MAS field is not focusable. A tap opens a duration picker
     * instead of the keyboard.
     */
    private final View.OnClickListener mMasPaceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the current pace text as minutes and seconds to preselect in the dialog.
            Types.PbDuration spmPace = SpeedZoneUtils.parsePaceDuration(mBinding.zoneFiveInput.getText().toString());

            // The picker range is the shared lower and upper speed bounds converted to seconds per
            // unit. Rounding down at one end and up at the other keeps both bounds selectable; the
            // error message uses the same rounding.
            int minSeconds = SpeedZoneUtils.speedToRoundedSeconds(2.86F, mBuilder.isImperialUnits(), RoundingMode.DOWN);
            int maxSeconds = SpeedZoneUtils.speedToRoundedSeconds(27.21F, mBuilder.isImperialUnits(), RoundingMode.UP);
            new DurationSelectDialog(getContext(), mPaceSelectedListener, getPaceSpeedUnitId(mBuilder.isImperialUnits()),
                    minSeconds, maxSeconds, -1, spmPace.getMinutes(), spmPace.getSeconds()).show();
        }
    };
    /**
     * Receives the pace chosen in the dialog and writes it to the MAS field.
     */
    private final DurationSelectDialog.DurationSelectListener mPaceSelectedListener = new DurationSelectDialog.DurationSelectListener() {
        @Override
        public void onDurationSelected(int minutes, int seconds, int selectedPosition) {
            // Converts the choice to total seconds, for example 5 minutes 30 seconds gives 330.
            int paceTotalSeconds = minutes * 60 + seconds;

            // setText fires mMasTextChangedListener, which validates the value once already.
            // checkMasValue is then called again explicitly.
            mBinding.zoneFiveInput.setText(SpeedZoneUtils.formatPace(paceTotalSeconds, selectedPosition));

            checkMasValue();
        }
    };

    public TrainingZonesLayout(Context context) {
        super(context);
        // Every constructor funnels into init with whatever attributes it has, so inflation and
        // zone-type parsing happen the same way for all three.
        init(context, null, 0);
    }

    /**
     * Validates the FTP value when the field loses focus, which is how resetFtpFocus causes
     * validation.
     */
    private final View.OnFocusChangeListener mOnFtpFocusOnChangeListener = (v, hasFocus) -> {
        if (!hasFocus) {
            checkFtpValue();
        }
    };
    /**
     * On the Done action, clears focus so the focus listener validates. Returning false leaves the
     * action unconsumed, so default IME handling still runs.
     */
    private final TextView.OnEditorActionListener mOnFtpEditorActionListener =
            (v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    resetFtpFocus();
                }
                return false;
            };
    /**
     * Validates FTP after every edit, so the builder follows the text while the user types.
     */
    private final TextWatcher mFtpTextChangedListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkFtpValue();
        }
    };
    /**
     * MAP counterpart of the FTP focus listener.
     */
    private final View.OnFocusChangeListener mOnMapFocusOnChangeListener = (v, hasFocus) -> {
        if (!hasFocus) {
            checkMapValue();
        }
    };
    /**
     * MAP counterpart of the FTP Done handler.
     */
    private final TextView.OnEditorActionListener mOnMapEditorActionListener =
            (v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    resetMapFocus();
                }
                return false;
            };
    /**
     * Validates MAP after every edit.
     */
    private final TextWatcher mMapTextChangedListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkMapValue();
        }
    };
    /**
     * On losing focus, a non-empty MAS field is refilled from the builder through
     * updateContent(true), which rewrites the text in the stored format. An empty field is only
     * validated and stays empty.
     */
    private final View.OnFocusChangeListener mOnMasFocusOnChangeListener = (v, hasFocus) -> {
        if (!hasFocus) {
            if (!mBinding.zoneFiveInput.getText().toString().isEmpty()) {
                updateContent(true);
            } else {
                checkMasValue();
            }
        }
    };
    /**
     * MAS counterpart of the Done handler. It clears focus so mOnMasFocusOnChangeListener runs.
     */
    private final TextView.OnEditorActionListener mOnMasEditorActionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            resetMasFocus();
        }
        return false;
    };
    /**
     * Validates MAS after every edit.
     */
    private final TextWatcher mMasTextChangedListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkMasValue();
        }
    };

    public TrainingZonesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Entry point the host must call first. It stores the builder and device, resets the feature
     * flags, derives MAS/MAP support, and adjusts visibility for the zone type before filling
     * values. updateUIValues decides whether stored values overwrite the input fields.
     */
    public void updateContent(final TrainingZonesBuilder builder, UserDevice device, boolean updateUIValues) {
        mBuilder = builder;
        // Both flags are cleared first because only the matching zone type sets them again below.
        // A later call for another device cannot keep a stale true.
        mHrBroadcastingSupported = false;
        mZoneLockSupported = false;

        mDevice = device;
        DeviceFeatures features = device.getFeatures();
        // MAS and MAP are offered only when the parent sport id is 1. For example, parent sport 1
        // on a device that supports MAP but not MAS gives mIsMapSupported true and mIsMasSupported
        // false.
        boolean sport_supports_mas = (builder.getParentSportId() == 1);
        mIsMasSupported = sport_supports_mas && features.supportsMas();
        mIsMapSupported = sport_supports_mas && features.supportsMap();

        // The builder is told about MAS support so its own speed-zone logic can depend on it.
        mBuilder.setIsMasSupportedByDevice(mIsMasSupported);

        switch (mZoneType) {
            case 0:
                mZoneLockSupported = features.supportsHeartRateZoneLock();
                mHrBroadcastingSupported = features.supportsHeartRateBroadcasting();

                break;
            case 1:
                mZoneLockSupported = features.supportsSpeedZoneLock();
                // For speed, the header with the MAS field is visible only with MAS support. The
                // four power rows are always hidden.
                mBinding.zoneLimits.setMasSupported(mIsMasSupported);
                if (mIsMasSupported) {
                    mBinding.headerLayout.setVisibility(View.VISIBLE);
                } else {
                    mBinding.headerLayout.setVisibility(View.GONE);
                }
                mBinding.zoneOneLayout.setVisibility(View.GONE);
                mBinding.zoneTwoLayout.setVisibility(View.GONE);
                mBinding.zoneThreeLayout.setVisibility(View.GONE);
                mBinding.zoneFourLayout.setVisibility(View.GONE);
                break;
            case 2:
                mZoneLockSupported = features.supportsPowerZoneLock();
                // For power, MAP support shows the MAP rows (three and four), and otherwise the
                // FTP rows (one and two) are shown. The two pairs are never visible together.
                mBinding.zoneLimits.setIsMapSupported(mIsMapSupported);
                if (mIsMapSupported) {
                    mBinding.zoneOneLayout.setVisibility(View.GONE);
                    mBinding.zoneTwoLayout.setVisibility(View.GONE);
                    mBinding.zoneThreeLayout.setVisibility(View.VISIBLE);
                    mBinding.zoneFourLayout.setVisibility(View.VISIBLE);
                } else {
                    mBinding.zoneThreeLayout.setVisibility(View.GONE);
                    mBinding.zoneFourLayout.setVisibility(View.GONE);
                    mBinding.zoneOneLayout.setVisibility(View.VISIBLE);
                    mBinding.zoneTwoLayout.setVisibility(View.VISIBLE);
                }
                mBinding.headerLayout.setVisibility(View.GONE);
                break;
        }
        updateContent(updateUIValues);
    }

    /**
     * Public refresh that rewrites the input fields from the builder. It needs a prior
     * updateContent(builder, device, ...) call.
     */
    public void updateContent() {
        updateContent(true);
    }


    /**
     * Fills the widgets from the builder for the current zone type. Each branch produces isChecked
     * (zone lock from the builder) and isAutomatic (setting source equals FREE), which drive the
     * shared switches at the end. Passing false keeps whatever the user is typing, which is why
     * the check methods use false.
     */
    private void updateContent(boolean updateUIValues) {
        boolean isChecked;
        boolean isAutomatic;

        switch (mZoneType) {
            // The default branch handles heart rate (type 0) and any other value.
            default:
                isChecked = mBuilder.getHrZoneLockAvailable();
                isAutomatic = mBuilder.getHeartRateZoneSettingSource() == Types.PbHeartRateZoneSettingSource.HEART_RATE_ZONE_SETTING_SOURCE_FREE;

                // The broadcasting switch is shown and synced only when the device supports it.
                if (mHrBroadcastingSupported) {
                    mBinding.zoneTwoSwitch.setChecked(mBuilder.getHrVisible());
                    mBinding.zoneTwoSwitch.setVisibility(View.VISIBLE);
                } else {
                    mBinding.zoneTwoSwitch.setVisibility(View.GONE);
                }
                break;
            case 1:
                mBinding.primarySwitch.setHeader(R.string.auto_select_limits);
                if (mBuilder.showSpeedAsPace()) {
                    mBinding.zoneTwoLabel.setText(R.string.speed);
                } else {
                    mBinding.zoneTwoLabel.setText(R.string.pace);
                }
                mBinding.zoneTwoLabel.setText(mBuilder.showSpeedAsPace() ? R.string.speed : R.string.pace);
                isChecked = mBuilder.getSpeedZoneLockAvailable();
                isAutomatic = mBuilder.getSpeedZoneSettingSource() == Types.PbSpeedZoneSettingSource.SPEED_ZONE_SETTING_SOURCE_FREE;
                // MAS UI is only set up when supported. The hint comes from the stored physical
                // information, so that must be present here.
                if (mIsMasSupported) {
                    float hintValue = mPhysicalInformation.getMaximumAerobicSpeed().getValue();
                    String masText;
                    String hintMasText;
                    String abbr;

                    // Pace mode: the field is not focusable, and both the field and the header
                    // open the duration picker. Stored and hint values are formatted as pace with
                    // HALF_UP rounding.
                    if (mBuilder.showSpeedAsPace()) {
                        mBinding.zoneFiveInput.setFocusable(false);
                        mBinding.zoneFiveInput.setOnClickListener(mMasPaceClickListener);
                        mBinding.headerLayout.setOnClickListener(mMasPaceClickListener);
                        masText = getMasPaceText(mBuilder.getMasValue(), RoundingMode.HALF_UP);
                        hintMasText = getMasPaceText(hintValue, RoundingMode.HALF_UP);
                        abbr = getContext().getString(getPaceSpeedUnitId(mBuilder.isImperialUnits()));
                    } else {
                        // Speed mode: the field takes typed input. The hint is clamped to the
                        // valid bounds so it never suggests an out-of-range speed, and the unit
                        // depends on imperial settings.
                        mBinding.zoneFiveInput.setFocusable(true);
                        mBinding.zoneFiveInput.setFocusableInTouchMode(true);
                        masText = getMasSpeedText(mBuilder.getMasValue());
                        hintMasText = getMasSpeedText(clampMasSpeed(hintValue));
                        if (mBuilder.isImperialUnits()) {
                            abbr = getContext().getString(R.string.settings_abbreviation_miles_per_hour);
                        } else {
                            abbr = getContext().getString(R.string.settings_abbreviation_kilometers_per_hour);
                        }

                        mBinding.zoneFiveInput.setOnClickListener(null);
                        // Limits typed speed to one decimal with '.' as the separator.
                        mBinding.zoneFiveInput.setFilters(new InputFilter[]{new MaxDecimalsInputFilter(1, '.')});
                        // A header tap focuses the field and asks for the keyboard, because the
                        // header sits outside the EditText's touch area.
                        mBinding.headerLayout.setOnClickListener(view -> {
                            mBinding.zoneFiveInput.requestFocus();
                            showSoftInputKeyboard(mBinding.zoneFiveInput);
                        });
                    }

                    // Writing the text fires mMasTextChangedListener. Listeners are attached
                    // below, so on the first call this setText does not trigger them.
                    if (updateUIValues) {
                        mBinding.zoneFiveInput.setText(masText);
                    }
                    mBinding.zoneFiveInput.setHint(hintMasText);
                    mBinding.zoneFiveUnit.setText(abbr);
                    mBinding.zoneFiveInput.setOnFocusChangeListener(mOnMasFocusOnChangeListener);
                    mBinding.zoneFiveInput.setOnEditorActionListener(mOnMasEditorActionListener);
                    mBinding.zoneFiveInput.addTextChangedListener(mMasTextChangedListener);

                    // Validates once so the error label and builder match the current text, even
                    // when updateUIValues is false.
                    checkMasValue();

                }
                break;
            case 2:
                isChecked = mBuilder.getPowerZoneLockAvailable();
                isAutomatic = mBuilder.getPowerZoneSettingSource() == Types.PbPowerZoneSettingSource.POWER_ZONE_SETTING_SOURCE_FREE;
                // With MAP support the MAP field is used, and its hint is derived from MAS and
                // weight through PowerZoneCalculator.
                if (mIsMapSupported) {
                    mBinding.zoneThreeInput.setFilters(MAP_VALUE_FILTERS);
                    mBinding.zoneThreeInput.setHint(Integer.toString(PowerZoneCalculator.masToMap(mPhysicalInformation.getMaximumAerobicSpeed().getValue(), mPhysicalInformation.getWeight())));
                    mBinding.zoneThreeInput.setOnFocusChangeListener(mOnMapFocusOnChangeListener);
                    mBinding.zoneThreeInput.setOnEditorActionListener(mOnMapEditorActionListener);
                    mBinding.zoneThreeInput.addTextChangedListener(mMapTextChangedListener);
                    if (updateUIValues) {
                        mBinding.zoneThreeInput.setText(Integer.toString(mBuilder.getMapValue()));
                    }
                    checkMapValue();
                } else {
                    // Without MAP the FTP field is used, and its hint is derived from VO2max and
                    // weight.
                    mBinding.zoneOneInput.setFilters(FTP_VALUE_FILTERS);
                    mBinding.zoneOneInput.setHint(Integer.toString(PowerZoneCalculator.ftpFromVo2Max(mPhysicalInformation.getVo2max().getValue(), mPhysicalInformation.getWeight())));
                    mBinding.zoneOneInput.setOnFocusChangeListener(mOnFtpFocusOnChangeListener);
                    mBinding.zoneOneInput.setOnEditorActionListener(mOnFtpEditorActionListener);
                    mBinding.zoneOneInput.addTextChangedListener(mFtpTextChangedListener);
                    if (updateUIValues) {
                        mBinding.zoneOneInput.setText(Integer.toString(mBuilder.getFtpValue()));
                    }
                    checkFtpValue();
                }

                break;
        }

        // The limits table is refreshed from the builder in every case, after any value updates
        // above.
        mBinding.zoneLimits.updateContent(mBuilder);

        // The primary switch is checked when the setting source is FREE. zoneLimitValueClicked
        // relies on this state.
        mBinding.primarySwitch.setChecked(isAutomatic);

        // Footer: when zone lock is supported and always on, only the info row is shown. When
        // supported but switchable, only the switch is shown with the builder's state. Otherwise
        // both are hidden.
        if (mZoneLockSupported) {
            if (mDevice.getDeviceSpec().isZoneLockAlwaysOn()) {
                mBinding.footerRow.getRoot().setVisibility(View.VISIBLE);
                mBinding.footerSwitch.setVisibility(View.GONE);
            } else {
                mBinding.footerSwitch.setChecked(isChecked);
                mBinding.footerSwitch.setVisibility(View.VISIBLE);
                mBinding.footerRow.getRoot().setVisibility(View.GONE);
            }
        } else {
            mBinding.footerSwitch.setVisibility(View.GONE);
            mBinding.footerRow.getRoot().setVisibility(View.GONE);
        }
    }

    public TrainingZonesLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Validates the FTP field and pushes a valid value into the builder. An empty field falls back
     * to the hint, so the suggested value is used until the user types one.
     */
    private void checkFtpValue() {
        String ftpString = mBinding.zoneOneInput.getText().toString();
        if (ftpString.isEmpty()) {
            ftpString = mBinding.zoneOneInput.getHint().toString();
        }

        boolean ftpValueIsValidAndChecked = false;
        // Stays -1 when parsing fails, and that value then goes through the same range check as
        // typed input.
        int ftp = -1;

        try {
            ftp = Integer.parseInt(ftpString);
        } catch (NumberFormatException e) {
            Logger.warn(TAG, "Could not parse int from: " + ftpString);
        }

        // In range: the builder takes the value, the normal text colour returns and the error
        // label is hidden. Otherwise the text turns the error colour and the label shows the 60 to
        // 600 range.
        if (PowerZoneCalculator.isFtpInRange(ftp)) {
            ftpValueIsValidAndChecked = mBuilder.updateFtpValue(ftp);
            mBinding.zoneOneInput.setTextColor(ResourceUtils.resolveThemeAttribute(getContext(), R.attr.theme_primary_text));
            mBinding.zoneOneLabel.setVisibility(View.GONE);

        } else {
            mBinding.zoneOneInput.setTextColor(getErrorTextColor());
            mBinding.zoneOneLabel.setVisibility(View.VISIBLE);
            mBinding.zoneOneLabel.setText(getContext().getString(R.string.text_mas_limitation, Integer.toString(60),
                    Integer.toString(600)));
        }

        // The tail runs only when the builder reports the update as accepted. Default-sourced
        // zones are then rebuilt from the builder's default list, while other sources keep their
        // zones.
        if (ftpValueIsValidAndChecked) {
            if (mBuilder.getPowerZoneSettingSource() == Types.PbPowerZoneSettingSource.POWER_ZONE_SETTING_SOURCE_DEFAULT) {
                mBuilder.setPowerZones(Types.PbPowerZoneSettingSource.POWER_ZONE_SETTING_SOURCE_DEFAULT, mBuilder.getDefaultPowerZoneList());
            }
            // updateContent(false) calls checkFtpValue again. The cycle stops only when the second
            // updateFtpValue call returns false.
            updateContent(false);
        }
    }

    /**
     * MAP counterpart of checkFtpValue, with the same hint fallback, accept-and-rebuild tail and
     * recursion through updateContent(false). The error text uses the 80 to 800 range.
     */
    private void checkMapValue() {
        String mapString = mBinding.zoneThreeInput.getText().toString();
        if (mapString.isEmpty()) {
            mapString = mBinding.zoneThreeInput.getHint().toString();
        }

        boolean mapValueIsValidAndChecked = false;
        int map = -1;

        try {
            map = Integer.parseInt(mapString);
        } catch (NumberFormatException e) {
            Logger.warn(TAG, "Could not parse int from: " + mapString);
        }

        if (PowerZoneCalculator.isPowerInRange(map)) {
            mapValueIsValidAndChecked = mBuilder.updateMapValue(map);
            mBinding.zoneThreeInput.setTextColor(ResourceUtils.resolveThemeAttribute(getContext(), R.attr.theme_primary_text));
            mBinding.zoneThreeUnit.setVisibility(View.GONE);

        } else {
            mBinding.zoneThreeInput.setTextColor(getErrorTextColor());
            mBinding.zoneThreeUnit.setVisibility(View.VISIBLE);
            // The MAP error text goes in zoneThreeUnit, which initContent hides, rather than in a
            // label view.
            mBinding.zoneThreeUnit.setText(getContext().getString(R.string.text_mas_limitation, Integer.toString(80),
                    Integer.toString(800)));
        }

        if (mapValueIsValidAndChecked) {
            if (mBuilder.getPowerZoneSettingSource() == Types.PbPowerZoneSettingSource.POWER_ZONE_SETTING_SOURCE_DEFAULT) {
                mBuilder.setPowerZones(Types.PbPowerZoneSettingSource.POWER_ZONE_SETTING_SOURCE_DEFAULT, mBuilder.getDefaultPowerZoneList());
            }
            updateContent(false);
        }
    }

    /**
     * Converts the MAS text to a speed for the builder. Pace text is turned into speed first, and
     * imperial values are converted from miles to kilometres. For example, 6.2 typed in mph
     * becomes about 9.98.
     */
    private void checkMasValue() {
        float masValue;
        try {
            String masString = mBinding.zoneFiveInput.getText().toString();
            if (mBuilder.showSpeedAsPace()) {
                if (!mBuilder.isImperialUnits()) {
                    masValue = SpeedZoneUtils.parsePaceToSpeed(masString);
                } else {
                    masValue = (float) UnitConverter.milesToKilometers(SpeedZoneUtils.parsePaceToSpeed(masString));
                }
            } else {
                if (mBuilder.isImperialUnits()) {
                    masValue = (float) UnitConverter.milesToKilometers(FormatUtils.parseDoubleLenient(masString));
                } else {
                    masValue = (float) FormatUtils.parseDoubleLenient(masString);
                }
            }

        } catch (NumberFormatException e) {
            masValue = -1;
            Logger.warn(TAG, "Could not parse MAS value");
        }

        boolean masValueIsValidAndChecked = false;
        // Valid speed is stored and any error cleared. Otherwise the error colour and a unit-aware
        // range message are shown.
        if (SpeedZoneUtils.isSpeedValid(masValue)) {
            masValueIsValidAndChecked = mBuilder.updateMasValue(masValue);
            mBinding.zoneFiveInput.setTextColor(ResourceUtils.resolveThemeAttribute(getContext(), R.attr.theme_primary_text));
            mBinding.zoneFiveLabel.setVisibility(View.GONE);

        } else {
            mBinding.zoneFiveInput.setTextColor(getErrorTextColor());
            mBinding.zoneFiveLabel.setVisibility(View.VISIBLE);
            mBinding.zoneFiveLabel.setText(getSpeedErrorMessage());
        }

        // As with FTP and MAP, default-sourced speed zones are rebuilt after an accepted update,
        // and the view refreshes without overwriting the text.
        if (masValueIsValidAndChecked) {
            if (mBuilder.getSpeedZoneSettingSource() == Types.PbSpeedZoneSettingSource.SPEED_ZONE_SETTING_SOURCE_DEFAULT) {
                mBuilder.setSpeedZones(Types.PbSpeedZoneSettingSource.SPEED_ZONE_SETTING_SOURCE_DEFAULT, mBuilder.getDefaultSpeedZoneList());
            }
            updateContent(false);
        }
    }

    private void createInputMethodManager() {
        mInputMethodManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private int getErrorTextColor() {
        return ContextCompat.getColor(getContext(), R.color.error_key_z1);
    }

    /**
     * Formats a speed as pace text in the builder's units with the given rounding.
     */
    private String getMasPaceText(float mas, RoundingMode roundingMode) {
        return SpeedZoneUtils.formatPaceRounding(mas, mBuilder.isImperialUnits(), roundingMode);
    }

    /**
     * Formats a speed for the default locale in the builder's units.
     */
    private String getMasSpeedText(float mas) {
        return SpeedZoneUtils.formatSpeedForLocale(mas, mBuilder.isImperialUnits(), Locale.getDefault());
    }

    /**
     * Picks the per-mile or per-kilometre pace unit string used for the dialog and the MAS unit
     * label.
     */
    private int getPaceSpeedUnitId(boolean isImperialUnit) {
        return isImperialUnit ? R.string.settings_abbreviation_minutes_per_mile : R.string.settings_abbreviation_minutes_per_kilometer;
    }

    /**
     * Builds the MAS range message in the display mode in use. Pace bounds use the same DOWN and
     * UP rounding as the duration picker so the message matches the selectable range.
     */
    private String getSpeedErrorMessage() {
        String minLimit;
        String maxLimit;

        if (mBuilder.showSpeedAsPace()) {
            minLimit = getMasPaceText(2.86F, RoundingMode.DOWN);
            maxLimit = getMasPaceText(27.21F, RoundingMode.UP);
        } else {
            minLimit = getMasSpeedText(2.86F);
            maxLimit = getMasSpeedText(27.21F);
        }

        return getContext().getString(R.string.text_mas_limitation, minLimit, maxLimit);
    }

    /**
     * Inflates the binding into this view, wires the info rows, and reads the zone type from the
     * styled attribute at index 0, defaulting to 0. The attribute array is recycled in finally
     * even when reading fails.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        mBinding = TrainingZoneBinding.inflate(inflater, this);

        mBinding.footerRow.switchRow.getRoot().setOnClickListener(this::onZoneLockInfoClicked);
        mBinding.zoneTwoRow.getRoot().setOnClickListener(this::onZoneInfoClicked);
        mBinding.zoneOneRow.getRoot().setOnClickListener(this::onInfoGlyphClicked);
        mBinding.zoneThreeRow.getRoot().setOnClickListener(this::onInfoGlyphClicked);
        mBinding.zoneFiveRow.getRoot().setOnClickListener(this::onInfoGlyphClicked);

        int zoneType = 0;

        if (attrs != null) {
            final TypedArray ta = getContext()
                    .obtainStyledAttributes(attrs, StyleableAttributes.trainingZonesLayoutAttrs, defStyle, 0);
            try {
                zoneType = ta.getInt(0, 0);
            } finally {
                ta.recycle();
            }

            // Any value other than 0, 1 or 2 stops inflation with an exception, so mZoneType only
            // ever holds one of those three.
            if (zoneType != 0
                    && zoneType != 1
                    && zoneType != 2) {
                throw new IllegalStateException(
                        "Invalid value " + zoneType + " for zoneType attribute");
            }
        }

        mZoneType = zoneType;

        // This view receives value clicks from the limits table through zoneLimitValueClicked.
        mBinding.zoneLimits.setOnZoneValueClickedListener(this);
        initContent();
    }

    /**
     * Sets up the static layout for the zone type before any builder exists. updateContent later
     * adjusts visibility from device features.
     */
    private void initContent() {
        switch (mZoneType) {
            default:
                mBinding.primarySwitch.setHeader(R.string.auto_select_limits);
                mBinding.zoneTwoLabel.setText(R.string.hr_broadcasting);
                mBinding.zoneOneLayout.setVisibility(View.GONE);
                mBinding.zoneTwoLayout.setVisibility(View.GONE);
                mBinding.zoneThreeLayout.setVisibility(View.GONE);
                mBinding.zoneFourLayout.setVisibility(View.GONE);
                mBinding.headerLayout.setVisibility(View.GONE);
                mBinding.zoneTwoSwitch.setVisibility(View.VISIBLE);
                mBinding.zoneLimits.setContentHr();

                break;
            case 1:
                mBinding.zoneThreeLayout.setVisibility(View.GONE);
                mBinding.zoneFourLayout.setVisibility(View.GONE);
                mBinding.headerLayout.setVisibility(View.VISIBLE);
                mBinding.zoneOneLayout.setVisibility(View.GONE);
                mBinding.zoneTwoLayout.setVisibility(View.GONE);
                mBinding.zoneTwoSwitch.setVisibility(View.GONE);
                mBinding.zoneLimits.setContentSpeed(false, false);
                break;

            case 2:
                mBinding.primarySwitch.setHeader(R.string.auto_select_limits);
                mBinding.zoneTwoLabel.setText(R.string.training_zone_table_column_power);
                mBinding.zoneOneLayout.setVisibility(View.VISIBLE);
                mBinding.zoneTwoLayout.setVisibility(View.VISIBLE);
                mBinding.zoneThreeLayout.setVisibility(View.VISIBLE);
                mBinding.zoneFourLayout.setVisibility(View.VISIBLE);
                mBinding.zoneTwoSwitch.setVisibility(View.GONE);
                mBinding.headerLayout.setVisibility(View.GONE);
                mBinding.zoneLimits.setContentPower();
                break;
        }
        // Error label and MAP message view start hidden for all types and appear only when a check
        // fails.
        mBinding.zoneOneLabel.setVisibility(View.GONE);
        mBinding.zoneThreeUnit.setVisibility(View.GONE);
    }

    /**
     * Keeps a hint speed inside the same bounds used for validation and the picker.
     */
    private static float clampMasSpeed(float mas) {
        return MathUtils.clamp(mas, 2.86F, 27.21F);
    }

    /**
     * Toggling focusable off clears the field's focus, which fires the focus listener and
     * validates. Turning it back on lets the user tap in again.
     */
    private void resetFtpFocus() {
        mBinding.zoneOneInput.setFocusable(false);
        mBinding.zoneOneInput.setFocusable(true);
        mBinding.zoneOneInput.setFocusableInTouchMode(true);
    }

    /**
     * Same focus reset for the MAP field.
     */
    private void resetMapFocus() {
        mBinding.zoneThreeInput.setFocusable(false);
        mBinding.zoneThreeInput.setFocusable(true);
        mBinding.zoneThreeInput.setFocusableInTouchMode(true);
    }

    /**
     * Same focus reset for the MAS field.
     */
    private void resetMasFocus() {
        mBinding.zoneFiveInput.setFocusable(false);
        mBinding.zoneFiveInput.setFocusable(true);
        mBinding.zoneFiveInput.setFocusableInTouchMode(true);
    }

    /**
     * Requests the keyboard implicitly for the given field, creating the manager on first use.
     */
    private void showSoftInputKeyboard(EditText input) {
        if (mInputMethodManager == null) {
            createInputMethodManager();
        }
        mInputMethodManager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Only a SportProfileEditActivity host can open the zone-limit editor, and it receives the
     * zone type. Any other host just gets a warning in the log.
     */
    private void startEditZoneLimitsActivity() {
        Activity activity = ViewUtils.findActivity(this);
        if (activity instanceof SportProfileEditActivity) {
            ((SportProfileEditActivity) activity).startEditZoneLimitsActivity(mZoneType);
        } else {
            Logger.warn(TAG, "Could not start EditZoneLimitsActivity because host activity was not found");
        }
    }

    /**
     * On release of Back before the IME handles it, the focused input loses focus so its value is
     * validated. The event is still passed on to super.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (mBinding.zoneOneInput.hasFocus()) {
                    resetFtpFocus();
                } else if (mBinding.zoneThreeInput.hasFocus()) {
                    resetMapFocus();
                } else if (mBinding.zoneFiveInput.hasFocus()) {
                    resetMasFocus();
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * Public way for a host to close the keyboard. It clears focus from whichever input has it,
     * which validates that input, and uses that field's window token. With no input focused
     * nothing is hidden.
     */
    public void hideSoftInputKeyboard() {
        IBinder windowToken = null;

        if (mBinding.zoneOneInput.hasFocus()) {
            resetFtpFocus();
            windowToken = mBinding.zoneOneInput.getWindowToken();
        } else if (mBinding.zoneThreeInput.hasFocus()) {
            resetMapFocus();
            windowToken = mBinding.zoneThreeInput.getWindowToken();
        } else if (mBinding.zoneFiveInput.hasFocus()) {
            resetMasFocus();
            windowToken = mBinding.zoneFiveInput.getWindowToken();
        }

        if (mInputMethodManager == null) {
            createInputMethodManager();
        }

        if (windowToken != null) {
            mInputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Turning the primary switch on opens the limit editor. Turning it off restores the builder's
     * default zones for the current type and refreshes only the limits table.
     */
    public void onCustomSwitchCheckedChanged(SwitchLayout switchLayout, boolean isChecked) {
        Logger.debug(TAG, "onCustomSwitchCheckedChanged: " + isChecked);
        if (isChecked) {
            startEditZoneLimitsActivity();
        } else {
            switch (mZoneType) {
                default:
                    mBuilder.setHeartRateZones(Types.PbHeartRateZoneSettingSource.HEART_RATE_ZONE_SETTING_SOURCE_DEFAULT, mBuilder.getDefaultHrZoneList());
                    break;
                case 1:
                    mBuilder.setSpeedZones(Types.PbSpeedZoneSettingSource.SPEED_ZONE_SETTING_SOURCE_DEFAULT, mBuilder.getDefaultSpeedZoneList());
                    break;
                case 2:
                    mBuilder.setPowerZones(Types.PbPowerZoneSettingSource.POWER_ZONE_SETTING_SOURCE_DEFAULT, mBuilder.getDefaultPowerZoneList());
                    break;
            }
            mBinding.zoneLimits.updateContent(mBuilder);
        }
    }

    /**
     * Stores the broadcasting choice. Enabling it also shows an info dialog when the host is a
     * BaseActivity.
     */
    public void onHrVisibleSwitchCheckedChanged(SwitchLayout switchLayout, boolean isChecked) {
        Logger.debug(TAG, "onHrVisibleSwitchCheckedChanged: " + isChecked);
        mBuilder.setHrVisible(isChecked);
        if (isChecked) {
            Context context = ViewUtils.findActivity(this);
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).makeInputDialog(null, getContext().getString(R.string.hr_broadcasting_info),
                        context.getString(android.R.string.ok), null, null, null, null);
            }
        }
    }

    /**
     * Shows a generic zone description, or the zone 1 or zone 2 text when the clicked view is one
     * of those glyphs.
     */
    public void onInfoGlyphClicked(View view) {
        Context context = ViewUtils.findActivity(this);
        if (context instanceof BaseActivity) {
            String messageText = context.getString(R.string.zone_description_generic);
            if (view.equals(findViewById(R.id.gnx_info_z1))) {
                messageText = context.getString(R.string.zone_description_z1);
            } else if (view.equals(findViewById(R.id.gnx_info_z2))) {
                messageText = context.getString(R.string.zone_description_z2);
            }
            ((BaseActivity) context).makeInputDialog(null, messageText,
                    context.getString(android.R.string.ok), null, null, null, null);
        }
    }

    /**
     * Shows a title and explanation for the zone type. Speed uses pace or speed wording, and power
     * uses the running text when the parent sport id is 1.
     */
    public void onZoneInfoClicked(View view) {
        Context context = getContext();
        String message;
        String title;
        switch (mZoneType) {
            default:
                title = context.getString(R.string.heart_rate_zones);
                message = context.getString(R.string.hr_zone_lock_explanation);
                break;
            case 1:
                title = context.getString(mBuilder.showSpeedAsPace() ? R.string.pace_zones : R.string.speed_zones);
                message = context.getString(R.string.speed_zones_explanation_text);
                break;
            case 2:
                title = context.getString(R.string.power_zones);
                if (mBuilder.getParentSportId() == 1) {
                    message = context.getString(R.string.power_zones_explanation_text_run);
                } else {
                    message = context.getString(R.string.power_zones_explanation_text);
                }

                break;
        }

        // Strings come from getContext, but the dialog needs the host BaseActivity. Without one
        // nothing is shown.
        Context activityContext = ViewUtils.findActivity(this);
        if (activityContext instanceof BaseActivity) {
            ((BaseActivity) activityContext).makeInputDialog(title, message,
                    activityContext.getString(android.R.string.ok), null, null, null, null);
        }
    }

    /**
     * Shows the zone lock dialog with a learn-more button that opens the info page through
     * BrowserLauncher.
     */
    public void onZoneLockInfoClicked(View view) {
        Context context = ViewUtils.findActivity(this);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).makeInputDialog(getContext().getString(R.string.zone_lock_dialog_title),
                    getContext().getString(R.string.zone_lock_dialog_message),
                    context.getString(android.R.string.ok), null,
                    getContext().getString(R.string.et_general_learn_more),
                    (dialog, which) -> BrowserLauncher.launchBrowser(view.getRootView(), () -> {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(ZONE_INFO_LEARN_MORE_URL)));
                        // The launcher callback needs a return value, and null is returned since
                        // nothing uses one here.
                        return null;
                    }), null);
        }
    }

    /**
     * Stores the zone lock choice under the current zone type.
     */
    public void onZoneLockSwitchCheckedChanged(SwitchLayout switchLayout, boolean isChecked) {
        Logger.debug(TAG, "onZoneLockSwitchCheckedChanged: " + isChecked);
        switch (mZoneType) {
            default:
                mBuilder.setHrZoneLockAvailable(isChecked);
                break;
            case 1:
                mBuilder.setSpeedZoneLockAvailable(isChecked);
                break;
            case 2:
                mBuilder.setPowerZoneLockAvailable(isChecked);
                break;
        }
    }

    /**
     * Must run before updateContent for power, or for speed with MAS, because hints read this
     * object.
     */
    public void setPhysicalInformation(PhysicalInformation physicalInformation) {
        mPhysicalInformation = physicalInformation;
    }

    /**
     * Called by the limits table. The editor opens only while the primary switch is checked.
     */
    @Override
    public void zoneLimitValueClicked() {
        if (mBinding.primarySwitch.isChecked()) {
            startEditZoneLimitsActivity();
        }
    }
}
