/*
 * Wraps a settings row whose LinearLayout root holds a card icon, a divider, a switch with its own
 * icon, a label, a share icon and a value text. inflate creates the tree, optionally adds it to
 * the parent, and calls bind. bind resolves seven children by id and takes the row layout from the
 * root itself. It returns a complete binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class SwitchRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PolarGlyphView cardIconImageView;

  /**
   * This is typed as plain View, so bind accepts a view of any type under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final PolarGlyphView notificationSwitchIconImageView;

  /**
   * This refers to the same object as the root; bind sets it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView settingNotificationSwitch;

  @NonNull
  public final PolarGlyphView shareImageView;

  @NonNull
  public final TextView switchValueTextView;

  /**
   * The constructor is private; bind is the only source of instances, and it has already checked
   * every argument for null.
   */
  private SwitchRowBinding(@NonNull LinearLayout rootView,
      @NonNull PolarGlyphView cardIconImageView, @NonNull View divider,
      @NonNull SwitchCompat notificationSwitch,
      @NonNull PolarGlyphView notificationSwitchIconImageView,
      @NonNull LinearLayout rowLayout, @NonNull TextView settingNotificationSwitch,
      @NonNull PolarGlyphView shareImageView, @NonNull TextView switchValueTextView) {
    this.rootView = rootView;
    this.cardIconImageView = cardIconImageView;
    this.divider = divider;
    this.notificationSwitch = notificationSwitch;
    this.notificationSwitchIconImageView = notificationSwitchIconImageView;
    this.rowLayout = rowLayout;
    this.settingNotificationSwitch = settingNotificationSwitch;
    this.shareImageView = shareImageView;
    this.switchValueTextView = switchValueTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the row root itself reaches bind; attaching, when
    // asked for, happens just after.
    View root = inflater.inflate(2131558912, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      // This id is a literal number rather than a named constant; if the view is missing, the
      // message reports the resource name the number resolves to.
      id = 2131363009;
      PolarGlyphView cardIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardIconImageView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.notification_switch_icon_imageview;
      PolarGlyphView notificationSwitchIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitchIconImageView == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups; with no lookup and no break, this
      // step does not change which missing id gets reported.
      LinearLayout rowLayout = (LinearLayout) rootView;

      id = R.id.setting_notification_switch;
      TextView settingNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.share_imageview;
      PolarGlyphView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.switch_value_textview;
      TextView switchValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (switchValueTextView == null) {
        break missingId;
      }

      return new SwitchRowBinding((LinearLayout) rootView, cardIconImageView, divider,
          notificationSwitch, notificationSwitchIconImageView, rowLayout,
          settingNotificationSwitch, shareImageView, switchValueTextView);
    }
    // id holds the failed lookup, so a missing share icon produces a message ending in
    // id/share_imageview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
