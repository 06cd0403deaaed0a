/*
 * Lets the user edit the limits of one set of training zones and returns the edited list to the
 * caller. The zone-type extra picks heart rate, speed or power. onCreate takes the zone list from
 * saved state or the intent, loads physical information and the unit preference on a background
 * thread, and then fills ZoneLimitsLayout on the UI thread. Edits reported through onValueUpdated
 * are revalidated, and a warning is shown when they fail. Save runs the same check and returns
 * RESULT_OK only when it passes; missing or empty input cancels the screen.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.messaging.BackgroundExecutor;
import app.units.PowerZoneCalculator;
import app.units.SpeedZoneUtils;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.remote.representation.protobuf.Structures;

import java.util.List;

public class EditZoneLimitsActivity extends Hilt_EditZoneLimitsActivity implements ZoneLimitsLayout.OnValueUpdateListener
{
    /**
     * Quoted in the heart rate and power spacing warnings; this class applies no check with it
     * itself.
     */
    private static final int MIN_ZONE_DIFFERENCE = 2;
    /**
     * Intent extra keys. EXTRA_ZONE_TYPE and EXTRA_ZONE_LIST_WRAPPER are also written into the
     * result on save, and the wrapper key doubles as the saved-state key.
     */
    public static final String EXTRA_PARENT_SPORT_ID = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_PARENT_SPORT_ID";
    public static final String EXTRA_ZONE_TYPE = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_ZONE_TYPE";
    public static final String EXTRA_ZONE_LIST_WRAPPER = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_ZONE_LIST_WRAPPER";
    public static final String EXTRA_SHOW_SPEED_AS_PACE = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_SHOW_SPEED_AS_PACE";
    public static final String EXTRA_SPORT_ID = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_SPORT_ID";
    public static final String EXTRA_MAP_VALUE = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_MAP_VALUE";
    public static final String EXTRA_FTP_VALUE = "fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_FTP_VALUE";
    private static final String TAG = "EditZoneLimitsActivity";
    /**
     * Default for the MAP and FTP extras when they are absent. It then goes through the same range
     * check as a supplied value, so a missing extra falls back to the stored physical information
     * just as a rejected one does.
     */
    private static final int INVALID_POWER_VALUE = -1;

    ZoneLimitsLayout limitsLayout;
    TextView warningText;
    ZoneLimitsLayout mZoneLimits;
    TextView mWarningMessage;
    /**
     * Zone list being edited. It is set only in onCreate, from saved state in preference to the
     * intent; later edits are read back from limitsLayout instead of being written here.
     */
    private ZoneListWrapper mZoneListWrapper;
    /**
     * 0 heart rate, 1 speed, 2 power, as mapped by the switches below; any other value cancels the
     * screen in onCreate.
     */
    private int mZoneType;
    /**
     * Written on the background thread in onCreate before the UI work is posted; read by the speed
     * layout setup and the speed warning.
     */
    private boolean mIsImperialUnits;
    /**
     * Set by EditZoneLimitsActivity_MembersInjector; package-private so that class can assign it
     * directly.
     */
    UserPreferencesObserver userPreferencesObserver;

    /**
     * Shared by live editing and Save. It shows the warning for the list's validation code, marks
     * the lower and higher limit fields by their validity, and reports success only for code 0.
     */
    private boolean updateValueValidity(final ZoneListWrapper zoneList)
    {
        int errorCode = zoneList.getValidationResult();
        updateWarningMessage(errorCode);
        limitsLayout.updateValidity(zoneList.getLowerLimitValidity(), zoneList.getHigherLimitValidity());
        return errorCode == 0;
    }

    /**
     * Updates the warning message displayed to the user in case of invalid values
     */
    private void updateWarningMessage(final int errorCode)
    {
        String warningMsg = "";
        // Code 0 means valid, so any earlier warning is hidden.
        if (errorCode == 0)
        {
            warningText.setVisibility(View.GONE);
            return;
        }

        // An unknown zone type leaves the message empty, which hides the warning below.
        switch(mZoneType)
        {
            case 0:
                warningMsg = getWarningMessageHr(errorCode);
                break;
            case 2:
                warningMsg = getWarningMessagePower(errorCode);
                break;
            case 1:
                warningMsg = getWarningMessageSpeed(errorCode);
                break;
        }
        // Example: speed zones with code 2 yield the argument-free spacing text, which is shown; a
        // code none of the helpers handle, such as 3, yields an empty string and the warning is
        // hidden.
        if (!warningMsg.isEmpty())
        {
            warningText.setVisibility(View.VISIBLE);
            warningText.setText(warningMsg);
        }
        else
        {
            warningText.setVisibility(View.GONE);
        }

    }
    /**
     * Code 1 gives the out-of-range text with fixed bounds, and code 2 gives the spacing text with
     * MIN_ZONE_DIFFERENCE and the unit_hr_max unit. Any other code gives an empty string, which
     * hides the warning.
     */
    private String getWarningMessageHr(final int errorCode)
    {
        String warningMsg = "";
        switch (errorCode)
        {
            case 1:
                warningMsg = getString(R.string.zones_warning_value_out_of_range, Integer.toString(15),
                        Integer.toString(240));
                break;
            case 2:
                warningMsg = getString(R.string.zones_warning_values_space_not_enough, Integer.toString(MIN_ZONE_DIFFERENCE),
                        getString(R.string.unit_hr_max));
                break;
            default:
                break;
        }
        return warningMsg;
    }

    private String getWarningMessageSpeed(final int errorCode)
    {
        String warningMsg = "";
        switch (errorCode)
        {
            case 1:
                // Imperial bounds come from SpeedZoneUtils and metric ones are the literals below;
                // both go through the same formatter.
                final String minValue = mIsImperialUnits ? SpeedZoneUtils.formatSpeed((float) SpeedZoneUtils.minSpeedValue)
                        : SpeedZoneUtils.formatSpeed(1.0F);
                final String maxValue = mIsImperialUnits ? SpeedZoneUtils.formatSpeed((float) SpeedZoneUtils.maxSpeedValue)
                        : SpeedZoneUtils.formatSpeed(398.9F);
                warningMsg = getString(R.string.zones_warning_value_out_of_range, minValue, maxValue);
                break;
            case 2:
                // Unlike the heart rate and power versions, the speed spacing text takes no
                // arguments.
                warningMsg = getString(R.string.zones_warning_values_space_not_enough1);
                break;
            default:
                break;
        }
        return warningMsg;
    }

    /**
     * Same code mapping as heart rate, with integer bounds and the watt unit in the spacing text.
     */
    private String getWarningMessagePower(final int errorCode)
    {
        String warningMsg = "";
        switch (errorCode)
        {
            case 1:
                warningMsg = getString(R.string.zones_warning_value_out_of_range,
                        Integer.toString(-2000), Integer.toString(2000));
                break;
            case 2:
                warningMsg = getString(R.string.zones_warning_values_space_not_enough, Integer.toString(MIN_ZONE_DIFFERENCE),
                        getString(R.string.watt));
                break;
            default:
                break;
        }
        return warningMsg;
    }
    /**
     * Used on every abort path; finish below also hides the keyboard and plays the closing
     * animation.
     */
    private void cancel()
    {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Callback from limitsLayout, registered at the end of onCreate's UI work. A null list is only
     * logged and leaves the warning state unchanged.
     */
    @Override
    public void onValueUpdated()
    {
        ZoneListWrapper updatedZoneList = limitsLayout.getZoneListWrapper();
        if (updatedZoneList != null)
        {
            updateValueValidity(updatedZoneList);
        }
        else
        {
            Logger.error(TAG, "Could not get zones for type " + mZoneType);
        }
    }

    @Override
    protected boolean shouldShowToolBar()
    {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Paired with the closing animation set in finish.
        overridePendingTransition(R.anim.bottom_to_top, R.anim.keep_slide);
        setContentView(R.layout.ftu_setting_zone_edit_layout);
        limitsLayout = findViewById(R.id.zone_limits_content);
        warningText = findViewById(R.id.warning_text);
        final Intent intent = getIntent();
        // Without an intent there are no zones to edit, so the screen closes at once.
        if (intent == null)
        {
            cancel();
            return;
        }

        // Saved state holds the edits stored by onSaveInstanceState, so after recreation they win
        // over the intent's original list.
        if (savedInstanceState != null)
        {
            mZoneListWrapper = savedInstanceState.getParcelable(EXTRA_ZONE_LIST_WRAPPER);
        }
        if (mZoneListWrapper == null)
        {
            mZoneListWrapper = intent.getParcelableExtra(EXTRA_ZONE_LIST_WRAPPER);
        }
        if (mZoneListWrapper == null) {
            cancel();
            return;
        }

        // Physical information and the unit preference are read off the UI thread; everything that
        // touches views is posted back with runOnUiThread.
        BackgroundExecutor.getInstance().execute(() -> {
            final PhysicalInformation physicalInfo = mUserPhysicalInformationRepositoryAdapter.getLocalPhysicalInformation();
            mIsImperialUnits = userPreferencesObserver.latest().getUseImperialUnits();
            runOnUiThread(() -> {
                mZoneType = intent.getIntExtra(EXTRA_ZONE_TYPE, 0);
                final Toolbar toolbar = findViewById(R.id.toolbar);
                toolbar.setNavigationIcon(R.drawable.ic_action_navigation_cancel);

                Logger.debug(TAG, "onCreate " + mZoneListWrapper.toString());
                final int parentSportId = intent.getIntExtra(EXTRA_PARENT_SPORT_ID, -1);

                switch (mZoneType)
                {
                    case 0:
                        toolbar.setTitle(R.string.training_zones_setting_heart_rate);
                        limitsLayout.setContentHr();
                        List<Structures.PbHeartRateZone> zoneListHr = mZoneListWrapper.getHeartRateZones();
                        // An empty list leaves nothing to edit, so the screen cancels; the same
                        // rule holds for speed and power.
                        if (zoneListHr.isEmpty())
                        {
                            cancel();
                            return;
                        }
                        limitsLayout.updateHrContentEditMode(zoneListHr, physicalInfo.getMaximumHeartRate().getValue());
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        break;
                    case 1:
                        boolean showSpeedAsPace = intent.getBooleanExtra(EXTRA_SHOW_SPEED_AS_PACE, false);
                        toolbar.setTitle(showSpeedAsPace ? R.string.training_zones_setting_pace : R.string.training_zones_setting_speed_zones);
                        limitsLayout.setContentSpeed(mIsImperialUnits, showSpeedAsPace);
                        List<Structures.PbSpeedZone> zoneListSpeed = mZoneListWrapper.getSpeedZones();
                        if (zoneListSpeed.isEmpty())
                        {
                            cancel();
                            return;
                        }
                        // setMasSupported is true only when the parent sport id is 1; a missing
                        // extra reads as -1 and so gives false.
                        limitsLayout.setMasSupported(parentSportId == 1);
                        limitsLayout.updateSpeedContent(zoneListSpeed, null, mIsImperialUnits, intent.getBooleanExtra(EXTRA_SHOW_SPEED_AS_PACE, false));
                        break;
                    case 2:
                        toolbar.setTitle(R.string.training_zones_setting_power);
                        limitsLayout.setContentPower();
                        List<Structures.PbPowerZone> zoneListPower = mZoneListWrapper.getPowerZones();
                        if (zoneListPower.isEmpty())
                        {
                            cancel();
                            return;
                        }
                        // Parent sport 1 uses the MAP extra and the running power content; any
                        // other parent, including the default -1, uses FTP and the cycling power
                        // content.
                        if (parentSportId == 1)
                        {
                            int referenceValue = intent.getIntExtra(EXTRA_MAP_VALUE, INVALID_POWER_VALUE);
                            // Example: with no MAP extra the value is -1, and if isPowerInRange
                            // rejects it, the stored maximum aerobic power is used instead.
                            if (!PowerZoneCalculator.isPowerInRange(referenceValue))
                            {
                                referenceValue = physicalInfo.getMaximumAerobicPower().getValue();
                            }
                            limitsLayout.updateRunningPowerContentEditMode(zoneListPower, referenceValue);
                        }
                        else
                        {
                            int referenceValue = intent.getIntExtra(EXTRA_FTP_VALUE, INVALID_POWER_VALUE);
                            if (!PowerZoneCalculator.isFtpInRange(referenceValue))
                            {
                                referenceValue = physicalInfo.getFunctionalThresholdPower().getValue();
                            }
                            limitsLayout.updateCyclingPowerContentEditmode(zoneListPower, referenceValue);
                        }
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        break;
                    default:
                        cancel();
                        return;
                }
                // The listener is attached last, after the content is filled in, so this
                // registration cannot deliver onValueUpdated for a half-built layout.
                setSupportActionBar(toolbar);
                warningText.setVisibility(View.GONE);
                limitsLayout.setOnValueUpdateListener(this);
            });
        });
    }

    @Override
    public void finish()
    {
        // Guarded because findViewById can return null; the keyboard is hidden before the activity
        // finishes.
        if (limitsLayout != null)
        {
            limitsLayout.hideSoftInputKeyboard();
        }
        super.finish();
        // Set after super.finish so the exit uses these animations, mirroring the entry set in
        // onCreate.
        overridePendingTransition(R.anim.keep_slide, R.anim.top_to_bottom);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_save_only, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case R.id.action_save:
                // Save reads the current edits back from the layout rather than from
                // mZoneListWrapper. It validates them with the same check as live editing, and
                // only an error-free list is returned with RESULT_OK.
                final ZoneListWrapper updatedZoneList = limitsLayout.getZoneListWrapper();
                if (updatedZoneList != null)
                {
                    if (updateValueValidity(updatedZoneList))
                    {
                        Logger.debug(TAG, "Zone limits changed");
                        Logger.debug(TAG, updatedZoneList.toString());
                        final Intent result = getResultIntent();
                        result.putExtra(EXTRA_ZONE_TYPE, mZoneType);
                        result.putExtra(EXTRA_ZONE_LIST_WRAPPER, updatedZoneList);
                        setResult(Activity.RESULT_OK, result);
                        finish();
                    }
                    else
                    {
                        Logger.debug(TAG, "Invalid zone values");
                        Logger.debug(TAG, updatedZoneList.toString());
                        // Invalid values keep the screen open; the inline warning was already
                        // updated by updateValueValidity.
                        Toast.makeText(this, getString(R.string.zones_warning_message_invalid_values), Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    Logger.debug(TAG, "Could not read zone list");
                    // An unreadable list ends the screen with RESULT_CANCELED.
                    cancel();
                }
                break;
            // The toolbar's navigation icon, set to a cancel icon in onCreate, discards the edits.
            case android.R.id.home:
                cancel();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    
    @Override
    protected void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stores the layout's current edits, which onCreate restores ahead of the intent. When the
        // layout returns null nothing is saved, and recreation falls back to the intent's list.
        ZoneListWrapper updatedZoneList = limitsLayout.getZoneListWrapper();
        if (updatedZoneList != null)
        {
            outState.putParcelable(EXTRA_ZONE_LIST_WRAPPER, updatedZoneList);
        }
    }
}
