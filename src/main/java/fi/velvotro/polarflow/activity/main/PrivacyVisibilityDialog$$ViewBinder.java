package fi.velvotro.polarflow.activity.main;

import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;

public class PrivacyVisibilityDialog$$ViewBinder<T extends PrivacyVisibilityDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when the layout lacks the id, so a
        // renamed or removed view shows up at bind time.
        target.mLayoutPublic = finder.castView(finder.findRequiredView(source,
                R.id.visibility_public, "field 'mLayoutPublic'"),
                R.id.visibility_public, "field 'mLayoutPublic'");
        target.mLayoutPrivate = finder.castView(finder.findRequiredView(source,
                R.id.visibility_private, "field 'mLayoutPrivate'"),
                R.id.visibility_private, "field 'mLayoutPrivate'");
        target.mLayoutFollowers = finder.castView(finder.findRequiredView(source,
                R.id.visibility_followers, "field 'mLayoutFollowers'"),
                R.id.visibility_followers, "field 'mLayoutFollowers'");
        target.mLayoutConfirmationLayout = finder.castView(finder.findRequiredView(source,
                R.id.visibility_confirmation_layout, "field 'mLayoutConfirmationLayout'"),
                R.id.visibility_confirmation_layout, "field 'mLayoutConfirmationLayout'");
        target.mLayoutSelection = finder.castView(finder.findRequiredView(source,
                R.id.visibility_selection_layout, "field 'mLayoutSelection'"),
                R.id.visibility_selection_layout, "field 'mLayoutSelection'");
        target.mVisibilityLayout = finder.castView(finder.findRequiredView(source,
                R.id.visibility_dialog_layout, "field 'mVisibilityLayout'"),
                R.id.visibility_dialog_layout, "field 'mVisibilityLayout'");
        target.mCancel = finder.castView(finder.findRequiredView(source,
                R.id.visibility_cancel, "field 'mCancel'"),
                R.id.visibility_cancel, "field 'mCancel'");
        target.mContinue = finder.castView(finder.findRequiredView(source,
                R.id.visibility_continue, "field 'mContinue'"),
                R.id.visibility_continue, "field 'mContinue'");
        target.mConfirmationText = finder.castView(finder.findRequiredView(source,
                R.id.visibility_confirmation_text, "field 'mConfirmationText'"),
                R.id.visibility_confirmation_text, "field 'mConfirmationText'");
        target.mVisibilityPublicText = finder.castView(finder.findRequiredView(source,
                R.id.visibility_public_text, "field 'mVisibilityPublicText'"),
                R.id.visibility_public_text, "field 'mVisibilityPublicText'");
        target.mVisibilityFollowersText = finder.castView(finder.findRequiredView(source,
                R.id.visibility_followers_text, "field 'mVisibilityFollowersText'"),
                R.id.visibility_followers_text, "field 'mVisibilityFollowersText'");
        target.mVisibilityPrivateText = finder.castView(finder.findRequiredView(source,
                R.id.visibility_private_text, "field 'mVisibilityPrivateText'"),
                R.id.visibility_private_text, "field 'mVisibilityPrivateText'");
    }

    /**
     * Clears every field filled in by bind, so the dialog no longer holds on to its views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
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
