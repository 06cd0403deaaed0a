/*
 * Gives typed access to the ten required children of a layout rooted in a ConstraintLayout: two
 * text views, a button bar with two buttons, an icon and four guidelines. The one-argument inflate
 * delegates with no parent and no attach. The three-argument form inflates detached, adds to the
 * parent when asked, and binds. bind resolves each child by id in a fixed order and either returns
 * a fully populated binding or throws, so a partly built binding never reaches a caller.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class GuidelineButtonsBinding {
  /**
   * Kept private so callers reach the root only through getRoot(), typed as ConstraintLayout
   * because bind casts it to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Guideline guidelineFour;

  @NonNull
  public final Guideline guidelineOne;

  @NonNull
  public final Guideline guidelineThree;

  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * All fields are final and assigned once here, so a binding always reflects the single view tree
   * it was bound from.
   */
  private GuidelineButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LinearLayout buttonBar, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull ImageView iconImage,
      @NonNull Guideline guidelineOne, @NonNull Guideline guidelineTwo,
      @NonNull Guideline guidelineThree, @NonNull Guideline guidelineFour) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.buttonBar = buttonBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.guidelineThree = guidelineThree;
    this.guidelineFour = guidelineFour;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing
    // attaches it, so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidelineButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately keeps root equal to the layout's own top
    // view, which is what bind expects to cast and search.
    View root = inflater.inflate(R.layout.guideline_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelineButtonsBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one to report.
    int id;
    // Every failed lookup jumps to one reporting path after this labelled block. id is reassigned
    // before each lookup, so after a break it names the first absent child: if header_title is
    // found but subtitle_text is not, the message names subtitle_text and the later ids are never
    // checked.
    missingId: {
      id = R.id.header_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.button_bar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guidelineOne = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOne == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guidelineTwo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwo == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guidelineThree = ViewBindings.findChildViewById(rootView, id);
      if (guidelineThree == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guidelineFour = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFour == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException, not the
      // missing-view exception, if the root is not a ConstraintLayout.
      return new GuidelineButtonsBinding((ConstraintLayout) rootView, titleText, subtitleText,
          buttonBar, primaryButton, secondaryButton, iconImage, guidelineOne, guidelineTwo,
          guidelineThree, guidelineFour);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
