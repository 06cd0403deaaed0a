/*
 * Shows a full-window dialog where the user picks a visibility level (3, 2 or 1) for a feed item
 * and saves it through FeedItem.setVisibility. The layout is inflated and bound in onStart, the
 * row for the current level is shaded, and one click listener serves all three rows. Picking the
 * current level just cancels. Picking 1 saves at once, as does any level once the
 * "visibility_dialog_change_confirmed" flag is set in UserData. Otherwise the rows are hidden, a
 * confirmation panel is shown, and the choice waits in selectedVisibility until the continue
 * button saves it and sets the flag.
 */
package fi.velvotro.polarflow.activity.main.feed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.feed.FeedItem;
import fi.velvotro.polarflow.db.UserData;

class FeedVisibilityDialog extends Dialog
{
    @BindView(R.id.feed_visibility_public)             LinearLayout mLayoutPublic;
    @BindView(R.id.feed_visibility_private)            LinearLayout mLayoutPrivate;
    @BindView(R.id.feed_visibility_followers)          LinearLayout mLayoutFollowers;
    @BindView(R.id.feed_visibility_confirmation_layout) RelativeLayout mLayoutConfirmationText;
    @BindView(R.id.feed_visibility_selection_layout)   LinearLayout mLayoutSelection;
    private final FeedItem feedItem;
    /**
     * Read once in the constructor; the dialog never refreshes it.
     */
    private final int currentVisibility;
    /**
     * Pending choice carried from the listener's confirmation branch to saveAndCloseDialog; it
     * stays 0 if continue is reached without that branch.
     */
    private int selectedVisibility;
    private final Context context;
    private View.OnClickListener visibilityClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            boolean dialogConfirmed = UserData.getUserData().getBoolean("visibility_dialog_change_confirmed", false);
            // Local value that shadows the field; it is copied into the field only when
            // confirmation is needed.
            int selectedVisibility = -1;
            if (v == mLayoutPublic)
            {
                selectedVisibility = 3;
            }
            else if (v == mLayoutFollowers)
            {
                selectedVisibility = 2;
            }
            else if (v == mLayoutPrivate)
            {
                selectedVisibility = 1;
            }
            if (selectedVisibility == currentVisibility)
            {
                cancel();
            }
            else if (dialogConfirmed || selectedVisibility == 1)
            {
                feedItem.setVisibility(selectedVisibility, context);
                cancel();
            }
            else
            {
                // Show text for confirmation that the change should be saved.
                FeedVisibilityDialog.this.selectedVisibility = selectedVisibility;
                mLayoutSelection.setVisibility(View.GONE);
                mLayoutConfirmationText.setVisibility(View.VISIBLE);
            }
        }
    };

    FeedVisibilityDialog(Context context, FeedItem item)
    {
        super(context, R.style.TransparentActivity);
        this.context = context;

        this.feedItem = item;
        this.currentVisibility = feedItem.getVisibility();

        // Sets the window's enter and exit animation style; the null check skips this when no
        // window is available.
        if (getWindow() != null)
        {
            getWindow().getAttributes().windowAnimations = R.style.FaceDialogAnimations;
        }
    }

    @Override
    protected void onStart()
    {
        // Runs before super.onStart on every start, so the layout is inflated and rebound, and
        // listeners are reattached, each time the dialog is shown.
        initViews();
        super.onStart();
    }

    private void initViews()
    {
        setContentView(R.layout.feed_visibility_dialog);
        ButterKnife.bind(this);

        mLayoutPublic.setOnClickListener(visibilityClickListener);
        mLayoutPrivate.setOnClickListener(visibilityClickListener);
        mLayoutFollowers.setOnClickListener(visibilityClickListener);

        // Shades only the row that matches currentVisibility; any other value leaves all rows
        // unshaded.
        if (currentVisibility == 3)
        {
            mLayoutPublic.setBackgroundResource(R.color.transparent_gray);
        }
        else if (currentVisibility == 2)
        {
            mLayoutFollowers.setBackgroundResource(R.color.transparent_gray);
        }
        else if (currentVisibility == 1)
        {
            mLayoutPrivate.setBackgroundResource(R.color.transparent_gray);
        }
    }

    /**
     * A tap on the outer layout or on the cancel button closes the dialog without saving.
     */
    @OnClick({R.id.feed_visibility_dialog_layout, R.id.feed_visibility_cancel})
    void closeDialog(View v)
    {
        cancel();
    }

    @OnClick(R.id.feed_visibility_continue)
    void saveAndCloseDialog(View v)
    {
        // Setting the flag first means later changes to levels 3 and 2 skip the confirmation
        // panel.
        UserData.getUserData().putBoolean("visibility_dialog_change_confirmed", true);
        feedItem.setVisibility(selectedVisibility, context);
        cancel();
    }
}
