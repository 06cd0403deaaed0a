/*
 * Binds 23 SwitchLayout views that the switch_group_layout resource places under a parent, and
 * exposes each one as a numbered field. inflate adds the layout's views straight into the given
 * parent and then binds the parent itself, so rootView is that parent rather than a view from the
 * layout. bind looks the switches up by id in order from 1 to 23 and throws on the first one
 * absent, naming its resource. The class has no getter for the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sportprofile.view.SwitchLayout;

public final class SwitchListBinding {
  /**
   * Typed as plain View because it may be any parent passed to inflate or any view passed to bind;
   * no cast is made.
   */
  private final View rootView;

  /**
   * The numbered fields map one to one onto the ids ending in _1 to _23, in the same order as the
   * constructor arguments.
   */
  public final SwitchLayout switch1;

  public final SwitchLayout switch2;

  public final SwitchLayout switch3;

  public final SwitchLayout switch4;

  public final SwitchLayout switch5;

  public final SwitchLayout switch6;

  public final SwitchLayout switch7;

  public final SwitchLayout switch8;

  public final SwitchLayout switch9;

  public final SwitchLayout switch10;

  public final SwitchLayout switch11;

  public final SwitchLayout switch12;

  public final SwitchLayout switch13;

  public final SwitchLayout switch14;

  public final SwitchLayout switch15;

  public final SwitchLayout switch16;

  public final SwitchLayout switch17;

  public final SwitchLayout switch18;

  public final SwitchLayout switch19;

  public final SwitchLayout switch20;

  public final SwitchLayout switch21;

  public final SwitchLayout switch22;

  public final SwitchLayout switch23;

  /**
   * Private, so instances come only from bind, which passes every switch after checking that it is
   * non-null.
   */
  private SwitchListBinding(View rootView, SwitchLayout switch1, SwitchLayout switch2,
      SwitchLayout switch3, SwitchLayout switch4, SwitchLayout switch5, SwitchLayout switch6,
      SwitchLayout switch7, SwitchLayout switch8, SwitchLayout switch9, SwitchLayout switch10,
      SwitchLayout switch11, SwitchLayout switch12, SwitchLayout switch13, SwitchLayout switch14,
      SwitchLayout switch15, SwitchLayout switch16, SwitchLayout switch17, SwitchLayout switch18,
      SwitchLayout switch19, SwitchLayout switch20, SwitchLayout switch21, SwitchLayout switch22,
      SwitchLayout switch23) {
    this.rootView = rootView;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.switch4 = switch4;
    this.switch5 = switch5;
    this.switch6 = switch6;
    this.switch7 = switch7;
    this.switch8 = switch8;
    this.switch9 = switch9;
    this.switch10 = switch10;
    this.switch11 = switch11;
    this.switch12 = switch12;
    this.switch13 = switch13;
    this.switch14 = switch14;
    this.switch15 = switch15;
    this.switch16 = switch16;
    this.switch17 = switch17;
    this.switch18 = switch18;
    this.switch19 = switch19;
    this.switch20 = switch20;
    this.switch21 = switch21;
    this.switch22 = switch22;
    this.switch23 = switch23;
  }

  /**
   * parent is required because the inflated views are attached to it and then searched from it. A
   * null parent stops here with an exception whose message is "parent".
   */
  public static SwitchListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the non-null parent, which is why no
    // addView follows.
    inflater.inflate(R.layout.switch_group_layout, parent);
    // The parent, not a layout root, becomes rootView, so the lookups search all of parent's
    // children, including any that were already there.
    return bind(parent);
  }

  /**
   * Accepts any root that holds the 23 ids; nothing is cast, so the root's own type is not
   * checked.
   */
  public static SwitchListBinding bind(View rootView) {
    int id;
    missingId: {
      // As in every step below, id is set before the lookup, so a break leaves it naming the
      // missing switch. For example, with switches 1 to 11 present and 12 absent, id holds the _12
      // id when the block is left, and 13 to 23 are never looked up.
      id = R.id.sportprofile_abc_settings_switch_1;
      SwitchLayout switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_2;
      SwitchLayout switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_3;
      SwitchLayout switch3 = ViewBindings.findChildViewById(rootView, id);
      if (switch3 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_4;
      SwitchLayout switch4 = ViewBindings.findChildViewById(rootView, id);
      if (switch4 == null) {
        break missingId;
      }

      // Each lookup starts again from rootView, so finding one switch does not narrow where the
      // next is searched.
      id = R.id.sportprofile_abc_settings_switch_5;
      SwitchLayout switch5 = ViewBindings.findChildViewById(rootView, id);
      if (switch5 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_6;
      SwitchLayout switch6 = ViewBindings.findChildViewById(rootView, id);
      if (switch6 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_7;
      SwitchLayout switch7 = ViewBindings.findChildViewById(rootView, id);
      if (switch7 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_8;
      SwitchLayout switch8 = ViewBindings.findChildViewById(rootView, id);
      if (switch8 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_9;
      SwitchLayout switch9 = ViewBindings.findChildViewById(rootView, id);
      if (switch9 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_10;
      SwitchLayout switch10 = ViewBindings.findChildViewById(rootView, id);
      if (switch10 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_11;
      SwitchLayout switch11 = ViewBindings.findChildViewById(rootView, id);
      if (switch11 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_12;
      SwitchLayout switch12 = ViewBindings.findChildViewById(rootView, id);
      if (switch12 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_13;
      SwitchLayout switch13 = ViewBindings.findChildViewById(rootView, id);
      if (switch13 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_14;
      SwitchLayout switch14 = ViewBindings.findChildViewById(rootView, id);
      if (switch14 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_15;
      SwitchLayout switch15 = ViewBindings.findChildViewById(rootView, id);
      if (switch15 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_16;
      SwitchLayout switch16 = ViewBindings.findChildViewById(rootView, id);
      if (switch16 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_17;
      SwitchLayout switch17 = ViewBindings.findChildViewById(rootView, id);
      if (switch17 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_18;
      SwitchLayout switch18 = ViewBindings.findChildViewById(rootView, id);
      if (switch18 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_19;
      SwitchLayout switch19 = ViewBindings.findChildViewById(rootView, id);
      if (switch19 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_20;
      SwitchLayout switch20 = ViewBindings.findChildViewById(rootView, id);
      if (switch20 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_21;
      SwitchLayout switch21 = ViewBindings.findChildViewById(rootView, id);
      if (switch21 == null) {
        break missingId;
      }

      id = R.id.sportprofile_abc_settings_switch_22;
      SwitchLayout switch22 = ViewBindings.findChildViewById(rootView, id);
      if (switch22 == null) {
        break missingId;
      }

      // The last lookup; once it passes, the constructor receives no null switch.
      id = R.id.sportprofile_abc_settings_switch_23;
      SwitchLayout switch23 = ViewBindings.findChildViewById(rootView, id);
      if (switch23 == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null; rootView is passed through uncast.
      return new SwitchListBinding(rootView, switch1, switch2, switch3, switch4, switch5, switch6,
          switch7, switch8, switch9, switch10, switch11, switch12, switch13, switch14, switch15,
          switch16, switch17, switch18, switch19, switch20, switch21, switch22, switch23);
    }
    // getResourceName turns the stored id into a resource name for the message of the
    // NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
