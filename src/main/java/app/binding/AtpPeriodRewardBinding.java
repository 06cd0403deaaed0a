/*
 * Binds a layout whose root is a LinearLayout and exposes its children as public final fields: a
 * CardView, two LinearLayouts, two TextViews, an ImageView and an AtpPeriodRewardView. inflate
 * builds the view tree from a layout resource and hands its root to bind. bind looks up every
 * child by id and either builds the binding or throws a NullPointerException naming the first id
 * it could not find. A finished binding only holds these view references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpPeriodRewardView;

public final class AtpPeriodRewardBinding {
  /**
   * Exposed through getRoot. bind casts the passed view to LinearLayout, so a root of any other
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final AtpPeriodRewardView rewardView;

  private AtpPeriodRewardBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText, @NonNull ImageView icon,
      @NonNull LinearLayout rewardLayout, @NonNull TextView rewardText,
      @NonNull AtpPeriodRewardView rewardView) {
    this.rootView = rootView;
    this.card = card;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.icon = icon;
    this.rewardLayout = rewardLayout;
    this.rewardText = rewardText;
    this.rewardView = rewardView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtpPeriodRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the new root layout params
    // from parent without adding it. The add is done on the next line, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(2131558489, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtpPeriodRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id holding
    // the first child that was not found. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.card;
      CardView card = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rewardLayout;
      LinearLayout rewardLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.rewardView;
      // The cast assumes the view with this id is an AtpPeriodRewardView. A view of another type
      // throws ClassCastException instead of taking the missing-id path.
      AtpPeriodRewardView rewardView =
          (AtpPeriodRewardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      return new AtpPeriodRewardBinding((LinearLayout) rootView, card, contentLayout, titleText,
          icon, rewardLayout, rewardText, rewardView);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view, such as rewardView, instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
