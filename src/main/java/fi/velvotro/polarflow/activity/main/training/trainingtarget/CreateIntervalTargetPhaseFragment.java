/*
 * Shows one page of the interval-target wizard, with the layout chosen by the page number passed
 * to newInstance. Warm-up and cool-down pages show a single phase editor, while the work/rest page
 * shows two editors, a repetition picker and a summary subtitle. Each edited duration, distance or
 * repetition count is written straight into the IntervalTargetBuilder shared through the adapter,
 * and the affected editor and subtitle are then redrawn from the builder. setTargetBuilder, and
 * setCreateTargetListener for the cool-down page, must be called before the view is created,
 * because onCreateView reads both.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.trainingtarget.view.IntervalSelectDialog;
import fi.velvotro.polarflow.activity.main.training.trainingtarget.view.TargetPhaseLayout;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingsessiontarget.IntervalTargetBuilder;
import fi.velvotro.polarflow.util.FlowLog;

public class CreateIntervalTargetPhaseFragment extends Fragment {

    static final String TAG = CreateIntervalTargetPhaseFragment.class.getSimpleName();

    private static final String PHASE_PAGE_ARGUMENT = "interval_target_create_phase_page";

    /**
     * Edits warm-up, work or cool-down; on the work/rest page, the rest phase is edited in
     * mPhaseView2 instead.
     */
    TargetPhaseLayout mPhaseView;
    TargetPhaseLayout mPhaseView2;
    TextView mRepeatsTextView;
    IntervalTargetBuilder mTargetBuilder;
    /**
     * Set only on the work/rest page in onCreate or by the dialog; on other pages it stays 0.
     */
    int mIntervalRepeats;
    private TextView mPhaseTitle;
    private TextView mPhaseSubTitle;

    private int mPhaseNumber;

    private View.OnClickListener mButtonListener;

    /**
     * Shared by both editors. The phase argument is the builder's phase index (0 warm-up, 1 work,
     * 2 rest, 3 cool-down), not the page number.
     */
    private final TargetPhaseLayout.OnValueChangeListener mPhaseValueChangeListener = new TargetPhaseLayout.OnValueChangeListener() {
        @Override
        public void onDurationChanged(int phase, int hours, int minutes, int seconds) {
            FlowLog.d(TAG, "duration changed for phase " + phase);
            // The builder reports whether it accepted the value, and nothing is redrawn when it
            // returns false.
            if (mTargetBuilder.setDuration(phase, hours, minutes, seconds)) {
                // The rest phase is shown in the second phase view
                if (phase == 2)
                    mPhaseView2.updatePhase(mTargetBuilder);
                else
                    mPhaseView.updatePhase(mTargetBuilder);

                setIntervalTitle();
            }
        }

        @Override
        public void onDistanceChanged(int phase, double distance) {
            FlowLog.d(TAG, "distance changed for phase " + phase);
            if (mTargetBuilder.setDistance(phase, (float) distance)) {
                if (phase == 2)
                    mPhaseView2.updatePhase(mTargetBuilder);
                else
                    mPhaseView.updatePhase(mTargetBuilder);
                setIntervalTitle();
            }
        }
    };

    private final View.OnClickListener mOnIntervalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog opens on the current repetition count and reports the user's choice
            // through mIntervalSelectedListener.
            new IntervalSelectDialog(getContext(), mIntervalSelectedListener, mIntervalRepeats).show();
        }
    };

    public static CreateIntervalTargetPhaseFragment newInstance(int phase) {
        Bundle args = new Bundle();
        args.putInt(PHASE_PAGE_ARGUMENT, phase);

        CreateIntervalTargetPhaseFragment fragment = new CreateIntervalTargetPhaseFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhaseNumber = getArguments().getInt(PHASE_PAGE_ARGUMENT);
        // Same rule as the adapter's default: above 30 gives 6, otherwise 4. This keeps the
        // displayed count equal to the builder's value until the user picks another.
        if (mPhaseNumber == CreateIntervalTargetFragmentAdapter.PAGE_WORK_REST)
            mIntervalRepeats =
                    EntityManager.getCurrentUser().userPhysicalInformation.getTrainingBackground()
                            .getNumber() > 30 ? 6 : 4;
    }

    final IntervalSelectDialog.OnIntervalSelectedListener mIntervalSelectedListener = new IntervalSelectDialog.OnIntervalSelectedListener() {
        @Override
        public void onIntervalSelected(int repetitions) {
            // Keeps the field, the label and the builder in step; setIntervalTitle reads
            // mIntervalRepeats, so the field must be updated before it runs.
            mIntervalRepeats = repetitions;
            mRepeatsTextView.setText(String.valueOf(repetitions));
            mTargetBuilder.setWorkRestRepetition(repetitions);
            setIntervalTitle();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.training_target_create_interval_phase_fragment,
                container, false);

        RelativeLayout phaseHeader = (RelativeLayout) view.findViewById(R.id.target_create_phase_list_header);
        phaseHeader.setBackgroundColor(Color.WHITE);

        mRepeatsTextView = (TextView) view.findViewById(R.id.interval_target_repeat_value);
        mRepeatsTextView.setText(String.valueOf(mIntervalRepeats));

        mPhaseTitle = (TextView) view.findViewById(R.id.interval_target_phase_name);
        mPhaseSubTitle = (TextView) view.findViewById(R.id.interval_target_phase_subtitle);

        mPhaseView = (TargetPhaseLayout) view.findViewById(R.id.target_interval_phase_layout);
        mPhaseView.setValueChangeListener(mPhaseValueChangeListener);

        mPhaseView2 = (TargetPhaseLayout) view.findViewById(R.id.target_interval_phase_layout2);
        LinearLayout repeats = (LinearLayout) view.findViewById(R.id.interval_target_repeat_layout);
        Button createButton = (Button) view.findViewById(R.id.create_interval_target_button);

        // Only the cool-down page is given a listener; on the other pages the button also stays
        // hidden.
        if (mButtonListener != null)
            createButton.setOnClickListener(mButtonListener);

        // Page numbers are one above the builder phases they edit: page 1 edits phase 0, page 2
        // edits phases 1 and 2, and page 3 edits phase 3. Page 0 matches no branch here.
        if (mPhaseNumber == CreateIntervalTargetFragmentAdapter.PAGE_WARM_UP) {
            mPhaseTitle.setText(getString(R.string.create_target_interval_warmup_name));
            mPhaseView.setPhase(0, mTargetBuilder);
        } else if (mPhaseNumber == CreateIntervalTargetFragmentAdapter.PAGE_WORK_REST) {
            mPhaseSubTitle.setVisibility(View.VISIBLE);
            // Removes the title's bottom padding so the subtitle, made visible just above, sits
            // directly under it.
            mPhaseTitle.setPadding(mPhaseTitle.getPaddingLeft(), mPhaseTitle.getPaddingTop(),
                    mPhaseTitle.getPaddingRight(), 0);
            setIntervalTitle();
            repeats.setVisibility(View.VISIBLE);
            repeats.setOnClickListener(mOnIntervalClickListener);

            mPhaseView2.setVisibility(View.VISIBLE);
            // The second editor gets the value listener only on this page, the only page where it
            // is visible.
            mPhaseView2.setValueChangeListener(mPhaseValueChangeListener);

            mPhaseView.setPhase(1, mTargetBuilder);
            mPhaseView2.setPhase(2, mTargetBuilder);
        } else if (mPhaseNumber == CreateIntervalTargetFragmentAdapter.PAGE_COOL_DOWN) {
            createButton.setVisibility(View.VISIBLE);
            mPhaseTitle.setText(getString(R.string.create_target_interval_cooldown_name));

            mPhaseView.setPhase(3, mTargetBuilder);
        }

        return view;
    }

    void setCreateTargetListener(View.OnClickListener listener) {
        mButtonListener = listener;
    }

    void setTargetBuilder(IntervalTargetBuilder builder) {
        mTargetBuilder = builder;
    }

    /**
     * Returns at once on any page but work/rest, so the value listener can call it safely for
     * every phase.
     */
    final void setIntervalTitle() {
        if (mPhaseNumber != CreateIntervalTargetFragmentAdapter.PAGE_WORK_REST)
            return;

        IntervalTargetBuilder.IntervalPhase work =
                mTargetBuilder.getIntervalPhase(1);
        IntervalTargetBuilder.IntervalPhase rest =
                mTargetBuilder.getIntervalPhase(2);

        String unit =
                EntityManager.getCurrentUser().userPreferences.isImperialUnits() ? getString(R.string.create_target_unit_distance_imperial) :
                        getString(R.string.create_target_unit_distance_metric);

        String workPhase;
        // The distance is divided by 1000 for display, so a stored 1500 shows as 1.5. The unit
        // label is the metric or imperial string, chosen by the user's preference.
        if (work.hasDistance()) {
            workPhase = String.format(getString(R.string.create_target_value_distance),
                    work.getDistance() / 1000.0F, unit);
        } else {
            // A time phase shows only minutes and seconds; hours are left out of this format.
            workPhase = String.format(getString(R.string.create_target_value_duration_no_hours),
                    work.getMinutes(), work.getSeconds());
        }

        String restPhase;
        if (rest.hasDistance()) {
            restPhase = String.format(getString(R.string.create_target_value_distance),
                    rest.getDistance() / 1000.0F, unit);
        } else {
            restPhase =
                    String.format(getString(R.string.create_target_value_duration_no_hours), rest.getMinutes(), rest.getSeconds());
        }

        mPhaseTitle.setText(getString(R.string.create_target_interval_interval_title));
        // Combines the repetition count with the work and rest texts built above into one
        // subtitle.
        mPhaseSubTitle.setText(
                String.format(getString(R.string.create_target_interval_interval_subtitle),
                        mIntervalRepeats, workPhase, restPhase));
    }
}
