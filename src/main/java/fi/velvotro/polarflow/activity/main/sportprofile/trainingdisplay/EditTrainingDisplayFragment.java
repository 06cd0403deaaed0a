/*
 * Shows one training display page for editing. In onCreateView it reads the page's position,
 * round-display flag, sport id and display type from the fragment arguments. In onActivityCreated
 * it fetches the matching TrainingDisplayWrapper from the hosting EditTrainingDisplaysActivity,
 * builds a recycler adapter over it, and registers both itself and the adapter as listeners, which
 * onDestroyView unregisters. As a listener it switches between the item list and the empty view
 * when items are added or the last one is removed.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.DisplayType;
import fi.velvotro.polarflow.models.device.TrainingDisplayItem;

public class EditTrainingDisplayFragment extends Hilt_EditTrainingDisplayFragment implements TrainingDisplayWrapper.DisplayChangeListener {
    private static final String TAG = "EditTrainingDisplayFragment";

    RecyclerView recyclerView;

    View emptyView;

    View bottomView;

    CurrentDeviceProvider currentDeviceProvider;

    private EditTrainingDisplayRecyclerAdapter mRecyclerAdapter;

    private TrainingDisplayWrapper mTrainingDisplayWrapper;

    /**
     * These defaults remain when the fragment has no arguments, with mDisplayType staying OTHER.
     */
    private int mPosition = -1;
    private boolean mIsRoundDisplay = false;
    private int mSportId = -1;
    private DisplayType mDisplayType = DisplayType.OTHER;

    @Override
    public void itemAdded(TrainingDisplayItem item, boolean putByUser) {
        Logger.debug(TAG, item.name() + " item added");
        // Visibility is changed only when needed, so repeated additions leave views that are
        // already correct untouched.
        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (emptyView.getVisibility() != View.GONE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void itemRemoved(TrainingDisplayItem item, int removedFromPosition, boolean isEmpty) {
        Logger.debug(TAG, item.name() + " removed from position " + removedFromPosition);
        // Views are swapped only when the wrapper reports it is now empty, so removing one of
        // several items leaves the list visible.
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on onCreateView having already filled mPosition and the other argument fields,
        // which the fragment lifecycle ensures by running it first.
        FragmentActivity activity = getActivity();
        if (activity instanceof EditTrainingDisplaysActivity) {
            mTrainingDisplayWrapper = ((EditTrainingDisplaysActivity) activity).getTrainingDisplayWrapper(mPosition);
            if(mTrainingDisplayWrapper != null) {
                // The bottom view is shown only for round displays of type
                // CAPELLA_ROUND_FLAT_BOTTOM; for other displays its visibility stays as inflated.
                if (mIsRoundDisplay) {
                    if (mDisplayType == DisplayType.CAPELLA_ROUND_FLAT_BOTTOM) {
                        bottomView.setVisibility(View.VISIBLE);
                    } else {
                        bottomView.setVisibility(View.GONE);
                    }
                }
                int count = mTrainingDisplayWrapper.getItemCount();
                // Initial visibility follows the listener logic: a count of 0 shows the empty
                // view, and a count of 3 shows the list.
                recyclerView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                emptyView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                mRecyclerAdapter = new EditTrainingDisplayRecyclerAdapter(mTrainingDisplayWrapper, recyclerView, mIsRoundDisplay, mSportId, currentDeviceProvider);
                // Both listeners are removed again in onDestroyView; if no wrapper was found, no
                // adapter exists and nothing is registered.
                mTrainingDisplayWrapper.addListener(this);
                mTrainingDisplayWrapper.addListener(mRecyclerAdapter);
            } else {
                Logger.error(TAG, "Could not found training display wrapper for position " + mPosition);
            }
        } else {
            Logger.error(TAG, "Could not found activity for position " + mPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mPosition = args.getInt("fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay.ARG_POSITION", -1);
            mIsRoundDisplay = args.getBoolean("fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_IS_ROUND_DISPLAY", false);
            mSportId = args.getInt("fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_SPORT_ID", -1);
            // The stored int is used as an ordinal into DisplayType.values() and defaults to 3; a
            // value outside the enum's range throws ArrayIndexOutOfBoundsException.
            int displayType = args.getInt("fi.velvotro.polarflow.activity.main.sportprofile.EXTRA_DISPLAY_TYPE", 3);
            mDisplayType = DisplayType.values()[displayType];
        }

        int layoutResource = R.layout.edit_training_display_fragment;
        // Round displays inflate a separate layout, and the ids looked up below are read from
        // whichever layout was inflated.
        if (mIsRoundDisplay) {
            layoutResource = R.layout.edit_training_display_fragment_for_round_device;
        }

        View view = inflater.inflate(layoutResource, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.training_display_empty_view);
        bottomView = view.findViewById(R.id.bottom_view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // The wrapper is null when the activity or wrapper lookup failed, in which case nothing
        // was registered.
        if (mTrainingDisplayWrapper != null) {
            mTrainingDisplayWrapper.removeListener(this);
            mTrainingDisplayWrapper.removeListener(mRecyclerAdapter);
        }
        super.onDestroyView();
    }
}
