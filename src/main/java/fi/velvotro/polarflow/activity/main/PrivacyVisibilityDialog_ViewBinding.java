/*
 * Binds the privacy visibility dialog's view fields to its layout and clears them again. The
 * constructor finds twelve views in the source view by id and casts each one to its field's type.
 * Unbind sets the same twelve fields back to null, so the constructor must run first. Any field
 * added to one of the two methods must also be added to the other.
 */
package fi.velvotro.polarflow.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

/**
 * With the type parameter, a subclass of the dialog can be bound through the same fields.
 */
public class PrivacyVisibilityDialog_ViewBinding<T extends PrivacyVisibilityDialog> implements Unbinder {
  /**
   * Kept so unbind can clear the same dialog that the constructor filled.
   */
  private T target;

    public PrivacyVisibilityDialog_ViewBinding(final T target, View source) {
    this.target = target;
        // findRequiredView fails with the quoted field name when the layout lacks the id, so a
        // renamed or removed view shows up at bind time.
        target.mLayoutPublic = Utils.castView(Utils.findRequiredView(source,
                R.id.visibility_public, "field 'mLayoutPublic'"),
                R.id.visibility_public, "field 'mLayoutPublic'", LinearLayout.class);
        target.mLayoutPrivate = Utils.castView(Utils.findRequiredView(source,
                R.id.visibility_private, "field 'mLayoutPrivate'"),
                R.id.visibility_private, "field 'mLayoutPrivate'", LinearLayout.class);
        target.mLayoutFollowers = Utils.castView(Utils.findRequiredView(source,
                R.id.visibility_followers, "field 'mLayoutFollowers'"),
                R.id.visibility_followers, "field 'mLayoutFollowers'", LinearLayout.class);
        // The confirmation layout is the only RelativeLayout here; the class given to castView
        // must match the view's type in the layout, or binding fails with the field name in the
        // message.
        target.mLayoutConfirmationLayout = Utils.castView(Utils.findRequiredView(source,
                R.id.visibility_confirmation_layout, "field 'mLayoutConfirmationLayout'"),
                R.id.visibility_confirmation_layout, "field 'mLayoutConfirmationLayout'", RelativeLayout.class);
        target.mLayoutSelection = Utils.castView(Utils.findRequiredView(source,
                R.id.visibility_selection_layout, "field 'mLayoutSelection'"),
                R.id.visibility_selection_layout, "field 'mLayoutSelection'", LinearLayout.class);
        target.mVisibilityLayout = Utils.castView(Utils.findRequiredView(source,
                R.id.visibility_dialog_layout, "field 'mVisibilityLayout'"),
                R.id.visibility_dialog_layout, "field 'mVisibilityLayout'", LinearLayout.class);
        // Cancel and continue are bound only as TextViews; this binding attaches no click
        // listeners to them.
        target.mCancel = Utils.castView(Utils.findRequiredView(source,
                R.id.visibility_cancel, "field 'mCancel'"),
                R.id.visibility_cancel, "field 'mCancel'", TextView.class);
        target.mContinue = Utils.castView(Utils.findRequiredView(source,
                R.id.visibility_continue, "field 'mContinue'"),
                R.id.visibility_continue, "field 'mContinue'", TextView.class);
        target.mConfirmationText = Utils.castView(Utils.findRequiredView(source,
                R.id.visibility_confirmation_text, "field 'mConfirmationText'"),
                R.id.visibility_confirmation_text, "field 'mConfirmationText'", TextView.class);
        target.mVisibilityPublicText = Utils.castView(Utils.findRequiredView(source,
                R.id.visibility_public_text, "field 'mVisibilityPublicText'"),
                R.id.visibility_public_text, "field 'mVisibilityPublicText'", TextView.class);
        target.mVisibilityFollowersText = Utils.castView(Utils.findRequiredView(source,
                R.id.visibility_followers_text, "field 'mVisibilityFollowersText'"),
                R.id.visibility_followers_text, "field 'mVisibilityFollowersText'", TextView.class);
        target.mVisibilityPrivateText = Utils.castView(Utils.findRequiredView(source,
                R.id.visibility_private_text, "field 'mVisibilityPrivateText'"),
                R.id.visibility_private_text, "field 'mVisibilityPrivateText'", TextView.class);
    }

    /**
     * Clears every field filled in by bind, so the dialog no longer holds on to its views after
     * unbinding.
     */
    @Override
    public void unbind() {
    // Target stays referenced after clearing, so a second unbind just writes null again.
    T target = this.target;
        target.mLayoutPublic = null;
        target.mLayoutPrivate = null;
        target.mLayoutFollowers = null;
        target.mLayoutConfirmationLayout = null;
        target.mLayoutSelection = null;
        target.mVisibilityLayout = null;
        target.mCancel = null;
        target.mContinue = null;
        target.mConfirmationText = null;
        target.mVisibilityPublicText = null;
        target.mVisibilityFollowersText = null;
        target.mVisibilityPrivateText = null;
    }
}
