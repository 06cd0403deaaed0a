/*
 * Binds a layout whose root is a ConstraintLayout and exposes its children as public final fields:
 * nine value TextViews, three ImageViews and an AtpStatisticsLayout. inflate inflates the layout
 * resource and passes its root to bind. bind resolves the thirteen children one by one in a fixed
 * order. It either builds the binding or throws a NullPointerException naming the first id it
 * could not resolve. The fields never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpStatisticsLayout;

public final class AtpStatisticsBinding {
  /**
   * Exposed through getRoot. It holds the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final TextView thirdValue;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView fourthValue;

  @NonNull
  public final TextView fifthValue;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView sixthValue;

  @NonNull
  public final TextView seventhValue;

  @NonNull
  public final TextView eighthValue;

  @NonNull
  public final TextView ninthValue;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final AtpStatisticsLayout statisticsLayout;

  /**
   * The parameters come in the order bind finds the views, with the icons interleaved among the
   * values. bind's call must keep that order: many neighbouring parameters share the TextView
   * type, so a swap would still compile and silently mix up which view each field holds.
   */
  private AtpStatisticsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstValue,
      @NonNull TextView secondValue, @NonNull TextView thirdValue, @NonNull ImageView firstIcon,
      @NonNull TextView fourthValue, @NonNull TextView fifthValue, @NonNull ImageView secondIcon,
      @NonNull TextView sixthValue, @NonNull TextView seventhValue, @NonNull TextView eighthValue,
      @NonNull TextView ninthValue, @NonNull ImageView thirdIcon,
      @NonNull AtpStatisticsLayout statisticsLayout) {
    this.rootView = rootView;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
    this.firstIcon = firstIcon;
    this.fourthValue = fourthValue;
    this.fifthValue = fifthValue;
    this.secondIcon = secondIcon;
    this.sixthValue = sixthValue;
    this.seventhValue = seventhValue;
    this.eighthValue = eighthValue;
    this.ninthValue = ninthValue;
    this.thirdIcon = thirdIcon;
    this.statisticsLayout = statisticsLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtpStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params; attaching is done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558488, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtpStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup returns null and breaks out, id still
    // names the view that was missing. The first miss ends the search.
    missingId: {
      id = R.id.firstValue;
      TextView firstValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.secondValue;
      TextView secondValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.thirdValue;
      TextView thirdValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      // The icons are cast to ImageView. A child with this id of another view type throws
      // ClassCastException, which the missing-id path below does not handle.
      id = R.id.firstIcon;
      ImageView firstIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.fourthValue;
      TextView fourthValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthValue == null) {
        break missingId;
      }

      id = R.id.fifthValue;
      TextView fifthValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fifthValue == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.sixthValue;
      TextView sixthValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sixthValue == null) {
        break missingId;
      }

      id = R.id.seventhValue;
      TextView seventhValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seventhValue == null) {
        break missingId;
      }

      id = R.id.eighthValue;
      TextView eighthValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (eighthValue == null) {
        break missingId;
      }

      id = R.id.ninthValue;
      TextView ninthValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ninthValue == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // The views above can therefore sit at any depth, including inside this statistics layout.
      id = R.id.statisticsLayout;
      AtpStatisticsLayout statisticsLayout =
          (AtpStatisticsLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statisticsLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found. A
      // wrongly typed root therefore surfaces as ClassCastException, not as a missing id.
      return new AtpStatisticsBinding((ConstraintLayout) rootView, firstValue, secondValue,
          thirdValue, firstIcon, fourthValue, fifthValue, secondIcon, sixthValue, seventhValue,
          eighthValue, ninthValue, thirdIcon, statisticsLayout);
    }
    // Reached only through a break. The message then names the id held in id at that moment, e.g.
    // the firstIcon name when the first three values were found but firstIcon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
