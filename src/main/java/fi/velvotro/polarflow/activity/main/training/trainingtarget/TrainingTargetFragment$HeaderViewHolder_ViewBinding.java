/*
 * Looks up twenty child views of a header layout by resource id and stores them in the matching
 * fields of a header view holder, then clears those fields again on unbind. The constructor does
 * all lookups at once, so the holder's view fields are only usable after it runs and until unbind
 * is called. Unbind may run only once per instance, because the stored holder reference doubles as
 * the "still bound" flag. Any view added to the holder must be both bound in the constructor and
 * nulled in unbind.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.MoreLessToggleView;
import fi.velvotro.polarflow.view.ValueUnitView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class TrainingTargetFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose view fields are filled in; it is set to null by unbind, and that null is what
   * marks the binding as already cleared.
   */
  private TrainingTargetFragment.HeaderViewHolder target;

  /**
   * The source view must contain every listed id, since each required lookup throws instead of
   * returning null when a view is absent, so a layout missing one id fails here rather than later.
   */
  public TrainingTargetFragment$HeaderViewHolder_ViewBinding(TrainingTargetFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The text argument only names the field in the error raised when the id is not found; it does
    // not affect which view is returned.
    target.volumeTargetView = Utils.findRequiredView(source, R.id.training_target_volume_layout, "field 'volumeTargetView'");
    // The typed lookups also cast the found view to the given class, so a layout that uses a
    // different widget type for the id fails at bind time.
    target.noteView = Utils.findRequiredViewAsType(source, R.id.notes_view, "field 'noteView'", MoreLessToggleView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fitness_level_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.stravaGlyphView = Utils.findRequiredViewAsType(source, R.id.strava_glyph, "field 'stravaGlyphView'", PolarGlyphView.class);
    target.sportIconView = Utils.findRequiredViewAsType(source, R.id.sport_icon, "field 'sportIconView'", PolarGlyphView.class);
    target.targetNameView = Utils.findRequiredViewAsType(source, R.id.sport_name, "field 'targetNameView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
    target.volumeIconView = Utils.findRequiredViewAsType(source, R.id.volume_icon, "field 'volumeIconView'", PolarGlyphView.class);
    target.volumeValueUnitView = Utils.findRequiredViewAsType(source, R.id.volume_value_and_unit, "field 'volumeValueUnitView'", ValueUnitView.class);
    target.volumeInfoView = Utils.findRequiredViewAsType(source, R.id.volume_info_view, "field 'volumeInfoView'", TextView.class);
    target.videoPreviewLayout = Utils.findRequiredViewAsType(source, R.id.target_video_preview_layout, "field 'videoPreviewLayout'", RelativeLayout.class);
    target.videoPreview = Utils.findRequiredViewAsType(source, R.id.target_video_preview_image_view, "field 'videoPreview'", ImageView.class);
    target.programIconView = Utils.findRequiredViewAsType(source, R.id.target_program_glyph, "field 'programIconView'", PolarGlyphView.class);
    target.favouriteGlyph = Utils.findRequiredViewAsType(source, R.id.training_view_favourite_glyph, "field 'favouriteGlyph'", PolarGlyphView.class);
    // This and the next five fields are bound as plain View, so no cast is checked for them.
    target.trainingFavouriteSpinner = Utils.findRequiredView(source, R.id.training_view_favourite_spinner, "field 'trainingFavouriteSpinner'");
    target.trainingTargetMapLayout = Utils.findRequiredView(source, R.id.training_target_map_layout, "field 'trainingTargetMapLayout'");
    target.trainingTargetMapContainer = Utils.findRequiredView(source, R.id.training_target_map_container, "field 'trainingTargetMapContainer'");
    target.trainingTargetMapInterceptor = Utils.findRequiredView(source, R.id.training_target_map_touch_interceptor, "field 'trainingTargetMapInterceptor'");
    target.trainingTargetMapTypeButton = Utils.findRequiredView(source, R.id.training_target_map_type_button, "field 'trainingTargetMapTypeButton'");
    target.trainingTargetUserLocationButton = Utils.findRequiredView(source, R.id.training_target_map_user_position_button, "field 'trainingTargetUserLocationButton'");
  }

  @Override
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so its view fields can still be
    // reset after the instance forgets it.
    TrainingTargetFragment.HeaderViewHolder target = this.target;
    // A second unbind call finds null here and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the old views, letting that hierarchy
    // be reclaimed even if the holder itself lives on.
    target.volumeTargetView = null;
    target.noteView = null;
    target.tabLayout = null;
    target.stravaGlyphView = null;
    target.sportIconView = null;
    target.targetNameView = null;
    target.dateView = null;
    target.volumeIconView = null;
    target.volumeValueUnitView = null;
    target.volumeInfoView = null;
    target.videoPreviewLayout = null;
    target.videoPreview = null;
    target.programIconView = null;
    target.favouriteGlyph = null;
    target.trainingFavouriteSpinner = null;
    target.trainingTargetMapLayout = null;
    target.trainingTargetMapContainer = null;
    target.trainingTargetMapInterceptor = null;
    target.trainingTargetMapTypeButton = null;
    target.trainingTargetUserLocationButton = null;
  }
}
