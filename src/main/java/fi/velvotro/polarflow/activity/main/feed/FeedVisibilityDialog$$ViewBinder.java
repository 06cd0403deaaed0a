package fi.velvotro.polarflow.activity.main.feed;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import fi.velvotro.polarflow.R;

/**
 * Binds the dialog's layout rows and click handlers; a missing view id makes findRequiredView fail
 * with the quoted field or method name.
 */
public class FeedVisibilityDialog$$ViewBinder<T extends FeedVisibilityDialog> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.feed_visibility_public, "field 'mLayoutPublic'");
    target.mLayoutPublic = finder.castView(view, R.id.feed_visibility_public, "field 'mLayoutPublic'");
    view = finder.findRequiredView(source, R.id.feed_visibility_private, "field 'mLayoutPrivate'");
    target.mLayoutPrivate = finder.castView(view, R.id.feed_visibility_private, "field 'mLayoutPrivate'");
    view = finder.findRequiredView(source, R.id.feed_visibility_followers, "field 'mLayoutFollowers'");
    target.mLayoutFollowers = finder.castView(view, R.id.feed_visibility_followers, "field 'mLayoutFollowers'");
    view = finder.findRequiredView(source, R.id.feed_visibility_confirmation_layout, "field 'mLayoutConfirmationText'");
    target.mLayoutConfirmationText = finder.castView(view, R.id.feed_visibility_confirmation_layout, "field 'mLayoutConfirmationText'");
    view = finder.findRequiredView(source, R.id.feed_visibility_selection_layout, "field 'mLayoutSelection'");
    target.mLayoutSelection = finder.castView(view, R.id.feed_visibility_selection_layout, "field 'mLayoutSelection'");
    // Tapping either the outer dialog layout or the cancel button closes the dialog without
    // saving.
    view = finder.findRequiredView(source, R.id.feed_visibility_dialog_layout, "method 'closeDialog'");
    // Debouncing listeners drop rapid repeat taps, so a double tap cannot cancel or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.closeDialog(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feed_visibility_cancel, "method 'closeDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.closeDialog(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feed_visibility_continue, "method 'saveAndCloseDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.saveAndCloseDialog(v);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target)
  {
    target.mLayoutPublic = null;
    target.mLayoutPrivate = null;
    target.mLayoutFollowers = null;
    target.mLayoutConfirmationText = null;
    target.mLayoutSelection = null;
  }
}
