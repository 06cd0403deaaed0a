/*
 * Connects the card layout inflated from R.layout.atp_period_card to typed references for its
 * thirteen child views plus the card root. inflate builds the view tree and hands it to bind,
 * which looks up each child by id in a fixed order and constructs the binding only once all of
 * them are found. A missing child ends the lookup early with a NullPointerException that names its
 * resource id, so callers get either a fully populated object or none. Callers read the public
 * fields and getRoot to fill in and attach the card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.myday.view.AtpWeekProgressAnimationComponent;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpPeriodRewardView;

public final class AtpPeriodCardBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Barrier barrier;

  /**
   * The top view of the layout; bind gets it by casting the view passed in rather than by an id
   * lookup, so the layout's outermost element has to be a CardView.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final AtpPeriodRewardView rewardView;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final AtpWeekProgressAnimationComponent progressComponent;

  @NonNull
  public final Button footerButton;

  @NonNull
  public final ImageView iconView;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check by then.
   */
  private AtpPeriodCardBinding(@NonNull final CardView root, @NonNull final Barrier barrier,
      @NonNull final TextView titleView, @NonNull final TextView subtitleView,
      @NonNull final Button actionButton, @NonNull final ImageView iconView,
      @NonNull final LinearLayout contentLayout, @NonNull final TextView valueView,
      @NonNull final AtpPeriodRewardView rewardView, @NonNull final LinearLayout rewardLayout,
      @NonNull final TextView captionView, @NonNull final LinearLayout progressLayout,
      @NonNull final AtpWeekProgressAnimationComponent progressComponent,
      @NonNull final Button footerButton) {
    this.root = root;
    this.barrier = barrier;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.valueView = valueView;
    this.rewardView = rewardView;
    this.rewardLayout = rewardLayout;
    this.captionView = captionView;
    this.progressLayout = progressLayout;
    this.progressComponent = progressComponent;
    this.footerButton = footerButton;
  }

  /**
   * Returns the card itself, which is the view to add to a hierarchy when inflate was called with
   * attachToParent false.
   */
  @NonNull
  public CardView getRoot() {
    return root;
  }

  /**
   * Inflates the card and binds it; attachToParent true requires a non-null parent, because
   * parent.addView is then called on it.
   */
  @NonNull
  public static AtpPeriodCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, and leaves adding it to the branch below.
    final View root = inflater.inflate(R.layout.atp_period_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Uses the same bind path as for an already inflated view, so both entry points share one set
    // of id checks.
    return bind(root);
  }

  @NonNull
  public static AtpPeriodCardBinding bind(@NonNull final View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view; for
    // example, if atpTitleView is absent, id holds R.id.atpTitleView and the barrier found before
    // it is discarded.
    missingId: {
      id = R.id.atpTopBarrier;
      final Barrier atpTopBarrier = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.atpTopBarrier);
      if (atpTopBarrier == null) {
        break missingId;
      }

      id = R.id.atpTitleView;
      final TextView atpTitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.atpTitleView);
      if (atpTitleView == null) {
        break missingId;
      }

      id = R.id.atpSubTitleView;
      final TextView atpSubTitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.atpSubTitleView);
      if (atpSubTitleView == null) {
        break missingId;
      }

      id = R.id.atpFooterButton;
      final Button atpFooterButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.atpFooterButton);
      if (atpFooterButton == null) {
        break missingId;
      }

      id = R.id.atpIconView;
      final ImageView atpIconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.atpIconView);
      if (atpIconView == null) {
        break missingId;
      }

      id = R.id.atpContentLayout;
      final LinearLayout atpContentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.atpContentLayout);
      if (atpContentLayout == null) {
        break missingId;
      }

      id = R.id.atpValueView;
      final TextView atpValueView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.atpValueView);
      if (atpValueView == null) {
        break missingId;
      }

      id = R.id.atpRewardView;
      final AtpPeriodRewardView atpRewardView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.atpRewardView);
      if (atpRewardView == null) {
        break missingId;
      }

      id = R.id.atpRewardLayout;
      final LinearLayout atpRewardLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.atpRewardLayout);
      if (atpRewardLayout == null) {
        break missingId;
      }

      id = R.id.atpCaptionView;
      final TextView atpCaptionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.atpCaptionView);
      if (atpCaptionView == null) {
        break missingId;
      }

      id = R.id.atpProgressLayout;
      final LinearLayout atpProgressLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.atpProgressLayout);
      if (atpProgressLayout == null) {
        break missingId;
      }

      id = R.id.atpProgressComponent;
      final AtpWeekProgressAnimationComponent atpProgressComponent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.atpProgressComponent);
      if (atpProgressComponent == null) {
        break missingId;
      }

      id = R.id.atpActionButton;
      final Button atpActionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.atpActionButton);
      if (atpActionButton == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root cast is the one step left that
      // can fail, and it fails with a ClassCastException rather than the message below.
      return new AtpPeriodCardBinding((CardView) rootView, atpTopBarrier, atpTitleView, atpSubTitleView, atpFooterButton, atpIconView, atpContentLayout, atpValueView, atpRewardView, atpRewardLayout, atpCaptionView, atpProgressLayout, atpProgressComponent, atpActionButton);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
