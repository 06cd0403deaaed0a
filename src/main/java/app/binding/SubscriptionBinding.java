/*
 * Binds an already inflated subscription view whose root is a LinearLayout. The view holds a
 * title, a description, an action text, an action button and a custom subscription-information
 * layout. bind looks up the five children by ID, and a missing one produces an exception naming
 * its resource.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.view.SubscriptionInformationLayout;

/**
 * The constructor is private, so bind is the only way to get an instance. Each field is assigned
 * once and is non-null.
 */
public final class SubscriptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final SubscriptionInformationLayout subscriptionInfo;

  @NonNull
  public final TextView titleText;

  /**
   * Three parameters are TextViews, so mixing up actionText, descriptionText and titleText at the
   * call in bind would still compile.
   */
  private SubscriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView actionText,
      @NonNull Button actionButton, @NonNull TextView descriptionText,
      @NonNull SubscriptionInformationLayout subscriptionInfo, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.subscriptionInfo = subscriptionInfo;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named
    int id;
    // The first null lookup breaks out of this block with id still naming the failed view. A
    // successful pass returns from inside the block.
    missingId: {
      // Lookups go by ascending ID: action text, info layout, description, title, then button.
      id = 2131363819;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131364165;
      SubscriptionInformationLayout subscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfo == null) {
        break missingId;
      }

      id = 2131364167;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131364168;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364169;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups, so a wrong root type shows up here as a
      // ClassCastException.
      return new SubscriptionBinding((LinearLayout) rootView, actionText, actionButton,
          descriptionText, subscriptionInfo, titleText);
    }
    // Reached only through a break. The message carries the resource name of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
