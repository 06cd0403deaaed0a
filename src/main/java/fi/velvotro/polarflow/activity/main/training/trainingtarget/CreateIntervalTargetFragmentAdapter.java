/*
 * Builds the four pages of the interval-target wizard (details, warm-up, work/rest and cool-down)
 * and gives one shared IntervalTargetBuilder to every page, so edits made on any page go into the
 * same target. The constructor fills the builder with default phase lengths and a repetition count
 * before any page reads it. It also wires the cool-down page's create button to a listener that
 * validates the details page, converts distances for imperial users, stores the target and closes
 * the activity.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.View;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingsessiontarget.IntervalTargetBuilder;
import fi.velvotro.polarflow.service.sync.SyncService;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.Utils;

import java.util.ArrayList;
import java.util.List;

/* This Adapter is used with FragmentPager and pages are created in it, like a special FragmentPagerAdapter,
 just for interval training session target
 Also sets the listeners for views in Pager child fragments
 */
public class CreateIntervalTargetFragmentAdapter extends FragmentPagerAdapter {

    static final String TAG = CreateIntervalTargetFragmentAdapter.class.getSimpleName();

    /**
     * Page positions are also indexes into mFragments, and the phase fragment compares its page
     * number against these constants to choose its layout.
     */
    static final int PAGE_DETAILS = 0;
    static final int PAGE_WARM_UP = 1;
    static final int PAGE_WORK_REST = 2;
    static final int PAGE_COOL_DOWN = 3;

    IntervalTargetBuilder mTargetBuilder;

    List<Fragment> mFragments = new ArrayList<>();
    final Context mContext;

    public CreateIntervalTargetFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
        mTargetBuilder = new IntervalTargetBuilder();
        // Set default Interval lengths
        mTargetBuilder.setWarmUp(0, 10, 0);
        mTargetBuilder.setWork(0, 4, 0);
        mTargetBuilder.setRest(0, 3, 0);
        mTargetBuilder.setCoolDown(0, 10, 0);
        // A training background number above 30 gives 6 work/rest repetitions, anything else gives
        // 4; the work/rest page computes its displayed count with the same rule, so both must
        // change together.
        int workoutReps =
                EntityManager.getCurrentUser().userPhysicalInformation.getTrainingBackground()
                        .getNumber() > 30 ? 6 : 4;
        mTargetBuilder.setWorkRestRepetition(workoutReps);

        // Insertion order must match the PAGE_ constants, because the casts below and getItem look
        // fragments up by position. Each page then receives the shared builder, and only the
        // cool-down page gets the create listener.
        mFragments.add(CreateIntervalTargetDetailsFragment.newInstance());
        mFragments.add(CreateIntervalTargetPhaseFragment.newInstance(PAGE_WARM_UP));
        mFragments.add(CreateIntervalTargetPhaseFragment.newInstance(PAGE_WORK_REST));
        mFragments.add(CreateIntervalTargetPhaseFragment.newInstance(PAGE_COOL_DOWN));

        ((CreateIntervalTargetDetailsFragment) mFragments.get(PAGE_DETAILS)).setTargetBuilder(
                mTargetBuilder);
        ((CreateIntervalTargetPhaseFragment) mFragments.get(PAGE_WARM_UP)).setTargetBuilder(
                mTargetBuilder);
        ((CreateIntervalTargetPhaseFragment) mFragments.get(PAGE_WORK_REST)).setTargetBuilder(
                mTargetBuilder);
        ((CreateIntervalTargetPhaseFragment) mFragments.get(PAGE_COOL_DOWN)).setTargetBuilder(
                mTargetBuilder);

        ((CreateIntervalTargetPhaseFragment) mFragments.get(PAGE_COOL_DOWN)).setCreateTargetListener(
                mCreateTargetOnClickListener);
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position >= 0 && position < mFragments.size())
            return mFragments.get(position);
        return null;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    void hideKeyboardFromDetailsView() {
        ((CreateIntervalTargetDetailsFragment) mFragments.get(PAGE_DETAILS)).hideKeyboard();
    }

    private View.OnClickListener mCreateTargetOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast assumes the adapter was built with the CreateIntervalTargetActivity as its
            // context and fails with any other context.
            CreateIntervalTargetActivity activity = (CreateIntervalTargetActivity) mContext;
            // If the details page rejects its values, the user is sent back to that page and
            // nothing is created.
            if (!((CreateIntervalTargetDetailsFragment) mFragments.get(PAGE_DETAILS)).setAndValidateValues()) {
                activity.jumpToPage(PAGE_DETAILS);
                return;
            }
            if (EntityManager.getCurrentUser().userPreferences.isImperialUnits()) {
                //Distance needs to be stored always in meters
                for (int i = 0; i < 4; i++) {
                    IntervalTargetBuilder.IntervalPhase phase = mTargetBuilder.getIntervalPhase(i);
                    if (phase.hasDistance()) {
                        phase.setDistance((float) Utils.milesToKm(phase.getDistance()));
                    }
                }
            }

            // The activity finishes whether or not creation succeeded; only a created target flags
            // a user sync and starts the sync check.
            if (mTargetBuilder.createTrainingTarget() == null) {
                FlowLog.e(TAG, "Creating TrainingSessionTarget failed!");
            } else {
                SyncService.setNeedUserSync();
                SyncService.launchUserSyncCheck();
            }
            activity.finish();
        }
    };
}
