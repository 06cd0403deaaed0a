/*
 * A pager of heart-rate, speed and power zone lists, where each list is shown only when the user's
 * device supports that zone type. The full updateContent works out the three visibilities and
 * applies them through updateTrainingZones. That method hides the whole layout when none remain,
 * and otherwise refreshes the pager adapter and keeps the current page in range. updateContent
 * then fills only the lists left visible, while the single-type updateContent redraws one visible
 * list from its existing data. Page changes and full updates both hide the power list's soft
 * keyboard, and setPhysicalInformation forwards data to all three lists.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sportprofile.SportProfileUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sportprofile.builder.TrainingZonesBuilder;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.view.PageIndicatorLayout;
import fi.velvotro.polarflow.view.VisibilityViewPager;

public class TrainingZonesPagerLayout extends LinearLayout
{
    private static final String TAG = "TrainingZonesPagerLayout";

    VisibilityViewPager pager;
    PageIndicatorLayout pageIndicator;
    /**
     * The three zone lists are inflated children of the pager; their visibility decides which
     * pages remain and gates every content update below.
     */
    TrainingZonesLayout heartRateLayout;
    TrainingZonesLayout speedLayout;
    TrainingZonesLayout powerLayout;

    public TrainingZonesPagerLayout(Context context)
    {
        super(context);
        init(context);
    }

    public TrainingZonesPagerLayout(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public TrainingZonesPagerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Update the zone lists based on the new data.
     * @param trainingZones The new training zones.
     * @param userDevice The device the zones are for.
     * @param fromUserModification Passed on to the zone layouts.
     */
    public void updateContent(TrainingZonesBuilder trainingZones, UserDevice userDevice, boolean fromUserModification)
    {
        // Check which zones are supported by the device
        int heartRateZoneVisibility = View.VISIBLE;
        // Heart-rate zones depend only on the device features, while speed and power below also
        // consult the training zones builder.
        if (userDevice.getFeatures().supportsHeartRateZones())
        {
            heartRateZoneVisibility = View.VISIBLE;
        }
        else
        {
            heartRateZoneVisibility = View.GONE;
        }

        int speedZoneVisibility = SportProfileUtils.isSpeedZonesSupported(userDevice, trainingZones) ? View.VISIBLE : View.GONE;
        int powerZoneVisibility = SportProfileUtils.isPowerZonesSupported(userDevice, trainingZones) ? View.VISIBLE : View.GONE;

        // Update visibility of zones
        updateTrainingZones(heartRateZoneVisibility, speedZoneVisibility, powerZoneVisibility);

        // Hide the keyboard
        powerLayout.hideSoftInputKeyboard();

        // Update content for the layouts that should be shown
        if (heartRateLayout.getVisibility() == View.VISIBLE)
        {
            // Visibility is read back from the views after updateTrainingZones, so a list gets new
            // data only when it was left visible; if the pager had no adapter, the visibilities
            // were not changed and the previous ones apply.
            heartRateLayout.updateContent(trainingZones, userDevice, fromUserModification);
        }
        if (speedLayout.getVisibility() == View.VISIBLE)
        {
            speedLayout.updateContent(trainingZones, userDevice, fromUserModification);
        }
        if (powerLayout.getVisibility() == View.VISIBLE)
        {
            powerLayout.updateContent(trainingZones, userDevice, fromUserModification);
        }
    }

    /**
     * Update the zone lists based on the content that already exists.
     * @param zoneType The type of training zone
     */
    public void updateContent(int zoneType)
    {
        // Zone type codes are 0 heart rate, 1 speed and 2 power; any other value changes nothing,
        // as does a type whose list is hidden.
        switch (zoneType)
        {
            case 0: // heart rate
                if (heartRateLayout.getVisibility() == View.VISIBLE)
                {
                    heartRateLayout.updateContent();
                }
                break;
            case 1: // speed
                if (speedLayout.getVisibility() == View.VISIBLE)
                {
                    speedLayout.updateContent();
                }
                break;
            case 2: // power
                if (powerLayout.getVisibility() == View.VISIBLE)
                {
                    powerLayout.updateContent();
                }
                break;
        }
    }

    private void init(@NonNull Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view (true) makes the inflated pager and lists children of this
        // LinearLayout, so the findViewById calls below can resolve them.
        inflater.inflate(R.layout.fragment_sport_profile_trainingzones_pager, this, true);

        // The indicator is set up once with the pager's child count straight after inflation,
        // before any list is hidden; updateTrainingZones later resizes it to the remaining page
        // count.
        pageIndicator = findViewById(R.id.training_zones_features_page_indicator);
        pager = findViewById(R.id.training_zones_features_pager);
        heartRateLayout = findViewById(R.id.heart_rate_zones_list);
        speedLayout = findViewById(R.id.speed_zones_list);
        powerLayout = findViewById(R.id.power_zones_list);

        // Setup the indicators for the pages
        pageIndicator.setupWithListener(pager.getChildCount(), 0, pager, mOnPageChangeListener);
    }

    /**
     * Instance field initializers run after the superclass constructor and before the rest of each
     * constructor, so this listener already exists when init passes it to the page indicator.
     */
    private final ViewPager.SimpleOnPageChangeListener mOnPageChangeListener =
            new ViewPager.SimpleOnPageChangeListener()
            {
                @Override
                public void onPageSelected(int i)
                {
                    // On every page change the power list's soft keyboard is hidden, but only
                    // while that list is visible.
                    if (powerLayout.getVisibility() == View.VISIBLE)
                    {
                        powerLayout.hideSoftInputKeyboard();
                    }
                }
            };

    private void updateTrainingZones(int heartRateVisibility, int speedVisibility, int powerVisibility)
    {
        // When no zone type is supported, the whole layout is hidden and the lists, adapter and
        // indicator are left untouched.
        if (heartRateVisibility == View.GONE && speedVisibility == View.GONE && powerVisibility == View.GONE)
        {
            setVisibility(View.GONE);
        }
        else
        {
            setVisibility(View.VISIBLE);

            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null)
            {
                // The current page is read before the child visibilities change, because
                // notifyDataSetChanged may change how many pages the pager reports.
                int currentPageNumber = pager.getCurrentItem();

                heartRateLayout.setVisibility(heartRateVisibility);
                speedLayout.setVisibility(speedVisibility);
                powerLayout.setVisibility(powerVisibility);

                adapter.notifyDataSetChanged();

                // Keep the page number within the pages that are left after changes
                if (currentPageNumber >= pager.getPageCount())
                {
                    // Example: with the current page at 2 and getPageCount() now returning 2, the
                    // pager moves to page 1, and the indicator is redrawn for 2 pages with page 1
                    // selected.
                    currentPageNumber = pager.getPageCount() - 1;
                }
                pager.setCurrentItem(currentPageNumber);
                pageIndicator.updateIndicators(pager.getPageCount(), currentPageNumber);
            }
            else
            {
                // Without an adapter, the child visibilities are not applied at all; only the
                // outer layout visibility is set.
                Logger.warn(TAG, "Could not find training zones adapter");
            }
        }
    }

    /**
     * Set the physical information for all training zone layouts.
     * @param physicalInformation The physical information.
     */
    public void setPhysicalInformation(PhysicalInformation physicalInformation)
    {
        // Forwarded to all three lists whatever their visibility, so a hidden list already has it
        // when it is shown later.
        heartRateLayout.setPhysicalInformation(physicalInformation);
        speedLayout.setPhysicalInformation(physicalInformation);
        powerLayout.setPhysicalInformation(physicalInformation);
    }
}
