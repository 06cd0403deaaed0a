/*
 * Shows selectors for how heart rate, speed and power are displayed during training, and writes
 * each choice to a UnitsWhileTrainingBuilder. Each selector's item index is a position in a list
 * of view types: a fixed list for speed and power, and a heart-rate list that updateContent trims
 * or extends to match the device. updateContent must run before any selection, because the
 * listeners write to mBuilder. It also decides from the device's features and the parent sport id
 * whether the speed and power rows are shown. Speed changes are also forwarded to an optional
 * SpeedViewChangeListener.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import app.units.HeartRateZones;
import app.units.PowerZoneCalculator;
import app.units.SpeedZoneUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sportprofile.SportProfileUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sportprofile.builder.UnitsWhileTrainingBuilder;
import fi.velvotro.polarflow.models.device.DeviceFeatures;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings.PbPowerView;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings.PbSpeedView;
import fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnitsWhileTrainingLayout extends LinearLayout {
    private static final String TAG = "UnitsWhileTrainingLayout";

    SegmentedSelector heartRateSelector;

    SegmentedSelector speedSelector;

    SegmentedSelector powerSelector;

    TextView powerLabel;

    TextView speedLabel;

    private UnitsWhileTrainingBuilder mBuilder;
    private SpeedViewChangeListener mSpeedViewChangeListener;

    /**
     * Selector index to power view: 0 watts, 1 watts per kg, 2 percent of FTP.
     */
    private static final List<PbPowerView> POWER_VIEW_TYPE_LIST = Arrays.asList(
            PbPowerView.POWER_VIEW_WATT,
            PbPowerView.POWER_VIEW_WATT_PER_KG,
            PbPowerView.POWER_VIEW_FTP_PERCENT
    );

    private static final List<PbSpeedView> SPEED_VIEW_TYPE_LIST = Arrays.asList(
            PbSpeedView.SPEED_VIEW_SPEED,
            PbSpeedView.SPEED_VIEW_PACE
    );

    /**
     * Holds the heart-rate options in selector order. The reserve option is always last, so
     * removing or re-adding it never shifts the other indices.
     */
    private final List<PbHeartRateView> mHeartViewTypeList = new ArrayList<>();

    private final SegmentedSelector.OnValueChangedListener mHrChangedListener = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(int prefValue) {
            // prefValue indexes the list as it was when updateHeartRateView last filled the
            // selector.
            PbHeartRateView heartRateView = mHeartViewTypeList.get(prefValue);
            Logger.debug(TAG, "Hr setting changed: " + heartRateView.name());
            mBuilder.setHeartRateView(heartRateView);
        }
    };

    private final SegmentedSelector.OnValueChangedListener mSpeedChangedListener = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(int prefValue) {
            PbSpeedView speedView = SPEED_VIEW_TYPE_LIST.get(prefValue);
            Logger.debug(TAG, "Speed setting changed: " + speedView.name());
            mBuilder.setSpeedView(speedView);
            // The external listener is told only after the builder already holds the new speed
            // view.
            if (mSpeedViewChangeListener != null) {
                mSpeedViewChangeListener.speedViewChanged(speedView);
            }
        }
    };

    private final SegmentedSelector.OnValueChangedListener mPowerChangedListener = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(int prefValue) {
            PbPowerView powerView = POWER_VIEW_TYPE_LIST.get(prefValue);
            Logger.debug(TAG, "Power setting changed: " + powerView.name());
            mBuilder.setPowerView(powerView);
        }
    };

    public UnitsWhileTrainingLayout(Context context) {
        super(context);
        init(context);
    }

    public UnitsWhileTrainingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UnitsWhileTrainingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.units_while_training_layout, this, true);
        heartRateSelector = (SegmentedSelector) findViewById(R.id.heart_rate_view_selector);
        speedSelector = (SegmentedSelector) findViewById(R.id.speed_view_selector);
        powerSelector = (SegmentedSelector) findViewById(R.id.power_view_selector);
        powerLabel = (TextView) findViewById(R.id.power_view_label);
        speedLabel = (TextView) findViewById(R.id.speed_view_display_settings);

        heartRateSelector.setOnValueChangedListener(mHrChangedListener);
        speedSelector.setOnValueChangedListener(mSpeedChangedListener);
        powerSelector.setOnValueChangedListener(mPowerChangedListener);

        // Initial power labels use false for both flags; updatePowerViewTypeList replaces them
        // once the builder and device are known.
        String[] powerViews = new String[POWER_VIEW_TYPE_LIST.size()];
        for (int i = 0; i < powerViews.length; ++i) {
            powerViews[i] = PowerZoneCalculator.getPowerViewUnit(POWER_VIEW_TYPE_LIST.get(i), false, false, context);
        }
        powerSelector.setItems(0, powerViews);

        mHeartViewTypeList.clear();
        mHeartViewTypeList.add(PbHeartRateView.HEART_RATE_VIEW_BPM);
        mHeartViewTypeList.add(PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_MAX_HR);
        mHeartViewTypeList.add(PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE);
    }


    /**
     * Adds the reserve option only if it is missing and removes it only if it is present, so
     * repeated calls with the same flag leave the list unchanged. The selector items are then
     * rebuilt from the list. Example: on a device without reserve support, the list becomes [BPM,
     * percent of max]. A builder holding the reserve view then gives index -1, which logs a
     * warning and selects index 0 (BPM) without changing the builder.
     */
    private void updateHeartRateView(boolean supportsHrReserve) {

        if (mHeartViewTypeList.contains(PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE)) {
            if (!supportsHrReserve) {
                mHeartViewTypeList.remove(PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE);
            }
        } else {
            if (supportsHrReserve) {
                mHeartViewTypeList.add(PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE);
            }
        }

        String[] hrViews = new String[mHeartViewTypeList.size()];
        for (int i = 0; i < hrViews.length; ++i) {
            hrViews[i] = HeartRateZones.describeView(getContext(), mHeartViewTypeList.get(i));
        }

        int index = mHeartViewTypeList.indexOf(mBuilder.getHeartRateView());
        if (index < 0) {
            Logger.warn(TAG, "Could not found heart rate view type from list");
            index = 0;
        }

        heartRateSelector.setItems(index, hrViews);
    }

    private void updatePowerViewTypeList(boolean hasMap) {
        String[] powerViews = new String[POWER_VIEW_TYPE_LIST.size()];
        for (int i = 0; i < powerViews.length; ++i) {
            PbPowerView view = POWER_VIEW_TYPE_LIST.get(i);
            // The second flag is true only when the builder's parent sport id equals 1, and the
            // third is the device's map support.
            powerViews[i] = PowerZoneCalculator.getPowerViewUnit(view,
                    mBuilder.getParentSportId() == 1, hasMap, getContext());
        }
        // Selects index 0 here; updateContent then moves the selection to the builder's power
        // view.
        powerSelector.setItems(0, powerViews);
    }

    private void updateSpeedView() {
        // Labels follow the builder's unit system, while the selected item follows its speed view.
        boolean isImperial = mBuilder.isImperialUnits();
        String[] speedViews = new String[SPEED_VIEW_TYPE_LIST.size()];
        for (int i = 0; i < speedViews.length; ++i) {
            speedViews[i] = SpeedZoneUtils.getSpeedViewUnit(SPEED_VIEW_TYPE_LIST.get(i), isImperial, getContext());
        }
        speedSelector.setItems(SPEED_VIEW_TYPE_LIST.indexOf(mBuilder.getSpeedView()), speedViews);
    }

    public void setSpeedViewChangeListener(SpeedViewChangeListener listener) {
        mSpeedViewChangeListener = listener;
    }

    public void updateContent(UnitsWhileTrainingBuilder builder, UserDevice device) {

        mBuilder = builder;
        // The layout is made visible whenever content is supplied, whatever the device's features.
        setVisibility(VISIBLE);
        DeviceFeatures features = device.getFeatures();

        updateHeartRateView(features.supportsHeartRateViewOfReserve());

        // The speed row is shown only when the parent sport id is not 23 and the device can
        // measure speed, either by GPS or by other means.
        if (mBuilder.getParentSportId() != 23 &&
                (features.supportsGps() || features.supportsNonGpsSpeedMeasuring())) {

            updateSpeedView();
            speedLabel.setVisibility(VISIBLE);
            speedSelector.setVisibility(VISIBLE);
        } else {
            speedLabel.setVisibility(GONE);
            speedSelector.setVisibility(GONE);
        }

        // Power needs both device support for power zones and a sport that supports power.
        if (features.supportsPowerZones() && SportProfileUtils.sportSupportsPower(mBuilder.getParentSportId())) {
            updatePowerViewTypeList(features.supportsMap());
            powerSelector.setSelectedItem(POWER_VIEW_TYPE_LIST.indexOf(mBuilder.getPowerView()));
            powerSelector.setVisibility(VISIBLE);
            powerLabel.setVisibility(VISIBLE);
        } else {
            powerSelector.setVisibility(GONE);
            powerLabel.setVisibility(GONE);
        }
    }

    /**
     * Receives the new speed view each time the user changes the speed selector, after it has been
     * written to the builder.
     */
    public interface SpeedViewChangeListener {
        void speedViewChanged(PbSpeedView speedView);
    }
}
