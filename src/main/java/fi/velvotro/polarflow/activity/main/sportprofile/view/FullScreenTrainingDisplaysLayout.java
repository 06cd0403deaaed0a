/*
 * Builds a vertical list of 23 switches, one per full-screen training display, inflated through a
 * switch list binding. During construction each switch is tagged with its TrainingDisplayItem, so
 * code holding a switch can find its display item through getTag. getSwitchLayoutList hands out
 * all the switches in the same order they were tagged.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import app.binding.SwitchListBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import fi.velvotro.polarflow.models.device.TrainingDisplayItem;

import java.util.ArrayList;
import java.util.List;

public class FullScreenTrainingDisplaysLayout extends LinearLayout {
    /**
     * Public so callers can reach single switches; every constructor assigns it through init, so
     * it is non-null once construction ends.
     */
    public SwitchListBinding mBinding;

    public FullScreenTrainingDisplaysLayout(Context context) {
        super(context);
        init(context);
    }

    public FullScreenTrainingDisplaysLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FullScreenTrainingDisplaysLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Set before inflating so the rows added to this layout stack top to bottom.
        this.setOrientation(LinearLayout.VERTICAL);
        // This layout is passed as the parent of the inflated views, and the binding gives typed
        // access to each switch.
        mBinding = SwitchListBinding.inflate(LayoutInflater.from(context), this);
        // The switch numbers don't follow display order, so this tag order and the list order in
        // getSwitchLayoutList must be kept in step when a switch is added or removed.
        mBinding.switch12.setTag(TrainingDisplayItem.HEART_RATE_ZONES);
        mBinding.switch18.setTag(TrainingDisplayItem.TIME_BASED_SPEED_ZONES);
        mBinding.switch16.setTag(TrainingDisplayItem.POWER_ZONES);
        mBinding.switch3.setTag(TrainingDisplayItem.LOCATION_GUIDE);
        mBinding.switch8.setTag(TrainingDisplayItem.FORCE_GRAPH);
        mBinding.switch6.setTag(TrainingDisplayItem.COOPER_DISTANCE_ESTIMATE);
        mBinding.switch14.setTag(TrainingDisplayItem.DIFFERENCE_TO_MARATHON_WR);
        mBinding.switch23.setTag(TrainingDisplayItem.WATCH_FACE);
        mBinding.switch22.setTag(TrainingDisplayItem.TIMING_LAPS);
        mBinding.switch21.setTag(TrainingDisplayItem.TIMING_AUTOLAPS);
        mBinding.switch11.setTag(TrainingDisplayItem.HEART_RATE_GRAPH);
        mBinding.switch17.setTag(TrainingDisplayItem.SPEED_OR_PACE_GRAPH);
        mBinding.switch2.setTag(TrainingDisplayItem.ALTITUDE_GRAPH);
        mBinding.switch4.setTag(TrainingDisplayItem.CADENCE_GRAPH);
        mBinding.switch15.setTag(TrainingDisplayItem.POWER_GRAPH);
        mBinding.switch13.setTag(TrainingDisplayItem.INTERVAL_TIMER);
        mBinding.switch7.setTag(TrainingDisplayItem.COUNTDOWN_TIMER);
        mBinding.switch20.setTag(TrainingDisplayItem.SWIMMING_DRILLS);
        mBinding.switch5.setTag(TrainingDisplayItem.COMPASS);
        mBinding.switch10.setTag(TrainingDisplayItem.HILL_SPLITTER);
        mBinding.switch19.setTag(TrainingDisplayItem.STRAVA_SEGMENTS);
        mBinding.switch1.setTag(TrainingDisplayItem.HR_BASED_RECOVERY);
        mBinding.switch9.setTag(TrainingDisplayItem.GEOGRAPHIC_MAP);
    }

    /**
     * Builds a fresh list on every call, with 23 entries in tag order; changing the list does not
     * touch the layout's children.
     */
    public List<SwitchLayout> getSwitchLayoutList() {
        List<SwitchLayout> list = new ArrayList<>();
        list.add(mBinding.switch12);
        list.add(mBinding.switch18);
        list.add(mBinding.switch16);
        list.add(mBinding.switch3);
        list.add(mBinding.switch8);
        list.add(mBinding.switch6);
        list.add(mBinding.switch14);
        list.add(mBinding.switch23);
        list.add(mBinding.switch22);
        list.add(mBinding.switch21);
        list.add(mBinding.switch11);
        list.add(mBinding.switch17);
        list.add(mBinding.switch2);
        list.add(mBinding.switch4);
        list.add(mBinding.switch15);
        list.add(mBinding.switch13);
        list.add(mBinding.switch7);
        list.add(mBinding.switch20);
        list.add(mBinding.switch5);
        list.add(mBinding.switch10);
        list.add(mBinding.switch19);
        list.add(mBinding.switch1);
        list.add(mBinding.switch9);
        return list;
    }

}
