/*
 * Shows a dialog for picking a visibility level of PUBLIC, PRIVATE or FOLLOWERS, with the current
 * level highlighted. Picking a different level swaps the option list for a confirmation pane. The
 * Continue button passes that choice to the listener, if one is set, and then dismisses. Picking
 * the current level, tapping Cancel or tapping the dialog layout just cancels. The choice is held
 * in selectedVisibility between the pick and the Continue tap.
 */
package fi.velvotro.polarflow.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;

public class PrivacyVisibilityDialog extends Dialog {

    private final String visibility;
    private final String confirmationText;
    /**
     * Stays null until an option different from the current one is picked.
     */
    private String selectedVisibility;
    private OnVisibilityListener listener;
    @BindView(R.id.visibility_continue)
    TextView mContinue;

    @BindView(R.id.visibility_cancel)
    TextView mCancel;

    @BindView(R.id.visibility_confirmation_text)
    TextView mConfirmationText;

    @BindView(R.id.visibility_private_text)
    TextView mVisibilityPrivateText;

    @BindView(R.id.visibility_dialog_layout)
    LinearLayout mVisibilityLayout;

    @BindView(R.id.visibility_public)
    LinearLayout mLayoutPublic;

    @BindView(R.id.visibility_private)
    LinearLayout mLayoutPrivate;

    @BindView(R.id.visibility_followers)
    LinearLayout mLayoutFollowers;

    @BindView(R.id.visibility_confirmation_layout)
    RelativeLayout mLayoutConfirmationLayout;

    @BindView(R.id.visibility_followers_text)
    TextView mVisibilityFollowersText;

    @BindView(R.id.visibility_public_text)
    TextView mVisibilityPublicText;

    @BindView(R.id.visibility_selection_layout)
    LinearLayout mLayoutSelection;

    public PrivacyVisibilityDialog(final Context context, String visibility, String confirmationText) {
        super(context, R.style.Theme_AppCompat_Dialog);
        this.visibility = visibility;
        this.confirmationText = confirmationText;

        // getWindow can return null, so the animation is only applied when a window exists.
        if (getWindow() != null) {
            getWindow().getAttributes().windowAnimations = R.style.FaceDialogAnimations;
        }

        initViews();
    }

    private void initViews() {
        setContentView(R.layout.privacy_visibility_dialog);
        // Binding must follow setContentView, since the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        mLayoutPublic.setOnClickListener(v -> selectVisibility("PUBLIC"));
        mLayoutPrivate.setOnClickListener(v -> selectVisibility("PRIVATE"));
        mLayoutFollowers.setOnClickListener(v -> selectVisibility("FOLLOWERS"));
        mCancel.setOnClickListener(v -> cancel());
        // Taps on the root layout cancel as well, the same as the Cancel button.
        mVisibilityLayout.setOnClickListener(v -> cancel());
        mContinue.setOnClickListener(v -> {
            if (listener != null) {
                listener.onVisibilitySelected(selectedVisibility);
            }
            dismiss();
        });

        // Switching on a String throws NullPointerException when visibility is null. An unknown
        // value leaves no option highlighted.
        switch (visibility) {
            case "PUBLIC":
                mLayoutPublic.setBackgroundResource(R.color.transparent_gray);
                mVisibilityPublicText.setSelected(true);
                break;
            case "PRIVATE":
                mLayoutPrivate.setBackgroundResource(R.color.transparent_gray);
                mVisibilityPrivateText.setSelected(true);
                break;
            case "FOLLOWERS":
                mLayoutFollowers.setBackgroundResource(R.color.transparent_gray);
                mVisibilityFollowersText.setSelected(true);
                break;
            default:
                break;
        }
    }

    private void selectVisibility(String selection) {
        if (visibility.equals(selection)) {
            cancel();
        } else {
            // confirmationText is only read for a PUBLIC pick and must be non-null there. An empty
            // string skips showing it.
            if (selection.equals("PUBLIC") && !confirmationText.equals("")) {
                mConfirmationText.setText(confirmationText);
                mConfirmationText.setVisibility(View.VISIBLE);
            }

            selectedVisibility = selection;
            // From here the choice is only committed when Continue is tapped, and Cancel discards
            // it.
            mLayoutSelection.setVisibility(View.GONE);
            mLayoutConfirmationLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(OnVisibilityListener l) {
        listener = l;
    }

    public interface OnVisibilityListener {
        void onVisibilitySelected(String visibility);
    }
}
