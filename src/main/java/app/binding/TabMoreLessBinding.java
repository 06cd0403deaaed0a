/*
 * Binds an already inflated LinearLayout root holding a tab strip, a more/less toggle, an image, a
 * relative layout, a button and three included sections. Plain children are found by id. For each
 * included section, bind finds the include's root by id and then delegates to that section's own
 * binding class, storing the nested binding rather than the view. Any id that fails here ends bind
 * with a NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.MoreLessToggleView;

public final class TabMoreLessBinding {
  @NonNull
  public final MoreLessToggleView moreLessToggle;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Set from the view found under R.id.tabActionButton.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * A nested binding for the view found under R.id.middle_section, built by
   * TrainingTargetMapSectionBinding.bind.
   */
  @NonNull
  public final TrainingTargetMapSectionBinding middleSection;

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TrainingTargetTopSectionBinding topSection;

  /**
   * Built by ValueUnitRowBinding.bind from the view found under R.id.bottom_section.
   */
  @NonNull
  public final ValueUnitRowBinding bottomSection;

  /**
   * Set from the view found under R.id.tabImageView.
   */
  @NonNull
  public final ImageView videoThumbnail;

  private TabMoreLessBinding(@NonNull final LinearLayout root,
      @NonNull final TabLayout tabLayout, @NonNull final MoreLessToggleView moreLessToggle,
      @NonNull final ImageView videoThumbnail, @NonNull final RelativeLayout relativeLayout,
      @NonNull final TrainingTargetTopSectionBinding topSection,
      @NonNull final TrainingTargetMapSectionBinding middleSection, @NonNull final Button actionButton,
      @NonNull final ValueUnitRowBinding bottomSection) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.moreLessToggle = moreLessToggle;
    this.videoThumbnail = videoThumbnail;
    this.relativeLayout = relativeLayout;
    this.topSection = topSection;
    this.middleSection = middleSection;
    this.actionButton = actionButton;
    this.bottomSection = bottomSection;
  }

  @NonNull
  public static TabMoreLessBinding bind(@NonNull final View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tab_layout;
      final TabLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.moreLessToggle;
      final MoreLessToggleView moreLessToggle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.moreLessToggle);
      if (moreLessToggle == null) {
        break missingId;
      }

      id = R.id.tabImageView;
      final ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tabImageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      final RelativeLayout relativeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.relativeLayout);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.top_section;
      // Typed as View because only the include's root is needed; the id check here covers that
      // root alone, and the nested call below binds the views inside it.
      final View topSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.top_section);
      if (topSection == null) {
        break missingId;
      }
      // Runs before the later lookups, so the top section is bound even if a later id such as
      // tabActionButton turns out to be missing and the whole result is discarded.
      final TrainingTargetTopSectionBinding bindingTopSection = TrainingTargetTopSectionBinding.bind(topSection);

      id = R.id.middle_section;
      final View middleSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.middle_section);
      if (middleSection == null) {
        break missingId;
      }
      final TrainingTargetMapSectionBinding bindingMiddleSection = TrainingTargetMapSectionBinding.bind(middleSection);

      id = R.id.tabActionButton;
      final Button actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tabActionButton);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bottom_section;
      final View bottomSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottom_section);
      if (bottomSection == null) {
        break missingId;
      }
      final ValueUnitRowBinding bindingBottomSection = ValueUnitRowBinding.bind(bottomSection);

      // Passes the nested bindings, not the raw section views, so callers reach the section
      // children through topSection, middleSection and bottomSection.
      return new TabMoreLessBinding((LinearLayout) rootView, tabLayout, moreLessToggle, imageView, relativeLayout, bindingTopSection, bindingMiddleSection, actionButton, bindingBottomSection);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
