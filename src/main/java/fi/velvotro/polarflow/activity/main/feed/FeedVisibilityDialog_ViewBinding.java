/*
 * Binds a FeedVisibilityDialog to its layout. The constructor finds five layouts by id and stores
 * them in the dialog's fields. It then sets click listeners on three views so that they call the
 * dialog's closeDialog or saveAndCloseDialog. unbind clears the five fields again but leaves the
 * listeners in place.
 */
package fi.velvotro.polarflow.activity.main.feed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import fi.velvotro.polarflow.R;

public class FeedVisibilityDialog_ViewBinding<T extends FeedVisibilityDialog> implements Unbinder
{
  private T target;

  public FeedVisibilityDialog_ViewBinding(final T target, View source)
  {
    this.target = target;
    // Each findRequiredView throws when the id is missing from source, and each castView throws
    // when the view is not of the given class. The description string names the field or method in
    // that error.
    View view;
    view = Utils.findRequiredView(source, R.id.feed_visibility_public, "field 'mLayoutPublic'");
    target.mLayoutPublic = Utils.castView(view, R.id.feed_visibility_public, "field 'mLayoutPublic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.feed_visibility_private, "field 'mLayoutPrivate'");
    target.mLayoutPrivate = Utils.castView(view, R.id.feed_visibility_private, "field 'mLayoutPrivate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.feed_visibility_followers, "field 'mLayoutFollowers'");
    target.mLayoutFollowers = Utils.castView(view, R.id.feed_visibility_followers, "field 'mLayoutFollowers'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.feed_visibility_confirmation_layout, "field 'mLayoutConfirmationText'");
    target.mLayoutConfirmationText = Utils.castView(view, R.id.feed_visibility_confirmation_layout, "field 'mLayoutConfirmationText'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.feed_visibility_selection_layout, "field 'mLayoutSelection'");
    target.mLayoutSelection = Utils.castView(view, R.id.feed_visibility_selection_layout, "field 'mLayoutSelection'", LinearLayout.class);
    // Both the outer dialog layout and the cancel view close the dialog. DebouncingOnClickListener
    // ignores a repeat click that comes in quick succession, so a double tap runs closeDialog
    // once.
    view = Utils.findRequiredView(source, R.id.feed_visibility_dialog_layout, "method 'closeDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.closeDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_visibility_cancel, "method 'closeDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.closeDialog(v);
      }
    });
    // Only this view goes through saveAndCloseDialog.
    view = Utils.findRequiredView(source, R.id.feed_visibility_continue, "method 'saveAndCloseDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.saveAndCloseDialog(v);
      }
    });
  }

  /**
   * Only the five view fields are set to null, and target is kept. A second unbind call therefore
   * just clears the same fields again.
   */
  @Override public void unbind()
  {
    T target = this.target;
    target.mLayoutPublic = null;
    target.mLayoutPrivate = null;
    target.mLayoutFollowers = null;
    target.mLayoutConfirmationText = null;
    target.mLayoutSelection = null;
  }
}
