/*
 * Binds the views of training_zone_layout_lite: header and zone layouts, switches, labels, numeric
 * inputs, a ZoneLimitsLayout, and nested bindings for included rows. inflate adds the layout's
 * children directly into the given parent and binds against that parent, so rootView is the
 * caller's container rather than a view created from the layout. bind resolves each child in a
 * fixed order, wrapping the four glyph rows in GlyphViewBinding and the footer row in
 * SwitchRowBinding3, and only then builds the binding. A missing child stops the process with a
 * NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sportprofile.trainingzones.ZoneLimitsLayout;
import fi.velvotro.polarflow.activity.main.sportprofile.view.SwitchLayout;

public final class TrainingZoneBinding {
  /**
   * Typed as plain View because it is whatever container inflate or a caller passed in, not a root
   * produced by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final SwitchLayout primarySwitch;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final LinearLayout zoneOneLayout;

  /**
   * Holds a nested binding rather than a View; the row's own children are reached through it.
   */
  @NonNull
  public final GlyphViewBinding zoneOneRow;

  @NonNull
  public final TextView zoneOneLabel;

  @NonNull
  public final EditText zoneOneInput;

  @NonNull
  public final LinearLayout zoneTwoLayout;

  @NonNull
  public final SwitchLayout zoneTwoSwitch;

  @NonNull
  public final TextView zoneTwoLabel;

  @NonNull
  public final GlyphViewBinding zoneTwoRow;

  /**
   * The only ZoneLimitsLayout in the binding, looked up between the zone two row and the zone
   * three label.
   */
  @NonNull
  public final ZoneLimitsLayout zoneLimits;

  @NonNull
  public final TextView zoneThreeLabel;

  @NonNull
  public final LinearLayout zoneThreeLayout;

  @NonNull
  public final GlyphViewBinding zoneThreeRow;

  @NonNull
  public final TextView zoneThreeUnit;

  @NonNull
  public final EditText zoneThreeInput;

  @NonNull
  public final LinearLayout zoneFourLayout;

  @NonNull
  public final TextView zoneFourLabel;

  @NonNull
  public final LinearLayout zoneFiveLayout;

  @NonNull
  public final GlyphViewBinding zoneFiveRow;

  @NonNull
  public final TextView zoneFiveLabel;

  @NonNull
  public final TextView zoneFiveUnit;

  @NonNull
  public final EditText zoneFiveInput;

  @NonNull
  public final LinearLayout zoneSixLayout;

  /**
   * A nested SwitchRowBinding3, whose bind casts the found footer view to RelativeLayout, so that
   * view must be one.
   */
  @NonNull
  public final SwitchRowBinding3 footerRow;

  /**
   * Looked up last, after the footer row's nested binding has been built.
   */
  @NonNull
  public final SwitchLayout footerSwitch;

  /**
   * Private; bind is the only caller and supplies every view after its null check.
   */
  private TrainingZoneBinding(@NonNull View rootView, @NonNull LinearLayout headerLayout,
      @NonNull SwitchLayout primarySwitch, @NonNull TextView primaryLabel,
      @NonNull LinearLayout zoneOneLayout, @NonNull GlyphViewBinding zoneOneRow,
      @NonNull TextView zoneOneLabel, @NonNull EditText zoneOneInput,
      @NonNull LinearLayout zoneTwoLayout, @NonNull SwitchLayout zoneTwoSwitch,
      @NonNull TextView zoneTwoLabel, @NonNull GlyphViewBinding zoneTwoRow,
      @NonNull ZoneLimitsLayout zoneLimits, @NonNull TextView zoneThreeLabel,
      @NonNull LinearLayout zoneThreeLayout, @NonNull GlyphViewBinding zoneThreeRow,
      @NonNull TextView zoneThreeUnit, @NonNull EditText zoneThreeInput,
      @NonNull LinearLayout zoneFourLayout, @NonNull TextView zoneFourLabel,
      @NonNull LinearLayout zoneFiveLayout, @NonNull GlyphViewBinding zoneFiveRow,
      @NonNull TextView zoneFiveLabel, @NonNull TextView zoneFiveUnit,
      @NonNull EditText zoneFiveInput, @NonNull LinearLayout zoneSixLayout,
      @NonNull SwitchRowBinding3 footerRow, @NonNull SwitchLayout footerSwitch) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.primarySwitch = primarySwitch;
    this.primaryLabel = primaryLabel;
    this.zoneOneLayout = zoneOneLayout;
    this.zoneOneRow = zoneOneRow;
    this.zoneOneLabel = zoneOneLabel;
    this.zoneOneInput = zoneOneInput;
    this.zoneTwoLayout = zoneTwoLayout;
    this.zoneTwoSwitch = zoneTwoSwitch;
    this.zoneTwoLabel = zoneTwoLabel;
    this.zoneTwoRow = zoneTwoRow;
    this.zoneLimits = zoneLimits;
    this.zoneThreeLabel = zoneThreeLabel;
    this.zoneThreeLayout = zoneThreeLayout;
    this.zoneThreeRow = zoneThreeRow;
    this.zoneThreeUnit = zoneThreeUnit;
    this.zoneThreeInput = zoneThreeInput;
    this.zoneFourLayout = zoneFourLayout;
    this.zoneFourLabel = zoneFourLabel;
    this.zoneFiveLayout = zoneFiveLayout;
    this.zoneFiveRow = zoneFiveRow;
    this.zoneFiveLabel = zoneFiveLabel;
    this.zoneFiveUnit = zoneFiveUnit;
    this.zoneFiveInput = zoneFiveInput;
    this.zoneSixLayout = zoneSixLayout;
    this.footerRow = footerRow;
    this.footerSwitch = footerSwitch;
  }

  @NonNull
  public static TrainingZoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is marked @NonNull but still checked, because parent is both the inflation
    // target and the root handed to bind; a null here fails with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so
    // bind can find the children inside it.
    inflater.inflate(R.layout.training_zone_layout_lite, parent);
    // Lookups cover every child of parent, so a view the caller had already placed there with a
    // matching id could be found instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static TrainingZoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.primary_switch;
      SwitchLayout primarySwitch = (SwitchLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primarySwitch == null) {
        break missingId;
      }

      id = R.id.primary_label;
      TextView primaryLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = R.id.zone_one_layout;
      LinearLayout zoneOneLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneOneLayout == null) {
        break missingId;
      }

      id = R.id.zone_one_row;
      View zoneOneRow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneOneRow == null) {
        break missingId;
      }
      // Only the nested binding is kept; the raw zoneOneRow view is not stored in any field.
      GlyphViewBinding binding_zoneOneRow = GlyphViewBinding.bind(zoneOneRow);

      id = R.id.zone_one_label;
      TextView zoneOneLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneOneLabel == null) {
        break missingId;
      }

      id = R.id.zone_one_input;
      EditText zoneOneInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneOneInput == null) {
        break missingId;
      }

      id = R.id.zone_two_layout;
      LinearLayout zoneTwoLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneTwoLayout == null) {
        break missingId;
      }

      id = R.id.zone_two_switch;
      SwitchLayout zoneTwoSwitch = (SwitchLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneTwoSwitch == null) {
        break missingId;
      }

      id = R.id.zone_two_label;
      TextView zoneTwoLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneTwoLabel == null) {
        break missingId;
      }

      id = R.id.zone_two_row;
      View zoneTwoRow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneTwoRow == null) {
        break missingId;
      }
      GlyphViewBinding binding_zoneTwoRow = GlyphViewBinding.bind(zoneTwoRow);

      id = R.id.zone_limits;
      // The cast throws ClassCastException if the view with this id is not a ZoneLimitsLayout;
      // only a missing view reaches the missing-id path.
      ZoneLimitsLayout zoneLimits = (ZoneLimitsLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneLimits == null) {
        break missingId;
      }

      id = R.id.zone_three_label;
      TextView zoneThreeLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneThreeLabel == null) {
        break missingId;
      }

      id = R.id.zone_three_layout;
      LinearLayout zoneThreeLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneThreeLayout == null) {
        break missingId;
      }

      id = R.id.zone_three_row;
      View zoneThreeRow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneThreeRow == null) {
        break missingId;
      }
      // Same pattern as the other glyph rows: the view must exist, then it is wrapped in a
      // GlyphViewBinding before the next lookup.
      GlyphViewBinding binding_zoneThreeRow = GlyphViewBinding.bind(zoneThreeRow);

      id = R.id.zone_three_unit;
      TextView zoneThreeUnit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneThreeUnit == null) {
        break missingId;
      }

      id = R.id.zone_three_input;
      EditText zoneThreeInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneThreeInput == null) {
        break missingId;
      }

      id = R.id.zone_four_layout;
      LinearLayout zoneFourLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneFourLayout == null) {
        break missingId;
      }

      id = R.id.zone_four_label;
      TextView zoneFourLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneFourLabel == null) {
        break missingId;
      }

      id = R.id.zone_five_layout;
      LinearLayout zoneFiveLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneFiveLayout == null) {
        break missingId;
      }

      id = R.id.zone_five_row;
      View zoneFiveRow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneFiveRow == null) {
        break missingId;
      }
      GlyphViewBinding binding_zoneFiveRow = GlyphViewBinding.bind(zoneFiveRow);

      id = R.id.zone_five_label;
      TextView zoneFiveLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneFiveLabel == null) {
        break missingId;
      }

      id = R.id.zone_five_unit;
      TextView zoneFiveUnit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneFiveUnit == null) {
        break missingId;
      }

      id = R.id.zone_five_input;
      EditText zoneFiveInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneFiveInput == null) {
        break missingId;
      }

      id = R.id.zone_six_layout;
      LinearLayout zoneSixLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zoneSixLayout == null) {
        break missingId;
      }

      id = R.id.footer_row;
      View footerRow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }
      // SwitchRowBinding3.bind can throw its own NullPointerException for content_layout,
      // switch_row or value_label, so a missing-view error may name an id inside the footer row
      // rather than one listed here.
      SwitchRowBinding3 binding_footerRow = SwitchRowBinding3.bind(footerRow);

      id = R.id.footer_switch;
      SwitchLayout footerSwitch = (SwitchLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerSwitch == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any view type is accepted as the root, unlike the
      // other bindings.
      return new TrainingZoneBinding(rootView, headerLayout, primarySwitch, primaryLabel, zoneOneLayout, binding_zoneOneRow, zoneOneLabel, zoneOneInput, zoneTwoLayout, zoneTwoSwitch, zoneTwoLabel, binding_zoneTwoRow, zoneLimits, zoneThreeLabel, zoneThreeLayout, binding_zoneThreeRow, zoneThreeUnit, zoneThreeInput, zoneFourLayout, zoneFourLabel, zoneFiveLayout, binding_zoneFiveRow, zoneFiveLabel, zoneFiveUnit, zoneFiveInput, zoneSixLayout, binding_footerRow, footerSwitch);
    }
    // Example: if every view up to zone_five_unit is found but zone_five_input is absent, id holds
    // R.id.zone_five_input and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
